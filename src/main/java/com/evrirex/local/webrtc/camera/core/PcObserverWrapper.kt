/*
 * Base PeerConnection.Observer that gives each callback it overrides a default body that only
 * writes a debug log under the tag "tag". Subclasses then override just the events they care
 * about. The class holds no state.
 */
package com.evrirex.local.webrtc.camera.core

import android.util.Log
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

/**
 * Declared abstract, so it is used only through a subclass, even though every method shown here
 * has a body.
 */
abstract class PcObserverWrapper : PeerConnection.Observer {
    override fun onAddStream(strem: MediaStream?) {
        Log.d("tag", "localPeerConnection,createPeerConnection->onAddStream")
    }

    override fun onRemoveStream(stream: MediaStream?) {
        Log.d("tag", "localPeerConnection,createPeerConnection->onRemoveStream")
    }

    override fun onDataChannel(dataChannel: DataChannel?) {
        Log.d("tag", "localPeerConnection,createPeerConnection->onDataChannel")
    }

    /**
     * Only logged here, so no renegotiation happens unless a subclass overrides this.
     */
    override fun onRenegotiationNeeded() {
        Log.d("tag", "localPeerConnection,createPeerConnection->onRenegotiationNeeded")
    }

    override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
        Log.d("tag", "localPeerConnection,createPeerConnection->onAddTrack")
    }

    override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
        Log.d("tag", "localPeerConnection,createPeerConnection->onSignalingChange")
    }

    /**
     * The new ICE state is not included in the log, so a subclass must override this to react to
     * connection changes.
     */
    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        Log.d("tag", "localPeerConnection,createPeerConnection->onIceConnectionChange")
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Log.d("tag", "localPeerConnection,createPeerConnection->onIceConnectionReceivingChange")
    }

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState?) {
        Log.d("tag", "localPeerConnection,createPeerConnection->onIceGatheringChange")
    }

    /**
     * Logs the candidate's SDP line, which prints as null when the candidate is null. A subclass
     * has to override this to actually forward candidates.
     */
    override fun onIceCandidate(candidate: IceCandidate?) {
        Log.d("tag", "localPeerConnection,createPeerConnection->onIceCandidate===${candidate?.sdp}")
    }

    /**
     * Removed candidates are only logged and not acted on.
     */
    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
        Log.d("tag", "localPeerConnection,createPeerConnection->onIceCandidatesRemoved")
    }
}
