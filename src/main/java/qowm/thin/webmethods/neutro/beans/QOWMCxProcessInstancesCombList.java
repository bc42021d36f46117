/*
 * Collects QOWMWebMethodsBeanInfoInstanciaProceso objects in a list, together with a flag that
 * tells whether more instances exist than the ones held. Callers either add entries one at a time
 * or replace the whole list, then read the entries by index, by iterator or by count.
 */
package qowm.thin.webmethods.neutro.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * QOWMCxProcessInstancesCombList guarda informacion para una combinacion de estado tecnico y funcional:<br>
 * Cada instancia es un objeto qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoInstanciaProceso y contiene
 * informacion relacionada con esa instancia.
 * 
 *
 */
public class QOWMCxProcessInstancesCombList implements Serializable {

  static final long serialVersionUID = 1L;
  
  private List processInstanceList = new ArrayList();
  /**
   * Defaults to false and changes only through setAreThereMoreInstances; nothing in this class
   * derives it from the list size.
   */
  private boolean areThereMoreInstances; 
  
  public void addProcessInstanceInfo(QOWMWebMethodsBeanInfoInstanciaProceso ProcessInstanceInfo){
    processInstanceList.add(ProcessInstanceInfo);
  }
  
  /**
   * An index outside 0 to size-1 throws IndexOutOfBoundsException, and an element of another type
   * fails the cast.
   */
  public QOWMWebMethodsBeanInfoInstanciaProceso getProcessInstanceInfo(int whichOne){
    return (QOWMWebMethodsBeanInfoInstanciaProceso)processInstanceList.get(whichOne);
  }
 
  public Iterator getProcessInstancesInfo(){
    return processInstanceList.iterator();
  }
  
  public int getProcessInstancesInfoNumber() {
    return processInstanceList.size();
  }

  public List getProcessInstanceList() {
    return processInstanceList;
  }

  public boolean areThereMoreInstances() {
    return areThereMoreInstances;
  }
  
  /**
   * Replaces the list reference as given. getProcessInstanceList also returns the live list, so
   * changes made through either side are shared, and a null list makes add, get, iterator and size
   * throw NullPointerException.
   */
  public void setProcessInstanceList(List processInstanceList) {
    this.processInstanceList = processInstanceList;
  }

  public void setAreThereMoreInstances(boolean areThereMoreInstances) {
    this.areThereMoreInstances = areThereMoreInstances;
  }
  
}
