/*
 * Stand-in for the process engine client API: one process model known to the engine.
 */
package qowm.bpmapi.beans.processes;

public class QOWMCxModelInfo {

	private final String modelID;
	private final String modelName;
	private final String modelDescription;
	private final String category;
	private final String createdDate;

	public QOWMCxModelInfo(String modelID, String modelName, String modelDescription, String category,
			String createdDate) {
		this.modelID = modelID;
		this.modelName = modelName;
		this.modelDescription = modelDescription;
		this.category = category;
		this.createdDate = createdDate;
	}

	public String getModelID() { return modelID; }
	public String getModelName() { return modelName; }
	public String getModelDescription() { return modelDescription; }
	public String getCategory() { return category; }
	public String getCreatedDate() { return createdDate; }
}
