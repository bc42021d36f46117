package qowm.thin.webmethods.neutro.wrapper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Element;

import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLError;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLModifyData;
import qowm.thin.webmethods.neutro.beans.QOWEBeanPLSQLRulesRecover;
import qowm.thin.webmethods.neutro.beans.QOWMCxNonIndexedTaskData;
import qowm.thin.webmethods.neutro.beans.QOWMCxProcessActivityCombList;
import qowm.thin.webmethods.neutro.beans.QOWMCxProcessInstancesCombList;
import qowm.thin.webmethods.neutro.beans.QOWMCxSuspensionPeriod;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanDatosReasignacionGlobal;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoInstanciaProceso;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoTarea;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInformacionUsuario;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanReintentos;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;

/**
 * Interfaz que abstrae el acceso a WebMethods, para ocultar la versión 
 * concreta de WebMethods al negocio.
 * 
 */
public interface QOWMWebMethodsWrapperIF {

	
	
	
	/** Prefijo para la construcción de las trazas */
	public static final String C_PRE_LOGGER_TRACE = "[Wrapper webMethods]";



	/**
	 * Clave para la información de usuario
	 */
	public static final String CTXO_INFORMACION_USUARIO = "INFORMACION_USUARIO";

    /**
     * Clave para la jerarquía del usuario
     */
    public static final String CTXO_INFORMACION_JERARQUIA = "JERARQUIA_USUARIO";	
	

	/**
	 * Clave para la información de una instancia de un proceso
	 */
	public static final String CTXO_INFORMACION_INSTANCIA_PROCESO = "INFORMACION_INST_PROCESO";
	
	/** Clave para acceder a la definición de tareas desde el contexto del proceso, 
	 * cuando se realiza un inicio de proceso que acepta la primera tarea */
	public static final String CTXO_INFORMACION_TAREA = "INFORMACION_TAREA";
	
	/**
	 * Libera los recursos del objeto de acceso a WebMethods
	 */
	public void liberar();
	
	/**
	 * Modifica el proveedor de trazas
	 */
	public void setProveedorTrazas(	QOWMWebMethodsProveedorTrazas provedorTrazas );

	
	
	public QOWMWebMethodsListaIF consultarListaTareas(boolean devolverDatosNegocioTarea, String tipoFiltro,
    QOWMWebMethodsListaIF filtrosBusqueda,
    QOWMWebMethodsListaIF criteriosOrden,
    int tamanhoPagina, int tamanhoMaximo, int indice)
throws QOWMWebMethodsWrapperException;



	 /**
	  * Same query as the overload above, with arqCanal added after tipoFiltro.
	  */
	 public QOWMWebMethodsListaIF consultarListaTareas(
	                                    boolean devolverDatosNegocioTarea,
	                                    String tipoFiltro,
	                                    String arqCanal,
	                                    QOWMWebMethodsListaIF filtrosBusqueda,
	                                    QOWMWebMethodsListaIF criteriosOrden,
	                                    int tamanhoPagina, int tamanhoMaximo,
	                                    int indice)
        throws QOWMWebMethodsWrapperException ;



	 /**
	  * Extends the arqCanal overload with the indexedDataToRetrieve strings and an array of
	  * QOWMCxNonIndexedTaskData, both placed after indice.
	  */
	 public QOWMWebMethodsListaIF consultarListaTareas(
	                                    boolean devolverDatosNegocioTarea,
	                                    String tipoFiltro,
	                                    String arqCanal,
	                                    QOWMWebMethodsListaIF filtrosBusqueda,
	                                    QOWMWebMethodsListaIF criteriosOrden,
	                                    int tamanhoPagina, int tamanhoMaximo,
	                                    int indice, String[] indexedDataToRetrieve,
	                                    QOWMCxNonIndexedTaskData[] nonIndexedDataToRetrieve)
        throws QOWMWebMethodsWrapperException ;





