// Stand-in for org.jivesoftware.smackx.muc.MultiUserChat (Smack XMPP client): a chat room; joining asks the server
// (through the connection) to enter the room under a nickname with the history asked, leaving asks it to let go.
package org.jivesoftware.smackx.muc;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

public class MultiUserChat {

    private final XMPPConnection connection;
    private final String room;
    private String nickname;
    private boolean joined;

    public MultiUserChat(XMPPConnection connection, String room) {
        this.connection = connection;
        this.room = room;
    }

    public synchronized void join(String nickname, String password, DiscussionHistory history, long timeout)
            throws XMPPException {
        if (nickname == null || nickname.isEmpty()) {
            throw new IllegalArgumentException("Nickname must not be null or blank.");
        }
        if (connection == null || !connection.isConnected()) {
            throw new IllegalStateException("Not connected to server.");
        }
        if (joined) {
            leave();
        }
        connection.ask(timeout, "join", room, nickname, String.valueOf(history == null ? -1 : history.getMaxStanzas()));
        this.nickname = nickname;
        joined = true;
    }

    public synchronized void leave() {
        if (!joined) {
            return;
        }
        joined = false;
        nickname = null;
        try {
            connection.ask(5000, "leave", room);
        } catch (XMPPException e) {
            e.printStackTrace();
        }
    }
}
