// Stand-in for org.jivesoftware.smack.filter.PacketFilter (Smack XMPP client): picks the packets a listener gets; null means all.
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public interface PacketFilter {

    boolean accept(Packet packet);
}
