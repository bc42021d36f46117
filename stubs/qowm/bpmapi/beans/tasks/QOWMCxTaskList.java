/*
 * Stand-in for the process engine client API: one page of a task search (QOWMCxTaskInfo items)
 * and the number of tasks that matched the search.
 */
package qowm.bpmapi.beans.tasks;

import java.util.ArrayList;

public class QOWMCxTaskList {

	private final ArrayList taskList;
	private final int taskListCounter;

	public QOWMCxTaskList(ArrayList taskList, int taskListCounter) {
		this.taskList = taskList;
		this.taskListCounter = taskListCounter;
	}

	public ArrayList getTaskList() { return taskList; }

	/** Every task that matched, not only the ones on this page. */
	public int getTaskListCounter() { return taskListCounter; }
}
