/*
 * Stand-in for the process engine client API: the error the engine raises on a technical fault,
 * such as a configuration it cannot use.
 */
package qowm.bpmapi.exceptions;

public class QOWMTechnicalException extends Exception {

	private final String exceptionCode;
	private final String exceptionDescription;

	public QOWMTechnicalException(String exceptionCode, String exceptionDescription) {
		super(exceptionCode + ": " + exceptionDescription);
		this.exceptionCode = exceptionCode;
		this.exceptionDescription = exceptionDescription;
	}

	public String getExceptionCode() { return exceptionCode; }

	public String getExceptionDescription() { return exceptionDescription; }
}
