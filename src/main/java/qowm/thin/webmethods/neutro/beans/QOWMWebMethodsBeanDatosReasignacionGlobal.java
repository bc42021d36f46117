package qowm.thin.webmethods.neutro.beans;

import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;

 /**
  * Objeto que almacena los datos correspondientes a una reasignación global.
  *
  */
public class QOWMWebMethodsBeanDatosReasignacionGlobal {

  /**
   * Both counters start at 0 and are set separately from listaResultados; nothing here keeps them
   * consistent with the list's contents.
   */
  private int numTareasError;
  private int numTareasReasignadas;
  /**
   * Lista (qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista) donde se almacena el
   * resultado de cada una de las reasignaciones de tareas.  
   */
  private QOWMWebMethodsLista listaResultados;
  
  public int getNumTareasError() {
    return numTareasError;
  }

  public void setNumTareasError(int numTareasError) {
    this.numTareasError = numTareasError;
  }

  public int getNumTareasReasignadas() {
    return numTareasReasignadas;
  }

  public void setNumTareasReasignadas(int numTareasReasignadas) {
    this.numTareasReasignadas = numTareasReasignadas;
  }

  public QOWMWebMethodsLista getListaResultados() {
    return listaResultados;
  }

  public void setListaResultados(QOWMWebMethodsLista listaResultados) {
    this.listaResultados = listaResultados;
  }

}
