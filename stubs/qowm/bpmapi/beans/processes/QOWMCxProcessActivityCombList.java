/*
 * Stand-in for the process engine client API: the logged events of a process instance
 * (QOWMCxActivityCombInfo items, oldest first).
 */
package qowm.bpmapi.beans.processes;

import java.util.List;

public class QOWMCxProcessActivityCombList {

	private final List processActivitiesCombList;

	public QOWMCxProcessActivityCombList(List processActivitiesCombList) { this.processActivitiesCombList = processActivitiesCombList; }

	public List getProcessActivitiesCombList() { return processActivitiesCombList; }

	public int getProcessActivitiesCombNumber() { return processActivitiesCombList.size(); }
}
