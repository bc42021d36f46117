/*
 * Stand-in for the process engine client API: the sort criteria of a search, applied in the order
 * they were added.
 */
package qowm.bpmapi.beans;

import java.util.ArrayList;
import java.util.List;

public class QOWMCxOrder {

	private final List<QOWMCxTuplaInt> sortCriteria;

	public QOWMCxOrder(int size) {
		sortCriteria = new ArrayList<QOWMCxTuplaInt>(Math.max(size, 0));
	}

	public void addSortCriteria(QOWMCxTuplaInt criterion) {
		sortCriteria.add(criterion);
	}

	/** Read by the engine. */
	public List<QOWMCxTuplaInt> getSortCriteria() { return sortCriteria; }
}
