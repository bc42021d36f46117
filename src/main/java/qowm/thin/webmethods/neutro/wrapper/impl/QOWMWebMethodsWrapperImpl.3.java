package qowm.thin.webmethods.neutro.wrapper.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qowm.bpmapi.beans.QOWMCxFilters;
import qowm.bpmapi.beans.QOWMCxOrder;
import qowm.bpmapi.beans.QOWMCxTuplaInt;
import qowm.bpmapi.beans.processes.QOWMCxProcessInfoExtended;
import qowm.bpmapi.beans.processes.QOWMCxProcessInfoShort;
import qowm.bpmapi.beans.processes.QOWMCxProcessInstancesList;
import qowm.bpmapi.beans.tasks.QOWMCxCategory;
import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanCriterio;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanFiltro;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoInstanciaProceso;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoInstanciaProcesoExtendido;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Wrapper implementation that queries the webMethods BPM API.
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF
{
    /**
     * When this is null, both query methods skip the API and return null.
     */
    private QOWMBPMAPIInt instanciaAPI;
    private QOWMWebMethodsWrapperUtil utilidades=new QOWMWebMethodsWrapperUtil();

    /**
     * Returns a map with INFORMACION_USUARIO and, only when requested and returned,
     * JERARQUIA_USUARIO. Returns null when there is no API instance or the user info comes back
     * null.
     */
    public HashMap consultarInfoUsuario(boolean devolverJerarquiaUsuario, String usuario) throws QOWMWebMethodsWrapperException
    {
        HashMap hmResultInfo=null;
        HashMap hmResultJerarq=null;
        HashMap hmResultado=null;
        if(instanciaAPI!=null)
        {
            QOWMWebMethodsWrapperException wmwe=null;
            try
            {
                escribirTraza("[Wrapper webMethods] Ejecución del API",1);
                hmResultInfo=instanciaAPI.queryUserInfo(usuario);
                // The hierarchy is queried only on request, after the user info, inside the same
                // try, so its failures map the same way.
                if(devolverJerarquiaUsuario)
                {
                    hmResultJerarq=instanciaAPI.queryUserHierarchy(usuario);
                }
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
        if(hmResultInfo!=null)
        {
            escribirTraza("[Wrapper webMethods] El API ha devuelto datos",1);
            hmResultado=new HashMap();
            hmResultado.put("INFORMACION_USUARIO", hmResultInfo);
            if(devolverJerarquiaUsuario)
            {
                // A null hierarchy leaves the key absent instead of mapping it to null.
                if(hmResultJerarq!=null)
                {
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
            escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos",1);
        }
        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarInfoUsuario",2);
        return hmResultado;
    }
    
    public QOWMWebMethodsListaIF consultarListaInstProcesos(String[] camposDatosNegocio, QOWMWebMethodsListaIF filtrosBusqueda, QOWMWebMethodsListaIF criteriosOrden, int tamanhoPagina, int indice) throws QOWMWebMethodsWrapperException
    {
        // Delegates with a null arqCanal, which is passed through unchanged as the first API
        // argument.
        return this.consultarListaInstProcesos(camposDatosNegocio, null, filtrosBusqueda, criteriosOrden, tamanhoPagina, indice);
    }

    /**
     * Returns a list of process-instance beans in the order the API returned them. It is empty
     * when the API returns an empty list and null when nothing is returned or a
     * NullPointerException occurs.
     */
    public QOWMWebMethodsListaIF consultarListaInstProcesos(String[] camposDatosNegocio, String arqCanal, QOWMWebMethodsListaIF filtrosBusqueda, QOWMWebMethodsListaIF criteriosOrden, int tamanhoPagina, int indice) throws QOWMWebMethodsWrapperException
    {
        escribirTraza("[Wrapper webMethods] Se comienza la ejecución de consultarListaInstProcesos", 2);
        QOWMWebMethodsListaIF wrapperResult=null;
        try
        {
			QOWMWebMethodsBeanInfoInstanciaProceso beanInfoAux=null;
			QOWMCxProcessInstancesList wmListaProcesos=null;
			QOWMCxProcessInfoShort wmProcesoAux=null;
			String nombreCampoTrad=null;
			// Datos Negocio Proceso
			ArrayList datosNegocio=null;
			// A null array sends null business fields to the API. An empty array sends an empty
			// list.
			if(camposDatosNegocio!=null)
			{
				int longitud=camposDatosNegocio.length;
				datosNegocio=new ArrayList();
				escribirTraza(new StringBuffer("[Wrapper webMethods]:Num filtros: ").append(longitud).toString(), 1);
				for(int i=0;i<longitud;i++)
				{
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
			// The assignment inside the condition runs only when the list is non-null, because ||
			// short-circuits. A null or empty list leaves wmFiltros null, so the API gets no
			// filter object at all.
			if(filtrosBusqueda==null||(tamanhoListaFilt=filtrosBusqueda.getSize())<=0)
			{
				escribirTraza("[Wrapper webMethods] Los filtros están vacios", 1);
			}
			else
			{
				// The filter object is sized to the list, so 3 beans give QOWMCxFilters(3) and
				// three addFilter calls in list order.
				wmFiltros=new QOWMCxFilters(tamanhoListaFilt);
				for(int i=0;i<tamanhoListaFilt;i++)
				{
					auxBeanFiltro=new QOWMWebMethodsBeanFiltro();
					auxBeanFiltro=(QOWMWebMethodsBeanFiltro)filtrosBusqueda.getElementAt(i);
					escribirTraza(new StringBuffer("[Wrapper webMethods]").append(auxBeanFiltro.toString()).toString(), 1);
					// Only ESTADO_PROCESO goes through the process-specific name translation.
					// Every other field name just gets the generic formatting.
					if("ESTADO_PROCESO".equalsIgnoreCase(auxBeanFiltro.getNombre()))
					{
						nombreCampoTrad=utilidades.traducirNombreCampoNACARProcesos(auxBeanFiltro.getNombre());
					}
					else
					{
						nombreCampoTrad=utilidades.formatearNombreCampoNACAR(auxBeanFiltro.getNombre());
					}
					// The value and operator are translated using the already translated field
					// name, so the name must be resolved first.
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
			// Same rule as for filters: a null or empty list sends a null wmOrden.
			if(criteriosOrden==null||(tamanhoListaCrit=criteriosOrden.getSize())<=0)
			{
				escribirTraza("[Wrapper webMethods] Los criterios de orden están vacios", 1);
			}
			else
			{
				// Criteria are added in list order, so the first bean is the primary sort key.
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
					// The criterion value (the sort direction) is turned into the int the API
					// tuple expects.
					valorCriterio=utilidades.traducirNombreCriterioNACAR(auxBeanCriterio.getValor());
					wmCriterio=new QOWMCxTuplaInt(nombreCriterio, valorCriterio);
					wmOrden.addSortCriteria(wmCriterio);
				}
			}
			// With no API instance the call is skipped, wmListaProcesos stays null, and the method
			// returns null.
			if(instanciaAPI!=null)
			{
				QOWMWebMethodsWrapperException wmwe=null;
				try
				{
					escribirTraza("[Wrapper webMethods] Ejecución del API",1);
					// The API takes indice before tamanhoPagina, the reverse of this method's
					// parameter order. A page of 20 starting at 40 is passed as (..., 40, 20).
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
			if(wmListaProcesos!=null)
			{
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; se ha devuelto información de ").append(wmListaProcesos.getTotalNumberOfInstances()).append(" instancias de proceso").toString(), 1);
				wrapperResult=new QOWMWebMethodsLista();
				List listaProcesos=wmListaProcesos.getProcessInstanceList();
				int longitud=listaProcesos.size();
				for(int i=0;i<longitud;i++)
				{
					wmProcesoAux=(QOWMCxProcessInfoShort)listaProcesos.get(i);
					// The cast to Object lets this instanceof and the cast below compile whatever
					// the declared relation between the two types is. Extended entries become
					// extended beans carrying the current task, and all others become plain beans.
					if((Object)wmProcesoAux instanceof QOWMCxProcessInfoExtended)
					{
						beanInfoAux=new QOWMWebMethodsBeanInfoInstanciaProcesoExtendido();
						beanInfoAux.setElementDatosNegocioProceso(wmProcesoAux.getCustomFields());
						int estadoProceso=wmProcesoAux.getProcessStatus();
						beanInfoAux.setEstadoProceso(utilidades.traducirEstadoProcesoWebMethods(estadoProceso));
						beanInfoAux.setFechaUltModificacion(wmProcesoAux.getLastModificationDate());
						beanInfoAux.setIdInstanciaProceso(wmProcesoAux.getInstanceID());
						beanInfoAux.setImplementacion(wmProcesoAux.getImplementacion());
						QOWMCxTaskInfo wmTareaAux=((QOWMCxProcessInfoExtended)(Object)wmProcesoAux).getCurrentTaskInfo();
						QOWMWebMethodsBeanInfoTarea beanTareaInfoAux=new QOWMWebMethodsBeanInfoTarea();
						QOWMCxCategory categoriaBean=wmTareaAux.getTaskCategory();
						// A task with no category leaves categoriaTarea unset rather than failing.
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
						// Only non-extended entries are traced field by field.
						this.trazarQOWMCxProcessInfoShort(wmProcesoAux);
						beanInfoAux=new QOWMWebMethodsBeanInfoInstanciaProceso();
						beanInfoAux.setElementDatosNegocioProceso(wmProcesoAux.getCustomFields());
						int estadoProceso=wmProcesoAux.getProcessStatus();
						beanInfoAux.setEstadoProceso(utilidades.traducirEstadoProcesoWebMethods(estadoProceso));
						beanInfoAux.setFechaUltModificacion(wmProcesoAux.getLastModificationDate());
						beanInfoAux.setIdInstanciaProceso(wmProcesoAux.getInstanceID());
						beanInfoAux.setImplementacion(wmProcesoAux.getImplementacion());
						wrapperResult.addElement(beanInfoAux);
					}
				}
			}
			else
			{
				escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos",1);
			}
	        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarListaInstProcesos",2);
        }
        catch(NullPointerException Ne)
        {
			escribirTraza("[Wrapper webMethods] Se ha producido un error",4,Ne);
			return null;
        }
        return wrapperResult;
    }


    /**
     * Delegates with null in the extra third argument position.
     */
    public QOWMWebMethodsListaIF consultarListaTareas(boolean devolverDatosNegocioTarea, String tipoFiltro, QOWMWebMethodsListaIF filtrosBusqueda, QOWMWebMethodsListaIF criteriosOrden, int tamanhoPagina, int tamanhoMaximo, int indice) throws QOWMWebMethodsWrapperException
    {
        return this.consultarListaTareas(devolverDatosNegocioTarea, tipoFiltro, null, filtrosBusqueda, criteriosOrden, tamanhoPagina, tamanhoMaximo, indice);
    }

    
}
