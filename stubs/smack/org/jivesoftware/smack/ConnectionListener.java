// Stand-in for org.jivesoftware.smack.ConnectionListener (Smack XMPP client): told when a connection closes or reconnects.
package org.jivesoftware.smack;

public interface ConnectionListener {

    void connectionClosed();

    void connectionClosedOnError(Exception e);

    void reconnectingIn(int seconds);

    void reconnectionSuccessful();

    void reconnectionFailed(Exception e);
}
