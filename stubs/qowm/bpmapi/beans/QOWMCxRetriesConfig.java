/*
 * Stand-in for the process engine client API: how often a search may be retried. The in-memory
 * engine answers at once, so it never retries.
 */
package qowm.bpmapi.beans;

public class QOWMCxRetriesConfig {

	private long retriesInterval;
	private int retriesNumber;

	public void setRetriesInterval(long retriesInterval) { this.retriesInterval = retriesInterval; }

	public void setRetriesNumber(int retriesNumber) { this.retriesNumber = retriesNumber; }
}
