/*
 * Stand-in for the process engine client API: one sort criterion, a field name and a direction
 * (0 ascending, 1 descending).
 */
package qowm.bpmapi.beans;

public class QOWMCxTuplaInt {

	private final String objectName;
	private final int objectValue;

	public QOWMCxTuplaInt(String objectName, int objectValue) {
		this.objectName = objectName;
		this.objectValue = objectValue;
	}

	/** Read by the engine. */
	public String getObjectName() { return objectName; }

	/** Read by the engine. */
	public int getObjectValue() { return objectValue; }
}
