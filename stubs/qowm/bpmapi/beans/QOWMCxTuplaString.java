/*
 * Stand-in for the process engine client API: a name and a text value; the engine uses it for the
 * per-task result of a bulk call (name = result code, value = description).
 */
package qowm.bpmapi.beans;

public class QOWMCxTuplaString {

	private final String objectName;
	private final String objectValue;

	public QOWMCxTuplaString(String objectName, String objectValue) {
		this.objectName = objectName;
		this.objectValue = objectValue;
	}

	public String getObjectName() { return objectName; }

	public String getObjectValue() { return objectValue; }
}
