package qowm.thin.webmethods.neutro.wrapper.impl;
import java.util.HashMap;

import org.w3c.dom.Element;
import qowm.bpmapi.beans.tasks.QOWMCxCategory;
import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.dirapi.DirectoryAPI;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsProveedorTrazas;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Adapts QOWMBPMAPIInt calls to the webMethods wrapper contract. Every API failure is traced at
 * level 4 and rethrown as a QOWMWebMethodsWrapperException. Its boolean flag is true only for
 * QOWMTechnicalException; it is false for functional errors and for any other Throwable.
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {

	private QOWMWebMethodsWrapperUtil utilidades = new QOWMWebMethodsWrapperUtil();
	private QOWMWebMethodsProveedorTrazas trazaProxy;
	/**
	 * When this is null, every method skips the API call without error and returns null. Callers
	 * cannot tell this apart from an API call that returned nothing.
	 */
	private QOWMBPMAPIInt instanciaAPI;
	private DirectoryAPI instanciaAPIUsuarios;

	@Override
	public QOWMWebMethodsBeanInfoTarea aceptarTarea(
			String identificadorTarea, 
			boolean devolverInformacionTarea)
			throws QOWMWebMethodsWrapperException {
		
		// Delegates with a null arqCanal, so this overload behaves exactly like the three-argument
		// version without a channel.
		return this.aceptarTarea(
				identificadorTarea,
				devolverInformacionTarea,
				null);
	}
	
	@Override
	public QOWMWebMethodsBeanInfoTarea aceptarTarea(
			String identificadorTarea, 
			boolean devolverInformacionTarea,
			String arqCanal)
			throws QOWMWebMethodsWrapperException 
	{		
		this.escribirTraza(
				"[Wrapper webMethods]Se comienza la ejecución de aceptarTarea.", 
				2);
		
		// variables auxiliares
		QOWMWebMethodsBeanInfoTarea wrapperResult = null;
		// Stays null if instanciaAPI is null, so the method then builds no bean and returns null.
		QOWMCxTaskInfo apiResult = null;

		// intentar invocar al API
		if (this.instanciaAPI != null) 
		{
			try {
				this.escribirTraza(
						"[Wrapper webMethods] Ejecución del API", 
						1);
				
				apiResult = this.instanciaAPI.acceptTask(
						identificadorTarea, 
						devolverInformacionTarea,
						arqCanal);
			} 
			catch (QOWMFunctionalException functionalException) 
			{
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
				this.escribirTraza(
						new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '")
						.append(technicalException.getExceptionCode())
						.append("': '")
						.append(technicalException.getExceptionDescription())
						.append("'")
						.toString(),
						4, 
						technicalException);
				
				// Technical errors are the only case that passes true. Functional errors and
				// unexpected throwables both pass false.
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException
						.getExceptionCode(), technicalException
						.getExceptionDescription(), true);
				throw wmwe;
			} 
			catch (Throwable throwable) 
			{
				this.escribirTraza(
							new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
								.append(throwable.getClass().getName())
								.append("'; mensaje: ")
								.append(throwable.getMessage())
								.append("'")
								.toString(), 
						4, 
						throwable);
				
				// Only the trace keeps the original class and message. The thrown exception always
				// carries code "-1" and this fixed text, with no cause attached.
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
			this.escribirTraza(
					"[Wrapper webMethods] El API ha devuelto datos", 
					1);
			
			// trazar la información de la tarea devuelta
			this.trazarQOWMCxTaskInfo(apiResult);
			
			wrapperResult = new QOWMWebMethodsBeanInfoTarea();
			QOWMCxCategory categoriaBean = apiResult.getTaskCategory();
			// The category is set only when the API returns one; otherwise the bean keeps whatever
			// default it has.
			if (categoriaBean != null) 
			{
				wrapperResult.setCategoriaTarea(categoriaBean.getCategory());
			}
			wrapperResult.setElementDatosNegocioTarea(apiResult.getTaskData());
			// State and priority are translated by utilidades; all other fields are copied from
			// the API result as they are.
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
			this.escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 
					1);

		}

		// devolver resultado
		this.escribirTraza(
				"[Wrapper webMethods] Finaliza la ejecución de aceptarTarea", 
				2);
		// Null means either that no API instance is set or that the API returned no task. A thrown
		// exception is the only sign of failure.
		return wrapperResult;
	}
	
	/**
	 * Same flow as aceptarTarea, but it calls acceptTaskNE with codigoNoEmpleado as the first
	 * argument. The error mapping and bean building are identical and must be kept in step with
	 * aceptarTarea.
	 */
	@Override
	public QOWMWebMethodsBeanInfoTarea aceptarTareaNE(
			String codigoNoEmpleado, 
			String identificadorTarea, 
			boolean devolverInformacionTarea,
			String arqCanal)
			throws QOWMWebMethodsWrapperException 
	{		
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
				
				// A null result is not an error here; it is traced at level 1 and returned as
				// null.
				apiResult = this.instanciaAPI.acceptTaskNE(
						codigoNoEmpleado, 
						identificadorTarea, 
						devolverInformacionTarea,
						arqCanal);
			} 
			catch (QOWMFunctionalException functionalException) 
			{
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
			this.escribirTraza(
					"[Wrapper webMethods] El API ha devuelto datos", 
					1);
			
			// trazar la información de la tarea devuelta
			this.trazarQOWMCxTaskInfo(apiResult);
			
			wrapperResult = new QOWMWebMethodsBeanInfoTarea();
			QOWMCxCategory categoriaBean = apiResult.getTaskCategory();
			if (categoriaBean != null) 
			{
				wrapperResult.setCategoriaTarea(categoriaBean.getCategory());
			}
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
			this.escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 
					1);
		}

		// devolver resultado
		this.escribirTraza(
				"[Wrapper webMethods] Finaliza la ejecución de aceptarTareaNE", 
				2);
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
				
				// The API takes the business data before the instance name, the reverse of this
				// method's own parameter order. Keep this order if the call is edited.
				idInstProceso = this.instanciaAPI.startProcessInstance(
						nombreModeloProceso, 
						datosNegocioProceso,
						nombreInstanciaProceso,
						devolverIdentificacionInsProceso);
			} 
			catch (QOWMFunctionalException functionalException) 
			{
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
			// This branch is reached when no identifier was requested and none came back, so the
			// null return is expected here.
			this.escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente", 
					1);
		}

		// devolver resultado
		this.escribirTraza(
				"[Wrapper webMethods] Finaliza la ejecución de arrancarInstProceso (sin UUAA)", 
				2);
		// Returns null when no API instance is set, when the identifier was not requested, or when
		// the API gave none.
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
				
				// A null uuaa falls back to the four-argument startProcessInstance. The result is
				// then the same as calling the overload without UUAA.
				if (uuaa != null) 
				{
					// As in the overload without UUAA, the business data goes before the instance
					// name in the API call.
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
				// As in the other methods, the unexpected throwable is only logged. The caller
				// receives the generic "-1" exception.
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
			this.escribirTraza(
					"[Wrapper webMethods] El API ha finalizado correctamente", 
					1);
		}

		// devolver resultado
		this.escribirTraza(
				"[Wrapper webMethods] Finaliza la ejecución de arrancarInstProceso", 
				2);
		// A null return has the same meanings as in the overload without UUAA; the branch taken
		// for uuaa does not change them.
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
		// Passes a null arqCanal, so callers without a channel share the channel-aware path.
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
		// Delegates to the ten-argument overload with its three trailing arguments set to null.
		// Any result keys and error handling therefore come from that overload, not from this one.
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

	
}
