/*
 * Tests the persistence-rule calls: create, modify, recover and delete, how nulls are stored, how
 * a missing rule is reported, and what happens when a connection setting is absent. Success is
 * read from a NERROR of 0, either on the returned error bean or inside the data bean. crear and
 * assertRegla wrap the repeated create-and-check step and the field-by-field comparison.
 */
package qowm.thin.webmethods.neutro.wrapper;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLError;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLModifyData;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLRulesRecover;
import qowm.thin.webmethods.neutro.beans.QOWEBeanRulesRecoverData;

public class ReglasPersistenciaTest extends WrapperTestBase {

  @Test
  public void gestionarReglasPersistencia() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("ReglasTestUsuario");
    String p = "ReglasTest.gestionar";
    int uno = crear(w, p, "APP1", "campo=uno", 10);
    int dos = crear(w, p, "APP2", "campo=dos", 20);
    // Sequence codes are positive and grow with each creation.
    assertTrue(uno > 0 && dos > uno);
    assertEquals("0", w.QOWEModificarReglaPersistencia(dos, p, "APP2", "campo=tres", 30, "auditor").getNerror());
    // The value filter matches a fragment, so 'tres' finds the rule that now holds campo=tres,
    // along with its new application and days.
    QOWEBeanPLSQLRulesRecover r = w.QOWERecuperarReglasPersistencia(p, "APP2", "tres");
    assertEquals("0", r.getQoweerror().getNerror());
    assertEquals(1, r.getRulesNumber());
    assertRegla(r.getRuleData(0), dos, p, "APP2", "campo=tres", 30);
    assertEquals("0", w.QOWEBorrarReglaPersistencia(uno).getNerror());
    // Null application and value filters are not applied, so after the delete only rule dos is
    // left for this process.
    r = w.QOWERecuperarReglasPersistencia(p, null, null);
    assertEquals(1, r.getRulesNumber());
    assertRegla(r.getRuleData(0), dos, p, "APP2", "campo=tres", 30);
  }

  @Test
  public void nuloGuardadoComoMarcador() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("ReglasTestUsuario");
    String p = "ReglasTest.nulo";
    int uno = crear(w, p, null, null, 5);
    int dos = crear(w, p, "APP", "campo", 6);
    assertEquals("0", w.QOWEModificarReglaPersistencia(dos, p, null, null, 7, "auditor").getNerror());
    // Filtering by the text "null" proves the placeholder is what the database holds.
    QOWEBeanPLSQLRulesRecover r = w.QOWERecuperarReglasPersistencia(p, "null", "null");
    assertEquals(2, r.getRulesNumber());
    // Both rules read back null even though the filter had to name the placeholder text, and their
    // order follows creation.
    assertRegla(r.getRuleData(0), uno, p, null, null, 5);
    assertRegla(r.getRuleData(1), dos, p, null, null, 7);
  }

  @Test
  public void reglaInexistenteInformadaEnNerror() throws Exception {
    QOWMWebMethodsWrapperIF w = iniciar("ReglasTestUsuario");
    // The rule is created and deleted first, so the next modify and delete target a code that no
    // longer exists. Both report this through a non-zero NERROR and a message instead of an
    // exception.
    int cod = crear(w, "ReglasTest.inexistente", "APP", "campo", 1);
    assertEquals("0", w.QOWEBorrarReglaPersistencia(cod).getNerror());
    QOWEBeanPLSQLError[] errores = {w.QOWEModificarReglaPersistencia(cod, "ReglasTest.inexistente", "APP", "campo", 2, "auditor"),
        w.QOWEBorrarReglaPersistencia(cod)};
    for (QOWEBeanPLSQLError e : errores) {
      assertTrue(e.getNerror() != null && !"0".equals(e.getNerror()));
      assertTrue(e.getSerror() != null && e.getSerror().length() > 0);
    }
  }

  @Test
  public void faltaEntradaConfiguracion() throws Exception {
    String p = "ReglasTest.configuracion";
    // Each of the three keys is removed in turn. All four calls must then throw the non-technical
    // code -1 with a description that names that key.
    for (String clave : new String[] {"qowe_jdbcConnectionUrl", "qowe_user", "qowe_password"}) {
      Properties c = configuracion();
      c.remove(clave);
      QOWMWebMethodsWrapperIF w = iniciar("ReglasTestUsuario", c);
      for (int llamada = 0; llamada < 4; llamada++) {
        try {
          switch (llamada) {
            case 0: w.QOWECrearReglaPersistencia(p, "APP", "campo", 1, "auditor"); break;
            case 1: w.QOWEModificarReglaPersistencia(-1, p, "APP", "campo", 1, "auditor"); break;
            case 2: w.QOWEBorrarReglaPersistencia(-1); break;
            default: w.QOWERecuperarReglasPersistencia(p, null, null);
          }
          fail("Sin " + clave + " la llamada " + llamada + " no falla");
        } catch (QOWMWebMethodsWrapperException e) {
          assertEquals("-1", e.getCodigo());
          assertTrue(e.getDescripcion().contains(clave) && !e.isTecnica());
        }
      }
    }
    // With the full configuration the process has no rules, so none of the failed creations stored
    // anything.
    assertEquals(0, iniciar("ReglasTestUsuario").QOWERecuperarReglasPersistencia(p, null, null).getRulesNumber());
  }

  private static int crear(QOWMWebMethodsWrapperIF w, String p, String aplic, String vcampo, int dias) throws Exception {
    QOWEBeanPLSQLModifyData d = w.QOWECrearReglaPersistencia(p, aplic, vcampo, dias, "auditor");
    assertEquals("0", d.getQoweerror().getNerror());
    return d.getCodseqpers();
  }

  private static void assertRegla(QOWEBeanRulesRecoverData r, int cod, String negpr, String aplic, String vcampo, int dias) {
    assertEquals(cod, r.getCodSeqpers());
    assertEquals(negpr, r.getDesNomnegpr());
    assertEquals(aplic, r.getDesNomaplic());
    assertEquals(vcampo, r.getDesVcampo());
    assertEquals(dias, r.getQplDiaspers());
  }
}
