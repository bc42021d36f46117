/*
 * Exercises the process-instance side of the wrapper: its lifecycle, starting instances with or
 * without accepting the first task, and searching with filters, sorting and paging. It also covers
 * reading history and models, and changing an instance's properties and state. Tests tag their
 * data with their own name, so filters on NAME pick out only that test's instances. The helpers
 * de, ids and estados turn either a library list or a plain java.util.List into strings, so
 * results compare directly with asList.
 */
package qowm.thin.webmethods.neutro.wrapper;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

import org.junit.Test;
import org.w3c.dom.Element;

import qowm.thin.webmethods.neutro.beans.*;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;

public class ProcesosTest extends WrapperTestBase {

  @Test
  public void iniciarYLiberar() throws Exception {
    final List<String> trazas = new ArrayList<String>();
    QOWMWebMethodsStandaloneWrapperFactory factoria = new QOWMWebMethodsStandaloneWrapperFactory();
    QOWMWebMethodsWrapperIF w = factoria.getInstancia();
    Properties conf = configuracion();
    w.setConfiguracionAPI(conf);
    w.setUsuario("procesosTestInicio");
    w.setTokenSesion("PROCESOS_77");
    // Collects every trace message so the check below can look for the token together with the
    // current user.
    w.setProveedorTrazas(new QOWMWebMethodsProveedorTrazas() { public void trace(String m, int n) { trazas.add(m); } });
    w.iniciar();
    // getConfiguracionAPI hands back the same Properties object that was set.
    assertSame(conf, w.getConfiguracionAPI());
    // Switching user after iniciar takes effect on the next call: the accepted task names the new
    // user.
    w.cambiarUsuario("procesosTestNuevo");
    HashMap m = w.arrancarInstanciaProcesoAceptarPrimeraTarea(null, "M1", "inicio", true, null, false);
    assertEquals("procesosTestNuevo", ((QOWMWebMethodsBeanInfoTarea) m.get(CTXO_INFORMACION_TAREA)).getUsuarioAceptacion());
    // the engine traced through the provider, with the token and the new user
    assertTrue(trazas.toString().contains("PROCESOS_77] procesosTestNuevo"));
    w.liberar();
    // Once the wrapper is released, a start returns null instead of throwing; a later iniciar
    // makes the same wrapper usable again.
    assertNull(w.arrancarInstProceso("M1", "liberado", true, null));
    w.iniciar();
    assertNotNull(w.arrancarInstProceso("M1", "reiniciado", true, null));
    factoria.devolver(w);
    // After devolver the wrapper stays unusable, and the factory hands out a different instance
    // next time.
    assertNull(w.arrancarInstProceso("M1", "devuelto", true, null));
    assertNotSame(w, factoria.getInstancia());
  }

