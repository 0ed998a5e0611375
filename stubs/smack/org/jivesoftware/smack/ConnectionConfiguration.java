// Stand-in for org.jivesoftware.smack.ConnectionConfiguration (Smack XMPP client): keeps the server address and connection settings.
package org.jivesoftware.smack;

public class ConnectionConfiguration {

    private final String host;
    private final int port;
    private boolean compressionEnabled;
    private boolean selfSignedCertificateEnabled;
    private boolean saslAuthenticationEnabled = true;
    private boolean verifyChainEnabled = true;
    private boolean reconnectionAllowed = true;
    private boolean debuggerEnabled;
    private boolean rosterLoadedAtLogin = true;

    public ConnectionConfiguration(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public void setCompressionEnabled(boolean compressionEnabled) {
        this.compressionEnabled = compressionEnabled;
    }

    public void setSelfSignedCertificateEnabled(boolean selfSignedCertificateEnabled) {
        this.selfSignedCertificateEnabled = selfSignedCertificateEnabled;
    }

    public void setSASLAuthenticationEnabled(boolean saslAuthenticationEnabled) {
        this.saslAuthenticationEnabled = saslAuthenticationEnabled;
    }

    public void setVerifyChainEnabled(boolean verifyChainEnabled) {
        this.verifyChainEnabled = verifyChainEnabled;
    }

    public void setReconnectionAllowed(boolean reconnectionAllowed) {
        this.reconnectionAllowed = reconnectionAllowed;
    }

    public void setDebuggerEnabled(boolean debuggerEnabled) {
        this.debuggerEnabled = debuggerEnabled;
    }

    public void setRosterLoadedAtLogin(boolean rosterLoadedAtLogin) {
        this.rosterLoadedAtLogin = rosterLoadedAtLogin;
    }
}
