/*
 * Stand-in for the process engine client API: one logged event of a process instance.
 */
package qowm.bpmapi.beans.processes;

public class QOWMCxActivityInfo {

	private final String eventCode;
	private final String dateTime;
	private final String taskName;
	private final String eventText;
	private final String user;

	public QOWMCxActivityInfo(String eventCode, String dateTime, String taskName, String eventText, String user) {
		this.eventCode = eventCode;
		this.dateTime = dateTime;
		this.taskName = taskName;
		this.eventText = eventText;
		this.user = user;
	}

	public String getEventCode() { return eventCode; }
	public String getDateTime() { return dateTime; }
	public String getTaskName() { return taskName; }
	public String getEventText() { return eventText; }
	public String getUser() { return user; }
}