  @Test
  public void arrancarInstProceso() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("procesosTestArrancar");
    Element d = datos("procesosTestArrancar");
    // The fourth argument asks for the id back: true returns it, while false starts the instance
    // but returns null.
    String a = w.arrancarInstProceso("M2", "sinUuaa", true, d);
    String b = w.arrancarInstProceso("UUAA1", "M2", "conUuaa", true, d);
    assertNull(w.arrancarInstProceso("M1", "sinId", false, null));
    QOWMWebMethodsBeanInfoInstanciaProceso c = w.arrancarInstProcesoComoServicio("UUAA2", "M1", "servicio", d);
    // The service variant returns a bean carrying the very data element that was passed in.
    assertSame(d, c.getElementDatosNegocioProceso());
    QOWMWebMethodsListaIF l = w.consultarListaInstProcesos(null, lista(filtro("NAME", "=", "procesosTestArrancar")), null, 0, 0);
    // Without a sort list, instances come back in start order. UUAA is the implementation only
    // where one was given, and null otherwise.
    assertEquals(asList(a, b, c.getIdInstanciaProceso()), ids(l));
    assertEquals(asList(null, "UUAA1", "UUAA2"), de(l, QOWMWebMethodsBeanInfoInstanciaProceso::getImplementacion));
    assertEquals(asList("sinUuaa", "conUuaa", "servicio"), de(l,
        (QOWMWebMethodsBeanInfoInstanciaProcesoExtendido i) -> i.getInfoTareaActual().getNombreInstanciaProceso()));
  }

  @Test
  public void arrancarAceptandoPrimeraTarea() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("procesosTestPrimera");
    Element d = datos("procesosTestPrimera");
    HashMap m = w.arrancarInstanciaProcesoAceptarPrimeraTarea(null, "M2", "uno", true, d, true);
    QOWMWebMethodsBeanInfoTarea t = (QOWMWebMethodsBeanInfoTarea) m.get(CTXO_INFORMACION_TAREA);
    assertNotNull(m.get(CTXO_INFORMACION_INSTANCIA_PROCESO));
    assertEquals(asList("Primera", "ACTIVA", "MEDIA", "CAT2", "procesosTestPrimera", "Modelo dos", "uno"),
        asList(t.getTipoTarea(), t.getEstadoTarea(), t.getPrioridadTarea(), t.getCategoriaTarea(),
            t.getUsuarioAceptacion(), t.getNombreModeloProceso(), t.getNombreInstanciaProceso()));
    // With the id flag false the map holds no instance id, and with the last flag false the task
    // carries no model name.
    m = w.arrancarInstanciaProcesoAceptarPrimeraTarea("UUAA", "canal", "M1", "dos", false, null, false);
    t = (QOWMWebMethodsBeanInfoTarea) m.get(CTXO_INFORMACION_TAREA);
    assertNull(m.get(CTXO_INFORMACION_INSTANCIA_PROCESO));
    assertEquals(asList("Unica", "procesosTestPrimera", null), asList(t.getTipoTarea(), t.getUsuarioAceptacion(), t.getNombreModeloProceso()));
    // The extended form also takes a task type and two numbers; its UUAA becomes the
    // implementation of the first recorded activity.
    m = w.arrancarInstanciaProcesoAceptarPrimeraTarea("UUAA3", "canal", "M2", "tres", true, d, true, "Primera", 2, 10L);
    String id = (String) m.get(CTXO_INFORMACION_INSTANCIA_PROCESO);
    assertEquals("UUAA3", w.getProcessActivityComb(id).getProcessActivityCombInfo(0).getImplementacion());
    // the task type reaches the engine, which refuses one that is not the first
    assertEquals("BPM-007", assertThrows(QOWMWebMethodsWrapperException.class, () -> w
        .arrancarInstanciaProcesoAceptarPrimeraTarea("UUAA3", "canal", "M2", "cuatro", true, d, true, "Segunda", 2, 10L)).getCodigo());
  }

  @Test
  public void buscarInstancias() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("procesosTestBuscar");
    String a = w.arrancarInstProceso("M2", "a", true, datos("procesosTestBuscar-1"));
    String b = w.arrancarInstProceso("M2", "b", true, datos("procesosTestBuscar-2"));
    QOWMWebMethodsListaIF f = lista(filtro("NAME", "LIKE", "procesosTestBuscar-%"));
    QOWMWebMethodsListaIF o = lista(criterio("NAME", "DESCENDENTE"));
    // NAME DESCENDENTE puts b before a. With 2 and 1, the page skips one instance and keeps at
    // most two, which leaves only a.
    assertEquals(asList(b, a), ids(w.consultarListaInstProcesos(null, f, o, 0, 0)));
    assertEquals(asList(a), ids(w.consultarListaInstProcesos(new String[] {"NAME"}, "canal", f, o, 2, 1)));
    // A cap of 1 keeps only b, and areThereMoreInstances reports that more matches were left out.
    // A cap of 0 with no sort returns both in start order.
    QOWMCxProcessInstancesCombList c = w.searchProcessInstancesComb(asList("NAME"), f, o, 1);
    assertEquals(asList(b), ids(c.getProcessInstanceList()));
    assertTrue(c.areThereMoreInstances());
    c = w.searchProcessInstancesComb("canal", null, f, null, 0);
    assertEquals(asList(a, b), ids(c.getProcessInstanceList()));
  }

  @Test
  public void filtrarInstanciasPorEstado() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("procesosTestEstados");
    Element d = datos("procesosTestEstados");
    String curso = w.arrancarInstProceso("M1", "curso", true, d);
    HashMap m = w.arrancarInstanciaProcesoAceptarPrimeraTarea(null, "M1", "fin", true, d, false);
    String fin = (String) m.get(CTXO_INFORMACION_INSTANCIA_PROCESO);
    w.completarTarea(((QOWMWebMethodsBeanInfoTarea) m.get(CTXO_INFORMACION_TAREA)).getIdentificadorTarea(), null);
    QOWMWebMethodsBeanFiltro nombre = filtro("NAME", "=", "procesosTestEstados");
    // Sorting the state text in descending order puts Finalizado before En curso. The instance
    // whose only M1 task was completed is the finished one.
    Object l = w.consultarListaInstProcesos(null, lista(nombre), lista(criterio("ESTADO_PROCESO", "DESCENDENTE")), 0, 0);
    assertEquals(asList(fin, curso), ids(l));
    assertEquals(asList("Finalizado", "En curso"), estados(l));
    assertEquals(asList(curso), ids(w.consultarListaInstProcesos(null, lista(nombre, filtro("ESTADO_PROCESO", "=", "En curso")), null, 0, 0)));
    l = w.searchProcessInstancesComb(null, lista(nombre, filtro("ESTADO_PROCESO", "=", "Finalizado")), null, 0).getProcessInstanceList();
    assertEquals(asList(fin), ids(l));
    assertEquals(asList("Finalizado"), estados(l));
    // null or empty filter and sort lists: no filter
    List<String> todas = ids(w.consultarListaInstProcesos(null, null, null, 0, 0));
    assertTrue(todas.containsAll(asList(curso, fin)));
    assertEquals(todas, ids(w.consultarListaInstProcesos(null, lista(), lista(), 0, 0)));
  }

  @Test
  public void historiaDeInstancia() throws Exception {
    String u = "procesosTestHistoria";
    QOWMWebMethodsWrapperIF w = iniciar(u);
    String id = (String) w.arrancarInstanciaProcesoAceptarPrimeraTarea("UUHIST", null, "M1", "historia", true, null, false)
        .get(CTXO_INFORMACION_INSTANCIA_PROCESO);
    // The history lists three events in order: the first has no task name and the next two are for
    // task Unica, all by the test user.
    assertEquals(asList("1/null/" + u, "11/Unica/" + u, "12/Unica/" + u), de(w.consultarDetalleInstProceso(id),
        (QOWMWebMethodsBeanDetallesInstanciaProceso e) -> e.getCodEvento() + "/" + e.getNombreTarea() + "/" + e.getUsuario()));
    // In the combined view, only the first event names the created process, and every event
    // repeats the UUAA given at start.
    assertEquals(asList("1/" + id + "/UUHIST/1/21018", "11/null/UUHIST/1/21018", "12/null/UUHIST/1/21018"),
        de(w.getProcessActivityComb(id).getProcessActivitiesCombList(), (QOWMWebMethodsBeanDetallesInstanciaProcesoComb e) -> e
            .getCodEvento() + "/" + e.getCodProcCreado() + "/" + e.getImplementacion() + "/" + e.getEstadoTecnico() + "/" + e.getEstadoFuncional()));
  }

  @Test
  public void modelosDelUsuario() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("procesosTestModelos");
    // A descending identifier sort gives M2 before M1; the creation date is checked only for being
    // present.
    QOWMWebMethodsListaIF l = w.consultarModelosProcesoUsuario(lista(criterio("IDENTIFICADOR_MODELO_PROC", "DESCENDENTE")), null);
    assertEquals(asList("M2/Modelo dos/Modelo dos/CAT2/true", "M1/Modelo uno/Modelo uno/CAT1/true"), de(l, (QOWMWebMethodsBeanInfoModeloProceso m) -> m
        .getIdentificadorModeloProc() + "/" + m.getNombreModeloProceso() + "/" + m.getDescripcionModeloProceso() + "/"
        + m.getCategoriaModeloProceso() + "/" + (m.getFechaCreacion() != null)));
    l = w.consultarModelosProcesoUsuario(null, lista(filtro("CATEGORIA_MODELO_PROCESO", "=", "CAT1")));
    assertEquals(asList("M1"), de(l, QOWMWebMethodsBeanInfoModeloProceso::getIdentificadorModeloProc));
  }

  @Test
  public void gestionarInstancia() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("procesosTestGestion");
    String a = w.arrancarInstProceso("M2", "cancelable", true, datos("procesosTestGestion"));
    String b = w.arrancarInstProceso("M2", "aplazable", true, datos("procesosTestGestion"));
    Hashtable<String, String> p = new Hashtable<String, String>(Collections.singletonMap("CLAVE", "valor"));
    w.setProcessInstanceProperties(a, p);
    // Setting properties on an unknown instance fails with BPM-002 instead of being ignored.
    assertEquals("BPM-002", assertThrows(QOWMWebMethodsWrapperException.class,
        () -> w.setProcessInstanceProperties("procesosTestNoExiste", p)).getCodigo());
    w.cancelProcessInstance(a, "cancelable", "Modelo dos");
    w.postdateProcess(b, new QOWMCxSuspensionPeriod(new QOWMCxDeltaTime(0, 1, 2, 3)));
    QOWMWebMethodsListaIF l = w.consultarListaInstProcesos(null, lista(filtro("NAME", "=", "procesosTestGestion")), null, 0, 0);
    assertEquals(asList(a, b), ids(l));
    // Cancelling and postponing leave the instances listed, in the states Abortado and Suspendido.
    assertEquals(asList("Abortado", "Suspendido"), estados(l));
  }

  @SuppressWarnings("unchecked")
  private static <T> List<String> de(Object lista, Function<T, String> campo) {
    List<String> r = new ArrayList<String>();
    // l is null for a plain List, and that null then selects both the bound and the element reads
    // below.
    QOWMWebMethodsListaIF l = lista instanceof QOWMWebMethodsListaIF ? (QOWMWebMethodsListaIF) lista : null;
    for (int i = 0; i < (l != null ? l.getSize() : ((List<?>) lista).size()); i++) {
      r.add(campo.apply((T) (l != null ? l.getElementAt(i) : ((List<?>) lista).get(i))));
    }
    return r;
  }

  private static List<String> ids(Object l) {
    return de(l, QOWMWebMethodsBeanInfoInstanciaProceso::getIdInstanciaProceso);
  }

  private static List<String> estados(Object l) {
    return de(l, QOWMWebMethodsBeanInfoInstanciaProceso::getEstadoProceso);
  }
}
