/*
 * Callback reporting an ICE connection state change for one client.
 */
package cc.dot.rtc.inteface;

import org.webrtc.PeerConnection;

public interface IcePeerChangeListener {

    void onIcePeerStateChange(PeerConnection.IceConnectionState state, long clientId, boolean connected);

}
