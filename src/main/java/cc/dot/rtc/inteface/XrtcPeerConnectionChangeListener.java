/*
 * Receives WebRTC ICE and peer-connection state changes, each tagged with a user id and whether
 * that connection is the publisher.
 */
package cc.dot.rtc.inteface;

import org.webrtc.PeerConnection;

public interface XrtcPeerConnectionChangeListener {
    void onIceConnectionChange(PeerConnection.IceConnectionState newState,long userId,boolean isPublisher);

    void onPeerConnectionStateChange(PeerConnection.PeerConnectionState newState,long userId,boolean isPublisher);
}
