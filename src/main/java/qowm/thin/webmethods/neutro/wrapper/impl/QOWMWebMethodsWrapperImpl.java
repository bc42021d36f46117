package qowm.thin.webmethods.neutro.wrapper.impl;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import org.w3c.dom.Element;
import qowm.bpmapi.beans.QOWMCxFilters;
import qowm.bpmapi.beans.QOWMCxOrder;
import qowm.bpmapi.beans.QOWMCxRetriesConfig;
import qowm.bpmapi.beans.QOWMCxTraceInfo;
import qowm.bpmapi.beans.QOWMCxTuplaInt;
import qowm.bpmapi.beans.QOWMCxTuplaString;
import qowm.bpmapi.beans.processes.QOWMCxActivityCombInfo;
import qowm.bpmapi.beans.processes.QOWMCxActivityInfo;
import qowm.bpmapi.beans.processes.QOWMCxModelInfo;
import qowm.bpmapi.beans.processes.QOWMCxModelList;
import qowm.bpmapi.beans.processes.QOWMCxProcessActivityList;
import qowm.bpmapi.beans.processes.QOWMCxProcessInfoExtended;
import qowm.bpmapi.beans.processes.QOWMCxProcessInfoShort;
import qowm.bpmapi.beans.processes.QOWMCxProcessInstancesList;
import qowm.bpmapi.beans.processes.QOWMCxStartProcessDataResult;
import qowm.bpmapi.beans.processes.QOWMCxStartProcessResult;
import qowm.bpmapi.beans.tasks.QOWMCxCategory;
import qowm.bpmapi.beans.tasks.QOWMCxLessLoadedIndentity;
import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;
import qowm.bpmapi.beans.tasks.QOWMCxTaskList;
import qowm.bpmapi.beans.tasks.QOWMCxTaskReasignmentResult;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.factories.QOWMBPMAPIFactory;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.dirapi.DirectoryAPI;
import qowm.dirapi.DirectoryAPIFactory;
import qowm.dirapi.DirectoryAPIFunctionalException;
import qowm.dirapi.DirectoryAPITechnicalException;
import qowm.dirapi.InitializationException;
import qowm.dirapi.TraceInfo;
import qowm.dirapi.beans.Unit;
import qowm.dirapi.beans.User;
import qowm.dirapi.beans.UserDirData;
import qowm.dirapi.beans.UserUnit;
import qowm.dirapi.beans.UserUnitRel;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLError;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLModifyData;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLRulesRecover;
import qowm.thin.webmethods.neutro.beans.QOWEBeanRulesRecoverData;
import qowm.thin.webmethods.neutro.beans.QOWMCxDeltaTime;
import qowm.thin.webmethods.neutro.beans.QOWMCxNonIndexedTaskData;
import qowm.thin.webmethods.neutro.beans.QOWMCxProcessActivityCombList;
import qowm.thin.webmethods.neutro.beans.QOWMCxProcessInstancesCombList;
import qowm.thin.webmethods.neutro.beans.QOWMCxSuspensionPeriod;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanCriterio;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanDatosReasignacionGlobal;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanDetallesInstanciaProceso;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanDetallesInstanciaProcesoComb;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanFiltro;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanGrupo;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanGrupoUsuario;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoInstanciaProceso;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoInstanciaProcesoExtendido;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoModeloProceso;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInformacionUsuario;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanReintentos;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanRelUsuarioGrupo;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanResultadoTarea;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanUsuario;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;
import qowm.thin.webmethods.neutro.utils.QOWEProceduresConst;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsProveedorTrazas;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Keeps no per-call state, only the two clients, the trace sink, and the user, token and
 * configuration needed to build them. One instance therefore serves any number of calls for one
 * user and session. Changes made through cambiarUsuario, setUsuario, setTokenSesion or
 * setConfiguracionAPI after iniciar are pushed to the live process client at once.
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {

	/**
	 * Translation helper used by every conversion in both directions. Outgoing field names,
	 * operators, filter values, sort directions and filter types go through it, and so do incoming
	 * task states, process states and priorities.
	 */
	private QOWMWebMethodsWrapperUtil utilidades = new QOWMWebMethodsWrapperUtil();
	/**
	 * Optional trace sink. When it is null, both escribirTraza overloads drop their message
	 * without error. It is handed to the process client only inside iniciar, so it must be set
	 * before that call for the client's own logging to use it as well.
	 */
	private QOWMWebMethodsProveedorTrazas trazaProxy;
	/**
	 * Process and task client. It is null until iniciar creates it and null again after liberar.
	 * Most process and task methods test it and, when it is null, skip the client call and fall
	 * into their "no data" branch, returning null without throwing.
	 */
	private QOWMBPMAPIInt instanciaAPI;
	/**
	 * Directory client used by the group, user-group relation and user-property methods. It is
	 * created in the second half of iniciar and is guarded independently of instanciaAPI, so one
	 * client can exist while the other does not.
	 */
	private DirectoryAPI instanciaAPIUsuarios;

	/**
	 * Delegates to the three-argument overload with a null arqCanal, so the client receives no
	 * channel for this acceptance.
	 */
	@Override
	public QOWMWebMethodsBeanInfoTarea aceptarTarea(
			String identificadorTarea, 
			boolean devolverInformacionTarea)
			throws QOWMWebMethodsWrapperException {
		
		return this.aceptarTarea(
				identificadorTarea,
				devolverInformacionTarea,
				null);
	}
	
	/**
	 * Accepts a task through acceptTask and, when the client sends task data back, converts it
	 * into a QOWMWebMethodsBeanInfoTarea. The result is null when instanciaAPI is null or when the
	 * client returns null; failures arrive only as QOWMWebMethodsWrapperException.
	 */
	@Override
	public QOWMWebMethodsBeanInfoTarea aceptarTarea(
			String identificadorTarea, 
			boolean devolverInformacionTarea,
			String arqCanal)
			throws QOWMWebMethodsWrapperException 
	{		
		// Level 2 is used here for method entry and exit, level 1 for step detail, level 3 for
		// per-task rejections and level 4 for failures; the provider receives these integers
		// unchanged.
		this.escribirTraza(
				"[Wrapper webMethods]Se comienza la ejecución de aceptarTarea.", 
				2);
		
		// variables auxiliares
		QOWMWebMethodsBeanInfoTarea wrapperResult = null;
		// Stays null if the client is absent, which is how an uninitialised wrapper ends up
		// returning null instead of throwing.
		QOWMCxTaskInfo apiResult = null;

		// intentar invocar al API
		if (this.instanciaAPI != null) 
		{
			// Only the client call is inside this try. Runtime errors raised later by the
			// conversion code are therefore not turned into wrapper exceptions and reach the
			// caller as they are.
			try {
				this.escribirTraza(
						"[Wrapper webMethods] Ejecución del API", 
						1);
				
				// The three arguments are passed in this method's own order; a null arqCanal from
				// the two-argument overload reaches the client unchanged.
				apiResult = this.instanciaAPI.acceptTask(
						identificadorTarea, 
						devolverInformacionTarea,
						arqCanal);
			} 
			catch (QOWMFunctionalException functionalException) 
			{
				// Functional failures keep the client's code and description and use false as the
				// third constructor argument. The technical branch below uses true, which is the
				// only field that lets callers tell the two kinds apart.
				this.escribirTraza(
						new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
						.append(functionalException.getExceptionCode())
						.append("': '")
						.append(functionalException.getExceptionDescription())
						.append("'")
						.toString(),
						4, 
						functionalException);
				
				// The client's exception is not attached as a cause; its stack trace survives only
				// in the trace written just above.
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException
						.getExceptionCode(), functionalException
						.getExceptionDescription(), false);
				throw wmwe;
			} 
			catch (QOWMTechnicalException technicalException) 
			{
				// The technical failure is traced with its full stack trace through the
				// three-argument escribirTraza before it is rewrapped.
				this.escribirTraza(
						new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
						.append(technicalException.getExceptionCode())
						.append("': '")
						.append(technicalException.getExceptionDescription())
						.append("'")
						.toString(),
						4, 
						technicalException);
				
				// Same code and description as the client's exception, but flagged with true.
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException
						.getExceptionCode(), technicalException
						.getExceptionDescription(), true);
				throw wmwe;
			} 
			catch (Throwable throwable) 
			{
				// Any other Throwable, including runtime exceptions and errors from the client, is
				// collapsed into the fixed code "-1" with a generic description. Its class name
				// and message appear only in this trace.
				this.escribirTraza(
							new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
								.append(throwable.getClass().getName())
								.append("'; mensaje: ")
								.append(throwable.getMessage())
								.append("'")
								.toString(), 
						4, 
						throwable);
				
				// Callers receive the same "-1" exception whatever went wrong, so the trace is the
				// only place the real cause can be found.
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						"-1",
						"El API ha lanzado una excepción no controlada",
						false);
				throw wmwe;
			}
		}

		// generar salida
		if (apiResult != null) 
		{
			// From here on the method works only on the client's bean; no further client calls are
			// made.
			this.escribirTraza(
					"[Wrapper webMethods] El API ha devuelto datos", 
					1);
			
			// trazar la información de la tarea devuelta
			this.trazarQOWMCxTaskInfo(apiResult);
			
			// The raw client bean has already been traced, so the log shows untranslated state and
			// priority codes next to the translated values stored below.
			wrapperResult = new QOWMWebMethodsBeanInfoTarea();
			// The category is optional in the client bean. When it is absent, the wrapper's
			// category is left unset rather than filled with a placeholder.
			QOWMCxCategory categoriaBean = apiResult.getTaskCategory();
			if (categoriaBean != null) 
			{
				wrapperResult.setCategoriaTarea(categoriaBean.getCategory());
			}
			// The business-data Element is passed by reference, not copied, so the wrapper bean
			// and the client bean share the same DOM node.
			wrapperResult.setElementDatosNegocioTarea(apiResult.getTaskData());
			// Task state and priority are the only task fields translated through utilidades;
			// dates, IDs, names, type, implementation and user lists are copied as returned.
			wrapperResult
					.setEstadoTarea(this.utilidades
							.traducirEstadoTareaWebMethods(apiResult
									.getTaskState()));
			wrapperResult.setFechaCreacion(apiResult.getTaskCreationDate());
			wrapperResult.setFechaUltModificacion(apiResult
					.getTaskLastModificationDate());
			wrapperResult.setFechaVencimiento(apiResult
					.getTaskExpirationDate());
			// The task ID returned by the client is stored as is, so callers can pass it straight
			// back to completarTarea or liberarTareas.
			wrapperResult.setIdentificadorTarea(apiResult.getTaskID());
			wrapperResult.setImplementacion(apiResult.getTaskImplementation());
			wrapperResult.setNombreInstanciaProceso(apiResult
					.getProcessInstanceName());
			wrapperResult.setNombreModeloProceso(apiResult
					.getProcessModelName());
			wrapperResult
					.setPrioridadTarea(this.utilidades
							.traducirPrioridadWebMethods(apiResult
									.getTaskPriority()));
			wrapperResult.setTipoTarea(apiResult.getTaskType());
									
			// The accepting user and the assigned-user array come from the client after
			// acceptance, so they reflect the task's state following this call.
			wrapperResult.setUsuarioAceptacion(apiResult
					.getTaskAcceptedUser());
			wrapperResult.setUsuariosAsignados(apiResult
					.getTaskAssignedUserList());
			wrapperResult.setUsuarioUltModificacion(apiResult
					.getTaskLastModificationUser());
		} 
		else 
		{
			// Reached both when the client returned null and when instanciaAPI was null; the two
			// cases cannot be told apart from the return value.
			this.escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 
					1);

		}

		// devolver resultado
		this.escribirTraza(
				"[Wrapper webMethods] Finaliza la ejecución de aceptarTarea", 
				2);
		// Null unless the client returned a task bean.
		return wrapperResult;
	}
	
	/**
	 * Variant of aceptarTarea whose client call, acceptTaskNE, also receives codigoNoEmpleado as
	 * its first argument. Conversion, tracing and exception mapping are the same as in the
	 * three-argument aceptarTarea.
	 */
	@Override
	public QOWMWebMethodsBeanInfoTarea aceptarTareaNE(
			String codigoNoEmpleado, 
			String identificadorTarea, 
			boolean devolverInformacionTarea,
			String arqCanal)
			throws QOWMWebMethodsWrapperException 
	{		
		// Entry trace at level 2, matching the exit trace at the end of the method.
		this.escribirTraza(
				"[Wrapper webMethods]Se comienza la ejecución de aceptarTareaNE", 
				2);
		
		// variables auxiliares
		QOWMWebMethodsBeanInfoTarea wrapperResult = null;
		QOWMCxTaskInfo apiResult = null;

		// intentar invocar al API
		if (this.instanciaAPI != null) 
		{
			try {
				this.escribirTraza(
						"[Wrapper webMethods] Ejecución del API", 
						1);
				
				// codigoNoEmpleado is forwarded unchanged and is not validated here, so a null or
				// empty code reaches the client as given.
				apiResult = this.instanciaAPI.acceptTaskNE(
						codigoNoEmpleado, 
						identificadorTarea, 
						devolverInformacionTarea,
						arqCanal);
			} 
			catch (QOWMFunctionalException functionalException) 
			{
				// Functional failure: the code and description are kept and the third constructor
				// argument is false.
				this.escribirTraza(
						new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
						.append(functionalException.getExceptionCode())
						.append("': '")
						.append(functionalException.getExceptionDescription())
						.append("'")
						.toString(),
						4, 
						functionalException);
				
				// The wrapper exception carries no reference to the client's exception.
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException
						.getExceptionCode(), functionalException
						.getExceptionDescription(), false);
				throw wmwe;
			} 
			catch (QOWMTechnicalException technicalException) 
			{
				// Technical failure: traced with its stack trace and rethrown with the third
				// constructor argument set to true.
				this.escribirTraza(
						new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
						.append(technicalException.getExceptionCode())
						.append("': '")
						.append(technicalException.getExceptionDescription())
						.append("'")
						.toString(),
						4, 
						technicalException);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException
						.getExceptionCode(), technicalException
						.getExceptionDescription(), true);
				throw wmwe;
			} 
			catch (Throwable throwable) 
			{
				// Unexpected Throwable: traced with its class and message, then reported as code
				// "-1".
				this.escribirTraza(
							new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
								.append(throwable.getClass().getName())
								.append("'; mensaje: ")
								.append(throwable.getMessage())
								.append("'")
								.toString(), 
						4, 
						throwable);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						"-1",
						"El API ha lanzado una excepción no controlada",
						false);
				throw wmwe;
			}
		}

		// generar salida
		if (apiResult != null) 
		{
			// Conversion below repeats the aceptarTarea mapping field by field; a change to the
			// bean's fields must be made in every copy of this block.
			this.escribirTraza(
					"[Wrapper webMethods] El API ha devuelto datos", 
					1);
			
			// trazar la información de la tarea devuelta
			this.trazarQOWMCxTaskInfo(apiResult);
			
			// A new bean is built for each call; nothing is cached between calls.
			wrapperResult = new QOWMWebMethodsBeanInfoTarea();
			// Category is optional here as well.
			QOWMCxCategory categoriaBean = apiResult.getTaskCategory();
			if (categoriaBean != null) 
			{
				wrapperResult.setCategoriaTarea(categoriaBean.getCategory());
			}
			// State and priority go through utilidades; all other fields are copied unchanged.
			wrapperResult.setElementDatosNegocioTarea(apiResult.getTaskData());
			wrapperResult
					.setEstadoTarea(this.utilidades
							.traducirEstadoTareaWebMethods(apiResult
									.getTaskState()));
			wrapperResult.setFechaCreacion(apiResult.getTaskCreationDate());
			wrapperResult.setFechaUltModificacion(apiResult
					.getTaskLastModificationDate());
			wrapperResult.setFechaVencimiento(apiResult
					.getTaskExpirationDate());
			wrapperResult.setIdentificadorTarea(apiResult.getTaskID());
			wrapperResult.setImplementacion(apiResult.getTaskImplementation());
			wrapperResult.setNombreInstanciaProceso(apiResult
					.getProcessInstanceName());
			wrapperResult.setNombreModeloProceso(apiResult
					.getProcessModelName());
			wrapperResult
					.setPrioridadTarea(this.utilidades
							.traducirPrioridadWebMethods(apiResult
									.getTaskPriority()));
			wrapperResult.setTipoTarea(apiResult.getTaskType());
									
			wrapperResult.setUsuarioAceptacion(apiResult
					.getTaskAcceptedUser());
			wrapperResult.setUsuariosAsignados(apiResult
					.getTaskAssignedUserList());
			wrapperResult.setUsuarioUltModificacion(apiResult
					.getTaskLastModificationUser());
		}
		else 
		{
			// No data: the caller receives null.
			this.escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 
					1);
		}

		// devolver resultado
		this.escribirTraza(
				"[Wrapper webMethods] Finaliza la ejecución de aceptarTareaNE", 
				2);
		// Null when instanciaAPI is null or the client returned nothing.
		return wrapperResult;
	}	

	/**
	 * arrancarInstProceso
	 * 
	 * Lanza el arranque de una instancia de un proceso
	 * 
	 * @param nombreModeloProceso
	 *            Nombre del modelo del proceso con la versión
	 * @param nombreInstanciaProceso
	 *            Nombre de la instancia de proceso
	 * @param devolverIdentificacionInsProceso
	 *            Especifica si se desea devolver el identificador de la
	 *            instancia del proceso creada
	 * @param datosNegocioProceso
	 *            Datos de entrada del proceso
	 * 
	 * @return Devuelve el identificador de una instancia de proceso
	 * 
	 * @throws QOWMWebMethodsWrapperException
	 */
	public String arrancarInstProceso(String nombreModeloProceso,
			String nombreInstanciaProceso,
			boolean devolverIdentificacionInsProceso,
			Element datosNegocioProceso) 
			throws QOWMWebMethodsWrapperException {

		// This overload always uses the client's four-argument startProcessInstance and never
		// sends a uuaa.
		this.escribirTraza(
				"[Wrapper webMethods] Se comienza la ejecución de arrancarInstProceso (sin UUAA)", 
				2);

		// variables auxiliares
		String idInstProceso = null;

		// intentar invocar al API
		if (this.instanciaAPI != null) 
		{
			try {
				this.escribirTraza(
						"[Wrapper webMethods] Ejecución del API", 
						1);
				
				// The client takes the business-data Element before the instance name, the reverse
				// of this method's parameter order; keep that in mind when editing the call.
				idInstProceso = this.instanciaAPI.startProcessInstance(
						nombreModeloProceso, 
						datosNegocioProceso,
						nombreInstanciaProceso,
						devolverIdentificacionInsProceso);
			} 
			catch (QOWMFunctionalException functionalException) 
			{
				// Functional failure: mapped with false as the third constructor argument.
				this.escribirTraza(
						new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
						.append(functionalException.getExceptionCode())
						.append("': '")
						.append(functionalException.getExceptionDescription())
						.append("'")
						.toString(),
						4, 
						functionalException);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException
						.getExceptionCode(), functionalException
						.getExceptionDescription(), false);
				throw wmwe;
			} 
			catch (QOWMTechnicalException technicalException) 
			{
				// Technical failure: mapped with true.
				this.escribirTraza(
						new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
						.append(technicalException.getExceptionCode())
						.append("': '")
						.append(technicalException.getExceptionDescription())
						.append("'")
						.toString(),
						4, 
						technicalException);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException
						.getExceptionCode(), technicalException
						.getExceptionDescription(), true);
				throw wmwe;
			} 
			catch (Throwable throwable) 
			{
				// Any other Throwable becomes code "-1".
				this.escribirTraza(
							new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
								.append(throwable.getClass().getName())
								.append("'; mensaje: ")
								.append(throwable.getMessage())
								.append("'")
								.toString(), 
						4, 
						throwable);
				
				// The Throwable itself is not attached to the exception thrown.
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						"-1",
						"El API ha lanzado una excepción no controlada",
						false);
				throw wmwe;
			}
		}

		// generar salida
		if (idInstProceso != null) 
		{
			// El API ha devuelto datos
			this.escribirTraza(
					new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; Id. instancia proceso = '")
							.append(idInstProceso)
							.append("'.")
							.toString(), 
					1);
		}
		else if (devolverIdentificacionInsProceso) 
		{
			// se pidió el identificador, pero no se devolvió
			this.escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 
					1);
		} 
		else 
		{
			// Reached when no ID was requested and none came back, so a null return here is the
			// expected result, unlike the branch above in which an ID was requested and none
			// arrived.
			this.escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente", 
					1);
		}

		// devolver resultado
		this.escribirTraza(
				"[Wrapper webMethods] Finaliza la ejecución de arrancarInstProceso (sin UUAA)", 
				2);
		// Null is returned whenever the client gave no ID, whatever
		// devolverIdentificacionInsProceso was.
		return idInstProceso;
	}

	/**
	 * arrancarInstProceso
	 * 
	 * Lanza el arranque de una instancia de un proceso
	 * 
	 * @param uuaa
	 *            Unidad de Arquitectura
	 * @param nombreModeloProceso
	 *            Nombre del modelo del proceso con la versión
	 * @param nombreInstanciaProceso
	 *            Nombre de la instancia de proceso
	 * @param devolverIdentificacionInsProceso
	 *            Especifica si se desea devolver el identificador de la
	 *            instancia del proceso creada
	 * @param datosNegocioProceso
	 *            Datos de entrada del proceso
	 * 
	 * @return Devuelve el identificador de una instancia de proceso
	 * 
	 * @throws QOWMWebMethodsWrapperException
	 */
	public String arrancarInstProceso(String uuaa, String nombreModeloProceso,
			String nombreInstanciaProceso,
			boolean devolverIdentificacionInsProceso,
			Element datosNegocioProceso) 
			throws QOWMWebMethodsWrapperException {

		// Same contract as the four-argument overload, with an optional uuaa in front.
		this.escribirTraza(
				"[Wrapper webMethods] Se comienza la ejecución de arrancarInstProceso", 
				2);

		// variables auxiliares
		String idInstProceso = null;

		// intentar invocar al API
		if (this.instanciaAPI != null) 
		{
			try {
				this.escribirTraza(
						"[Wrapper webMethods] Ejecución del API", 
						1);
				
				// A non-null uuaa selects the client's five-argument startProcessInstance. A null
				// uuaa falls back to the four-argument call, making this overload behave exactly
				// like the one above.
				if (uuaa != null) 
				{
					// Argument order for the client: uuaa, model name, business-data Element,
					// instance name, flag.
					idInstProceso = this.instanciaAPI.startProcessInstance(
							uuaa, 
							nombreModeloProceso, 
							datosNegocioProceso, 
							nombreInstanciaProceso, 
							devolverIdentificacionInsProceso);
				} 
				else 
				{
					// sin UUAA
					idInstProceso = this.instanciaAPI.startProcessInstance(
							nombreModeloProceso, 
							datosNegocioProceso,
							nombreInstanciaProceso,
							devolverIdentificacionInsProceso);
				}
			} 
			catch (QOWMFunctionalException functionalException) 
			{
				// Functional failure mapped with false.
				this.escribirTraza(
						new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
						.append(functionalException.getExceptionCode())
						.append("': '")
						.append(functionalException.getExceptionDescription())
						.append("'")
						.toString(),
						4, 
						functionalException);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException
						.getExceptionCode(), functionalException
						.getExceptionDescription(), false);
				throw wmwe;
			} 
			catch (QOWMTechnicalException technicalException) 
			{
				// Technical failure mapped with true.
				this.escribirTraza(
						new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
						.append(technicalException.getExceptionCode())
						.append("': '")
						.append(technicalException.getExceptionDescription())
						.append("'")
						.toString(),
						4, 
						technicalException);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException
						.getExceptionCode(), technicalException
						.getExceptionDescription(), true);
				throw wmwe;
			} 
			catch (Throwable throwable) 
			{
				// Unexpected failure mapped to "-1".
				this.escribirTraza(
						new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
							.append(throwable.getClass().getName())
							.append("'; mensaje: ")
							.append(throwable.getMessage())
							.append("'")
							.toString(), 
						4, 
						throwable);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						"-1",
						"El API ha lanzado una excepción no controlada",
						false);
				throw wmwe;
			}
		}

		// generar salida
		if (idInstProceso != null) 
		{
			// El API ha devuelto datos
			this.escribirTraza(
					new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; Id. instancia proceso = '")
							.append(idInstProceso)
							.append("'.")
							.toString(), 
					1);
		}
		else if (devolverIdentificacionInsProceso) 
		{
			// se pidió el identificador, pero no se devolvió
			this.escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 
					1);
		}
		else 
		{
			// No ID was requested, so null is the normal outcome.
			this.escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente", 
					1);
		}

		// devolver resultado
		this.escribirTraza(
				"[Wrapper webMethods] Finaliza la ejecución de arrancarInstProceso", 
				2);
		// Same return rule as the four-argument overload.
		return idInstProceso;
	}

	/**
	 * arrancarInstanciaProcesoAceptarPrimeraTarea
	 * 
	 * Arranca una instancia de proceso y acepta su primera tarea
	 * 
	 * @param uuaa
	 *            Unidad de Arquitectura
	 * @param nombreModeloProceso
	 *            Nombre del modelo del proceso con la versión
	 * @param nombreInstanciaProceso
	 *            Nombre de la instancia de proceso
	 * @param devolverIdentificadorInstanciaProceso
	 *            Especifica si se desea devolver el identificador de la
	 *            instancia del proceso creada
	 * @param datosNegocioProceso
	 *            Datos de entrada del proceso
	 * @param devolverInformacionTarea
	 *            Especifica si se desea devolver la información de la tarea
	 * @return Devuelve el resultado de la ejecución
	 * 
	 * @throws QOWMWebMethodsWrapperException
	 */
	public HashMap arrancarInstanciaProcesoAceptarPrimeraTarea(
			
			String uuaa,
			String nombreModeloProceso,
			String nombreInstanciaProceso,
			boolean devolverIdentificadorInstanciaProceso,
			Element datosNegocioProceso,
			boolean devolverInformacionTarea)
			throws QOWMWebMethodsWrapperException
	{
		// Delegates with a null arqCanal; the seven-argument overload then adds null task type and
		// retry settings.
		return this.arrancarInstanciaProcesoAceptarPrimeraTarea(
				uuaa,
				null,
				nombreModeloProceso,
				nombreInstanciaProceso,
				devolverIdentificadorInstanciaProceso,
				datosNegocioProceso,
				devolverInformacionTarea);
	}
	
	/**
	 * arrancarInstanciaProcesoAceptarPrimeraTarea
	 * 
	 * Arranca una instancia de proceso y acepta su primera tarea
	 * 
	 * @param uuaa
	 *            Unidad de Arquitectura
	 * @param arqCanal
	 * 			  Arquitectura canal
	 * @param nombreModeloProceso
	 *            Nombre del modelo del proceso con la versión
	 * @param nombreInstanciaProceso
	 *            Nombre de la instancia de proceso
	 * @param devolverIdentificadorInstanciaProceso
	 *            Especifica si se desea devolver el identificador de la
	 *            instancia del proceso creada
	 * @param datosNegocioProceso
	 *            Datos de entrada del proceso
	 * @param devolverInformacionTarea
	 *            Especifica si se desea devolver la información de la tarea
	 * @return Devuelve el resultado de la ejecución
	 * 
	 * @throws QOWMWebMethodsWrapperException
	 */
	public HashMap arrancarInstanciaProcesoAceptarPrimeraTarea(
			
			String uuaa,
			String arqCanal,
			String nombreModeloProceso,
			String nombreInstanciaProceso,
			boolean devolverIdentificadorInstanciaProceso,
			Element datosNegocioProceso,
			boolean devolverInformacionTarea)
			throws QOWMWebMethodsWrapperException
	{
		// Delegates with null tipoTarea, numeroReintentos and intervaloReintentos. This makes the
		// full overload take its seven-argument client path whenever uuaa is set.
		return this.arrancarInstanciaProcesoAceptarPrimeraTarea(
				uuaa,
				arqCanal,
				nombreModeloProceso,
				nombreInstanciaProceso,
				devolverIdentificadorInstanciaProceso,
				datosNegocioProceso,
				devolverInformacionTarea,
				null,
				null,
				null);
	}

  /**
   * Starts a process instance and accepts its first task in one client call. The result is a
   * HashMap holding the instance ID under "INFORMACION_INST_PROCESO" and the converted task under
   * "INFORMACION_TAREA", or null when the client is absent or returns nothing.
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
    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de arrancarInstanciaProcesoAceptarPrimeraTarea", 2);

    // Each argument is traced on its own line. StringBuffer.append renders null as the text
    // "null", so absent arguments are visible in the log; the Element is shown through its own
    // toString.
    escribirTraza(new StringBuffer("uuaa: ").append(uuaa).toString(), 1);
    escribirTraza(new StringBuffer("arqCanal: ").append(arqCanal).toString(), 1);
    escribirTraza(new StringBuffer("nombreModeloProceso: ").append(nombreModeloProceso).toString(), 1);
    escribirTraza(new StringBuffer("nombreInstanciaProceso: ").append(nombreInstanciaProceso).toString(), 1);
    // The numeric retry arguments are not traced here, only the text and Element arguments.
    escribirTraza(new StringBuffer("datosNegocioProceso: ").append(datosNegocioProceso).toString(), 1);
    escribirTraza(new StringBuffer("taskType: ").append(tipoTarea).toString(), 1);

    // Filled only when the client call succeeds; it stays null when instanciaAPI is null.
    QOWMCxStartProcessResult wmStartProcResult = null;

    // Built only when the client returned a result.
    QOWMWebMethodsBeanInfoTarea beanInfoTarea = null;

    // Stays null unless the client returned data, so null is the "nothing started or nothing
    // returned" signal.
    HashMap hmResultado = null;

    // With no client, all three branches are skipped and the method returns null.
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);

        // Branch table: uuaa set with tipoTarea null uses the seven-argument client method with
        // arqCanal. uuaa and tipoTarea both set add tipoTarea, numeroReintentos and
        // intervaloReintentos. A null uuaa uses the five-argument call, which sends neither
        // arqCanal nor tipoTarea nor the retry values.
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
          // The retry values are boxed Integer and Long, so a null passed by the caller reaches
          // the client unchanged instead of becoming zero.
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
          // This path is taken for any null uuaa, even when tipoTarea or retries were given; those
          // arguments are then dropped.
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
        // Functional failure: code and description kept, third constructor argument false.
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
        // Technical failure: third constructor argument true.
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
        // Anything else is reported as "-1" with a generic description.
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

    // Both map entries are written only when the client returned a result object.
    if (wmStartProcResult != null) {
      escribirTraza("[Wrapper webMethods] El API ha devuelto datos", 1);
      // Stored exactly as returned, so the value under "INFORMACION_INST_PROCESO" can itself be
      // null.
      String idInstProceso = wmStartProcResult.getInstanceID();
      // Task info is taken from the same result object and traced before conversion.
      QOWMCxTaskInfo wmTaskInfo = wmStartProcResult.getTaskInfo();

      /**
       * Traza QOWMCxTaskInfo
       */
      trazarQOWMCxTaskInfo(wmTaskInfo);

      /**
       * BEAN DATOS TAREA
       */
      beanInfoTarea = new QOWMWebMethodsBeanInfoTarea();

      // The category is copied only when the client supplied one.
      QOWMCxCategory categoriaBean = wmTaskInfo.getTaskCategory();

      if (categoriaBean != null) {
        beanInfoTarea.setCategoriaTarea(categoriaBean.getCategory());
      }

      // The Element is shared with the client bean, not cloned.
      beanInfoTarea.setElementDatosNegocioTarea(wmTaskInfo.getTaskData());
      // State and priority are translated through utilidades; the other fields are copied
      // unchanged.
      beanInfoTarea.setEstadoTarea(utilidades.traducirEstadoTareaWebMethods(wmTaskInfo.getTaskState()));
      beanInfoTarea.setFechaCreacion(wmTaskInfo.getTaskCreationDate());
      beanInfoTarea.setFechaUltModificacion(wmTaskInfo.getTaskLastModificationDate());
      beanInfoTarea.setFechaVencimiento(wmTaskInfo.getTaskExpirationDate());
      beanInfoTarea.setIdentificadorTarea(wmTaskInfo.getTaskID());
      beanInfoTarea.setImplementacion(wmTaskInfo.getTaskImplementation());
      beanInfoTarea.setNombreInstanciaProceso(wmTaskInfo.getProcessInstanceName());
      beanInfoTarea.setNombreModeloProceso(wmTaskInfo.getProcessModelName());
      // The priority translation is the same as the one used for accepted and listed tasks, so
      // callers see one priority vocabulary everywhere.
      beanInfoTarea.setPrioridadTarea(utilidades.traducirPrioridadWebMethods(wmTaskInfo.getTaskPriority()));
      beanInfoTarea.setTipoTarea(wmTaskInfo.getTaskType());
      beanInfoTarea.setUsuarioAceptacion(wmTaskInfo.getTaskAcceptedUser());
      beanInfoTarea.setUsuariosAsignados(wmTaskInfo.getTaskAssignedUserList());
      beanInfoTarea.setUsuarioUltModificacion(wmTaskInfo.getTaskLastModificationUser());

      /**
       * HASHMAP RETORNO
       */
      hmResultado = new HashMap();
      // The keys are plain string literals shared with callers; renaming either one breaks every
      // consumer that reads this map.
      hmResultado.put("INFORMACION_INST_PROCESO", idInstProceso);
      // The value stored under this key is the converted bean, not the client's QOWMCxTaskInfo.
      hmResultado.put("INFORMACION_TAREA", beanInfoTarea);

    } else {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
    }

    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de arrancarInstProceso", 2);

    // Raw HashMap: callers must cast each value to String or QOWMWebMethodsBeanInfoTarea
    // themselves.
    return hmResultado;
  }

  /**
   * Completes a task with the given business data. There is no return value, so success shows only
   * as the absence of an exception, and an uninitialised wrapper does nothing without signalling
   * it.
   */
  public void completarTarea(
      String identificadorTarea,
      Element datosNegocioTarea
      )
  throws QOWMWebMethodsWrapperException {
    // Entry trace at level 2.
    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de completarTareas", 2);

    // With no client the method returns without calling anything and without throwing.
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        // The task ID and the Element are forwarded in the same order and without checks.
        instanciaAPI.completeTask(identificadorTarea, datosNegocioTarea);
      } catch (QOWMFunctionalException functionalException) {
        // Functional failure: mapped with false.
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
        // Unexpected failure: mapped to code "-1".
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
   * Variant of completarTarea that forwards codigoNoEmpleado first to completeTaskNE; it returns
   * nothing and writes an exit trace.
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
        // All three arguments are forwarded as received.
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

    // Written only when no exception was thrown, including when the client was absent and nothing
    // was done.
    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de completarTareaNE", 2);
  }

  public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
      String identificadorTarea,
      boolean devolverInformacionTarea,
      Element datosNegocioTarea
      )
  throws QOWMWebMethodsWrapperException {
    // Delegates with a null arqCanal. The four-argument overload takes arqCanal before the
    // Element, so the argument positions shift between overloads.
    return completarTareaAceptarSiguiente(identificadorTarea, devolverInformacionTarea, null, datosNegocioTarea);
  }

  public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
      String identificadorTarea,
      boolean devolverInformacionTarea,
      String arqCanal,
      Element datosNegocioTarea
      )
  throws QOWMWebMethodsWrapperException {
    // Passing null for all three optional values lets the single client method
    // completeTaskAndNextAccepted serve every overload of this operation.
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
   * Completes a task and accepts the next one in a single client call. It returns the next task
   * converted to a wrapper bean, or null when the client is absent or returns nothing.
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
    // Entry trace at level 2.
    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de completarTareaAceptarSiguiente", 2);

    QOWMWebMethodsBeanInfoTarea wrapperResult = null;
    QOWMCxTaskInfo apiResult = null;

    // No client means no call and a null result.
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        // Argument order changes here: the Element moves to second position and
        // devolverInformacionTarea to third, followed by arqCanal and the three optional values,
        // matching the client's signature.
        apiResult = instanciaAPI.completeTaskAndNextAccepted(identificadorTarea, datosNegocioTarea, devolverInformacionTarea, arqCanal, tipoTarea, numeroReintentos, intervaloReintentos);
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

    // A null client result is a normal outcome and is only traced.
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

      // The category is optional; the wrapper field is left unset when it is absent.
      QOWMCxCategory categoriaBean = apiResult.getTaskCategory();

      if (categoriaBean != null) {
        wrapperResult.setCategoriaTarea(categoriaBean.getCategory());
      }

      wrapperResult.setElementDatosNegocioTarea(apiResult.getTaskData());
      // Only state and priority are translated.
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

    // Null unless the client returned task data.
    return wrapperResult;
  }

  /**
   * Variant for codigoNoEmpleado; it has no task type or retry parameters, and its client call
   * takes the code first and arqCanal last.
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
        // Forwarded in the order code, task ID, Element, flag, arqCanal.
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

    // The conversion matches completarTareaAceptarSiguiente.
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

    // Null unless the client returned data.
    return wrapperResult;
  }

    /**
     * Queries user info and, when requested, the user's hierarchy. The two sequential client calls
     * share one try, so a failure in the hierarchy call discards the info already fetched and only
     * the exception reaches the caller.
     */
    public HashMap consultarInfoUsuario(boolean devolverJerarquiaUsuario, String usuario) throws QOWMWebMethodsWrapperException
    {
        // Raw map returned by queryUserInfo; its content is passed through without conversion.
        HashMap hmResultInfo=null;
        HashMap hmResultJerarq=null;
        HashMap hmResultado=null;
        // With no client both calls are skipped and null is returned.
        if(instanciaAPI!=null)
        {
            // Reused by all three catch branches; no exception ever leaves the try without being
            // rewrapped.
            QOWMWebMethodsWrapperException wmwe=null;
            try
            {
                escribirTraza("[Wrapper webMethods] Ejecución del API",1);
                // The user name is passed as is; there is no default to the caller set through
                // setUsuario.
                hmResultInfo=instanciaAPI.queryUserInfo(usuario);
                if(devolverJerarquiaUsuario)
                {
                    // The hierarchy is fetched only when asked for, which saves a client call
                    // otherwise.
                    hmResultJerarq=instanciaAPI.queryUserHierarchy(usuario);
                }
            }
            catch(QOWMFunctionalException functionalException)
            {
                // Functional failure: code and description kept, flag false.
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '").append(functionalException.getExceptionCode()).append("': '").append(functionalException.getExceptionDescription()).append("'").toString(), 4, functionalException);
                wmwe=new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);
                throw wmwe;
            }
            catch(QOWMTechnicalException technicalException)
            {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '").append(technicalException.getExceptionCode()).append("': '").append(technicalException.getExceptionDescription()).append("'").toString(), 4, technicalException);
                wmwe=new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);
                throw wmwe;
            }
            catch(Throwable throwable)
            {
                // Unexpected failure: reported as "-1".
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '").append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage()).append("'").toString(), 4, throwable);
                wmwe=new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);
                throw wmwe;
            }
        }
        // The result map exists only when the info call returned data; a non-null hierarchy alone
        // never produces a result.
        if(hmResultInfo!=null)
        {
            escribirTraza("[Wrapper webMethods] El API ha devuelto datos",1);
            // Example: info returned and the hierarchy requested but null gives a map holding only
            // "INFORMACION_USUARIO", plus a trace about the missing hierarchy.
            hmResultado=new HashMap();
            hmResultado.put("INFORMACION_USUARIO", hmResultInfo);
            // The hierarchy key is added only when it was requested and the client returned it.
            if(devolverJerarquiaUsuario)
            {
                if(hmResultJerarq!=null)
                {
                    // Both values are the client's own maps, stored without conversion.
                    hmResultado.put("JERARQUIA_USUARIO", hmResultJerarq);
                }
                else
                {
                    if(devolverJerarquiaUsuario)
                    {
                        escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos de Jerarquia",1);
                    }
                }
            }
        }
        else
        {
            // Returned as null in this case.
            escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos",1);
        }
        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarInfoUsuario",2);
        // Raw HashMap keyed by "INFORMACION_USUARIO" and optionally "JERARQUIA_USUARIO".
        return hmResultado;
    }
    
    /**
     * Delegates with a null arqCanal, which the client receives as the first
     * searchProcessInstances argument.
     */
    public QOWMWebMethodsListaIF consultarListaInstProcesos(String[] camposDatosNegocio, QOWMWebMethodsListaIF filtrosBusqueda, QOWMWebMethodsListaIF criteriosOrden, int tamanhoPagina, int indice) throws QOWMWebMethodsWrapperException
    {
        return this.consultarListaInstProcesos(camposDatosNegocio, null, filtrosBusqueda, criteriosOrden, tamanhoPagina, indice);
    }

    /**
     * Searches process instances and returns a QOWMWebMethodsLista of process beans. The extended
     * bean, which also carries the converted current task, is used whenever the client supplies
     * extended info.
     */
    public QOWMWebMethodsListaIF consultarListaInstProcesos(String[] camposDatosNegocio, String arqCanal, QOWMWebMethodsListaIF filtrosBusqueda, QOWMWebMethodsListaIF criteriosOrden, int tamanhoPagina, int indice) throws QOWMWebMethodsWrapperException
    {
        escribirTraza("[Wrapper webMethods] Se comienza la ejecución de consultarListaInstProcesos", 2);
        QOWMWebMethodsListaIF wrapperResult=null;
        // The whole body, client call included, is wrapped in a try that catches
        // NullPointerException. NullPointerExceptions from the client call itself are already
        // converted by the inner Throwable catch, so this catch only sees those raised while
        // building the inputs or converting results; it traces them at level 4 and returns null.
        try
        {
			// Rebound for every element in the conversion loop below.
			QOWMWebMethodsBeanInfoInstanciaProceso beanInfoAux=null;
			QOWMCxProcessInstancesList wmListaProcesos=null;
			QOWMCxProcessInfoShort wmProcesoAux=null;
			String nombreCampoTrad=null;
			// Datos Negocio Proceso
			ArrayList datosNegocio=null;
			// Requested business fields are copied into an ArrayList in the same order. A null
			// array leaves datosNegocio null, which is passed to the client as is.
			if(camposDatosNegocio!=null)
			{
				int longitud=camposDatosNegocio.length;
				datosNegocio=new ArrayList();
				// Detail trace of how many custom fields were requested.
				escribirTraza(new StringBuffer("[Wrapper webMethods]:Num filtros: ").append(longitud).toString(), 1);
				for(int i=0;i<longitud;i++)
				{
					// Each requested field is traced with its position.
					escribirTraza(new StringBuffer("[Wrapper webMethods]: customField[").append(i).append("]: ").append(camposDatosNegocio[i]).toString(), 1);
					datosNegocio.add(camposDatosNegocio[i]);
				}
			}
			else
			{
				escribirTraza("[Wrapper webMethods] Los campos correspondientes a loggedFileds estan vacios", 1);
			}
			//Filtros
			QOWMCxFilters wmFiltros=null;
			int tamanhoListaFilt=0;
			QOWMWebMethodsBeanFiltro auxBeanFiltro=null;
			// The assignment inside the condition records the list size only when the list is
			// non-null. A null or empty list leaves wmFiltros null, meaning the client gets no
			// filter.
			if(filtrosBusqueda==null||(tamanhoListaFilt=filtrosBusqueda.getSize())<=0)
			{
				escribirTraza("[Wrapper webMethods] Los filtros están vacios", 1);
			}
			else
			{
				// The QOWMCxFilters is presized to the number of filter beans.
				wmFiltros=new QOWMCxFilters(tamanhoListaFilt);
				for(int i=0;i<tamanhoListaFilt;i++)
				{
					auxBeanFiltro=(QOWMWebMethodsBeanFiltro)filtrosBusqueda.getElementAt(i);
					escribirTraza(new StringBuffer("[Wrapper webMethods]").append(auxBeanFiltro.toString()).toString(), 1);
					// Only the ESTADO_PROCESO name, compared ignoring case, gets the
					// process-specific name translation; every other name is only reformatted by
					// formatearNombreCampoNACAR.
					if("ESTADO_PROCESO".equalsIgnoreCase(auxBeanFiltro.getNombre()))
					{
						nombreCampoTrad=utilidades.traducirNombreCampoNACARProcesos(auxBeanFiltro.getNombre());
					}
					else
					{
						nombreCampoTrad=utilidades.formatearNombreCampoNACAR(auxBeanFiltro.getNombre());
					}
					// The value and the operator are translated using the already translated name,
					// so the name has to be computed first; addFilter receives name, value and
					// operator in that order.
					wmFiltros.addFilter(nombreCampoTrad, utilidades.traducirValorRangoFinitoProcesos(nombreCampoTrad, auxBeanFiltro.getValor()), utilidades.traducirOperadorNACAR(auxBeanFiltro.getOperador(), nombreCampoTrad));
				}
			}
			// Criterios Ordenación
			QOWMCxOrder wmOrden=null;
			QOWMCxTuplaInt wmCriterio=null;
			String nombreCriterio=null;
			int valorCriterio=0;
			int tamanhoListaCrit=0;
			QOWMWebMethodsBeanCriterio auxBeanCriterio=null;
			// Sort criteria follow the same naming rule. A null or empty list leaves wmOrden null.
			if(criteriosOrden==null||(tamanhoListaCrit=criteriosOrden.getSize())<=0)
			{
				escribirTraza("[Wrapper webMethods] Los criterios de orden están vacios", 1);
			}
			else
			{
				// Presized to the number of criteria.
				wmOrden=new QOWMCxOrder(tamanhoListaCrit);
				for(int i=0;i<tamanhoListaCrit;i++)
				{
					auxBeanCriterio=(QOWMWebMethodsBeanCriterio)criteriosOrden.getElementAt(i);
					if("ESTADO_PROCESO".equalsIgnoreCase(auxBeanCriterio.getNombre()))
					{
						nombreCriterio=utilidades.traducirNombreCampoNACARProcesos(auxBeanCriterio.getNombre());
					}
					else
					{
						nombreCriterio=utilidades.formatearNombreCampoNACAR(auxBeanCriterio.getNombre());
					}
					// The criterion's direction string is turned into the int stored in the
					// QOWMCxTuplaInt by traducirNombreCriterioNACAR.
					valorCriterio=utilidades.traducirNombreCriterioNACAR(auxBeanCriterio.getValor());
					wmCriterio=new QOWMCxTuplaInt(nombreCriterio, valorCriterio);
					// Criteria are added in list order.
					wmOrden.addSortCriteria(wmCriterio);
				}
			}
			// With no client, the request built above is discarded and the method returns null.
			if(instanciaAPI!=null)
			{
				QOWMWebMethodsWrapperException wmwe=null;
				try
				{
					escribirTraza("[Wrapper webMethods] Ejecución del API",1);
					// The client takes indice before tamanhoPagina, the reverse of this method's
					// parameter order.
					wmListaProcesos=instanciaAPI.searchProcessInstances(arqCanal, datosNegocio, wmFiltros, wmOrden, indice, tamanhoPagina);
				}
				catch(QOWMFunctionalException functionalException)
				{
					escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '").append(functionalException.getExceptionCode()).append("': '").append(functionalException.getExceptionDescription()).append("'").toString(), 4, functionalException);
					wmwe=new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);
					throw wmwe;
				}
				catch(QOWMTechnicalException technicalException)
				{
					escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '").append(technicalException.getExceptionCode()).append("': '").append(technicalException.getExceptionDescription()).append("'").toString(), 4, technicalException);
					wmwe=new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);
					throw wmwe;
				}
				catch(Throwable throwable)
				{
					escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '").append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage()).append("'").toString(), 4, throwable);
					wmwe=new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);
					throw wmwe;
				}
			}
			// The conversion runs only when the client returned a list object.
			if(wmListaProcesos!=null)
			{
				// The count traced is the client's total, while the loop below uses the size of
				// the returned page list, so the traced number and the number of beans built can
				// differ.
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; se ha devuelto información de ").append(wmListaProcesos.getTotalNumberOfInstances()).append(" instancias de proceso").toString(), 1);
				wrapperResult=new QOWMWebMethodsLista();
				// The client list is read by index and is not modified.
				List listaProcesos=wmListaProcesos.getProcessInstanceList();
				int longitud=listaProcesos.size();
				for(int i=0;i<longitud;i++)
				{
					wmProcesoAux=(QOWMCxProcessInfoShort)listaProcesos.get(i);
					// Elements are tested with instanceof. Extended infos become
					// QOWMWebMethodsBeanInfoInstanciaProcesoExtendido carrying the converted
					// current task; all others become the plain bean. Both carry the same five
					// process fields.
					if(wmProcesoAux instanceof QOWMCxProcessInfoExtended)
					{
						beanInfoAux=new QOWMWebMethodsBeanInfoInstanciaProcesoExtendido();
						beanInfoAux.setElementDatosNegocioProceso(wmProcesoAux.getCustomFields());
						int estadoProceso=wmProcesoAux.getProcessStatus();
						// Process state is translated through traducirEstadoProcesoWebMethods;
						// searchProcessInstancesComb uses a different method,
						// traducirEstadoProcesoWebMethodsComb.
						beanInfoAux.setEstadoProceso(utilidades.traducirEstadoProcesoWebMethods(estadoProceso));
						beanInfoAux.setFechaUltModificacion(wmProcesoAux.getLastModificationDate());
						beanInfoAux.setIdInstanciaProceso(wmProcesoAux.getInstanceID());
						beanInfoAux.setImplementacion(wmProcesoAux.getImplementacion());
						// The current task is converted field by field, as in aceptarTarea. If it
						// is null, the NullPointerException is caught by the outer catch and the
						// whole call returns null.
						QOWMCxTaskInfo wmTareaAux=((QOWMCxProcessInfoExtended)wmProcesoAux).getCurrentTaskInfo();
						QOWMWebMethodsBeanInfoTarea beanTareaInfoAux=new QOWMWebMethodsBeanInfoTarea();
						QOWMCxCategory categoriaBean=wmTareaAux.getTaskCategory();
						if(categoriaBean!=null)
						{
							beanTareaInfoAux.setCategoriaTarea(categoriaBean.getCategory());
						}
						beanTareaInfoAux.setElementDatosNegocioTarea(wmTareaAux.getTaskData());
						beanTareaInfoAux.setEstadoTarea(utilidades.traducirEstadoTareaWebMethods(wmTareaAux.getTaskState()));
						beanTareaInfoAux.setFechaCreacion(wmTareaAux.getTaskCreationDate());
						beanTareaInfoAux.setFechaUltModificacion(wmTareaAux.getTaskLastModificationDate());
						beanTareaInfoAux.setFechaVencimiento(wmTareaAux.getTaskExpirationDate());
						beanTareaInfoAux.setIdentificadorTarea(wmTareaAux.getTaskID());
						beanTareaInfoAux.setImplementacion(wmTareaAux.getTaskImplementation());
						beanTareaInfoAux.setNombreInstanciaProceso(wmTareaAux.getProcessInstanceName());
						beanTareaInfoAux.setNombreModeloProceso(wmTareaAux.getProcessModelName());
						beanTareaInfoAux.setPrioridadTarea(utilidades.traducirPrioridadWebMethods(wmTareaAux.getTaskPriority()));
						beanTareaInfoAux.setTipoTarea(wmTareaAux.getTaskType());
						beanTareaInfoAux.setUsuarioAceptacion(wmTareaAux.getTaskAcceptedUser());
						beanTareaInfoAux.setUsuariosAsignados(wmTareaAux.getTaskAssignedUserList());
						beanTareaInfoAux.setUsuarioUltModificacion(wmTareaAux.getTaskLastModificationUser());
						((QOWMWebMethodsBeanInfoInstanciaProcesoExtendido)beanInfoAux).setInfoTareaActual(beanTareaInfoAux);
						wrapperResult.addElement(beanInfoAux);
					}
					else
					{
						// Only plain entries are traced here; extended entries are converted
						// without a trace.
						this.trazarQOWMCxProcessInfoShort(wmProcesoAux);
						beanInfoAux=new QOWMWebMethodsBeanInfoInstanciaProceso();
						beanInfoAux.setElementDatosNegocioProceso(wmProcesoAux.getCustomFields());
						int estadoProceso=wmProcesoAux.getProcessStatus();
						beanInfoAux.setEstadoProceso(utilidades.traducirEstadoProcesoWebMethods(estadoProceso));
						beanInfoAux.setFechaUltModificacion(wmProcesoAux.getLastModificationDate());
						beanInfoAux.setIdInstanciaProceso(wmProcesoAux.getInstanceID());
						beanInfoAux.setImplementacion(wmProcesoAux.getImplementacion());
						// The list keeps the client's order, with plain and extended beans mixed
						// as returned.
						wrapperResult.addElement(beanInfoAux);
					}
				}
			}
			else
			{
				escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos",1);
			}
	        // The exit trace is written only on the normal path, not when the NullPointerException
	        // catch returns early.
	        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarListaInstProcesos",2);
        }
        catch(NullPointerException Ne)
        {
			// The exception's stack trace is traced before the null return.
			escribirTraza("[Wrapper webMethods] Se ha producido un error",4,Ne);
			return null;
        }
        // Null when the client is absent, returns nothing, or a NullPointerException occurred
        // during conversion.
        return wrapperResult;
    }


    public QOWMWebMethodsListaIF consultarListaTareas(boolean devolverDatosNegocioTarea, String tipoFiltro, QOWMWebMethodsListaIF filtrosBusqueda, QOWMWebMethodsListaIF criteriosOrden, int tamanhoPagina, int tamanhoMaximo, int indice) throws QOWMWebMethodsWrapperException
    {
        // Delegates with a null arqCanal into the eight-argument overload, which in turn fills the
        // indexed, non-indexed and retry options with null.
        return this.consultarListaTareas(devolverDatosNegocioTarea, tipoFiltro, null, filtrosBusqueda, criteriosOrden, tamanhoPagina, tamanhoMaximo, indice);
    }

    

	/*
	 * Task-list query methods: they translate filters, sort criteria and retry settings
	 * into the API's types, call the API, and convert the returned tasks into list beans.
	 */

	
	
	/**
	 * Método que devuelve la lista de tareas que cumple con los criterios indicados.
	 *
	 * @param codigoNoEmpleado
	 * @param devolverDatosNegocioTarea
	 * @param arqCanal
	 * @param filtrosBusqueda
	 * @param criteriosOrden
	 * @param reintentosCfg
	 * @param tamanhoPagina
	 * @param tamanhoMaximo
	 * @param indice
	 * @return una lista con {@link qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea}
	 * @throws QOWMWebMethodsWrapperException
	 */
	public QOWMWebMethodsListaIF consultarListaTareasNE(String codigoNoEmpleado,
			boolean devolverDatosNegocioTarea,
			String arqCanal,
			QOWMWebMethodsListaIF filtrosBusqueda,
			QOWMWebMethodsListaIF criteriosOrden,					
			QOWMWebMethodsBeanReintentos reintentosCfg,
			int tamanhoPagina,
			int tamanhoMaximo,
			int indice) throws QOWMWebMethodsWrapperException
	{
		// Searches tasks on behalf of codigoNoEmpleado and returns a list of
		// QOWMWebMethodsBeanInfoTarea. Unlike consultarListaTareas, it takes no filter type and
		// passes an explicit retry configuration object.
		escribirTraza("[Wrapper webMethods]Se comienza la ejecuci\u00F3n de la consultaListaTareasNE", 1);
		QOWMWebMethodsListaIF wrapperResult = null;
		QOWMWebMethodsBeanInfoTarea beanInfoAux = null;
		QOWMCxTaskList wmListaTareas  = null;
		QOWMCxTaskInfo wmTareaAux = null;
		String nombreCampoTrad = null;
		QOWMCxFilters wmFiltros = null;
				       			
		/* Traducción de los filtros si los hay */
		int tamanhoListaFilt = 0;
		QOWMWebMethodsBeanFiltro auxBeanFiltro = null;
		// A null or empty filter list leaves wmFiltros null.
		if (filtrosBusqueda != null && (tamanhoListaFilt = filtrosBusqueda.getSize()) > 0)
		{
			// Presized to the filter count.
			wmFiltros = new QOWMCxFilters(tamanhoListaFilt);
			for (int i = 0; i < tamanhoListaFilt; ++i)
			{
				auxBeanFiltro = (QOWMWebMethodsBeanFiltro) filtrosBusqueda.getElementAt(i);
				//Traducir y añadir el filtro
				nombreCampoTrad = utilidades.traducirNombreCampoNACARTareas(auxBeanFiltro.getNombre());
				// When the task-field translation returns null, the caller's field name is used
				// unchanged, so fields without a mapping are still sent by their own names.
				if (nombreCampoTrad == null)
					nombreCampoTrad = auxBeanFiltro.getNombre();
				// Value and operator are translated with the translated name. This search does not
				// apply the priority rewrite used in consultarListaTareas, and it does not pass
				// the filter's agrupador.
				wmFiltros.addFilter(nombreCampoTrad, 
									utilidades.traducirValorRangoFinitoTareas(nombreCampoTrad,auxBeanFiltro.getValor()), 
									utilidades.traducirOperadorNACAR(auxBeanFiltro.getOperador(), nombreCampoTrad));
			}
		}
		else
			escribirTraza("[Wrapper webMethods] Los filtros están vacios", 1);
		
		/* Traducción de los criterios de orden si los hay */
		QOWMCxOrder wmOrden = null;
		QOWMCxTuplaInt wmCriterio = null;
		String nombreCriterio = null;
		int valorCriterio = 0;
		int tamanhoListaCrit = 0;
		QOWMWebMethodsBeanCriterio auxBeanCriterio = null;
		// Sort criteria are optional; a null or empty list means no ordering is sent.
		if (criteriosOrden != null && (tamanhoListaCrit = criteriosOrden.getSize()) > 0)
		{
			wmOrden = new QOWMCxOrder(tamanhoListaCrit);
			
			for (int i = 0; i < tamanhoListaCrit; ++i)
			{
				auxBeanCriterio = (QOWMWebMethodsBeanCriterio) criteriosOrden.getElementAt(i);
				// Sort names get no fallback: a name without a mapping is stored as whatever the
				// translation returned.
				nombreCriterio = utilidades.traducirNombreCampoNACARTareas(auxBeanCriterio.getNombre());
				valorCriterio = utilidades.traducirNombreCriterioNACAR(auxBeanCriterio.getValor());
				wmCriterio = new QOWMCxTuplaInt(nombreCriterio, valorCriterio);
				wmOrden.addSortCriteria(wmCriterio);
			}
		}
		else
			escribirTraza("[Wrapper webMethods] Los criterios de orden están vacios", 1);
		
		/* Traducción de la configuración de reintentos */
		QOWMCxRetriesConfig wmRetriesCfg = null;
		// A null reintentosCfg leaves wmRetriesCfg null. Otherwise the interval and the count are
		// copied into a new QOWMCxRetriesConfig.
		if (reintentosCfg != null)
		{
			wmRetriesCfg = new QOWMCxRetriesConfig();
			wmRetriesCfg.setRetriesInterval(reintentosCfg.getIntervaloDeTiempo());
			// Copied from the bean as returned by its getter, without range checks.
			wmRetriesCfg.setRetriesNumber(reintentosCfg.getNúmeroReintentos());
		}
		// With no client, the method returns null after building the request.
		if (instanciaAPI != null)
		{
			try
			{
				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				// Argument order: filters, order, retries, codigoNoEmpleado, data flag, then
				// indice, tamanhoPagina, tamanhoMaximo and arqCanal.
				wmListaTareas =  instanciaAPI.searchTasksNE(wmFiltros, wmOrden, wmRetriesCfg, 
															codigoNoEmpleado,
															devolverDatosNegocioTarea,
															indice, tamanhoPagina, tamanhoMaximo, arqCanal);
			}
			catch (QOWMFunctionalException functionalException)
			{
				escribirTraza(new StringBuffer(
						"[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
						.append(functionalException.getExceptionCode()).append("': '")
						.append(functionalException.getExceptionDescription()).append("'").toString(),
						4, functionalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						functionalException.getExceptionCode(), 
						functionalException.getExceptionDescription(), false);
				throw wmwe;
			}
			catch (qowm.bpmapi.exceptions.QOWMTechnicalException technicalException)
			{
				escribirTraza(new StringBuffer(
						"[Wrapper webMethods] El API ha lanzado una excepción técnica con código '") 
						.append(technicalException.getExceptionCode()).append("': '")
						.append(technicalException.getExceptionDescription()).append("'").toString(),
						4, technicalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						technicalException.getExceptionCode(), 
						technicalException.getExceptionDescription(), true);
				throw wmwe;
			}
			catch (Throwable throwable)
			{
				escribirTraza(new StringBuffer(
						"[Wrapper webMethods] El API ha lanzado una excepción no controlada '") 
						.append(throwable.getClass().getName()).append("'; mensaje: ")
						.append(throwable.getMessage()).append("'").toString(),
						4, throwable);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						"-1", "El API ha lanzado una excepción no controlada", false);
				throw wmwe;
			}
		}
		// The conversion runs only for a non-null client list.
		if (wmListaTareas != null)
		{
			//Traducir la respuesta del api a un bean
			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; se ha devuelto información de ")
											.append(wmListaTareas.getTaskListCounter()).append(" tareas.").toString(), 1);
			
			// The traced count comes from getTaskListCounter, while the loop bound comes from the
			// size of getTaskList, so the two numbers are not tied together here.
			int longitud = wmListaTareas.getTaskList().size();
			wrapperResult = new QOWMWebMethodsLista();
			ArrayList listaTareas = wmListaTareas.getTaskList();
			for (int i = 0; i < longitud; ++i)
			{
				wmTareaAux = (QOWMCxTaskInfo) listaTareas.get(i);
				// Each raw task is traced before conversion, so the log holds untranslated state
				// and priority codes.
				trazarQOWMCxTaskInfo(wmTareaAux);				
				beanInfoAux = new QOWMWebMethodsBeanInfoTarea();
				QOWMCxCategory categoriaBean = wmTareaAux.getTaskCategory();
				if (categoriaBean != null)
					beanInfoAux.setCategoriaTarea(categoriaBean.getCategory());
				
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
				// Beans are appended in the client's order.
				wrapperResult.addElement(beanInfoAux);
			}
		}
		else
		{
			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
		}
		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarListaTareas", 2);
		// Null when the client is absent or returns no list; otherwise a list that may be empty.
		return wrapperResult;
		
	}	
			
	/**
	 * Método que devuelve la lista de tareas que cumple con los criterios indicados.
	 *
	 * @param devolverDatosNegocioTarea
	 * @param tipoFiltro
	 * @param arqCanal
	 * @param filtrosBusqueda
	 * @param criteriosOrden
	 * @param tamanhoPagina
	 * @param tamanhoMaximo
	 * @param indice
	 * @return una lista con {@link qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea}
	 * @throws QOWMWebMethodsWrapperException
	 */
	public QOWMWebMethodsListaIF consultarListaTareas(boolean devolverDatosNegocioTarea,
			String tipoFiltro,
			String arqCanal,
			QOWMWebMethodsListaIF filtrosBusqueda,
			QOWMWebMethodsListaIF criteriosOrden,
			int tamanhoPagina,
			int tamanhoMaximo,
			int indice)  throws QOWMWebMethodsWrapperException
	{
		// Delegates with null indexed and non-indexed retrieval lists.
		return consultarListaTareas(devolverDatosNegocioTarea,
							tipoFiltro,
							arqCanal,
							filtrosBusqueda,
							criteriosOrden,
							tamanhoPagina,
							tamanhoMaximo,
							indice,
							null,
							null);	
	}
	
	/**
	 * Method consultarListaTareas.
	 * 
	 * @param devolverDatosNegocioTarea
	 * @param tipoFiltro
	 * @param arqCanal
	 * @param filtrosBusqueda
	 * @param criteriosOrden
	 * @param tamanhoPagina
	 * @param tamanhoMaximo
	 * @param indice
	 * @param indexedDataToRetrieve
	 * @param nonIndexedDataToRetrieve
	 * @return QOWMWebMethodsListaIF
	 * @throws QOWMWebMethodsWrapperException
	 */
	public QOWMWebMethodsListaIF consultarListaTareas(boolean devolverDatosNegocioTarea,
			String tipoFiltro,
			String arqCanal,
			QOWMWebMethodsListaIF filtrosBusqueda,
			QOWMWebMethodsListaIF criteriosOrden,
			int tamanhoPagina,
			int tamanhoMaximo,
			int indice,
			String[] indexedDataToRetrieve,
			QOWMCxNonIndexedTaskData[] nonIndexedDataToRetrieve)  throws QOWMWebMethodsWrapperException
	{
		// Delegates with null retries and retriesInterval, reaching the twelve-argument overload
		// where all task-list queries without codigoNoEmpleado converge.
		return consultarListaTareas(devolverDatosNegocioTarea,
				tipoFiltro,
				arqCanal,
				filtrosBusqueda,
				criteriosOrden,
				tamanhoPagina,
				tamanhoMaximo,
				indice,
				indexedDataToRetrieve,
				nonIndexedDataToRetrieve,
				null,
				null);	
	}
	
	/**
	 * Method consultarListaTareas.
	 * 
	 * @param devolverDatosNegocioTarea
	 * @param tipoFiltro
	 * @param arqCanal
	 * @param filtrosBusqueda
	 * @param criteriosOrden
	 * @param tamanhoPagina
	 * @param tamanhoMaximo
	 * @param indice
	 * @param indexedDataToRetrieve
	 * @param nonIndexedDataToRetrieve
	 * @param retries
	 * @param retriesInterval
	 * @return QOWMWebMethodsListaIF
	 * @throws QOWMWebMethodsWrapperException
	 */
	public QOWMWebMethodsListaIF consultarListaTareas(boolean devolverDatosNegocioTarea,
			String tipoFiltro,
			String arqCanal,
			QOWMWebMethodsListaIF filtrosBusqueda,
			QOWMWebMethodsListaIF criteriosOrden,
			int tamanhoPagina,
			int tamanhoMaximo,
			int indice,
			String[] indexedDataToRetrieve,
			QOWMCxNonIndexedTaskData[] nonIndexedDataToRetrieve,
			Integer retries,
			Long retriesInterval
	)  throws QOWMWebMethodsWrapperException
	{
		// Entry trace at level 2.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecuci\u00F3n de consultarListaTareas", 2);
		QOWMWebMethodsListaIF wrapperResult = null;
		QOWMWebMethodsBeanInfoTarea beanInfoAux = null;
		QOWMCxTaskList wmListaTareas  = null;
		QOWMCxTaskInfo wmTareaAux = null;
		  	
		// The filter type string is translated once into the int view code passed to
		// queryTaskList; what each code selects is defined by traducirTipoFiltroNACAR.
		int tipoVista = utilidades.traducirTipoFiltroNACAR(tipoFiltro);
		String nombreCampoTrad = null;
		QOWMCxFilters wmFiltros = null;
		
		/* Traducción de los filtros si los hay */
		int tamanhoListaFilt = 0;
		QOWMWebMethodsBeanFiltro auxBeanFiltro = null;
		// A null or empty filter list leaves wmFiltros null.
		if (filtrosBusqueda != null && (tamanhoListaFilt = filtrosBusqueda.getSize()) > 0)
		{
			wmFiltros = new QOWMCxFilters(tamanhoListaFilt);
			for (int i = 0; i < tamanhoListaFilt; ++i)
			{
				auxBeanFiltro = (QOWMWebMethodsBeanFiltro) filtrosBusqueda.getElementAt(i);
				//Traducir y añadir el filtro
				nombreCampoTrad = utilidades.traducirNombreCampoNACARTareas(auxBeanFiltro.getNombre());
				// A name without a translation falls back to the caller's own field name, as in
				// consultarListaTareasNE.
				if (nombreCampoTrad == null)
					nombreCampoTrad = auxBeanFiltro.getNombre();
				
				// Value and operator are computed into locals first so that the priority rule
				// below can rewrite them before addFilter.
				String valorTraducido = utilidades.traducirValorRangoFinitoTareas(nombreCampoTrad,auxBeanFiltro.getValor());
				String operadorTraducido = utilidades.traducirOperadorNACAR(auxBeanFiltro.getOperador(), nombreCampoTrad);
				
				// Si el filtro priority tiene valor 'none', o 'low' con operador '=', pasa a 'IN 0,4'
				if ("priority".equalsIgnoreCase(nombreCampoTrad))
				{
					// The field-name test ignores case, but the value and operator tests are
					// case-sensitive. Example: priority "low" with "=" becomes IN "0,4"; priority
					// "none" is rewritten whatever its operator; priority "low" with "<" passes
					// through unchanged.
					if ("none".equals(valorTraducido) || ("low".equals(valorTraducido) && "=".equals(operadorTraducido)))
					{
						// The two values are sent as the single literal "0,4".
						valorTraducido = "0,4";
						operadorTraducido = "IN";
					}
				}			
				// Unlike the other filter builders, this call passes the filter bean's agrupador
				// as a fourth argument, so grouping information is kept only in this query.
				wmFiltros.addFilter(nombreCampoTrad, 
									valorTraducido, 
									operadorTraducido,
									auxBeanFiltro.getAgrupador());
			}
		}
		else
			escribirTraza("[Wrapper webMethods] Los filtros están vacios", 1);
		
		/* Traducción de los criterios de orden si los hay */
		QOWMCxOrder wmOrden = null;
		QOWMCxTuplaInt wmCriterio = null;
		String nombreCriterio = null;
		int valorCriterio = 0;
		int tamanhoListaCrit = 0;
		QOWMWebMethodsBeanCriterio auxBeanCriterio = null;
		// Sort criteria: a null or empty list leaves wmOrden null.
		if (criteriosOrden != null && (tamanhoListaCrit = criteriosOrden.getSize()) > 0)
		{
			wmOrden = new QOWMCxOrder(tamanhoListaCrit);			
			for (int i = 0; i < tamanhoListaCrit; ++i)
			{
				auxBeanCriterio = (QOWMWebMethodsBeanCriterio) criteriosOrden.getElementAt(i);
				// Sort names are translated without fallback.
				nombreCriterio = utilidades.traducirNombreCampoNACARTareas(auxBeanCriterio.getNombre());
				valorCriterio = utilidades.traducirNombreCriterioNACAR(auxBeanCriterio.getValor());
				wmCriterio = new QOWMCxTuplaInt(nombreCriterio, valorCriterio);
				wmOrden.addSortCriteria(wmCriterio);
			}
		}
		else
			escribirTraza("[Wrapper webMethods] Los criterios de orden están vacios", 1);
		
		// Campos no indexados que recuperar
		int sizenonIndexedDataToRetrieve = 0;
		qowm.bpmapi.beans.QOWMCxNonIndexedTaskData[] apiNonIndexedTaskData = null;        
		// A null or empty array leaves apiNonIndexedTaskData null, so an empty array reaches the
		// client as null.
		if (nonIndexedDataToRetrieve != null && (sizenonIndexedDataToRetrieve = nonIndexedDataToRetrieve.length) > 0) 
		{
			// The wrapper's QOWMCxNonIndexedTaskData and the client's class of the same simple
			// name are distinct types, hence the fully qualified name; each entry is copied into a
			// new client bean at the same index.
			apiNonIndexedTaskData = new qowm.bpmapi.beans.QOWMCxNonIndexedTaskData[sizenonIndexedDataToRetrieve];        	
			for (int iiNonIndex = 0; iiNonIndex < sizenonIndexedDataToRetrieve; iiNonIndex++) 
			{
				// Only the data path and the task type ID are copied.
				String dataPath = nonIndexedDataToRetrieve[iiNonIndex].getDataPath();
				String taskTypeID =  nonIndexedDataToRetrieve[iiNonIndex].getTaskTypeID();     		        
				
				apiNonIndexedTaskData[iiNonIndex] = new qowm.bpmapi.beans.QOWMCxNonIndexedTaskData();		           
				apiNonIndexedTaskData[iiNonIndex].setDataPath(dataPath);
				apiNonIndexedTaskData[iiNonIndex].setTaskTypeID(taskTypeID);		                
			}        	
		} 
		else 
		{
			escribirTraza("[Wrapper webMethods] El campo nonIndexedDataToRetrieve está vacío", 1);
		}
		
		// Campos indexados que recuperar
		if (indexedDataToRetrieve == null) {
			// indexedDataToRetrieve is passed through untouched; a null value is only traced, and
			// an empty array is neither traced nor converted.
			escribirTraza("[Wrapper webMethods] El campo indexedDataToRetrieve está vacío", 1);
		}

		if (instanciaAPI != null)
		{
			try
			{ 
				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				// All twelve values are forwarded in the client's order; the retry values stay
				// boxed, so a null passed by the caller reaches the client unchanged.
				wmListaTareas =  instanciaAPI.queryTaskList(wmFiltros, wmOrden, tipoVista,
															devolverDatosNegocioTarea, indice,
															tamanhoPagina, tamanhoMaximo,arqCanal,
															indexedDataToRetrieve,
															apiNonIndexedTaskData,
															retries,
															retriesInterval);
			}
			catch (QOWMFunctionalException functionalException)
			{
				escribirTraza(new StringBuffer(
						"[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
						.append(functionalException.getExceptionCode()).append("': '")
						.append(functionalException.getExceptionDescription()).append("'").toString(),
						4, functionalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						functionalException.getExceptionCode(), 
						functionalException.getExceptionDescription(), false);
				throw wmwe;
			}
			catch (QOWMTechnicalException technicalException)
			{
				escribirTraza(new StringBuffer(
						"[Wrapper webMethods] El API ha lanzado una excepción técnica con código '") 
						.append(technicalException.getExceptionCode()).append("': '")
						.append(technicalException.getExceptionDescription()).append("'").toString(),
						4, technicalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						technicalException.getExceptionCode(), 
						technicalException.getExceptionDescription(), true);
				throw wmwe;
			}
			catch (Throwable throwable)
			{
				escribirTraza(new StringBuffer(
						"[Wrapper webMethods] El API ha lanzado una excepción no controlada '") 
						.append(throwable.getClass().getName()).append("'; mensaje: ")
						.append(throwable.getMessage()).append("'").toString(),
						4, throwable);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						"-1", "El API ha lanzado una excepción no controlada", false);
				throw wmwe;
			}
		}
		// A null list from the client is a normal outcome and returns null.
		if (wmListaTareas != null)
		{
			//Traducir la respuesta del api a un bean
			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; se ha devuelto información de ")
											.append(wmListaTareas.getTaskListCounter()).append(" tareas.").toString(), 1);
			
			int longitud = wmListaTareas.getTaskList().size();
			wrapperResult = new QOWMWebMethodsLista();
			ArrayList listaTareas = wmListaTareas.getTaskList();		
			
			for (int i = 0; i < longitud; ++i)
			{
				wmTareaAux = (QOWMCxTaskInfo) listaTareas.get(i); 
				
				// Each task is traced with its zero-based position before conversion, which helps
				// match log entries to list positions.
				escribirTraza(new StringBuffer("[Wrapper webMethods] Se traza sin traducir la TAREA #").append(i).toString(), 1);
				trazarQOWMCxTaskInfo(wmTareaAux);				
				beanInfoAux = new QOWMWebMethodsBeanInfoTarea();
				QOWMCxCategory categoriaBean = wmTareaAux.getTaskCategory();
				if (categoriaBean != null)
					beanInfoAux.setCategoriaTarea(categoriaBean.getCategory());
				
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
				// Beans keep the client's order.
				wrapperResult.addElement(beanInfoAux);			
			}			
		}
		else 
		{
			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
		}		
		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarListaTareas", 2);
		// Null when there is no client or no list; otherwise a list, possibly empty.
		return wrapperResult;
	}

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

    // Lists the process models available to the caller. Unlike the process-instance search, every
    // filter and sort name goes through traducirNombreCampoNACARModelos, with no special case and
    // no fallback.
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
      // Presized to the number of filters; a null or empty list leaves wmFiltros null.
      wmFiltros = new QOWMCxFilters(tamanhoListaFilt);
      for (int i = 0; i < tamanhoListaFilt; i++) {
        auxBeanFiltro = (QOWMWebMethodsBeanFiltro) filtrosBusqueda.getElementAt(i);
        // Traducir los campos y sus valores...
        nombreCampoTrad = utilidades.traducirNombreCampoNACARModelos(auxBeanFiltro.getNombre());
        // Model filter values reuse the process value translation
        // traducirValorRangoFinitoProcesos, keyed by the translated name.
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

    // A null or empty criteria list means no ordering is sent.
    if (criteriosOrden != null && (tamanhoListaCrit = criteriosOrden.getSize()) > 0) {
      wmOrden = new QOWMCxOrder(tamanhoListaCrit);
      for (int i = 0; i < tamanhoListaCrit; i++) {
        auxBeanCriterio = (QOWMWebMethodsBeanCriterio) criteriosOrden.getElementAt(i);
        // Sort names use the same model translation as the filters.
        nombreCriterio = utilidades.traducirNombreCampoNACARModelos(auxBeanCriterio.getNombre());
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
        // Only filters and order are sent; this call has no paging or channel argument.
        wmListaModelos = instanciaAPI.queryProcessModelList(wmFiltros, wmOrden);
      } catch (QOWMFunctionalException functionalException) {
        // Se propaga el código de excepción y la descripción arrojada por el API
        escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '"
                      + functionalException.getExceptionCode() + "': '"
                      + functionalException.getExceptionDescription() + "'", 4, functionalException);
        // Functional failure: code and description kept, flag false.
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

    // The conversion runs only for a non-null client list.
    if (wmListaModelos != null) {
      escribirTraza("[Wrapper webMethods] El API ha devuelto datos", 1);
      // The loop bound is getProcessModelCounter, not the list size, so the counter must equal the
      // number of entries in getProcessModelList.
      int longitud = wmListaModelos.getProcessModelCounter();
      wrapperResult = new QOWMWebMethodsLista();
      // The model entries are read by index from this list.
      ArrayList listaModelos = wmListaModelos.getProcessModelList();
      for (int i = 0; i < longitud; i++) {
        wmModeloAux = (QOWMCxModelInfo) listaModelos.get(i);
        
        // Each raw model is traced before conversion.
        trazarQOWMCxModelInfo(wmModeloAux);
        
        beanInfoAux = new QOWMWebMethodsBeanInfoModeloProceso();
        // No se traduce el valor del ID...
        beanInfoAux.setIdentificadorModeloProc(wmModeloAux.getModelID());
        // The five model fields are copied unchanged; none of them passes through utilidades.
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

    // Null when there is no client or no list.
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

    // Releases the given tasks. The incoming ID array is traced through Arrays.toString, which
    // prints a null array as "null" and otherwise as [T1, T2].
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
        // The client returns a HashMap keyed by task ID whose values are QOWMCxTuplaString pairs:
        // objectName carries a result code and objectValue a description.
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

    // success starts true and is cleared by any non-zero code; it only selects the final trace and
    // is not returned.
    boolean success = true;
    // Return rules: a null or empty map returns null. A non-empty map returns a list of the failed
    // tasks only, which is empty when every code is "0". Example: {T1→("0",""), T2→(" 12
    // ","locked")} gives one bean for T2 with code "12" and description "locked".
    if (hmResultados != null && hmResultados.size() > 0) {
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente devolviendo datos.", 1);

      // Iterador sobre los valores del HashMap...
      Iterator claves = hmResultados.keySet().iterator();
      String auxClave = null;
      QOWMCxTuplaString auxValor = null;

      // Created as soon as the map has entries, which is why an all-success map yields an empty
      // list instead of null.
      listaResultados = new QOWMWebMethodsLista();

      String auxCodigo = null;
      String auxDescripcion = null;

      // Keys come from a HashMap, so result order follows the map's iteration order, not the order
      // of listaIdentificadoresTarea.
      while (claves.hasNext()) {
        auxClave = (String) claves.next();
        auxValor = (QOWMCxTuplaString) hmResultados.get(auxClave);
        // The code is trimmed before the comparison, so " 0 " counts as released; the trimmed code
        // is also what goes into the result bean. getObjectName must not be null, or trim throws.
        auxCodigo = auxValor.getObjectName().trim();
        // 0 significa que no hubo ningún problema con esa tarea...
        if (!"0".equals(auxCodigo)) {
          // One bean is created per failed task only.
          beanResultadoTarea = new QOWMWebMethodsBeanResultadoTarea();
          auxDescripcion = auxValor.getObjectValue();
          // Each failure is traced at level 3.
          escribirTraza("[Wrapper webMethods] La tarea de identificador '" + auxClave
                        + "' no ha sido liberada. Código: '" + auxCodigo + "'; descripción: '"
                        + auxDescripcion + "'.", 3);
          beanResultadoTarea.setIdentificadorTarea(auxClave);
          beanResultadoTarea.setCodigo(auxCodigo);
          beanResultadoTarea.setDescripcion(auxDescripcion);
          listaResultados.addElement(beanResultadoTarea);
          // A single failure is enough to suppress the "all released" trace.
          success = false;
        }
      }
    }

    // This trace also fires when the map was null or empty, including when the client was never
    // initialised.
    if (success) {
        escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos, con lo que todas las tareas han sido liberadas", 1);
    }

    escribirTraza("[Wrapper webMethods] Finaliza la ejecución de liberarTareas", 2);

    // Null, an empty list, or the list of failures, as described above.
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

    // Same result rules as liberarTareas, with codigoNoEmpleado passed first to releaseTasksNE;
    // the incoming ID array is not traced here.
    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de liberarTareas de un usuario no empleado", 2);

    HashMap hmResultados = null;
    QOWMWebMethodsListaIF listaResultados = null;
    QOWMWebMethodsBeanResultadoTarea beanResultadoTarea = null;

    // Ejecución del API:
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        // Both arguments are forwarded unchanged.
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

    // Cleared by any entry whose trimmed code is not "0".
    boolean success = true;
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
        // Trimmed before comparison and storage, as in liberarTareas.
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

    // Null, an empty list, or the failed tasks.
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

    // Reassigns tasks to the given users or roles. Unlike liberarTareas, every map entry is
    // treated as a failure, with no "0" check and no trimming.
    escribirTraza("[Wrapper webMethods] Se comienza la ejecución de reasignarTareas", 2);

    HashMap hmResultados = null;
    QOWMWebMethodsListaIF listaResultados = null;
    QOWMWebMethodsBeanResultadoTarea beanResultadoTarea = null;

    // Ejecución del API:
    if (instanciaAPI != null) {
      try {
        escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
        // Both arrays are forwarded unchanged; their lengths are not compared here.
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

    // A non-empty map always yields a list with one bean per entry; a null or empty map means
    // every task was reassigned, and null is returned. Example: {T3→("E1","no role")} gives one
    // bean with code "E1".
    if (hmResultados != null && hmResultados.size() > 0) {
      // The level 3 summary is written before the individual failures are listed.
      escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente devolviendo datos. Alguna tarea no ha sido reasignada.", 3);

      // Iterador sobre los valores del HashMap...
      Iterator claves = hmResultados.keySet().iterator();
      String auxClave = null;
      QOWMCxTuplaString auxValor = null;

      listaResultados = new QOWMWebMethodsLista();

      String auxCodigo = null;
      String auxDescripcion = null;

      while (claves.hasNext()) {
        // A fresh bean per entry; the order follows the HashMap's iteration, not the input array.
        beanResultadoTarea = new QOWMWebMethodsBeanResultadoTarea();
        auxClave = (String) claves.next();
        auxValor = (QOWMCxTuplaString) hmResultados.get(auxClave);
        // The code is stored untrimmed, unlike the release methods.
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

    // Null means every task was reassigned, or that there was no client.
    return listaResultados;
  }

	/**
	 * @see qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF#consultarDetalleInstProceso(String)
	 */
	public QOWMWebMethodsListaIF consultarDetalleInstProceso(String identificadorInstProceso) throws QOWMWebMethodsWrapperException {
		
		// Returns the activity history of one process instance as
		// QOWMWebMethodsBeanDetallesInstanciaProceso beans, in the client's order.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de consultarDetalleInstProceso", 2);
		
		QOWMWebMethodsListaIF wrapperResult = null;
		QOWMCxProcessActivityList wmListaDetalles = null;
		QOWMCxActivityInfo wmDetallesInfo = null;
		QOWMWebMethodsBeanDetallesInstanciaProceso beanInfoAux = null;

		// With no client, null is returned.
		if (instanciaAPI!=null) {
			try {

				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				// Only the instance ID is sent.
				wmListaDetalles = instanciaAPI.getProcessActivity(identificadorInstProceso);

			} catch (QOWMFunctionalException functionalException) {
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
					.append(functionalException.getExceptionCode())
					.append("': '").append(functionalException.getExceptionDescription())
					.append("'").toString(), 4, functionalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), 
						functionalException.getExceptionDescription(), false);
				throw wmwe;
			} catch (QOWMTechnicalException technicalException) {
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
					.append(technicalException.getExceptionCode())
					.append("': '").append(technicalException.getExceptionDescription())
					.append("'").toString(), 4, technicalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), 
						technicalException.getExceptionDescription(), true);
				throw wmwe;
			} catch (Throwable throwable) {
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
					.append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage())
					.append("'").toString(), 4, throwable);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", 
						false);
				throw wmwe;
			}
		}
		
		// A null client list returns null.
		if (wmListaDetalles!=null) {

			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; se ha devuelto información de ")
				.append(wmListaDetalles.getProcessActivitiesNumber()).append(" instancias de proceso").toString(), 1);
			wrapperResult = new QOWMWebMethodsLista();       
	        
		    // Elements are cast to QOWMCxActivityInfo, which selects the trazarQOWMCxActivityInfo
		    // overload for that type.
		    List listaDetalles = wmListaDetalles.getProcessActivitiesList(); //List de QOWMCxActivityInfo (detalle de actividad)
	                
	        int longitud = listaDetalles.size();
	        
	        for (int i=0; i < longitud; i++){
	            // Read by index; the client list is not modified.
	            wmDetallesInfo = (QOWMCxActivityInfo) listaDetalles.get(i);
	            
	            trazarQOWMCxActivityInfo(wmDetallesInfo);
	            
	            beanInfoAux = new QOWMWebMethodsBeanDetallesInstanciaProceso();
	            
	            // Five activity fields are copied as returned, with no translation.
	            beanInfoAux.setCodEvento(wmDetallesInfo.getEventCode());
	            beanInfoAux.setFechaEvento(wmDetallesInfo.getDateTime());
	            beanInfoAux.setNombreTarea(wmDetallesInfo.getTaskName());
	            beanInfoAux.setDescripcionEvento(wmDetallesInfo.getEventText());
	            beanInfoAux.setUsuario(wmDetallesInfo.getUser());
	            
	            wrapperResult.addElement(beanInfoAux);
	        }
	         
		} else {
			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
		}

		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarDetalleInstProceso", 2);
        // Null when there is no client or no list.
        return wrapperResult;
    }		  

	/**
     * @see qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF#actualizarTarea(String, String, String, String, String, String, String[], String[], Element, boolean)
     */
	public QOWMWebMethodsBeanInfoTarea actualizarTarea(
			String identificadorTarea, String nombreTarea, String descripcionTarea,
			String fechaVencimiento, String idPersonalizado,
			String prioridadTarea, String[] usuariosAceptacion,
			String[] usuariosAsignados, Element datosNegocioTarea,
			boolean devolverInformacionTarea) throws QOWMWebMethodsWrapperException {
		// The short overload passes an empty string, not null, as arqCanal.
		return actualizarTarea("", identificadorTarea, nombreTarea, descripcionTarea, fechaVencimiento, 
				idPersonalizado, prioridadTarea, usuariosAceptacion, usuariosAsignados, 
				datosNegocioTarea, devolverInformacionTarea);
	}
	
	/**
	 * @see qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF#actualizarTarea(String, String, String, String, String, String, String, String[], String[], Element, boolean)
	 */
	public QOWMWebMethodsBeanInfoTarea actualizarTarea(String arqCanal, String identificadorTarea, String nombreTarea, String descripcionTarea, 
    		String fechaVencimiento, String idPersonalizado, String prioridadTarea, String[] usuariosAceptacion, 
    		String[] usuariosAsignados, Element datosNegocioTarea, boolean devolverInformacionTarea ) 
    		throws QOWMWebMethodsWrapperException {

		// Updates a task's name, description, expiration date, custom ID, priority, accepting
		// users, assigned users and data in one client call, and returns the updated task when the
		// client sends one back.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de actualizarTarea", 2);
		
		QOWMWebMethodsBeanInfoTarea wrapperResult = null;
		QOWMCxTaskInfo apiResult = null;
		
		ArrayList lstUsuariosAceptacion = null;
		// Arrays are copied into ArrayLists in the same order. A null array stays null instead of
		// becoming an empty list, so an omitted list and an empty list reach the client
		// differently.
		if (usuariosAceptacion!=null) {
			int longitud = usuariosAceptacion.length;
			lstUsuariosAceptacion = new ArrayList();
			for (int i=0; i<longitud; i++) lstUsuariosAceptacion.add(usuariosAceptacion[i]);
		}

		// Same copying rule for the assigned users.
		ArrayList lstUsuariosAsignados = null;
		if (usuariosAsignados!=null) {
			int longitud = usuariosAsignados.length;
			lstUsuariosAsignados = new ArrayList();
			for (int i=0; i<longitud; i++) lstUsuariosAsignados.add(usuariosAsignados[i]);
		}

		// With no client, nothing is updated and null is returned.
		if (instanciaAPI!=null) {
			try {

				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				// prioridadTarea is forwarded as given: only the read path translates priority, so
				// callers must send the value in the client's form. arqCanal moves to the last
				// position.
				apiResult = instanciaAPI.updateTask(identificadorTarea, nombreTarea, descripcionTarea, fechaVencimiento, idPersonalizado, 
						prioridadTarea, lstUsuariosAceptacion, lstUsuariosAsignados, datosNegocioTarea, devolverInformacionTarea, arqCanal);
				
			} catch (QOWMFunctionalException functionalException) {
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
					.append(functionalException.getExceptionCode())
					.append("': '").append(functionalException.getExceptionDescription())
					.append("'").toString(), 4, functionalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), 
						functionalException.getExceptionDescription(), false);
				throw wmwe;
			} catch (QOWMTechnicalException technicalException) {
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
					.append(technicalException.getExceptionCode())
					.append("': '").append(technicalException.getExceptionDescription())
					.append("'").toString(), 4, technicalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), 
						technicalException.getExceptionDescription(), true);
				throw wmwe;
				
			} catch (Throwable throwable) {
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
					.append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage())
					.append("'").toString(), 4, throwable);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", 
						false);
				throw wmwe;
			}
		}
		
		// The returned task is converted with the same field mapping as aceptarTarea.
		if (apiResult!=null) {
			
			escribirTraza("[Wrapper webMethods] El API ha devuelto datos", 1);
			trazarQOWMCxTaskInfo(apiResult);

			wrapperResult = new QOWMWebMethodsBeanInfoTarea();

			QOWMCxCategory categoriaBean = apiResult.getTaskCategory();
			if (categoriaBean!=null) {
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
		
		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de actualizarTarea", 2);
		// Null when the client returned nothing or was absent.
		return wrapperResult;
    }
	
   /**
     * @see qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF#aniadirGrupoAOrganizacion(String, QOWMWebMethodsListaIF)
     */
    public void aniadirGrupoAOrganizacion(String base_dn, QOWMWebMethodsListaIF lista_grupos) 
    		throws QOWMWebMethodsWrapperException {

		// Adds groups under base_dn in the directory. There is no return value, so success shows
		// only as the absence of an exception.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de aniadirGrupoAOrganizacion", 2);

		Unit[] gruposAPI = null;

		QOWMWebMethodsBeanGrupo beanGrupo = null;
		
		// A null list sends a null Unit array; an empty list sends a zero-length array.
		if (lista_grupos!=null) {
			int longitud = lista_grupos.getSize();
			// Array length equals the list size; each slot is filled in list order.
			gruposAPI = new Unit[longitud];
			
			for (int i=0; i<longitud; i++) {
				beanGrupo = (QOWMWebMethodsBeanGrupo) lista_grupos.getElementAt(i);  

				// The Unit constructor takes the bean fields in this fixed order: id, dn, name,
				// type, status, status text, email, notes. wrapUnit copies them in the opposite
				// direction.
				gruposAPI[i] = new Unit(beanGrupo.getId_grupo(), beanGrupo.getDn_grupo(), beanGrupo.getNombre_grupo(), 
						beanGrupo.getTipo_grupo(), beanGrupo.getEstado_grupo(), beanGrupo.getDescripcion_estado_grupo(), 
						beanGrupo.getCorreo_grupo(), beanGrupo.getNotas_grupo());
			}
		}
		
		// The directory client is guarded separately from the process client. If iniciar failed
		// after building only the process client, these calls are skipped without error.
		if (instanciaAPIUsuarios!=null) {
			try {

				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				// The base DN is forwarded unchanged.
				instanciaAPIUsuarios.addUnits(base_dn, gruposAPI);
				escribirTraza("[Wrapper webMethods] El API se ha ejecutado correctamente", 1);

			} catch (DirectoryAPIFunctionalException functionalException) {
				// Directory exceptions map like process-client ones: functional gives false,
				// technical gives true, anything else gives "-1".
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
					.append(functionalException.getExceptionCode())
					.append("': '").append(functionalException.getExceptionDescription())
					.append("'").toString(), 4, functionalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), 
						functionalException.getExceptionDescription(), false);
				throw wmwe;
			} catch (DirectoryAPITechnicalException technicalException) {
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
					.append(technicalException.getExceptionCode())
					.append("': '").append(technicalException.getExceptionDescription())
					.append("'").toString(), 4, technicalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), 
						technicalException.getExceptionDescription(), true);
				throw wmwe;
			} catch (Throwable throwable) {
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
					.append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage())
					.append("'").toString(), 4, throwable);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", 
						false);
				throw wmwe;
			}
		}
		
		// Also written when the directory client was absent and nothing happened.
		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de aniadirGrupoAOrganizacion", 2);
    }

    /**
     * @see qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF#bajaRelacionUsuarioGrupo(QOWMWebMethodsListaIF)
     */
    public void bajaRelacionUsuarioGrupo(QOWMWebMethodsListaIF lista_relaciones_usuarios_grupos) 
    		throws QOWMWebMethodsWrapperException {

		// Removes user-group relations in the directory; there is no return value.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de bajaRelacionUsuarioGrupo", 2);

		UserUnitRel[] usuarioGruposRelAPI = null;

		QOWMWebMethodsBeanRelUsuarioGrupo beanRelUsuarioGrupo = null;
		
		// A null list sends a null array to the client.
		if (lista_relaciones_usuarios_grupos!=null) {
			int longitud = lista_relaciones_usuarios_grupos.getSize();
			usuarioGruposRelAPI = new UserUnitRel[longitud];
			
			for (int i=0; i<longitud; i++) {
				beanRelUsuarioGrupo = (QOWMWebMethodsBeanRelUsuarioGrupo) lista_relaciones_usuarios_grupos.getElementAt(i);
				// Each relation is built from user ID, group ID and relation type, in that order.
				usuarioGruposRelAPI[i] = new UserUnitRel(beanRelUsuarioGrupo.getId_usuario(), beanRelUsuarioGrupo.getId_grupo(), 
						beanRelUsuarioGrupo.getTipo_relacion());
			}
		}

		// Skipped when the directory client is absent.
		if (instanciaAPIUsuarios!=null) {
			try {

				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				// All relations are sent in one call.
				instanciaAPIUsuarios.deleteUserUnitRels(usuarioGruposRelAPI);
				escribirTraza("[Wrapper webMethods] El API se ha ejecutado correctamente", 1);

			} catch (DirectoryAPIFunctionalException functionalException) {
				// Functional failure: flag false.
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
					.append(functionalException.getExceptionCode())
					.append("': '").append(functionalException.getExceptionDescription())
					.append("'").toString(), 4, functionalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), 
						functionalException.getExceptionDescription(), false);
				throw wmwe;
			} catch (DirectoryAPITechnicalException technicalException) {
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
					.append(technicalException.getExceptionCode())
					.append("': '").append(technicalException.getExceptionDescription())
					.append("'").toString(), 4, technicalException);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), 
						technicalException.getExceptionDescription(), true);
				throw wmwe;
			} catch (Throwable throwable) {
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
					.append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage())
					.append("'").toString(), 4, throwable);
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", 
						false);
				throw wmwe;
			}
		}
		
		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de bajaRelacionUsuarioGrupo", 2);
    }



    
    
    /**
     * Mirror of bajaRelacionUsuarioGrupo that sends the same array shape to addUserUnitRels.
     */
    public void altaRelacionUsuarioGrupo(QOWMWebMethodsListaIF lista_relaciones_usuarios_grupos) throws
                                                                    QOWMWebMethodsWrapperException {

     // Entry trace at level 2.
     escribirTraza("[Wrapper webMethods] Se comienza la ejecución de altaRelacionUsuarioGrupo",2);
     UserUnitRel[] usuarioGruposRelAPI = null;
     QOWMWebMethodsBeanRelUsuarioGrupo beanRelUsuarioGrupo = null;
            
     // A null list sends a null array.
     if (lista_relaciones_usuarios_grupos!=null)
     {
         int longitud = lista_relaciones_usuarios_grupos.getSize();
              
         usuarioGruposRelAPI = new UserUnitRel[longitud];

         for (int i=0; i<longitud; i++)
         {
            beanRelUsuarioGrupo = (QOWMWebMethodsBeanRelUsuarioGrupo) lista_relaciones_usuarios_grupos.getElementAt(i);
            usuarioGruposRelAPI[i] = new UserUnitRel(beanRelUsuarioGrupo.getId_usuario(), beanRelUsuarioGrupo.getId_grupo(),
                                                     beanRelUsuarioGrupo.getTipo_relacion());
         }
     }

     // No directory client means nothing is added and no error is raised.
     if (instanciaAPIUsuarios != null) {
         try {
             
             escribirTraza("[Wrapper webMethods] Ejecución del API",1);
             // One call for all relations.
             instanciaAPIUsuarios.addUserUnitRels(usuarioGruposRelAPI);
             escribirTraza("[Wrapper webMethods] El API se ha ejecutado correctamente",1);


         } catch (DirectoryAPIFunctionalException functionalException) {
             // Functional failure: code and description kept, flag false.
             escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción funcional "
                           + "con código '"+functionalException.getExceptionCode()+"': '"
                           +functionalException.getExceptionDescription()+"'",4,functionalException);
             QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                 (functionalException.getExceptionCode(),functionalException.getExceptionDescription(),false);
                                                        
             throw wmwe;                                           
         } catch (DirectoryAPITechnicalException technicalException) {                                        
             escribirTraza ("[Wrapper webMethods] El API ha lanzado una excepción técnica "
                            + "con código '"+technicalException.getExceptionCode()+"': '"
                            +technicalException.getExceptionDescription()+"'",4,technicalException);
             QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                 (technicalException.getExceptionCode(),technicalException.getExceptionDescription(),true);
                                                         
             throw wmwe;                                          
                                                        
         } catch (Throwable throwable) {
             escribirTraza ("[Wrapper webMethods] El API ha lanzado una excepción no controlada "
                            + "'"+throwable.getClass().getName() + 
                            "'; mensaje: "
                            +throwable.getMessage()+"'",4, throwable);

             QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                 ("-1","El API ha lanzado una excepción no controlada",false);
             throw wmwe;                                          
         }
     }
     // Exit trace, also reached when nothing was done.
     escribirTraza("[Wrapper webMethods] Finaliza la ejecución de altaRelacionUsuarioGrupo",2);
         
    }

    /**
     * Reads a user's directory data and builds a QOWMWebMethodsBeanInformacionUsuario with the
     * user, supervised users, supervised groups and group memberships. The three flags are passed
     * straight to getUserDirData.
     */
    public QOWMWebMethodsBeanInformacionUsuario
                consultarPropiedadesUsuario(String id_usuario,
                                            boolean devolver_grupo_usuarios,
                                            boolean devolver_grupo_supervisados,
                                            boolean devolver_usuarios_supervisados
                                           ) throws QOWMWebMethodsWrapperException {
        
        escribirTraza("[Wrapper webMethods] Se comienza la ejecución de consultarPropiedadesUsuario", 2);

        QOWMWebMethodsBeanInformacionUsuario wrapperResult = null;

        UserDirData apiResult = null;

        // With no directory client, null is returned.
        if (instanciaAPIUsuarios != null) {
            try {
                escribirTraza("[Wrapper webMethods] Ejecución del API",1);
                // Flag order for the client: user groups, supervised groups, supervised users.
                apiResult =
                         instanciaAPIUsuarios.getUserDirData(id_usuario, devolver_grupo_usuarios,
                                                 devolver_grupo_supervisados,
                                                 devolver_usuarios_supervisados);
                escribirTraza("[Wrapper webMethods] El API se ha ejecutado correctamente",1);


            } catch (DirectoryAPIFunctionalException functionalException) {
                escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción funcional "
                              + "con código '"+functionalException.getExceptionCode()+"': '"
                              +functionalException.getExceptionDescription()+"'",4,functionalException);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                    (functionalException.getExceptionCode(),functionalException.getExceptionDescription(),false);
                                                           
                throw wmwe;                                           
            } catch (DirectoryAPITechnicalException technicalException) {                                        
                escribirTraza ("[Wrapper webMethods] El API ha lanzado una excepción técnica "
                               + "con código '"+technicalException.getExceptionCode()+"': '"
                               +technicalException.getExceptionDescription()+"'",4,technicalException);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                    (technicalException.getExceptionCode(),technicalException.getExceptionDescription(),true);
                                                            
                throw wmwe;                                          
                                                           
            } catch (Throwable throwable) {
                escribirTraza ("[Wrapper webMethods] El API ha lanzado una excepción no controlada "
                               + "'"+throwable.getClass().getName() + 
                               "'; mensaje: "
                               +throwable.getMessage()+"'",4, throwable);

                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                    ("-1","El API ha lanzado una excepción no controlada",false);
                throw wmwe;                                          
            }
        }

        // A null UserDirData returns null.
        if (apiResult != null)
        {
            escribirTraza("[Wrapper webMethods] El API ha devuelto datos",1);
            // The whole UserDirData is traced as one entry before conversion.
            trazarUserDirData(apiResult);

            wrapperResult = new QOWMWebMethodsBeanInformacionUsuario();
            
            // The main user is converted with wrapUser.
            User usuarioAPI = apiResult.getUserData();
            QOWMWebMethodsBeanUsuario usuarioWrapper = this.wrapUser(usuarioAPI);
            wrapperResult.setUsuario(usuarioWrapper);

            User[] usuariosSupervisadosAPI = apiResult.getSupervisedUsers();
            // Each of the three lists is created even when it stays empty, so callers get three
            // non-null lists whenever data came back.
            QOWMWebMethodsListaIF usuariosSupervisadosWrapper = new QOWMWebMethodsLista();
            // These loops read .length directly, unlike trazarUserDirData, which checks each array
            // for null; the conversion relies on the client returning arrays, possibly empty, for
            // all three.
            for (int i=0; i<usuariosSupervisadosAPI.length; i++) {
                usuarioWrapper = this.wrapUser(usuariosSupervisadosAPI[i]);
                usuariosSupervisadosWrapper.addElement(usuarioWrapper);
            }
            wrapperResult.setUsuariosSupervisados(usuariosSupervisadosWrapper);
            
            // Supervised groups are converted with wrapUnit.
            Unit[] gruposSupervisadosAPI = apiResult.getSupervisedUnits();
            QOWMWebMethodsListaIF gruposSupervisadosWrapper = new QOWMWebMethodsLista();
            for (int i=0; i<gruposSupervisadosAPI.length; i++) {
                QOWMWebMethodsBeanGrupo grupoWrapper =
                            this.wrapUnit(gruposSupervisadosAPI[i]);
                gruposSupervisadosWrapper.addElement(grupoWrapper);
            }
            wrapperResult.setGruposSupervisados(gruposSupervisadosWrapper);
            
            // Memberships carry a relation code and description besides the group.
            UserUnit[] gruposUsuarioAPI = apiResult.getUserUnits();
            QOWMWebMethodsListaIF gruposUsuarioWrapper = new QOWMWebMethodsLista();
            for (int i=0; i<gruposUsuarioAPI.length; i++) {
                // One membership bean per UserUnit, pairing the relation data with the converted
                // group.
                QOWMWebMethodsBeanGrupoUsuario grupoUsuario = new QOWMWebMethodsBeanGrupoUsuario();
                grupoUsuario.setCodigoRelacion(gruposUsuarioAPI[i].getRelationCode());
                grupoUsuario.setDescripcionRelacion
                    (gruposUsuarioAPI[i].getRelationDescription());
                
                // The group inside the membership goes through the same wrapUnit as supervised
                // groups.
                QOWMWebMethodsBeanGrupo grupoWrapper =
                    this.wrapUnit(gruposUsuarioAPI[i].getUnitData());
                grupoUsuario.setGrupo(grupoWrapper);
                gruposUsuarioWrapper.addElement(grupoUsuario);
            }
            wrapperResult.setGruposUsuario(gruposUsuarioWrapper);
        }
        else {
            escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos",1);
        }
        
        
        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarPropiedadesUsuario",2);
    
        // Null when the client is absent or returns no data.
        return wrapperResult;    


    }

    /**
     * Sets properties on a process instance from a Hashtable. Failures here are traced without a
     * stack trace, because the two-argument escribirTraza is used.
     */
    public void setProcessInstanceProperties(String instanceId, Hashtable properties) throws QOWMWebMethodsWrapperException {
        
        escribirTraza("[Wrapper webMethods] Se llama a setProcessInstanceProperty: instanceId="+instanceId, 2);

        // With no client, nothing is sent.
        if (instanciaAPI != null)
        {
            try {

                // Properties are traced only when non-empty, formatted through the entry set's
                // toString, for example [k1=v1, k2=v2].
                if(properties != null && !properties.isEmpty()){
                    escribirTraza("[Wrapper webMethods] properties: [" +
                                  properties.entrySet() + "]", 1);
                }

                escribirTraza("[Wrapper webMethods] Ejecución del API",1);
                // The Hashtable itself is forwarded, not a copy.
                instanciaAPI.setProcessInstanceProperties(instanceId, properties);
                

            } catch (QOWMFunctionalException functionalException) {
                // Functional failure: flag false, no stack trace in the trace.
                escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción funcional " +
                "con código '" + functionalException.getExceptionCode() + "': '" +
                functionalException.getExceptionDescription() + "'",4);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                (functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);

                throw wmwe;
            } catch (QOWMTechnicalException technicalException) {
                escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción técnica " +
                "con código '" + technicalException.getExceptionCode() + "': '" +
                technicalException.getExceptionDescription() + "'",4);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                (technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);

                throw wmwe;

                } catch (Throwable throwable) {
                escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción no controlada " +
                "'" + throwable.getClass().getName() +
                "'; mensaje: " + throwable.getMessage() + "'",4);

                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                ("-1", "El API ha lanzado una excepción no controlada", false);
                throw wmwe;
            }
            
        }
        // Exit trace on the normal path.
        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de setProcessInstanceProperties",2);
    }

    


   

    


        
    /**
     * Asks the client which of the given identities have assigned tasks and returns its map. A
     * null identificadoresDeIdentidad fails with NullPointerException at the first statement,
     * because its length is read.
     */
    public HashMap comprobarTareasIdentidad(String[] identificadoresDeIdentidad) throws QOWMWebMethodsWrapperException {

    	escribirTraza("[Wrapper webMethods] Se comienza la ejecución de comprobarTareasIdentidad",2);

    // The presized empty map is what is returned when the client is absent; otherwise it is
    // replaced by the client's map.
    HashMap result = new HashMap(identificadoresDeIdentidad.length);
        // With no client, the loop below traces every identity with a null value.
        if (instanciaAPI != null)
        {
            try {

    			escribirTraza("[Wrapper webMethods] Ejecución del API",1);
        		 // The client's map replaces the local one entirely.
        		 result = instanciaAPI.hasIdentitiesAssignedTasks(identificadoresDeIdentidad);    

            } catch (QOWMFunctionalException functionalException) {
                escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción funcional "
                              + "con código '"+functionalException.getExceptionCode()+"': '"
                              +functionalException.getExceptionDescription()+"'",4,functionalException);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                    (functionalException.getExceptionCode(),functionalException.getExceptionDescription(),false);
                                                           
                throw wmwe;                                           
            } catch (QOWMTechnicalException technicalException) {                                        
                escribirTraza ("[Wrapper webMethods] El API ha lanzado una excepción técnica "
                               + "con código '"+technicalException.getExceptionCode()+"': '"
                               +technicalException.getExceptionDescription()+"'",4,technicalException);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                    (technicalException.getExceptionCode(),technicalException.getExceptionDescription(),true);
                                                            
                throw wmwe;                                          
                                                           
            } catch (Throwable throwable) {
                escribirTraza ("[Wrapper webMethods] El API ha lanzado una excepción no controlada "
                               + "'"+throwable.getClass().getName() + 
                               "'; mensaje: "
                               +throwable.getMessage()+"'",4, throwable);

                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException
                    ("-1","El API ha lanzado una excepción no controlada",false);
                throw wmwe;                                          
            }
        }
        
        // Written even when the client was absent.
        escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente,resultados:",1);

		// Each identity is traced with its map value; identities missing from the map show as
		// null.
		for (int i=0;i<identificadoresDeIdentidad.length;i++){
			   escribirTraza("identidad "+identificadoresDeIdentidad[i]+": "+result.get(identificadoresDeIdentidad[i]), 1);
		}

    	escribirTraza("[Wrapper webMethods] Finaliza la ejecución de comprobarTareasIdentidad",2);
        // Raw HashMap from the client, or an empty map.
        return result;
     }

    

    /**
     * Trace info built by setTokenSesion. It is given to the process client and, in iniciar, split
     * back into application and request ID for the directory client's TraceInfo.
     */
    private QOWMCxTraceInfo tokenSesion;

    /**
     * Caller user given to both factories in iniciar; cambiarUsuario does not update this field.
     */
    private String usuario;

    /**
     * Properties given to both factories, and also the source of the JDBC URL, user and password
     * read by getParamenterConfiguracion.
     */
    private Properties configuracionAPI;

    /**
     * Text stored instead of null for the optional rule columns: the create and modify procedures
     * write it, and QOWERecuperarReglasPersistencia turns it back into null.
     */
    public static final String DEFNULL = "null";



    
    /**
     * The trace is written before trazaProxy is cleared, so the release message still reaches the
     * provider. Afterwards every guarded operation returns silently until iniciar runs again.
     */
    public void liberar() {
        // Level 1 trace, written while the provider is still set.
        escribirTraza("[Wrapper webMethods] Se libera la instancia del API de webMethods",1);
        // usuario, tokenSesion and configuracionAPI are kept, so iniciar can rebuild both clients
        // without calling the setters again.
        instanciaAPI = null;
        instanciaAPIUsuarios = null;
        trazaProxy = null;
    }
    
    /**
     * Stores the provider only; an existing process client keeps the logger it was given at
     * creation.
     */
    public void setProveedorTrazas(QOWMWebMethodsProveedorTrazas proveedorTrazas) {
        trazaProxy = proveedorTrazas;
    }

    /**
     * Splits the token at its first underscore: "APP_REQ_7" gives application "APP" and request ID
     * "REQ_7". A token without an underscore makes indexOf return -1 and substring throw
     * StringIndexOutOfBoundsException; a null token throws NullPointerException.
     */
    public void setTokenSesion(String tokenSesion_) {

        // Only the first underscore counts; later ones stay in the request ID.
        int underscorePosition_ = tokenSesion_.indexOf("_");

        // An underscore in first position yields an empty application.
        String application_ = tokenSesion_.substring(0,underscorePosition_);
        String requestId_ = tokenSesion_.substring(underscorePosition_+1);

        escribirTraza("[Wrapper webMethods] se crea un QOWMCxTraceInfo con par\u00e1metros application='"+application_+
               "' y requestId: '"+requestId_+"'",1);
        
        // Replaces any earlier trace info; iniciar reads it only when it creates a client.
        tokenSesion = new QOWMCxTraceInfo(application_, requestId_);

        // When the client already exists, the new trace info is pushed to it at once; otherwise
        // iniciar passes it to the factory. The directory client keeps the TraceInfo it was
        // created with.
        if (instanciaAPI != null) {
            instanciaAPI.setTraceInfo(tokenSesion);
        }
    }

    /**
     * Stores the user for iniciar and pushes it to a live process client as the caller name; the
     * directory client keeps the user it was created with.
     */
    public void setUsuario(String usuario_) {

        usuario = usuario_;

        // Only the process client is updated here.
        if (instanciaAPI != null) {
            instanciaAPI.setCallerUserName(usuario);
        }

    }

    /**
     * Builds each client only if it is missing, so repeated calls leave existing clients in place.
     * Both halves require usuario, tokenSesion and configuracionAPI; if any is null, a "-1"
     * exception is thrown.
     */
    public void iniciar() throws QOWMWebMethodsWrapperException {

        // The process client is built first; if the directory half then fails, the process client
        // stays set.
        if (instanciaAPI == null) {
            // All three settings are checked together, so one missing setter call is enough to
            // stop initialisation.
            if (usuario == null || tokenSesion == null || configuracionAPI == null) {
                    escribirTraza("Es obligatorio fijar el usuario, el token de sesi\u00f3n y la configuraci\u00f3n del API antes de inicializar la interacci\u00f3n con webMethods", 4);
                    throw new QOWMWebMethodsWrapperException("-1","Es obligatorio fijar el usuario, el token de sesi\u00f3n y la configuraci\u00f3n del API antes de inicializar la interacci\u00f3n con webMethods",false);
            }
            // Any exception from this factory call is outside the try below, so it is not
            // translated here.
            instanciaAPI = QOWMBPMAPIFactory.getInstance(usuario, tokenSesion, configuracionAPI);
            // The trace provider is attached only at creation; a provider set later is not passed
            // on.
            if (trazaProxy != null) {
                instanciaAPI.setLogger(trazaProxy);
            }
        }
        
        // Only InitializationException from building the directory client is translated into a
        // wrapper exception.
        try {

            // Built only once; a later iniciar leaves it untouched.
            if (instanciaAPIUsuarios == null) {
                if (usuario == null || tokenSesion == null || configuracionAPI == null) {
                        escribirTraza("Es obligatorio fijar el usuario, el token de sesi\u00f3n y la configuraci\u00f3n del API antes de inicializar la interacci\u00f3n con webMethods", 4);

                        throw new QOWMWebMethodsWrapperException("-1","Es obligatorio fijar el usuario, el token de sesi\u00f3n y la configuraci\u00f3n del API antes de inicializar la interacci\u00f3n con webMethods",false);
                }

                // The directory client gets its own TraceInfo rebuilt from the application and
                // request ID held in tokenSesion.
                TraceInfo ti = new TraceInfo(tokenSesion.getApplication(),tokenSesion.getRequestID());
                // The fixed value 60000L is passed to DirectoryAPIFactory.newInstance before the
                // per-user client is created.
                instanciaAPIUsuarios = 
                    DirectoryAPIFactory.newInstance(ti, configuracionAPI, 60000L).newDirectoryAPI(usuario);
            }

        } catch (InitializationException initializationException) {

            // Initialisation failures are traced without a stack trace and rethrown with code
            // "-1".
            escribirTraza("[Wrapper webMethods] El API ha lanzado una excepción de inicialización " +
                          "'"+initializationException.getClass().getName()+"'; mensaje: "+
                          initializationException.getMessage()+"'",4);
            
            QOWMWebMethodsWrapperException wmwe =
                     new QOWMWebMethodsWrapperException("-1","El API ha lanzado una excepción de inicialización",false);
            throw wmwe;                                          
        }
    }

    public Properties getConfiguracionAPI() {
        return configuracionAPI;
    }

    /**
     * Replaces the configuration. A live process client receives it through setProperties, the
     * directory client keeps the configuration it was built with, and the JDBC methods read the
     * new one on their next call.
     */
    public void setConfiguracionAPI(Properties configuracionAPI) {
        this.configuracionAPI = configuracionAPI;
        // Skipped before iniciar; the factory then receives the configuration directly.
        if (instanciaAPI != null) {
            instanciaAPI.setProperties(this.configuracionAPI);
        }
    }

    /**
     * Changes only the caller name on the live process client. usuario is left as it was, so
     * liberar followed by iniciar goes back to the earlier user, and the directory client is not
     * affected.
     */
    public void cambiarUsuario(String nuevoUsuario) {
        escribirTraza("[Wrapper webMethods] Se llama a cambiarUsuario pasando el usuario "+
                      nuevoUsuario,2);

        // Does nothing before iniciar.
        if (instanciaAPI!=null) {
            instanciaAPI.setCallerUserName(nuevoUsuario);
        }        
    }

    //////////////////////////////////////////////////////////// QOWMBPMAPIInt

    /**
     * Cancela la ejecución de una determinada instancia de proceso.
     *
     * @param processInstanceID Identificador de la instancia a cancelar.
     * @param processName       Nombre de la instancia a cancelar.
     * @param processModelName  Nombre del modelo de la instancia a cancelar.
     * @exception QOWMWebMethodsWrapperException Si hay problemas al cancelar la
     * instancia.
     */
    public void cancelProcessInstance(String processInstanceID, String processName, String processModelName) throws QOWMWebMethodsWrapperException {

        // Cancels a process instance; the two optional names are traced only when non-empty and
        // are forwarded to the client as given, null or empty included.
        escribirTraza(new StringBuffer("[Wrapper webMethods] Se llama a cancelProcessInstance: processInstanceID=").append(processInstanceID).toString(), 2);

        if (instanciaAPI != null) {
            try {
                // Empty and null names are treated alike for tracing.
                if (processName != null && processName.length() > 0) {
                    escribirTraza(new StringBuffer("[Wrapper webMethods] processName: ").append(processName).toString(), 1);
                }

                if (processModelName != null && processModelName.length() > 0) {
                    escribirTraza(new StringBuffer("[Wrapper webMethods] processModelName: ").append(processModelName).toString(), 1);
                }

                escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
                // All three identifiers are forwarded together.
                instanciaAPI.cancelProcessInstance(processInstanceID, processName, processModelName);
            } catch (QOWMFunctionalException functionalException) {
                // Failures in this method are traced without a stack trace.
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '").append(functionalException.getExceptionCode()).append("': '").append(functionalException.getExceptionDescription()).append("'").toString(), 4);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);
                throw wmwe;
            } catch (QOWMTechnicalException technicalException) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '").append(technicalException.getExceptionCode()).append("': '").append(technicalException.getExceptionDescription()).append("'").toString(), 4);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);
                throw wmwe;
            } catch (Throwable throwable) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '").append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage()).append("'").toString(), 4);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);
                throw wmwe;

            }
        }
        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de cancelProcessInstance", 2);
    }



    // ------( Zona de validación y transformación de parámetros y datos devueltos )------------------------------------

    // ---( Validación y transformación de parámetros y datos devueltos, directorio de usuarios )---

    /**
     * Devuelve un QOWMWebMethodsBeanUsuario con los datos de un User.
     *
     * @param usuario User
     * @return QOWMWebMethodsBeanUsuario con los datos del User.
     */
    private QOWMWebMethodsBeanUsuario wrapUser(User usuario) {
        // Copies thirteen directory fields into the wrapper bean with no translation; a null User
        // throws NullPointerException at the first getter.
        QOWMWebMethodsBeanUsuario result = new QOWMWebMethodsBeanUsuario();

        result.setId(usuario.getId());
        result.setNombre(usuario.getFirstName());
        result.setApellidos(usuario.getLastName());
        result.setDn(usuario.getDn());
        result.setDireccion(usuario.getAddress());
        result.setCiudad(usuario.getCity());
        result.setRegion(usuario.getRegion());
        result.setPais(usuario.getCountry());
        result.setEmail(usuario.getEmail());
        result.setEstado(usuario.getStatus());
        result.setDescripcionEstado(usuario.getStatusText());
        result.setNotas(usuario.getNotes());
        result.setCodigoPostal(usuario.getZipCode());

        return result;
    }

    /**
     * Devuelve un QOWMWebMethodsBeanGrupo con los datos de un Unit.
     *
     * @param grupo Unit
     * @return QOWMWebMethodsBeanGrupo con los datos del Unit.
     */
    private QOWMWebMethodsBeanGrupo wrapUnit(Unit grupo) {
        // Copies eight group fields; it is the inverse of the Unit built in
        // aniadirGrupoAOrganizacion.
        QOWMWebMethodsBeanGrupo result = new QOWMWebMethodsBeanGrupo();

        result.setId_grupo(grupo.getId());
        result.setNombre_grupo(grupo.getName());
        result.setDn_grupo(grupo.getDn());
        result.setCorreo_grupo(grupo.getEmail());
        result.setEstado_grupo(grupo.getStatus());
        result.setDescripcion_estado_grupo(grupo.getStatusText());
        result.setTipo_grupo(grupo.getType());
        result.setNotas_grupo(grupo.getNotes());

        return result;
    }


    // ------( Zona de trazas )------------------------------------------------

    /**
     * Escribe una traza del nivel indicado si el proveedor de trazas está presente.
     * En otro caso descartamos la traza.
     *
     * @param mensaje Mensaje.
     * @param nivel   Nivel de traza.
     */
    private void escribirTraza(String mensaje, int nivel) {
        // Messages are dropped when there is no provider, which makes tracing optional for every
        // caller.
        if (trazaProxy != null) {
            trazaProxy.trace(mensaje, nivel);
        }
    }

    /**
     * Utilidad para el método trazarUserDirData. Añade al StringBuffer
     * los datos de usuario contenidos en el User recibido.
     *
     * @param apiResult User con datos de usuario.
     * @param buffer    StringBuffer al que añadir los datos del usuario.
     */
    private void trazarUser(User apiResult, StringBuffer buffer) {

        // Appends one labelled line per field, each starting with a newline, in the same order in
        // which wrapUser copies them, so a traced user can be compared line by line with the
        // converted bean.
        buffer.append("\nId: ");
        buffer.append(apiResult.getId());

        buffer.append("\nNombre: ");
        buffer.append(apiResult.getFirstName());

        buffer.append("\nApellidos: ");
        buffer.append(apiResult.getLastName());

        buffer.append("\nDn: ");
        buffer.append(apiResult.getDn());

        buffer.append("\nDireccion: ");
        buffer.append(apiResult.getAddress());

        buffer.append("\nCiudad: ");
        buffer.append(apiResult.getCity());

        buffer.append("\nRegion: ");
        buffer.append(apiResult.getRegion());

        buffer.append("\nPais: ");
        buffer.append(apiResult.getCountry());

        buffer.append("\nEmail: ");
        buffer.append(apiResult.getEmail());

        buffer.append("\nEstado: ");
        buffer.append(apiResult.getStatus());

        buffer.append("\nDescripcion del estado: ");
        buffer.append(apiResult.getStatusText());

        buffer.append("\nNotas: ");
        buffer.append(apiResult.getNotes());

        buffer.append("\nCodigo postal: ");
        buffer.append(apiResult.getZipCode());
    }

    /**
     * Utilidad para el método trazarUserDirData. Añade al StringBuffer
     * los datos de un grupo contenidos en la Unit recibida.
     *
     * @param apiResult Unit con datos del grupo.
     * @param buffer    StringBuffer al que añadir los datos del grupo.
     */
    private void trazarUnit(Unit apiResult, StringBuffer buffer) {

        // Appends eight labelled lines; type comes before status here, unlike the Unit constructor
        // order.
        buffer.append("\nId: ");
        buffer.append(apiResult.getId());

        buffer.append("\nNombre: ");
        buffer.append(apiResult.getName());

        buffer.append("\nDn: ");
        buffer.append(apiResult.getDn());

        buffer.append("\nTipo: ");
        buffer.append(apiResult.getType());

        buffer.append("\nEstado: ");
        buffer.append(apiResult.getStatus());

        buffer.append("\nDescripcion del estado: ");
        buffer.append(apiResult.getStatusText());

        buffer.append("\nEmail: ");
        buffer.append(apiResult.getEmail());

        buffer.append("\nNotas: ");
        buffer.append(apiResult.getNotes());
    }

    /**
     * Genera una traza con los contenidos de un UserDirData: el usuario,
     * los usuarios y grupos que supervisa y los grupos a los que pertenece.
     *
     * @param apiResult UserDirData con datos de usuario.
     */
    private void trazarUserDirData(UserDirData apiResult) {

        // Builds one multi-line message and emits it as a single level 1 trace. Each optional
        // section appears only when its array is non-null and non-empty, and entries are numbered
        // from 1.
        StringBuffer buffer = new StringBuffer("[Wrapper webMethods] Contenidos UserDirData:");
        User usuario;
        Unit[] grupos;
        UserUnit[] gruposUsuario;

        // Datos del usuario.
        usuario = apiResult.getUserData();
        // The user's own section is always appended.
        buffer.append("\n\nDATOS DEL USUARIO:");
        trazarUser(usuario, buffer);

        // Usuarios supervisados.
        User[] usuarios = apiResult.getSupervisedUsers();
        // Example: two supervised users appear as "USUARIO 1" and "USUARIO 2".
        if (usuarios != null && usuarios.length > 0) {
            buffer.append("\n\nDATOS DE LOS USUARIOS SUPERVISADOS:");
            for (int i = 0; i < usuarios.length; i++) {
                buffer.append(new StringBuffer("\n\nUSUARIO ").append(String.valueOf(i + 1)).toString());
                // Datos del usuario supervisado.
                trazarUser(usuarios[i], buffer);
            }
        }

        // Grupos supervisados.
        grupos = apiResult.getSupervisedUnits();
        // Groups are numbered the same way, from 1.
        if (grupos != null && grupos.length > 0) {
            buffer.append("\n\nDATOS DE LOS GRUPOS SUPERVISADOS:");
            for (int i = 0; i < grupos.length; i++) {
                buffer.append(new StringBuffer("\n\nGRUPO ").append(String.valueOf(i + 1)).toString());
                // Datos del grupo supervisado.
                trazarUnit(grupos[i], buffer);
            }
        }

        // Grupos a los que pertenece el usuario.
        gruposUsuario = apiResult.getUserUnits();
        // Each membership shows its relation code and description before the group's fields.
        if (gruposUsuario != null && gruposUsuario.length > 0) {
            buffer.append("\n\nDATOS DE LAS RELACIONES ENTRE EL USUARIO Y LOS GRUPOS A LOS QUE PERTENECE:");
            for (int i = 0; i < gruposUsuario.length; i++) {
                buffer.append(new StringBuffer("\n\nRELACIÓN CON GRUPO ").append(String.valueOf(i + 1)).toString());
                buffer.append("\nCodigo de la relacion: ");
                buffer.append(gruposUsuario[i].getRelationCode());
                buffer.append("\nDescripcion de la relacion: ");
                buffer.append(gruposUsuario[i].getRelationDescription());

                // Datos del grupo al que pertenece el usuario.
                trazarUnit(gruposUsuario[i].getUnitData(), buffer);
            }
        }

        // The whole dump is one trace entry, so it cannot interleave with other messages from this
        // wrapper.
        escribirTraza(buffer.toString(), 1);
    }

    /**
     * Escribe el mensaje y, a continuación, la pila de la excepción recibida
     * si el proveedor de trazas está presente.
     *
     * @param mensaje Mensaje descriptivo
     * @param nivel   Nivel de traza
     * @param e       Excepción Java
     */
    private void escribirTraza(String mensaje, int nivel, Throwable e) {
        // Emits two entries at the same level, the message and then the exception's full stack
        // trace captured through a StringWriter. Without a provider nothing is written and the
        // stack trace is not even rendered.
        if (trazaProxy != null) {
            trazaProxy.trace(mensaje, nivel);
            // The StringWriter collects the printStackTrace output in memory so it can be sent as
            // a single string.
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            trazaProxy.trace(stringWriter.toString(), nivel);
        }
    }

    /**
     * Genera una traza de los datos contenidos en una QOWMCxTaskInfo.
     *
     * @param apiResult QOWMCxTaskInfo con los datos devueltos por el api.
     */
    private void trazarQOWMCxTaskInfo(QOWMCxTaskInfo apiResult) {
        // Formats raw client values, so state and priority appear as the client's codes, not the
        // translated ones.
        StringBuffer buffer = new StringBuffer();
        buffer.append("[Wrapper webMethods] Contenidos QOWMCxTaskInfo:");

        // The category line is written only when a category exists.
        QOWMCxCategory categoria = apiResult.getTaskCategory();
        if (categoria != null) {
            buffer.append("\nCategoria: ");
            buffer.append(categoria.getCategory());
        }

        buffer.append("\nEstado: ");
        buffer.append(apiResult.getTaskState());

        Element elemento = apiResult.getTaskData();
        if (elemento != null) {
            int numHijos = 0;
            // The child count is taken only when the Element has children. getChildNodes counts
            // every node type, text nodes included, so whitespace between elements adds to the
            // number.
            if (elemento.hasChildNodes()) {
                numHijos = elemento.getChildNodes().getLength();
            }
            // The count is written before the Element's own string form.
            buffer.append(new StringBuffer("\nDatos de Negocio (").append(numHijos).append(" hijos): ").toString());
            buffer.append(elemento.toString());
        }

        buffer.append("\nFecha de creacion: ");
        buffer.append(apiResult.getTaskCreationDate());

        buffer.append("\nFecha de ultima modificacion: ");
        buffer.append(apiResult.getTaskLastModificationDate());

        buffer.append("\nFecha de vencimiento: ");
        buffer.append(apiResult.getTaskExpirationDate());

        buffer.append("\nIdentificador: ");
        buffer.append(apiResult.getTaskID());

        buffer.append("\nImplementacion: ");
        buffer.append(apiResult.getTaskImplementation());

        buffer.append("\nNombre Instancia Proceso: ");
        buffer.append(apiResult.getProcessInstanceName());

        buffer.append("\nNombre Modelo Proceso: ");
        buffer.append(apiResult.getProcessModelName());

        buffer.append("\nPrioridad: ");
        buffer.append(apiResult.getTaskPriority());

        buffer.append("\nTipo tarea: ");
        buffer.append(apiResult.getTaskType());

        buffer.append("\nUsuario Aceptacion: ");
        buffer.append(apiResult.getTaskAcceptedUser());

        // Assigned users are joined with ", ": ["u1","u2","u3"] becomes "u1, u2, u3". A null array
        // prints "null"; an empty array prints nothing after the label.
        String[] listaUsuarios = apiResult.getTaskAssignedUserList();
        buffer.append("\nUsuarios Asignados: ");
        if (listaUsuarios != null) {
            for (int i = 0; i < listaUsuarios.length; i++) {
                buffer.append(listaUsuarios[i]);
                if (i < listaUsuarios.length - 1) {
                    buffer.append(", ");
                }
            }
        } else buffer.append("null");

        buffer.append("\nUsuario ultima modificacion: ");
        buffer.append(apiResult.getTaskLastModificationUser());

        // One trace entry per task.
        escribirTraza(buffer.toString(), 1);
    }


    /**
     * Genera una traza de los datos contenidos en una QOWMCxProcessInfoShort.
     *
     * @param apiResult QOWMCxProcessInfoShort con los datos devueltos por el api.
     */
    private void trazarQOWMCxProcessInfoShort(QOWMCxProcessInfoShort apiResult) {
        // Traces instance ID, raw state, custom fields and implementation; custom fields only when
        // present.
        StringBuffer buffer = new StringBuffer();
        buffer.append("[Wrapper webMethods] Contenidos QOWMCxProcessInfoShort:");

        buffer.append("\nID de instancia: ");
        buffer.append(apiResult.getInstanceID());

        buffer.append("\nEstado: ");
        buffer.append(apiResult.getProcessStatus());

        Element datosNegLista = apiResult.getCustomFields();
        // A null custom-fields Element is skipped instead of printed as "null".
        if (datosNegLista != null) {
            buffer.append("\nDatos de Negocio: ");
            buffer.append(datosNegLista.toString());
        }

        buffer.append("\nImplementacion: ");
        buffer.append(apiResult.getImplementacion());

        escribirTraza(buffer.toString(), 1);
    }


    /**
     * Genera una traza de los datos del evento contenido en una QOWMCxActivityCombInfo.
     *
     * @param apiResult QOWMCxActivityCombInfo con los datos devueltos por el api.
     */
    private void trazarQOWMCxActivityInfo(QOWMCxActivityCombInfo apiResult) {
        // Selected by overload on the static type QOWMCxActivityCombInfo, used by
        // getProcessActivityComb; it traces nine fields plus the parent ID when present.
        StringBuffer buffer = new StringBuffer();
        buffer.append("[Wrapper webMethods] Contenidos QOWMCxActivityComInfo:");

        buffer.append("\nCodigo de evento: ");
        buffer.append(apiResult.getEventCode());

        buffer.append("\nFecha de evento: ");
        buffer.append(apiResult.getDateTime());

        buffer.append("\nNombre Tarea: ");
        buffer.append(apiResult.getTaskName());

        buffer.append("\nDescripcion Evento: ");
        buffer.append(apiResult.getEventText());

        buffer.append("\nCodigo proceso creado: ");
        buffer.append(apiResult.getCodProcCreado());

        buffer.append("\nUsuario: ");
        buffer.append(apiResult.getUser());

        buffer.append("\nAgrupación: ");
        buffer.append(apiResult.getNomAgrupacion());

        buffer.append("\nUsuAgrupación: ");
        buffer.append(apiResult.getUsuAgrupacion());

        buffer.append("\nImplementacion: ");
        buffer.append(apiResult.getProcessImplementation());

        // The parent ID line is added only when the value is non-null.
        if (apiResult.getParentChildProcessID() != null) {
            buffer.append("\nId Padre: ");
            buffer.append(apiResult.getParentChildProcessID());
        }

        escribirTraza(buffer.toString(), 1);
    }


    /**
     * Genera una traza de los datos del evento contenido en una QOWMCxActivityInfo.
     *
     * @param apiResult QOWMCxActivityInfo con los datos devueltos por el api.
     */
    private void trazarQOWMCxActivityInfo(QOWMCxActivityInfo apiResult) {
        // Used by consultarDetalleInstProceso; it traces the five fields that method copies.
        StringBuffer buffer = new StringBuffer();
        buffer.append("[Wrapper webMethods] Contenidos QOWMCxActivityInfo:");

        buffer.append("\nCodigo de evento: ");
        buffer.append(apiResult.getEventCode());

        buffer.append("\nFecha de evento: ");
        buffer.append(apiResult.getDateTime());

        buffer.append("\nNombre Tarea: ");
        buffer.append(apiResult.getTaskName());

        buffer.append("\nDescripcion Evento: ");
        buffer.append(apiResult.getEventText());

        buffer.append("\nUsuario: ");
        buffer.append(apiResult.getUser());

        escribirTraza(buffer.toString(), 1);
    }


    /**
     * Genera una traza de los datos del modelo contenido en una QOWMCxModelInfo.
     *
     * @param apiResult QOWMCxModelInfo con los datos devueltos por el api.
     */
    private void trazarQOWMCxModelInfo(QOWMCxModelInfo apiResult) {
        // Traces the five model fields in the same order as the conversion in
        // consultarModelosProcesoUsuario.
        StringBuffer buffer = new StringBuffer();
        buffer.append("[Wrapper webMethods] Contenidos QOWMCxModelInfo:");

        buffer.append("\nIdentificador Modelo Proceso: ");
        buffer.append(apiResult.getModelID());

        buffer.append("\nNombre Modelo Proceso: ");
        buffer.append(apiResult.getModelName());

        buffer.append("\nDescripcion Modelo Proceso: ");
        buffer.append(apiResult.getModelDescription());

        buffer.append("\nCategoria Modelo Proceso: ");
        buffer.append(apiResult.getCategory());

        buffer.append("\nFecha de creacion: ");
        buffer.append(apiResult.getCreatedDate());

        escribirTraza(buffer.toString(), 1);
    }


    // ( Fin de utilidades para trazar )

    /**
     * Arranca una instancia de proceso como servicio.
     *
     * @param uuaa                   UUAA.
     * @param nombreModeloProceso    Nombre del modelo del proceso.
     * @param nombreInstanciaProceso Nombre de la instancia del proceso.
     * @param datosNegocioProceso    Elemento con los datos de negocio del proceso.
     * @return QOWMWebMethodsBeanInfoInstanciaProceso con los datos obtenidos del proceso iniciado,
     *         o null si el API no devuelve datos.
     * @throws QOWMWebMethodsWrapperException si el API informa de un problema funcional, técnico
     *                                        o no controlado.
     */
    public QOWMWebMethodsBeanInfoInstanciaProceso arrancarInstProcesoComoServicio(String uuaa, String nombreModeloProceso, String nombreInstanciaProceso, Element datosNegocioProceso) throws QOWMWebMethodsWrapperException {
        // Starts a process instance through startProcessInstanceAndReturnData and returns a plain
        // process bean holding only the instance ID and the start data; state, dates and
        // implementation stay unset.
        escribirTraza("[Wrapper webMethods] Se comienza la ejecución de arrancarInstProcesoComoServicio", 2);
        QOWMCxStartProcessDataResult apiResult = null;
        QOWMWebMethodsBeanInfoInstanciaProceso resultInstProcesoComoServicio = null;

        if (instanciaAPI != null) {
            try {
                escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
                // Client argument order: uuaa, model name, business-data Element, instance name.
                apiResult = instanciaAPI.startProcessInstanceAndReturnData(uuaa, nombreModeloProceso, datosNegocioProceso, nombreInstanciaProceso);
            } catch (QOWMFunctionalException functionalException) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '").append(functionalException.getExceptionCode()).append("': '").append(functionalException.getExceptionDescription()).append("'").toString(), 4);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);
                throw wmwe;
            } catch (QOWMTechnicalException technicalException) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '").append(technicalException.getExceptionCode()).append("': '").append(technicalException.getExceptionDescription()).append("'").toString(), 4);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);
                throw wmwe;
            } catch (Throwable throwable) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '").append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage()).append("'").toString(), 4);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);
                throw wmwe;
            }
        }

        // A null result returns null.
        if (apiResult != null) {
            // The trace appends the whole result object through its toString, not only the
            // instance ID.
            escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; Id. instancia proceso = '").append(apiResult).append("'.").toString(), 1);
            resultInstProcesoComoServicio = new QOWMWebMethodsBeanInfoInstanciaProceso();
            resultInstProcesoComoServicio.setIdInstanciaProceso(apiResult.getInstanceID());
            // The start data Element is shared with the client bean.
            resultInstProcesoComoServicio.setElementDatosNegocioProceso(apiResult.getStartData());
        } else {
            escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos.", 1);
        }

        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de arrancarInstProcesoComoServicio", 2);

        // Null when there is no client or no data.
        return resultInstProcesoComoServicio;
    }

	public HashMap consultarIdentidadMenosCargada(String[] listaIdentidades) throws QOWMWebMethodsWrapperException {
		
		// Returns a map that is never null: empty when the client is absent or returns nothing,
		// otherwise holding "IDENTIDAD" and "NUM_TAREAS".
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de consultarIdentidadMenosCargada", 2);
		
		//Variable donde se almacena el valor de retorno del api
		QOWMCxLessLoadedIndentity apiResult = null;
		//Variable donde se almacena el valor de retorno del wrapper
		HashMap hashResult = new HashMap();
					
		// With no client, the empty map is returned.
		if (instanciaAPI!=null) {
			
			try {
				
				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				
				// The identity array is forwarded unchanged.
				apiResult = instanciaAPI.getLessLoadedPeople(listaIdentidades);
				
			} catch(QOWMFunctionalException functionalException) {
				
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
								.append(functionalException.getExceptionCode())
								.append("': '")
								.append(functionalException.getExceptionDescription())
								.append("'")
								.toString(),4);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(),
									  functionalException.getExceptionDescription(),
									  false);
				
				// Unlike most methods, all three branches here attach the original exception with
				// setThrowableExcepcion, so callers can reach the cause; the traces omit the stack
				// trace.
				wmwe.setThrowableExcepcion(functionalException);
				
				throw wmwe;
				
			} catch(QOWMTechnicalException technicalException) {
				
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
								.append(technicalException.getExceptionCode())
								.append("': '")
								.append(technicalException.getExceptionDescription())
								.append("'")
								.toString(),4);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(),
									  technicalException.getExceptionDescription(),
									  true);
				// Same cause attachment for technical failures.
				wmwe.setThrowableExcepcion(technicalException);
				
				throw wmwe;
				
			} catch(Throwable throwable) {
				
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
								.append(throwable.getClass().getName())
								.append("'; mensaje: ")
								.append(throwable.getMessage())
								.append("'")
								.toString(),4);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1",
									  "El API ha lanzado una excepción no controlada",
									  false);
				
				// The unexpected Throwable is attached too, so "-1" errors keep their origin in
				// this method.
				wmwe.setThrowableExcepcion(throwable);
				
				throw wmwe;	
				
			}
		} // Fin comprobación de instanciaAPI != null

		// Both keys are written together, or neither is.
		if (apiResult!=null) {
			
			escribirTraza("[Wrapper webMethods] El API ha devuelto datos.", 1);
				
			// The identity is stored exactly as the client returned it.
			hashResult.put("IDENTIDAD", apiResult.getId());
			// The load count is stored as a String: a count of 7 becomes "7", so callers must
			// parse it to compare numerically.
			hashResult.put("NUM_TAREAS", String.valueOf(apiResult.getLoadCount()));
			
		} else {

			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
			
		}
		
		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarIdentidadMenosCargada", 2);
		
		// Never null.
		return hashResult;
	}
	
	/**
	 * Moves tasks from identOrigen to identAAsignar in one client call, forwarding reemplazarTodo
	 * unchanged. It returns the error and reassignment counts plus one result bean per entry of
	 * getTaskResults, or null when there is no data.
	 */
	public QOWMWebMethodsBeanDatosReasignacionGlobal reasignarTareasGlobal(String identOrigen, String identAAsignar, boolean reemplazarTodo) throws QOWMWebMethodsWrapperException {

		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de reasignarTareasGlobal", 2);
		
		//Variable donde se almacena el valor de retorno del wrapper
		QOWMWebMethodsBeanDatosReasignacionGlobal wrapperResult = null;
		
		//Variable donde se almacena el valor de retorno del api
		QOWMCxTaskReasignmentResult apiResult = null;
		
		// Filled from the client's result, not from a separate call.
		HashMap hmResultados = null;

		QOWMWebMethodsLista listaResultados = null;
		QOWMWebMethodsBeanResultadoTarea beanResultadoTarea = null;

		if (instanciaAPI!=null) {
			
			try {
				
				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				
				// All three arguments are forwarded as received.
				apiResult = instanciaAPI.globalReassignTasks(identOrigen, identAAsignar, reemplazarTodo);
				
			} catch(QOWMFunctionalException functionalException) {

				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
								.append(functionalException.getExceptionCode())
								.append("': '")
								.append(functionalException.getExceptionDescription())
								.append("'")
								.toString(),4);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(),
									  functionalException.getExceptionDescription(),
									  false);
				
				throw wmwe;
				
			} catch(QOWMTechnicalException technicalException) {
				
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
								.append(technicalException.getExceptionCode())
								.append("': '")
								.append(technicalException.getExceptionDescription())
								.append("'")
								.toString(),4);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(),
									  technicalException.getExceptionDescription(),
									  true);
				
				throw wmwe;
				
			} catch(Throwable throwable) {
				
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
								.append(throwable.getClass().getName())
								.append("'; mensaje: ")
								.append(throwable.getMessage())
								.append("'")
								.toString(),4);
				
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1",
									  "El API ha lanzado una excepción no controlada",
									  false);
				
				throw wmwe;	
				
			}
		} // Fin comprobación de instanciaAPI != null

		// A null client result returns null.
		if (apiResult!=null) {
			
			escribirTraza("[Wrapper webMethods] El API ha devuelto datos.", 1);
			
			wrapperResult = new QOWMWebMethodsBeanDatosReasignacionGlobal();
			
			// The counts are copied as returned, not recomputed from the map.
			wrapperResult.setNumTareasError(apiResult.getNumErrorTasks());
			wrapperResult.setNumTareasReasignadas(apiResult.getNumReassignedTasks());
			
			// getTaskResults is iterated without a null check, so a non-null result must carry a
			// map, possibly empty.
			hmResultados = apiResult.getTaskResults();
			
			// Every entry is treated as a task that was not reassigned, as in reasignarTareas,
			// with the code stored untrimmed.
			Iterator claves = hmResultados.keySet().iterator();
			
			String auxClave = null;
			QOWMCxTuplaString auxValor = null;

			listaResultados = new QOWMWebMethodsLista();
			
			String auxCodigo = null;
			String auxDescripcion = null;
			
			while (claves.hasNext()) {
				
				// One bean per entry; the order follows the HashMap's iteration.
				beanResultadoTarea = new QOWMWebMethodsBeanResultadoTarea();
				
				auxClave = (String)claves.next();
				auxValor = (QOWMCxTuplaString)hmResultados.get(auxClave);

				auxCodigo = auxValor.getObjectName();
				auxDescripcion = auxValor.getObjectValue();
				
				escribirTraza(new StringBuffer("[Wrapper webMethods] La tarea con identificador '")
								.append(auxClave)
								.append("' no ha sido reasignada. Código: '")
								.append(auxCodigo)
								.append("'; descripción: '")
								.append(auxDescripcion)
								.append("'.")
								.toString(),3);

				beanResultadoTarea.setIdentificadorTarea(auxClave);
				beanResultadoTarea.setCodigo(auxCodigo);
				beanResultadoTarea.setDescripcion(auxDescripcion);
				
				listaResultados.addElement(beanResultadoTarea);
				
			}
			
			// An empty map yields an empty, non-null list.
			wrapperResult.setListaResultados(listaResultados);
			
		} else {

			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
			
		}
		
		// Null or the populated bean.
		return wrapperResult;
		
	}
	
	public void postdateProcess(String processInstanceID, QOWMCxSuspensionPeriod suspensionPeriod) throws QOWMWebMethodsWrapperException {

		// Postpones a process instance by a suspension period converted from the wrapper's bean to
		// the client's bean of the same simple name.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de postdateProcess", 2);
		
		// Fully qualified because the wrapper package has its own QOWMCxSuspensionPeriod.
		qowm.bpmapi.beans.QOWMCxSuspensionPeriod apiSuspensionPeriod = null; 
		
		// A null suspensionPeriod sends null to the client.
		if (suspensionPeriod != null) {
			
			// Absolute time wins: when absolute and delta are both set, only the absolute time is
			// used; when neither is set, null is sent.
			if (suspensionPeriod.getAbsoluteTime() != null) {
				
				apiSuspensionPeriod = new qowm.bpmapi.beans.QOWMCxSuspensionPeriod(suspensionPeriod.getAbsoluteTime());
				
			} else if (suspensionPeriod.getDeltaTime() != null) {
				
				QOWMCxDeltaTime dt = suspensionPeriod.getDeltaTime();
				// Delta fields are unboxed with intValue in the order months, days, hours,
				// minutes, so each must be non-null; this runs before the try, so a
				// NullPointerException reaches the caller unwrapped. Example: 0, 2, 3, 30 becomes
				// a client delta of (0, 2, 3, 30).
				apiSuspensionPeriod = new qowm.bpmapi.beans.QOWMCxSuspensionPeriod(new qowm.bpmapi.beans.QOWMCxDeltaTime(dt.getMonths().intValue(), dt.getDays().intValue(),
																	dt.getHours().intValue(), dt.getMinutes().intValue()));
			}
			
		}
		
		// This call is not preceded by the instanciaAPI test used elsewhere; with no client, the
		// resulting NullPointerException is caught by the Throwable branch and reported as code
		// "-1".
		try {

			escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
			
			// The converted period, possibly null, is forwarded.
			instanciaAPI.postdateProcess(processInstanceID, apiSuspensionPeriod);

		} catch(QOWMFunctionalException functionalException) {
			
			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
							.append(functionalException.getExceptionCode())
							.append("': '")
							.append(functionalException.getExceptionDescription())
							.append("'")
							.toString(),4);
			
			QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(),
								  functionalException.getExceptionDescription(),
								  false);
			
			throw wmwe;
			
		} catch(QOWMTechnicalException technicalException) {
			
			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
							.append(technicalException.getExceptionCode())
							.append("': '")
							.append(technicalException.getExceptionDescription())
							.append("'")
							.toString(),4);
			
			QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(),
								  technicalException.getExceptionDescription(),
								  true);
			
			throw wmwe;
			
		} catch(Throwable throwable) {
			
			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
							.append(throwable.getClass().getName())
							.append("'; mensaje: ")
							.append(throwable.getMessage())
							.append("'")
							.toString(),4);
			
			QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1",
								  "El API ha lanzado una excepción no controlada",
								  false);
			
			throw wmwe;	
			
		}
		
		// Level 2 exit trace on success.
		escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente", 2);
		
	}
	
	public QOWMCxProcessInstancesCombList searchProcessInstancesComb(List customFields, QOWMWebMethodsListaIF searchCriteria, QOWMWebMethodsListaIF sortCriteria, int numResults) throws QOWMWebMethodsWrapperException{

		// Delegates with a null channel.
		return this.searchProcessInstancesComb(null,customFields, searchCriteria, sortCriteria, numResults);
	}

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

		// Filter and sort translation follow the consultarListaInstProcesos rules: ESTADO_PROCESO,
		// compared ignoring case, gets the process-specific name translation, and every other name
		// is only reformatted.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de searchProcessInstancesComb",
				2);

		// *** Preparación de los filtros ***
		QOWMCxFilters wmFiltros = null;
		int tamanhoListaFilt = 0;
		QOWMWebMethodsBeanFiltro auxBeanFiltro = null;
		String nombreCampoTrad = null;
		// Se han de transformar a los formatos que se pasan a la BPM-API
		if (searchCriteria != null && (tamanhoListaFilt = searchCriteria.getSize()) > 0) {
			// Presized to the filter count; a null or empty list leaves wmFiltros null.
			wmFiltros = new QOWMCxFilters(tamanhoListaFilt);
			for (int i = 0; i < tamanhoListaFilt; i++) {
				auxBeanFiltro = (QOWMWebMethodsBeanFiltro) searchCriteria.getElementAt(i);
				escribirTraza(new StringBuffer("[Wrapper webMethods]").append(auxBeanFiltro.toString()).toString(),
						1);
				// Special case for the process-state field only.
				if ("ESTADO_PROCESO".equalsIgnoreCase(auxBeanFiltro.getNombre())) {
					nombreCampoTrad = utilidades
							.traducirNombreCampoNACARProcesos(auxBeanFiltro.getNombre());
				} else {
					nombreCampoTrad = utilidades.formatearNombreCampoNACAR(auxBeanFiltro.getNombre());
				}
				// Value and operator are translated with the translated name.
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
				auxBeanCriterio = (QOWMWebMethodsBeanCriterio) sortCriteria.getElementAt(i);
				if ("ESTADO_PROCESO".equalsIgnoreCase(auxBeanCriterio.getNombre())) {
					nombreCriterio = utilidades
							.traducirNombreCampoNACARProcesos(auxBeanCriterio.getNombre());
				} else {
					nombreCriterio = utilidades.formatearNombreCampoNACAR(auxBeanCriterio.getNombre());
				}
				// Sort direction goes through traducirNombreCriterioNACAR.
				valorCriterio = utilidades.traducirNombreCriterioNACAR(auxBeanCriterio.getValor());
				wmCriterio = new QOWMCxTuplaInt(nombreCriterio, valorCriterio);
				wmOrden.addSortCriteria(wmCriterio);
			}
		} else {
			escribirTraza("[Wrapper webMethods] Los criterios de orden están vacios", 1);
		}

		// The try covers the client call and the whole conversion, so runtime errors while
		// converting surface as the "-1" wrapper exception. The same holds for calls made before
		// iniciar, since instanciaAPI is not tested first.
		try {
			// Se llama a la API
			escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
			// The client returns its own QOWMCxProcessInstancesCombList, which is converted into
			// the wrapper class of the same simple name; numResults is forwarded unchanged.
			qowm.bpmapi.beans.processes.QOWMCxProcessInstancesCombList resultado = instanciaAPI.searchProcessInstancesComb(channel, customFields, wmFiltros, wmOrden, numResults);

			// Created before the null check, so a null client result still returns an empty
			// wrapper list rather than null.
			QOWMCxProcessInstancesCombList resultadoWrapper = new QOWMCxProcessInstancesCombList();

			// Se recogen los datos
			QOWMCxProcessInfoShort wmProc = null;
			QOWMWebMethodsBeanInfoInstanciaProceso infoProc = null;
			// With a null client result, the more-instances flag stays at the wrapper's default.
			if (resultado != null) {
				// Entries are read through an Iterator and appended in that order.
				Iterator iter = resultado.getProcessInstancesInfo();
				while (iter.hasNext()) {
					wmProc = (QOWMCxProcessInfoShort) iter.next();
					// En función del tipo de objeto creado, se transforma a uno o a otro de los
					// nuestros
					if (wmProc instanceof QOWMCxProcessInfoExtended) {
						// Objeto extendido
						infoProc = new QOWMWebMethodsBeanInfoInstanciaProcesoExtendido();

						infoProc.setElementDatosNegocioProceso(wmProc.getCustomFields());

						int estadoProceso = wmProc.getProcessStatus();

						// Uses traducirEstadoProcesoWebMethodsComb, a different method from the
						// one used by consultarListaInstProcesos.
						infoProc.setEstadoProceso(utilidades.traducirEstadoProcesoWebMethodsComb(estadoProceso));

						infoProc.setFechaUltModificacion(wmProc.getLastModificationDate());

						infoProc.setIdInstanciaProceso(wmProc.getInstanceID());

						infoProc.setImplementacion(wmProc.getImplementacion());

						// The current task must be present for extended entries; it is converted
						// with the usual task mapping.
						QOWMCxTaskInfo wmTareaAux = ((QOWMCxProcessInfoExtended) wmProc)
								.getCurrentTaskInfo();
						QOWMWebMethodsBeanInfoTarea beanInfoAux = new QOWMWebMethodsBeanInfoTarea();

						QOWMCxCategory categoriaBean = wmTareaAux.getTaskCategory();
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

				// The flag telling whether more instances exist is copied only when the client
				// returned a result.
				resultadoWrapper.setAreThereMoreInstances(resultado.areThereMoreInstances()); // Se añade al wrapper
			}

			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente", 2);

			// Never null on the normal path.
			return resultadoWrapper;

		} catch (QOWMFunctionalException functionalException) {

			// Failures in this method are traced without a stack trace.
			escribirTraza(new StringBuffer(
					"[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
							.append(functionalException.getExceptionCode()).append("': '")
							.append(functionalException.getExceptionDescription()).append("'").toString(),
					4);

			QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
					functionalException.getExceptionCode(),functionalException.getExceptionDescription(),false);
			throw wmwe;

		} catch (QOWMTechnicalException technicalException) {

			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
					.append(technicalException.getExceptionCode()).append("': '")
					.append(technicalException.getExceptionDescription()).append("'").toString(),
					4);

			QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
					technicalException.getExceptionCode(),technicalException.getExceptionDescription(),true);
			throw wmwe;

		} catch (Throwable throwable) {

			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
					.append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage())
					.append("'").toString(), 4);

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

		// Same flow as consultarDetalleInstProceso, but with the client's Comb activity list and a
		// richer bean that also carries nomAgrupacion, usuAgrupacion, codProcCreado, technical and
		// functional states, implementation and parent ID.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de getProcessActivityComb",
				2);

		// Stays null when there is no client or no list.
		QOWMCxProcessActivityCombList wrapperResult = null;

		// Variables de datos que se devuelven de webMethods
		qowm.bpmapi.beans.processes.QOWMCxProcessActivityCombList wmListaDetalles = null;
		QOWMCxActivityCombInfo wmDetallesInfo = null;

		// Se recoge en nuestro wrapper
		QOWMWebMethodsBeanDetallesInstanciaProcesoComb beanInfoAux = null;

		// With no client, null is returned.
		if (instanciaAPI != null) {
			try {

				// 1) Se llama al API WebMethods
				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				// Only the instance ID is sent.
				wmListaDetalles = instanciaAPI.getProcessActivityComb(processInstanceID);

			} catch (QOWMFunctionalException functionalException) {

				// Functional failure traced with its stack trace, flag false.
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

			// Created even when the client's activity list is empty.
			wrapperResult = new QOWMCxProcessActivityCombList();
			// The client list holds QOWMCxActivityCombInfo entries, as the cast below requires.
			List listaDetalles = wmListaDetalles.getProcessActivitiesCombList();
			int longitud = listaDetalles.size();

			// Se recorre la lista de actividades devueltas
			for (int i = 0; i < longitud; i++) {
				// The static type selects the Comb trace overload.
				wmDetallesInfo = (QOWMCxActivityCombInfo) listaDetalles.get(i);

				// Each raw activity is traced before conversion.
				trazarQOWMCxActivityInfo(wmDetallesInfo);

				beanInfoAux = new QOWMWebMethodsBeanDetallesInstanciaProcesoComb();

				beanInfoAux.setCodEvento(wmDetallesInfo.getEventCode());
				beanInfoAux.setFechaEvento(wmDetallesInfo.getDateTime());
				beanInfoAux.setNombreTarea(wmDetallesInfo.getTaskName());
				beanInfoAux.setDescripcionEvento(wmDetallesInfo.getEventText());
				beanInfoAux.setUsuario(wmDetallesInfo.getUser());
				// Fields are copied as returned; none passes through utilidades.
				beanInfoAux.setNomAgrupacion(wmDetallesInfo.getNomAgrupacion());
				beanInfoAux.setUsuAgrupacion(wmDetallesInfo.getUsuAgrupacion());
				beanInfoAux.setCodProcCreado(wmDetallesInfo.getCodProcCreado());
				// Technical and functional states are raw client values; no translation is applied
				// here.
				beanInfoAux.setEstadoTecnico(wmDetallesInfo.getProcessTechStatus());
				beanInfoAux.setEstadoFuncional(wmDetallesInfo.getProcessFuncStatus());
				beanInfoAux.setImplementacion(wmDetallesInfo.getProcessImplementation());
				// The parent ID may be null; it is copied either way.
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

		// Null or the populated list.
		return wrapperResult;
	}


	public QOWEBeanPLSQLError QOWEBorrarReglaPersistencia(int codSeqPers)
			throws QOWMWebMethodsWrapperException {

		// Deletes persistence rule codSeqPers through a stored procedure and returns the
		// procedure's NERROR and SERROR outputs. The procedure's own error outputs are returned in
		// the bean rather than thrown.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de QOWEBorrarReglaPersistencia",
				2);

		// Created up front and filled only after the procedure has run.
		QOWEBeanPLSQLError error = new QOWEBeanPLSQLError();

		escribirTraza(new StringBuffer("[Wrapper webMethods] Parámetros QOWEBorrarReglaPersistencia. codSeqPers : '")
				.append(codSeqPers).append("'").toString(), 2);


		// Obtenermos cadena de conexión
		String qowe_jdbcConnectionUrl = getParamenterConfiguracion("qowe_jdbcConnectionUrl");

		// Obtenermos los parámetros de conexión
		String qowe_user = getParamenterConfiguracion("qowe_user");
		// A missing entry throws from getParamenterConfiguracion before any connection is opened,
		// with a message naming the missing key.
		String qowe_password = getParamenterConfiguracion("qowe_password");

		// The password is replaced by asterisks in the trace; the URL and user are written in
		// clear.
		escribirTraza(new StringBuffer("[Wrapper webMethods] Configuración de la base de datos. qowe_jdbcConnectionUrl:'")
				.append(qowe_jdbcConnectionUrl).append("'")
				.append(" qowe_user:'").append(qowe_user).append("'")
				.append(" qowe_password:'").append("******").append("'")
				.toString(), 2);


		// Each call opens its own connection and closes it in finally; nothing is pooled or
		// reused.
		Connection conn = null;
		CallableStatement cs = null;
		try {

			escribirTraza("[Wrapper webMethods] Conectamos con la base de datos...", 2);

			// Nos conectamos con la base de datos
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			// The Oracle driver class is loaded by reflection on the line above, just before
			// connecting.
			conn = DriverManager.getConnection(qowe_jdbcConnectionUrl, qowe_user, qowe_password);

			// Preparamos el procedimiento
			cs = conn.prepareCall(QOWEProceduresConst.BORRAR_REGLA_PERSISTENCIA);

			// Parámetros del procedimiento
			cs.setInt("COD_SEQPERS", codSeqPers);

			// Parámetros de retorno
			cs.registerOutParameter("NERROR", Types.VARCHAR);
			// Outputs are registered by name, so the procedure's parameter names must match these
			// strings.
			cs.registerOutParameter("SERROR", Types.VARCHAR);

			// Ejecutamos el procedimiento
			escribirTraza("[Wrapper webMethods] Ejecutamos el procedimiento 'BORRAR_REGLA_PERSISTENCIA'", 2);
			// A procedure-level error does not throw; it comes back through the two outputs.
			cs.execute();

			// Recuperación de la respuesta
			escribirTraza("[Wrapper webMethods] Recuperamos la respuesta de ejecución del procedimiento", 2);
			// Read back by the same names under which they were registered.
			error.setNerror(cs.getString("NERROR"));
			error.setSerror(cs.getString("SERROR"));

			escribirTraza(new StringBuffer("[Wrapper webMethods] Recuperamos la respuesta de error " +
					"de la ejecución del procedimiento. nERROR:'")
					.append(error.getNerror()).append("'")
					.append(" sError:'").append(error.getSerror()).append("'")
					.toString(), 2);

		} catch (Exception e) {
			// Any Exception in the JDBC block, driver loading and SQL errors included, becomes
			// code "-1"; the cause survives only in the trace through its toString.
			escribirTraza(new StringBuffer("Error en la ejecución del procedimiento 'BORRAR_REGLA_PERSISTENCIA'. Ex")
					.append(e).toString(), 4);
			// The SQL exception is not attached to the wrapper exception.
			throw new QOWMWebMethodsWrapperException("-1","Error en la ejecución del procedimiento 'BORRAR_REGLA_PERSISTENCIA'",false);

		} finally {

			// Only the connection is closed, and errors while closing are ignored so they cannot
			// replace the result or an earlier exception.
			if (conn!=null){
				try {
					conn.close();
				} catch (SQLException e) {
					// Se ignora el error al cerrar la conexión
				}
			}
		}

		escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente", 2);

		// Returned even when NERROR reports a procedure error; callers must inspect it.
		return error;

	}



	
	/**
	 * Función QOWECrearReglaPersistencia.
	 * 
	 * @param desNomnegpr
	 *            Nombre del proceso de la negociación
	 * @param desNomaplic
	 *            Nombre de la negociación
	 * @param desVcampo
	 *            Plantilla de títulos con las etiquetas de los campos
	 * @param qplDiaspers
	 *            Número de días de persistencia de los datos
	 * @param audUsuaudit
	 *            Usuario con el que se crea el registro
	 * @return un objeto {@link QOWEBeanPLSQLModifyData qoweBeanError}
	 * @throws QOWMWebMethodsWrapperException
	 */
	public QOWEBeanPLSQLModifyData QOWECrearReglaPersistencia(String desNomnegpr, String desNomaplic, String desVcampo, int qplDiaspers,
			String audUsuaudit) throws QOWMWebMethodsWrapperException {
		// Creates a persistence rule and returns the new COD_SEQPERS together with the procedure's
		// error outputs.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de QOWECrearReglaPersistencia",2);
		// Filled only after a successful execute.
		QOWEBeanPLSQLModifyData modifyData = new QOWEBeanPLSQLModifyData();
		escribirTraza(new StringBuffer("[Wrapper webMethods] Parámetros QOWECrearReglaPersistencia.")
				.append(" des" +
						"Nomnegpr:'").append(desNomnegpr).append("'")
				.append(" desNomaplic:'").append(desNomaplic).append("'")
				.append(" desVcampo:'").append(desVcampo).append("'")
				.append(" qplDiaspers:'").append(qplDiaspers).append("'")
				.append(" audUsuaudit:'").append(audUsuaudit).append("'").toString(), 2);
		
		// A null optional text is replaced by DEFNULL, the literal "null", before the call.
		// QOWERecuperarReglasPersistencia maps it back, so a rule created with a null desVcampo
		// reads back as null.
		if(desNomaplic == null){
			desNomaplic = DEFNULL;
		}
		// Same substitution for the template column.
		if(desVcampo == null){
			desVcampo = DEFNULL;
		}
		
		// Read per call, so a configuration change applies on the next call.
		String qowe_jdbcConnectionUrl = getParamenterConfiguracion("qowe_jdbcConnectionUrl");
		String qowe_user = getParamenterConfiguracion("qowe_user");
		String qowe_password = getParamenterConfiguracion("qowe_password");
		escribirTraza(new StringBuffer("[Wrapper webMethods] Configuración de la base de datos.")
			.append(" qowe_jdbcConnectionUrl:'").append(qowe_jdbcConnectionUrl).append("'")
			.append(" qowe_user:'").append(qowe_user).append("'")
			.append(" qowe_password:'").append("******").append("'").toString(), 2);
		 	
		Connection conn = null;
		CallableStatement cs = null;
		try {
			escribirTraza("[Wrapper webMethods]Obtenemos el driver...", 2);
			// The driver is loaded again on each call.
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			
			escribirTraza("[Wrapper webMethods] Conectamos con la base de datos...", 2);
			conn = DriverManager.getConnection(qowe_jdbcConnectionUrl, qowe_user, qowe_password);
			// Named-parameter support is only traced; the call goes ahead either way.
			DatabaseMetaData dbmd = conn.getMetaData();
			// Both branches only write a level 2 trace.
			if(dbmd.supportsNamedParameters()){
				escribirTraza("[Wrapper webMethods] NAMED PARAMETERS FOR CALLABLE STATEMENTS IS SUPPORTED...", 2);
			}else{
				escribirTraza("[Wrapper webMethods] NAMED PARAMETERS FOR CALLABLE STATEMENTS IS NOT SUPPORTED...", 2);
			}
			
			escribirTraza("[Wrapper webMethods] Preparamos la invocación al procedimiento almacenado...",2);
			// The call text comes from QOWEProceduresConst.
			cs = conn.prepareCall(QOWEProceduresConst.CREAR_REGLA_PERSISTENCIA);
			
			escribirTraza("[Wrapper webMethods] Cargamos los parametros de entrada IN...",2);
			// Inputs are bound by parameter name, so their order here does not matter.
			cs.setString("DES_NOMNEGPR", desNomnegpr);
			cs.setString("DES_NOMAPLIC", desNomaplic);
			cs.setString("DES_VCAMPO", desVcampo);
			cs.setInt("QPL_DIASPERS", qplDiaspers);
			cs.setString("AUD_USUAUDIT", audUsuaudit);
			
			escribirTraza("[Wrapper webMethods] Cargamos los parametros de salida OUT...",2);
			// The new sequence code comes back as an INTEGER output alongside the two error
			// outputs.
			cs.registerOutParameter("COD_SEQPERS", Types.INTEGER);
			cs.registerOutParameter("NERROR", Types.VARCHAR);
			cs.registerOutParameter("SERROR", Types.VARCHAR);
			
			escribirTraza("[Wrapper webMethods] Ejecutamos el procedimiento 'CREAR_REGLA_PERSISTENCIA'", 2);
			// Procedure-level errors come back through the outputs, not as exceptions.
			cs.execute();
			
			escribirTraza("[Wrapper webMethods] Recuperamos la respuesta de ejecución del procedimiento",2);
			// The error bean is built directly from the two string outputs.
			QOWEBeanPLSQLError error = new QOWEBeanPLSQLError(cs.getString("nERROR"), cs.getString("sERROR"));
			escribirTraza(new StringBuffer("[Wrapper webMethods] Recuperamos la respuesta de error de la ejecución del procedimiento.")
					.append(" nERROR:'").append(error.getNerror()).append("'")
					.append(" sError:'").append(error.getSerror()).append("'").toString(), 2);
			// The error bean is attached before the sequence code is read.
			modifyData.setQoweerror(error);
			// JDBC getInt turns an SQL NULL into 0, so a failed creation can show code 0.
			modifyData.setCodseqpers(cs.getInt("COD_SEQPERS"));
		} catch (Exception e) {
			// Any failure becomes code "-1".
			escribirTraza(new StringBuffer("Error en la ejecución del procedimiento 'CREAR_REGLA_PERSISTENCIA'").append(e).toString(), 4);
			// Unlike the other procedure methods, this one also prints the stack trace to standard
			// error.
			e.printStackTrace();
			throw new QOWMWebMethodsWrapperException("-1", "Error en la ejecución del procedimiento 'CREAR_REGLA_PERSISTENCIA'", false);
		} finally{
			// Errors while closing are ignored.
			if(conn != null)
	            try {
	                conn.close();
	            }
	            catch(SQLException e) { }
		}
		
		escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente",2);
		// Returned with both the error outputs and the sequence code.
		return modifyData;
	}
		
			
	
	/**
	 * Función QOWEModificarReglaPersistencia.
	 * 
	 * @param codSeqpers
	 *            Código de llamada a la plantilla de reglas de persistencia
	 * @param desNomnegpr
	 *            Nombre del proceso de la negociación
	 * @param desNomaplic
	 *            Nombre de la negociación
	 * @param desVcampo
	 *            Plantilla de títulos con las etiquetas de los campos
	 * @param qplDiaspers
	 *            Número de días de persistencia de los datos
	 * @param audUsuaudit
	 *            Usuario con el que se crea el registro
	 * @return un objeto {@link QOWEBeanPLSQLError qoweBeanError}
	 * @throws QOWMWebMethodsWrapperException
	 */
	public QOWEBeanPLSQLError QOWEModificarReglaPersistencia(int codSeqpers, String desNomnegpr, String desNomaplic, String desVcampo,
			int qplDiaspers, String audUsuaudit) throws QOWMWebMethodsWrapperException {
		// Updates rule codSeqpers with the given values and returns only the procedure's error
		// outputs.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de QOWEModificarReglaPersistencia",2);
		// Filled after execute.
		QOWEBeanPLSQLError error = new QOWEBeanPLSQLError();
		escribirTraza(new StringBuffer("[Wrapper webMethods] Parámetros QOWEModificarReglaPersistencia.")
				.append(" codSeqpers:'").append(codSeqpers).append("'")
				.append(" desNomnegpr:'").append(desNomnegpr).append("'")
				.append(" desNomaplic:'").append(desNomaplic).append("'")
				.append(" desVcampo:'").append(desVcampo).append("'")
				.append(" qplDiaspers:'").append(qplDiaspers).append("'")
				.append(" audUsuaudit:'").append(audUsuaudit).append("'").toString(), 2);
		
		// Same DEFNULL substitution as on create, so the retrieval mapping stays consistent.
		if(desNomaplic == null){
			desNomaplic = DEFNULL;
		}
		if(desVcampo == null){
			desVcampo = DEFNULL;
		}
		
		// A missing configuration entry throws before any connection is opened.
		String qowe_jdbcConnectionUrl = getParamenterConfiguracion("qowe_jdbcConnectionUrl");
		String qowe_user = getParamenterConfiguracion("qowe_user");
		String qowe_password = getParamenterConfiguracion("qowe_password");
		escribirTraza(new StringBuffer("[Wrapper webMethods] Configuración de la base de datos.")
			.append(" qowe_jdbcConnectionUrl:'").append(qowe_jdbcConnectionUrl).append("'")
			.append(" qowe_user:'").append(qowe_user).append("'")
			.append(" qowe_password:'").append("******").append("'").toString(), 2);
		 	
		Connection conn = null;
		CallableStatement cs = null;
		try {
			escribirTraza("[Wrapper webMethods] Conectamos con la base de datos...",2);
			// A fresh driver load and connection for each call.
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			conn = DriverManager.getConnection(qowe_jdbcConnectionUrl, qowe_user, qowe_password);
			
			// The call text comes from QOWEProceduresConst.
			cs = conn.prepareCall(QOWEProceduresConst.MODIFICAR_REGLA_PERSISTENCIA);
			// The rule key and the new values are bound by name.
			cs.setInt("COD_SEQPERS", codSeqpers);
			cs.setString("DES_NOMNEGPR", desNomnegpr);
			cs.setString("DES_NOMAPLIC", desNomaplic);
			cs.setString("DES_VCAMPO", desVcampo);
			cs.setInt("QPL_DIASPERS", qplDiaspers);
			cs.setString("AUD_USUAUDIT", audUsuaudit);
			// Only the two error outputs are registered; there is no sequence output.
			cs.registerOutParameter("NERROR",Types.VARCHAR);
			cs.registerOutParameter("SERROR",Types.VARCHAR);
			
			escribirTraza("[Wrapper webMethods] Ejecutamos el procedimiento 'MODIFICAR_REGLA_PERSISTENCIA'", 2);
			cs.execute();
			
			escribirTraza("[Wrapper webMethods] Recuperamos la respuesta de ejecución del procedimiento",2);
			// Procedure errors come back here instead of as exceptions.
			error.setNerror(cs.getString("nERROR"));
			error.setSerror(cs.getString("sERROR"));
			escribirTraza(new StringBuffer("[Wrapper webMethods] Recuperamos la respuesta de error de la ejecución del procedimiento.")
					.append(" nERROR:'").append(error.getNerror()).append("'")
					.append(" sError:'").append(error.getSerror()).append("'").toString(), 2);
		} catch (Exception e) {
			// JDBC failures become code "-1".
			escribirTraza(new StringBuffer("Error en la ejecución del procedimiento 'MODIFICAR_REGLA_PERSISTENCIA'. Exception:").append(e).toString(), 4);
			throw new QOWMWebMethodsWrapperException("-1", "Error en la ejecución del procedimiento 'MODIFICAR_REGLA_PERSISTENCIA'", false);
		} finally{
			// The connection is closed and close errors are ignored.
			if(conn != null)
	            try {
	                conn.close();
	            }
	            catch(SQLException e) { }
		}
		
		escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente",2);
		return error;
	}
	
	/**
	 * Función QOWERecuperarReglasPersistencia.
	 * 
	 * @param plantillaProceso
	 *            Plantilla del proceso
	 * @param nombreCampo
	 *            Nombre del campo
	 * @param valorCampo
	 *            Valor del campo
	 * @return un objeto {@link QOWEBeanPLSQLRulesRecover rulesRecover}
	 * @throws QOWMWebMethodsWrapperException
	 */
	public QOWEBeanPLSQLRulesRecover QOWERecuperarReglasPersistencia(String plantillaProceso, String nombreCampo, String valorCampo) throws QOWMWebMethodsWrapperException {
		// Looks up rules matching a process template, field name and field value, returning the
		// error outputs and one QOWEBeanRulesRecoverData per cursor row.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de QOWERecuperarReglasPersistencia",2);
		// Rows are added to this bean while the cursor is read.
		QOWEBeanPLSQLRulesRecover rulesRecover = new QOWEBeanPLSQLRulesRecover();
		escribirTraza(new StringBuffer("[Wrapper webMethods] Parámetros QOWERecuperarReglasPersistencia.")
				.append(" codSeqpers:'").append(plantillaProceso).append("'")
				.append(" nombreCampo:'").append(nombreCampo).append("'")
				.append(" valorCampo:'").append(valorCampo).append("'").toString(), 2);
		
		// Connection settings come from configuracionAPI, as in the other procedure methods.
		String qowe_jdbcConnectionUrl = getParamenterConfiguracion("qowe_jdbcConnectionUrl");
		String qowe_user = getParamenterConfiguracion("qowe_user");
		String qowe_password = getParamenterConfiguracion("qowe_password");
		escribirTraza(new StringBuffer("[Wrapper webMethods] Configuración de la base de datos.")
			.append(" qowe_jdbcConnectionUrl:'").append(qowe_jdbcConnectionUrl).append("'")
			.append(" qowe_user:'").append(qowe_user).append("'")
			.append(" qowe_password:'").append("******").append("'").toString(), 2);
		 	
		Connection conn = null;
		CallableStatement cs = null;
		try {
			escribirTraza("[Wrapper webMethods] Conectamos con la base de datos...",2);
			// The driver is loaded and a connection opened for each call.
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			conn = DriverManager.getConnection(qowe_jdbcConnectionUrl, qowe_user, qowe_password);
			
			// The call text comes from QOWEProceduresConst.
			cs = conn.prepareCall(QOWEProceduresConst.RECUPERAR_REGLAS_PERSISTENCIA);
			// The three search inputs are bound by name.
			cs.setString("PLANTILLA_PROCESO", plantillaProceso);
			cs.setString("NOMBRE_CAMPO", nombreCampo);
			cs.setString("VALOR_CAMPO", valorCampo);
			// -10: tipo cursor de Oracle
			cs.registerOutParameter("CSALIDA", -10);
			// Error outputs are registered alongside the cursor output.
			cs.registerOutParameter("nERROR", Types.VARCHAR);
			cs.registerOutParameter("sERROR", Types.VARCHAR);
			
			escribirTraza("[Wrapper webMethods] Ejecutamos el procedimiento 'RECUPERAR_REGLAS_PERSISTENCIA'",2);
			// After execute, the outputs are read before the cursor rows.
			cs.execute();
			
			escribirTraza("[Wrapper webMethods] Recuperamos la respuesta de ejecución del procedimiento",2);
			// The error outputs are read first and attached regardless of whether the cursor holds
			// rows.
			QOWEBeanPLSQLError error = new QOWEBeanPLSQLError();
			error.setNerror(cs.getString("nERROR"));
			error.setSerror(cs.getString("sERROR"));
			escribirTraza(new StringBuffer("[Wrapper webMethods] Recuperamos la respuesta de error de la ejecución del procedimiento.")
					.append(" nERROR:'").append(error.getNerror()).append("'")
					.append(" sError:'").append(error.getSerror()).append("'").toString(), 2);
			// Attached before any row is read, so it is present even when the cursor is empty.
			rulesRecover.setQoweerror(error);
			
			// The cursor output is read with getObject and cast to ResultSet.
			ResultSet rs = (ResultSet)cs.getObject("CSALIDA");
			// A null cursor is only traced and leaves the rule list as it was created.
			if (rs != null){
				// Rows are read in cursor order.
				while ( rs.next() ) {
					// Columns are read by name; getInt turns an SQL NULL into 0.
					int COD_SEQPERS = rs.getInt("COD_SEQPERS");
					String DES_NOMNEGPR = rs.getString("DES_NOMNEGPR");
					String DES_NOMAPLIC = rs.getString("DES_NOMAPLIC");
					String DES_VCAMPO = rs.getString("DES_VCAMPO");
					int QPL_DIASPERS = rs.getInt("QPL_DIASPERS");
					
					// Stored DEFNULL text becomes null again for the two optional columns, undoing
					// the substitution made on create and modify. Example: a DES_VCAMPO of "null"
					// is passed on as null, while "X" passes unchanged.
					if(DES_NOMAPLIC!=null && DES_NOMAPLIC.equals(DEFNULL)){
						DES_NOMAPLIC=null;
					}
		
					if(DES_VCAMPO!=null && DES_VCAMPO.equals(DEFNULL)){
						DES_VCAMPO=null;
					}
					
					// Constructor order: sequence code, process name, application name, template,
					// days.
					QOWEBeanRulesRecoverData recoverData =  new QOWEBeanRulesRecoverData(COD_SEQPERS, DES_NOMNEGPR, DES_NOMAPLIC, DES_VCAMPO, QPL_DIASPERS);
					// Rules keep the cursor's row order.
					rulesRecover.addRulesData(recoverData);
				}
			}else{
				// Level 2, not an error.
				escribirTraza("[Wrapper webMethods]ResultSet vacío",2);
			}
		} catch (Exception e) {
			// Any failure, including reading the cursor, becomes code "-1".
			escribirTraza(new StringBuffer("[Wrapper webMethods] Error en la ejecución del procedimiento 'RECUPERAR_REGLAS_PERSISTENCIA'").append(e).toString(), 4);
			throw new QOWMWebMethodsWrapperException("-1", "Error en la ejecución del procedimiento 'RECUPERAR_REGLAS_PERSISTENCIA'", false);
		} finally{
			// Only the connection is closed.
			if(conn != null)
	            try {
	                conn.close();
	            }
	            catch(SQLException e) { }
		}
		
		escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente",2);
		// Returned with the error outputs and any rows read.
		return rulesRecover;
	}
	/**
	 * Método auxiliar para obtener los parámetros de configuración del API
	 * 
	 * @param parameter
	 *            Nombre del parámetro.
	 * @return Valor del parámetro.
	 * @throws QOWMWebMethodsWrapperException
	 */
	private String getParamenterConfiguracion(String parameter) throws QOWMWebMethodsWrapperException{
		 // Two failure cases, both code "-1": no configuration at all, or the key absent from it.
		 if (configuracionAPI == null) {
             escribirTraza("[Wrapper webMethods] Es obligatorio la configuración del API", 4);
             throw new QOWMWebMethodsWrapperException("-1", "Es obligatorio fijar la configuración del API", false);
         }  
         // Looked up by exact key.
         String value = configuracionAPI.getProperty(parameter);   
         // Only a missing key is rejected; any non-null value is returned as it is.
         if (value == null) {
        	 escribirTraza(new StringBuffer("[Wrapper webMethods] Error en la configuración. No se encuentra la entrada '")
     			.append(parameter).append("'").toString(), 4);
             throw new QOWMWebMethodsWrapperException("-1", new StringBuffer("Es obligatorio la entrada de configuración '").append(parameter).append("'").toString(), false);
         }  
         // Returned without trimming.
         return value;
	}
	
	
	/**
	 * Método asignarTareasNE para proceso de no empleados.
	 * 
	 * @param listaIdentificadoresTarea Lista de identificadores internos de las tareas a reasignar.
	 * @param listaIdentidadesInternas Lista que contiene las identidades internas de los papeles de los participantes a quienes se hará la reasignación.
	 * @param listaNoEmpleados Lista de identificadores de los papeles de los participantes a quienes se hará la reasignación.
	 * @return Lista con las tareas no asignadas, o null si todas han sido asignadas.
	 * @throws QOWMWebMethodsWrapperException
	 */
	public QOWMWebMethodsListaIF asignarTareasNE(String[] listaIdentificadoresTarea, String[] listaIdentidadesInternas,
			String[] listaNoEmpleados) throws QOWMWebMethodsWrapperException {
		// Assigns tasks using parallel arrays of internal identities and codes. Its result rules
		// match reasignarTareas: every entry in the client's map is a task that was not assigned.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de reasignarTareas", 2);
		// Resultados de la ejecución. Se inicializa a null y SOLO se devuelve un
		// objeto si el mapa viene con un elemento, es decir, si hay tareas que
		// no se han reasignado.
		HashMap hmResultados = null;
		// Null unless at least one task was reported back.
		QOWMWebMethodsListaIF listaResultados = null;
		QOWMWebMethodsBeanResultadoTarea beanResultadoTarea = null;
		// Ejecución del API
        if (instanciaAPI != null) {
            try {
                escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
                // The three arrays are forwarded unchanged; their lengths and correspondence are
                // not checked here.
                hmResultados = instanciaAPI.assignTasksNE(listaIdentificadoresTarea, listaIdentidadesInternas,
						listaNoEmpleados);
            } catch (QOWMFunctionalException functionalException) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
                        .append(functionalException.getExceptionCode()).append("': '")
                        .append(functionalException.getExceptionDescription()).append("'").toString(), 4,
                        functionalException);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException
                        .getExceptionCode(), functionalException.getExceptionDescription(), false);
                throw wmwe;
            } catch (QOWMTechnicalException technicalException) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
                        .append(technicalException.getExceptionCode()).append("': '")
                        .append(technicalException.getExceptionDescription()).append("'").toString(), 4,
                        technicalException);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException
                        .getExceptionCode(), technicalException.getExceptionDescription(), true);
                throw wmwe;
            } catch (Throwable throwable) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
                        .append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage())
                        .append("'").toString(), 4, throwable);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
                        "-1", "El API ha lanzado una excepción no controlada",
                        false);
                throw wmwe;
            }
        }
        // Análisis y salida del resultado
        if (hmResultados != null && hmResultados.size() > 0) {
			// The level 3 summary comes before the individual failures.
			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente "
					+ "devolviendo datos. Alguna tarea no ha sido reasignada.", 3);
			// Recorre el mapa para generar la lista de resultados
			Iterator claves = hmResultados.keySet().iterator();
			// Keys are task IDs; the order follows the HashMap's iteration.
			String auxClave = null;
			QOWMCxTuplaString auxValor = null;
			listaResultados = new QOWMWebMethodsLista();
			String auxCodigo = null;
			String auxDescripcion = null;
			while (claves.hasNext()) {
				// One bean per reported task.
				beanResultadoTarea = new QOWMWebMethodsBeanResultadoTarea();
				// Identificador interno de la tarea
				auxClave = (String) claves.next();
				// Objeto con código y descripción
				auxValor = (QOWMCxTuplaString) hmResultados.get(auxClave);
				// Valores principales a traza
				auxCodigo = auxValor.getObjectName();
				auxDescripcion = auxValor.getObjectValue();
				// Each failure is traced at level 3 with its code and description.
				escribirTraza(new StringBuffer().append(
						"[Wrapper webMethods] La tarea con identificador '").append(auxClave).append(
						"' no ha sido asignada. Código: '").append(auxCodigo).append("'; descripción: '").append(
						auxDescripcion).append("'.").toString(), 3);
				// Establecer valores en el bean
				beanResultadoTarea.setIdentificadorTarea(auxClave);
				// The code is stored untrimmed.
				beanResultadoTarea.setCodigo(auxCodigo);
				beanResultadoTarea.setDescripcion(auxDescripcion);
				// Meter el bean en la lista
				listaResultados.addElement(beanResultadoTarea);
			}
		} else {
			// Also reached when the client is absent.
			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente "
					+ "pero no ha devuelto datos, con lo que todas las tareas han sido asignadas.", 1);
		}
        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de reasignarTareas", 2);
        // Null when all tasks were assigned or there was no client.
        return listaResultados;
	}	
	
}
