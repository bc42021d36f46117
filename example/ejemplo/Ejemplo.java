/*
 * Walks through the library with one Properties object: it starts a wrapper, starts a process
 * instance while accepting its first task, lists the user's tasks, completes that task and accepts
 * the next one, and lists instances. It then creates, changes, searches and deletes persistence
 * rules. The configuration, user and session token must be set before iniciar, which otherwise
 * fails with code -1 as ErroresTest shows. The wrapper goes back to the factory last, and after
 * that it starts nothing.
 */
package ejemplo;

import java.util.HashMap;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLRulesRecover;
import qowm.thin.webmethods.neutro.beans.QOWEBeanRulesRecoverData;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoInstanciaProceso;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsProveedorTrazas;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsStandaloneWrapperFactory;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Ejemplo de uso de la librería: un proceso de dos tareas y las reglas de persistencia, sobre
 * los sustitutos de stubs/.
 */
public class Ejemplo {

  public static void main(String[] args) throws Exception {
    Properties configuracion = new Properties();
    configuracion.setProperty("bpm.modelo.ALTA_CLIENTE", "Alta de cliente;CLIENTES;GESTOR;Revisar datos,Aprobar alta");
    configuracion.setProperty("directorio.usuario.ana", "Ana;Garcia;ana@ejemplo.es");
    // The qowe_ entries feed the persistence-rule calls; without any one of them those calls fail
    // with code -1.
    configuracion.setProperty("qowe_jdbcConnectionUrl", "jdbc:oracle:thin:@localhost:1521:QOWE");
    configuracion.setProperty("qowe_user", "qowe");
    configuracion.setProperty("qowe_password", "qowe");

    QOWMWebMethodsStandaloneWrapperFactory factoria = new QOWMWebMethodsStandaloneWrapperFactory();
    QOWMWebMethodsWrapperIF wrapper = factoria.getInstancia();
    wrapper.setConfiguracionAPI(configuracion);
    wrapper.setUsuario("ana");
    wrapper.setTokenSesion("EJEMPLO_0001");
    wrapper.setProveedorTrazas(new QOWMWebMethodsProveedorTrazas() {
      public void trace(String mensaje, int nivel) {
        // Lower-level traces are dropped; only level 3 and above reach the console.
        if (nivel >= 3) {
          System.out.println("  traza(" + nivel + ") " + mensaje);
        }
      }
    });
    wrapper.iniciar();

    Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element datos = documento.createElement("datos");
    Element nombre = documento.createElement("NAME");
    nombre.setTextContent("Cliente 1");
    datos.appendChild(nombre);

    // The first true asks for the instance id in the result map; with false that entry is null.
    // The final true also fills the model name in the task bean.
    HashMap arranque = wrapper.arrancarInstanciaProcesoAceptarPrimeraTarea(
        null, "ALTA_CLIENTE", "Alta Cliente 1", true, datos, true);
    QOWMWebMethodsBeanInfoTarea primera = (QOWMWebMethodsBeanInfoTarea) arranque.get(
        QOWMWebMethodsWrapperIF.CTXO_INFORMACION_TAREA);
    System.out.println("Instancia arrancada: "
        + arranque.get(QOWMWebMethodsWrapperIF.CTXO_INFORMACION_INSTANCIA_PROCESO));
    System.out.println("Primera tarea aceptada: " + describir(primera));

    // As the paging cases in TareasTest show, the first two numbers each cap the page and the last
    // skips that many entries, so at most ten tasks come back here.
    QOWMWebMethodsListaIF tareas = wrapper.consultarListaTareas(false, "USUARIO", null, null, 10, 100, 0);
    System.out.println("Tareas de ana: " + tareas.getSize());
    for (int i = 0; i < tareas.getSize(); i++) {
      System.out.println("  " + describir((QOWMWebMethodsBeanInfoTarea) tareas.getElementAt(i)));
    }

    // Gives the next task, already accepted by this user, or null after the last task of the
    // instance, which describir prints as ninguna.
    QOWMWebMethodsBeanInfoTarea segunda = wrapper.completarTareaAceptarSiguiente(
        primera.getIdentificadorTarea(), true, datos);
    System.out.println("Completada la tarea " + primera.getIdentificadorTarea()
        + "; siguiente aceptada: " + describir(segunda));

    QOWMWebMethodsListaIF instancias = wrapper.consultarListaInstProcesos(null, null, null, 10, 0);
    System.out.println("Instancias de proceso: " + instancias.getSize());
    for (int i = 0; i < instancias.getSize(); i++) {
      QOWMWebMethodsBeanInfoInstanciaProceso instancia =
          (QOWMWebMethodsBeanInfoInstanciaProceso) instancias.getElementAt(i);
      System.out.println("  " + instancia.getIdInstanciaProceso() + " " + instancia.getEstadoProceso());
    }

    int regla1 = wrapper.QOWECrearReglaPersistencia("ALTA_CLIENTE", "NAME", "Cliente", 30, "ana").getCodseqpers();
    // A null application and value are stored as a placeholder and read back as null.
    int regla2 = wrapper.QOWECrearReglaPersistencia("ALTA_CLIENTE", null, null, 15, "ana").getCodseqpers();
    System.out.println("Reglas creadas: " + regla1 + ", " + regla2);
    // NERROR 0 means the change was applied; a missing rule shows as a non-zero NERROR, not as an
    // exception.
    System.out.println("Modificada la regla " + regla1 + ": NERROR="
        + wrapper.QOWEModificarReglaPersistencia(regla1, "ALTA_CLIENTE", "NAME", "Cliente VIP", 60, "ana").getNerror());
    // The value filter matches a fragment, so 'VIP' finds the rule that now holds Cliente VIP but
    // not the one with a null value.
    imprimirReglas("Reglas con valor 'VIP'", wrapper.QOWERecuperarReglasPersistencia("ALTA_CLIENTE", "NAME", "VIP"));
    System.out.println("Borrada la regla " + regla2 + ": NERROR="
        + wrapper.QOWEBorrarReglaPersistencia(regla2).getNerror());
    // Null filters drop every condition, so rules left by earlier runs are listed too.
    imprimirReglas("Reglas tras el borrado", wrapper.QOWERecuperarReglasPersistencia(null, null, null));

    factoria.devolver(wrapper);
  }

  private static String describir(QOWMWebMethodsBeanInfoTarea tarea) {
    return tarea == null ? "ninguna" : tarea.getIdentificadorTarea() + " '" + tarea.getTipoTarea()
        + "' " + tarea.getEstadoTarea() + ", aceptada por " + tarea.getUsuarioAceptacion();
  }

  private static void imprimirReglas(String titulo, QOWEBeanPLSQLRulesRecover reglas) {
    System.out.println(titulo + ": " + reglas.getRulesNumber());
    for (int i = 0; i < reglas.getRulesNumber(); i++) {
      QOWEBeanRulesRecoverData regla = reglas.getRuleData(i);
      System.out.println("  " + regla.getCodSeqpers() + " " + regla.getDesNomnegpr() + " "
          + regla.getDesNomaplic() + " '" + regla.getDesVcampo() + "' " + regla.getQplDiaspers() + " días");
    }
  }
}
