/*
 * Stand-in for the user directory API: one directory kept in memory, shared by every instance of
 * the JVM. Users come from the configuration, one entry each:
 *     directorio.usuario.<id>=<nombre>;<apellidos>;<email>
 * and are (re)read on every call. Units and user-unit relations are what earlier calls stored.
 * A user's DN is "uid=<id>", a unit's DN "ou=<id>,<baseDn>"; any field the configuration or the
 * caller does not give stays null.
 */
package qowm.dirapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import qowm.dirapi.beans.Unit;
import qowm.dirapi.beans.User;
import qowm.dirapi.beans.UserDirData;
import qowm.dirapi.beans.UserUnit;
import qowm.dirapi.beans.UserUnitRel;

public class DirectoryAPI {

    // Error codes of this stand-in. Functional:
    static final String ERR_PARAMETRO = "DIR-01";          // null array, element, id, base DN or relation type
    static final String ERR_USUARIO_NO_EXISTE = "DIR-02";
    static final String ERR_GRUPO_NO_EXISTE = "DIR-03";
    static final String ERR_GRUPO_EXISTE = "DIR-04";
    static final String ERR_RELACION_EXISTE = "DIR-05";
    static final String ERR_RELACION_NO_EXISTE = "DIR-06";
    // Technical:
    static final String ERR_SIN_CONFIGURACION = "DIR-90";  // the factory was given null Properties
    static final String ERR_LINEA_USUARIO = "DIR-91";      // a user entry lacks its three fields

    private static final String PREFIJO_USUARIO = "directorio.usuario.";
    private static final String SUPERVISOR = "SUPERVISOR";

    // The directory: one per JVM. Every access holds the lock of USUARIOS.
    private static final Map<String, User> USUARIOS = new HashMap<String, User>();
    private static final Map<String, Unit> GRUPOS = new LinkedHashMap<String, Unit>();
    private static final List<UserUnitRel> RELACIONES = new ArrayList<UserUnitRel>();

    private final Properties configuracion;

    DirectoryAPI(Properties configuracion) {
        this.configuracion = configuracion;
    }

    /**
     * Stores each unit under baseDn. Nothing is stored if one id already exists or repeats.
     */
    public void addUnits(String baseDn, Unit[] units)
            throws DirectoryAPIFunctionalException, DirectoryAPITechnicalException {
        synchronized (USUARIOS) {
            cargarUsuarios();
            if (vacio(baseDn) == null || units == null) {
                throw new DirectoryAPIFunctionalException(ERR_PARAMETRO, "Es obligatorio indicar el DN base y los grupos");
            }
            Map<String, Unit> nuevos = new LinkedHashMap<String, Unit>();
            for (int i = 0; i < units.length; i++) {
                Unit u = units[i];
                if (u == null || vacio(u.getId()) == null) {
                    throw new DirectoryAPIFunctionalException(ERR_PARAMETRO, "El grupo " + (i + 1) + " no tiene identificador");
                }
                if (GRUPOS.containsKey(u.getId()) || nuevos.containsKey(u.getId())) {
                    throw new DirectoryAPIFunctionalException(ERR_GRUPO_EXISTE, "El grupo '" + u.getId() + "' ya existe");
                }
                nuevos.put(u.getId(), new Unit(u.getId(), "ou=" + u.getId() + "," + baseDn, u.getName(), u.getType(),
                        u.getStatus(), u.getStatusText(), u.getEmail(), u.getNotes()));
            }
            GRUPOS.putAll(nuevos);
        }
    }

    public void addUserUnitRels(UserUnitRel[] rels)
            throws DirectoryAPIFunctionalException, DirectoryAPITechnicalException {
        cambiarRelaciones(rels, true);
    }

    public void deleteUserUnitRels(UserUnitRel[] rels)
            throws DirectoryAPIFunctionalException, DirectoryAPITechnicalException {
        cambiarRelaciones(rels, false);
    }

