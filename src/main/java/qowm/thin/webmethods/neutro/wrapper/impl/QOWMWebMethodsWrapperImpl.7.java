package qowm.thin.webmethods.neutro.wrapper.impl;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import qowm.bpmapi.beans.QOWMCxTraceInfo;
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
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanGrupo;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanGrupoUsuario;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInformacionUsuario;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanRelUsuarioGrupo;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanUsuario;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsLista;
import qowm.thin.webmethods.neutro.lista.QOWMWebMethodsListaIF;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsProveedorTrazas;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {

    private QOWMBPMAPIInt instanciaAPI;

    private DirectoryAPI instanciaAPIUsuarios = null;

    
    
    /**
     * Does nothing and raises no error while instanciaAPIUsuarios is null, that is before iniciar
     * or after liberar. A null list sends a null array to addUserUnitRels. An empty list sends an
     * empty array.
     */
    public void altaRelacionUsuarioGrupo(QOWMWebMethodsListaIF lista_relaciones_usuarios_grupos) throws
                                                                    QOWMWebMethodsWrapperException {

     escribirTraza("[Wrapper webMethods] Se comienza la ejecución de altaRelacionUsuarioGrupo",2);
     UserUnitRel[] usuarioGruposRelAPI = null;
     QOWMWebMethodsBeanRelUsuarioGrupo beanRelUsuarioGrupo = null;
            
     if (lista_relaciones_usuarios_grupos!=null)
     {
         int longitud = lista_relaciones_usuarios_grupos.getSize();
              
         usuarioGruposRelAPI = new UserUnitRel[longitud];
         beanRelUsuarioGrupo = new QOWMWebMethodsBeanRelUsuarioGrupo();

         for (int i=0; i<longitud; i++)
         {
            // Every element must be a QOWMWebMethodsBeanRelUsuarioGrupo. A ClassCastException here
            // happens outside the try, so it propagates without being wrapped.
            beanRelUsuarioGrupo = (QOWMWebMethodsBeanRelUsuarioGrupo) lista_relaciones_usuarios_grupos.getElementAt(i);
            usuarioGruposRelAPI[i] = new UserUnitRel(beanRelUsuarioGrupo.getId_usuario(), beanRelUsuarioGrupo.getId_grupo(),
                                                     beanRelUsuarioGrupo.getTipo_relacion());
         }
     }

     // Each directory exception is mapped to a wrapper exception: functional errors get flag
     // false, technical errors get flag true, and anything else gets code "-1" with flag false.
     // Catch order matters because Throwable would also match the two specific types. A wrapper
     // exception thrown from one catch is not caught again by the later ones.
     if (instanciaAPIUsuarios != null) {
         try {
             
             escribirTraza("[Wrapper webMethods] Ejecución del API",1);
             instanciaAPIUsuarios.addUserUnitRels(usuarioGruposRelAPI);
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
     escribirTraza("[Wrapper webMethods] Finaliza la ejecución de altaRelacionUsuarioGrupo",2);
         
    }

    /**
     * Returns null when the directory API is not initialised or returns no data. The three flags
     * are passed to getUserDirData unchanged.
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

        if (instanciaAPIUsuarios != null) {
            try {
                escribirTraza("[Wrapper webMethods] Ejecución del API",1);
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

        if (apiResult != null)
        {
            escribirTraza("[Wrapper webMethods] El API ha devuelto datos",1);
            trazarUserDirData(apiResult);

            wrapperResult = new QOWMWebMethodsBeanInformacionUsuario();
            
            User usuarioAPI = apiResult.getUserData();
            QOWMWebMethodsBeanUsuario usuarioWrapper = this.wrapUser(usuarioAPI);
            wrapperResult.setUsuario(usuarioWrapper);

            // The supervised users, supervised units and user units arrays are read without null
            // checks. Each must be non-null, possibly empty, whenever apiResult is not null.
            User[] usuariosSupervisadosAPI = apiResult.getSupervisedUsers();
            QOWMWebMethodsListaIF usuariosSupervisadosWrapper = new QOWMWebMethodsLista();
            for (int i=0; i<usuariosSupervisadosAPI.length; i++) {
                usuarioWrapper = this.wrapUser(usuariosSupervisadosAPI[i]);
                usuariosSupervisadosWrapper.addElement(usuarioWrapper);
            }
            wrapperResult.setUsuariosSupervisados(usuariosSupervisadosWrapper);
            
            Unit[] gruposSupervisadosAPI = apiResult.getSupervisedUnits();
            QOWMWebMethodsListaIF gruposSupervisadosWrapper = new QOWMWebMethodsLista();
            for (int i=0; i<gruposSupervisadosAPI.length; i++) {
                QOWMWebMethodsBeanGrupo grupoWrapper =
                            this.wrapUnit(gruposSupervisadosAPI[i]);
                gruposSupervisadosWrapper.addElement(grupoWrapper);
            }
            wrapperResult.setGruposSupervisados(gruposSupervisadosWrapper);
            
            UserUnit[] gruposUsuarioAPI = apiResult.getUserUnits();
            QOWMWebMethodsListaIF gruposUsuarioWrapper = new QOWMWebMethodsLista();
            for (int i=0; i<gruposUsuarioAPI.length; i++) {
                // Each UserUnit becomes a group-user bean that carries the relation code, the
                // relation description and the wrapped unit.
                QOWMWebMethodsBeanGrupoUsuario grupoUsuario = new QOWMWebMethodsBeanGrupoUsuario();
                grupoUsuario.setCodigoRelacion(gruposUsuarioAPI[i].getRelationCode());
                grupoUsuario.setDescripcionRelacion
                    (gruposUsuarioAPI[i].getRelationDescription());
                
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
    
        return wrapperResult;    


    }

    /**
     * Skips the call without error while instanciaAPI is null. Null or empty properties are still
     * passed to the API; they are only left out of the trace.
     */
    public void setProcessInstanceProperties(String instanceId, Hashtable properties) throws QOWMWebMethodsWrapperException {
        
        escribirTraza("[Wrapper webMethods] Se llama a setProcessInstanceProperty: instanceId="+instanceId, 2);

        if (instanciaAPI != null)
        {
            try {

                if(properties != null && !properties.isEmpty()){
                    escribirTraza("[Wrapper webMethods] properties: [" +
                                  properties.entrySet() + "]", 1);
                }

                escribirTraza("[Wrapper webMethods] Ejecución del API",1);
                instanciaAPI.setProcessInstanceProperties(instanceId, properties);
                

            } catch (QOWMFunctionalException functionalException) {
                // Unlike the other methods, these traces are written without the exception object.
                // The code and flag mapping is the same: functional gives false, technical gives
                // true, and anything else gives "-1" with false.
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
        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de setProcessInstanceProperties",2);
    }

    


   

    


        
    /**
     * A null array throws NullPointerException when the map is sized, before the API is checked.
     * If instanciaAPI is null, the empty map is returned and every identity is traced with a null
     * value.
     */
    public HashMap comprobarTareasIdentidad(String[] identificadoreDeIdentidad) throws QOWMWebMethodsWrapperException {

    	escribirTraza("[Wrapper webMethods] Se comienza la ejecución de comprobarTareasIdentidad",2);

    HashMap result = new HashMap(identificadoreDeIdentidad.length);
        if (instanciaAPI != null)
        {
            try {

    			escribirTraza("[Wrapper webMethods] Ejecución del API",1);
        		 result = instanciaAPI.hasIdentitiesAssignedTasks(identificadoreDeIdentidad);    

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
        
        // This trace is written even when the API was not called.
        escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente,resultados:",1);

		for (int i=0;i<identificadoreDeIdentidad.length;i++){
			   escribirTraza("identidad "+identificadoreDeIdentidad[i]+": "+result.get(identificadoreDeIdentidad[i]), 1);
		}

    	escribirTraza("[Wrapper webMethods] Finaliza la ejecución de comprobarTareasIdentidad",2);
        return result;
     }

    
    private QOWMWebMethodsWrapperUtil utilidades = new QOWMWebMethodsWrapperUtil();

    private QOWMCxTraceInfo tokenSesion;

    private String usuario;

    private Properties configuracionAPI;

    public static final String DEFNULL = "null";



    
    /**
     * Only drops the references. Usuario, token and configuration are kept, so iniciar can build
     * fresh instances afterwards. Until then, every API call is skipped without error.
     */
    public void liberar() {
        escribirTraza("[Wrapper webMethods] Se libera la instancia del API de webMethods",1);
        instanciaAPI = null;
        instanciaAPIUsuarios = null;
        trazaProxy = null;
    }
    
    public void setProveedorTrazas(QOWMWebMethodsProveedorTrazas proveedorTrazas) {
        trazaProxy = proveedorTrazas;
    }

    /**
     * Expects "application_requestId" and splits at the first underscore only, so "APP_12_3" gives
     * application "APP" and requestId "12_3". Without an underscore indexOf returns -1 and
     * substring(0, -1) throws StringIndexOutOfBoundsException. A null token throws
     * NullPointerException.
     */
    public void setTokenSesion(String tokenSesion_) {

        int underscorePosition_ = tokenSesion_.indexOf("_");

        String application_ = tokenSesion_.substring(0,underscorePosition_);
        String requestId_ = tokenSesion_.substring(underscorePosition_+1);

        escribirTraza("[Wrapper webMethods] se crea un QOWMCxTraceInfo con par\u00e1metros application='"+application_+
               "' y requestId: '"+requestId_+"'",1);
        
        tokenSesion = new QOWMCxTraceInfo(application_, requestId_);

        // Only the BPM instance is updated here. The directory instance keeps the TraceInfo it was
        // built with in iniciar.
        if (instanciaAPI != null) {
            instanciaAPI.setTraceInfo(tokenSesion);
        }
    }

    /**
     * The directory instance was created with the user given at iniciar and is not updated here.
     */
    public void setUsuario(String usuario_) {

        usuario = usuario_;

        if (instanciaAPI != null) {
            instanciaAPI.setCallerUserName(usuario);
        }

    }

    /**
     * Both API instances are created only while they are null, so calling this again does nothing
     * for an instance that already exists. If the BPM instance is created but the directory one
     * fails, a later call retries only the directory one. Usuario, token and configuration must
     * all be set first, or a "-1" exception is thrown.
     */
    public void iniciar() throws QOWMWebMethodsWrapperException {

        if (instanciaAPI == null) {
            if (usuario == null || tokenSesion == null || configuracionAPI == null) {
                    escribirTraza("Es obligatorio fijar el usuario, el token de sesi\u00f3n y la configuraci\u00f3n del API antes de inicializar la interacci\u00f3n con webMethods", 4);
                    throw new QOWMWebMethodsWrapperException("-1","Es obligatorio fijar el usuario, el token de sesi\u00f3n y la configuraci\u00f3n del API antes de inicializar la interacci\u00f3n con webMethods",false);
            }
            instanciaAPI = QOWMBPMAPIFactory.getInstance(usuario, tokenSesion, configuracionAPI);
            // The trace provider reaches the BPM instance only if it was set before this call.
            // setProveedorTrazas alone does not pass a later provider to an existing instance.
            if (trazaProxy != null) {
                instanciaAPI.setLogger(trazaProxy);
            }
        }
        
        // Only InitializationException is translated here. The precondition exception thrown
        // inside this block is not an InitializationException, so it passes through unchanged.
        try {

            if (instanciaAPIUsuarios == null) {
                if (usuario == null || tokenSesion == null || configuracionAPI == null) {
                        escribirTraza("Es obligatorio fijar el usuario, el token de sesi\u00f3n y la configuraci\u00f3n del API antes de inicializar la interacci\u00f3n con webMethods", 4);

                        throw new QOWMWebMethodsWrapperException("-1","Es obligatorio fijar el usuario, el token de sesi\u00f3n y la configuraci\u00f3n del API antes de inicializar la interacci\u00f3n con webMethods",false);
                }

                TraceInfo ti = new TraceInfo(tokenSesion.getApplication(),tokenSesion.getRequestID());
                instanciaAPIUsuarios = 
                    DirectoryAPIFactory.newInstance(ti, configuracionAPI, 60000L).newDirectoryAPI(usuario);
            }

        } catch (InitializationException initializationException) {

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
     * Only the BPM instance receives the new configuration. The directory instance keeps the one
     * it was created with.
     */
    public void setConfiguracionAPI(Properties configuracionAPI) {
        this.configuracionAPI = configuracionAPI;
        if (instanciaAPI != null) {
            instanciaAPI.setProperties(this.configuracionAPI);
        }
    }

    /**
     * Changes only the caller name on the current BPM instance, not the stored usuario field. An
     * iniciar after liberar therefore uses the user set through setUsuario, and the directory
     * instance is unaffected.
     */
    public void cambiarUsuario(String nuevoUsuario) {
        escribirTraza("[Wrapper webMethods] Se llama a cambiarUsuario pasando el usuario "+
                      nuevoUsuario,2);

        if (instanciaAPI!=null) {
            instanciaAPI.setCallerUserName(nuevoUsuario);
        }        
    }

    
    private QOWMWebMethodsProveedorTrazas trazaProxy;

}
