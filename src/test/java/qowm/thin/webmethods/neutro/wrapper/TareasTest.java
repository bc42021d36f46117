/*
 * Tests the task side of the wrapper: listing tasks by view, filter, sort and page; accepting,
 * completing, releasing, reassigning and updating tasks; and the load checks on identities. Each
 * task comes from tarea, which starts an instance without asking for its id and then finds the
 * single task by its unique instance name. The helpers ids, resumen, conModelo, resumenes and
 * fallos flatten results into strings, so whole outcomes compare in one assertEquals. Model M1 has
 * the single task Unica, and M2 starts with Primera followed by Segunda.
 */
package qowm.thin.webmethods.neutro.wrapper;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

import qowm.thin.webmethods.neutro.beans.*;
import qowm.thin.webmethods.neutro.lista.*;

public class TareasTest extends WrapperTestBase {

  /**
   * NO_EXISTE must never be a real task id, since several checks expect it to fail as unknown.
   */
  private static final String U = "TareasTest.", NO_EXISTE = "999999999";

  @Test
  public void consultarListaTareas() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar(U + "lista");
    String a = tarea(w, "M2", U + "lista A"), b = tarea(w, "M2", U + "lista B");
    tarea(w, "M1", U + "lista C");
    String d = tarea(iniciar(U + "listaNE"), "M2", U + "lista D");
    QOWMWebMethodsListaIF f = lista(filtro("NOMBRE_MODELO_PROCESO", "=", "Modelo dos"));
    QOWMWebMethodsListaIF o = lista(criterio("IDENTIFICADOR_TAREA", "DESCENDENTE"));
    // Sorted by id in descending order and capped at 1, only b is left. The task is assigned to
    // the starting user and is not yet accepted.
    QOWMWebMethodsListaIF l = w.consultarListaTareas(false, "USUARIO", f, o, 1, 0, 0);
    assertEquals(b, ids(l));
    assertEquals("Primera ACTIVA MEDIA [" + U + "lista] null Modelo dos", conModelo((QOWMWebMethodsBeanInfoTarea) l.getElementAt(0)));
    assertEquals(a, ids(w.consultarListaTareas(false, "USUARIO", "canal", f, o, 1, 0, 1)));
    assertEquals(b + "," + a, ids(w.consultarListaTareas(true, "USUARIO", "canal", f, o, 2, 0, 0,
        new String[] {"NAME"}, new QOWMCxNonIndexedTaskData[] {new QOWMCxNonIndexedTaskData("/datos", "Primera")})));
    assertEquals(a, ids(w.consultarListaTareas(false, "USUARIO", "canal", f, o, 0, 1, 1, null, null, 2, 10L)));
    // The NE form lists the tasks of the user it names (here the owner of d), not those of the
    // session user.
    assertEquals(d, ids(w.consultarListaTareasNE(U + "listaNE", false, null, f, o, new QOWMWebMethodsBeanReintentos(), 1, 0, 0)));
  }

  @Test
  public void consultarListaTareasTiposVista() throws Exception {
    Properties p = configuracion();
    p.setProperty("bpm.supervisor." + U + "sub", U + "jefe");
    String s = tarea(iniciar(U + "sub"), "M1", U + "vista S");
    QOWMWebMethodsWrapperIF jefe = iniciar(U + "jefe", p);
    String j = tarea(jefe, "M1", U + "vista J");
    assertEquals(j, ids(vista(jefe, "USUARIO", "vista")));
    assertEquals(s, ids(vista(jefe, "SUPERVISADOS", "vista")));
    assertEquals(s + "," + j, ids(vista(jefe, "TODOS", "vista")));
  }

  @Test
  public void consultarListaTareasPrioridadBaja() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar(U + "prio");
    String n = tarea(w, "M1", U + "prio N"), b = tarea(w, "M1", U + "prio B"), m = tarea(w, "M1", U + "prio M");
    // actualizarTarea hands the priority to the engine untranslated
    w.actualizarTarea(n, null, null, null, null, "none", null, null, null, false);
    w.actualizarTarea(b, null, null, null, null, "low", null, null, null, false);
    // Both none and low come back as BAJA, so the equality filter finds n and b.
    QOWMWebMethodsListaIF l = w.consultarListaTareas(false, "USUARIO", lista(filtro("PRIORIDAD_TAREA", "=", "BAJA")), null, 0, 0, 0);
    assertEquals(n + "," + b, ids(l));
    assertEquals("BAJA", ((QOWMWebMethodsBeanInfoTarea) l.getElementAt(0)).getPrioridadTarea());
    assertEquals(n + "," + b, ids(w.consultarListaTareas(false, "USUARIO", lista(filtro("PRIORIDAD_TAREA", "<>", "NINGUNA")), null, 0, 0, 0)));
    // MEDIA ranks above BAJA, so only the untouched task m passes.
    assertEquals(m, ids(w.consultarListaTareas(false, "USUARIO", lista(filtro("PRIORIDAD_TAREA", ">", "BAJA")), null, 0, 0, 0)));
  }

  @Test
  public void consultarListaTareasListasNulasOVacias() throws Exception {
    String u = U + "vacias";
    QOWMWebMethodsWrapperIF w = iniciar(u);
    String esperado = tarea(w, "M1", U + "vacias A") + "," + tarea(w, "M1", U + "vacias B");
    // A null list and an empty list both mean no filter and no sort.
    for (QOWMWebMethodsListaIF v : new QOWMWebMethodsListaIF[] {null, lista()}) {
      assertEquals(esperado, ids(w.consultarListaTareas(false, "USUARIO", v, v, 0, 0, 0)));
      assertEquals(esperado, ids(w.consultarListaTareasNE(u, false, null, v, v, null, 0, 0, 0)));
    }
  }

  @Test
  public void consultarListaTareasPaginacion() throws Exception {
    String u = U + "pagina";
    QOWMWebMethodsWrapperIF w = iniciar(u);
    String a = tarea(w, "M1", U + "pagina A"), b = tarea(w, "M1", U + "pagina B"), c = tarea(w, "M1", U + "pagina C");
    QOWMWebMethodsListaIF o = lista(criterio("IDENTIFICADOR_TAREA", "ASCENDENTE"));
    // Each case is two caps and an offset. {2,0,2} skips a and b and leaves c. {3,1,1} skips a,
    // then the tighter cap of 1 keeps only b. Zeros mean no cap and no skip.
    int[][] casos = {{2, 0, 0}, {2, 0, 2}, {0, 0, 0}, {3, 1, 1}};
    String[] esperados = {a + "," + b, c, a + "," + b + "," + c, b};
    for (int i = 0; i < casos.length; i++) {
      int[] k = casos[i];
      assertEquals(esperados[i], ids(w.consultarListaTareas(false, "USUARIO", null, o, k[0], k[1], k[2])));
      assertEquals(esperados[i], ids(w.consultarListaTareasNE(u, false, null, null, o, null, k[0], k[1], k[2])));
    }
  }

  @Test
  public void aceptarTarea() throws Exception {
    String u = U + "acepta";
    QOWMWebMethodsWrapperIF w = iniciar(u);
    String a = tarea(w, "M2", U + "acepta A"), b = tarea(w, "M2", U + "acepta B"), c = tarea(w, "M2", U + "acepta C");
    String r = "Primera ACTIVA MEDIA [" + u + "] " + u;
    // Accepting sets the acceptor to the caller. The model name is filled only when the boolean is
    // true, and the NE form accepts in the named user's name.
    assertEquals(r + " Modelo dos", conModelo(w.aceptarTarea(a, true)));
    assertEquals(r + " null", conModelo(w.aceptarTarea(b, false, "canal")));
    assertEquals(U + "aceptaNE", w.aceptarTareaNE(U + "aceptaNE", c, true, null).getUsuarioAceptacion());
  }

  @Test
  public void completarTarea() throws Exception {
    String u = U + "completa", ne = U + "completaNE";
    QOWMWebMethodsWrapperIF w = iniciar(u);
    String a = tarea(w, "M2", U + "completa A"), b = tarea(w, "M2", U + "completa B");
    w.completarTarea(a, datos("uno"));
    w.completarTareaNE(ne, b, datos("dos"));
    QOWMWebMethodsListaIF l = vista(w, "TODOS", "completa");
    // Ascending ids give the two completed Primera tasks, then the Segunda tasks that their
    // completions created. The NE completion assigns its Segunda to the named user.
    String r = "Primera COMPLETADA MEDIA [" + u + "] null|";
    assertEquals(r + r + "Segunda ACTIVA MEDIA [" + u + "] null|Segunda ACTIVA MEDIA [" + ne + "] null|", resumenes(l));
    // Index 1 is b's Primera, which kept the data passed when it was completed.
    assertEquals("dos", ((QOWMWebMethodsBeanInfoTarea) l.getElementAt(1)).getElementDatosNegocioTarea().getTextContent());
  }

  @Test
  public void completarTareaAceptarSiguiente() throws Exception {
    String u = U + "siguiente", ne = U + "siguienteNE", r = "Segunda ACTIVA MEDIA [" + u + "] " + u;
    QOWMWebMethodsWrapperIF w = iniciar(u);
    // The returned task is the next one, already accepted by whoever completed the previous task.
    assertEquals(r + " Modelo dos", conModelo(w.completarTareaAceptarSiguiente(tarea(w, "M2", U + "siguiente A"), true, datos("a"))));
    assertEquals(r + " null", conModelo(w.completarTareaAceptarSiguiente(tarea(w, "M2", U + "siguiente B"), false, "canal", datos("b"))));
    assertEquals(r, resumen(w.completarTareaAceptarSiguiente(tarea(w, "M2", U + "siguiente C"), true, "canal", datos("c"), "Segunda", 1, 10L)));
    // the task type reaches the engine, which refuses one that does not follow
    assertEquals("BPM-007", assertThrows(QOWMWebMethodsWrapperException.class, () -> w
        .completarTareaAceptarSiguiente(tarea(w, "M2", U + "siguiente E"), true, "canal", datos("e"), "Primera", 1, 10L)).getCodigo());
    assertEquals("Segunda ACTIVA MEDIA [" + ne + "] " + ne,
        resumen(w.completarTareaAceptarSiguienteNE(ne, tarea(w, "M2", U + "siguiente D"), true, null, datos("d"))));
  }

  @Test
  public void completarUltimaTareaTerminaProceso() throws Exception {
    String u = U + "fin";
    QOWMWebMethodsWrapperIF w = iniciar(u);
    // M1 has no task after Unica, so both forms return null and the instance's task ends as
    // COMPLETADA.
    assertNull(w.completarTareaAceptarSiguiente(tarea(w, "M1", U + "fin A"), true, datos("a")));
    assertNull(w.completarTareaAceptarSiguienteNE(U + "finNE", tarea(w, "M1", U + "fin B"), true, null, datos("b")));
    String r = "Unica COMPLETADA MEDIA [" + u + "] null|";
    assertEquals(r + r, resumenes(vista(w, "TODOS", "fin ")));
  }

  @Test
  public void liberarTareas() throws Exception {
    String u = U + "libera", ne = U + "liberaNE";
    QOWMWebMethodsWrapperIF w = iniciar(u);
    String a = tarea(w, "M1", U + "libera A"), b = tarea(w, "M1", U + "libera B"), c = tarea(w, "M1", U + "libera C");
    w.aceptarTarea(a, false);
    w.aceptarTarea(b, false);
    w.aceptarTareaNE(ne, c, false, null);
    // Success is an empty list of failures, and every released task is ACTIVA again with no
    // acceptor.
    assertEquals(0, w.liberarTareas(new String[] {a, b}).getSize());
    assertEquals(0, w.liberarTareasNE(ne, new String[] {c}).getSize());
    String r = "Unica ACTIVA MEDIA [" + u + "] null|";
    assertEquals(r + r + r, resumenes(w.consultarListaTareas(false, "USUARIO", null, null, 0, 0, 0)));
  }

  @Test
  public void liberarYReasignarTareasDevuelvenSoloLasFallidas() throws Exception {
    String u = U + "fallo", otro = U + "otro";
    QOWMWebMethodsWrapperIF w = iniciar(u);
    String a = tarea(w, "M1", U + "fallo A"), b = tarea(w, "M1", U + "fallo B");
    w.aceptarTareaNE(otro, b, false, null);
    Map<String, String> desconocida = Collections.singletonMap(NO_EXISTE, "BPM-001 Unknown task " + NO_EXISTE);
    Map<String, String> ajena = Collections.singletonMap(b, "BPM-006 Task " + b + " is accepted by " + otro);
    Map<String, String> ambas = new HashMap<String, String>(desconocida);
    ambas.putAll(ajena);
    // Only failures are returned, keyed by task id: the unknown id with BPM-001, and b, accepted
    // by another user, with BPM-006. Task a is released and absent.
    assertEquals(ambas, fallos(w.liberarTareas(new String[] {a, NO_EXISTE, b})));
    assertEquals(ajena, fallos(w.liberarTareasNE(U + "ajeno", new String[] {b})));
    assertEquals(desconocida, fallos(w.reasignarTareas(new String[] {a, NO_EXISTE}, new String[] {otro, otro})));
    assertEquals(desconocida, fallos(w.asignarTareasNE(new String[] {a, NO_EXISTE}, new String[] {otro, otro}, null)));
    // Task a was already moved to otro above, so the global reassignment of u finds only b. That
    // fails because b is accepted by otro, giving 0 moved and 1 error.
    QOWMWebMethodsBeanDatosReasignacionGlobal g = w.reasignarTareasGlobal(u, U + "nuevo", true);
    assertEquals("0 1", g.getNumTareasReasignadas() + " " + g.getNumTareasError());
    assertEquals(ajena, fallos(g.getListaResultados()));
  }

  @Test
  public void reasignarTareas() throws Exception {
    String u = U + "reasigna", r1 = U + "r1", r2 = U + "r2", r3 = U + "r3", r4 = U + "r4", ne = U + "rNE";
    QOWMWebMethodsWrapperIF w = iniciar(u);
    String a = tarea(w, "M1", U + "reasigna A"), b = tarea(w, "M1", U + "reasigna B"), c = tarea(w, "M1", U + "reasigna C");
    // Unlike liberarTareas, full success here returns null rather than an empty list.
    assertNull(w.reasignarTareas(new String[] {a, b}, new String[] {r1, r2}));
    assertNull(w.asignarTareasNE(new String[] {c}, new String[] {r1}, new String[] {ne}));
    // r1 holds a and c, so 2 tasks move to r3 with no errors and an empty result list. Task c is
    // also found through ne and ends with r4.
    QOWMWebMethodsBeanDatosReasignacionGlobal g = w.reasignarTareasGlobal(r1, r3, false);
    assertEquals("2 0 0", g.getNumTareasReasignadas() + " " + g.getNumTareasError() + " " + g.getListaResultados().getSize());
    assertEquals(1, w.reasignarTareasGlobal(ne, r4, true).getNumTareasReasignadas());
    String r = "Unica ACTIVA MEDIA [";
    assertEquals(r + r3 + "] null|" + r + r2 + "] null|" + r + r4 + "] null|", resumenes(vista(w, "TODOS", "reasigna ")));
  }

  @Test
  public void comprobarCargaDeIdentidades() throws Exception {
    String u1 = U + "carga1", u2 = U + "carga2", u3 = U + "carga3";
    QOWMWebMethodsWrapperIF w = iniciar(u1);
    w.arrancarInstProceso("M1", U + "carga A", false, null);
    w.arrancarInstProceso("M1", U + "carga B", false, null);
    iniciar(u2).arrancarInstProceso("M1", U + "carga C", false, null);
    // u1 has tasks and u3 has none. u2 has one task against two for u1, so u2 is the least loaded,
    // with NUM_TAREAS 1.
    HashMap h = w.comprobarTareasIdentidad(new String[] {u1, u3});
    assertEquals(Boolean.TRUE + " " + Boolean.FALSE, h.get(u1) + " " + h.get(u3));
    h = w.consultarIdentidadMenosCargada(new String[] {u1, u2});
    assertEquals(u2 + " 1", h.get("IDENTIDAD") + " " + h.get("NUM_TAREAS"));
  }

  @Test
  public void actualizarTarea() throws Exception {
    String u = U + "actualiza", v = U + "actualiza2";
    QOWMWebMethodsWrapperIF w = iniciar(u);
    String a = tarea(w, "M2", U + "actualiza A"), b = tarea(w, "M2", U + "actualiza B");
    // Among the positional arguments, high becomes ALTA, the one-element array makes v the
    // acceptor, the two-element array sets the assigned users, and true fills the model name.
    QOWMWebMethodsBeanInfoTarea t = w.actualizarTarea(a, "Revisar", "Revisar alta", "2030-01-31 10:00:00", "IMP-1", "high",
        new String[] {v}, new String[] {u, v}, datos("nuevo"), true);
    assertEquals("Revisar ACTIVA ALTA [" + u + ", " + v + "] " + v + " Modelo dos 2030-01-31 10:00:00 IMP-1 nuevo", conModelo(t) + " "
        + t.getFechaVencimiento() + " " + t.getImplementacion() + " " + t.getElementDatosNegocioTarea().getTextContent());
    // Nulls leave the other attributes unchanged: the type stays Primera, the users stay as they
    // were, and critical becomes CRITICA.
    t = w.actualizarTarea("canal", b, null, null, null, null, "critical", null, null, null, false);
    assertEquals(b + " Primera ACTIVA CRITICA [" + u + "] null null", t.getIdentificadorTarea() + " " + conModelo(t));
  }

  /**
   * Relies on instance names being unique, since the filter must match exactly one task.
   */
  private String tarea(QOWMWebMethodsWrapperIF w, String modelo, String instancia) throws Exception {
    w.arrancarInstProceso(modelo, instancia, false, datos(instancia));
    return ids(w.consultarListaTareas(false, "USUARIO", lista(filtro("NOMBRE_INSTANCIA_PROCESO", "=", instancia)), null, 0, 0, 0));
  }

  /**
   * Lists, across the given view, the tasks whose instance name starts with U plus the prefix,
   * lowest id first.
   */
  private static QOWMWebMethodsListaIF vista(QOWMWebMethodsWrapperIF w, String tipo, String prefijo) throws Exception {
    return w.consultarListaTareas(true, tipo, lista(filtro("NOMBRE_INSTANCIA_PROCESO", "LIKE", U + prefijo + "%")),
        lista(criterio("IDENTIFICADOR_TAREA", "ASCENDENTE")), 0, 0, 0);
  }

  private static String ids(QOWMWebMethodsListaIF l) {
    List<String> s = new ArrayList<String>();
    for (int i = 0; i < l.getSize(); i++) s.add(((QOWMWebMethodsBeanInfoTarea) l.getElementAt(i)).getIdentificadorTarea());
    return String.join(",", s);
  }

  private static String resumen(QOWMWebMethodsBeanInfoTarea t) {
    return t.getTipoTarea() + " " + t.getEstadoTarea() + " " + t.getPrioridadTarea() + " "
        + Arrays.toString(t.getUsuariosAsignados()) + " " + t.getUsuarioAceptacion();
  }

  private static String conModelo(QOWMWebMethodsBeanInfoTarea t) {
    return resumen(t) + " " + t.getNombreModeloProceso();
  }

  private static String resumenes(QOWMWebMethodsListaIF l) {
    List<String> s = new ArrayList<String>();
    for (int i = 0; i < l.getSize(); i++) s.add(resumen((QOWMWebMethodsBeanInfoTarea) l.getElementAt(i)));
    return String.join("|", s) + "|";
  }

  /**
   * Maps each failed task id to its code and description joined by a space, matching how the
   * expected maps are written.
   */
  private static Map<String, String> fallos(QOWMWebMethodsListaIF l) {
    Map<String, String> m = new HashMap<String, String>();
    for (int i = 0; i < l.getSize(); i++) {
      QOWMWebMethodsBeanResultadoTarea r = (QOWMWebMethodsBeanResultadoTarea) l.getElementAt(i);
      m.put(r.getIdentificadorTarea(), r.getCodigo() + " " + r.getDescripcion());
    }
    return m;
  }
}
