/*
 * Carries two server-kind flags that are set once at construction. They are independent, so both
 * may be true or both false.
 */
package config;

/** The kind of server the client talks to. */
public class Environment {
    private final boolean testServer;
    private final boolean devServer;

    public Environment(boolean testServer, boolean devServer) {
        this.testServer = testServer;
        this.devServer = devServer;
    }

    public boolean isTestServer() {
        return testServer;
    }

    public boolean isDevServer() {
        return devServer;
    }
}
