package qowm.thin.webmethods.neutro.wrapper;

/**
 * <p>Title: QOWMCxWebMethodsNombresCriterios</p>
 * <p>Description: Define los tipos de criterio de ordenación de las consultas recuperacion de información de WebMethods</p>
 */
public interface QOWMCxWebMethodsNombresCriterios {
  /**
   * The direction of a sort order, given as uppercase words.
   */
  public static final String ASCENDENTE = "ASCENDENTE";

  public static final String DESCENDENTE = "DESCENDENTE";
}
