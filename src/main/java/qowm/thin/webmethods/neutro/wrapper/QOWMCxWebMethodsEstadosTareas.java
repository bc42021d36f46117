package qowm.thin.webmethods.neutro.wrapper;

/**
 * <p>
 * Description: contiene los distintos estados posibles de una tarea que el
 * motor BPM de WebMethods gestiona
 * </p>
 */
public interface QOWMCxWebMethodsEstadosTareas {
  /**
   * Each value equals its constant name in uppercase. This differs from the process states, which
   * hold display text.
   */
  public static final String ACTIVA = "ACTIVA";

  public static final String SUSPENDIDA = "SUSPENDIDA";

  public static final String COMPLETADA = "COMPLETADA";

  public static final String CANCELADA = "CANCELADA";

  public static final String EXPIRADA = "EXPIRADA";

  public static final String ERROR = "ERROR";
}
