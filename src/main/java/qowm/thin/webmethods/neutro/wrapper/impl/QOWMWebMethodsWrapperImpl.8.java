package qowm.thin.webmethods.neutro.wrapper.impl;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.w3c.dom.Element;
import qowm.bpmapi.beans.processes.QOWMCxActivityCombInfo;
import qowm.bpmapi.beans.processes.QOWMCxActivityInfo;
import qowm.bpmapi.beans.processes.QOWMCxModelInfo;
import qowm.bpmapi.beans.processes.QOWMCxProcessInfoShort;
import qowm.bpmapi.beans.processes.QOWMCxStartProcessDataResult;
import qowm.bpmapi.beans.tasks.QOWMCxCategory;
import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.dirapi.beans.Unit;
import qowm.dirapi.beans.User;
import qowm.dirapi.beans.UserDirData;
import qowm.dirapi.beans.UserUnit;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanGrupo;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanInfoInstanciaProceso;
import qowm.thin.webmethods.neutro.beans.QOWMWebMethodsBeanUsuario;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsProveedorTrazas;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperException;
import qowm.thin.webmethods.neutro.wrapper.QOWMWebMethodsWrapperIF;

/**
 * Adapter between callers and the QOWMBPMAPIInt API. Every API exception is traced and rethrown as
 * QOWMWebMethodsWrapperException; its third argument is true only for technical exceptions. When
 * instanciaAPI is null, the public methods skip the API call without raising any error.
 */
public class QOWMWebMethodsWrapperImpl implements QOWMWebMethodsWrapperIF {

    // Proveedor de traza
    private QOWMWebMethodsProveedorTrazas trazaProxy;

    // Instancia del API.
    private QOWMBPMAPIInt instanciaAPI = null;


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

        // Levels used in this class: 2 for method entry and exit, 1 for details, 4 for exceptions.
        // The message is built even when there is no trace provider.
        escribirTraza(new StringBuffer("[Wrapper webMethods] Se llama a cancelProcessInstance: processInstanceID=").append(processInstanceID).toString(), 2);

