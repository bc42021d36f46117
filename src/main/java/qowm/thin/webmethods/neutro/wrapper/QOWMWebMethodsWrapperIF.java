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

	
	
	public QOWMWebMethodsListaIF consultarListaTareas(boolean grupos, String aUsuario,
    QOWMWebMethodsListaIF aFiltros,
    QOWMWebMethodsListaIF aOrdenaciones,
    int inicio, int numeroFilas, int tipoFiltro)
throws QOWMWebMethodsWrapperException;



	 /**
	  * Same query as the overload above, with aIdGrupo added after the user.
	  */
	 public QOWMWebMethodsListaIF consultarListaTareas(
	                                    boolean grupos,
	                                    String aUsuario,
	                                    String aIdGrupo,
	                                    QOWMWebMethodsListaIF aFiltros,
	                                    QOWMWebMethodsListaIF aOrdenaciones,
	                                    int inicio, int numeroFilas,
	                                    int tipoFiltro)
        throws QOWMWebMethodsWrapperException ;



	 /**
	  * Extends the aIdGrupo overload with the pasthru strings and an array of
	  * QOWMCxNonIndexedTaskData, both placed after tipoFiltro.
	  */
	 public QOWMWebMethodsListaIF consultarListaTareas(
	                                    boolean grupos,
	                                    String aUsuario,
	                                    String aIdGrupo,
	                                    QOWMWebMethodsListaIF aFiltros,
	                                    QOWMWebMethodsListaIF aOrdenaciones,
	                                    int inicio, int numeroFilas,
	                                    int tipoFiltro, String[] pasthru,
	                                    QOWMCxNonIndexedTaskData[] nonIndexedTaskData)
        throws QOWMWebMethodsWrapperException ;





	 /**
	  * Widest overload. It adds priority and timeout, as boxed Integer and Long, after
	  * nonIndexedTaskData.
	  */
	 public QOWMWebMethodsListaIF consultarListaTareas(
	                                    boolean grupos,
	                                    String aUsuario,
	                                    String aIdGrupo,
	                                    QOWMWebMethodsListaIF aFiltros,
	                                    QOWMWebMethodsListaIF aOrdenaciones,
	                                    int inicio, int numeroFilas,
	                                    int tipoFiltro, String[] pasthru,
	                                    QOWMCxNonIndexedTaskData[] nonIndexedTaskData, Integer priority, Long timeout)
        throws QOWMWebMethodsWrapperException ;

	
	
	
	
	
	/**
	 * Consulta la lista de tareas
	 * @param aUsuario: Usuario de nuestro middleware (no el de webMethods).
	 */
	public  QOWMWebMethodsListaIF consultarListaTareasNE(String aUsuario,
	                                            boolean grupos, String aIdGrupo,
	                                            QOWMWebMethodsListaIF aFiltros,
	                                            QOWMWebMethodsListaIF aOrdenaciones,
	                                            QOWMWebMethodsBeanReintentos datos,
	                                            int inicio, int numeroFilas,
	                                            int tipoFiltro)
	            throws QOWMWebMethodsWrapperException;

	/**
	 * Acepta la tarea con el identificador: id_tarea
	 */
	public QOWMWebMethodsBeanInfoTarea aceptarTarea(String id_tarea, boolean extended)
		throws QOWMWebMethodsWrapperException;

    /**
     * Same as the overload above, with the acting user passed as an extra trailing argument.
     */
    public QOWMWebMethodsBeanInfoTarea aceptarTarea(String id_tarea, boolean extended, String usuario)
        throws QOWMWebMethodsWrapperException;

	
	/**
	 * The user and group are passed explicitly, and the extended flag moves after the user, so the
	 * argument order differs from the other aceptarTarea overloads.
	 */
	public QOWMWebMethodsBeanInfoTarea aceptarTareaNE(String aIdTarea,
	                                              String aUsuario,
	                                              boolean aExtended, String aIdGrupo) throws QOWMWebMethodsWrapperException;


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
	                                    String[] aModelo,
	                                    QOWMWebMethodsListaIF aFiltros,
	                                    QOWMWebMethodsListaIF aOrdenaciones,
        	                                 int inicio, int numeroFilas)
    	            throws QOWMWebMethodsWrapperException;



	/**
	 * Same query, with aIdOrg inserted between the model array and the filters.
	 */
	public  QOWMWebMethodsListaIF consultarListaInstProcesos(
	                                                            String[] aModelo,
	                                                            String aIdOrg,
	                                                            QOWMWebMethodsListaIF aFiltros,
	                                                            QOWMWebMethodsListaIF aOrdenaciones,
	                                                            int inicio, int numeroFilas)
            throws QOWMWebMethodsWrapperException;

	/**
	 * Arranca una instancia de un proceso
	 * @param aDocElementDatos: datos de entrada para el proceso. Puede ser null.
	 */
	public String arrancarInstProceso(String aIdModeloDeProceso,
	                                               String aId,
	                                               String aIdOrg,
	                                               boolean excepciones,
	                                               Element aDocElementDatos)
	            throws QOWMWebMethodsWrapperException;

	/**
	 * Overload without aId. The remaining arguments keep the order of the five-argument version.
	 */
	public String arrancarInstProceso(String aIdModeloDeProceso,
                                                   String aIdOrg,
                                                   boolean excepciones,
                                                   Element aDocElementDatos)
                throws QOWMWebMethodsWrapperException;
	
	/**
	 * Consulta la lista de modelos para los que tiene permiso el usuario
	 */
	public QOWMWebMethodsListaIF consultarModelosProcesoUsuario(
												QOWMWebMethodsListaIF aFiltros,
	                                            QOWMWebMethodsListaIF aOrdenaciones)
                throws QOWMWebMethodsWrapperException;
	
	
	/**
	 * Arranca una instancia de un proceso aceptando la primera tarea
	 * @param aDocElementDatos: datos de entrada para el proceso. Puede ser null.
	 * @param extended: true si se quiere acceder a la definición de tarea con los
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
	public HashMap arrancarInstanciaProcesoAceptarPrimeraTarea(String 	aIdModelo,
	                                                                String 	nombreInstancia,
	                                                                String 	aIdOrg,
	                                                                boolean excepciones,
	                                                                Element aDocElementDatos, 
	                                                                boolean extended) 
            throws QOWMWebMethodsWrapperException;
	
    /**
     * aId and aIdGrupo take the place of aIdOrg. The four leading parameters are all Strings, so
     * their order is not checked by the compiler.
     */
    public HashMap arrancarInstanciaProcesoAceptarPrimeraTarea(String aIdModelo,
                                                                    String nombreInstancia,
                                                                    String aId, String aIdGrupo,
                                                                    boolean excepciones,
                                                                    Element aDocElementDatos, 
                                                                    boolean extended) 
            throws QOWMWebMethodsWrapperException;
    
    /**
     * Extends the previous overload with modo, priority and timeout after the extended flag.
     */
    public HashMap arrancarInstanciaProcesoAceptarPrimeraTarea(String aIdModelo,
                                                                    String nombreInstancia,
                                                                    String aId, String aIdGrupo,
                                                                    boolean excepciones,
                                                                    Element aDocElementDatos, 
                                                                    boolean extended, String modo,
                                                                    Integer priority,
                                                                    Long timeout) 
            throws QOWMWebMethodsWrapperException;	
	
	
	/**
	 * Completa una tarea. Acepta la siguiente
         * @param extended: Indica si se tiene que devolver la definición con
         * datos de tarea extendida (atributos extendidos: nombre del modelo
         * y nombre de la instancia)
	 */
	public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
	                                        String aId, 
	                                        boolean extended,
	                                        Element aDocElementDatos) 
                throws QOWMWebMethodsWrapperException;
    /**
     * Same as the overload above, with the acting user passed as usuario, placed before the data
     * element.
     */
    public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
                                            String aId, 
                                            boolean extended,
                                            String usuario,
                                            Element aDocElementDatos) 
        throws QOWMWebMethodsWrapperException;

	
	/**
	 * Widest overload. It adds modoAceptacion, priority and timeout after the data element.
	 */
	public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguiente(
	                                        String aId, 
	                                        boolean extended, String usuario, Element aDocElementDatos,
	                                        String modoAceptacion, Integer priority,
	                                                    Long timeout) 
                    throws QOWMWebMethodsWrapperException;	
	
	
	/**
	 * The user comes first and the task id second, the reverse of the aId-first order in the other
	 * overloads. Both are Strings, so a swap compiles silently.
	 */
	public QOWMWebMethodsBeanInfoTarea completarTareaAceptarSiguienteNE(
                                              String aUsuario, String aId, boolean aExtended, String  aIdGrupo,
                                              Element aDocElementDatos) 
                  throws QOWMWebMethodsWrapperException;
	
	/**
	 * Arranca una instancia de un proceso como servicio
	 * 
	 * @param aUsuario: Responsable de hacer la llamada. Es el propietario del proceso.
	 * 
	 * @param aDocElementDatos: datos de entrada para el proceso. Puede ser null.
	 *
	 * @return QOWMWebMethodsBeanInfoInstanciaProceso con los datos de salida del servicio
	 * de arranque del proceso
	 */	
	public QOWMWebMethodsBeanInfoInstanciaProceso arrancarInstProcesoComoServicio(
                                            		   String aIdModeloDeProceso,
	                                                   String aCodigoInterno, 
	                                                   String aUsuario,
	                                                   Element aDocElementDatos)
	            throws QOWMWebMethodsWrapperException;	


    /**
     * Comprueba un conjunto de tareas para verificar que pueden procesarse 
     */
    public HashMap comprobarTareasIdentidad(String [] aListaIdTareas)
        throws QOWMWebMethodsWrapperException;

	/**
	 * The result is a raw HashMap, so its values come back as Object and must be cast.
	 * incluirGruposDeUsuario comes before aUsuario here, the reverse of
	 * consultarPropiedadesUsuario.
	 */
	public HashMap consultarInfoUsuario(boolean incluirGruposDeUsuario, String aUsuario)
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
	public QOWMWebMethodsBeanInfoTarea actualizarTarea(String aIdTarea, 
													String aTaskName,
		                                            String aCategory, 
													String aTaskPriority, 
													String aTaskStatus,
		                                            String aTaskData, 
													String[] aAssignees,
		                                            String[] aGroups,
		                                            Element aDocElementDataDefinition, 
													boolean aExtended)
			throws QOWMWebMethodsWrapperException;	

    /**
     * The acting user is passed second as idUsuario. In the seventh String position this overload
     * takes contestacionTarea, where the other overload takes aTaskData.
     */
    public QOWMWebMethodsBeanInfoTarea actualizarTarea(String aIdTarea, 
                                                    String idUsuario, 
                                                    String aTaskName,
                                                    String aCategory, 
                                                    String aTaskPriority, 
                                                    String aTaskStatus,
                                                    String contestacionTarea, 
                                                    String[] aAssignees,
                                                    String[] aGroups,
                                                    Element aDocElementDataDefinition, 
                                                    boolean aExtended)
            throws QOWMWebMethodsWrapperException; 
	
	/**
	 * Consulta la identidad menos cargada de entre los usuarios indicados
	 */
	public HashMap consultarIdentidadMenosCargada(String[] usuarios) throws QOWMWebMethodsWrapperException ;
	
	/**
	 * aUsuario and aUsuarioNuevo are both Strings, so their order is not checked by the compiler.
	 * The outcome comes back in a QOWMWebMethodsBeanDatosReasignacionGlobal.
	 */
	public QOWMWebMethodsBeanDatosReasignacionGlobal reasignarTareasGlobal(String aUsuario,
	                                                                        String aUsuarioNuevo,
	                                                                        boolean esGlobal)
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
	                           consultarPropiedadesUsuario(String aUsuario, 
                                                           boolean incluirGruposDeUsuario,
                                                           boolean incluirJerarquiaDeUsuario,
                                                           boolean incluirAtributosDeUsuario)			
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
	 * @param instanceID:
	 *            Identificador unívoco de la instancia
	 * @param scope:
	 *            alcance de la cancelación
	 */
	public void cancelProcessInstance(String instanceID, String scope,
			String value) throws QOWMWebMethodsWrapperException;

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
			List includeEntityTypes, QOWMWebMethodsListaIF secondaryParams,
			QOWMWebMethodsListaIF sortFields, int pageSize)
			throws QOWMWebMethodsWrapperException;

	/**
	 * Operación CTXO_CXSearchProcesseInstancesComb
	 *  
	 */
	public QOWMCxProcessInstancesCombList searchProcessInstancesComb(
			String processModelId, List includeEntityTypes,
			QOWMWebMethodsListaIF secondaryParams, QOWMWebMethodsListaIF sortFields,
			int pageSize) throws QOWMWebMethodsWrapperException;

	/**
	 * Operación CTXO_CXGetProcessActivityComb to get the current activity
	 * information at process level
	 *  
	 */
	public QOWMCxProcessActivityCombList getProcessActivityComb(
                String instanceID) throws QOWMWebMethodsWrapperException;               
	
	
	/**
	 * Reasigna un conjunto de tareas, asignándoselas al conjunto de usuarios e IDs de grupo
	 * correspondientes.
	 * 
	 * @param aListaIdTareas: Array con los identificadores de las tareas a reasignar.
	 * Todas las tareas del conjunto deben tener el mismo estado.
	 * 
	 * @param aListaIdUsuariosReceptores: Array con los identificadores de usuario de quién se 
	 * asignan las tareas. Los usuarios deben estar en la misma posición que las tareas.
	 *
	 * @param aListaIdGruposReceptores: Array con los identificadores de grupos de quién se 
     * asignan las tareas. Los grupos deben estar en la misma posición que las tareas.
	 */
	public  QOWMWebMethodsListaIF asignarTareasNE(
	    String[] aListaIdTareas,
	    String[] aListaIdUsuariosReceptores,
	    String[] aListaIdGruposReceptores
	    ) throws QOWMWebMethodsWrapperException;    
    	
	// ---------------------------------------------------------------------------
	// Componente EJB Reglas (Funciones de Persistencia)
	// ---------------------------------------------------------------------------    
	
	public QOWEBeanPLSQLError QOWEBorrarReglaPersistencia( int idRegla ) 
		throws QOWMWebMethodsWrapperException;
	
	
	/**
	 * Creation returns a QOWEBeanPLSQLModifyData, whereas delete and modify return a
	 * QOWEBeanPLSQLError. prioritario is an int, not a boolean.
	 */
	public QOWEBeanPLSQLModifyData QOWECrearReglaPersistencia( 
                                      String nombreRegla, 
                                      String descRegla,
                                      String rol,
                                      int prioritario,
                                      String xmlRegla )   
    	throws QOWMWebMethodsWrapperException;
	
	
	
	/**
	 * Takes the same fields as the create call, preceded by the idRegla of the rule to change.
	 */
	public QOWEBeanPLSQLError QOWEModificarReglaPersistencia( 
                                      int idRegla,
                                      String nombreRegla, 
                                      String descRegla,
                                      String rol,
                                      int prioritario,
                                      String xmlRegla )   
        throws QOWMWebMethodsWrapperException;	
	
	

    /**
     * The three criteria are all Strings, in the order entidad, nombreRegla, rol, so their order
     * is not checked by the compiler.
     */
    public QOWEBeanPLSQLRulesRecover QOWERecuperarReglasPersistencia(
    		String entidad,
    		String nombreRegla, 
    		String rol) 
    	throws QOWMWebMethodsWrapperException;    	
}
