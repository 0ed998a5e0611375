// Stand-in for org.jivesoftware.smack.XMPPConnection (Smack XMPP client): a connection to the chat server. The code's
// fixed own host (xmpp.example) goes, as its HTTP clients' do, to the one host setting's host (evrirex.host), on the
// port of the system property evrirex.xmpp.port (the stand-in chat server's, set by whoever starts it), else the
// configured one; another host is connected as given. Both ends are stand-ins, so the wire is plain frames (a count,
// then that many strings, DataOutputStream.writeUTF), not XML: the client sends "login user password",
// "join room nickname maxStanzas", "leave room" (each answered "ok" or "error code text") and "message to type body";
// the server sends the room's messages as "message from type body", handed to the packet listeners whose filter
// takes them. A connection the server closes tells the connection listeners (connectionClosedOnError).
package org.jivesoftware.smack;

import com.evrirex.lib.framework.config.host.XesHostInterceptor;
import com.evrirex.lib.framework.config.host.XesHostRule;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.XMPPError;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class XMPPConnection {

    /** How long login waits for the server's answer (Smack's default packet reply timeout). */
    private static final long REPLY_TIMEOUT = 5000;

    private final ConnectionConfiguration config;
    private final CopyOnWriteArrayList<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<PacketListener, PacketFilter> packetListeners = new ConcurrentHashMap<>();
    private final BlockingQueue<String[]> answers = new LinkedBlockingQueue<>();
    private final Object request = new Object();
    private volatile boolean connected;
    private Socket socket;
    private DataOutputStream out;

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
        String host = config.getHost();
        int port = config.getPort();
        if (XesHostInterceptor.isOwnHost(host)) { // as the app's OkHttp clients: to the one host setting
            host = URI.create(XesHostRule.BASE_HOST).getHost();
            port = Integer.getInteger("evrirex.xmpp.port", port);
        }
        disconnect(); // a socket open already is closed first
        Socket s;
        DataInputStream in;
        try {
            s = new Socket(host, port);
            in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            synchronized (this) {
                socket = s;
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            }
        } catch (IOException e) {
            throw new XMPPException("XMPPError connecting to " + host + ":" + port + ".");
        }
        connected = true;
        Thread reader = new Thread(() -> read(s, in), "Smack Packet Reader");
        reader.setDaemon(true);
        reader.start();
    }

    public void login(String username, String password) throws XMPPException {
        if (!connected) {
            throw new IllegalStateException("Not connected to server.");
        }
        ask(REPLY_TIMEOUT, "login", username, password);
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
        Message message = (Message) packet;
        try {
            write("message", message.getTo(), message.getType().name(), message.getBody());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void disconnect() {
        connected = false;
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
            out = null;
        }
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException ignored) {
            // closed already
        }
    }

    /** Sends a request frame and waits for the server's answer; an "error" answer is thrown with its code. */
    public String[] ask(long timeout, String... frame) throws XMPPException {
        String[] answer;
        synchronized (request) {
            answers.clear();
            try {
                write(frame);
                answer = answers.poll(timeout, TimeUnit.MILLISECONDS);
            } catch (IOException | InterruptedException e) {
                throw new XMPPException(e.toString());
            }
        }
        if (answer == null) {
            throw new XMPPException("No response from server.");
        }
        if ("error".equals(answer[0])) {
            throw new XMPPException(new XMPPError(Integer.parseInt(answer[1]), answer[2]));
        }
        return answer;
    }

    private void write(String... frame) throws IOException {
        synchronized (this) {
            if (out == null) {
                throw new IOException("Not connected to server.");
            }
            out.writeInt(frame.length);
            for (String part : frame) {
                out.writeUTF(part == null ? "" : part);
            }
            out.flush();
        }
    }

    /** Reads the server's frames: messages go to the packet listeners, anything else answers a request. */
    private void read(Socket s, DataInputStream in) {
        try {
            while (true) {
                String[] frame = new String[in.readInt()];
                for (int i = 0; i < frame.length; i++) {
                    frame[i] = in.readUTF();
                }
                if (!"message".equals(frame[0])) {
                    answers.add(frame);
                    continue;
                }
                Message message = new Message(null, Message.Type.valueOf(frame[2]));
                message.setFrom(frame[1]);
                message.setBody(frame[3]);
                for (Map.Entry<PacketListener, PacketFilter> listener : packetListeners.entrySet()) {
                    try {
                        if (listener.getValue().accept(message)) {
                            listener.getKey().processPacket(message);
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            synchronized (this) {
                if (socket != s) {
                    return; // disconnected, or connected again on a new socket
                }
            }
            connected = false;
            for (ConnectionListener listener : connectionListeners) {
                listener.connectionClosedOnError(e);
            }
        }
    }
}
