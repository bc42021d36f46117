/*
 * Stand-in for the process engine client API: what the engine tells about one task. Dates are
 * text "yyyy-MM-dd HH:mm:ss".
 */
package qowm.bpmapi.beans.tasks;

import org.w3c.dom.Element;

public class QOWMCxTaskInfo {

	private String taskID;
	private String taskType;
	private String taskState;
	private String taskPriority;
	private QOWMCxCategory taskCategory;
	private Element taskData;
	private String taskCreationDate;
	private String taskLastModificationDate;
	private String taskLastModificationUser;
	private String taskExpirationDate;
	private String taskImplementation;
	private String taskAcceptedUser;
	private String[] taskAssignedUserList;
	private String processModelName;
	private String processInstanceName;

	public String getTaskID() { return taskID; }
	public void setTaskID(String taskID) { this.taskID = taskID; }

	public String getTaskType() { return taskType; }
	public void setTaskType(String taskType) { this.taskType = taskType; }

	public String getTaskState() { return taskState; }
	public void setTaskState(String taskState) { this.taskState = taskState; }

	public String getTaskPriority() { return taskPriority; }
	public void setTaskPriority(String taskPriority) { this.taskPriority = taskPriority; }

	public QOWMCxCategory getTaskCategory() { return taskCategory; }
	public void setTaskCategory(QOWMCxCategory taskCategory) { this.taskCategory = taskCategory; }

	public Element getTaskData() { return taskData; }
	public void setTaskData(Element taskData) { this.taskData = taskData; }

	public String getTaskCreationDate() { return taskCreationDate; }
	public void setTaskCreationDate(String date) { this.taskCreationDate = date; }

	public String getTaskLastModificationDate() { return taskLastModificationDate; }
	public void setTaskLastModificationDate(String date) { this.taskLastModificationDate = date; }

	public String getTaskLastModificationUser() { return taskLastModificationUser; }
	public void setTaskLastModificationUser(String user) { this.taskLastModificationUser = user; }

	public String getTaskExpirationDate() { return taskExpirationDate; }
	public void setTaskExpirationDate(String date) { this.taskExpirationDate = date; }

	public String getTaskImplementation() { return taskImplementation; }
	public void setTaskImplementation(String implementation) { this.taskImplementation = implementation; }

	public String getTaskAcceptedUser() { return taskAcceptedUser; }
	public void setTaskAcceptedUser(String user) { this.taskAcceptedUser = user; }

	public String[] getTaskAssignedUserList() { return taskAssignedUserList; }
	public void setTaskAssignedUserList(String[] users) { this.taskAssignedUserList = users; }

	public String getProcessModelName() { return processModelName; }
	public void setProcessModelName(String name) { this.processModelName = name; }

	public String getProcessInstanceName() { return processInstanceName; }
	public void setProcessInstanceName(String name) { this.processInstanceName = name; }
}
