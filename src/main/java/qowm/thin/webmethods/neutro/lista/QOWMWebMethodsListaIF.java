/*
 * Defines index-based access to a list of untyped Object elements.
 */
package qowm.thin.webmethods.neutro.lista;

public interface QOWMWebMethodsListaIF
{
  public void addElement(Object a_elemento);
  public void removeElement(Object a_elemento);
  public void removeElementAt(int a_pos);
  public Object getElementAt(int a_pos);
  public int getSize();
  public void reinicializar();
}
