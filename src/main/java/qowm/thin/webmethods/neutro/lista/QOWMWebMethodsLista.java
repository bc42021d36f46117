/*
 * Implements the untyped list contract over a raw ArrayList that is created on the first add, and
 * treats a missing list as empty.
 */
package qowm.thin.webmethods.neutro.lista;

import java.util.ArrayList;

public class QOWMWebMethodsLista implements QOWMWebMethodsListaIF
{
  /**
   * Stays null until addElement or reinicializar runs; every method handles that case.
   */
  private ArrayList informacionPojoList = null;

  public final void addElement(Object a_element)
  {
    if (this.informacionPojoList == null)
    {
      informacionPojoList = new ArrayList();
    }

    informacionPojoList.add(a_element);
  }

  public final Object getElementAt(int a_pos)
  {
    if (this.informacionPojoList == null)
    {
      return null;
    }

    // Only the upper bound is checked here, so a negative position reaches ArrayList.get, which
    // throws IndexOutOfBoundsException.
    if (a_pos >= informacionPojoList.size())
    {
      return null;
    }

    return informacionPojoList.get(a_pos);
  }

  public final int getSize()
  {
    return
      this.informacionPojoList == null ?
        0 :
        this.informacionPojoList.size();
  }

  public final void removeElement(Object a_element)
  {
    if (this.informacionPojoList == null)
    {
      return;
    }

    if (this.informacionPojoList.contains(a_element))
    {
      // Removes only the first element equal to the argument, so any later duplicates remain.
      this.informacionPojoList.remove(a_element);
    }
  }

  public final void removeElementAt(int a_pos)
  {
    if (this.informacionPojoList == null)
    {
      return;
    }

    if (a_pos < informacionPojoList.size())
    {
      // The later elements shift down by one: removing position 1 from [a, b, c] gives [a, c].
      informacionPojoList.remove(a_pos);
    }
  }

  public final void reinicializar()
  {
    this.informacionPojoList = null;
    // Leaves an empty list rather than null, so getSize returns 0 in both cases.
    this.informacionPojoList = new ArrayList();
  }
}
