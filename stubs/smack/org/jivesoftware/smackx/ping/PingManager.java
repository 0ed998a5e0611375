// Stand-in for org.jivesoftware.smackx.ping.PingManager (Smack XMPP client): one per connection, keeps the ping-failed listeners.
package org.jivesoftware.smackx.ping;

import org.jivesoftware.smack.XMPPConnection;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class PingManager {

    private static final Map<XMPPConnection, PingManager> INSTANCES = new WeakHashMap<>();

    private final XMPPConnection connection;
    private final Set<PingFailedListener> pingFailedListeners = new CopyOnWriteArraySet<>();

    private PingManager(XMPPConnection connection) {
        this.connection = connection;
    }

    public static synchronized PingManager getInstanceFor(XMPPConnection connection) {
        PingManager manager = INSTANCES.get(connection);
        if (manager == null) {
            manager = new PingManager(connection);
            INSTANCES.put(connection, manager);
        }
        return manager;
    }

    public void registerPingFailedListener(PingFailedListener listener) {
        pingFailedListeners.add(listener);
    }

    public void unregisterPingFailedListener(PingFailedListener listener) {
        pingFailedListeners.remove(listener);
    }
}
