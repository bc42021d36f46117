/*
 * Stand-in for the user directory API: a technical error: missing or malformed configuration.
 * The codes are listed in DirectoryAPI.
 */
package qowm.dirapi;

public class DirectoryAPITechnicalException extends Exception {

    private final String exceptionCode;
    private final String exceptionDescription;

    public DirectoryAPITechnicalException(String exceptionCode, String exceptionDescription) {
        super(exceptionCode + ": " + exceptionDescription);
        this.exceptionCode = exceptionCode;
        this.exceptionDescription = exceptionDescription;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

    public String getExceptionDescription() {
        return exceptionDescription;
    }
}
