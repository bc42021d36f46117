/*
 * Groups a user bean with three lists: the user's groups, the users they supervise and the groups
 * they supervise. The lists are typed by QOWMWebMethodsListaIF, so any implementation, such as
 * QOWMWebMethodsLista, can be supplied. Accessors store and return references as given, and each
 * field stays null until it is set, so callers must check for null before calling getSize.
 */
package qowm.thin.webmethods.neutro.beans;

import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;

public class QOWMWebMethodsBeanInformacionUsuario {
  private QOWMWebMethodsBeanUsuario usuario;

  private QOWMWebMethodsListaIF gruposUsuario;

  private QOWMWebMethodsListaIF usuariosSupervisados;

  private QOWMWebMethodsListaIF gruposSupervisados;

  public QOWMWebMethodsListaIF getGruposSupervisados() {
    return gruposSupervisados;
  }

  public void setGruposSupervisados(QOWMWebMethodsListaIF gruposSupervisados) {
    this.gruposSupervisados = gruposSupervisados;
  }

  public QOWMWebMethodsListaIF getGruposUsuario() {
    return gruposUsuario;
  }

  public void setGruposUsuario(QOWMWebMethodsListaIF gruposUsuario) {
    this.gruposUsuario = gruposUsuario;
  }

  public QOWMWebMethodsBeanUsuario getUsuario() {
    return usuario;
  }

  public void setUsuario(QOWMWebMethodsBeanUsuario usuario) {
    this.usuario = usuario;
  }

  public QOWMWebMethodsListaIF getUsuariosSupervisados() {
    return usuariosSupervisados;
  }

  public void setUsuariosSupervisados(QOWMWebMethodsListaIF usuariosSupervisados) {
    this.usuariosSupervisados = usuariosSupervisados;
  }
}
