package qowm.thin.webmethods.neutro.wrapper.impl;
import java.util.ArrayList;

import qowm.bpmapi.beans.QOWMCxFilters;
import qowm.bpmapi.beans.QOWMCxOrder;
import qowm.bpmapi.beans.QOWMCxRetriesConfig;
import qowm.bpmapi.beans.QOWMCxTuplaInt;
import qowm.bpmapi.beans.tasks.QOWMCxCategory;
import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;
import qowm.bpmapi.beans.tasks.QOWMCxTaskList;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.thin.webmethods.neutro.beans.QOWMCxNonIndexedTaskData;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanCriterio;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanFiltro;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanReintentos;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/*
 * Task-list query methods: they translate filters, sort criteria and retry settings
 * into the API's types, call the API, and convert the returned tasks into list beans.
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {

	// Instancia del API
	private QOWMBPMAPIInt instanciaAPI = null;
	
	// Utilidades de traducción para temas WebMethods
	private QOWMWebMethodsWrapperUtil utilidades = new QOWMWebMethodsWrapperUtil();
	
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
		// A null or empty filter list leaves wmFiltros null, and that null is what reaches the
		// API. This means no filtering, not an empty filter set. Each filter bean's field name is
		// translated first, because the value and operator translations below are keyed by that
		// translated name.
		if (filtrosBusqueda != null && (tamanhoListaFilt = filtrosBusqueda.getSize()) > 0)
		{
			wmFiltros = new QOWMCxFilters(tamanhoListaFilt);
			for (int i = 0; i < tamanhoListaFilt; ++i)
			{
				auxBeanFiltro = new QOWMWebMethodsBeanFiltro();
				auxBeanFiltro = (QOWMWebMethodsBeanFiltro) filtrosBusqueda.getElementAt(i);
				//Traducir y añadir el filtro
				nombreCampoTrad = utilidades.traducirNombreCampoNACARTareas(auxBeanFiltro.getNombre());
				// Names that the translator does not recognise come back null. They are kept
				// verbatim, so unknown field names are passed to the API as the caller wrote them.
				if (nombreCampoTrad == null)
					nombreCampoTrad = auxBeanFiltro.getNombre();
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
		// Criteria are added in list order, so the first bean in criteriosOrden is the primary
		// sort key.
		if (criteriosOrden != null && (tamanhoListaCrit = criteriosOrden.getSize()) > 0)
		{
			wmOrden = new QOWMCxOrder(tamanhoListaCrit);
			
			for (int i = 0; i < tamanhoListaCrit; ++i)
			{
				auxBeanCriterio = (QOWMWebMethodsBeanCriterio) criteriosOrden.getElementAt(i);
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
		// Without a retry bean, null is passed and the API applies its own retry behaviour.
		// Otherwise both the interval and the count are copied, with no range checks.
		if (reintentosCfg != null)
		{
			wmRetriesCfg = new QOWMCxRetriesConfig();
			wmRetriesCfg.setRetriesInterval(reintentosCfg.getIntervaloDeTiempo());
			wmRetriesCfg.setRetriesNumber(reintentosCfg.getNúmeroReintentos());
		}
		// With no API instance the call is skipped entirely. wmListaTareas stays null, and the
		// method returns null after logging a normal "no data" trace.
		if (instanciaAPI != null)
		{
			try
			{
				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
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
				// Functional errors are rethrown with the API's own code and description and the
				// last flag set to false.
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
				// Technical errors keep the API's code and description. They are the only case
				// built with the last flag set to true.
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
				// Any other Throwable collapses to code "-1" with a fixed message and flag false.
				// The original class and message survive only in the trace.
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(
						"-1", "El API ha lanzado una excepción no controlada", false);
				throw wmwe;
			}
		}
		// A null task list yields a null result. A non-null but empty list yields an empty,
		// non-null QOWMWebMethodsLista. Callers must handle both cases.
		if (wmListaTareas != null)
		{
			//Traducir la respuesta del api a un bean
			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; se ha devuelto información de ")
											.append(wmListaTareas.getTaskListCounter()).append(" tareas.").toString(), 1);
			
			// The loop is bounded by the real size of the returned list. getTaskListCounter,
			// logged just above, is not used for this, so the two figures may differ.
			int longitud = wmListaTareas.getTaskList().size();
			wrapperResult = new QOWMWebMethodsLista();
			ArrayList listaTareas = wmListaTareas.getTaskList();
			for (int i = 0; i < longitud; ++i)
			{
				wmTareaAux = (QOWMCxTaskInfo) listaTareas.get(i);
				trazarQOWMCxTaskInfo(wmTareaAux);				
				beanInfoAux = new QOWMWebMethodsBeanInfoTarea();
				QOWMCxCategory categoriaBean = wmTareaAux.getTaskCategory();
				// A task without a category leaves categoriaTarea unset on the bean instead of
				// failing.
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
				wrapperResult.addElement(beanInfoAux);
			}
		}
		else
		{
			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
		}
		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarListaTareas", 2);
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
		// This overload requests no indexed or non-indexed data; it passes null for both arrays.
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
		// This overload passes null for both retries and retriesInterval, leaving retry handling
		// to the API.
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
		// Unlike consultarListaTareasNE, this path calls queryTaskList with a view type from
		// tipoFiltro. It also forwards each filter's grouping value and applies the priority
		// rewrite below.
		escribirTraza("[Wrapper webMethods] Se comienza la ejecuci\u00F3n de consultarListaTareas", 2);
		QOWMWebMethodsListaIF wrapperResult = null;
		QOWMWebMethodsBeanInfoTarea beanInfoAux = null;
		QOWMCxTaskList wmListaTareas  = null;
		QOWMCxTaskInfo wmTareaAux = null;
		  	
		// The view type is derived from tipoFiltro before any filter handling.
		int tipoVista = utilidades.traducirTipoFiltroNACAR(tipoFiltro);
		String nombreCampoTrad = null;
		QOWMCxFilters wmFiltros = null;
		
		/* Traducción de los filtros si los hay */
		int tamanhoListaFilt = 0;
		QOWMWebMethodsBeanFiltro auxBeanFiltro = null;
		if (filtrosBusqueda != null && (tamanhoListaFilt = filtrosBusqueda.getSize()) > 0)
		{
			wmFiltros = new QOWMCxFilters(tamanhoListaFilt);
			for (int i = 0; i < tamanhoListaFilt; ++i)
			{
				auxBeanFiltro = new QOWMWebMethodsBeanFiltro();
				auxBeanFiltro = (QOWMWebMethodsBeanFiltro) filtrosBusqueda.getElementAt(i);
				//Traducir y añadir el filtro
				nombreCampoTrad = utilidades.traducirNombreCampoNACARTareas(auxBeanFiltro.getNombre());
				if (nombreCampoTrad == null)
					nombreCampoTrad = auxBeanFiltro.getNombre();
				
				// Value and operator are translated before the priority check. The check must
				// therefore compare against translated values, not the caller's raw ones.
				String valorTraducido = utilidades.traducirValorRangoFinitoTareas(nombreCampoTrad,auxBeanFiltro.getValor());
				String operadorTraducido = utilidades.traducirOperadorNACAR(auxBeanFiltro.getOperador(), nombreCampoTrad);
				
				// Si el filtro priority tiene valor 'none', o 'low' con operador '=', pasa a 'IN 0,4'
				if ("priority".equalsIgnoreCase(nombreCampoTrad))
				{
					if ("none".equals(valorTraducido) || ("low".equals(valorTraducido) && "=".equals(operadorTraducido)))
					{
						valorTraducido = "0,4";
						operadorTraducido = "IN";
					}
				}			
				// The grouping value from the filter bean is forwarded unchanged; this overload is
				// the only place it reaches the API.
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
		if (criteriosOrden != null && (tamanhoListaCrit = criteriosOrden.getSize()) > 0)
		{
			wmOrden = new QOWMCxOrder(tamanhoListaCrit);			
			for (int i = 0; i < tamanhoListaCrit; ++i)
			{
				auxBeanCriterio = (QOWMWebMethodsBeanCriterio) criteriosOrden.getElementAt(i);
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
		// Each caller bean is copied into the API's own QOWMCxNonIndexedTaskData type, carrying
		// the data path and task type ID. A null or empty array is sent as null. Every element
		// must be non-null, or the copy fails on that entry.
		if (nonIndexedDataToRetrieve != null && (sizenonIndexedDataToRetrieve = nonIndexedDataToRetrieve.length) > 0) 
		{
			apiNonIndexedTaskData = new qowm.bpmapi.beans.QOWMCxNonIndexedTaskData[sizenonIndexedDataToRetrieve];        	
			for (int iiNonIndex = 0; iiNonIndex < sizenonIndexedDataToRetrieve; iiNonIndex++) 
			{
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
			escribirTraza("[Wrapper webMethods] El campo indexedDataToRetrieve está vacío", 1);
		}

		if (instanciaAPI != null)
		{
			try
			{ 
				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				// The order of arguments must match queryTaskList. Page index, page size and
				// maximum size come in a different order here than in this method's own
				// parameters.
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
				
				// The trace index matches the task's position in the returned list. This makes it
				// possible to correlate the untranslated dump with the bean at the same index in
				// the result.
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
				// Priority and state are converted from the API's representation via the utility.
				// Every other field is copied as the API returned it.
				beanInfoAux.setPrioridadTarea(
						utilidades.traducirPrioridadWebMethods(wmTareaAux.getTaskPriority()));
				beanInfoAux.setTipoTarea(wmTareaAux.getTaskType());
				beanInfoAux.setUsuarioAceptacion(wmTareaAux.getTaskAcceptedUser());
				beanInfoAux.setUsuariosAsignados(wmTareaAux.getTaskAssignedUserList());
				beanInfoAux.setUsuarioUltModificacion(wmTareaAux.getTaskLastModificationUser());
				wrapperResult.addElement(beanInfoAux);			
			}			
		}
		else 
		{
			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
		}		
		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarListaTareas", 2);
		return wrapperResult;
	}

}
