// Stand-in for the modified WebRTC SDK class org.webrtc.PeerConnection. It keeps its configuration,
// descriptions, transceivers and candidates, but there is no network and no native engine here:
// it cannot produce an SDP offer (createOffer reports onCreateFailure), and once a remote
// description is set ICE goes CHECKING and then FAILED, reported through the observer.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PeerConnection {
    public enum IceGatheringState {
        NEW,
        GATHERING,
        COMPLETE
    }

    public enum IceConnectionState {
        NEW,
        CHECKING,
        CONNECTED,
        COMPLETED,
        FAILED,
        DISCONNECTED,
        CLOSED
    }

    public enum PeerConnectionState {
        NEW,
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        FAILED,
        CLOSED
    }

    public enum SignalingState {
        STABLE,
        HAVE_LOCAL_OFFER,
        HAVE_LOCAL_PRANSWER,
        HAVE_REMOTE_OFFER,
        HAVE_REMOTE_PRANSWER,
        CLOSED
    }

    public enum IceTransportsType {
        NONE,
        RELAY,
        NOHOST,
        ALL
    }

    public enum BundlePolicy {
        BALANCED,
        MAXBUNDLE,
        MAXCOMPAT
    }

    public enum RtcpMuxPolicy {
        NEGOTIATE,
        REQUIRE
    }

    public enum TcpCandidatePolicy {
        ENABLED,
        DISABLED
    }

    public enum SdpSemantics {
        PLAN_B,
        UNIFIED_PLAN
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        @Override
        public String toString() {
            return urls + " [" + username + ":" + password + "]";
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) {
                    throw new IllegalArgumentException("urls == null || urls.isEmpty(): " + urls);
                }
                this.urls = new ArrayList<>(urls);
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public int iceCandidatePoolSize;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final PeerConnectionFactory factory;
    private final RTCConfiguration configuration;
    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<MediaStream> localStreams = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;
    private IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private boolean closed;

    PeerConnection(PeerConnectionFactory factory, RTCConfiguration configuration, Observer observer) {
        this.factory = factory;
        this.configuration = configuration;
        this.observer = observer;
    }

    /** There is no media engine to write an SDP offer, so creation fails as it would without one. */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        factory.post(() -> sdpObserver.onCreateFailure(closed
                ? "CreateOffer called when PeerConnection is closed."
                : "CreateOffer failed: no media engine available"));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        factory.post(() -> {
            String error = checkDescription(sdp);
            if (error != null) {
                sdpObserver.onSetFailure("SetLocalDescription failed: " + error);
                return;
            }
            localDescription = sdp;
            changeSignalingState(sdp.type == SessionDescription.Type.OFFER
                    ? SignalingState.HAVE_LOCAL_OFFER
                    : sdp.type == SessionDescription.Type.PRANSWER
                            ? SignalingState.HAVE_LOCAL_PRANSWER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            startIce();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        factory.post(() -> {
            String error = checkDescription(sdp);
            if (error != null) {
                sdpObserver.onSetFailure("SetRemoteDescription failed: " + error);
                return;
            }
            remoteDescription = sdp;
            changeSignalingState(sdp.type == SessionDescription.Type.OFFER
                    ? SignalingState.HAVE_REMOTE_OFFER
                    : sdp.type == SessionDescription.Type.PRANSWER
                            ? SignalingState.HAVE_REMOTE_PRANSWER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            startIce();
        });
    }

    private String checkDescription(SessionDescription sdp) {
        if (closed) {
            return "PeerConnection is closed.";
        }
        if (sdp == null || sdp.type == null || sdp.description == null || sdp.description.isEmpty()) {
            return "SessionDescription is NULL or empty.";
        }
        return null;
    }

    private void changeSignalingState(SignalingState state) {
        if (signalingState != state) {
            signalingState = state;
            observer.onSignalingChange(state);
        }
    }

    /**
     * With both descriptions in place ICE starts checking; no candidate pair can ever succeed
     * without a network, so it fails.
     */
    private void startIce() {
        if (localDescription == null || remoteDescription == null || iceConnectionState != IceConnectionState.NEW) {
            return;
        }
        iceGatheringState = IceGatheringState.GATHERING;
        observer.onIceGatheringChange(iceGatheringState);
        iceConnectionState = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(iceConnectionState);
        connectionState = PeerConnectionState.CONNECTING;
        observer.onConnectionChange(connectionState);
        iceGatheringState = IceGatheringState.COMPLETE;
        observer.onIceGatheringChange(iceGatheringState);
        factory.postDelayed(() -> {
            if (closed) {
                return;
            }
            iceConnectionState = IceConnectionState.FAILED;
            observer.onIceConnectionChange(iceConnectionState);
            connectionState = PeerConnectionState.FAILED;
            observer.onConnectionChange(connectionState);
        }, ICE_CHECK_TIMEOUT_MS);
    }

    private static final long ICE_CHECK_TIMEOUT_MS = 2500;

    public boolean addStream(MediaStream stream) {
        if (closed || stream == null || localStreams.contains(stream)) {
            return false;
        }
        localStreams.add(stream);
        List<String> ids = Collections.singletonList(stream.getId());
        for (AudioTrack track : stream.audioTracks) {
            addTransceiver(track, new RtpTransceiver.RtpTransceiverInit(
                    RtpTransceiver.RtpTransceiverDirection.SEND_RECV, ids));
        }
        for (VideoTrack track : stream.videoTracks) {
            addTransceiver(track, new RtpTransceiver.RtpTransceiverInit(
                    RtpTransceiver.RtpTransceiverDirection.SEND_RECV, ids));
        }
        return true;
    }

    public List<RtpSender> getSenders() {
        List<RtpSender> senders = new ArrayList<>();
        for (RtpTransceiver transceiver : transceivers) {
            senders.add(transceiver.getSender());
        }
        return senders;
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack track, RtpTransceiver.RtpTransceiverInit init) {
        if (track == null) {
            throw new NullPointerException("No MediaStreamTrack specified for addTransceiver.");
        }
        MediaStreamTrack.MediaType type = track instanceof VideoTrack
                ? MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO : MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
        return addTransceiver(type, track, init);
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        return addTransceiver(mediaType, null, init);
    }

    private RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, MediaStreamTrack track,
            RtpTransceiver.RtpTransceiverInit init) {
        if (closed) {
            throw new IllegalStateException("PeerConnection is closed.");
        }
        if (init == null) {
            init = new RtpTransceiver.RtpTransceiverInit();
        }
        String receiveId = java.util.UUID.randomUUID().toString();
        MediaStreamTrack receiveTrack = mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                ? new VideoTrack(receiveId) : new AudioTrack(receiveId);
        RtpTransceiver transceiver = new RtpTransceiver(mediaType, track, init, receiveTrack);
        transceivers.add(transceiver);
        factory.post(observer::onRenegotiationNeeded);
        return transceiver;
    }

    /** No transport exists, so the report holds no entries. */
    public void getStats(RTCStatsCollectorCallback callback) {
        long nowUs = System.currentTimeMillis() * 1000L;
        factory.post(() -> callback.onStatsDelivered(new RTCStatsReport(nowUs, new HashMap<>())));
    }

    public SignalingState signalingState() {
        return signalingState;
    }

    public IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public PeerConnectionState connectionState() {
        return connectionState;
    }

    public IceGatheringState iceGatheringState() {
        return iceGatheringState;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        for (RtpTransceiver transceiver : transceivers) {
            transceiver.stop();
        }
        // The caller closes it itself, so the closed states are only recorded.
        signalingState = SignalingState.CLOSED;
        iceConnectionState = IceConnectionState.CLOSED;
        connectionState = PeerConnectionState.CLOSED;
    }

    public void dispose() {
        close();
        for (RtpTransceiver transceiver : transceivers) {
            transceiver.dispose();
        }
        transceivers.clear();
        localStreams.clear();
    }
}
