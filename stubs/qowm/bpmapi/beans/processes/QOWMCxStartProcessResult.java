/*
 * Stand-in for the process engine client API: a started process instance (its id, when asked
 * for) and its first task, already accepted.
 */
package qowm.bpmapi.beans.processes;

import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;

public class QOWMCxStartProcessResult {

	private final String instanceID;
	private final QOWMCxTaskInfo taskInfo;

	public QOWMCxStartProcessResult(String instanceID, QOWMCxTaskInfo taskInfo) {
		this.instanceID = instanceID;
		this.taskInfo = taskInfo;
	}

	public String getInstanceID() { return instanceID; }
	public QOWMCxTaskInfo getTaskInfo() { return taskInfo; }
}
