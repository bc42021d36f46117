/*
 * Stand-in for the process engine client API: a span of time (months, days, hours, minutes) by
 * which a process instance is postponed.
 */
package qowm.bpmapi.beans;

public class QOWMCxDeltaTime {

	private final int months;
	private final int days;
	private final int hours;
	private final int minutes;

	public QOWMCxDeltaTime(int months, int days, int hours, int minutes) {
		this.months = months;
		this.days = days;
		this.hours = hours;
		this.minutes = minutes;
	}

	/** Read by the engine. */
	public int getMonths() { return months; }

	/** Read by the engine. */
	public int getDays() { return days; }

	/** Read by the engine. */
	public int getHours() { return hours; }

	/** Read by the engine. */
	public int getMinutes() { return minutes; }
}
