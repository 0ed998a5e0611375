// Stand-in for org.jivesoftware.smack.XMPPException (Smack XMPP client): a failed XMPP operation, with the server's error when it sent one.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.XMPPError;

public class XMPPException extends Exception {

    private XMPPError error;

    public XMPPException(String message) {
        super(message);
    }

    public XMPPException(XMPPError error) {
        super(error.toString());
        this.error = error;
    }

    public XMPPError getXMPPError() {
        return error;
    }
}