	 /**
	  * Widest overload. It adds retries and retriesInterval, as boxed Integer and Long, after
	  * nonIndexedDataToRetrieve.
	  */
	 public QOWMWebMethodsListaIF consultarListaTareas(
	                                    boolean devolverDatosNegocioTarea,
	                                    String tipoFiltro,
	                                    String arqCanal,
	                                    QOWMWebMethodsListaIF filtrosBusqueda,
	                                    QOWMWebMethodsListaIF criteriosOrden,
	                                    int tamanhoPagina, int tamanhoMaximo,
	                                    int indice, String[] indexedDataToRetrieve,
	                                    QOWMCxNonIndexedTaskData[] nonIndexedDataToRetrieve, Integer retries, Long retriesInterval)
        throws QOWMWebMethodsWrapperException ;

	
	
	
	
	
	/**
	 * Consulta la lista de tareas
	 * @param codigoNoEmpleado: Usuario de nuestro middleware (no el de webMethods).
	 */
	public  QOWMWebMethodsListaIF consultarListaTareasNE(String codigoNoEmpleado,
	                                            boolean devolverDatosNegocioTarea, String arqCanal,
	                                            QOWMWebMethodsListaIF filtrosBusqueda,
	                                            QOWMWebMethodsListaIF criteriosOrden,
	                                            QOWMWebMethodsBeanReintentos reintentosCfg,
	                                            int tamanhoPagina, int tamanhoMaximo,
	                                            int indice)
	            throws QOWMWebMethodsWrapperException;

	/**
	 * Acepta la tarea con el identificador: identificadorTarea
	 */
	public QOWMWebMethodsBeanInfoTarea aceptarTarea(String identificadorTarea, boolean devolverInformacionTarea)
		throws QOWMWebMethodsWrapperException;

    /**
     * Same as the overload above, with the channel passed as an extra trailing argument.
     */
    public QOWMWebMethodsBeanInfoTarea aceptarTarea(String identificadorTarea, boolean devolverInformacionTarea, String arqCanal)
        throws QOWMWebMethodsWrapperException;

	
	/**
	 * The non-employee code comes first, before the task id, so the argument order differs from
	 * the other aceptarTarea overloads.
	 */
	public QOWMWebMethodsBeanInfoTarea aceptarTareaNE(String codigoNoEmpleado,
	                                              String identificadorTarea,
	                                              boolean devolverInformacionTarea, String arqCanal) throws QOWMWebMethodsWrapperException;


	/**
	 * Completa la tarea con el identificador: id_tarea
	 */
	public void completarTarea(String id_tarea, Element elementDatosTarea)
		throws QOWMWebMethodsWrapperException;

	/**
	 * The user comes first and the task id second. Both are Strings, so swapping them is not
	 * caught by the compiler.
	 */
	public void completarTareaNE(String aUsuario, String id_tarea, Element elementDatosTarea) 
	                                      throws QOWMWebMethodsWrapperException;
	
	/**
	 * Reasigna un conjunto de tareas, asignándoselas al conjunto de usuarios
	 * correspondientes.
	 * 
	 * @param aListaIdTareas: Array con los identificadores de las tareas a reasignar.
	 * Todas las tareas del conjunto deben tener el mismo estado.
	 * 
	 * @param aListaIdUsuariosReceptores: Array con los identificadores de usuario a 
	 * quién se les va a reasignar las tareas. Los usuarios deben estar en la 
	 * misma posición que las tareas.
	 */
	public  QOWMWebMethodsListaIF reasignarTareas(String[] aListaIdTareas,
	                                  String[] aListaIdUsuariosReceptores) 
	            throws QOWMWebMethodsWrapperException;	
	
	/**
	 * Libera un conjunto de tareas.
	 * 
	 * @param aListaIdTareas: Array con los identificadores de las tareas a liberar.
	 * Todas las tareas del conjunto deben tener el mismo estado.
	 */
	public  QOWMWebMethodsListaIF liberarTareas(String[] aListaIdTareas)
	            throws QOWMWebMethodsWrapperException;


	/**
	 * Libera un conjunto de tareas.
	 * 
	 * @param aListaIdTareas: Array con los identificadores de las tareas a liberar.
	 * Todas las tareas del conjunto deben tener el mismo estado.
	 */
	public  QOWMWebMethodsListaIF liberarTareasNE(String aUsuario, String[] aListaIdTareas)
                    throws QOWMWebMethodsWrapperException;

