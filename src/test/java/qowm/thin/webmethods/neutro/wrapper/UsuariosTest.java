/*
 * Checks the user and group calls of the wrapper against users and groups set up in the test
 * configuration. Covered are user information with its supervision hierarchy, user properties with
 * their groups and supervised entries, removal of user–group relations, and the error codes with
 * their technical flag. Each test that needs a directory calls directorio with its own prefix, so
 * it works only with the users and groups it adds itself. tamanios reduces a properties result to
 * "groups,supervised groups,supervised users" sizes, and assertGrupoUsuario checks one entry of a
 * group list and returns its group.
 */
package qowm.thin.webmethods.neutro.wrapper;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanGrupo;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanGrupoUsuario;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInformacionUsuario;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanRelUsuarioGrupo;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanUsuario;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;

public class UsuariosTest extends WrapperTestBase {

  @Test
  public void consultarInfoUsuario() throws Exception {
    Properties c = configuracion();
    // A key bpm.supervisor.<user> names that user's supervisor, so Empleado and Becario both
    // report to Jefe, and Jefe, having no key, has no supervisor.
    c.setProperty("bpm.supervisor.UsuariosTestEmpleado", "UsuariosTestJefe");
    c.setProperty("bpm.supervisor.UsuariosTestBecario", "UsuariosTestJefe");
    QOWMWebMethodsWrapperIF w = iniciar("UsuariosTestJefe", c);
    // With the first argument false the map holds only INFORMACION_USUARIO; JERARQUIA_USUARIO is
    // added only when it is true.
    HashMap sin = w.consultarInfoUsuario(false, "UsuariosTestEmpleado");
    assertEquals(Collections.singleton("INFORMACION_USUARIO"), sin.keySet());
    Map info = (Map) sin.get("INFORMACION_USUARIO");
    assertEquals("UsuariosTestEmpleado", info.get("userID"));
    // The expected 0 autoboxes to Integer, so activeTasks must come back as an Integer, not a Long
    // or a String.
    assertEquals(0, info.get("activeTasks"));
    Map jerarquia = (Map) w.consultarInfoUsuario(true, "UsuariosTestJefe").get("JERARQUIA_USUARIO");
    assertNull(jerarquia.get("supervisor"));
    // Supervised users are expected in alphabetical order, Becario before Empleado, not in the
    // order the properties were set.
    assertEquals(Arrays.asList("UsuariosTestBecario", "UsuariosTestEmpleado"), jerarquia.get("supervisedUsers"));
    HashMap con = w.consultarInfoUsuario(true, "UsuariosTestEmpleado");
    // Asking for the hierarchy leaves the information part unchanged: it equals the map read
    // without it.
    assertEquals(info, con.get("INFORMACION_USUARIO"));
    assertEquals("UsuariosTestJefe", ((Map) con.get("JERARQUIA_USUARIO")).get("supervisor"));
  }

  @Test
  public void consultarPropiedadesUsuario() throws Exception {
    String p = "UsuariosTestProp";
    QOWMWebMethodsWrapperIF w = directorio(p);
    QOWMWebMethodsBeanInformacionUsuario info = w.consultarPropiedadesUsuario(p + "Jefe", true, true, true);
    QOWMWebMethodsBeanUsuario u = info.getUsuario();
    // Name, surnames and email are the ;-separated fields of the directorio.usuario entry, and the
    // DN is "uid=" followed by the user id.
    assertEquals(Arrays.asList(p + "Jefe", "Jefe", "Uno", "jefe@ejemplo.es", "uid=" + p + "Jefe"),
        Arrays.asList(u.getId(), u.getNombre(), u.getApellidos(), u.getEmail(), u.getDn()));
    // Jefe is in two groups, supervises G1 and has Empleado, the other member of G1, as supervised
    // user, so the sizes are "2,1,1".
    assertEquals("2,1,1", tamanios(info));
    // Groups come back in the order G1, G2, each with the relation code it was added with.
    assertGrupoUsuario(info.getGruposUsuario(), 0, p + "G1", "SUPERVISOR");
    assertGrupoUsuario(info.getGruposUsuario(), 1, p + "G2", "MIEMBRO");
    assertEquals(p + "G1", ((QOWMWebMethodsBeanGrupo) info.getGruposSupervisados().getElementAt(0)).getId_grupo());
    u = (QOWMWebMethodsBeanUsuario) info.getUsuariosSupervisados().getElementAt(0);
    assertEquals(Arrays.asList(p + "Empleado", "Empleado"), Arrays.asList(u.getId(), u.getNombre()));
    // The first two flags each fill only their own list. Lists that are not asked for must come
    // back empty rather than null, because tamanios calls getSize on all three.
    assertEquals("2,0,0", tamanios(w.consultarPropiedadesUsuario(p + "Jefe", true, false, false)));
    assertEquals("0,1,0", tamanios(w.consultarPropiedadesUsuario(p + "Jefe", false, true, false)));
  }

