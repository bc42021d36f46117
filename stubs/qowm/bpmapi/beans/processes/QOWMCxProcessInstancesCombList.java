/*
 * Stand-in for the process engine client API: the result of a bounded process instance search
 * (combined status codes) and whether more instances matched than were returned.
 */
package qowm.bpmapi.beans.processes;

import java.util.Iterator;
import java.util.List;

public class QOWMCxProcessInstancesCombList {

	private final List processInstances;
	private final boolean moreInstances;

	public QOWMCxProcessInstancesCombList(List processInstances, boolean moreInstances) {
		this.processInstances = processInstances;
		this.moreInstances = moreInstances;
	}

	public Iterator getProcessInstancesInfo() { return processInstances.iterator(); }

	public boolean areThereMoreInstances() { return moreInstances; }
}
