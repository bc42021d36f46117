package qowm.thin.webmethods.neutro.wrapper.impl;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import qowm.bpmapi.beans.QOWMCxFilters;
import qowm.bpmapi.beans.QOWMCxOrder;
import qowm.bpmapi.beans.QOWMCxTuplaInt;
import qowm.bpmapi.beans.processes.QOWMCxActivityCombInfo;
import qowm.bpmapi.beans.processes.QOWMCxProcessInfoExtended;
import qowm.bpmapi.beans.processes.QOWMCxProcessInfoShort;
import qowm.bpmapi.beans.tasks.QOWMCxCategory;
import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLError;
import qowm.thin.webmethods.neutro.beans.QOWMCxProcessActivityCombList;
import qowm.thin.webmethods.neutro.beans.QOWMCxProcessInstancesCombList;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanCriterio;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanDetallesInstanciaProcesoComb;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanFiltro;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoInstanciaProceso;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoInstanciaProcesoExtendido;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;
import qowm.thin.webmethods.neutro.utils.QOWEProceduresConst;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Implementación de la clase de acceso al API de webMethods
 *
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {

	private QOWMBPMAPIInt instanciaAPI;

	private QOWMWebMethodsWrapperUtil utilidades = new QOWMWebMethodsWrapperUtil();

	/**
	 * Función que se utiliza para hacer una petición de una lista de instancias de
	 * procesos, con filtros, criterios de orden y cantidad de resultados
	 * definidos.
	 *
	 * La función recibe en qué canal habrá que consultar, los campos que deben
	 * devolverse y la cantidad máxima de resultados, y devuelve la lista de
	 * instancias de procesos junto con el atributo que indica si hay más.
	 *
	 */
	public QOWMCxProcessInstancesCombList searchProcessInstancesComb(
			String channel,
	    	List customFields, 
	    	QOWMWebMethodsListaIF searchCriteria,
	    	QOWMWebMethodsListaIF sortCriteria, 
	    	int numResults)
	throws QOWMWebMethodsWrapperException {

		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de searchProcessInstancesComb",
				2);

		// *** Preparación de los filtros ***
		QOWMCxFilters wmFiltros = null;
		int tamanhoListaFilt = 0;
		QOWMWebMethodsBeanFiltro auxBeanFiltro = null;
		String nombreCampoTrad = null;
		// Se han de transformar a los formatos que se pasan a la BPM-API
		if (searchCriteria != null && (tamanhoListaFilt = searchCriteria.getSize()) > 0) {
			wmFiltros = new QOWMCxFilters(tamanhoListaFilt);
			for (int i = 0; i < tamanhoListaFilt; i++) {
				auxBeanFiltro = new QOWMWebMethodsBeanFiltro();
				auxBeanFiltro = (QOWMWebMethodsBeanFiltro) searchCriteria.getElementAt(i);
				escribirTraza(new StringBuffer("[Wrapper webMethods]").append(auxBeanFiltro.toString()).toString(),
						1);
				// Only ESTADO_PROCESO, matched without regard to case, goes through the
				// process-specific name translation; every other name is only reformatted.
				if ("ESTADO_PROCESO".equalsIgnoreCase(auxBeanFiltro.getNombre())) {
					nombreCampoTrad = utilidades
							.traducirNombreCampoNACARProcesos(auxBeanFiltro.getNombre());
				} else {
					nombreCampoTrad = utilidades.formatearNombreCampoNACAR(auxBeanFiltro.getNombre());
				}
				// The value and the operator are translated using the already translated field
				// name, so the name must be resolved first.
				wmFiltros.addFilter(nombreCampoTrad,
						utilidades.traducirValorRangoFinitoProcesos(nombreCampoTrad, auxBeanFiltro.getValor()),
						utilidades.traducirOperadorNACAR(auxBeanFiltro.getOperador(), nombreCampoTrad));
			}
		} else {
			escribirTraza("[Wrapper webMethods] Los filtros están vacios", 1);
		}

		// *** Preparación de los criterios de orden ***
		QOWMCxOrder wmOrden = null;
		QOWMCxTuplaInt wmCriterio = null;
		String nombreCriterio = null;
		int valorCriterio = 0;
		int tamanhoListaCrit = 0;
		QOWMWebMethodsBeanCriterio auxBeanCriterio = null;
		// Se han de transformar a los formatos que se pasan a la BPM-API
		if (sortCriteria != null && (tamanhoListaCrit = sortCriteria.getSize()) > 0) {
			wmOrden = new QOWMCxOrder(tamanhoListaCrit);
			for (int i = 0; i < tamanhoListaCrit; i++) {
				// Filters and sort criteria are built before the try block, so a failing cast or
				// translation here escapes as a runtime exception instead of a
				// QOWMWebMethodsWrapperException.
				auxBeanCriterio = (QOWMWebMethodsBeanCriterio) sortCriteria.getElementAt(i);
				if ("ESTADO_PROCESO".equalsIgnoreCase(auxBeanCriterio.getNombre())) {
					nombreCriterio = utilidades
							.traducirNombreCampoNACARProcesos(auxBeanCriterio.getNombre());
				} else {
					nombreCriterio = utilidades.formatearNombreCampoNACAR(auxBeanCriterio.getNombre());
				}
				// The sort direction comes in as the bean value and is turned into the integer
				// code the API expects.
				valorCriterio = utilidades.traducirNombreCriterioNACAR(auxBeanCriterio.getValor());
				wmCriterio = new QOWMCxTuplaInt(nombreCriterio, valorCriterio);
				wmOrden.addSortCriteria(wmCriterio);
			}
		} else {
			escribirTraza("[Wrapper webMethods] Los criterios de orden están vacios", 1);
		}

		// The catch-all below also covers the mapping of results, so a failure while converting an
		// entry becomes the generic "-1" error.
		try {
			// Se llama a la API
			escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
			// Both wmFiltros and wmOrden stay null when no criteria were given, and null is passed
			// to the API as is rather than as an empty object.
			qowm.bpmapi.beans.processes.QOWMCxProcessInstancesCombList resultado = instanciaAPI.searchProcessInstancesComb(channel, customFields, wmFiltros, wmOrden, numResults);

			QOWMCxProcessInstancesCombList resultadoWrapper = new QOWMCxProcessInstancesCombList();

			// Se recogen los datos
			QOWMCxProcessInfoShort wmProc = null;
			QOWMWebMethodsBeanInfoInstanciaProceso infoProc = null;
			// A null result yields an empty wrapper whose "more instances" flag is never set.
			if (resultado != null) {
				Iterator iter = resultado.getProcessInstancesInfo();
				while (iter.hasNext()) {
					wmProc = (QOWMCxProcessInfoShort) iter.next();
					// En función del tipo de objeto creado, se transforma a uno o a otro de los
					// nuestros
					if ((Object) wmProc instanceof qowm.bpmapi.beans.processes.QOWMCxProcessInfoExtended) {
						// Objeto extendido
						infoProc = new QOWMWebMethodsBeanInfoInstanciaProcesoExtendido();

						// The extended branch first copies the same process fields as the short
						// branch, then adds the current task.
						infoProc.setElementDatosNegocioProceso(wmProc.getCustomFields());

						int estadoProceso = wmProc.getProcessStatus();

						infoProc.setEstadoProceso(utilidades.traducirEstadoProcesoWebMethodsComb(estadoProceso));

						infoProc.setFechaUltModificacion(wmProc.getLastModificationDate());

						infoProc.setIdInstanciaProceso(wmProc.getInstanceID());

						infoProc.setImplementacion(wmProc.getImplementacion());

						// The current task is used without a null check; only its category is
						// checked.
						QOWMCxTaskInfo wmTareaAux = ((QOWMCxProcessInfoExtended) (Object) wmProc)
								.getCurrentTaskInfo();
						QOWMWebMethodsBeanInfoTarea beanInfoAux = new QOWMWebMethodsBeanInfoTarea();

						QOWMCxCategory categoriaBean = wmTareaAux.getTaskCategory();
						// The category is optional, so the task keeps no category when the API
						// gives none.
						if (categoriaBean != null) {
							beanInfoAux.setCategoriaTarea(categoriaBean.getCategory());
						}

						beanInfoAux.setElementDatosNegocioTarea(wmTareaAux.getTaskData());

						beanInfoAux.setEstadoTarea(
								utilidades.traducirEstadoTareaWebMethods(wmTareaAux.getTaskState()));

						beanInfoAux.setFechaCreacion(wmTareaAux.getTaskCreationDate());

						beanInfoAux.setFechaUltModificacion(wmTareaAux.getTaskLastModificationDate());

						beanInfoAux.setFechaVencimiento(wmTareaAux.getTaskExpirationDate());

						beanInfoAux.setIdentificadorTarea(wmTareaAux.getTaskID());

						beanInfoAux.setImplementacion(wmTareaAux.getTaskImplementation());

						beanInfoAux.setNombreInstanciaProceso(wmTareaAux.getProcessInstanceName());

						beanInfoAux.setNombreModeloProceso(wmTareaAux.getProcessModelName());

						beanInfoAux.setPrioridadTarea(
								utilidades.traducirPrioridadWebMethods(wmTareaAux.getTaskPriority()));

						beanInfoAux.setTipoTarea(wmTareaAux.getTaskType());

						beanInfoAux.setUsuarioAceptacion(wmTareaAux.getTaskAcceptedUser());

						beanInfoAux.setUsuariosAsignados(wmTareaAux.getTaskAssignedUserList());

						beanInfoAux.setUsuarioUltModificacion(wmTareaAux.getTaskLastModificationUser());

						((QOWMWebMethodsBeanInfoInstanciaProcesoExtendido) infoProc).setInfoTareaActual(beanInfoAux);

					} else {
						// Objeto corto
						infoProc = new QOWMWebMethodsBeanInfoInstanciaProceso();

						infoProc.setElementDatosNegocioProceso(wmProc.getCustomFields());

						int estadoProceso = wmProc.getProcessStatus();

						infoProc.setEstadoProceso(utilidades.traducirEstadoProcesoWebMethodsComb(estadoProceso));

						infoProc.setFechaUltModificacion(wmProc.getLastModificationDate());

						infoProc.setIdInstanciaProceso(wmProc.getInstanceID());

						infoProc.setImplementacion(wmProc.getImplementacion());
					}

					// Se añade al wrapper
					resultadoWrapper.addProcessInstanceInfo(infoProc);
				}

				// The flag is copied only once every entry has been added.
				resultadoWrapper.setAreThereMoreInstances(resultado.areThereMoreInstances()); // Se añade al wrapper
			}

			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente", 2);

			return resultadoWrapper;

		} catch (QOWMFunctionalException functionalException) {

			escribirTraza(new StringBuffer(
					"[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
							.append(functionalException.getExceptionCode()).append("': '")
							.append(functionalException.getExceptionDescription()).append("'").toString(),
					4);

			// Functional errors keep the API code and description and are flagged false in the
			// third argument.
			QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
					functionalException.getExceptionCode(),functionalException.getExceptionDescription(),false);
			throw wmwe;

		} catch (QOWMTechnicalException technicalException) {

			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
					.append(technicalException.getExceptionCode()).append("': '")
					.append(technicalException.getExceptionDescription()).append("'").toString(),
					4);

			// Technical errors are the only ones flagged true.
			QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
					technicalException.getExceptionCode(),technicalException.getExceptionDescription(),true);
			throw wmwe;

		} catch (Throwable throwable) {

			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
					.append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage())
					.append("'").toString(), 4);

			// Any other failure loses its original code and message; only its class name and
			// message reach the trace.
			QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1",
					"El API ha lanzado una excepción no controlada",false);
			throw wmwe;

		}

	}

	/**
	 * Función que hace una petición de la recuperación de las tareas de un
	 * proceso.
	 * Con esta función, se obtiene el listado de tareas de un proceso concreto.
	 *
	 */
	public QOWMCxProcessActivityCombList getProcessActivityComb(String processInstanceID)
			throws QOWMWebMethodsWrapperException {

		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de getProcessActivityComb",
				2);

		// The method returns null both when the API reports no data and when no API instance is
		// set.
		QOWMCxProcessActivityCombList wrapperResult = null;

		// Variables de datos que se devuelven de webMethods
		qowm.bpmapi.beans.processes.QOWMCxProcessActivityCombList wmListaDetalles = null;
		QOWMCxActivityCombInfo wmDetallesInfo = null;

		// Se recoge en nuestro wrapper
		QOWMWebMethodsBeanDetallesInstanciaProcesoComb beanInfoAux = null;

		// With no API instance the call is skipped without an error, unlike
		// searchProcessInstancesComb, where the call is made unguarded.
		if (instanciaAPI != null) {
			try {

				// 1) Se llama al API WebMethods
				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				wmListaDetalles = instanciaAPI.getProcessActivityComb(processInstanceID);

			} catch (QOWMFunctionalException functionalException) {

				// Here the caught exception is also handed to the trace along with the message.
				escribirTraza(new StringBuffer(
						"[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
								.append(functionalException.getExceptionCode()).append("': '")
								.append(functionalException.getExceptionDescription()).append("'").toString(),
						4, functionalException);

				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						functionalException.getExceptionCode(),functionalException.getExceptionDescription(),false);
				throw wmwe;
			} catch (QOWMTechnicalException technicalException) {

				escribirTraza(new StringBuffer(
						"[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
								.append(technicalException.getExceptionCode()).append("': '")
								.append(technicalException.getExceptionDescription()).append("'").toString(),
						4, technicalException);

				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						technicalException.getExceptionCode(),technicalException.getExceptionDescription(),true);
				throw wmwe;

			} catch (Throwable throwable) {

				escribirTraza(
						new StringBuffer(
								"[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
										.append(throwable.getClass().getName()).append("'; mensaje: ")
										.append(throwable.getMessage()).append("'").toString(),
						4, throwable);

				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1",
						"El API ha lanzado una excepción no controlada",false);
				throw wmwe;
			}
		}

		// 2) Procesamos los datos
		if (wmListaDetalles != null) {

			// Obtenemos los datos devueltos
			escribirTraza(new StringBuffer(
					"[Wrapper webMethods] El API ha devuelto datos; se ha devuelto información de ")
							.append(wmListaDetalles.getProcessActivitiesCombNumber()).append(" instancias de proceso")
							.toString(),
					1);

			wrapperResult = new QOWMCxProcessActivityCombList();
			List listaDetalles = wmListaDetalles.getProcessActivitiesCombList();
			// The list returned by the API is used without a null check; an empty list gives an
			// empty, non-null result.
			int longitud = listaDetalles.size();

			// Se recorre la lista de actividades devueltas
			for (int i = 0; i < longitud; i++) {
				wmDetallesInfo = (QOWMCxActivityCombInfo) listaDetalles.get(i);

				// Each activity is traced before it is copied into our bean.
				trazarQOWMCxActivityInfo(wmDetallesInfo);

				beanInfoAux = new QOWMWebMethodsBeanDetallesInstanciaProcesoComb();

				beanInfoAux.setCodEvento(wmDetallesInfo.getEventCode());
				beanInfoAux.setFechaEvento(wmDetallesInfo.getDateTime());
				beanInfoAux.setNombreTarea(wmDetallesInfo.getTaskName());
				beanInfoAux.setDescripcionEvento(wmDetallesInfo.getEventText());
				beanInfoAux.setUsuario(wmDetallesInfo.getUser());
				beanInfoAux.setNomAgrupacion(wmDetallesInfo.getNomAgrupacion());
				beanInfoAux.setUsuAgrupacion(wmDetallesInfo.getUsuAgrupacion());
				beanInfoAux.setCodProcCreado(wmDetallesInfo.getCodProcCreado());
				beanInfoAux.setEstadoTecnico(wmDetallesInfo.getProcessTechStatus());
				beanInfoAux.setEstadoFuncional(wmDetallesInfo.getProcessFuncStatus());
				beanInfoAux.setImplementacion(wmDetallesInfo.getProcessImplementation());
				beanInfoAux.setIdProcesoPadre(wmDetallesInfo.getParentChildProcessID());

				wrapperResult.addProcessActivityCombInfo(beanInfoAux);
			}
		} else {
			// No existen datos: se devuelve null
			escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos",
					1);
		}

		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarDetalleInstProceso",
				2);

		return wrapperResult;
	}


	/**
	 * Calls the BORRAR_REGLA_PERSISTENCIA procedure for the given codSeqPers, opening a new
	 * connection from configuration on each call. Errors reported by the procedure come back in
	 * the returned bean and are not thrown.
	 */
	public QOWEBeanPLSQLError QOWEBorrarReglaPersistencia(int codSeqPers)
			throws QOWMWebMethodsWrapperException {

		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de QOWEBorrarReglaPersistencia",
				2);

		QOWEBeanPLSQLError error = new QOWEBeanPLSQLError();

		escribirTraza(new StringBuffer("[Wrapper webMethods] Parámetros QOWEBorrarReglaPersistencia. codSeqPers : '")
				.append(codSeqPers).append("'").toString(), 2);


		// Obtenermos cadena de conexión
		String qowe_jdbcConnectionUrl = getParamenterConfiguracion("qowe_jdbcConnectionUrl");

		// Obtenermos los parámetros de conexión
		String qowe_user = getParamenterConfiguracion("qowe_user");
		String qowe_password = getParamenterConfiguracion("qowe_password");

		// The password is replaced by a fixed mask so it never reaches the trace.
		escribirTraza(new StringBuffer("[Wrapper webMethods] Configuración de la base de datos. qowe_jdbcConnectionUrl:'")
				.append(qowe_jdbcConnectionUrl).append("'")
				.append(" qowe_user:'").append(qowe_user).append("'")
				.append(" qowe_password:'").append("******").append("'")
				.toString(), 2);


		Connection conn = null;
		CallableStatement cs = null;
		try {

			escribirTraza("[Wrapper webMethods] Conectamos con la base de datos...", 2);

			// Nos conectamos con la base de datos
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			// Each call opens its own connection, which the finally block closes.
			conn = DriverManager.getConnection(qowe_jdbcConnectionUrl, qowe_user, qowe_password);

			// Preparamos el procedimiento
			cs = conn.prepareCall(QOWEProceduresConst.BORRAR_REGLA_PERSISTENCIA);

			// Parámetros del procedimiento
			cs.setInt("COD_SEQPERS", codSeqPers);

			// Parámetros de retorno
			cs.registerOutParameter("NERROR", java.sql.Types.VARCHAR);
			// Both output values are registered as VARCHAR and read back as strings, including the
			// error number.
			cs.registerOutParameter("SERROR", java.sql.Types.VARCHAR);

			// Ejecutamos el procedimiento
			escribirTraza("[Wrapper webMethods] Ejecutamos el procedimiento 'BORRAR_REGLA_PERSISTENCIA'", 2);
			cs.execute();

			// Recuperación de la respuesta
			escribirTraza("[Wrapper webMethods] Recuperamos la respuesta de ejecución del procedimiento", 2);
			// The caller must inspect NERROR and SERROR to know whether the deletion succeeded,
			// since the procedure reporting an error does not lead to an exception.
			error.setNerror(cs.getString("NERROR"));
			error.setSerror(cs.getString("SERROR"));

			escribirTraza(new StringBuffer("[Wrapper webMethods] Recuperamos la respuesta de error " +
					"de la ejecución del procedimiento. nERROR:'")
					.append(error.getNerror()).append("'")
					.append(" sError:'").append(error.getSerror()).append("'")
					.toString(), 2);

		} catch (Exception e) {
			escribirTraza(new StringBuffer("Error en la ejecución del procedimiento 'BORRAR_REGLA_PERSISTENCIA'. Ex")
					.append(e).toString(), 4);
			// Loading the driver, connecting, preparing and running the call all end up here as
			// the same "-1" error, flagged false, with the cause kept only in the trace.
			throw new QOWMWebMethodsWrapperException("-1","Error en la ejecución del procedimiento 'BORRAR_REGLA_PERSISTENCIA'",false);

		} finally {

			// conn is still null if loading the driver or connecting failed, so there is nothing
			// to close.
			if (conn!=null){
				try {
					conn.close();
				} catch (SQLException e) {
					// Se ignora el error al cerrar la conexión
				}
			}
		}

		escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente", 2);

		return error;

	}
}
