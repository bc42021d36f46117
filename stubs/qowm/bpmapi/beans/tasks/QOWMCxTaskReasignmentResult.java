/*
 * Stand-in for the process engine client API: the outcome of moving all of one identity's tasks
 * to another (tasks moved, tasks that failed, and task id -> QOWMCxTuplaString for each failure).
 */
package qowm.bpmapi.beans.tasks;

import java.util.HashMap;

public class QOWMCxTaskReasignmentResult {

	private final int numReassignedTasks;
	private final int numErrorTasks;
	private final HashMap taskResults;

	public QOWMCxTaskReasignmentResult(int numReassignedTasks, int numErrorTasks, HashMap taskResults) {
		this.numReassignedTasks = numReassignedTasks;
		this.numErrorTasks = numErrorTasks;
		this.taskResults = taskResults;
	}

	public int getNumReassignedTasks() { return numReassignedTasks; }

	public int getNumErrorTasks() { return numErrorTasks; }

	public HashMap getTaskResults() { return taskResults; }
}
