/*
 * Stand-in for the user directory API: raised when a directory instance cannot be created.
 */
package qowm.dirapi;

public class InitializationException extends Exception {

    public InitializationException(String message) {
        super(message);
    }
}
