// Stand-in for org.jivesoftware.smackx.muc.DiscussionHistory (Smack XMPP client): how much room history to ask for on joining.
package org.jivesoftware.smackx.muc;

public class DiscussionHistory {

    private int maxStanzas = -1;

    public int getMaxStanzas() {
        return maxStanzas;
    }

    public void setMaxStanzas(int maxStanzas) {
        this.maxStanzas = maxStanzas;
    }
}
