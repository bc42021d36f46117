/*
 * Holds the header data of a process instance: id, state, last modification date and
 * implementation as strings, plus a DOM Element carrying the process's business data.
 * QOWMCxProcessInstancesCombList stores these objects as its entries.
 */
package qowm.thin.webmethods.neutro.beans;

import org.w3c.dom.Element;

/**
 * Bean con datos cabecera de una instancia de proceso.
 *
 */
public class QOWMWebMethodsBeanInfoInstanciaProceso {
    
  
  private String idInstanciaProceso;
  private String estadoProceso;
  /**
   * The date is kept as text, as in the event beans, so its format depends on the caller.
   */
  private String fechaUltModificacion;
  /**
	 * @return the implementacion
	 */
	public String getImplementacion() {
		return implementacion;
	}

	/**
	 * @param implementacion the implementacion to set
	 */
	public void setImplementacion(String implementacion) {
		this.implementacion = implementacion;
	}

/**
 * The field is declared after its accessors; field order does not matter in Java, so the getter
 * and setter above already use it.
 */
private String implementacion;
  /**
   * Datos de negocio de cabecera de proceso
   */
  private Element elementDatosNegocioProceso;
  
  public String getEstadoProceso() {
    return estadoProceso;
  }
  public void setEstadoProceso(String estadoProceso) {
    this.estadoProceso = estadoProceso;
  }
  public String getFechaUltModificacion() {
    return fechaUltModificacion;
  }
  public void setFechaUltModificacion(String fechaUltModificacion) {
    this.fechaUltModificacion = fechaUltModificacion;
  }
  public String getIdInstanciaProceso() {
    return idInstanciaProceso;
  }
  public void setIdInstanciaProceso(String idInstanciaProceso) {
    this.idInstanciaProceso = idInstanciaProceso;
  }
  /**
   * Returns the stored Element itself, so edits made by the caller change the same DOM node, which
   * still belongs to its owner document.
   */
  public Element getElementDatosNegocioProceso() {
    return elementDatosNegocioProceso;
  }
  public void setElementDatosNegocioProceso(Element elementDatosNegocioProceso) {
    this.elementDatosNegocioProceso = elementDatosNegocioProceso;
  }
  
} // Fin clase QOWMWebMethodsBeanInfoInstanciaProceso
