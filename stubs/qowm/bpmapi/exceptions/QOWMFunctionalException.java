/*
 * Stand-in for the process engine client API: the error the engine raises when a call cannot be
 * done on the data it holds (unknown task, instance, model or user, wrong state, bad argument).
 */
package qowm.bpmapi.exceptions;

public class QOWMFunctionalException extends Exception {

	private final String exceptionCode;
	private final String exceptionDescription;

	public QOWMFunctionalException(String exceptionCode, String exceptionDescription) {
		super(exceptionCode + ": " + exceptionDescription);
		this.exceptionCode = exceptionCode;
		this.exceptionDescription = exceptionDescription;
	}

	public String getExceptionCode() { return exceptionCode; }

	public String getExceptionDescription() { return exceptionDescription; }
}
