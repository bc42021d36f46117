/*
 * Holds a relative period as four boxed counts (months, days, hours, minutes), set once through
 * the constructor and only read afterwards. Any of them may be null, since nothing is checked or
 * defaulted.
 */
package qowm.thin.webmethods.neutro.beans;

/**
 * Periodo de tiempo relativo: meses, días, horas y minutos.
 */
public class QOWMCxDeltaTime {

  private Integer months;
  private Integer days;
  private Integer hours;
  private Integer minutes;

  public QOWMCxDeltaTime(Integer months, Integer days, Integer hours, Integer minutes) {
    this.months = months;
    this.days = days;
    this.hours = hours;
    this.minutes = minutes;
  }

  public Integer getMonths() {
    return months;
  }

  public Integer getDays() {
    return days;
  }

  public Integer getHours() {
    return hours;
  }

  public Integer getMinutes() {
    return minutes;
  }
}
