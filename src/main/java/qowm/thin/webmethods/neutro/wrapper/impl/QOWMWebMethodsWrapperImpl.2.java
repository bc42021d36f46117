package qowm.thin.webmethods.neutro.wrapper.impl;
import java.util.HashMap;

import org.w3c.dom.Element;
import qowm.bpmapi.beans.processes.QOWMCxStartProcessResult;
import qowm.bpmapi.beans.tasks.QOWMCxCategory;
import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Wrapper over the webMethods BPM API: starts processes and completes tasks,
 * with trace logging and mapping of the API exceptions.
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {

  /**
   * Atributo con la instancia al API webMethods.
   */
  private QOWMBPMAPIInt instanciaAPI;

  /**
   * Translates the webMethods task state and priority into wrapper values. Every other task field
   * is copied as is.
   */
  private QOWMWebMethodsWrapperUtil utilidades = new QOWMWebMethodsWrapperUtil();

  /**
   * Starts a process instance and accepts its first task. Returns null, without error, when no API
   * instance is set or the API returns no result. Otherwise it returns a map with the instance id
   * under "INFORMACION_INST_PROCESO" and the task bean under "INFORMACION_TAREA". Any API failure
   * is rethrown as QOWMWebMethodsWrapperException.
   */
  public HashMap arrancarInstanciaProcesoAceptarPrimeraTarea(
      String uuaa,
      String arqCanal,
      String nombreModeloProceso,
      String nombreInstanciaProceso,
      boolean devolverIdentificadorInstanciaProceso,
      Element datosNegocioProceso,
      boolean devolverInformacionTarea,
      String tipoTarea,
      Integer numeroReintentos,
      Long intervaloReintentos
  ) throws QOWMWebMethodsWrapperException {
    // Each parameter is traced at level 1 before the call. StringBuffer.append writes "null" for
    // null arguments, so tracing never fails on missing values.
    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de arrancarInstanciaProcesoAceptarPrimeraTarea", 2);

    escribirTraza(new StringBuffer("uuaa: ").append(uuaa).toString(), 1);
    escribirTraza(new StringBuffer("arqCanal: ").append(arqCanal).toString(), 1);
    escribirTraza(new StringBuffer("nombreModeloProceso: ").append(nombreModeloProceso).toString(), 1);
    escribirTraza(new StringBuffer("nombreInstanciaProceso: ").append(nombreInstanciaProceso).toString(), 1);
    escribirTraza(new StringBuffer("datosNegocioProceso: ").append(datosNegocioProceso).toString(), 1);
    escribirTraza(new StringBuffer("taskType: ").append(tipoTarea).toString(), 1);

    QOWMCxStartProcessResult wmStartProcResult = null;

    QOWMWebMethodsBeanInfoTarea beanInfoTarea = null;

    HashMap hmResultado = null;

    // With no API instance the call is skipped, wmStartProcResult stays null and the method
    // returns null instead of raising an error.
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);

        // The overload depends on which optional values are present. With uuaa but no tipoTarea,
        // the short form is used and numeroReintentos and intervaloReintentos are not sent.
        if (uuaa != null && tipoTarea == null) {
          wmStartProcResult =
          instanciaAPI.startProcessInstanceAndFirstAccepted(
            uuaa,
            nombreModeloProceso,
            datosNegocioProceso,
            nombreInstanciaProceso,
            devolverIdentificadorInstanciaProceso,
            devolverInformacionTarea,
            arqCanal
          );
        } else if (uuaa != null && tipoTarea != null) {
          // Only this branch passes tipoTarea and the retry values. It needs both uuaa and
          // tipoTarea to be non-null.
          wmStartProcResult =
          instanciaAPI.startProcessInstanceAndFirstAccepted(
            uuaa,
            nombreModeloProceso,
            datosNegocioProceso,
            nombreInstanciaProceso,
            devolverIdentificadorInstanciaProceso,
            devolverInformacionTarea,
            arqCanal,
            tipoTarea,
            numeroReintentos,
            intervaloReintentos
          );
        } else {
          // When uuaa is null, arqCanal, tipoTarea and the retry values are all ignored, even if
          // they are set.
          wmStartProcResult =
          instanciaAPI.startProcessInstanceAndFirstAccepted(
            nombreModeloProceso,
            datosNegocioProceso,
            nombreInstanciaProceso,
            devolverIdentificadorInstanciaProceso,
            devolverInformacionTarea
          );
        }

      } catch (QOWMFunctionalException functionalException) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
          .append(functionalException.getExceptionCode()).append("': '").append(functionalException.getExceptionDescription()).append("'").toString(),
          4,
          functionalException
        );

        // Functional errors keep the API code and description and pass false as the third
        // constructor argument.
        QOWMWebMethodsWrapperException wmwe =
        new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);

        throw wmwe;

      } catch (QOWMTechnicalException technicalException) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
          .append(technicalException.getExceptionCode()).append("': '").append(technicalException.getExceptionDescription()).append("'").toString(),
          4,
          technicalException
        );

        // Technical errors are the only case that passes true as the third constructor argument.
        // Callers can use this to tell them apart from functional errors.
        QOWMWebMethodsWrapperException wmwe =
          new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);

        throw wmwe;

      } catch (Throwable throwable) {
        // Catches everything else, including runtime exceptions and Errors. It must come after the
        // two specific catches, or they would be unreachable. getMessage() may be null and is then
        // traced as "null".
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
          .append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage()).append("'").toString(),
          4,
          throwable
        );

        // Unexpected failures all map to code "-1" with a fixed description. The original
        // throwable is not attached and appears only in the trace above.
        QOWMWebMethodsWrapperException wmwe =
          new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);

        throw wmwe;
      }
    }

    // A null result is not an error. The method logs it and returns null.
    if (wmStartProcResult != null) {
      escribirTraza("[Wrapper webMethods] El API ha devuelto datos", 1);
      String idInstProceso = wmStartProcResult.getInstanceID();
      QOWMCxTaskInfo wmTaskInfo = wmStartProcResult.getTaskInfo();

      /**
       * Traza QOWMCxTaskInfo
       */
      trazarQOWMCxTaskInfo(wmTaskInfo);

      /**
       * BEAN DATOS TAREA
       */
      beanInfoTarea = new QOWMWebMethodsBeanInfoTarea();

      QOWMCxCategory categoriaBean = wmTaskInfo.getTaskCategory();

      // Category is optional. When the API gives none, the bean's category is left at its default.
      if (categoriaBean != null) {
        beanInfoTarea.setCategoriaTarea(categoriaBean.getCategory());
      }

      beanInfoTarea.setElementDatosNegocioTarea(wmTaskInfo.getTaskData());
      // State and priority pass through the utility translation. The other setters copy the API
      // values unchanged.
      beanInfoTarea.setEstadoTarea(utilidades.traducirEstadoTareaWebMethods(wmTaskInfo.getTaskState()));
      beanInfoTarea.setFechaCreacion(wmTaskInfo.getTaskCreationDate());
      beanInfoTarea.setFechaUltModificacion(wmTaskInfo.getTaskLastModificationDate());
      beanInfoTarea.setFechaVencimiento(wmTaskInfo.getTaskExpirationDate());
      beanInfoTarea.setIdentificadorTarea(wmTaskInfo.getTaskID());
      beanInfoTarea.setImplementacion(wmTaskInfo.getTaskImplementation());
      beanInfoTarea.setNombreInstanciaProceso(wmTaskInfo.getProcessInstanceName());
      beanInfoTarea.setNombreModeloProceso(wmTaskInfo.getProcessModelName());
      beanInfoTarea.setPrioridadTarea(utilidades.traducirPrioridadWebMethods(wmTaskInfo.getTaskPriority()));
      beanInfoTarea.setTipoTarea(wmTaskInfo.getTaskType());
      beanInfoTarea.setUsuarioAceptacion(wmTaskInfo.getTaskAcceptedUser());
      beanInfoTarea.setUsuariosAsignados(wmTaskInfo.getTaskAssignedUserList());
      beanInfoTarea.setUsuarioUltModificacion(wmTaskInfo.getTaskLastModificationUser());

      /**
       * HASHMAP RETORNO
       */
      hmResultado = new HashMap();
      // Callers read the result by these two keys, so renaming either one breaks every consumer of
      // the map.
      hmResultado.put("INFORMACION_INST_PROCESO", idInstProceso);
      hmResultado.put("INFORMACION_TAREA", beanInfoTarea);

    } else {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
    }

    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de arrancarInstProceso", 2);

    return hmResultado;
  }

  /**
   * Completes a task without returning data. If no API instance is set, nothing is called and the
   * method returns normally. API errors are mapped the same way as in
   * arrancarInstanciaProcesoAceptarPrimeraTarea.
   */
  public void completarTarea(
      String identificadorTarea,
      Element datosNegocioTarea
      )
  throws QOWMWebMethodsWrapperException {
    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de completarTareas", 2);

    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        instanciaAPI.completeTask(identificadorTarea, datosNegocioTarea);
      } catch (QOWMFunctionalException functionalException) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
          .append(functionalException.getExceptionCode()).append("': '").append(functionalException.getExceptionDescription()).append("'").toString(),
          4,
          functionalException
        );

        QOWMWebMethodsWrapperException wmwe =
        new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);

        throw wmwe;

      } catch (QOWMTechnicalException technicalException) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
          .append(technicalException.getExceptionCode()).append("': '").append(technicalException.getExceptionDescription()).append("'").toString(),
          4,
          technicalException
        );

        QOWMWebMethodsWrapperException wmwe =
          new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);

        throw wmwe;

      } catch (Throwable throwable) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
          .append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage()).append("'").toString(),
          4,
          throwable
        );

        QOWMWebMethodsWrapperException wmwe =
          new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);

        throw wmwe;
      }
    }
  }

  /**
   * Same as completarTarea, but codigoNoEmpleado is forwarded to completeTaskNE as its first
   * argument.
   */
  public void completarTareaNE(
      String codigoNoEmpleado,
      String identificadorTarea,
      Element datosNegocioTarea
      )
  throws QOWMWebMethodsWrapperException {
    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de completarTareaNE", 2);

    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        // Argument order is codigoNoEmpleado, identificadorTarea, datosNegocioTarea. Swapping the
        // two strings would compile but target the wrong task.
        instanciaAPI.completeTaskNE(codigoNoEmpleado, identificadorTarea, datosNegocioTarea);
      } catch (QOWMFunctionalException functionalException) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
          .append(functionalException.getExceptionCode()).append("': '").append(functionalException.getExceptionDescription()).append("'").toString(),
          4,
          functionalException
        );

        QOWMWebMethodsWrapperException wmwe =
        new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);

        throw wmwe;

      } catch (QOWMTechnicalException technicalException) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
          .append(technicalException.getExceptionCode()).append("': '").append(technicalException.getExceptionDescription()).append("'").toString(),
          4,
          technicalException
        );

        QOWMWebMethodsWrapperException wmwe =
          new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);

        throw wmwe;

      } catch (Throwable throwable) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
          .append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage()).append("'").toString(),
          4,
          throwable
        );

        QOWMWebMethodsWrapperException wmwe =
          new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);

        throw wmwe;
      }
    }

    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de completarTareaNE", 2);
  }

  /**
   * Convenience overload that calls the full form with a null arqCanal.
   */
  public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
      String identificadorTarea,
      boolean devolverInformacionTarea,
      Element datosNegocioTarea
      )
  throws QOWMWebMethodsWrapperException {
    // Passing null here selects the four-argument overload, because arqCanal is typed String
    // before datosNegocioTarea.
    return completarTareaAceptarSiguiente(identificadorTarea, devolverInformacionTarea, null, datosNegocioTarea);
  }

  public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
      String identificadorTarea,
      boolean devolverInformacionTarea,
      String arqCanal,
      Element datosNegocioTarea
      )
  throws QOWMWebMethodsWrapperException {
    // Delegates to the seven-argument form with tipoTarea, numeroReintentos and
    // intervaloReintentos all null.
    return completarTareaAceptarSiguiente(
      identificadorTarea,
      devolverInformacionTarea,
      arqCanal,
      datosNegocioTarea,
      null, /** <-- tipoTarea */
      null, /** <-- numeroReintentos */
      null  /** <-- intervaloReintentos */
    );
  }

  /**
   * Completes a task and accepts the next one. Returns null when no API instance is set or the API
   * returns no task. Otherwise it returns a bean built from the returned task info.
   */
  public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
      String identificadorTarea,
      boolean devolverInformacionTarea,
      String arqCanal,
      Element datosNegocioTarea,
      String tipoTarea,
      Integer numeroReintentos,
      Long intervaloReintentos
      )
  throws QOWMWebMethodsWrapperException {
    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de completarTareaAceptarSiguiente", 2);

    QOWMWebMethodsBeanInfoTarea wrapperResult = null;
    QOWMCxTaskInfo apiResult = null;

    // Without an API instance, apiResult stays null and the method returns null.
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        apiResult = instanciaAPI.completeTaskAndNextAccepted(identificadorTarea, datosNegocioTarea, devolverInformacionTarea, arqCanal);
      } catch (QOWMFunctionalException functionalException) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
          .append(functionalException.getExceptionCode()).append("': '").append(functionalException.getExceptionDescription()).append("'").toString(),
          4,
          functionalException
        );

        QOWMWebMethodsWrapperException wmwe =
        new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);

        throw wmwe;

      } catch (QOWMTechnicalException technicalException) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
          .append(technicalException.getExceptionCode()).append("': '").append(technicalException.getExceptionDescription()).append("'").toString(),
          4,
          technicalException
        );

        QOWMWebMethodsWrapperException wmwe =
          new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);

        throw wmwe;

      } catch (Throwable throwable) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
          .append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage()).append("'").toString(),
          4,
          throwable
        );

        QOWMWebMethodsWrapperException wmwe =
          new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);

        throw wmwe;
      }
    }

    // This mapping matches the one in arrancarInstanciaProcesoAceptarPrimeraTarea and
    // completarTareaAceptarSiguienteNE. A change to one copy should be made in all three.
    if (apiResult != null) {

      escribirTraza("[Wrapper webMethods] El API ha devuelto datos", 1);

      /**
       * Traza QOWMCxTaskInfo
       */
      trazarQOWMCxTaskInfo(apiResult);

      /**
       * Proceso de datos API -> Wrapper
       * BEAN DATOS TAREA
       */
      wrapperResult = new QOWMWebMethodsBeanInfoTarea();

      QOWMCxCategory categoriaBean = apiResult.getTaskCategory();

      // A missing category leaves the bean's category unset rather than failing.
      if (categoriaBean != null) {
        wrapperResult.setCategoriaTarea(categoriaBean.getCategory());
      }

      wrapperResult.setElementDatosNegocioTarea(apiResult.getTaskData());
      wrapperResult.setEstadoTarea(utilidades.traducirEstadoTareaWebMethods(apiResult.getTaskState()));
      wrapperResult.setFechaCreacion(apiResult.getTaskCreationDate());
      wrapperResult.setFechaUltModificacion(apiResult.getTaskLastModificationDate());
      wrapperResult.setFechaVencimiento(apiResult.getTaskExpirationDate());
      wrapperResult.setIdentificadorTarea(apiResult.getTaskID());
      wrapperResult.setImplementacion(apiResult.getTaskImplementation());
      wrapperResult.setNombreInstanciaProceso(apiResult.getProcessInstanceName());
      wrapperResult.setNombreModeloProceso(apiResult.getProcessModelName());
      wrapperResult.setPrioridadTarea(utilidades.traducirPrioridadWebMethods(apiResult.getTaskPriority()));
      wrapperResult.setTipoTarea(apiResult.getTaskType());
      wrapperResult.setUsuarioAceptacion(apiResult.getTaskAcceptedUser());
      wrapperResult.setUsuariosAsignados(apiResult.getTaskAssignedUserList());
      wrapperResult.setUsuarioUltModificacion(apiResult.getTaskLastModificationUser());

    } else {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
    }

    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de completarTareaAceptarSiguiente", 2);

    return wrapperResult;
  }

  /**
   * Variant of completarTareaAceptarSiguiente that also forwards codigoNoEmpleado. It takes no
   * task type or retry parameters.
   */
  public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguienteNE(
      String codigoNoEmpleado,
      String identificadorTarea,
      boolean devolverInformacionTarea,
      String arqCanal,
      Element datosNegocioTarea
      )
  throws QOWMWebMethodsWrapperException {
    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de completarTareaAceptarSiguienteNE", 2);

    QOWMWebMethodsBeanInfoTarea wrapperResult = null;
    QOWMCxTaskInfo apiResult = null;

    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        // codigoNoEmpleado goes first, then identificadorTarea, matching the order used by
        // completeTaskNE.
        apiResult = instanciaAPI.completeTaskAndNextAcceptedNE(codigoNoEmpleado, identificadorTarea, datosNegocioTarea, devolverInformacionTarea, arqCanal);
      } catch (QOWMFunctionalException functionalException) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
          .append(functionalException.getExceptionCode()).append("': '").append(functionalException.getExceptionDescription()).append("'").toString(),
          4,
          functionalException
        );

        QOWMWebMethodsWrapperException wmwe =
        new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);

        throw wmwe;

      } catch (QOWMTechnicalException technicalException) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
          .append(technicalException.getExceptionCode()).append("': '").append(technicalException.getExceptionDescription()).append("'").toString(),
          4,
          technicalException
        );

        QOWMWebMethodsWrapperException wmwe =
          new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);

        throw wmwe;

      } catch (Throwable throwable) {
        escribirTraza(
          new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
          .append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage()).append("'").toString(),
          4,
          throwable
        );

        QOWMWebMethodsWrapperException wmwe =
          new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);

        throw wmwe;
      }
    }

    // Same null handling as the other variants: a null result from the API is logged and returned
    // as null.
    if (apiResult != null) {

      escribirTraza("[Wrapper webMethods] El API ha devuelto datos", 1);

      /**
       * Traza QOWMCxTaskInfo
       */
      trazarQOWMCxTaskInfo(apiResult);

      /**
       * Proceso de datos API -> Wrapper
       * BEAN DATOS TAREA
       */
      wrapperResult = new QOWMWebMethodsBeanInfoTarea();

      QOWMCxCategory categoriaBean = apiResult.getTaskCategory();

      if (categoriaBean != null) {
        wrapperResult.setCategoriaTarea(categoriaBean.getCategory());
      }

      wrapperResult.setElementDatosNegocioTarea(apiResult.getTaskData());
      wrapperResult.setEstadoTarea(utilidades.traducirEstadoTareaWebMethods(apiResult.getTaskState()));
      wrapperResult.setFechaCreacion(apiResult.getTaskCreationDate());
      wrapperResult.setFechaUltModificacion(apiResult.getTaskLastModificationDate());
      wrapperResult.setFechaVencimiento(apiResult.getTaskExpirationDate());
      wrapperResult.setIdentificadorTarea(apiResult.getTaskID());
      wrapperResult.setImplementacion(apiResult.getTaskImplementation());
      wrapperResult.setNombreInstanciaProceso(apiResult.getProcessInstanceName());
      wrapperResult.setNombreModeloProceso(apiResult.getProcessModelName());
      wrapperResult.setPrioridadTarea(utilidades.traducirPrioridadWebMethods(apiResult.getTaskPriority()));
      wrapperResult.setTipoTarea(apiResult.getTaskType());
      wrapperResult.setUsuarioAceptacion(apiResult.getTaskAcceptedUser());
      wrapperResult.setUsuariosAsignados(apiResult.getTaskAssignedUserList());
      wrapperResult.setUsuarioUltModificacion(apiResult.getTaskLastModificationUser());

    } else {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
    }

    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de completarTareaAceptarSiguienteNE", 2);

    return wrapperResult;
  }

}
