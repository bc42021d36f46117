/*
 * Stand-in for the user directory API: the factory. It keeps the configuration and hands it to
 * every directory instance it creates; the directory reads its users from it.
 */
package qowm.dirapi;

import java.util.Properties;

public class DirectoryAPIFactory {

    private final Properties configuration;

    private DirectoryAPIFactory(Properties configuration) {
        this.configuration = configuration;
    }

    /**
     * The trace data and the timeout are accepted and not used: there is no remote directory to
     * wait for. A null configuration is reported by the first directory call, as a technical
     * error.
     */
    public static DirectoryAPIFactory newInstance(TraceInfo traceInfo, Properties configuration, long timeout) {
        return new DirectoryAPIFactory(configuration);
    }

    public DirectoryAPI newDirectoryAPI(String user) throws InitializationException {
        if (user == null || user.trim().length() == 0) {
            throw new InitializationException("Es obligatorio indicar el usuario del directorio");
        }
        return new DirectoryAPI(configuration);
    }
}
