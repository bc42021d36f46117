package qowm.thin.webmethods.neutro.wrapper.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import qowm.bpmapi.beans.QOWMCxFilters;
import qowm.bpmapi.beans.QOWMCxOrder;
import qowm.bpmapi.beans.QOWMCxTuplaInt;
import qowm.bpmapi.beans.QOWMCxTuplaString;
import qowm.bpmapi.beans.processes.QOWMCxModelInfo;
import qowm.bpmapi.beans.processes.QOWMCxModelList;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanCriterio;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanFiltro;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoModeloProceso;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanResultadoTarea;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Wrapper that forwards task and process queries to the BPM API and converts the
 * results for webMethods.
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {

  /**
   * When this is null, every method skips the API call without error. Consulting models then
   * returns null, and the release and reassign methods return null as their result list.
   */
  private QOWMBPMAPIInt instanciaAPI;
  private QOWMWebMethodsWrapperUtil utilidades = new QOWMWebMethodsWrapperUtil();

	/**
	 * Method consultarModelosProcesoUsuario Consulta los modelos de proceso de usuario incluyendo filtros de búsqueda
	 *
	 * @param criteriosOrden Lista de pares de valores para la ordenación de la consulta
	 * @param filtrosBusqueda Lista de pares de valores para la búsqueda de los modelos de proceso
	 * @return QOWMWebMethodsListaIF
	 */
	public QOWMWebMethodsListaIF consultarModelosProcesoUsuario(
			QOWMWebMethodsListaIF criteriosOrden,
			QOWMWebMethodsListaIF filtrosBusqueda)
								throws QOWMWebMethodsWrapperException {

    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de consultarModelosProcesoUsuario", 2);

    QOWMWebMethodsListaIF wrapperResult = null;
    QOWMWebMethodsBeanInfoModeloProceso beanInfoAux = null;
    QOWMCxModelList wmListaModelos = null;
    QOWMCxModelInfo wmModeloAux = null;

    // Generación de la entrada para el API...
    String nombreCampoTrad = null;
    QOWMCxFilters wmFiltros = null;
    int tamanhoListaFilt = 0;
    QOWMWebMethodsBeanFiltro auxBeanFiltro = null;

    // Si la lista de filtros de búsqueda es válida...
    if (filtrosBusqueda != null && (tamanhoListaFilt = filtrosBusqueda.getSize()) > 0) {
      // The filter container is sized to the number of incoming filters.
      wmFiltros = new QOWMCxFilters(tamanhoListaFilt);
      for (int i = 0; i < tamanhoListaFilt; i++) {
        auxBeanFiltro = new QOWMWebMethodsBeanFiltro();
        // Each element of the filter list must be a QOWMWebMethodsBeanFiltro, otherwise this cast
        // throws ClassCastException outside the API error handling.
        auxBeanFiltro = (QOWMWebMethodsBeanFiltro) filtrosBusqueda.getElementAt(i);
        // Traducir los campos y sus valores...
        nombreCampoTrad = utilidades.traducirNombreCampoNACARModelos(auxBeanFiltro.getNombre());
        // The translated field name serves as the filter key and also selects how the value and
        // the operator are translated. It must therefore be computed before the other two
        // arguments.
        wmFiltros.addFilter(nombreCampoTrad,
                            utilidades.traducirValorRangoFinitoProcesos(nombreCampoTrad, auxBeanFiltro.getValor()),
                            utilidades.traducirOperadorNACAR(auxBeanFiltro.getOperador(), nombreCampoTrad));
      }
    } else {
      escribirTraza("[Wrapper webMethods] Los filtros están vacios", 1);
    }

    QOWMCxOrder wmOrden = null;
    // Criterios de ordenación de la respuesta dados por un par nombre-valor:
    QOWMCxTuplaInt wmCriterio = null;
    String nombreCriterio = null;
    int valorCriterio = 0;
    int tamanhoListaCrit = 0;
    QOWMWebMethodsBeanCriterio auxBeanCriterio = null;

    if (criteriosOrden != null && (tamanhoListaCrit = criteriosOrden.getSize()) > 0) {
      // The order container is sized to the number of incoming criteria, one tuple per criterion.
      wmOrden = new QOWMCxOrder(tamanhoListaCrit);
      for (int i = 0; i < tamanhoListaCrit; i++) {
        // Each element must be a QOWMWebMethodsBeanCriterio. The field name is translated with the
        // same model mapping as the filters, so a sort field and a filter field share names.
        auxBeanCriterio = (QOWMWebMethodsBeanCriterio) criteriosOrden.getElementAt(i);
        nombreCriterio = utilidades.traducirNombreCampoNACARModelos(auxBeanCriterio.getNombre());
        // The criterion value is turned into the int that the API tuple expects for the sort
        // direction.
        valorCriterio = utilidades.traducirNombreCriterioNACAR(auxBeanCriterio.getValor());
        wmCriterio = new QOWMCxTuplaInt(nombreCriterio, valorCriterio);
        wmOrden.addSortCriteria(wmCriterio);
      }
    } else {
      escribirTraza("[Wrapper webMethods] Los criterios de orden están vacios", 1);
    }

    // Ejecución del API:
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        // The filter and order arguments are null when their input lists were null or empty, so
        // the API receives null rather than empty objects.
        wmListaModelos = instanciaAPI.queryProcessModelList(wmFiltros, wmOrden);
      } catch (QOWMFunctionalException functionalException) {
        // Se propaga el código de excepción y la descripción arrojada por el API
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '"
                      + functionalException.getExceptionCode() + "': '"
                      + functionalException.getExceptionDescription() + "'", 4, functionalException);
        // Functional errors keep the API's code and description and are marked with false.
        // Technical errors below are marked with true, so callers can tell the two apart.
        QOWMWebMethodsWrapperException wmwe =
            new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(),
            functionalException.getExceptionDescription(), false);
        throw wmwe;
      } catch (QOWMTechnicalException technicalException) {
        // Se propaga el código de excepción y la descripción arrojada por el API
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '"
                      + technicalException.getExceptionCode() + "': '"
                      + technicalException.getExceptionDescription() + "'", 4, technicalException);
        QOWMWebMethodsWrapperException wmwe =
              new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);
          throw wmwe;
      } catch (Throwable throwable) {
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción no controlada '"
                      + throwable.getClass().getName() + "'; mensaje: "
                      + throwable.getMessage() + "'", 4, throwable);
        // Any other Throwable, including Errors, is collapsed into code "-1" with the technical
        // flag set to false. The original cause survives only in the trace.
        QOWMWebMethodsWrapperException wmwe =
              new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);
          throw wmwe;
      }
    }

    // A null list from the API, or an absent API instance, leaves the result null instead of an
    // empty list.
    if (wmListaModelos != null) {
      escribirTraza("[Wrapper webMethods] El API ha devuelto datos", 1);
      // The loop is bounded by the model counter, not by the list size. The counter must not
      // exceed the number of elements in the list, or get(i) will throw.
      int longitud = wmListaModelos.getProcessModelCounter();
      wrapperResult = new QOWMWebMethodsLista();
      ArrayList listaModelos = wmListaModelos.getProcessModelList();
      for (int i = 0; i < longitud; i++) {
        wmModeloAux = (QOWMCxModelInfo) listaModelos.get(i);
        
        // Each model is traced before conversion, so the trace shows the raw API data even if
        // building the bean fails.
        trazarQOWMCxModelInfo(wmModeloAux);
        
        beanInfoAux = new QOWMWebMethodsBeanInfoModeloProceso();
        // No se traduce el valor del ID...
        beanInfoAux.setIdentificadorModeloProc(wmModeloAux.getModelID());
        beanInfoAux.setNombreModeloProceso(wmModeloAux.getModelName());
        beanInfoAux.setDescripcionModeloProceso(wmModeloAux.getModelDescription());
        beanInfoAux.setCategoriaModeloProceso(wmModeloAux.getCategory());
        beanInfoAux.setFechaCreacion(wmModeloAux.getCreatedDate());
        wrapperResult.addElement(beanInfoAux);
      }
    } else {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
    }

    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarModelosProcesoUsuario", 2);

    return wrapperResult;
  }

	/**
	 * Method liberarTareas Operación de liberación de tareas de usuario
	 *
	 * @param listaIdentificadoresTarea String[]
	 * @return QOWMWebMethodsListaIF
	 */
	public QOWMWebMethodsListaIF liberarTareas(String[] listaIdentificadoresTarea)
								throws QOWMWebMethodsWrapperException {

    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de liberarTareas", 2);

    // Es para trazar el contenido del parámetro...
    escribirTraza("[Wrapper webMethods] El parametro lista de tareas se recibe como: " + Arrays.toString(listaIdentificadoresTarea), 1);

    HashMap hmResultados = null;
    QOWMWebMethodsListaIF listaResultados = null;
    QOWMWebMethodsBeanResultadoTarea beanResultadoTarea = null;

    // Ejecución del API:
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        hmResultados = instanciaAPI.releaseTasks(listaIdentificadoresTarea);
      } catch (QOWMFunctionalException functionalException) {
        // Se propaga el código de excepción y la descripción arrojada por el API
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '"
                      + functionalException.getExceptionCode() + "': '"
                      + functionalException.getExceptionDescription() + "'", 4, functionalException);
        QOWMWebMethodsWrapperException wmwe =
            new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(),
            functionalException.getExceptionDescription(), false);
        throw wmwe;
      } catch (QOWMTechnicalException technicalException) {
        // Se propaga el código de excepción y la descripción arrojada por el API
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '"
                      + technicalException.getExceptionCode() + "': '"
                      + technicalException.getExceptionDescription() + "'", 4, technicalException);
        QOWMWebMethodsWrapperException wmwe =
              new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);
          throw wmwe;
      } catch (Throwable throwable) {
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción no controlada '"
                      + throwable.getClass().getName() + "'; mensaje: "
                      + throwable.getMessage() + "'", 4, throwable);
        QOWMWebMethodsWrapperException wmwe =
              new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);
          throw wmwe;
      }
    }

    // The flag only controls the final trace. It stays true when nothing was returned or every
    // code was "0".
    boolean success = true;
    // The result stays null when the API returns null or an empty map. When the map holds only "0"
    // codes, the method returns an empty list rather than null.
    if (hmResultados != null && hmResultados.size() > 0) {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente devolviendo datos.", 1);

      // Iterador sobre los valores del HashMap...
      Iterator claves = hmResultados.keySet().iterator();
      String auxClave = null;
      QOWMCxTuplaString auxValor = null;

      listaResultados = new QOWMWebMethodsLista();

      String auxCodigo = null;
      String auxDescripcion = null;

      while (claves.hasNext()) {
        auxClave = (String) claves.next();
        auxValor = (QOWMCxTuplaString) hmResultados.get(auxClave);
        // The code is trimmed before it is compared with "0", so a padded value such as " 0" still
        // counts as a task released without problems. The object name holds the code and the
        // object value holds the description.
        auxCodigo = auxValor.getObjectName().trim();
        // 0 significa que no hubo ningún problema con esa tarea...
        if (!"0".equals(auxCodigo)) {
          beanResultadoTarea = new QOWMWebMethodsBeanResultadoTarea();
          auxDescripcion = auxValor.getObjectValue();
          escribirTraza("[Wrapper webMethods] La tarea de identificador '" + auxClave
                        + "' no ha sido liberada. Código: '" + auxCodigo + "'; descripción: '"
                        + auxDescripcion + "'.", 3);
          beanResultadoTarea.setIdentificadorTarea(auxClave);
          beanResultadoTarea.setCodigo(auxCodigo);
          beanResultadoTarea.setDescripcion(auxDescripcion);
          listaResultados.addElement(beanResultadoTarea);
          success = false;
        }
      }
    }

    // This message is also written when the API did return entries, as long as every one of them
    // had code "0".
    if (success) {
        escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos, con lo que todas las tareas han sido liberadas", 1);
    }

    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de liberarTareas", 2);

    return listaResultados;
  }

  /**
   * Method liberarTareasNE Operación de liberación de tareas de un usuario no empleado (NE)
   *
   * @param codigoNoEmpleado String
   * @param listaIdentificadoresTarea String[]
   * @return QOWMWebMethodsListaIF
   */
  public QOWMWebMethodsListaIF liberarTareasNE(String codigoNoEmpleado, String[] listaIdentificadoresTarea) throws
    QOWMWebMethodsWrapperException {

    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de liberarTareas de un usuario no empleado", 2);

    HashMap hmResultados = null;
    QOWMWebMethodsListaIF listaResultados = null;
    QOWMWebMethodsBeanResultadoTarea beanResultadoTarea = null;

    // Ejecución del API:
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        // The non-employee code is passed to the API unchanged, together with the task
        // identifiers.
        hmResultados = instanciaAPI.releaseTasksNE(codigoNoEmpleado, listaIdentificadoresTarea);
      } catch (QOWMFunctionalException functionalException) {
        // Se propaga el código de excepción y la descripción arrojada por el API
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '"
                      + functionalException.getExceptionCode() + "': '"
                      + functionalException.getExceptionDescription() + "'", 4, functionalException);
        QOWMWebMethodsWrapperException wmwe =
            new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(),
            functionalException.getExceptionDescription(), false);
        throw wmwe;
      } catch (QOWMTechnicalException technicalException) {
        // Se propaga el código de excepción y la descripción arrojada por el API
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '"
                      + technicalException.getExceptionCode() + "': '"
                      + technicalException.getExceptionDescription() + "'", 4, technicalException);
        QOWMWebMethodsWrapperException wmwe =
              new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);
          throw wmwe;
      } catch (Throwable throwable) {
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción no controlada '"
                      + throwable.getClass().getName() + "'; mensaje: "
                      + throwable.getMessage() + "'", 4, throwable);
        QOWMWebMethodsWrapperException wmwe =
            new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);
        throw wmwe;
      }
    }

    boolean success = true;
    // The same rules as in liberarTareas apply. A null or empty map returns null, and only entries
    // whose trimmed code is not "0" are reported.
    if (hmResultados != null && hmResultados.size() > 0) {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente devolviendo datos.", 1);

      // Iterador sobre los valores del HashMap...
      Iterator claves = hmResultados.keySet().iterator();
      String auxClave = null;
      QOWMCxTuplaString auxValor = null;

      listaResultados = new QOWMWebMethodsLista();

      String auxCodigo = null;
      String auxDescripcion = null;

      while (claves.hasNext()) {
        auxClave = (String) claves.next();
        auxValor = (QOWMCxTuplaString) hmResultados.get(auxClave);
        // The code is trimmed before the "0" comparison, exactly as in liberarTareas.
        auxCodigo = auxValor.getObjectName().trim();
        // 0 significa que no hubo ningún problema con esa tarea...
        if (!"0".equals(auxCodigo)) {
          beanResultadoTarea = new QOWMWebMethodsBeanResultadoTarea();
          auxDescripcion = auxValor.getObjectValue();
          escribirTraza("[Wrapper webMethods] La tarea de identificador '" + auxClave
                        + "' no ha sido liberada. Código: '" + auxCodigo + "'; descripción: '"
                        + auxDescripcion + "'.", 3);
          beanResultadoTarea.setIdentificadorTarea(auxClave);
          beanResultadoTarea.setCodigo(auxCodigo);
          beanResultadoTarea.setDescripcion(auxDescripcion);
          listaResultados.addElement(beanResultadoTarea);
          success = false;
        }
      }
    }

    if (success) {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos, con lo que todas las tareas han sido liberadas", 1);
    }

    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de liberarTareas", 2);

    return listaResultados;
  }

  /**
   * Method reasignarTareas
   *
   * @param listaIdentificadoresTarea String[]
   * @param listaUsuariosRoles String[]
   * @return QOWMWebMethodsListaIF
   */
  public QOWMWebMethodsListaIF reasignarTareas(String[] listaIdentificadoresTarea, String[] listaUsuariosRoles)
    throws QOWMWebMethodsWrapperException {

    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de reasignarTareas", 2);

    HashMap hmResultados = null;
    QOWMWebMethodsListaIF listaResultados = null;
    QOWMWebMethodsBeanResultadoTarea beanResultadoTarea = null;

    // Ejecución del API:
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        hmResultados = instanciaAPI.reassignTasks(listaIdentificadoresTarea, listaUsuariosRoles);
      } catch (QOWMFunctionalException functionalException) {
        // Se propaga el código de excepción y la descripción arrojada por el API
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '"
                      + functionalException.getExceptionCode() + "': '"
                      + functionalException.getExceptionDescription() + "'", 4, functionalException);
        QOWMWebMethodsWrapperException wmwe =
            new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(),
            functionalException.getExceptionDescription(), false);
        throw wmwe;
      } catch (QOWMTechnicalException technicalException) {
        // Se propaga el código de excepción y la descripción arrojada por el API
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '"
                      + technicalException.getExceptionCode() + "': '"
                      + technicalException.getExceptionDescription() + "'", 4, technicalException);
        QOWMWebMethodsWrapperException wmwe =
              new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);
          throw wmwe;
      } catch (Throwable throwable) {
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción no controlada '"
                      + throwable.getClass().getName() + "'; mensaje: "
                      + throwable.getMessage() + "'", 4, throwable);
        QOWMWebMethodsWrapperException wmwe =
              new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);
          throw wmwe;
      }
    }

    // Here every returned entry counts as a task that was not reassigned. There is no "0" check
    // and no trim, so a non-empty map always produces one bean per entry.
    if (hmResultados != null && hmResultados.size() > 0) {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente devolviendo datos. Alguna tarea no ha sido reasignada.", 3);

      // Iterador sobre los valores del HashMap...
      Iterator claves = hmResultados.keySet().iterator();
      String auxClave = null;
      QOWMCxTuplaString auxValor = null;

      listaResultados = new QOWMWebMethodsLista();

      String auxCodigo = null;
      String auxDescripcion = null;

      while (claves.hasNext()) {
        beanResultadoTarea = new QOWMWebMethodsBeanResultadoTarea();
        auxClave = (String) claves.next();
        auxValor = (QOWMCxTuplaString) hmResultados.get(auxClave);
        // This code is not trimmed, unlike in the release methods, so it reaches the bean exactly
        // as the API returned it.
        auxCodigo = auxValor.getObjectName();
        auxDescripcion = auxValor.getObjectValue();
        escribirTraza("[Wrapper webMethods] La tarea con identificador '" + auxClave
                      + "' no ha sido reasignada. Código: '" + auxCodigo + "'; descripción: '"
                      + auxDescripcion + "'.", 3);
    		beanResultadoTarea.setIdentificadorTarea(auxClave);
    		beanResultadoTarea.setCodigo(auxCodigo);
    		beanResultadoTarea.setDescripcion(auxDescripcion);
        listaResultados.addElement(beanResultadoTarea);
      }
    } else {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos, con lo que todas las tareas han sido reasignadas.", 1);
    }

    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de reasignarTareas", 2);

    return listaResultados;
  }


}
