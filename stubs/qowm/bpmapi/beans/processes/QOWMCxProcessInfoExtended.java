/*
 * Stand-in for the process engine client API: a process instance together with its current
 * active task.
 */
package qowm.bpmapi.beans.processes;

import org.w3c.dom.Element;
import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;

public class QOWMCxProcessInfoExtended extends QOWMCxProcessInfoShort {

	private final QOWMCxTaskInfo currentTaskInfo;

	public QOWMCxProcessInfoExtended(String instanceID, int processStatus, Element customFields,
			String lastModificationDate, String implementacion, QOWMCxTaskInfo currentTaskInfo) {
		super(instanceID, processStatus, customFields, lastModificationDate, implementacion);
		this.currentTaskInfo = currentTaskInfo;
	}

	public QOWMCxTaskInfo getCurrentTaskInfo() { return currentTaskInfo; }
}
