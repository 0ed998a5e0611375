// Stand-in for org.jivesoftware.smack.packet.Packet (Smack XMPP client): a stanza with sender and recipient addresses.
package org.jivesoftware.smack.packet;

public abstract class Packet {

    private String to;
    private String from;

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
