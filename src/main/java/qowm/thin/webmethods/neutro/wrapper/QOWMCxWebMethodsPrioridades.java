package qowm.thin.webmethods.neutro.wrapper;

/**
 * <p>
 * Description: constantes que definen los niveles de prioridad de las tareas
 * </p>
 */
public interface QOWMCxWebMethodsPrioridades {
  /**
   * Declared from lowest to highest. The strings do not sort that way alphabetically (ALTA comes
   * before BAJA), so order by rank, not by text.
   */
  public static final String NINGUNA = "NINGUNA";

  public static final String BAJA = "BAJA";

  public static final String MEDIA = "MEDIA";

  public static final String ALTA = "ALTA";

  public static final String CRITICA = "CRITICA";
}
