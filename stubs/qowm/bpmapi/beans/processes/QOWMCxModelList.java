/*
 * Stand-in for the process engine client API: the process models that a search found
 * (QOWMCxModelInfo items).
 */
package qowm.bpmapi.beans.processes;

import java.util.ArrayList;

public class QOWMCxModelList {

	private final ArrayList processModelList;

	public QOWMCxModelList(ArrayList processModelList) { this.processModelList = processModelList; }

	public ArrayList getProcessModelList() { return processModelList; }

	public int getProcessModelCounter() { return processModelList.size(); }
}
