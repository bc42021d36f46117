/*
 * Stand-in for the database that holds the QOWE stored procedures, under the driver class name
 * the wrapper loads. It keeps one rule table in memory per JVM (COD_SEQPERS from a sequence,
 * DES_NOMNEGPR, DES_NOMAPLIC, DES_VCAMPO, QPL_DIASPERS, AUD_USUAUDIT) and runs on it the four
 * procedures named in QOWEProceduresConst. Connection, metadata, callable statement and cursor
 * are java.lang.reflect.Proxy objects that answer only what the wrapper calls; anything else
 * throws SQLFeatureNotSupportedException. Parameter and column names are case-insensitive.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver {

    // NERROR values (SERROR is empty on success, a text otherwise).
    private static final String NERROR_OK = "0";
    private static final String NERROR_REGLA_NO_EXISTE = "1";

    private static final String URL_PREFIX = "jdbc:oracle:";
    private static final int TIPO_CURSOR = -10;

    // Procedure: full name, IN parameters, OUT parameters.
    private static final String[][] PROCEDIMIENTOS = {
        {"QOWE.MODIF_DATOS.CREAR_REGLA_PERSISTENCIA",
            "DES_NOMNEGPR,DES_NOMAPLIC,DES_VCAMPO,QPL_DIASPERS,AUD_USUAUDIT", "COD_SEQPERS,NERROR,SERROR"},
        {"QOWE.MODIF_DATOS.MODIFICAR_REGLA_PERSISTENCIA",
            "COD_SEQPERS,DES_NOMNEGPR,DES_NOMAPLIC,DES_VCAMPO,QPL_DIASPERS,AUD_USUAUDIT", "NERROR,SERROR"},
        {"QOWE.BORRAR_DATOS.BORRAR_REGLA_PERSISTENCIA", "COD_SEQPERS", "NERROR,SERROR"},
        {"QOWE.RECUPERAR_DATOS.RECUPERAR_REGLAS_PERSISTENCIA",
            "PLANTILLA_PROCESO,NOMBRE_CAMPO,VALOR_CAMPO", "CSALIDA,NERROR,SERROR"}};

    // Columns that a row holds besides COD_SEQPERS, in the order of the cursor.
    private static final String[] COLUMNAS = {"DES_NOMNEGPR", "DES_NOMAPLIC", "DES_VCAMPO", "QPL_DIASPERS", "AUD_USUAUDIT"};

    private static final Pattern LLAMADA =
            Pattern.compile("\\s*\\{\\s*call\\s+([\\w.$#]+)\\s*\\(([^)]*)\\)\\s*\\}\\s*", Pattern.CASE_INSENSITIVE);

    // The rule table, by COD_SEQPERS, and its sequence. Both are guarded by the lock of REGLAS.
    private static final TreeMap<Integer, Map<String, Object>> REGLAS = new TreeMap<Integer, Map<String, Object>>();
    private static int secuencia = 0;

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Opens no network connection and ignores the user and password in info; any URL with the
     * prefix gives a new in-memory connection, unlike the real driver, which logs in to the
     * database.
     */
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        return (Connection) crear(Connection.class, new Conexion());
    }

    public boolean acceptsURL(String url) throws SQLException {
        return url != null && url.startsWith(URL_PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    /**
     * Reports false, while the real Oracle driver reports true.
     */
    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("getParentLogger");
    }

    // ---------------------------------------------------------------- proxies

    private static Object crear(Class<?> tipo, InvocationHandler handler) {
        return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] {tipo}, handler);
    }

    /** Answers the methods of Object; any other unknown call is not supported. */
    private static Object noSoportado(Object proxy, Method m, Object[] args) throws SQLException {
        if (m.getDeclaringClass() == Object.class) {
            if (m.getName().equals("equals")) {
                return Boolean.valueOf(proxy == args[0]);
            }
            if (m.getName().equals("hashCode")) {
                return Integer.valueOf(System.identityHashCode(proxy));
            }
            return proxy.getClass().getInterfaces()[0].getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
        for (Class<?> e : m.getExceptionTypes()) {
            if (e.isAssignableFrom(SQLException.class)) {
                throw new SQLFeatureNotSupportedException(m.getName());
            }
        }
        throw new UnsupportedOperationException(m.getName());
    }

    /** True when the call is name(String, ...) with the given number of arguments. */
    private static boolean es(Method m, Object[] args, String nombre, int n) {
        int total = args == null ? 0 : args.length;
        return m.getName().equals(nombre) && total == n
                && (n == 0 || m.getParameterTypes()[0] == String.class);
    }

    private static String nombre(Object o) {
        return String.valueOf(o).toUpperCase(Locale.ROOT);
    }

    /** A column or OUT value read with getString / getInt. */
    private static Object valor(Map<String, Object> datos, Object nombre, boolean entero) throws SQLException {
        String n = nombre(nombre);
        if (!datos.containsKey(n)) {
            throw new SQLException("No existe la columna o el par\u00e1metro de salida " + n);
        }
        Object v = datos.get(n);
        if (!entero) {
            return v == null ? null : String.valueOf(v);
        }
        if (v == null) {
            return Integer.valueOf(0);
        }
        try {
            return Integer.valueOf(v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString().trim()));
        } catch (NumberFormatException e) {
            throw new SQLException("El valor de " + n + " no es un n\u00famero: " + v);
        }
    }

    private static class Conexion implements InvocationHandler {
        boolean cerrada;

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            if (es(m, args, "close", 0)) {
                cerrada = true;
                return null;
            }
            if (cerrada && m.getDeclaringClass() != Object.class) {
                throw new SQLException("La conexi\u00f3n est\u00e1 cerrada");
            }
            if (es(m, args, "getMetaData", 0)) {
                // This metadata answers only supportsNamedParameters; every other DatabaseMetaData
                // method throws SQLFeatureNotSupportedException, unlike a real connection's
                // metadata.
                return crear(DatabaseMetaData.class, new InvocationHandler() {
                    public Object invoke(Object p, Method mm, Object[] a) throws Throwable {
                        return es(mm, a, "supportsNamedParameters", 0) ? Boolean.TRUE : noSoportado(p, mm, a);
                    }
                });
            }
            // Only the procedures in PROCEDIMIENTOS, with one '?' per parameter, can be prepared.
            // Any other SQL throws SQLException, and the rest of Connection (prepareStatement,
            // commit, setAutoCommit) is not supported.
            if (es(m, args, "prepareCall", 1)) {
                Matcher llamada = LLAMADA.matcher(String.valueOf(args[0]));
                String[] proc = null;
                if (llamada.matches()) {
                    for (String[] p : PROCEDIMIENTOS) {
                        if (p[0].equalsIgnoreCase(llamada.group(1))) {
                            proc = p;
                        }
                    }
                }
                if (proc == null) {
                    throw new SQLException("Llamada a un procedimiento desconocido: " + args[0]);
                }
                Sentencia s = new Sentencia(this, proc);
                String[] marcas = llamada.group(2).split(",", -1);
                for (String marca : marcas) {
                    if (!marca.trim().equals("?")) {
                        throw new SQLException("Solo se admiten par\u00e1metros '?': " + args[0]);
                    }
                }
                if (marcas.length != s.entrada.size() + s.salida.size()) {
                    throw new SQLException(proc[0] + " tiene " + (s.entrada.size() + s.salida.size())
                            + " par\u00e1metros y la llamada da " + marcas.length);
                }
                return crear(CallableStatement.class, s);
            }
            return noSoportado(proxy, m, args);
        }
    }

    private static class Sentencia implements InvocationHandler {
        final Conexion conexion;
        final String procedimiento;
        final List<String> entrada;
        final List<String> salida;
        final Map<String, Object> valoresEntrada = new HashMap<String, Object>();
        final Map<String, Integer> tiposSalida = new HashMap<String, Integer>();
        Map<String, Object> resultado;

        Sentencia(Conexion conexion, String[] proc) {
            this.conexion = conexion;
            this.procedimiento = proc[0].substring(proc[0].lastIndexOf('.') + 1);
            this.entrada = Arrays.asList(proc[1].split(","));
            this.salida = Arrays.asList(proc[2].split(","));
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            if (m.getDeclaringClass() == Object.class) {
                return noSoportado(proxy, m, args);
            }
            if (conexion.cerrada) {
                throw new SQLException("La conexi\u00f3n est\u00e1 cerrada");
            }
            if (es(m, args, "setString", 2) || es(m, args, "setInt", 2)) {
                String n = nombre(args[0]);
                if (!entrada.contains(n)) {
                    throw new SQLException(procedimiento + " no tiene el par\u00e1metro de entrada " + n);
                }
                valoresEntrada.put(n, args[1]);
                return null;
            }
            if (es(m, args, "registerOutParameter", 2) && m.getParameterTypes()[1] == int.class) {
                String n = nombre(args[0]);
                if (!salida.contains(n)) {
                    throw new SQLException(procedimiento + " no tiene el par\u00e1metro de salida " + n);
                }
                if (n.equals("CSALIDA") != (((Integer) args[1]).intValue() == TIPO_CURSOR)) {
                    throw new SQLException("Tipo no v\u00e1lido para el par\u00e1metro " + n + ": " + args[1]);
                }
                tiposSalida.put(n, (Integer) args[1]);
                return null;
            }
            if (es(m, args, "execute", 0)) {
                for (String n : entrada) {
                    if (!valoresEntrada.containsKey(n)) {
                        throw new SQLException("Falta el par\u00e1metro de entrada " + n);
                    }
                }
                for (String n : salida) {
                    if (!tiposSalida.containsKey(n)) {
                        throw new SQLException("Falta registrar el par\u00e1metro de salida " + n);
                    }
                }
                resultado = ejecutar(conexion, procedimiento, valoresEntrada);
                return Boolean.FALSE;
            }
            if (es(m, args, "getString", 1) || es(m, args, "getInt", 1) || es(m, args, "getObject", 1)) {
                if (resultado == null) {
                    throw new SQLException("El procedimiento no se ha ejecutado");
                }
                if (m.getName().equals("getObject")) {
                    String n = nombre(args[0]);
                    if (!resultado.containsKey(n)) {
                        throw new SQLException("No existe el par\u00e1metro de salida " + n);
                    }
                    return resultado.get(n);
                }
                return valor(resultado, args[0], m.getName().equals("getInt"));
            }
            // close and every CallableStatement method not handled above throw
            // SQLFeatureNotSupportedException here, where a real statement supports them.
            return noSoportado(proxy, m, args);
        }
    }

    private static class Cursor implements InvocationHandler {
        final Conexion conexion;
        final List<Map<String, Object>> filas;
        int posicion = -1;

        Cursor(Conexion conexion, List<Map<String, Object>> filas) {
            this.conexion = conexion;
            this.filas = filas;
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            if (m.getDeclaringClass() == Object.class) {
                return noSoportado(proxy, m, args);
            }
            if (conexion.cerrada) {
                throw new SQLException("La conexi\u00f3n est\u00e1 cerrada");
            }
            if (es(m, args, "next", 0)) {
                if (posicion < filas.size()) {
                    posicion++;
                }
                return Boolean.valueOf(posicion < filas.size());
            }
            if (es(m, args, "getString", 1) || es(m, args, "getInt", 1)) {
                if (posicion < 0 || posicion >= filas.size()) {
                    throw new SQLException("El cursor no est\u00e1 en ninguna fila");
                }
                return valor(filas.get(posicion), args[0], m.getName().equals("getInt"));
            }
            // A real result set supports close and wasNull; here they and every other ResultSet
            // method not handled above throw.
            return noSoportado(proxy, m, args);
        }
    }

    // ---------------------------------------------------------------- procedures

    /** Runs the procedure on the rule table and gives back its OUT values by name. */
    private static Map<String, Object> ejecutar(Conexion conexion, String procedimiento, Map<String, Object> in) {
        Map<String, Object> out = new HashMap<String, Object>();
        out.put("NERROR", NERROR_OK);
        out.put("SERROR", "");
        synchronized (REGLAS) {
            Object cod = in.get("COD_SEQPERS");
            if (procedimiento.equals("CREAR_REGLA_PERSISTENCIA")) {
                Integer nuevo = Integer.valueOf(++secuencia);
                Map<String, Object> fila = new HashMap<String, Object>();
                fila.put("COD_SEQPERS", nuevo);
                REGLAS.put(nuevo, fila);
                cod = nuevo;
                out.put("COD_SEQPERS", nuevo);
            } else if (procedimiento.equals("RECUPERAR_REGLAS_PERSISTENCIA")) {
                List<Map<String, Object>> filas = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> fila : REGLAS.values()) {
                    if (igual(in.get("PLANTILLA_PROCESO"), fila.get("DES_NOMNEGPR"))
                            && igual(in.get("NOMBRE_CAMPO"), fila.get("DES_NOMAPLIC"))
                            && (in.get("VALOR_CAMPO") == null || (fila.get("DES_VCAMPO") != null
                                && fila.get("DES_VCAMPO").toString().contains(in.get("VALOR_CAMPO").toString())))) {
                        filas.add(new HashMap<String, Object>(fila));
                    }
                }
                out.put("CSALIDA", crear(ResultSet.class, new Cursor(conexion, filas)));
                return out;
            }
            Integer clave = cod instanceof Number ? Integer.valueOf(((Number) cod).intValue()) : null;
            if (clave == null || !REGLAS.containsKey(clave)) {
                out.put("NERROR", NERROR_REGLA_NO_EXISTE);
                out.put("SERROR", "No existe la regla de persistencia con COD_SEQPERS " + cod);
            } else if (procedimiento.equals("BORRAR_REGLA_PERSISTENCIA")) {
                REGLAS.remove(clave);
            } else {
                for (String columna : COLUMNAS) {
                    REGLAS.get(clave).put(columna, in.get(columna));
                }
            }
        }
        return out;
    }

    /** A null search value matches any row. */
    private static boolean igual(Object buscado, Object valor) {
        return buscado == null || buscado.equals(valor);
    }
}
