// Stand-in for org.jivesoftware.smackx.provider.MUCUserProvider (Smack XMPP client): the parser registered for multi-user-chat user extensions.
package org.jivesoftware.smackx.provider;

public class MUCUserProvider {

    public MUCUserProvider() {
    }
}