  @Test
  public void gestionarGruposYRelaciones() throws Exception {
    String p = "UsuariosTestGrupos";
    QOWMWebMethodsWrapperIF w = directorio(p);
    QOWMWebMethodsListaIF grupos = w.consultarPropiedadesUsuario(p + "Empleado", true, false, false).getGruposUsuario();
    assertEquals(1, grupos.getSize());
    QOWMWebMethodsBeanGrupo g = assertGrupoUsuario(grupos, 0, p + "G1", "MIEMBRO");
    // The group DN is "ou=" plus the group id plus the organisation DN passed to
    // aniadirGrupoAOrganizacion. The other fields are the ones directorio set.
    assertEquals(Arrays.asList("ou=" + p + "G1,o=UsuariosTest", "Grupo G1", "tipoG1", "A", "Activo", "G1@ejemplo.es", "notas G1"),
        Arrays.asList(g.getDn_grupo(), g.getNombre_grupo(), g.getTipo_grupo(), g.getEstado_grupo(),
            g.getDescripcion_estado_grupo(), g.getCorreo_grupo(), g.getNotas_grupo()));
    // One call removes both G1 relations: Jefe as supervisor and Empleado as member.
    w.bajaRelacionUsuarioGrupo(relaciones(p + "Jefe", p + "G1", "SUPERVISOR", p + "Empleado", p + "G1", "MIEMBRO"));
    QOWMWebMethodsBeanInformacionUsuario jefe = w.consultarPropiedadesUsuario(p + "Jefe", true, true, true);
    // Without G1, Jefe keeps only G2 and loses both the supervised group and the supervised user,
    // giving "1,0,0".
    assertEquals("1,0,0", tamanios(jefe));
    assertGrupoUsuario(jefe.getGruposUsuario(), 0, p + "G2", "MIEMBRO");
    assertEquals(0, w.consultarPropiedadesUsuario(p + "Empleado", true, false, false).getGruposUsuario().getSize());
  }

  @Test
  public void erroresDeUsuariosYGrupos() throws Exception {
    String p = "UsuariosTestErrores";
    final QOWMWebMethodsWrapperIF w = directorio(p);
    final QOWMWebMethodsListaIF rel = relaciones(p + "Empleado", p + "G2", "MIEMBRO");
    final QOWMWebMethodsListaIF grupo = new QOWMWebMethodsLista();
    // A group with only its id set, and that id is one directorio has already added.
    grupo.addElement(new QOWMWebMethodsBeanGrupo());
    ((QOWMWebMethodsBeanGrupo) grupo.getElementAt(0)).setId_grupo(p + "G1");
    // Business errors carry the technical flag false; an unknown user gives BPM-004.
    falla("BPM-004", false, () -> w.consultarInfoUsuario(false, p + "Desconocido"));
    // Adding a group whose id already exists gives DIR-04.
    falla("DIR-04", false, () -> w.aniadirGrupoAOrganizacion("o=UsuariosTest", grupo));
    // Removing a relation that was never added gives DIR-06. The next line adds it, so adding it a
    // second time gives DIR-05.
    falla("DIR-06", false, () -> w.bajaRelacionUsuarioGrupo(rel));
    w.altaRelacionUsuarioGrupo(rel);
    falla("DIR-05", false, () -> w.altaRelacionUsuarioGrupo(rel));
    Properties c = configuracion();
    // An empty supervisor entry, and a directory entry with one field where the others have three
    // ;-separated ones.
    c.setProperty("bpm.supervisor." + p, "");
    c.setProperty("directorio.usuario." + p, "solo");
    final QOWMWebMethodsWrapperIF mal = iniciar(p, c);
    // With this configuration the BPM call and each of the three directory writes fail with
    // technical errors, BPM-101 and DIR-91.
    falla("BPM-101", true, () -> mal.consultarInfoUsuario(false, p));
    falla("DIR-91", true, () -> mal.aniadirGrupoAOrganizacion("o=UsuariosTest", grupo));
    falla("DIR-91", true, () -> mal.altaRelacionUsuarioGrupo(rel));
    falla("DIR-91", true, () -> mal.bajaRelacionUsuarioGrupo(rel));
  }

