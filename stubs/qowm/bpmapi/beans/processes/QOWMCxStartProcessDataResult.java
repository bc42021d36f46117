/*
 * Stand-in for the process engine client API: a started process instance's id and the data it
 * was started with.
 */
package qowm.bpmapi.beans.processes;

import org.w3c.dom.Element;

public class QOWMCxStartProcessDataResult {

	private final String instanceID;
	private final Element startData;

	public QOWMCxStartProcessDataResult(String instanceID, Element startData) {
		this.instanceID = instanceID;
		this.startData = startData;
	}

	public String getInstanceID() { return instanceID; }
	public Element getStartData() { return startData; }
}
