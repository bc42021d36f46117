/*
 * Stand-in for the process engine client API: the session token (application and request id)
 * that an engine client carries.
 */
package qowm.bpmapi.beans;

public class QOWMCxTraceInfo {

	private final String application;
	private final String requestID;

	public QOWMCxTraceInfo(String application, String requestID) {
		this.application = application;
		this.requestID = requestID;
	}

	public String getApplication() { return application; }

	public String getRequestID() { return requestID; }
}
