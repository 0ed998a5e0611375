// Stand-in for org.jivesoftware.smack.SmackConfiguration (Smack XMPP client): global client settings.
package org.jivesoftware.smack;

public final class SmackConfiguration {

    private static int defaultPingInterval = 30 * 60;

    private SmackConfiguration() {
    }

    public static void setDefaultPingInterval(int seconds) {
        defaultPingInterval = seconds;
    }
}
