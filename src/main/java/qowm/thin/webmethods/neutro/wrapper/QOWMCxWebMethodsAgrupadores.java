package qowm.thin.webmethods.neutro.wrapper;

/**
 * <p>
 * Description: Define interface para agrupar el valor de constantes
 * que indican como se relacionan diferentes expresiones de filtrado de informacion
 * </p>
 */
public interface QOWMCxWebMethodsAgrupadores {
  /**
   * Connectors are lowercase text. The parentheses wrap expressions joined by AND or OR.
   */
  public static final java.lang.String AND = "and";
  public static final java.lang.String OR = "or";
  public static final java.lang.String PAR_A = "(";
  public static final java.lang.String PAR_C = ")";
}
