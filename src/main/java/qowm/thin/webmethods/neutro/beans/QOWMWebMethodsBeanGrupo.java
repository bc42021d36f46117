package qowm.thin.webmethods.neutro.beans;

/**
 * Bean que almacena la información de un grupo
 *
 */
public class QOWMWebMethodsBeanGrupo {
	
	//almacena el identificador del grupo
	private String id_grupo = null;
	
	//almacena el dn del grupo
	private String dn_grupo = null;
	
	//almacena el nombre del grupo
	private String nombre_grupo = null;
	
	//almacena el tipo de grupo
	private String tipo_grupo = null;
	
	//almacena el estado del grupo
	private String estado_grupo = null;
	
	//almacena la descripción del estado del grupo
	private String descripcion_estado_grupo = null;
	
	//almacena el correo del grupo
	private String correo_grupo = null;
	
	/**
	 * Like every other field, notas_grupo starts null and changes only through its setter.
	 */
	private String notas_grupo = null;
	
	/**
	 * These accessors apply no checks, trimming or defaults, so blank and null values pass through
	 * unchanged.
	 */
	public String getCorreo_grupo() {
		return correo_grupo;
	}
	public void setCorreo_grupo(String correo_grupo) {
		this.correo_grupo = correo_grupo;
	}
	public String getDescripcion_estado_grupo() {
		return descripcion_estado_grupo;
	}
	public void setDescripcion_estado_grupo(String descripcion_estado_grupo) {
		this.descripcion_estado_grupo = descripcion_estado_grupo;
	}
	public String getDn_grupo() {
		return dn_grupo;
	}
	public void setDn_grupo(String dn_grupo) {
		this.dn_grupo = dn_grupo;
	}
	public String getEstado_grupo() {
		return estado_grupo;
	}
	public void setEstado_grupo(String estado_grupo) {
		this.estado_grupo = estado_grupo;
	}
	public String getId_grupo() {
		return id_grupo;
	}
	public void setId_grupo(String id_grupo) {
		this.id_grupo = id_grupo;
	}
	public String getNombre_grupo() {
		return nombre_grupo;
	}
	public void setNombre_grupo(String nombre_grupo) {
		this.nombre_grupo = nombre_grupo;
	}
	public String getNotas_grupo() {
		return notas_grupo;
	}
	public void setNotas_grupo(String notas_grupo) {
		this.notas_grupo = notas_grupo;
	}
	public String getTipo_grupo() {
		return tipo_grupo;
	}
	public void setTipo_grupo(String tipo_grupo) {
		this.tipo_grupo = tipo_grupo;
	}
  
	
	
}
