package qowm.thin.webmethods.neutro.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * QOWMCxProcessActivityCombList guarda informacion de cada una de las actividades de un proceso.<br>
 * Cada actividad es un objeto qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanDetallesInstanciaProcesoComb y contiene
 * informacion relacionada con esa actividad.
 *
 */
public class QOWMCxProcessActivityCombList {

  static final long serialVersionUID = 1L;
  
  /**
   * Starts as an empty list and stays non-null unless setProcessActivitiesCombList is given null.
   */
  private List processActivitiesCombList = new ArrayList();
  
  public void addProcessActivityCombInfo(QOWMWebMethodsBeanDetallesInstanciaProcesoComb activityCombInfo){
    processActivitiesCombList.add(activityCombInfo);
  }
  
  /**
   * whichOne runs from 0 to getProcessActivitiesCombNumber() minus one; entries of any other type
   * fail the cast.
   */
  public QOWMWebMethodsBeanDetallesInstanciaProcesoComb getProcessActivityCombInfo(int whichOne){
    return (QOWMWebMethodsBeanDetallesInstanciaProcesoComb)processActivitiesCombList.get(whichOne);
  }
  
  public int getProcessActivitiesCombNumber(){
    return processActivitiesCombList.size();
  }
  
  public Iterator getProcessActivitiesCombInfo(){
    return processActivitiesCombList.iterator();
  }

  /**
   * Returns the live list, so changes made through it show up in this object.
   */
  public List getProcessActivitiesCombList() {
    return processActivitiesCombList;
  }

  public void setProcessActivitiesCombList(List processActivitiesCombList) {
    this.processActivitiesCombList = processActivitiesCombList;
  }
  
}