	/**
	 * Consulta la lista de instancias de procesos
	 */
	public  QOWMWebMethodsListaIF consultarListaInstProcesos(
	                                    String[] camposDatosNegocio,
	                                    QOWMWebMethodsListaIF filtrosBusqueda,
	                                    QOWMWebMethodsListaIF criteriosOrden,
        	                                 int tamanhoPagina, int indice)
    	            throws QOWMWebMethodsWrapperException;



	/**
	 * Same query, with arqCanal inserted between the business data fields and the filters.
	 */
	public  QOWMWebMethodsListaIF consultarListaInstProcesos(
	                                                            String[] camposDatosNegocio,
	                                                            String arqCanal,
	                                                            QOWMWebMethodsListaIF filtrosBusqueda,
	                                                            QOWMWebMethodsListaIF criteriosOrden,
	                                                            int tamanhoPagina, int indice)
            throws QOWMWebMethodsWrapperException;

	/**
	 * Arranca una instancia de un proceso
	 * @param datosNegocioProceso: datos de entrada para el proceso. Puede ser null.
	 */
	public String arrancarInstProceso(String uuaa,
	                                               String nombreModeloProceso,
	                                               String nombreInstanciaProceso,
	                                               boolean devolverIdentificacionInsProceso,
	                                               Element datosNegocioProceso)
	            throws QOWMWebMethodsWrapperException;

	/**
	 * Overload without uuaa. The remaining arguments keep the order of the five-argument version.
	 */
	public String arrancarInstProceso(String nombreModeloProceso,
                                                   String nombreInstanciaProceso,
                                                   boolean devolverIdentificacionInsProceso,
                                                   Element datosNegocioProceso)
                throws QOWMWebMethodsWrapperException;
	
	/**
	 * Consulta la lista de modelos para los que tiene permiso el usuario
	 */
	public QOWMWebMethodsListaIF consultarModelosProcesoUsuario(
												QOWMWebMethodsListaIF criteriosOrden,
	                                            QOWMWebMethodsListaIF filtrosBusqueda)
                throws QOWMWebMethodsWrapperException;
	
	
	/**
	 * Arranca una instancia de un proceso aceptando la primera tarea
	 * @param datosNegocioProceso: datos de entrada para el proceso. Puede ser null.
	 * @param devolverInformacionTarea: true si se quiere acceder a la definición de tarea con los
	 * parámetros extendidos, false en otro caso.
	 * @return HashMap con dos clave/valor.Los dos valores son Strings
	 * <br> 
	 * La clave CTXO_INFORMACION_INSTANCIA_PROCESO devuelve un String con el 
	 * identificador de la instancia que se arranca 
	 * <br> 
	 * La clave CTXO_INFORMACION_TAREA devuelve un String con la definición de tarea
	 * de la tarea que está aceptada
	 * @throws QOWMWebMethodsWrapperException en caso de error.
	 */
	public HashMap arrancarInstanciaProcesoAceptarPrimeraTarea(String 	uuaa,
	                                                                String 	nombreModeloProceso,
	                                                                String 	nombreInstanciaProceso,
	                                                                boolean devolverIdentificadorInstanciaProceso,
	                                                                Element datosNegocioProceso, 
	                                                                boolean devolverInformacionTarea) 
            throws QOWMWebMethodsWrapperException;
	
    /**
     * arqCanal follows uuaa. The four leading parameters are all Strings, so their order is not
     * checked by the compiler.
     */
    public HashMap arrancarInstanciaProcesoAceptarPrimeraTarea(String uuaa,
                                                                    String arqCanal,
                                                                    String nombreModeloProceso, String nombreInstanciaProceso,
                                                                    boolean devolverIdentificadorInstanciaProceso,
                                                                    Element datosNegocioProceso, 
                                                                    boolean devolverInformacionTarea) 
            throws QOWMWebMethodsWrapperException;
    
