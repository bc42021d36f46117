/*
 * Stand-in for the process engine client API: a piece of task data (path and task type) that a
 * task search is asked to bring back. The in-memory engine returns the whole task data instead.
 */
package qowm.bpmapi.beans;

public class QOWMCxNonIndexedTaskData {

	private String dataPath;
	private String taskTypeID;

	public void setDataPath(String dataPath) { this.dataPath = dataPath; }

	public void setTaskTypeID(String taskTypeID) { this.taskTypeID = taskTypeID; }
}
