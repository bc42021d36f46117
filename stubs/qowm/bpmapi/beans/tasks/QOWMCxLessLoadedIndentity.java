/*
 * Stand-in for the process engine client API: the identity with the fewest active tasks among
 * those asked about, and how many it holds.
 */
package qowm.bpmapi.beans.tasks;

public class QOWMCxLessLoadedIndentity {

	private final String id;
	private final int loadCount;

	public QOWMCxLessLoadedIndentity(String id, int loadCount) {
		this.id = id;
		this.loadCount = loadCount;
	}

	public String getId() { return id; }

	public int getLoadCount() { return loadCount; }
}
