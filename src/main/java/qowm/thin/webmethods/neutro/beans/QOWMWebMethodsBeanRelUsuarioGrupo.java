/*
 * Carries one link between a user and a group, together with the kind of link, as three
 * independent strings. Each starts null and is stored and returned without any check.
 */
package qowm.thin.webmethods.neutro.beans;

/**
 * Representa la relación de un usuario con un grupo y su tipo.
 */
public class QOWMWebMethodsBeanRelUsuarioGrupo {

	private String id_usuario = null;

	private String id_grupo = null;

	private String tipo_relacion = null;

	public String getId_usuario() {
		return id_usuario;
	}

	public void setId_usuario(String id_usuario) {
		this.id_usuario = id_usuario;
	}

	public String getId_grupo() {
		return id_grupo;
	}

	public void setId_grupo(String id_grupo) {
		this.id_grupo = id_grupo;
	}

	public String getTipo_relacion() {
		return tipo_relacion;
	}

	public void setTipo_relacion(String tipo_relacion) {
		this.tipo_relacion = tipo_relacion;
	}
}