        // With no API instance nothing is cancelled, yet the method still returns normally and
        // writes the finishing trace.
        if (instanciaAPI != null) {
            try {
                if (processName != null && processName.length() > 0) {
                    escribirTraza(new StringBuffer("[Wrapper webMethods] processName: ").append(processName).toString(), 1);
                }

                if (processModelName != null && processModelName.length() > 0) {
                    escribirTraza(new StringBuffer("[Wrapper webMethods] processModelName: ").append(processModelName).toString(), 1);
                }

                escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
                instanciaAPI.cancelProcessInstance(processInstanceID, processName, processModelName);
            } catch (QOWMFunctionalException functionalException) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción funcional con código '").append(functionalException.getExceptionCode()).append("': '").append(functionalException.getExceptionDescription()).append("'").toString(), 4);
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(functionalException.getExceptionCode(), functionalException.getExceptionDescription(), false);
                throw wmwe;
            } catch (QOWMTechnicalException technicalException) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción técnica con código '").append(technicalException.getExceptionCode()).append("': '").append(technicalException.getExceptionDescription()).append("'").toString(), 4);
                // Same code and description as the API exception. Only the flag differs from the
                // functional branch: true here, false there.
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException(technicalException.getExceptionCode(), technicalException.getExceptionDescription(), true);
                throw wmwe;
            } catch (Throwable throwable) {
                escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha lanzado una excepción no controlada '").append(throwable.getClass().getName()).append("'; mensaje: ").append(throwable.getMessage()).append("'").toString(), 4);
                // Unhandled failures are all reported with code "-1" and a fixed text, flagged
                // like functional ones (false).
                QOWMWebMethodsWrapperException wmwe = new QOWMWebMethodsWrapperException("-1", "El API ha lanzado una excepción no controlada", false);
                throw wmwe;

            }
        }
        // Reached only on success or when there is no API instance. An exception leaves without
        // this closing trace.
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
        // usuario must be non-null. Each field is copied as returned, nulls included.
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
        // grupo must be non-null. Fields are copied as returned, nulls included.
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
        // Without a provider, the trace is dropped silently and no error is raised.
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

        // StringBuffer.append(Object) writes "null" for null values, so absent fields appear as
        // "null" rather than failing. apiResult itself must be non-null.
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

        // Same null handling as trazarUser. Field order here differs from wrapUnit.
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

        // apiResult and its user data must be non-null, or trazarUser throws NullPointerException.
        // The whole dump goes out as one level-1 trace.
        StringBuffer buffer = new StringBuffer("[Wrapper webMethods] Contenidos UserDirData:");
        User usuario;
        Unit[] grupos;
        UserUnit[] gruposUsuario;

        // Datos del usuario.
        usuario = apiResult.getUserData();
        buffer.append("\n\nDATOS DEL USUARIO:");
        trazarUser(usuario, buffer);

        // Usuarios supervisados.
        User[] usuarios = apiResult.getSupervisedUsers();
        // A null or empty array omits the section, heading included. Entries are numbered from 1,
        // e.g. the first is "USUARIO 1". Every element must be non-null.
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
        // Each relation must have non-null unit data, since trazarUnit dereferences it.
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
        // Sends two separate traces at the same level: the message, then the stack trace. e must
        // be non-null whenever a provider is set, or this throws NullPointerException.
        if (trazaProxy != null) {
            trazaProxy.trace(mensaje, nivel);
            StringWriter stringWriter = new StringWriter();
            // printStackTrace writes into the StringWriter, so the whole stack becomes one string.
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
        StringBuffer buffer = new StringBuffer();
        buffer.append("[Wrapper webMethods] Contenidos QOWMCxTaskInfo:");

        // Category is optional. When it is null, its line is omitted entirely rather than printed
        // as "null".
        QOWMCxCategory categoria = apiResult.getTaskCategory();
        if (categoria != null) {
            buffer.append("\nCategoria: ");
            buffer.append(categoria.getCategory());
        }

        buffer.append("\nEstado: ");
        buffer.append(apiResult.getTaskState());

        Element elemento = apiResult.getTaskData();
        if (elemento != null) {
            // getChildNodes counts every DOM child, text and whitespace nodes included. An element
            // holding two child elements separated by line breaks can therefore report 5 children.
            int numHijos = 0;
            if (elemento.hasChildNodes()) {
                numHijos = elemento.getChildNodes().getLength();
            }
            buffer.append(new StringBuffer("\nDatos de Negocio (").append(numHijos).append(" hijos): ").toString());
            // What Element.toString() prints depends on the DOM implementation; it is not
            // guaranteed to be the serialized XML.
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

        // Null prints "null". An empty array prints nothing after the label. Otherwise the entries
        // are joined with ", " and no trailing separator, e.g. {"a","b","c"} gives "a, b, c".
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

        escribirTraza(buffer.toString(), 1);
    }


    /**
     * Genera una traza de los datos contenidos en una QOWMCxProcessInfoShort.
     *
     * @param apiResult QOWMCxProcessInfoShort con los datos devueltos por el api.
     */
    private void trazarQOWMCxProcessInfoShort(QOWMCxProcessInfoShort apiResult) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[Wrapper webMethods] Contenidos QOWMCxProcessInfoShort:");

        buffer.append("\nID de instancia: ");
        buffer.append(apiResult.getInstanceID());

        buffer.append("\nEstado: ");
        buffer.append(apiResult.getProcessStatus());

        // Business data is optional. When it is null, the line is omitted.
        Element datosNegLista = apiResult.getCustomFields();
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

        // The parent ID line appears only when a value is present.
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
        // All five fields are printed unconditionally; null values appear as "null".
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
        escribirTraza("[Wrapper webMethods] Se comienza la ejecución de arrancarInstProcesoComoServicio", 2);
        QOWMCxStartProcessDataResult idInstProcesoComoServicio = null;
        QOWMWebMethodsBeanInfoInstanciaProceso resultInstProcesoComoServicio = null;

        // With no API instance the call is skipped, and the method returns null exactly as if the
        // API had returned no data. Callers cannot tell the two cases apart.
        if (instanciaAPI != null) {
            try {
                escribirTraza("[Wrapper webMethods] Ejecución del API", 1);
                // The API takes the business data before the instance name, the reverse of this
                // method's own parameter order. Swapping them here would still compile, because
                // both are passed as arguments of different types only for the Element, so check
                // the order whenever the signature changes.
                idInstProcesoComoServicio = instanciaAPI.startProcessInstanceAndReturnData(uuaa, nombreModeloProceso, datosNegocioProceso, nombreInstanciaProceso);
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

        if (idInstProcesoComoServicio != null) {
            // Appends the result object itself, so the trace shows that object's toString rather
            // than getInstanceID().
            escribirTraza(new StringBuffer("[Wrapper webMethods] El API ha devuelto datos; Id. instancia proceso = '").append(idInstProcesoComoServicio).append("'.").toString(), 1);
            resultInstProcesoComoServicio = new QOWMWebMethodsBeanInfoInstanciaProceso();
            // Only the instance ID and the start data are copied into the returned bean.
            resultInstProcesoComoServicio.setIdInstanciaProceso(idInstProcesoComoServicio.getInstanceID());
            resultInstProcesoComoServicio.setElementDatosNegocioProceso(idInstProcesoComoServicio.getStartData());
        } else {
            escribirTraza("[Wrapper webMethods] El API ha finalizado correctamente pero no ha devuelto datos.", 1);
        }

        escribirTraza("[Wrapper webMethods] Finaliza la ejecución de arrancarInstProcesoComoServicio", 2);

        // Null when there is no API instance or the API returned null; otherwise a new bean.
        return resultInstProcesoComoServicio;
    }

}
