/*
 * Checks QOWMWebMethodsWrapperUtil's translations between NACAR names and values and those of the
 * process engine. These cover field names, operators, sort criteria, task and process states,
 * priorities, filter types and finite-range values. The tests pin down case handling and what each
 * method gives for unknown input: the input itself, null, -1 or 0, depending on the method.
 */
package qowm.thin.webmethods.neutro.wrapper.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QOWMWebMethodsWrapperUtilTest {

  private final QOWMWebMethodsWrapperUtil util = new QOWMWebMethodsWrapperUtil();

  @Test
  public void nombresDeCampo() {
    // Task field names match in any case, and an unknown name comes back unchanged.
    assertEquals("status", util.traducirNombreCampoNACARTareas("estado_tarea"));
    assertEquals("taskID", util.traducirNombreCampoNACARTareas("IDENTIFICADOR_TAREA"));
    assertEquals("assignedTo", util.traducirNombreCampoNACARTareas("USUARIOS_ASIGNADOS"));
    assertEquals("processModelName", util.traducirNombreCampoNACARTareas("NOMBRE_MODELO_PROCESO"));
    assertEquals("OTRO", util.traducirNombreCampoNACARTareas("OTRO"));
    assertEquals("status", util.traducirNombreCampoNACARProcesos("Estado_Proceso"));
    // Process and model field names instead give null when unknown.
    assertNull(util.traducirNombreCampoNACARProcesos("OTRO"));
    assertEquals("modelID", util.traducirNombreCampoNACARModelos("IDENTIFICADOR_MODELO_PROC"));
    assertEquals("role", util.traducirNombreCampoNACARModelos("ROL_MODELO_PROC"));
    // Model names match only in upper case, unlike the mixed-case process name above.
    assertNull(util.traducirNombreCampoNACARModelos("rol_modelo_proc"));
    // A business field name is wrapped as $(c.NAME).
    assertEquals("$(c.NAME)", util.formatearNombreCampoNACAR("NAME"));
  }

  @Test
  public void operadoresYCriterios() {
    // The operator depends on the field: CONTAINS stays CONTAINS for assignedTo but becomes IN for
    // status. Operators match in any case, and symbols such as <> and ~ pass through.
    assertEquals("CONTAINS", util.traducirOperadorNACAR("contains", "assignedTo"));
    assertEquals("IN", util.traducirOperadorNACAR("CONTAINS", "status"));
    assertEquals("LIKE", util.traducirOperadorNACAR("like", "taskID"));
    assertEquals("<>", util.traducirOperadorNACAR("<>", "taskID"));
    assertEquals("~", util.traducirOperadorNACAR("~", "taskID"));
    // Sort criteria give 0 or 1 in any case, and null gives -1.
    assertEquals(0, util.traducirNombreCriterioNACAR("ascendente"));
    assertEquals(1, util.traducirNombreCriterioNACAR("DESCENDENTE"));
    assertEquals(-1, util.traducirNombreCriterioNACAR(null));
  }

  @Test
  public void estadosDeTareaIdaYVuelta() {
    String[] nacar = {"ACTIVA", "SUSPENDIDA", "COMPLETADA", "CANCELADA", "EXPIRADA", "ERROR"};
    String[] motor = {"active", "suspended", "completed", "cancelled", "expired", "error"};
    // The paired arrays check both directions index by index; motor must be at least as long as
    // nacar or the loop runs past its end.
    for (int i = 0; i < nacar.length; i++) {
      assertEquals(motor[i], util.traducirEstadoTareaNACAR(nacar[i]));
      assertEquals(nacar[i], util.traducirEstadoTareaWebMethods(motor[i]));
    }
    assertNull(util.traducirEstadoTareaNACAR("OTRO"));
    assertNull(util.traducirEstadoTareaWebMethods(null));
  }

  @Test
  public void estadosDeProceso() {
    // NACAR process states give 1, 2, 4 and 8 in any case, and null gives -1.
    assertEquals(1, util.traducirEstadoProcesoNACAR("en curso"));
    assertEquals(2, util.traducirEstadoProcesoNACAR("Finalizado"));
    assertEquals(4, util.traducirEstadoProcesoNACAR("Abortado"));
    assertEquals(8, util.traducirEstadoProcesoNACAR("Suspendido"));
    assertEquals(-1, util.traducirEstadoProcesoNACAR(null));
    // The reverse direction takes other codes, and only 8 is shared; a code it does not know, such
    // as 3, gives null.
    assertEquals("En curso", util.traducirEstadoProcesoWebMethods(32768));
    assertEquals("Finalizado", util.traducirEstadoProcesoWebMethods(1024));
    assertEquals("Suspendido", util.traducirEstadoProcesoWebMethods(8));
    assertNull(util.traducirEstadoProcesoWebMethods(3));
    // The Comb variant reads yet another set of codes, and 4 is not among them.
    assertEquals("En curso", util.traducirEstadoProcesoWebMethodsComb(21018));
    assertEquals("Finalizado", util.traducirEstadoProcesoWebMethodsComb(21005));
    assertEquals("Abortado", util.traducirEstadoProcesoWebMethodsComb(21027));
    assertNull(util.traducirEstadoProcesoWebMethodsComb(4));
  }

  @Test
  public void prioridadesYTiposDeVista() {
    assertEquals("none", util.traducirPrioridadNACAR("ninguna"));
    assertEquals("critical", util.traducirPrioridadNACAR("CRITICA"));
    assertNull(util.traducirPrioridadNACAR("URGENTE"));
    // Two engine priorities, none and low, both give BAJA, so priority translation does not
    // round-trip one to one.
    assertEquals("BAJA", util.traducirPrioridadWebMethods("none"));
    assertEquals("BAJA", util.traducirPrioridadWebMethods("low"));
    assertEquals("ALTA", util.traducirPrioridadWebMethods("high"));
    assertEquals(0, util.traducirTipoFiltroNACAR("USUARIO"));
    assertEquals(1, util.traducirTipoFiltroNACAR("supervisados"));
    assertEquals(2, util.traducirTipoFiltroNACAR("TODOS"));
    // An unknown filter type gives 0, the same as USUARIO.
    assertEquals(0, util.traducirTipoFiltroNACAR("OTRO"));
  }

  @Test
  public void valoresDeRangoFinito() {
    // Finite-range task values are translated only for status and priority; an unknown priority
    // gives null, and other fields keep the value.
    assertEquals("active", util.traducirValorRangoFinitoTareas("status", "ACTIVA"));
    assertEquals("high", util.traducirValorRangoFinitoTareas("priority", "ALTA"));
    assertNull(util.traducirValorRangoFinitoTareas("priority", "URGENTE"));
    assertEquals("ACTIVA", util.traducirValorRangoFinitoTareas("taskID", "ACTIVA"));
    // For processes, status gives the state number as text, so an unknown state gives "-1". Any
    // other field, such as a formatted business field, keeps the value.
    assertEquals("8", util.traducirValorRangoFinitoProcesos("status", "Suspendido"));
    assertEquals("-1", util.traducirValorRangoFinitoProcesos("status", "OTRO"));
    assertEquals("Suspendido", util.traducirValorRangoFinitoProcesos("$(c.NAME)", "Suspendido"));
  }
}
