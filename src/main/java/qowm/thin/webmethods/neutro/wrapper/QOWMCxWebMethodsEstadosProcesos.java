package qowm.thin.webmethods.neutro.wrapper;

/**
 * <p>
 * Description: Contiene los posibles estados de una instancia de proceso
 * </p>
 */
public interface QOWMCxWebMethodsEstadosProcesos {
  /**
   * Several states share one text: COMENZADO, REANUDADO and REENTREGADO are "En curso", and
   * COMPLETADO and DETENIDO are "Finalizado".
   */
  public static final String COMENZADO = "En curso";

  public static final String COMPLETADO = "Finalizado";

  public static final String FALLIDO = "Abortado";

  public static final String SUSPENDIDO = "Suspendido";

  public static final String DETENIDO = "Finalizado";

  public static final String REANUDADO = "En curso";

  public static final String REENTREGADO = "En curso";
}