  /** Directory users p+"Jefe" and p+"Empleado"; groups p+"G1" (Jefe supervises Empleado) and p+"G2" (Jefe). */
  private QOWMWebMethodsWrapperIF directorio(String p) throws Exception {
    // Entries read nombre;apellidos;email, as the assertions on Jefe confirm.
    Properties c = configuracion();
    c.setProperty("directorio.usuario." + p + "Jefe", "Jefe;Uno;jefe@ejemplo.es");
    c.setProperty("directorio.usuario." + p + "Empleado", "Empleado;Dos;empleado@ejemplo.es");
    // The wrapper is logged in as the Jefe user, and the returned wrapper stays in that session.
    QOWMWebMethodsWrapperIF w = iniciar(p + "Jefe", c);
    QOWMWebMethodsLista grupos = new QOWMWebMethodsLista();
    for (String id : new String[] {"G1", "G2"}) {
      QOWMWebMethodsBeanGrupo g = new QOWMWebMethodsBeanGrupo();
      g.setId_grupo(p + id);
      g.setNombre_grupo("Grupo " + id);
      g.setTipo_grupo("tipo" + id);
      g.setEstado_grupo("A");
      g.setDescripcion_estado_grupo("Activo");
      g.setCorreo_grupo(id + "@ejemplo.es");
      g.setNotas_grupo("notas " + id);
      grupos.addElement(g);
    }
    // The organisation DN given here becomes the suffix of each group DN.
    w.aniadirGrupoAOrganizacion("o=UsuariosTest", grupos);
    // Three relations: Jefe supervises G1 and is a member of G2, and Empleado is a member of G1.
    w.altaRelacionUsuarioGrupo(relaciones(p + "Jefe", p + "G1", "SUPERVISOR", p + "Jefe", p + "G2", "MIEMBRO",
        p + "Empleado", p + "G1", "MIEMBRO"));
    return w;
  }

  /** Relations from triples usuario, grupo, tipo. */
  private static QOWMWebMethodsListaIF relaciones(String... r) {
    QOWMWebMethodsListaIF lista = new QOWMWebMethodsLista();
    // Reads one triple per step. A count that is not a multiple of three throws
    // ArrayIndexOutOfBoundsException, and no arguments give an empty list.
    for (int i = 0; i < r.length; i += 3) {
      QOWMWebMethodsBeanRelUsuarioGrupo rel = new QOWMWebMethodsBeanRelUsuarioGrupo();
      rel.setId_usuario(r[i]);
      rel.setId_grupo(r[i + 1]);
      rel.setTipo_relacion(r[i + 2]);
      lista.addElement(rel);
    }
    return lista;
  }

  private static String tamanios(QOWMWebMethodsBeanInformacionUsuario i) {
    // For example, one group, no supervised group and no supervised user give "1,0,0".
    return i.getGruposUsuario().getSize() + "," + i.getGruposSupervisados().getSize() + ","
        + i.getUsuariosSupervisados().getSize();
  }

  private static QOWMWebMethodsBeanGrupo assertGrupoUsuario(QOWMWebMethodsListaIF l, int i, String id, String relacion) {
    // The cast assumes group lists hold QOWMWebMethodsBeanGrupoUsuario entries and throws
    // ClassCastException otherwise.
    QOWMWebMethodsBeanGrupoUsuario gu = (QOWMWebMethodsBeanGrupoUsuario) l.getElementAt(i);
    assertEquals(relacion, gu.getCodigoRelacion());
    assertEquals(id, gu.getGrupo().getId_grupo());
    return gu.getGrupo();
  }
}
