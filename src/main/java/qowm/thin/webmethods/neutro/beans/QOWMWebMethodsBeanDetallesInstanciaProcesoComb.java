/*
 * Holds one log event in the same five text fields as QOWMWebMethodsBeanDetallesInstanciaProceso,
 * plus grouping name and user, the technical and functional state, the created process code, the
 * implementation and the parent process id. Every field is a String that starts as null and has a
 * plain getter and setter with no checks. PROPERTY_VISIBILITY is only a key name: nothing in this
 * class reads it or stores a value under it.
 */
package qowm.thin.webmethods.neutro.beans;

/**
 * Registro de logs de una combinacion (estado tecnico/estado funcional)
 * 
 */
public class QOWMWebMethodsBeanDetallesInstanciaProcesoComb {
    
  // nombre de la propiedad para almacenar la visibilidad de esta informacion
  public static final String PROPERTY_VISIBILITY = "VISIBILITY";
  
  /**
   * These five fields match QOWMWebMethodsBeanDetallesInstanciaProceso one for one, but this class
   * does not extend it, so a field change in one bean must be repeated by hand in the other.
   */
  private String codEvento;
  private String fechaEvento;
  private String nombreTarea;
  private String descripcionEvento;
  private String usuario;
  
  /**
   * The grouping name and user are set independently of the event fields and may stay null.
   */
  private String nomAgrupacion;
  private String usuAgrupacion;
  
  private String codProcCreado;
  /**
   * The technical and functional states are stored separately as free text; nothing checks that
   * the pair forms a valid combination.
   */
  private String estadoTecnico;
  private String estadoFuncional;
  private String implementacion;
  /**
   * The parent is kept only as an id string, not as a link to another bean, so finding the parent
   * is up to the caller.
   */
  private String idProcesoPadre;
  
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
  
  public String getCodProcCreado() {
    return codProcCreado;
  }
  public void setCodProcCreado(String codProcCreado) {
    this.codProcCreado = codProcCreado;
  }
  
  public String getNomAgrupacion() {
    return nomAgrupacion;
  }
  public void setNomAgrupacion(String nomAgrupacion) {
    this.nomAgrupacion = nomAgrupacion;
  }
  public String getUsuAgrupacion() {
    return usuAgrupacion;
  }
  public void setUsuAgrupacion(String usuAgrupacion) {
    this.usuAgrupacion = usuAgrupacion;
  }
  public String getEstadoFuncional() {
    return estadoFuncional;
  }
  public void setEstadoFuncional(String estadoFuncional) {
    this.estadoFuncional = estadoFuncional;
  }
  public String getEstadoTecnico() {
    return estadoTecnico;
  }
  public void setEstadoTecnico(String estadoTecnico) {
    this.estadoTecnico = estadoTecnico;
  }
  public String getIdProcesoPadre() {
    return idProcesoPadre;
  }
  public void setIdProcesoPadre(String idProcesoPadre) {
    this.idProcesoPadre = idProcesoPadre;
  }
  public String getImplementacion() {
	return implementacion;
  }
  public void setImplementacion(String implementacion) {
	this.implementacion = implementacion;
  }    
  
} // Fin clase QOWMWebMethodsBeanDetallesInstanciaProcesoComb
