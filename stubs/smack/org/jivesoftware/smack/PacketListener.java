// Stand-in for org.jivesoftware.smack.PacketListener (Smack XMPP client): receives incoming packets.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Packet;

public interface PacketListener {

    void processPacket(Packet packet);
}
