// Stand-in for the older shell's chat server (the XMPP server at xmpp.example:5222 that
// com.evrirex.parentsmeeting.xmppmanager.ChatServerProcess connects to), which can't be had: a plain local socket
// server that the Smack stand-in (stubs/smack, XMPPConnection) reaches through evrirex.host's host and the port in the
// system property evrirex.xmpp.port. It speaks that stand-in's frames (a count, then that many
// DataOutputStream.writeUTF strings): "login user password" signs the connection in as the user; "join room nickname
// maxStanzas" makes it a member of the room and sends it the room's last maxStanzas messages (all for -1); "leave room"
// ends that; each is answered "ok", or "error code text". A "message room groupchat body" of a member is kept in the
// room's messages and relayed to every member, the sender too, as "message room/nickname groupchat body"; a message
// to a room the connection is not in comes back to it with the type error. Rooms, members and messages are kept in
// memory; a closed connection leaves its rooms.
package localserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatServer {

    private final ServerSocket server;
    /** Each room's members (a connection's output, with its nickname), by room address. */
    private final Map<String, Map<DataOutputStream, String>> members = new HashMap<>();
    /** Each room's messages (sender address, body), oldest first. */
    private final Map<String, List<String[]>> messages = new HashMap<>();

    private ChatServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "chat-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts a chat server on the port (0: a free one) of this machine's loopback address. */
    public static ChatServer start(int port) throws IOException {
        return new ChatServer(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = server.accept();
                Thread connection = new Thread(() -> serve(socket), "chat-server-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        DataOutputStream out = null;
        String user = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            while (true) {
                String[] frame = new String[in.readInt()];
                for (int i = 0; i < frame.length; i++) {
                    frame[i] = in.readUTF();
                }
                System.out.println("chat server: " + frame[0] + " " + (frame.length > 1 ? frame[1] : ""));
                if (frame[0].equals("login")) {
                    user = frame[1];
                    send(out, "ok");
                } else if (user == null) {
                    send(out, "error", "401", "not-authorized");
                } else if (frame[0].equals("join")) {
                    join(out, frame[1], frame[2], Integer.parseInt(frame[3]));
                    send(out, "ok");
                } else if (frame[0].equals("leave")) {
                    synchronized (this) {
                        members.getOrDefault(frame[1], new HashMap<>()).remove(out);
                    }
                    send(out, "ok");
                } else if (frame[0].equals("message")) {
                    relay(out, frame[1], frame[2], frame[3]);
                }
            }
        } catch (IOException e) {
            // the connection closed
        } finally {
            synchronized (this) {
                for (Map<DataOutputStream, String> room : members.values()) {
                    room.remove(out);
                }
            }
        }
    }

    private synchronized void join(DataOutputStream out, String room, String nickname, int maxStanzas) throws IOException {
        members.computeIfAbsent(room, r -> new LinkedHashMap<>()).put(out, nickname);
        List<String[]> kept = messages.getOrDefault(room, Collections.emptyList());
        for (String[] message : kept.subList(maxStanzas < 0 ? 0 : Math.max(0, kept.size() - maxStanzas), kept.size())) {
            send(out, "message", message[0], "groupchat", message[1]);
        }
    }

    private synchronized void relay(DataOutputStream out, String room, String type, String body) throws IOException {
        String nickname = members.getOrDefault(room, Collections.emptyMap()).get(out);
        if (nickname == null || !type.equals("groupchat")) {
            send(out, "message", room, "error", body);
            return;
        }
        String from = room + "/" + nickname;
        messages.computeIfAbsent(room, r -> new ArrayList<>()).add(new String[] {from, body});
        for (DataOutputStream member : members.get(room).keySet()) {
            try {
                send(member, "message", from, "groupchat", body);
            } catch (IOException e) {
                // that member's connection closed: it leaves when its reading ends
            }
        }
    }

    private static void send(DataOutputStream out, String... frame) throws IOException {
        synchronized (out) {
            out.writeInt(frame.length);
            for (String part : frame) {
                out.writeUTF(part);
            }
            out.flush();
        }
    }
}
