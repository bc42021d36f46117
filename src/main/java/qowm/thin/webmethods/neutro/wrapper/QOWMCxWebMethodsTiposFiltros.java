package qowm.thin.webmethods.neutro.wrapper;

/**
 * <p>
 * Description: Define los tipos de filtros que se usan para segmentar la
 * recuperación de las instancias de las tareas en segmentos: usuario actual,
 * usuarios supervisados por el usuario y todos los usuarios del motor BPM.
 * </p>
 */
public interface QOWMCxWebMethodsTiposFiltros {
  /**
   * Each scope is wider than the one before: the current user, then the users they supervise, then
   * all users.
   */
  public static final String USUARIO = "USUARIO";

  public static final String SUPERVISADOS = "SUPERVISADOS";

  public static final String TODOS = "TODOS";
}
