/*
 * Holds one log event of a process instance as five strings: event code, date, task name,
 * description and user. All of them are kept as plain text, with no parsing or checks.
 */
package qowm.thin.webmethods.neutro.beans;

/**
 * Registro de log.
 *
 */
public class QOWMWebMethodsBeanDetallesInstanciaProceso {
    
  private String codEvento;
  /**
   * The date is a String, so its format is whatever the caller supplies; nothing here parses it or
   * compares dates.
   */
  private String fechaEvento;
  private String nombreTarea;
  private String descripcionEvento;
  private String usuario;
  
  public String getCodEvento() {
    return codEvento;
  }
  public void setCodEvento(String codEvento) {
    this.codEvento = codEvento;
  }
  public String getFechaEvento() {
    return fechaEvento;
  }
  public void setFechaEvento(String fechaEvento) {
    this.fechaEvento = fechaEvento;
  }
  public String getNombreTarea() {
    return nombreTarea;
  }
  public void setNombreTarea(String nombreTarea) {
    this.nombreTarea = nombreTarea;
  }
  public String getDescripcionEvento() {
    return descripcionEvento;
  }
  public void setDescripcionEvento(String descripcionNota) {
    this.descripcionEvento = descripcionNota;
  }
  public String getUsuario() {
    return usuario;
  }
  public void setUsuario(String usuario) {
    this.usuario = usuario;
  }    
  
} // Fin clase QOWMWebMethodsBeanDetallesInstanciaProceso
