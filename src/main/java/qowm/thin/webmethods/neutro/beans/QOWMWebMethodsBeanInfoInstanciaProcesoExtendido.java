package qowm.thin.webmethods.neutro.beans;

/**
 * Bean de informacion de instancia proceso extendida con informacion de tarea.
 *
 */
public class QOWMWebMethodsBeanInfoInstanciaProcesoExtendido extends QOWMWebMethodsBeanInfoInstanciaProceso {

  
  /**
   * Adds the current task to the inherited header data; null until setInfoTareaActual is called.
   */
  private QOWMWebMethodsBeanInfoTarea infoTareaActual;

  public QOWMWebMethodsBeanInfoTarea getInfoTareaActual() {
    return infoTareaActual;
  }

  public void setInfoTareaActual(QOWMWebMethodsBeanInfoTarea infoTareaActual) {
    this.infoTareaActual = infoTareaActual;
  }
  
  
}
