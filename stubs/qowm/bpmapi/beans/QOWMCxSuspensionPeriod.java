/*
 * Stand-in for the process engine client API: how long a process instance is postponed, either
 * until an absolute time or for a span of time from now.
 */
package qowm.bpmapi.beans;

import java.util.Date;

public class QOWMCxSuspensionPeriod {

	private final Date absoluteTime;
	private final QOWMCxDeltaTime deltaTime;

	public QOWMCxSuspensionPeriod(Date absoluteTime) {
		this.absoluteTime = absoluteTime;
		this.deltaTime = null;
	}

	public QOWMCxSuspensionPeriod(QOWMCxDeltaTime deltaTime) {
		this.absoluteTime = null;
		this.deltaTime = deltaTime;
	}

	/** Read by the engine. */
	public Date getAbsoluteTime() { return absoluteTime; }

	/** Read by the engine. */
	public QOWMCxDeltaTime getDeltaTime() { return deltaTime; }
}
