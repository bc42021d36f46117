/*
 * Stand-in for the process engine client API: the category of a task (that of its process model).
 */
package qowm.bpmapi.beans.tasks;

public class QOWMCxCategory {

	private final String category;

	public QOWMCxCategory(String category) { this.category = category; }

	public String getCategory() { return category; }
}
