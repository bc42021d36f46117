package qowm.thin.webmethods.neutro.wrapper;

/**
 * <p>
 * Description: Comprende a todos los operadores que comparan dos valores para
 * decidir si estos se recuperan o no.
 * </p>
 */
public interface QOWMCxWebMethodsOperadores {
  /**
   * String comparison is case-sensitive. IN is lowercase while LIKE and CONTAINS are uppercase.
   */
  public static final String EQUALS = "=";
  public static final String NOT_EQUALS = "<>";
  public static final String LESS_THAN = "<";
  public static final String GREAT_THAN = ">";
  public static final String LEQ_THAN = "<=";
  public static final String GEQ_THAN = ">=";
  public static final String LIKE = "LIKE";
  public static final String CONTAINS = "CONTAINS";
  public static final String IN = "in";
  /**
   * The participation operators take a user context rather than comparing two values.
   */
  public static final String HAS_PARTICIPATED = "HAS_PARTICIPATED";
  public static final String MY_COLLEAGUES_HAVE_PARTICIPATED =
      "MY_COLLEAGUES_HAVE_PARTICIPATED";
}
