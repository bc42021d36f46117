/*
 * Stand-in for the process engine client API: what the engine tells about one process instance.
 */
package qowm.bpmapi.beans.processes;

import org.w3c.dom.Element;

public class QOWMCxProcessInfoShort {

	private final String instanceID;
	private final int processStatus;
	private final Element customFields;
	private final String lastModificationDate;
	private final String implementacion;

	public QOWMCxProcessInfoShort(String instanceID, int processStatus, Element customFields,
			String lastModificationDate, String implementacion) {
		this.instanceID = instanceID;
		this.processStatus = processStatus;
		this.customFields = customFields;
		this.lastModificationDate = lastModificationDate;
		this.implementacion = implementacion;
	}

	public String getInstanceID() { return instanceID; }
	public int getProcessStatus() { return processStatus; }
	public Element getCustomFields() { return customFields; }
	public String getLastModificationDate() { return lastModificationDate; }
	public String getImplementacion() { return implementacion; }
}
