package qowm.thin.webmethods.neutro.wrapper.impl;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import qowm.bpmapi.beans.QOWMCxTuplaString;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLError;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLModifyData;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLRulesRecover;
import qowm.thin.webmethods.neutro.beans.QOWEBeanRulesRecoverData;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanResultadoTarea;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;
import qowm.thin.webmethods.neutro.utils.QOWEProceduresConst;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Each stored-procedure method opens its own connection and closes it before returning, so no
 * connection is shared between calls. configuracionAPI must hold qowe_jdbcConnectionUrl, qowe_user
 * and qowe_password for those methods. asignarTareasNE only uses instanciaAPI.
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {


	private QOWMBPMAPIInt instanciaAPI = null;
	private Properties configuracionAPI = null;
	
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
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de QOWECrearReglaPersistencia",2);
		QOWEBeanPLSQLModifyData modifyData = new QOWEBeanPLSQLModifyData();
		escribirTraza(new StringBuffer("[Wrapper webMethods] Parámetros QOWECrearReglaPersistencia.")
				.append(" des" +
						"Nomnegpr:'").append(desNomnegpr).append("'")
				.append(" desNomaplic:'").append(desNomaplic).append("'")
				.append(" desVcampo:'").append(desVcampo).append("'")
				.append(" qplDiaspers:'").append(qplDiaspers).append("'")
				.append(" audUsuaudit:'").append(audUsuaudit).append("'").toString(), 2);
		
		// A null desNomaplic or desVcampo is stored as the four-character text "null", not as SQL
		// NULL. QOWERecuperarReglasPersistencia turns that text back into null when reading, so
		// both sides must keep this same placeholder.
		if(desNomaplic == null){
			desNomaplic = "null";
		}
		if(desVcampo == null){
			desVcampo = "null";
		}
		
		// All three keys are read before the try, so a missing key throws its own configuration
		// exception. That exception is not the generic '-1' procedure failure, and no connection
		// is attempted.
		String qowe_jdbcConnectionUrl = getParamenterConfiguracion("qowe_jdbcConnectionUrl");
		String qowe_user = getParamenterConfiguracion("qowe_user");
		String qowe_password = getParamenterConfiguracion("qowe_password");
		// The password is always written as asterisks so its value never reaches the trace.
		escribirTraza(new StringBuffer("[Wrapper webMethods] Configuración de la base de datos.")
			.append(" qowe_jdbcConnectionUrl:'").append(qowe_jdbcConnectionUrl).append("'")
			.append(" qowe_user:'").append(qowe_user).append("'")
			.append(" qowe_password:'").append("******").append("'").toString(), 2);
		 	
		Connection conn = null;
		CallableStatement cs = null;
		try {
			escribirTraza("[Wrapper webMethods]Obtenemos el driver...", 2);
			// Loading the class registers the Oracle driver with DriverManager before
			// getConnection is called.
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			
			escribirTraza("[Wrapper webMethods] Conectamos con la base de datos...", 2);
			conn = java.sql.DriverManager.getConnection(qowe_jdbcConnectionUrl, qowe_user, qowe_password);
			// The metadata check only writes to the trace; execution does not change either way.
			// The calls below use named parameters in both cases.
			DatabaseMetaData dbmd = conn.getMetaData();
			if(dbmd.supportsNamedParameters()){
				escribirTraza("[Wrapper webMethods] NAMED PARAMETERS FOR CALLABLE STATEMENTS IS SUPPORTED...", 2);
			}else{
				escribirTraza("[Wrapper webMethods] NAMED PARAMETERS FOR CALLABLE STATEMENTS IS NOT SUPPORTED...", 2);
			}
			
			escribirTraza("[Wrapper webMethods] Preparamos la invocación al procedimiento almacenado...",2);
			cs = conn.prepareCall(QOWEProceduresConst.CREAR_REGLA_PERSISTENCIA);
			
			escribirTraza("[Wrapper webMethods] Cargamos los parametros de entrada IN...",2);
			cs.setString("DES_NOMNEGPR", desNomnegpr);
			cs.setString("DES_NOMAPLIC", desNomaplic);
			cs.setString("DES_VCAMPO", desVcampo);
			cs.setInt("QPL_DIASPERS", qplDiaspers);
			cs.setString("AUD_USUAUDIT", audUsuaudit);
			
			escribirTraza("[Wrapper webMethods] Cargamos los parametros de salida OUT...",2);
			cs.registerOutParameter("COD_SEQPERS", Types.INTEGER);
			cs.registerOutParameter("NERROR", Types.VARCHAR);
			cs.registerOutParameter("SERROR", Types.VARCHAR);
			
			escribirTraza("[Wrapper webMethods] Ejecutamos el procedimiento 'CREAR_REGLA_PERSISTENCIA'", 2);
			cs.execute();
			
			escribirTraza("[Wrapper webMethods] Recuperamos la respuesta de ejecución del procedimiento",2);
			// nERROR and sERROR are the procedure's own error result. A functional error from the
			// procedure does not throw here; it is returned inside modifyData.
			QOWEBeanPLSQLError error = new QOWEBeanPLSQLError(cs.getString("nERROR"), cs.getString("sERROR"));
			escribirTraza(new StringBuffer("[Wrapper webMethods] Recuperamos la respuesta de error de la ejecución del procedimiento.")
					.append(" nERROR:'").append(error.getNerror()).append("'")
					.append(" sError:'").append(error.getSerror()).append("'").toString(), 2);
			modifyData.setQoweerror(error);
			// getInt returns 0 when the procedure leaves COD_SEQPERS as NULL, so 0 can reach the
			// caller as a sequence code. The error bean is set first, so callers should check
			// nERROR before using the code.
			modifyData.setCodseqpers(cs.getInt("COD_SEQPERS"));
		} catch (Exception e) {
			escribirTraza(new StringBuffer("Error en la ejecución del procedimiento 'CREAR_REGLA_PERSISTENCIA'").append(e).toString(), 4);
			e.printStackTrace();
			// Any failure after the configuration is read, from driver loading to reading OUT
			// values, ends as code "-1" with a fixed message. The cause appears only in the trace.
			throw new QOWMWebMethodsWrapperException("-1", "Error en la ejecución del procedimiento 'CREAR_REGLA_PERSISTENCIA'", false);
		} finally{
			// Only the connection is closed, which also releases the statement opened on it. A
			// close failure is ignored so it cannot replace the returned result or the exception
			// already thrown.
			if(conn != null)
	            try {
	                conn.close();
	            }
	            catch(SQLException e) { }
		}
		
		escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente",2);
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
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de QOWEModificarReglaPersistencia",2);
		QOWEBeanPLSQLError error = new QOWEBeanPLSQLError();
		escribirTraza(new StringBuffer("[Wrapper webMethods] Parámetros QOWEModificarReglaPersistencia.")
				.append(" codSeqpers:'").append(codSeqpers).append("'")
				.append(" desNomnegpr:'").append(desNomnegpr).append("'")
				.append(" desNomaplic:'").append(desNomaplic).append("'")
				.append(" desVcampo:'").append(desVcampo).append("'")
				.append(" qplDiaspers:'").append(qplDiaspers).append("'")
				.append(" audUsuaudit:'").append(audUsuaudit).append("'").toString(), 2);
		
		// Same "null" placeholder as in QOWECrearReglaPersistencia.
		// QOWERecuperarReglasPersistencia relies on it to give back null.
		if(desNomaplic == null){
			desNomaplic = "null";
		}
		if(desVcampo == null){
			desVcampo = "null";
		}
		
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
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			conn = java.sql.DriverManager.getConnection(qowe_jdbcConnectionUrl, qowe_user, qowe_password);
			
			cs = conn.prepareCall(QOWEProceduresConst.MODIFICAR_REGLA_PERSISTENCIA);
			cs.setInt("COD_SEQPERS", codSeqpers);
			cs.setString("DES_NOMNEGPR", desNomnegpr);
			cs.setString("DES_NOMAPLIC", desNomaplic);
			cs.setString("DES_VCAMPO", desVcampo);
			cs.setInt("QPL_DIASPERS", qplDiaspers);
			cs.setString("AUD_USUAUDIT", audUsuaudit);
			cs.registerOutParameter("NERROR",Types.VARCHAR);
			cs.registerOutParameter("SERROR",Types.VARCHAR);
			
			escribirTraza("[Wrapper webMethods] Ejecutamos el procedimiento 'MODIFICAR_REGLA_PERSISTENCIA'", 2);
			cs.execute();
			
			escribirTraza("[Wrapper webMethods] Recuperamos la respuesta de ejecución del procedimiento",2);
			// As in QOWECrearReglaPersistencia, a procedure-level error is returned in the bean
			// rather than thrown.
			error.setNerror(cs.getString("nERROR"));
			error.setSerror(cs.getString("sERROR"));
			escribirTraza(new StringBuffer("[Wrapper webMethods] Recuperamos la respuesta de error de la ejecución del procedimiento.")
					.append(" nERROR:'").append(error.getNerror()).append("'")
					.append(" sError:'").append(error.getSerror()).append("'").toString(), 2);
		} catch (Exception e) {
			escribirTraza(new StringBuffer("Error en la ejecución del procedimiento 'MODIFICAR_REGLA_PERSISTENCIA'. Exception:").append(e).toString(), 4);
			throw new QOWMWebMethodsWrapperException("-1", "Error en la ejecución del procedimiento 'MODIFICAR_REGLA_PERSISTENCIA'", false);
		} finally{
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
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de QOWERecuperarReglasPersistencia",2);
		QOWEBeanPLSQLRulesRecover rulesRecover = new QOWEBeanPLSQLRulesRecover();
		escribirTraza(new StringBuffer("[Wrapper webMethods] Parámetros QOWERecuperarReglasPersistencia.")
				.append(" codSeqpers:'").append(plantillaProceso).append("'")
				.append(" nombreCampo:'").append(nombreCampo).append("'")
				.append(" valorCampo:'").append(valorCampo).append("'").toString(), 2);
		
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
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			conn = java.sql.DriverManager.getConnection(qowe_jdbcConnectionUrl, qowe_user, qowe_password);
			
			cs = conn.prepareCall(QOWEProceduresConst.RECUPERAR_REGLAS_PERSISTENCIA);
			// Unlike the create and modify calls, null search values are passed through without
			// the "null" placeholder.
			cs.setString("PLANTILLA_PROCESO", plantillaProceso);
			cs.setString("NOMBRE_CAMPO", nombreCampo);
			cs.setString("VALOR_CAMPO", valorCampo);
			// -10: tipo cursor de Oracle
			cs.registerOutParameter("CSALIDA", -10);
			cs.registerOutParameter("nERROR", Types.VARCHAR);
			cs.registerOutParameter("sERROR", Types.VARCHAR);
			
			escribirTraza("[Wrapper webMethods] Ejecutamos el procedimiento 'RECUPERAR_REGLAS_PERSISTENCIA'",2);
			cs.execute();
			
			escribirTraza("[Wrapper webMethods] Recuperamos la respuesta de ejecución del procedimiento",2);
			QOWEBeanPLSQLError error = new QOWEBeanPLSQLError();
			error.setNerror(cs.getString("nERROR"));
			error.setSerror(cs.getString("sERROR"));
			escribirTraza(new StringBuffer("[Wrapper webMethods] Recuperamos la respuesta de error de la ejecución del procedimiento.")
					.append(" nERROR:'").append(error.getNerror()).append("'")
					.append(" sError:'").append(error.getSerror()).append("'").toString(), 2);
			rulesRecover.setQoweerror(error);
			
			// The cursor must be fully read inside the try. The finally block closes the
			// connection, and a cursor cannot be read after that.
			ResultSet rs = (ResultSet)cs.getObject("CSALIDA");
			// A null cursor gives an empty rule list. The error bean from the procedure is still
			// set on rulesRecover.
			if (rs != null){
				while ( rs.next() ) {
					// As with any JDBC getInt, a NULL column comes back as 0, not null.
					int COD_SEQPERS = rs.getInt("COD_SEQPERS");
					String DES_NOMNEGPR = rs.getString("DES_NOMNEGPR");
					String DES_NOMAPLIC = rs.getString("DES_NOMAPLIC");
					String DES_VCAMPO = rs.getString("DES_VCAMPO");
					int QPL_DIASPERS = rs.getInt("QPL_DIASPERS");
					
					// Turns the "null" text stored by QOWECrearReglaPersistencia and
					// QOWEModificarReglaPersistencia back into a real null. A field whose actual
					// value is the text "null" also comes back as null.
					if(DES_NOMAPLIC!=null && DES_NOMAPLIC.equals("null")){
						DES_NOMAPLIC=null;
					}
		
					if(DES_VCAMPO!=null && DES_VCAMPO.equals("null")){
						DES_VCAMPO=null;
					}
					
					QOWEBeanRulesRecoverData recoverData =  new QOWEBeanRulesRecoverData(COD_SEQPERS, DES_NOMNEGPR, DES_NOMAPLIC, DES_VCAMPO, QPL_DIASPERS);
					rulesRecover.addRulesData(recoverData);
				}
			}else{
				escribirTraza("[Wrapper webMethods]ResultSet vacío",2);
			}
		} catch (Exception e) {
			escribirTraza(new StringBuffer("[Wrapper webMethods] Error en la ejecución del procedimiento 'RECUPERAR_REGLAS_PERSISTENCIA'").append(e).toString(), 4);
			throw new QOWMWebMethodsWrapperException("-1", "Error en la ejecución del procedimiento 'RECUPERAR_REGLAS_PERSISTENCIA'", false);
		} finally{
			if(conn != null)
	            try {
	                conn.close();
	            }
	            catch(SQLException e) { }
		}
		
		escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente",2);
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
		 // Both a missing Properties object and a missing key are fatal. An empty-string value is
		 // accepted and returned as is.
		 if (configuracionAPI == null) {
             escribirTraza("[Wrapper webMethods] Es obligatorio la configuración del API", 4);
             throw new QOWMWebMethodsWrapperException("-1", "Es obligatorio fijar la configuración del API", false);
         }  
         String value = configuracionAPI.getProperty(parameter);   
         if (value == null) {
        	 escribirTraza(new StringBuffer("[Wrapper webMethods] Error en la configuración. No se encuentra la entrada '")
     			.append(parameter).append("'").toString(), 4);
             throw new QOWMWebMethodsWrapperException("-1", new StringBuffer("Es obligatorio la entrada de configuración '").append(parameter).append("'").toString(), false);
         }  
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
		escribirTraza("[Wrapper webMethods] Se comienza la ejecución de reasignarTareas", 2);
		// Resultados de la ejecución. Se inicializa a null y SOLO se devuelve un
		// objeto si el mapa viene con un elemento, es decir, si hay tareas que
		// no se han reasignado.
		HashMap hmResultados = null;
		QOWMWebMethodsListaIF listaResultados = null;
		QOWMWebMethodsBeanResultadoTarea beanResultadoTarea = null;
		// Ejecución del API
        if (instanciaAPI != null) {
            try {
                escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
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
			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente "
					+ "devolviendo datos. Alguna tarea no ha sido reasignada.", 3);
			// Recorre el mapa para generar la lista de resultados
			Iterator claves = hmResultados.keySet().iterator();
			String auxClave = null;
			QOWMCxTuplaString auxValor = null;
			listaResultados = new QOWMWebMethodsLista();
			String auxCodigo = null;
			String auxDescripcion = null;
			while (claves.hasNext()) {
				// A new bean per task is required, because the list keeps a reference to each
				// element added.
				beanResultadoTarea = new QOWMWebMethodsBeanResultadoTarea();
				// Identificador interno de la tarea
				auxClave = (String) claves.next();
				// Objeto con código y descripción
				auxValor = (QOWMCxTuplaString) hmResultados.get(auxClave);
				// Valores principales a traza
				auxCodigo = auxValor.getObjectName();
				auxDescripcion = auxValor.getObjectValue();
				escribirTraza(new StringBuffer().append(
						"[Wrapper webMethods] La tarea con identificador '").append(auxClave).append(
						"' no ha sido asignada. Código: '").append(auxCodigo).append("'; descripción: '").append(
						auxDescripcion).append("'.").toString(), 3);
				// Establecer valores en el bean
				beanResultadoTarea.setIdentificadorTarea(auxClave);
				beanResultadoTarea.setCodigo(auxCodigo);
				beanResultadoTarea.setDescripcion(auxDescripcion);
				// Meter el bean en la lista
				listaResultados.addElement(beanResultadoTarea);
			}
		} else {
			escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente "
					+ "pero no ha devuelto datos, con lo que todas las tareas han sido asignadas.", 1);
		}
        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de reasignarTareas", 2);
        return listaResultados;
	}	
	
}
