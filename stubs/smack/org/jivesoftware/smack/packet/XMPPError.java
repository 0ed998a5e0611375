// Stand-in for org.jivesoftware.smack.packet.XMPPError (Smack XMPP client): an error the server answered with, by code.
package org.jivesoftware.smack.packet;

public class XMPPError {

    private final int code;
    private final String message;

    public XMPPError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return message == null ? "(" + code + ")" : message + "(" + code + ")";
    }
}
