/*
 * Checks the list's tolerant edge cases: on an empty list or past the end, reads give null and
 * removals do nothing instead of throwing.
 */
package qowm.thin.webmethods.neutro.lista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QOWMWebMethodsListaTest {

  @Test
  public void vaciaSinExcepciones() {
    QOWMWebMethodsLista lista = new QOWMWebMethodsLista();
    assertEquals(0, lista.getSize());
    assertNull(lista.getElementAt(0));
    lista.removeElement("a");
    lista.removeElementAt(0);
    lista.reinicializar();
    assertEquals(0, lista.getSize());
  }

  @Test
  public void altasYBajas() {
    QOWMWebMethodsLista lista = new QOWMWebMethodsLista();
    lista.addElement("a");
    lista.addElement("b");
    lista.addElement("a");
    assertEquals("b", lista.getElementAt(1));
    assertNull(lista.getElementAt(3));
    // Only the first 'a' is removed: from a, b, a the list keeps b, a, so the size is 2 and b
    // moves to index 0.
    lista.removeElement("a");
    assertEquals(2, lista.getSize());
    assertEquals("b", lista.getElementAt(0));
    lista.removeElementAt(0);
    lista.removeElementAt(5);
    assertEquals(1, lista.getSize());
    assertEquals("a", lista.getElementAt(0));
    lista.reinicializar();
    assertEquals(0, lista.getSize());
  }

}
