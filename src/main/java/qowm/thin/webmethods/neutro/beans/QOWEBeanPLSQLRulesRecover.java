/*
 * Carries a QOWEBeanPLSQLError together with a raw List meant to hold QOWEBeanRulesRecoverData
 * entries. The add, index, count and iterator methods all act directly on that one list.
 */
package qowm.thin.webmethods.neutro.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QOWEBeanPLSQLRulesRecover {
  
  private QOWEBeanPLSQLError qoweerror = null;
  private List  rulesRecover = null;

  public QOWEBeanPLSQLError getQoweerror() {
    return qoweerror;
  }

  public void setQoweerror(QOWEBeanPLSQLError qoweerror) {
    this.qoweerror = qoweerror;
  }

  public void addRulesData(QOWEBeanRulesRecoverData rulesData) {
    this.rulesRecover.add(rulesData);    
  }
  
  /**
   * Casts the stored element, so a list holding other types fails here with ClassCastException; an
   * index outside 0 to size-1 throws IndexOutOfBoundsException.
   */
  public QOWEBeanRulesRecoverData getRuleData(int whichOne) {
    return (QOWEBeanRulesRecoverData) rulesRecover.get(whichOne);
  }

  public int getRulesNumber() {
    return (rulesRecover.size()); 
  }

  public Iterator getRulesData() {
    return rulesRecover.iterator();
  }

  
  public List getRulesRecover() {
    return rulesRecover;
  }

  /**
   * The list is kept by reference, so later changes made by the caller show up here; a null list
   * makes the add, get, size and iterator methods throw NullPointerException.
   */
  public void setRulesRecover(List rulesRecover) {
    this.rulesRecover = rulesRecover;
  }

  public QOWEBeanPLSQLRulesRecover(QOWEBeanPLSQLError qoweerror,List rulesRecover) {
    super();  
    this.qoweerror = qoweerror;
    this.rulesRecover = rulesRecover;
  }
  
  /**
   * Starts with an empty ArrayList, so addRulesData can be called right away.
   */
  public QOWEBeanPLSQLRulesRecover(QOWEBeanPLSQLError qoweerror) {
    super();  
    this.qoweerror = qoweerror;
    this.rulesRecover = new ArrayList();
  }


  public QOWEBeanPLSQLRulesRecover() {
    super();  
    qoweerror = null;
    rulesRecover = new ArrayList();
  }
  
}
