/*
 * Carries the attributes of one directory user as independent strings that all start null. Nothing
 * ties the fields together or validates them, so a field that was never supplied simply reads back
 * as null. Callers must not expect any field to be filled.
 */
package qowm.thin.webmethods.neutro.beans;

/**
 * Datos de un usuario del directorio.
 */
public class QOWMWebMethodsBeanUsuario {

	private String id = null;

	private String nombre = null;

	private String apellidos = null;

	private String dn = null;

	private String direccion = null;

	private String ciudad = null;

	private String region = null;

	private String pais = null;

	private String email = null;

	/**
	 * The state and its description are separate fields that the bean never keeps in step, so
	 * setting one leaves the other as it was.
	 */
	private String estado = null;

	private String descripcionEstado = null;

	private String notas = null;

	private String codigoPostal = null;

	/**
	 * Every accessor is plain field access, with no trimming, copying or defaulting.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getApellidos() {
		return apellidos;
	}

	public void setApellidos(String apellidos) {
		this.apellidos = apellidos;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getDescripcionEstado() {
		return descripcionEstado;
	}

	public void setDescripcionEstado(String descripcionEstado) {
		this.descripcionEstado = descripcionEstado;
	}

	public String getNotas() {
		return notas;
	}

	public void setNotas(String notas) {
		this.notas = notas;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}
}
