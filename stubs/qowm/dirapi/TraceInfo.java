/*
 * Stand-in for the user directory API: trace data (application and request id) given to the
 * factory. Kept only to build the directory; the stand-in writes no traces.
 */
package qowm.dirapi;

public class TraceInfo {

    private String application;
    private String requestId;

    public TraceInfo(String application, String requestId) {
        this.application = application;
        this.requestId = requestId;
    }
}
