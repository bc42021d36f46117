package qowm.thin.webmethods.neutro.wrapper.impl;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import qowm.bpmapi.beans.processes.QOWMCxActivityInfo;
import qowm.bpmapi.beans.processes.QOWMCxProcessActivityList;
import qowm.bpmapi.beans.tasks.QOWMCxCategory;
import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.dirapi.DirectoryAPI;
import qowm.dirapi.DirectoryAPIFunctionalException;
import qowm.dirapi.DirectoryAPITechnicalException;
import qowm.dirapi.beans.Unit;
import qowm.dirapi.beans.UserUnitRel;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanDetallesInstanciaProceso;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanGrupo;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanRelUsuarioGrupo;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Adapter that turns calls into the BPM API (tasks and process instances) and the DirectoryAPI
 * (groups and users) into wrapper beans, and turns their exceptions into
 * QOWMWebMethodsWrapperException. Every method uses the same exception mapping: functional errors
 * keep their code and description with the flag false, technical errors keep theirs with the flag
 * true, and anything else becomes code "-1" with the flag false.
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {

	/**
	 * Instancia de la librería principal del API BPM para la gestión del workflow y la gestión de las instancias.
	 */
	private QOWMBPMAPIInt instanciaAPI;

	/**
	 * Instancia de la librería principal del API BPM para la gestión de grupos y usuarios.
	 */
	private DirectoryAPI instanciaAPIUsuarios;

	/**
	 * Utilidades para realizar los procesos comunes a todos los métodos del API.
	 */
	private QOWMWebMethodsWrapperUtil utilidades = new QOWMWebMethodsWrapperUtil();
	
	/**
	 * @see qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF#consultarDetalleInstProceso(String)
	 */
	public QOWMWebMethodsListaIF consultarDetalleInstProceso(String identificadorInstProceso) throws QOWMWebMethodsWrapperException {
		
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de consultarDetalleInstProceso", 2);
		
		QOWMWebMethodsListaIF wrapperResult = null;
		QOWMCxProcessActivityList wmListaDetalles = null;
		QOWMCxActivityInfo wmDetallesInfo = null;
		QOWMWebMethodsBeanDetallesInstanciaProceso beanInfoAux = null;

		// When instanciaAPI is null the call is skipped and the method returns null without an
		// error, just as it does when the API returns no data, so callers cannot tell the two
		// cases apart.
		if (instanciaAPI!=null) {
			try {

				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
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
				// The wrapper exception does not carry the original class or message, so the trace
				// written above is the only record of the real cause.
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", 
						false);
				throw wmwe;
			}
		}
		
		// A null result gives a null return, but a non-null list with zero activities gives an
		// empty QOWMWebMethodsLista. Callers must handle both.
		if (wmListaDetalles!=null) {

			escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; se ha devuelto información de ")
				.append(wmListaDetalles.getProcessActivitiesNumber()).append(" instancias de proceso").toString(), 1);
			wrapperResult = new QOWMWebMethodsLista();       
	        
		    // This is a raw List. Each element is assumed to be a QOWMCxActivityInfo, and the cast
		    // below is outside the try, so a ClassCastException here reaches the caller unwrapped.
		    List listaDetalles = wmListaDetalles.getProcessActivitiesList(); //List de QOWMCxActivityInfo (detalle de actividad)
	                
	        int longitud = listaDetalles.size();
	        
	        // Output order follows the order of the API list, one bean per activity.
	        for (int i=0; i < longitud; i++){
	            wmDetallesInfo = (QOWMCxActivityInfo) listaDetalles.get(i);
	            
	            trazarQOWMCxActivityInfo(wmDetallesInfo);
	            
	            beanInfoAux = new QOWMWebMethodsBeanDetallesInstanciaProceso();
	            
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
		// Delegates with an empty string as arqCanal, which reaches updateTask as its last
		// argument.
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

		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de actualizarTarea", 2);
		
		QOWMWebMethodsBeanInfoTarea wrapperResult = null;
		QOWMCxTaskInfo apiResult = null;
		
		// A null array stays null and an empty array becomes an empty list, so updateTask can tell
		// "not given" from "none". Element order is kept.
		ArrayList lstUsuariosAceptacion = null;
		if (usuariosAceptacion!=null) {
			int longitud = usuariosAceptacion.length;
			lstUsuariosAceptacion = new ArrayList();
			for (int i=0; i<longitud; i++) lstUsuariosAceptacion.add(usuariosAceptacion[i]);
		}

		ArrayList lstUsuariosAsignados = null;
		if (usuariosAsignados!=null) {
			int longitud = usuariosAsignados.length;
			lstUsuariosAsignados = new ArrayList();
			for (int i=0; i<longitud; i++) lstUsuariosAsignados.add(usuariosAsignados[i]);
		}

		// With no instanciaAPI the update is silently skipped and null is returned.
		if (instanciaAPI!=null) {
			try {

				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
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
		
		// Mapping runs outside the try, so failures from the getters or from utilidades are not
		// wrapped.
		if (apiResult!=null) {
			
			escribirTraza("[Wrapper webMethods] El API ha devuelto datos", 1);
			trazarQOWMCxTaskInfo(apiResult);

			wrapperResult = new QOWMWebMethodsBeanInfoTarea();

			// The category is optional. When it is null, categoriaTarea is left unset rather than
			// being filled with a default.
			QOWMCxCategory categoriaBean = apiResult.getTaskCategory();
			if (categoriaBean!=null) {
				wrapperResult.setCategoriaTarea(categoriaBean.getCategory());
			}

			wrapperResult.setElementDatosNegocioTarea(apiResult.getTaskData());
			// Only state and priority go through utilidades to be translated into wrapper values.
			// The other fields are copied from the API as they are.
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
		return wrapperResult;
    }
	
   /**
     * @see qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF#aniadirGrupoAOrganizacion(String, QOWMWebMethodsListaIF)
     */
    public void aniadirGrupoAOrganizacion(String base_dn, QOWMWebMethodsListaIF lista_grupos) 
    		throws QOWMWebMethodsWrapperException {

		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de aniadirGrupoAOrganizacion", 2);

		// If lista_grupos is null, addUnits still receives a null array. An empty list gives a
		// zero-length array instead.
		Unit[] gruposAPI = (Unit[]) null;

		QOWMWebMethodsBeanGrupo beanGrupo = null;
		
		if (lista_grupos!=null) {
			int longitud = lista_grupos.getSize();
			// The array has one slot per list element, and index i keeps the list order.
			gruposAPI = new Unit[longitud];
			beanGrupo = new QOWMWebMethodsBeanGrupo();
			
			for (int i=0; i<longitud; i++) {
				// Every element must be a QOWMWebMethodsBeanGrupo. The cast runs outside the try,
				// so a wrong type surfaces as an unwrapped ClassCastException.
				beanGrupo = (QOWMWebMethodsBeanGrupo) lista_grupos.getElementAt(i);  

				// Argument order must match the Unit constructor: id, dn, name, type, state, state
				// description, mail, notes.
				gruposAPI[i] = new Unit(beanGrupo.getId_grupo(), beanGrupo.getDn_grupo(), beanGrupo.getNombre_grupo(), 
						beanGrupo.getTipo_grupo(), beanGrupo.getEstado_grupo(), beanGrupo.getDescripcion_estado_grupo(), 
						beanGrupo.getCorreo_grupo(), beanGrupo.getNotas_grupo());
			}
		}
		
		// When instanciaAPIUsuarios is null, nothing is sent and the method returns normally, so
		// the caller is given no sign that no groups were added.
		if (instanciaAPIUsuarios!=null) {
			try {

				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				instanciaAPIUsuarios.addUnits(base_dn, gruposAPI);
				escribirTraza("[Wrapper webMethods] El API se ha ejecutado correctamente", 1);

			} catch (DirectoryAPIFunctionalException functionalException) {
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
		
		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de aniadirGrupoAOrganizacion", 2);
    }

    /**
     * @see qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF#bajaRelacionUsuarioGrupo(QOWMWebMethodsListaIF)
     */
    public void bajaRelacionUsuarioGrupo(QOWMWebMethodsListaIF lista_relaciones_usuarios_grupos) 
    		throws QOWMWebMethodsWrapperException {

		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de bajaRelacionUsuarioGrupo", 2);

		// As in aniadirGrupoAOrganizacion, a null list sends a null array to deleteUserUnitRels,
		// and an empty list sends a zero-length one.
		UserUnitRel[] usuarioGruposRelAPI = (UserUnitRel[]) null;

		QOWMWebMethodsBeanRelUsuarioGrupo beanRelUsuarioGrupo = null;
		
		if (lista_relaciones_usuarios_grupos!=null) {
			int longitud = lista_relaciones_usuarios_grupos.getSize();
			usuarioGruposRelAPI = new UserUnitRel[longitud];
			beanRelUsuarioGrupo = new QOWMWebMethodsBeanRelUsuarioGrupo();
			
			for (int i=0; i<longitud; i++) {
				// Elements must be QOWMWebMethodsBeanRelUsuarioGrupo. A cast failure here is
				// thrown outside the try and is not wrapped.
				beanRelUsuarioGrupo = (QOWMWebMethodsBeanRelUsuarioGrupo) lista_relaciones_usuarios_grupos.getElementAt(i);
				// Argument order must match the UserUnitRel constructor: user id, group id,
				// relation type.
				usuarioGruposRelAPI[i] = new UserUnitRel(beanRelUsuarioGrupo.getId_usuario(), beanRelUsuarioGrupo.getId_grupo(), 
						beanRelUsuarioGrupo.getTipo_relacion());
			}
		}

		// With no instanciaAPIUsuarios, the deletion is skipped without any error.
		if (instanciaAPIUsuarios!=null) {
			try {

				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				instanciaAPIUsuarios.deleteUserUnitRels(usuarioGruposRelAPI);
				escribirTraza("[Wrapper webMethods] El API se ha ejecutado correctamente", 1);

			} catch (DirectoryAPIFunctionalException functionalException) {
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
}
