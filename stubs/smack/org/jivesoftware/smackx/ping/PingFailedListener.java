// Stand-in for org.jivesoftware.smackx.ping.PingFailedListener (Smack XMPP client): told when the server stops answering pings.
package org.jivesoftware.smackx.ping;

public interface PingFailedListener {

    void pingFailed();
}
