/*
 * Stand-in for the user directory API: a functional error: bad argument or an unknown or duplicate user, unit or relation.
 * The codes are listed in DirectoryAPI.
 */
package qowm.dirapi;

public class DirectoryAPIFunctionalException extends Exception {

    private final String exceptionCode;
    private final String exceptionDescription;

    public DirectoryAPIFunctionalException(String exceptionCode, String exceptionDescription) {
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
