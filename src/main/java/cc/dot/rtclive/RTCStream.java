/*
 * Plays a live stream over a receive-only WebRTC connection on behalf of an RtcMediaPlayer. The
 * constructor builds one PeerConnectionFactory with OpenH264 video codecs. Each playStream call
 * tears down the previous session, opens a fresh peer connection with one audio and one video
 * transceiver, attaches the received tracks to the player's view and SEI receiver, and creates and
 * sets a local offer that the player gets through onSetOfferSuccess. The remote answer SDP comes
 * back through onSetAnswer. Failures are written to the player's mErrorInfo and mErrorCode instead
 * of being thrown, and the first audio packet marks playback as started.
 */
package cc.dot.rtclive;

import android.content.Context;

import cc.dot.rtclive.logger.Logger;

import java.util.ArrayList;

import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.OpenH264VideoDecoderFactory;
import org.webrtc.OpenH264VideoEncoderFactory;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public class RTCStream implements PeerConnection.Observer, RtpReceiver.Observer{
    /**
     * Built once in the constructor; createPeerConnectionFactory returns early when this is
     * already set.
     */
    protected PeerConnectionFactory factory;

    private PeerConnection mPeerConnection;
    /**
     * Last value passed to setVolume; when playStream creates a new audio track, it applies the
     * player's own mUserVolume, not this field.
     */
    private double mUserVolume;

    protected RtpTransceiver mAudioTransceiver;
    protected VideoTrack mVideoTrack;
    protected RtpTransceiver mVideoTransceiver;
    protected JavaAudioDeviceModule.Builder JADMBuilder;
    protected AudioDeviceModule adm;

    protected AudioTrack mAudioTrack;
    private RtcMediaPlayer mRtcMediaPlayer;
    private Context mContext;
    /**
     * Serializes building a peer connection with tearing one down in clearResource.
     */
    private final Object lock = new Object();

    public RTCStream(Context context, RtcMediaPlayer mediaPlayer) {
        mContext = context;
        mRtcMediaPlayer  = mediaPlayer;
        createPeerConnectionFactory();
    }

    private void createPeerConnectionFactory() {
        if (factory != null){
            return;
        }
        // The audio device module is handed to the factory builder below and released at the end
        // of this method.
        AudioDeviceModule module = JavaAudioDeviceModule.builder(mContext)
                .createAudioDeviceModule();
        // Global WebRTC initialization must happen before the factory is built; the field-trial
        // string is passed through as is.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                .builder(mContext)
                .setEnableInternalTracer(true)
                .setFieldTrials("WebRTC-RttMult/Enabled-1.0/WebRTC-Video-ResolutionDegradation/Enabled/")
                .createInitializationOptions());


        final OpenH264VideoEncoderFactory encoderFactory;
        final OpenH264VideoDecoderFactory decoderFactory;
        encoderFactory = new OpenH264VideoEncoderFactory();
        decoderFactory = new OpenH264VideoDecoderFactory();

        factory = PeerConnectionFactory.builder().
                setOptions(new PeerConnectionFactory.Options()).
                setAudioDeviceModule(module).
                setVideoEncoderFactory(encoderFactory).
                setVideoDecoderFactory(decoderFactory).
                createPeerConnectionFactory();

        if(module != null) {
            module.release();
        }
    }

    /**
     * Creates a connection with an empty ICE server list, so no STUN or TURN servers are
     * configured. MAXBUNDLE with required RTCP mux carries all media over one transport, and
     * Unified Plan is what allows playStream to use addTransceiver. Returns null when the factory
     * is missing or creation throws, because the exception is swallowed.
     */
    protected PeerConnection createPeerconnection() {
        PeerConnection pc = null;
        synchronized (lock) {
            final ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
            PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
            rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
            rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
            rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.ALL;
            rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
            rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;
            rtcConfig.iceCandidatePoolSize = 1;

            if (factory != null) {
                try {
                    pc = factory.createPeerConnection(rtcConfig, RTCStream.this);
                } catch (Exception ignored) {

                }
            }
        }
        return pc;
    }

    /**
     * Starts one play attempt: resets the player's report fields, frees any earlier session,
     * schedules the start timeout, and then builds the connection, tracks and offer in that order.
     */
    protected void playStream() {
        boolean isInStreamNotFoundMode = mRtcMediaPlayer.isInStreamNotFoundMode;
        mRtcMediaPlayer.mReportUtils.isJunking = false;
        mRtcMediaPlayer.mReportUtils.startPlayTime = getCurTime();
        mRtcMediaPlayer.mReportUtils.mPlayUrl = mRtcMediaPlayer.mCurPlayUrl;

        // Must run before the timeout is posted, because clearResource removes startTimeoutChecker
        // and would cancel a timeout posted earlier.
        clearResource();
        if (!mRtcMediaPlayer.isInStreamNotFoundMode)  {
            mRtcMediaPlayer.mHandler.postDelayed(mRtcMediaPlayer.startTimeoutChecker, mRtcMediaPlayer.getTimeout());
        }


        mPeerConnection = createPeerconnection();
        mRtcMediaPlayer.mReportUtils.setPeerConnection(mPeerConnection);
        // One RECV_ONLY init is shared by both transceivers, so the offer only asks to receive
        // audio and video.
        RtpTransceiver.RtpTransceiverInit transceiverInit = new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY);
        mAudioTransceiver = mPeerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, transceiverInit);
        mVideoTransceiver = mPeerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, transceiverInit);

        // Registering as observer on both receivers is what makes onFirstPacketReceived fire.
        mAudioTransceiver.getReceiver().SetObserver(this);
        mVideoTransceiver.getReceiver().SetObserver(this);

        mAudioTrack = (AudioTrack)mAudioTransceiver.getReceiver().track();
        // A negative player volume means none was set, so the track keeps its default volume.
        if(mRtcMediaPlayer.mUserVolume >= 0){
            mAudioTrack.setVolume(mRtcMediaPlayer.mUserVolume);
        }
        mVideoTrack = (VideoTrack)mVideoTransceiver.getReceiver().track();
        // SEI messages carried in the video track are delivered to the player's SEIReceiver.onSei.
        mVideoTrack.addSEISink(mRtcMediaPlayer.mSeiReceiver);

        // A directly set view takes priority; the wrapper is used only when there is no view.
        if(mRtcMediaPlayer.mView != null) {
            mRtcMediaPlayer.mView.setVideoTrack(mVideoTrack);
        } else if(mRtcMediaPlayer.mViewWarpper != null){
            mRtcMediaPlayer.mViewWarpper.setVideoTrack(mVideoTrack);
        }
        MediaConstraints constraints = new MediaConstraints();
        // Each callback compares this captured connection with mPeerConnection, so results from a
        // connection that a later playStream replaced, or clearResource set to null, are ignored.
        final PeerConnection pc = mPeerConnection;
        mPeerConnection.createOffer(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                if (pc != mPeerConnection) {
                    return;
                }
                pc.setLocalDescription(new SdpObserver() {

                    @Override
                    public void onCreateSuccess(SessionDescription sessionDescription) {

                    }

                    @Override
                    public void onSetSuccess() {
                        if (pc != mPeerConnection) {
                            return;
                        }
                        // The player gets the offer only after it has been set locally, and the
                        // heartbeat starts at the same moment.
                        mRtcMediaPlayer.onSetOfferSuccess(sessionDescription);
                        mRtcMediaPlayer.mReportUtils.startHeartbeat();
                    }

                    @Override
                    public void onCreateFailure(String s) {
                        mRtcMediaPlayer.mErrorInfo = "Create Offer Failure " + s;
                        mRtcMediaPlayer.mErrorCode = RtcMediaPlayer.RtcLiveErrorCode.RTCLiveErrorStreamError;
                    }

                    @Override
                    public void onSetFailure(String s) {
                        mRtcMediaPlayer.mErrorInfo = "Set Local Offer Failure " + s;
                        mRtcMediaPlayer.mErrorCode = RtcMediaPlayer.RtcLiveErrorCode.RTCLiveErrorStreamError;
                    }
                }, sessionDescription);
            }

            @Override
            public void onSetSuccess() {

            }

            @Override
            public void onCreateFailure(String s) {
                // An offer creation failure only records the error; nothing here retries or closes
                // the connection.
                mRtcMediaPlayer.mErrorInfo = "Create Offer Failure " + s;
                mRtcMediaPlayer.mErrorCode = RtcMediaPlayer.RtcLiveErrorCode.RTCLiveErrorStreamError;
            }

            @Override
            public void onSetFailure(String s) {

            }
        }, constraints);
    }

    /**
     * Cancels the start and stall timers, and the server-list timer unless in stream-not-found
     * mode. It then disables and disposes the tracks, stops the transceivers and closes the
     * connection. Each step is null-checked and sets its field to null, so calling this again, or
     * before any playStream, does nothing extra.
     */
    protected void clearResource(){
        mRtcMediaPlayer.mHandler.removeCallbacks(mRtcMediaPlayer.startTimeoutChecker);
        mRtcMediaPlayer.mHandler.removeCallbacks(mRtcMediaPlayer.junkTimeoutChecker);
        if (!mRtcMediaPlayer.isInStreamNotFoundMode)  {
            mRtcMediaPlayer.mHandler.removeCallbacks(mRtcMediaPlayer.serverListTimeoutChecker);
        }

        synchronized (lock) {
            if (mVideoTrack != null) {
                mVideoTrack.setEnabled(false);
                mVideoTrack.dispose();
                mVideoTrack = null;
            }
            if (mAudioTrack != null) {
                mAudioTrack.setEnabled(false);
                mAudioTrack.dispose();
                mAudioTrack = null;
            }

            if (mAudioTransceiver != null) {
                mAudioTransceiver.stop();
                mAudioTransceiver = null;
            }

            if (mVideoTransceiver != null) {
                mVideoTransceiver.stop();
                mVideoTransceiver = null;
            }

            if (mPeerConnection != null) {
                mPeerConnection.close();
                mPeerConnection = null;
            }
        }
    }

    /**
     * Applies the server's SDP as the remote answer to the current connection. The call is dropped
     * when no connection exists. Unlike the offer callbacks, there is no check for a replaced
     * connection, and only a set failure is recorded.
     */
    protected void onSetAnswer(String sdp)
    {
        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER,sdp);

        if (mPeerConnection == null) {
            return;
        }
        mPeerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {

            }

            @Override
            public void onSetSuccess() {

            }

            @Override
            public void onCreateFailure(String s) {

            }

            @Override
            public void onSetFailure(String s) {
                mRtcMediaPlayer.mErrorInfo = "Set Remote Answer Failure " + s;
                mRtcMediaPlayer.mErrorCode = RtcMediaPlayer.RtcLiveErrorCode.RTCLiveErrorStreamError;
            }
        },answer);
    }

    /**
     * Stores the volume and applies it right away when an audio track exists; otherwise it is only
     * stored.
     */
    public void setVolume(double volume){
        Logger.i("RtcMediaPlayer setVolume ");
        mUserVolume = volume;
        if (mAudioTrack != null) {
            mAudioTrack.setVolume(volume);
        }
    }

    private long getCurTime() {
        return System.currentTimeMillis();
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {

    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {

    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {

    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

    }

    @Override
    public void onAddStream(MediaStream mediaStream) {

    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {

    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {

    }

    @Override
    public void onRenegotiationNeeded() {

    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {

    }

    /**
     * Only the first audio packet counts as playback start; setting the started state, stamping
     * playBeginTime and sending the begin-play report all happen here, while video packets are
     * ignored.
     */
    @Override
    public void onFirstPacketReceived(MediaStreamTrack.MediaType mediaType) {
        if (mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) {
            mRtcMediaPlayer.setRtcLiveState(RtcMediaPlayer.RtcLiveState.RTCLiveStartedState);
            mRtcMediaPlayer.mReportUtils.playBeginTime = getCurTime();
            mRtcMediaPlayer.mReportUtils.sendBeginPlaySuccess();
        }

    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState connectionState) {

    }
}
