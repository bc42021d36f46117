/*
 * Stand-in for the process engine client API: the filters of a search. Each filter is a field
 * name, a value, an operator and an optional connector ("and" / "or") that links it to the next
 * filter.
 */
package qowm.bpmapi.beans;

import java.util.ArrayList;
import java.util.List;

public class QOWMCxFilters {

	private final List<String[]> filters;

	public QOWMCxFilters(int size) {
		filters = new ArrayList<String[]>(Math.max(size, 0));
	}

	public void addFilter(String name, String value, String operator) {
		addFilter(name, value, operator, null);
	}

	public void addFilter(String name, String value, String operator, String connector) {
		filters.add(new String[] {name, value, operator, connector});
	}

	/** Read by the engine: the filters added, each {name, value, operator, connector}. */
	public List<String[]> getFilters() { return filters; }
}
