package qowm.thin.webmethods.neutro.beans;

/**
 * <p>
 * Description: Alberga la información de reintentos (número de reintentos e
 * intervalo de tiempo) a usar para volver a intentar una llamada que ha fallado.
 * </p>
 */
public class QOWMWebMethodsBeanReintentos {
  /**
   * Zero until set. Neither value is range-checked, so negatives are accepted.
   */
  private int númeroReintentos;

  /**
   * The unit is not fixed by this class.
   */
  private long intervaloDeTiempo;

  public long getIntervaloDeTiempo() {
    return intervaloDeTiempo;
  }

  public void setIntervaloDeTiempo(long intervaloDeTiempo) {
    this.intervaloDeTiempo = intervaloDeTiempo;
  }

  public int getNúmeroReintentos() {
    return númeroReintentos;
  }

  public void setNúmeroReintentos(int númeroReintentos) {
    this.númeroReintentos = númeroReintentos;
  }
}