    /**
     * The user, and for each flag its array (empty when not asked): the user's relations with
     * their units, the units it supervises, and the other users related to those units other
     * than as supervisors. Order is the order in which the relations were added.
     */
    public UserDirData getUserDirData(String id, boolean units, boolean supervisedUnits, boolean supervisedUsers)
            throws DirectoryAPIFunctionalException, DirectoryAPITechnicalException {
        synchronized (USUARIOS) {
            cargarUsuarios();
            User usuario = USUARIOS.get(id);
            if (usuario == null) {
                throw new DirectoryAPIFunctionalException(ERR_USUARIO_NO_EXISTE, "El usuario '" + id + "' no existe");
            }
            List<UserUnit> suyos = new ArrayList<UserUnit>();
            Set<String> supervisados = new LinkedHashSet<String>();
            for (UserUnitRel r : RELACIONES) {
                if (r.getUserId().equals(id)) {
                    suyos.add(new UserUnit(r.getRelationType(), null, GRUPOS.get(r.getUnitId())));
                    if (SUPERVISOR.equals(r.getRelationType())) {
                        supervisados.add(r.getUnitId());
                    }
                }
            }
            List<Unit> grupos = new ArrayList<Unit>();
            for (String g : supervisados) {
                grupos.add(GRUPOS.get(g));
            }
            Set<String> idsUsuarios = new LinkedHashSet<String>();
            for (UserUnitRel r : RELACIONES) {
                if (supervisados.contains(r.getUnitId()) && !r.getUserId().equals(id)
                        && !SUPERVISOR.equals(r.getRelationType())) {
                    idsUsuarios.add(r.getUserId());
                }
            }
            List<User> usuarios = new ArrayList<User>();
            for (String u : idsUsuarios) {
                usuarios.add(USUARIOS.get(u));
            }
            return new UserDirData(usuario,
                    units ? suyos.toArray(new UserUnit[suyos.size()]) : new UserUnit[0],
                    supervisedUnits ? grupos.toArray(new Unit[grupos.size()]) : new Unit[0],
                    supervisedUsers ? usuarios.toArray(new User[usuarios.size()]) : new User[0]);
        }
    }

    /**
     * Adds (alta) or removes the relations. User and unit must exist; a relation is its user,
     * unit and type. Nothing changes if one of them fails.
     */
    private void cambiarRelaciones(UserUnitRel[] rels, boolean alta)
            throws DirectoryAPIFunctionalException, DirectoryAPITechnicalException {
        synchronized (USUARIOS) {
            cargarUsuarios();
            if (rels == null) {
                throw new DirectoryAPIFunctionalException(ERR_PARAMETRO, "Es obligatorio indicar las relaciones");
            }
            List<UserUnitRel> resultado = new ArrayList<UserUnitRel>(RELACIONES);
            for (int i = 0; i < rels.length; i++) {
                UserUnitRel r = rels[i];
                if (r == null || vacio(r.getRelationType()) == null) {
                    throw new DirectoryAPIFunctionalException(ERR_PARAMETRO, "La relaci\u00f3n " + (i + 1) + " no tiene tipo");
                }
                if (!USUARIOS.containsKey(r.getUserId())) {
                    throw new DirectoryAPIFunctionalException(ERR_USUARIO_NO_EXISTE, "El usuario '" + r.getUserId() + "' no existe");
                }
                if (!GRUPOS.containsKey(r.getUnitId())) {
                    throw new DirectoryAPIFunctionalException(ERR_GRUPO_NO_EXISTE, "El grupo '" + r.getUnitId() + "' no existe");
                }
                int pos = -1;
                for (int j = 0; j < resultado.size() && pos < 0; j++) {
                    UserUnitRel e = resultado.get(j);
                    if (e.getUserId().equals(r.getUserId()) && e.getUnitId().equals(r.getUnitId())
                            && e.getRelationType().equals(r.getRelationType())) {
                        pos = j;
                    }
                }
                String texto = "La relaci\u00f3n '" + r.getRelationType() + "' entre el usuario '" + r.getUserId()
                        + "' y el grupo '" + r.getUnitId() + "'";
                if (alta && pos >= 0) {
                    throw new DirectoryAPIFunctionalException(ERR_RELACION_EXISTE, texto + " ya existe");
                }
                if (!alta && pos < 0) {
                    throw new DirectoryAPIFunctionalException(ERR_RELACION_NO_EXISTE, texto + " no existe");
                }
                if (alta) {
                    resultado.add(new UserUnitRel(r.getUserId(), r.getUnitId(), r.getRelationType()));
                } else {
                    resultado.remove(pos);
                }
            }
            RELACIONES.clear();
            RELACIONES.addAll(resultado);
        }
    }

    /** Puts every user of the configuration into the directory. */
    private void cargarUsuarios() throws DirectoryAPITechnicalException {
        if (configuracion == null) {
            throw new DirectoryAPITechnicalException(ERR_SIN_CONFIGURACION, "No se ha recibido la configuraci\u00f3n del directorio");
        }
        for (String clave : configuracion.stringPropertyNames()) {
            if (clave.startsWith(PREFIJO_USUARIO)) {
                String id = vacio(clave.substring(PREFIJO_USUARIO.length()));
                String[] campos = configuracion.getProperty(clave).split(";", -1);
                if (id == null || campos.length != 3) {
                    throw new DirectoryAPITechnicalException(ERR_LINEA_USUARIO, "La entrada '" + clave
                            + "' debe tener la forma directorio.usuario.<id>=<nombre>;<apellidos>;<email>");
                }
                USUARIOS.put(id, new User(id, "uid=" + id, vacio(campos[0]), vacio(campos[1]), vacio(campos[2]),
                        null, null, null, null, null, null, null, null));
            }
        }
    }

    /** The trimmed text, or null when it is null or blank. */
    private static String vacio(String s) {
        return s == null || s.trim().length() == 0 ? null : s.trim();
    }
}
