package qowm.thin.webmethods.neutro.beans;

/**
 * Representa una relacion entre un grupo y el usuario logado.
 *
 */
public class QOWMWebMethodsBeanGrupoUsuario {

	/**
	 * Información del tipo de relación.
	 */
	private String codigoRelacion;
	
	/**
	 * Descripcion de la relación.
	 */
	private String descripcionRelacion;
	
	/**
	 * Objeto que contiene toda la informacion del grupo.
	 */
	private QOWMWebMethodsBeanGrupo grupo;

	/**
	 * All three fields are null until set.
	 */
	public String getCodigoRelacion() {
		return codigoRelacion;
	}

	public void setCodigoRelacion(String codigoRelacion) {
		this.codigoRelacion = codigoRelacion;
	}

	public String getDescripcionRelacion() {
		return descripcionRelacion;
	}

	public void setDescripcionRelacion(String descripcionRelacion) {
		this.descripcionRelacion = descripcionRelacion;
	}

	/**
	 * Returns the stored group object itself, so changes to it are visible to every holder of the
	 * same reference.
	 */
	public QOWMWebMethodsBeanGrupo getGrupo() {
		return grupo;
	}

	public void setGrupo(QOWMWebMethodsBeanGrupo grupo) {
		this.grupo = grupo;
	}
	
	
}
