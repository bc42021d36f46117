/*
 * Gives the wrapper tests their setup and helpers. Each iniciar takes a fresh factory and
 * configures its wrapper in a fixed order: configuration, user, session token, then iniciar. It
 * records the factory so that devolver can hand every instance back after the test. The static
 * builders produce configuration, XML business data, lists, filters and criteria, and falla
 * asserts the code and technical flag of a failing call.
 */
package qowm.thin.webmethods.neutro.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.function.ThrowingRunnable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanCriterio;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanFiltro;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;

/**
 * Takes wrappers from the factory as a caller does. The stand-ins keep one store per JVM, so
 * each test works with users of its own.
 */
public abstract class WrapperTestBase {

  /**
   * JUnit 4 creates a new test instance per test method, so this list starts empty in every test
   * and holds only that test's factories.
   */
  private final List<QOWMWebMethodsStandaloneWrapperFactory> factorias =
      new ArrayList<QOWMWebMethodsStandaloneWrapperFactory>();

  /** Two models, users of the directory and the QOWE database. */
  protected static Properties configuracion() {
    Properties p = new Properties();
    p.setProperty("bpm.modelo.M2", "Modelo dos;CAT2;GESTOR;Primera,Segunda");
    p.setProperty("bpm.modelo.M1", "Modelo uno;CAT1;AUDITOR;Unica");
    // User entries read nombre;apellidos;email.
    p.setProperty("directorio.usuario.ana", "Ana;Garcia;ana@ejemplo.es");
    p.setProperty("directorio.usuario.luis", "Luis;Perez;luis@ejemplo.es");
    p.setProperty("directorio.usuario.eva", "Eva;Lopez;eva@ejemplo.es");
    // The URL starts with jdbc:oracle:, the prefix the driver under stubs accepts.
    p.setProperty("qowe_jdbcConnectionUrl", "jdbc:oracle:thin:@localhost:1521:QOWE");
    p.setProperty("qowe_user", "qowe");
    p.setProperty("qowe_password", "qowe");
    return p;
  }

  protected QOWMWebMethodsWrapperIF iniciar(String usuario) throws QOWMWebMethodsWrapperException {
    return iniciar(usuario, configuracion());
  }

  protected QOWMWebMethodsWrapperIF iniciar(String usuario, Properties configuracion)
      throws QOWMWebMethodsWrapperException {
    QOWMWebMethodsStandaloneWrapperFactory factoria = new QOWMWebMethodsStandaloneWrapperFactory();
    // The factory is recorded before the wrapper is set up, so devolver still visits it if iniciar
    // throws.
    factorias.add(factoria);
    QOWMWebMethodsWrapperIF wrapper = factoria.getInstancia();
    wrapper.setConfiguracionAPI(configuracion);
    wrapper.setUsuario(usuario);
    // The token derives from the user, for example "PRUEBAS_ana" for ana.
    wrapper.setTokenSesion("PRUEBAS_" + usuario);
    wrapper.iniciar();
    return wrapper;
  }

  @After
  public void devolver() {
    // @After runs after each test, whether it passed or failed.
    for (QOWMWebMethodsStandaloneWrapperFactory factoria : factorias) {
      factoria.devolver(factoria.getInstancia());
    }
  }

  /** Business data: {@code <datos><NAME>nombre</NAME></datos>}. */
  protected static Element datos(String nombre) throws Exception {
    // A new document per call. The element belongs to it but is not appended as its root.
    Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element datos = documento.createElement("datos");
    Element name = documento.createElement("NAME");
    name.setTextContent(nombre);
    datos.appendChild(name);
    return datos;
  }

  protected static QOWMWebMethodsLista lista(Object... elementos) {
    QOWMWebMethodsLista l = new QOWMWebMethodsLista();
    // Elements keep argument order, and no arguments give an empty list.
    for (Object e : elementos) {
      l.addElement(e);
    }
    return l;
  }

  protected static QOWMWebMethodsBeanFiltro filtro(String nombre, String operador, String valor) {
    QOWMWebMethodsBeanFiltro f = new QOWMWebMethodsBeanFiltro();
    f.setNombre(nombre);
    f.setOperador(operador);
    f.setValor(valor);
    return f;
  }

  protected static QOWMWebMethodsBeanCriterio criterio(String nombre, String valor) {
    QOWMWebMethodsBeanCriterio c = new QOWMWebMethodsBeanCriterio();
    c.setNombre(nombre);
    c.setValor(valor);
    return c;
  }

  /** The call fails with this code and technical flag; the exception is returned. */
  protected static QOWMWebMethodsWrapperException falla(String codigo, boolean tecnica, ThrowingRunnable llamada) {
    // assertThrows fails the test if nothing is thrown or if another type is thrown; subclasses of
    // the expected exception also pass.
    QOWMWebMethodsWrapperException e = assertThrows(QOWMWebMethodsWrapperException.class, llamada);
    assertEquals(codigo, e.getCodigo());
    assertEquals(tecnica, e.isTecnica());
    return e;
  }
}
