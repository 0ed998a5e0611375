// Stand-in for org.jivesoftware.smack.packet.Message (Smack XMPP client): a chat message stanza with a type and a body.
package org.jivesoftware.smack.packet;

public class Message extends Packet {

    public enum Type {
        normal, chat, groupchat, headline, error
    }

    private Type type = Type.normal;
    private String body;

    public Message(String to, Type type) {
        setTo(to);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