    /**
     * Extends the previous overload with tipoTarea, numeroReintentos and intervaloReintentos after
     * the devolverInformacionTarea flag.
     */
    public HashMap arrancarInstanciaProcesoAceptarPrimeraTarea(String uuaa,
                                                                    String arqCanal,
                                                                    String nombreModeloProceso, String nombreInstanciaProceso,
                                                                    boolean devolverIdentificadorInstanciaProceso,
                                                                    Element datosNegocioProceso, 
                                                                    boolean devolverInformacionTarea, String tipoTarea,
                                                                    Integer numeroReintentos,
                                                                    Long intervaloReintentos) 
            throws QOWMWebMethodsWrapperException;	
	
	
	/**
	 * Completa una tarea. Acepta la siguiente
         * @param devolverInformacionTarea: Indica si se tiene que devolver la definición con
         * datos de tarea extendida (atributos extendidos: nombre del modelo
         * y nombre de la instancia)
	 */
	public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
	                                        String identificadorTarea, 
	                                        boolean devolverInformacionTarea,
	                                        Element datosNegocioTarea) 
                throws QOWMWebMethodsWrapperException;
    /**
     * Same as the overload above, with the channel passed as arqCanal, placed before the data
     * element.
     */
    public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
                                            String identificadorTarea, 
                                            boolean devolverInformacionTarea,
                                            String arqCanal,
                                            Element datosNegocioTarea) 
        throws QOWMWebMethodsWrapperException;

	
	/**
	 * Widest overload. It adds tipoTarea, numeroReintentos and intervaloReintentos after the data
	 * element.
	 */
	public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
	                                        String identificadorTarea, 
	                                        boolean devolverInformacionTarea, String arqCanal, Element datosNegocioTarea,
	                                        String tipoTarea, Integer numeroReintentos,
	                                                    Long intervaloReintentos) 
                    throws QOWMWebMethodsWrapperException;	
	
	
	/**
	 * The non-employee code comes first and the task id second, the reverse of the task-id-first
	 * order in the other overloads. Both are Strings, so a swap compiles silently.
	 */
	public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguienteNE(
                                              String codigoNoEmpleado, String identificadorTarea, boolean devolverInformacionTarea, String  arqCanal,
                                              Element datosNegocioTarea) 
                  throws QOWMWebMethodsWrapperException;
	
	/**
	 * Arranca una instancia de un proceso como servicio
	 * 
	 * @param nombreInstanciaProceso: Nombre de la instancia de proceso.
	 * 
	 * @param datosNegocioProceso: datos de entrada para el proceso. Puede ser null.
	 *
	 * @return QOWMWebMethodsBeanInfoInstanciaProceso con los datos de salida del servicio
	 * de arranque del proceso
	 */	
	public QOWMWebMethodsBeanInfoInstanciaProceso arrancarInstProcesoComoServicio(
                                            		   String uuaa,
	                                                   String nombreModeloProceso, 
	                                                   String nombreInstanciaProceso,
	                                                   Element datosNegocioProceso)
	            throws QOWMWebMethodsWrapperException;	


    /**
     * Comprueba un conjunto de tareas para verificar que pueden procesarse 
     */
    public HashMap comprobarTareasIdentidad(String [] identificadoresDeIdentidad)
        throws QOWMWebMethodsWrapperException;

	/**
	 * The result is a raw HashMap, so its values come back as Object and must be cast.
	 * devolverJerarquiaUsuario comes before usuario here, the reverse of
	 * consultarPropiedadesUsuario.
	 */
	public HashMap consultarInfoUsuario(boolean devolverJerarquiaUsuario, String usuario)
		throws QOWMWebMethodsWrapperException;

	/**
	 * Details of one instance, identified by aIdInstancia, come back as a QOWMWebMethodsListaIF
	 * rather than a bean.
	 */
	public QOWMWebMethodsListaIF consultarDetalleInstProceso(String aIdInstancia)
		throws QOWMWebMethodsWrapperException;



	/**
	 * Modifica una tarea, ya sea para asignar categoría, cambiar título, etc.
	 */
	public QOWMWebMethodsBeanInfoTarea actualizarTarea(String identificadorTarea, 
													String nombreTarea,
		                                            String descripcionTarea, 
													String fechaVencimiento, 
													String idPersonalizado,
		                                            String prioridadTarea, 
													String[] usuariosAceptacion,
		                                            String[] usuariosAsignados,
		                                            Element datosNegocioTarea, 
													boolean devolverInformacionTarea)
			throws QOWMWebMethodsWrapperException;	

    /**
     * The channel is passed first as arqCanal; the other arguments follow in the order of the
     * overload above.
     */
    public QOWMWebMethodsBeanInfoTarea actualizarTarea(String arqCanal, 
                                                    String identificadorTarea, 
                                                    String nombreTarea,
                                                    String descripcionTarea, 
                                                    String fechaVencimiento, 
                                                    String idPersonalizado,
                                                    String prioridadTarea, 
                                                    String[] usuariosAceptacion,
                                                    String[] usuariosAsignados,
                                                    Element datosNegocioTarea, 
                                                    boolean devolverInformacionTarea)
            throws QOWMWebMethodsWrapperException; 
	
	/**
	 * Consulta la identidad menos cargada de entre los usuarios indicados
	 */
	public HashMap consultarIdentidadMenosCargada(String[] usuarios) throws QOWMWebMethodsWrapperException ;
	
	/**
	 * identOrigen and identAAsignar are both Strings, so their order is not checked by the compiler.
	 * The outcome comes back in a QOWMWebMethodsBeanDatosReasignacionGlobal.
	 */
	public QOWMWebMethodsBeanDatosReasignacionGlobal reasignarTareasGlobal(String identOrigen,
	                                                                        String identAAsignar,
	                                                                        boolean reemplazarTodo)
            throws QOWMWebMethodsWrapperException;
	
	/**
     * Añade a una organización los grupos de la lista indicada.
	 */	
    public void aniadirGrupoAOrganizacion( String aIdOrg,
                                           QOWMWebMethodsListaIF lista )
            throws QOWMWebMethodsWrapperException;		

	
    /**
     * Da de baja las relaciones usuario-grupo de la lista indicada.
     */ 
    public void bajaRelacionUsuarioGrupo( QOWMWebMethodsListaIF lista )
            throws QOWMWebMethodsWrapperException;      

    
    /**
     * Da de alta las relaciones usuario-grupo de la lista indicada.
     */         
    
    public void altaRelacionUsuarioGrupo( QOWMWebMethodsListaIF lista )
        throws QOWMWebMethodsWrapperException;                

    
    
	// PROPIEDADES USUARIO	
    /**
     * Método para consultar las propiedades de un usuario: correo electrónico y
     * jerarquía (Nivel/UUCC).
     * 
     */  
	public QOWMWebMethodsBeanInformacionUsuario
	                           consultarPropiedadesUsuario(String id_usuario, 
                                                           boolean devolver_grupo_usuarios,
                                                           boolean devolver_grupo_supervisados,
                                                           boolean devolver_usuarios_supervisados)			
			throws QOWMWebMethodsWrapperException;	
    

	/**
	 * Este método permite configurar el token de sesión en el wrapper.
	 * El token de sesión permite efectuar llamadas con la identidad de un
	 * usuario sin que sea necesario volver a autenticarse.
	 */
	public void setTokenSesion( String tokenSesion );

	/**
	 * Configura el usuario que se va a emplear en las llamada a WebMethods.
	 */
	public void setUsuario(String usuario);

	
	/**
	 * Inicia el acceso a WebMethods, antes de comenzar la interacción es
	 * necesario inicializar el wrapper. Antes de realizar esta llamada es
	 * necesario configurar el usuario y la configuración.
	 */
	public void iniciar() throws QOWMWebMethodsWrapperException;


	
	/**
	 * Devuelve las propiedades de configuración de la API de WebMethods
	 */
	public Properties getConfiguracionAPI() ;

	
	/**
	 * Permite configurar la API webMethods en el wrapper
	 */
	public void setConfiguracionAPI(Properties configuracion);

	/**
	 * Hace una llamada que cambia el usuario, construyendo un token de sesión
	 * asociado. Este método reemplaza a los métodos de configurar usuario e
	 * iniciar. La configuración debe inyectarse previamente.
	 */
	public void cambiarUsuario(String nuevoUsuario);

	/**
	 * Añade propiedades a una instancia de proceso
	 * 
	 * @param instanceID:
	 *            Identificador unívoco de la instancia
	 * @param values:
	 *            Propiedades que se van a añadir a la instancia 
	 */
	public void setProcessInstanceProperties(String instanceID,
			Hashtable values) throws QOWMWebMethodsWrapperException;

	
	/**
	 * Operación CTXO_CXCancelProcessInstance
	 * 
	 * @param processInstanceID:
	 *            Identificador unívoco de la instancia
	 * @param processName:
	 *            nombre de la instancia a cancelar
	 */
	public void cancelProcessInstance(String processInstanceID, String processName,
			String processModelName) throws QOWMWebMethodsWrapperException;

	/**
	 * Operación CTXO_CXPostdate
	 *  
	 */
	public void postdateProcess(String instanceID, QOWMCxSuspensionPeriod value)
			throws QOWMWebMethodsWrapperException;

	/**
	 * Operación CTXO_CXSearchProcesseInstancesComb
	 *  
	 */
	public QOWMCxProcessInstancesCombList searchProcessInstancesComb(
			List customFields, QOWMWebMethodsListaIF searchCriteria,
			QOWMWebMethodsListaIF sortCriteria, int numResults)
			throws QOWMWebMethodsWrapperException;

	/**
	 * Operación CTXO_CXSearchProcesseInstancesComb
	 *  
	 */
	public QOWMCxProcessInstancesCombList searchProcessInstancesComb(
			String channel, List customFields,
			QOWMWebMethodsListaIF searchCriteria, QOWMWebMethodsListaIF sortCriteria,
			int numResults) throws QOWMWebMethodsWrapperException;

	/**
	 * Operación CTXO_CXGetProcessActivityComb to get the current activity
	 * information at process level
	 *  
	 */
	public QOWMCxProcessActivityCombList getProcessActivityComb(
                String instanceID) throws QOWMWebMethodsWrapperException;               
	
	
	/**
	 * Reasigna un conjunto de tareas, asignándoselas al conjunto de usuarios y códigos de no
	 * empleado correspondientes.
	 * 
	 * @param listaIdentificadoresTarea: Array con los identificadores de las tareas a reasignar.
	 * Todas las tareas del conjunto deben tener el mismo estado.
	 * 
	 * @param listaIdentidadesInternas: Array con los identificadores de usuario de quién se 
	 * asignan las tareas. Los usuarios deben estar en la misma posición que las tareas.
	 *
	 * @param listaNoEmpleados: Array con los códigos de no empleado de quién se 
     * asignan las tareas. Deben estar en la misma posición que las tareas.
	 */
	public  QOWMWebMethodsListaIF asignarTareasNE(
	    String[] listaIdentificadoresTarea,
	    String[] listaIdentidadesInternas,
	    String[] listaNoEmpleados
	    ) throws QOWMWebMethodsWrapperException;    
    	
	// ---------------------------------------------------------------------------
	// Componente EJB Reglas (Funciones de Persistencia)
	// ---------------------------------------------------------------------------    
	
	public QOWEBeanPLSQLError QOWEBorrarReglaPersistencia( int idRegla ) 
		throws QOWMWebMethodsWrapperException;
	
	
	/**
	 * Creation returns a QOWEBeanPLSQLModifyData, whereas delete and modify return a
	 * QOWEBeanPLSQLError. qplDiaspers is an int.
	 */
	public QOWEBeanPLSQLModifyData QOWECrearReglaPersistencia( 
                                      String desNomnegpr, 
                                      String desNomaplic,
                                      String desVcampo,
                                      int qplDiaspers,
                                      String audUsuaudit )   
    	throws QOWMWebMethodsWrapperException;
	
	
	
	/**
	 * Takes the same fields as the create call, preceded by the codSeqpers of the rule to change.
	 */
	public QOWEBeanPLSQLError QOWEModificarReglaPersistencia( 
                                      int codSeqpers,
                                      String desNomnegpr, 
                                      String desNomaplic,
                                      String desVcampo,
                                      int qplDiaspers,
                                      String audUsuaudit )   
        throws QOWMWebMethodsWrapperException;	
	
	

    /**
     * The three criteria are all Strings, in the order plantillaProceso, nombreCampo, valorCampo,
     * so their order is not checked by the compiler.
     */
    public QOWEBeanPLSQLRulesRecover QOWERecuperarReglasPersistencia(
    		String plantillaProceso,
    		String nombreCampo, 
    		String valorCampo) 
    	throws QOWMWebMethodsWrapperException;    	
}
