package qowm.thin.webmethods.neutro.wrapper.impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import qowm.bpmapi.beans.QOWMCxTuplaString;
import qowm.bpmapi.beans.tasks.QOWMCxLessLoadedIndentity;
import qowm.bpmapi.beans.tasks.QOWMCxTaskReasignmentResult;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.thin.webmethods.neutro.beans.QOWMCxDeltaTime;
import qowm.thin.webmethods.neutro.beans.QOWMCxProcessInstancesCombList;
import qowm.thin.webmethods.neutro.beans.QOWMCxSuspensionPeriod;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanDatosReasignacionGlobal;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanResultadoTarea;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Wraps calls to the BPM API for webMethods.
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {

	/**
	 * When this is null, the query methods skip the API call and report "no data", but
	 * postdateProcess still calls it.
	 */
	private QOWMBPMAPIInt instanciaAPI;
	
	/**
	 * Asks the API for the least loaded of the given identities. Returns a map with the keys
	 * IDENTIDAD and NUM_TAREAS, or an empty map when there is no API instance or the API returns
	 * nothing.
	 */
	public HashMap consultarIdentidadMenosCargada(String[] listaIdentidades) throws QOWMWebMethodsWrapperException {
		
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de consultarIdentidadMenosCargada", 2);
		
		//Variable donde se almacena el valor de retorno del api
		QOWMCxLessLoadedIndentity apiResult = null;
		//Variable donde se almacena el valor de retorno del wrapper
		HashMap hashResult = new HashMap();
					
		// With no API instance, apiResult stays null and the method falls through to the empty-map
		// return.
		if (instanciaAPI!=null) {
			
			try {
				
				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				
				apiResult = instanciaAPI.getLessLoadedPeople(listaIdentidades);
				
			} catch(QOWMFunctionalException functionalException) {
				
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '")
								.append(functionalException.getExceptionCode())
								.append("': '")
								.append(functionalException.getExceptionDescription())
								.append("'")
								.toString(),4);
				
				// Functional errors are rethrown with their own code and the flag false; only
				// technical errors pass true.
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(),
									  functionalException.getExceptionDescription(),
									  false);
				
				// The original API exception is attached so callers can still reach it.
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
				wmwe.setThrowableExcepcion(technicalException);
				
				throw wmwe;
				
			} catch(Throwable throwable) {
				
				escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '")
								.append(throwable.getClass().getName())
								.append("'; mensaje: ")
								.append(throwable.getMessage())
								.append("'")
								.toString(),4);
				
				// Any other throwable gets the fixed code "-1" and the flag false, so callers
				// cannot tell it from a functional error by the flag alone.
				QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1",
									  "El API ha lanzado una excepción no controlada",
									  false);
				
				wmwe.setThrowableExcepcion(throwable);
				
				throw wmwe;	
				
			}
		} // Fin comprobación de instanciaAPI != null

		if (apiResult!=null) {
			
			escribirTraza("[Wrapper webMethods] El API ha devuelto datos.", 1);
				
			hashResult.put("IDENTIDAD", apiResult.getId());
			// The load count is stored as text, e.g. 7 becomes "7", so both map values are
			// Strings.
			hashResult.put("NUM_TAREAS", String.valueOf(apiResult.getLoadCount()));
			
		} else {

			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
			
		}
		
		escribirTraza("[Wrapper webMethods] Finaliza la ejecución de consultarIdentidadMenosCargada", 2);
		
		return hashResult;
	}
	
	/**
	 * Moves tasks from identOrigen to identAAsignar through the API. Returns null when there is no
	 * API instance or the API returns nothing, so callers must check for null.
	 */
	public QOWMWebMethodsBeanDatosReasignacionGlobal reasignarTareasGlobal(String identOrigen, String identAAsignar, boolean reemplazarTodo) throws QOWMWebMethodsWrapperException {

		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de reasignarTareasGlobal", 2);
		
		//Variable donde se almacena el valor de retorno del wrapper
		QOWMWebMethodsBeanDatosReasignacionGlobal wrapperResult = null;
		
		//Variable donde se almacena el valor de retorno del api
		QOWMCxTaskReasignmentResult apiResult = null;
		
		HashMap hmResultados = null;

		QOWMWebMethodsLista listaResultados = null;
		QOWMWebMethodsBeanResultadoTarea beanResultadoTarea = null;

		if (instanciaAPI!=null) {
			
			try {
				
				escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
				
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

		// This block runs outside the try, so a failure here is not turned into a wrapper
		// exception.
		if (apiResult!=null) {
			
			escribirTraza("[Wrapper webMethods] El API ha devuelto datos.", 1);
			
			wrapperResult = new QOWMWebMethodsBeanDatosReasignacionGlobal();
			
			wrapperResult.setNumTareasError(apiResult.getNumErrorTasks());
			wrapperResult.setNumTareasReasignadas(apiResult.getNumReassignedTasks());
			
			// The map is expected to be non-null, with String task ids as keys and
			// QOWMCxTuplaString values; other types would fail on the casts below.
			hmResultados = apiResult.getTaskResults();
			
			// The map's key order is unspecified, so the order of listaResultados is too.
			Iterator claves = hmResultados.keySet().iterator();
			
			String auxClave = null;
			QOWMCxTuplaString auxValor = null;

			listaResultados = new QOWMWebMethodsLista();
			
			String auxCodigo = null;
			String auxDescripcion = null;
			
			while (claves.hasNext()) {
				
				// A new bean for every entry keeps the list elements independent.
				beanResultadoTarea = new QOWMWebMethodsBeanResultadoTarea();
				
				auxClave = (String)claves.next();
				auxValor = (QOWMCxTuplaString)hmResultados.get(auxClave);

				auxCodigo = auxValor.getObjectName();
				auxDescripcion = auxValor.getObjectValue();
				
				// Every entry in the map is traced as a task that was not reassigned.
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
			
			wrapperResult.setListaResultados(listaResultados);
			
		} else {

			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos", 1);
			
		}
		
		return wrapperResult;
		
	}
	
	/**
	 * Postpones a process instance. The absolute time wins when both it and a delta are set; with
	 * neither, or with a null period, null is passed to the API.
	 */
	public void postdateProcess(String processInstanceID, QOWMCxSuspensionPeriod suspensionPeriod) throws QOWMWebMethodsWrapperException {

		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de postdateProcess", 2);
		
		qowm.bpmapi.beans.QOWMCxSuspensionPeriod apiSuspensionPeriod = null; 
		
		if (suspensionPeriod != null) {
			
			if (suspensionPeriod.getAbsoluteTime() != null) {
				
				apiSuspensionPeriod = new qowm.bpmapi.beans.QOWMCxSuspensionPeriod(suspensionPeriod.getAbsoluteTime());
				
			} else if (suspensionPeriod.getDeltaTime() != null) {
				
				QOWMCxDeltaTime dt = suspensionPeriod.getDeltaTime();
				// Each delta part must be non-null, and this runs before the try, so a failure is
				// not wrapped. Example: 0 months, 2 days, 3 hours, 30 minutes becomes
				// QOWMCxDeltaTime(0, 2, 3, 30).
				apiSuspensionPeriod = new qowm.bpmapi.beans.QOWMCxSuspensionPeriod(new qowm.bpmapi.beans.QOWMCxDeltaTime(dt.getMonths().intValue(), dt.getDays().intValue(),
																	dt.getHours().intValue(), dt.getMinutes().intValue()));
			}
			
		}
		
		try {

			escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
			
			// There is no null check on instanciaAPI here. A null instance makes this call throw a
			// NullPointerException, which the Throwable catch reports as code "-1".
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
		
		// Reached only when the API call returned without throwing.
		escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente", 2);
		
	}
	
	/**
	 * Same search as the five-argument form, with null as its first argument.
	 */
	public QOWMCxProcessInstancesCombList searchProcessInstancesComb(List customFields, QOWMWebMethodsListaIF searchCriteria, QOWMWebMethodsListaIF sortCriteria, int numResults) throws QOWMWebMethodsWrapperException{

		return this.searchProcessInstancesComb(null,customFields, searchCriteria, sortCriteria, numResults);
	}

}
