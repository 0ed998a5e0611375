// Stand-in for org.jivesoftware.smack.XMPPConnection (Smack XMPP client): no XMPP server is reachable here, so connect fails as it does with no network; listeners and settings are kept.
package org.jivesoftware.smack;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class XMPPConnection {

    private final ConnectionConfiguration config;
    private final CopyOnWriteArrayList<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<PacketListener, PacketFilter> packetListeners = new ConcurrentHashMap<>();
    private volatile boolean connected;

    public XMPPConnection(ConnectionConfiguration config) {
        this.config = config;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** A null filter lets every packet through, as in the client this stands in for. */
    public void addPacketListener(PacketListener listener, PacketFilter filter) {
        if (listener == null) {
            throw new NullPointerException("Packet listener is null.");
        }
        packetListeners.put(listener, filter != null ? filter : packet -> true);
    }

    public void removePacketListener(PacketListener listener) {
        packetListeners.remove(listener);
    }

    public void connect() throws XMPPException {
        throw new XMPPException("XMPPError connecting to " + config.getHost() + ":" + config.getPort() + ".");
    }

    public void login(String username, String password) throws XMPPException {
        if (!connected) {
            throw new IllegalStateException("Not connected to server.");
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void sendPacket(Packet packet) {
        if (!connected) {
            throw new IllegalStateException("Not connected to server.");
        }
        if (packet == null) {
            throw new NullPointerException("Packet is null.");
        }
    }

    public void disconnect() {
        connected = false;
    }
}
