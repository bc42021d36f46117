/*
 * Stand-in for the process engine client API: one page of a process instance search
 * (QOWMCxProcessInfoShort or QOWMCxProcessInfoExtended items) and the number of instances that
 * matched the search.
 */
package qowm.bpmapi.beans.processes;

import java.util.List;

public class QOWMCxProcessInstancesList {

	private final List processInstanceList;
	private final int totalNumberOfInstances;

	public QOWMCxProcessInstancesList(List processInstanceList, int totalNumberOfInstances) {
		this.processInstanceList = processInstanceList;
		this.totalNumberOfInstances = totalNumberOfInstances;
	}

	public List getProcessInstanceList() { return processInstanceList; }

	/** Every instance that matched, not only the ones on this page. */
	public int getTotalNumberOfInstances() { return totalNumberOfInstances; }
}
