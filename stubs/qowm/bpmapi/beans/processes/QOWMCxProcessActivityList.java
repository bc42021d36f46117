/*
 * Stand-in for the process engine client API: the logged events of a process instance
 * (QOWMCxActivityInfo items, oldest first).
 */
package qowm.bpmapi.beans.processes;

import java.util.List;

public class QOWMCxProcessActivityList {

	private final List processActivitiesList;

	public QOWMCxProcessActivityList(List processActivitiesList) { this.processActivitiesList = processActivitiesList; }

	public List getProcessActivitiesList() { return processActivitiesList; }

	public int getProcessActivitiesNumber() { return processActivitiesList.size(); }
}
