/*
 * Wraps one WebRTC media stream, either a local stream being published or a remote stream being
 * subscribed, and ties it to the engine, the render view and the camera or external capturer.
 * Local video comes from the capturer and passes through capturerConsumer, which forwards each
 * frame to the video source's observer and, for texture frames, to the user renderer. The peer
 * connection observer tracks ICE and connection state, publishes track and first-packet events to
 * the engine, and reapplies stored mute and volume settings. When ICE drops, a main-thread
 * runnable keeps reporting the bad state to the peer listener. A later media-server choice either
 * publishes or subscribes again, or reports an error once the retry or time limits are reached.
 */
package cc.dot.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import cc.dot.rtc.bean.XesRtcUserBean;
import cc.dot.rtc.filter.FilterManager;
import cc.dot.rtc.inteface.RTCStreamStatus;
import cc.dot.rtc.logger.Logger;
import cc.dot.rtc.utils.MediaServerChooseUtils;

import java.util.List;
import java.util.UUID;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.CapturerObserver;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class XESRTCStream extends BaseStream implements MediaServerChooseUtils.MediaServerChooseCallback {

    public final  static  int MAX_RETRY_COUNT   = 5;         //最大请求次数;
    public final  static  int REQUEST_CAP_MS    = 2 * 1000;  //两次请求之间的最小间隔 ms;
    public  final  static  int RETRY_TIME_MS    = 5*1000;    //重新连接的最大时间间隔;

    private VideoSource mVideoSource;

    private AudioSource mAudioSource;

    private boolean bofirstFrame = true;

    public boolean isMuteAllAudio ;

    public boolean isMuteAllVideo ;

    protected int mBitrate = -1;

    /**
     * Builds a stream around a MediaStream that already exists, identified by peer and stream id.
     * It registers itself with the engine's media-server chooser so that server choices reach
     * onMeidaServerChooseSuccess. close() removes that registration again.
     */
    protected XESRTCStream(Context context, String peerId, String streamId, boolean isAudio, boolean isVideo, MediaStream mediaStream, XESRTCEngine engine) {
        this.mContext = context;
        this.mPeerId = peerId;
        this.mMediaStreamId = streamId;
        this.isAudio = isAudio;
        this.isVideo = isVideo;
        this.mMediaStream = mediaStream;
        this.mEngine = engine;
        engine.mediaServerChooseUtils.addChooseCallbackObserver(this);

        Logger.i("XESRTCStream init peerid = "+peerId +" streamId = "+streamId +" isAudio = "+this.isAudio +" isVideo = "+this.isVideo);
    }

    /**
     * Builds a stream from the builder's settings. The EglBase is created lazily on the engine and
     * shared, so every stream built this way uses the same EGL context. The texture helper and its
     * "VideoCapturerThread" are created here, and enableLocalVideo later passes them to the
     * capturer.
     */
    public XESRTCStream(Builder builder) {
        this.mContext = builder.context;
        this.isLocal = builder.local;
        this.isAudio = builder.audio;
        this.isVideo = builder.video;
        this.mVideoProfile = builder.videoProfile;
        this.screenCaptureIntent = builder.screenCaptureIntent;
        this.mMediaStreamId = builder.mediaStreamId;
        this.mVideoCapturer = builder.videoCapturer;
        this.mExternalCapturer = builder.externalCapturer;
        this.mEngine = builder.engine;
        // Only the first stream that finds no root EglBase creates one; later streams reuse it.
        if(this.mEngine.rootEglBase == null ) {
            this.mEngine.rootEglBase = EglBase.create();
        }
        this.textureHelper =  SurfaceTextureHelper.create("VideoCapturerThread", mEngine.rootEglBase.getEglBaseContext());
        this.filterManager = new FilterManager();
    }



    /**
     * This is the video source's own observer, set in enableLocalVideo. It must be set before any
     * capturer starts, because every capturerConsumer callback forwards to it without a null
     * check.
     */
    private CapturerObserver capturerObserver;
    /**
     * Sits between the capturer and the video source, so frames can be inspected or rendered
     * before they are handed on.
     */
    private CapturerObserver capturerConsumer = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            Logger.i("XESRTCStream CapturerObserver onCapturerStarted = " + success);
            capturerObserver.onCapturerStarted(success);
        }

        @Override
        public void onCapturerStopped() {
            Logger.i("XESRTCStream CapturerObserver onCapturerStopped");
            capturerObserver.onCapturerStopped();
        }


        @Override
        public void onFrameCaptured(VideoFrame videoFrame) {
            //需要外部采集的回调
            if(mExternalCapturer != null) {
                // Frames from an external capturer are forwarded untouched, with no first-frame
                // event and no user rendering.
                capturerObserver.onFrameCaptured(videoFrame);
            }
            else if(!(videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer)) {
                // Frames whose buffer is not a texture, such as I420 camera buffers, are forwarded
                // without user rendering.
                capturerObserver.onFrameCaptured(videoFrame);
            }
            else {
                // On the first texture frame of a local stream, both local-media events are sent.
                // These are the same two calls that onAddTrack makes for video (true) and audio
                // (false). Because bofirstFrame is never reset, this happens once for the life of
                // the stream.
                if (bofirstFrame) {
                    bofirstFrame = false;
                    if (isLocal) {
                        mEngine.streamLocalMediaInEvent(mMediaStreamId,true);
                        mEngine.streamLocalMediaInEvent(mMediaStreamId,false);
                    }
                }
                capturerObserver.onFrameCaptured(videoFrame);
                // The frame is rendered to the user view only after it has been handed to the
                // source.
                RenderViewByUser(videoFrame);
            }
        }

    };

    protected RtpTransceiver videoTransceiver;
    protected RtpTransceiver audioTransceiver;
    protected  MediaStreamTrack mVideoStremTrack;
    protected  MediaStreamTrack mAudioStremTrack;


    /**
     * Remains null until the first ICE callback, and isInNeedReConnectState treats null as "no
     * reconnect needed".
     */
    public PeerConnection.IceConnectionState mCurrentIceConnectionState;

    public PeerConnection.PeerConnectionState mCurrentPeerConnectionState;

    /**
     * Runs on WebRTC's signalling thread. It writes state fields that the main-thread reconnect
     * runnable and the server-choose callback read.
     */
    public PeerConnection.Observer peerConnectionObserver = new PeerConnection.Observer() {

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState peerConnectionState) {
            Log.d(TAG, "onConnectionChange: " + peerConnectionState);
            Logger.i("XESRTCStream peerConnectionObserver onConnectionChange " + peerConnectionState +"   uid:"+mPeerId);
            mCurrentPeerConnectionState = peerConnectionState;
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            Logger.i("XESRTCStream onSignalingChange signalingState = " + signalingState +"   uid:"+mPeerId);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            mCurrentIceConnectionState = iceConnectionState;
            String iceState = stringForIceState(iceConnectionState);
            Log.d(TAG, "onIceConnectionChange: " + iceState);
            Logger.i("XESRTCStream peerConnectionObserver onIceConnectionChange = " + iceState +"   uid:"+mPeerId);
            // CONNECTED re-arms needObserverCallback, so only the first DISCONNECTED, FAILED or
            // CLOSED after each connection notifies the listener and schedules the check. Further
            // bad states are only logged until the next CONNECTED.
            switch (iceConnectionState) {
                case CONNECTED: {
                    // A successful connection resets the retry counter. This also makes the next
                    // retry interval start again at 1000 ms.
                    reTryCount = 0;
                    needObserverCallback = true;
                    mHandler.removeCallbacks(reConnectionCheck);
                    if(isLocal) {
                        status = RTCStreamStatus.XRTCStreamStatusPublished;
                    }
                    else {
                        status = RTCStreamStatus.XRTCStreamStatusSubscribed;
                    }

                    break;
                }
                case DISCONNECTED:
                case FAILED:
                case CLOSED: {
                    Log.e(TAG, "stream close-----------:"+needObserverCallback  );
                    if (needObserverCallback) {
                        status = RTCStreamStatus.XRTCStreamStatusClosed;
                        mHandler.postDelayed(reConnectionCheck, getRetryInterval()); // 间隔按 2^重试次数 秒递增, 最大 5 秒
                        if(mPeerChangeListener != null ) {
                            // mPeerId must parse as a decimal long here, otherwise Long.parseLong
                            // throws NumberFormatException inside the observer.
                            mPeerChangeListener.onIceConnectionChange(iceConnectionState, Long.parseLong(mPeerId),isLocal);
                        }
                        needObserverCallback = false;
                    }
                    break;
                }
                default:
                    break;
            }
            // The global mute flags are reapplied after every ICE state change, not only on
            // connect, so a track that reconnects does not come back unmuted.
            if(isMuteAllAudio) {
                muteRemoteAudio(isMuteAllAudio);
            }

            if(isMuteAllVideo) {
                muteRemoteVideo(isMuteAllVideo);
            }
            // On connect, the per-user mute flags stored in the engine's remoteUsers map are also
            // reapplied. A peer muted before its stream connected therefore stays muted.
            if(iceState.equals("connected")) {

               if(mEngine != null) {
                   XesRtcUserBean userInfoByPeerID = mEngine.remoteUsers.get(mPeerId);

                   if(userInfoByPeerID != null) {
                       Log.e(TAG, "6666666=======0=:" + (userInfoByPeerID == null) );
                       Log.e(TAG, "6666666=======1=audio:" + (userInfoByPeerID.isMuteAudio) + "   vedio:" +userInfoByPeerID.isMuteVideo  );
                       if(userInfoByPeerID.isMuteVideo ) {
                           muteRemoteVideo(true);
                       }
                       if(userInfoByPeerID.isMuteAudio ) {
                           muteRemoteAudio(true);
                       }

                   }
               }
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {

        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            Log.d(TAG, "onIceGatheringChange");
            Logger.i("XESRTCStream peerConnectionObserver onIceGatheringChange = " + iceGatheringState +"   uid:"+mPeerId);
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            Log.d(TAG, "onIceCandidate " + iceCandidate.sdp);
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

        // Remote streams only. A video track is handed to the engine for rendering. An audio track
        // gets the audio sink attached, but only when both an audio frame listener and a sink
        // exist.
        @Override
        public void onTrack(RtpTransceiver transceiver) {
            //local stream has no onTrack logic
            if(isLocal) return;
            Log.d(TAG, " onTrack");
            Logger.i("XESRTCStream peerConnectionObserver onTrack "+transceiver.getReceiver().track().kind());
            // The track kind is compared against the WebRTC strings "video" and "audio".
            if (transceiver.getReceiver() != null && transceiver.getReceiver().track().kind().equals("video")) {
                if(mEngine != null) {
                    mEngine.onEgineAddRemoteTrack(mMediaStreamId, (VideoTrack)transceiver.getReceiver().track());
                }
                isVideo = true;
            }
            if (transceiver.getReceiver() != null && transceiver.getReceiver().track().kind().equals("audio")) {
                isAudio = true;
                if(mListenerAudioFrame != null && mMyAudioSink != null ) {
                    transceiver.getReceiver().track().addRederer(mMyAudioSink);
                }
            }
        }

        // Stores the incoming tracks so mute and volume calls can reach them. Any exception thrown
        // here is printed and swallowed, so a failure never propagates into WebRTC.
        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            try {
                if (isLocal) {
                    if (rtpReceiver.track().kind().equals("video")) {
                        mVideoStremTrack = rtpReceiver.track();
                        // The early returns mean the first-packet observer below is registered
                        // only for the first track of each kind. Later tracks of that kind get no
                        // observer.
                        if(isReportedFirstVideo) return;
                        isReportedFirstVideo = true;
                        if(mEngine != null ) {
                            mEngine.streamLocalMediaInEvent(mMediaStreamId,true);
                        }
                    }
                    if (rtpReceiver.track().kind().equals("audio")) {
                        mAudioStremTrack = rtpReceiver.track();
                        if(isReportedFirstAudio) return;
                        isReportedFirstAudio = true;
                        if(mEngine != null ) {
                            mEngine.streamLocalMediaInEvent(mMediaStreamId,false);
                        }
                    }
                } else {
                    Log.d(TAG, "onAddTrack" + rtpReceiver.id());
                    if (rtpReceiver.track().kind().equals("video")) {
                        mRemoteVideoTrack = rtpReceiver.track();
                        if(isReportedFirstVideo) return;
                        isReportedFirstVideo = true;
                    }
                    if (rtpReceiver.track().kind().equals("audio")) {
                        mRemoteAudioTrack = rtpReceiver.track();
                        // The stored per-user volume is applied before the first-report check, so
                        // it is set on every new remote audio track, not only on the first one.
                        XesRtcUserBean userInfoByPeerID = mEngine.remoteUsers.get(mPeerId);
                        if(userInfoByPeerID != null ) {
                            AudioTrack mRemoteAudioTrack = (AudioTrack) XESRTCStream.this.mRemoteAudioTrack;
                            Log.e(TAG, "666====3===:" + userInfoByPeerID.volume);
                            mRemoteAudioTrack.setVolume(userInfoByPeerID.volume);

                        }
                        if(isReportedFirstAudio) return;
                        isReportedFirstAudio = true;
                    }
                }
                // The first-packet callback reports media arrival to the engine, with true for
                // video and false for any other media type.
                rtpReceiver.SetObserver(new RtpReceiver.Observer() {
                    @Override
                    public void onFirstPacketReceived(MediaStreamTrack.MediaType mediaType) {
                        if (mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO) {
                            if(mEngine != null ) {
                                mEngine.streamMediaInEvent(mMediaStreamId,true);
                            }
                        } else {
                            if(mEngine != null ) {
                                mEngine.streamMediaInEvent(mMediaStreamId,false);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only stores the flag; nothing in this class reads isCallVolume.
     */
    public   void setVolumeFlag(boolean isCallVolume) {

        XESRTCStream.this.isCallVolume = isCallVolume;
    }

    /**
     * Applies to remote streams only; calls on a local stream are ignored.
     */
    @Override
    protected void setVolume(int volume) {

        Logger.i("XESRTCStream setVolume = "+volume);
        if(!isLocal) {
            // The 0 to 100 integer scale becomes WebRTC's gain; for example, 50 becomes 0.5 and
            // 100 becomes 1.0.
            mVolume = (volume/100.f);

            Log.e(TAG, "666====1===:" + mVolume);

            // With no remote audio track yet, the scaled value is kept in mVolume and nothing else
            // happens.
            if(mRemoteAudioTrack == null) return;
            AudioTrack mRemoteAudioTrack =  (AudioTrack)this.mRemoteAudioTrack;
            mRemoteAudioTrack.setVolume(mVolume);

            Log.e(TAG, "666====2===:" + mVolume);

        }
    }

    /**
     * Both fields are filled by onAddTrack on remote streams. They stay null until the remote side
     * delivers tracks.
     */
    protected  MediaStreamTrack mRemoteVideoTrack;
    protected  MediaStreamTrack mRemoteAudioTrack;

    /**
     * Both fields are created by enableLocalAudio and enableLocalVideo for local streams, and they
     * are the tracks that local mute calls toggle.
     */
    protected AudioTrack mAudioTrack;
    protected  VideoTrack mVideoTrack;

    public  boolean  isCallVolume   = true;
    /**
     * Gain between 0 and 1 set by setVolume; the default 1 means full volume.
     */
    private  double   mVolume        = 1;

    /**
     * Set only by local muteAudio. It stops enableLocalAudio from re-enabling a track the user has
     * muted.
     */
    private   boolean isMuteAudio;

    // rtc 状态
    public RTCStreamStatus status = RTCStreamStatus.XRTCStreamStatusNew;


    //需要进行重连的状态
    public   boolean        isInNeedReConnectState(){
        // True for FAILED, CLOSED and DISCONNECTED; false for the other states and for null.
        return  mCurrentIceConnectionState == PeerConnection.IceConnectionState.FAILED
                || mCurrentIceConnectionState ==  PeerConnection.IceConnectionState.CLOSED
                || mCurrentIceConnectionState  == PeerConnection.IceConnectionState.DISCONNECTED;
    }


    public XrtcStatics.RTCAudioInboundStats audioInboundStats = new XrtcStatics.RTCAudioInboundStats();

    // 视频接受统计数据
    public XrtcStatics.RTCVideoInboundStats videoInboundStats = new XrtcStatics.RTCVideoInboundStats();

    // 统计数据
    public XrtcStatics.RTCStreamInboundStats inboundStats = new XrtcStatics.RTCStreamInboundStats();

    // 上次的统计数据
    public int lastVideoReceivedFrameRate = 0;
    /**
     * Plain int counters. Values above Integer.MAX_VALUE cannot be held, so they wrap.
     */
    public int lastVideoDecodedFrameRate = 0;
    public int lastVideoBytesReceived = 0;
    public int lastAudioBytesReceived = 0;
    public int lastVideoPacketsLost = 0;
    public int lastVideoPacketsReceived = 0;
    public int lastAudioPacketsLost = 0;
    public int lastAudioPacketsReceived = 0;

    //========重连相关========

    //已经重试的次数
    public int reTryCount = 0;
    // 上次请求时间
    public long lastRequestTime = 0;

    /**
     * Together with isReportedFirstVideo, ensures the first-track events and first-packet
     * observers happen once per media kind. Nothing in this class clears either flag.
     */
    public boolean isReportedFirstAudio;

    public boolean isReportedFirstVideo;

    /**
     * Bound to the main looper, so reconnect checks run on the UI thread whichever thread
     * scheduled them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //回调标志
    public boolean needObserverCallback = false;

    //check reconnection
    private Runnable reConnectionCheck = new Runnable() {
        // Removes any queued copy of itself first, so at most one check stays pending after it
        // reposts.
        @Override
        public void run() {
            mHandler.removeCallbacks(reConnectionCheck);
            //消息状态不对,不进行重连;
            if (isInNeedReConnectState()) {
                // While ICE is still in a bad state, each run reports it to the peer listener
                // again. The reconnect itself starts from that listener or from the server-choose
                // callback.
                if(mPeerChangeListener != null) {
                    mPeerChangeListener.onIceConnectionChange(mCurrentIceConnectionState, Long.parseLong(mPeerId),isLocal);
                }
            }
            // The check reposts itself for as long as reTryCount stays at most MAX_RETRY_COUNT
            // (5). It keeps polling even once ICE has recovered, until a CONNECTED or close()
            // removes it.
            if (reTryCount <= MAX_RETRY_COUNT) {
                mHandler.postDelayed(this, getRetryInterval());
            }
        }
    };


    // 根据次数查询重连间隔
    public long getRetryInterval () {
        // Worked values: reTryCount 0 gives 1000 ms, 1 gives 2000, 2 gives 4000, and 3 gives 8000,
        // which is capped to RETRY_TIME_MS, 5000.
        long mTime =  (long)(Math.pow(2, reTryCount)) * 1000;
        if (mTime> RETRY_TIME_MS) {
            mTime = RETRY_TIME_MS;
        }
        return mTime;
    }

    /**
     * Caps the frame rate and bitrate of every encoding on the video sender. It does nothing when
     * neither a profile nor an explicit bitrate is set.
     */
    @Override
    protected void setMaxBitrate() {
        Logger.i("XESRTCStream setMaxBitrate");
        if(mVideoProfile == null && mBitrate <= 0) return;

        if(videoTransceiver != null) {
            if(videoTransceiver.getSender() != null) {
                RtpParameters lastParameters = videoTransceiver.getSender().getParameters();
                {

                    // The encoding list is edited in place on the object returned by
                    // getParameters, then written back as a whole by setParameters.
                    List<RtpParameters.Encoding> encodings = lastParameters.encodings;
                    for (RtpParameters.Encoding encoding : encodings) {
                        if(mVideoProfile != null) {
                            encoding.maxFramerate = mVideoProfile.getFps();
                        }
                        encoding.active = true;
                        // mBitrate is in kbps and takes precedence over the profile; for example,
                        // 800 becomes 800000 bps. The profile path only runs when mBitrate is 0 or
                        // less, and the early return above guarantees that a profile exists in
                        // that case.
                        if(mBitrate > 0) {
                            encoding.maxBitrateBps = mBitrate * 1000;
                        }
                        else {
                            encoding.maxBitrateBps = mVideoProfile.getBits() * 1000;
                        }

                    }
                }
                videoTransceiver.getSender().setParameters(lastParameters);
            }
        }

    }

    /**
     * The view is stored before the local check, so a remote stream keeps the view even though the
     * call then throws.
     */
    @Override
    protected void setupLocalMedia(XESRTCView view) {
        Logger.i("XESRTCStream setupLocalMedia");
        if (view != null) {
            mView = view;
        }
        if(!isLocal) {
            throw new RuntimeException("have to be local to setup local media");
        }
    }

    /**
     * Both remote mute calls delegate to the generic methods, which choose the local or remote
     * track from isLocal.
     */
    @Override
    protected void muteRemoteAudio(boolean muting) {
        Logger.i("XESRTCStream muteRemoteAudio muting ="+ muting);
        muteAudio(muting);
    }

    @Override
    protected void muteRemoteVideo(boolean muting) {
        Logger.i("XESRTCStream muteRemoteVideo muting ="+ muting);
        muteVideo(muting);
    }

    /**
     * For a local stream with no audio track yet, it returns before the engine is told, so nothing
     * is sent. For a remote stream, the engine is notified even when the track is still missing.
     */
    @Override
    protected void muteAudio(boolean muting) {
        Logger.i("XESRTCStream muteAudio muting ="+ muting);
        if (isLocal) {
            if(mAudioTrack==null){
                return;
            }
            mAudioTrack.setEnabled(!muting);
            isMuteAudio = muting;
            if(mEngine != null) {
                mEngine.mute(this,"audio", muting);
            }
        } else {
            // Disabling the remote track stops its playback, but the stream itself is not torn
            // down.
            if(mRemoteAudioTrack != null) {
                mRemoteAudioTrack.setEnabled(!muting);
            }
            if(mEngine != null) {
                mEngine.mute(this,"audio", muting);
            }
        }
    }

    /**
     * The view's mute state is updated first, for local and remote streams alike, and before any
     * track check.
     */
    @Override
    protected void muteVideo(boolean muting) {
        Logger.i("XESRTCStream muteVideo muting ="+ muting);
        if(mView != null) {
            mView.setMuteVideo(muting);
        }
        if (isLocal) {
            if(mVideoTrack==null){
                return;
            }
            Logger.i("XESRTCStream  local muteVideo muting ="+ muting);
            mVideoTrack.setEnabled(!muting);
            if(mEngine != null) {
                mEngine.mute(this,"video", muting);
            }
        } else {
            Logger.i("XESRTCStream remote muteVideo muting ="+ muting +"     remoteVideoTrack is Null == "+ (mRemoteVideoTrack == null ));
            if(mRemoteVideoTrack != null) {
                mRemoteVideoTrack.setEnabled(!muting);
            }
            if(mEngine != null) {
                mEngine.mute(this,"video", muting);
            }
        }
    }


    /**
     * Creates the audio source and track lazily, the first time it runs, and reuses them
     * afterwards. It needs the engine's factory, because the track is enabled without a null
     * check.
     */
    @Override
    protected void enableLocalAudio(boolean enable) {
        Logger.i("XESRTCStream enableLocalAudio muting ="+ enable);
            Log.i(TAG, "enableLocalAudio");
            // 为了兼容只发视频的操作,所以 audio一定要传 boolean类型
            isAudio = enable;
            PeerConnectionFactory factory = mEngine.factory;
            if( mAudioSource == null && factory != null ) {
                mAudioSource =  factory.createAudioSource(new MediaConstraints());
            }
            if( mAudioTrack == null && factory != null){
                mAudioTrack = factory.createAudioTrack(UUID.randomUUID().toString(),mAudioSource);
            }

        // An earlier user mute wins over enabling: the track stays disabled until muteAudio(false)
        // clears isMuteAudio.
        if(isMuteAudio) return;
        mAudioTrack.setEnabled(enable);
    }

    /**
     * Creates the video source and track lazily, then starts or stops the built-in camera capture,
     * or sets up an external capturer. mVideoProfile must be set, because its size and fps are
     * read unconditionally.
     */
    @Override
    protected void enableLocalVideo(boolean enable) {
        //两种状态的操作, place to creat capturer
        Logger.i("XESRTCStream enableLocalVideo muting ="+ enable);
            Log.i(TAG, "enableLocalVideo");
            // 为了兼容只发音频的操作,所以 video一定要传 boolean类型
            isVideo = enable;
            PeerConnectionFactory factory = mEngine.factory;


            // A screen-capture intent or a capturer supplied through the builder enters this block
            // even when enable is false.
            if(isVideo || screenCaptureIntent != null || mVideoCapturer != null) {
                boolean isScreenCapture = screenCaptureIntent != null;
                // The source is created as a screencast source when a capture intent is present,
                // and it is created only once per stream.
                if( mVideoSource == null && factory != null ) {
                    mVideoSource =  factory.createVideoSource(isScreenCapture);
                }
                // capturerObserver is set from the source before any capturer is initialized,
                // which capturerConsumer depends on.
                capturerObserver = mVideoSource.getCapturerObserver();
                int width = mVideoProfile.getWidth();
                int height = mVideoProfile.getHeight();
                int fps = mVideoProfile.getFps();
                if( mVideoTrack == null && factory != null){
                    mVideoTrack = factory.createVideoTrack(UUID.randomUUID().toString(),mVideoSource);
                }

                //进入detect camera状态;
                if(mVideoCapturer == null) {
                    // The camera check runs only when no capturer was supplied. A failure reports
                    // error 23 and leaves the source and track created but with no capture
                    // running.
                    if(!cameraIsCanUse()) {
                        Logger.i("mVideoCapturer == Null detect camera is error");
                        mEngine.errorOccurNotice(23);
                        return;
                    }
                    else {
                        Logger.i("mVideoCapturer == Null detect camera is normal");
                    }
                }
                Logger.i("mVideoCapturer != Null detect camera is normal");

                // 用自定义的,就不需要下面操作
                if(!menableExtendDataSend) {
                    if(enable) {
                        try {
                           // Only a capturer created here is initialized and started. A capturer
                           // that came from the builder is not initialized or started by this
                           // method.
                           if(mVideoCapturer==null) {
                                mVideoCapturer = createLocalVideoCapturer();
                                if (textureHelper== null || mVideoCapturer == null)  {
                                    mEngine.errorOccurNotice(23);
                                    return;
                                }
                                // capturerConsumer is passed instead of the source's observer, so
                                // every camera frame goes through the first-frame and
                                // user-rendering logic.
                                mVideoCapturer.initialize(textureHelper,mContext,capturerConsumer);
                                // An exact match for the profile size is used as it is.
                                boolean hasFormat = false;
                                for (CameraEnumerationAndroid.CaptureFormat captureFormat : mCaptureFormatList) {
                                    if(captureFormat.height == height &&  captureFormat.width == width) {
                                        hasFormat = true;
                                        break;
                                    }
                                }
                                // With no exact match, the loop looks for a format at least as
                                // large as the request in both dimensions. For a 640x360 request
                                // and formats 1280x720, 960x540 and 1920x1080, it first takes
                                // 1280x720, replaces it with 960x540, and skips 1920x1080 because
                                // it is larger in both dimensions. If no format is large enough,
                                // the requested size is kept.
                                if(!hasFormat) {
                                    CameraEnumerationAndroid.CaptureFormat mCaptureFormat = null;
                                    for (CameraEnumerationAndroid.CaptureFormat captureFormat : mCaptureFormatList) {
                                        if(captureFormat.height < height || captureFormat.width < width) continue;
                                        if(mCaptureFormat == null ) {
                                            mCaptureFormat = captureFormat;
                                        }
                                        if(captureFormat.height > mCaptureFormat.height && captureFormat.width > mCaptureFormat.width) {
                                            continue;
                                        }
                                        mCaptureFormat = captureFormat;
                                    }
                                    if(mCaptureFormat != null) {
                                        height = mCaptureFormat.height;
                                        width = mCaptureFormat.width;
                                    }
                                }
                                // Any exception while creating, initializing or starting the
                                // capturer is reported as error 23.
                                mVideoCapturer.startCapture(width, height,fps);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mEngine.errorOccurNotice(23);
                        }
                    }
                    else {
                        // Disabling stops capture and drops the capturer, so the next enable
                        // creates and initializes a fresh one.
                        if( mVideoCapturer != null) {
                            try {
                                mVideoCapturer.stopCapture();
                            } catch (Exception e) {
                                e.printStackTrace();
                                mEngine.errorOccurNotice(23);
                            }
                        }
                        mVideoCapturer=null;
                    }
                    // The source scales its output to the chosen size and fps, and this also runs
                    // after capture has been stopped.
                    mVideoSource.adaptOutputFormat(width, height, fps);
                }
                else {
                    //这里可以穿过来自意自定义采集视频
                    mExternalCapturer = new RTCExternalCapturer();
                    // Because mExternalCapturer is now non-null, capturerConsumer forwards its
                    // frames without first-frame events or user rendering.
                    mExternalCapturer.internalCapturer.initialize(textureHelper,mContext,capturerConsumer);
                }
            }
    }

    /**
     * Both callbacks forward the mute state to the listener under the numeric peer id, and both
     * need mPeerId to parse as a long.
     */
    @Override
    protected void onMuteAudio(boolean buserDo) {
        Logger.i("XESRTCStream onMuteAudio muted ="+ buserDo);
        if(mListener!= null) {
            mListener.onAudioMuted(Long.parseLong(mPeerId),buserDo);
        }
    }

    @Override
    protected void onMuteVideo(boolean buserDo) {
        Logger.i("XESRTCStream onMuteVideo muted ="+ buserDo);
        if(mListener!= null) {
            mListener.onVideoMuted(Long.parseLong(mPeerId),buserDo);
        }
    }


    /**
     * The local video track is attached to the view and made visible. A null track only clears the
     * view.
     */
    @Override
    protected void startPreview() {
        Logger.i("XESRTCStream startPreview");
        if(mView != null) {
            mView.setVideoTrack(mVideoTrack);
            mView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the view's layout space while it shows nothing.
     */
    @Override
    protected void stopPreview() {
        Logger.i("XESRTCStream stopPreview");
        if(mView != null) {
            mView.setVideoTrack(null);
            mView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setView(XESRTCView view) {
        mView = view;
    }

    @Override
    protected boolean switchCamara() {
        Logger.i("XESRTCStream switchCamara");

        // Only camera capturers can switch. The result handlers are empty, so the outcome of the
        // switch is not reported.
        if (mVideoCapturer instanceof CameraVideoCapturer) {
            ( (CameraVideoCapturer) mVideoCapturer).switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean b) {

                }

                @Override
                public void onCameraSwitchError(String s) {

                }
            });
        }
        // True is returned in every case, even when no switch was attempted.
        return true;
    }

    @Override
    protected void setRenderMode(int renderMode) {
        if(mView != null) {
            // 1 fills the view, 2 fits the frame inside it, and any other value leaves the scale
            // mode as it was.
            switch (renderMode) {
                case 1:
                    mView.setScaleMode(XESRTCView.ScaleMode.ScaleModeFill);
                    break;
                case 2:
                    mView.setScaleMode(XESRTCView.ScaleMode.ScaleModeFit);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void setMirror(boolean enable) {
        if(mView != null) {
            mView.setMirror(enable);
        }
    }

    @Override
    protected void close() {
        Logger.i("XESRTCStream tempLog " +"close");
        // Capture is stopped before the capturer is disposed, and each step is caught separately
        // so a failed stop does not prevent dispose.
        if(mVideoCapturer != null ) {
            try {
                mVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Logger.i("XESRTCStream mVideoCapturer stopCapture  failed");
            }
            try {
                mVideoCapturer.dispose();
            } catch (Exception e) {
                Logger.i("XESRTCStream mVideoCapturer dispose  failed");
            }
            mVideoCapturer = null;
        }
        // The callback flag is cleared and the pending check removed before teardown. This stops
        // any reconnect report from reaching the listener after close.
        try {
            //ensure we don't observer the Null pointer;
            needObserverCallback = false;
            // Unregisters from the chooser so that later server choices no longer call back into
            // this closed stream.
            mEngine.mediaServerChooseUtils.removeChooseCallbackObserver(this);

            mHandler.removeCallbacks(reConnectionCheck);
            if(mView != null ) {
                mView.setVideoTrack(null);
                mView = null;
            }
        }catch (Exception e) {
            mView = null;
        }
        try {
            // The texture helper is disposed only after the capturer that was initialized with it
            // has been stopped and released.
            if(textureHelper != null ) {
                textureHelper.dispose();
                textureHelper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            textureHelper=null;
        }
        try {
            // Transceivers are stopped before the peer connection is closed. Each release is
            // wrapped so that one failure still lets the later ones run.
            if(videoTransceiver != null) {
                videoTransceiver.stop();
                videoTransceiver = null;
            }
        } catch (Exception e) {
            videoTransceiver = null;
        }

        try {
            if(audioTransceiver != null ) {
                audioTransceiver.stop();
                audioTransceiver= null;
            }
        } catch (Exception e) {
            audioTransceiver = null;
        }

        try {
            if(peerConnection != null) {
                peerConnection.close();
                peerConnection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            peerConnection = null;
        }
    }

    /**
     * Logs and forwards the level under the numeric peer id.
     */
    @Override
    protected void onAudioLevel(int audioLevel) {
        Logger.i("XESRTCStream onAudioLevel audioLevel = " + audioLevel);
        if(mListener != null) {
            mListener.onAudioLevel(Long.parseLong(mPeerId), audioLevel);
        }
    }

    /* Media Server Choose Callback*/

    @Override
    public void onMediaServerChooseError(MediaServerChooseUtils.MediaServerInfo mediaServerInfo) {
        Logger.i("XESRTCStream onMediaServerChooseError");
    }

    @Override
    public void onMeidaServerChooseSuccess(MediaServerChooseUtils.MediaServerInfo mediaServerInfo) {

        // The chosen server is stored on the engine on every call, even when this stream needs no
        // reconnect.
        mEngine.mediaServerInfo = mediaServerInfo;
        // Only a stream whose ICE state is FAILED, CLOSED or DISCONNECTED reacts to a new server.
        if (isInNeedReConnectState()) {

            Logger.i("XESRTCStream retrylog onMeidaServerChooseSuccess isLocal = "+isLocal+" reTryCount = "+reTryCount);
            //  这里进行重试降级机制
            if (  reTryCount <= MAX_RETRY_COUNT  &&  ((System.currentTimeMillis() - lastRequestTime) > REQUEST_CAP_MS) ) {
                //单次调用需间隔 2s
                if(isLocal) {
                    // A local stream publishes again through the engine, while a remote stream
                    // subscribes itself again.
                    mEngine.mayPublish();
                }
                else {
                    mEngine.subscribe(this);
                }
            }
            else {
                //重试失败
                if(mEngine == null) return;
                // The else branch covers both too many retries and a request less than 2000 ms
                // after lastRequestTime. For example, a call 1500 ms after the last request
                // reports an error instead of waiting.
                if(mEngine.mEngineListener == null) return;
                // Error 1081 is reported for local streams and 1083 for remote ones.
                if (isLocal) {
                    mEngine.mEngineListener.didOccurError(1081);
                } else {
                    mEngine.mEngineListener.didOccurError(1083);
                }
            }
        }
    }


}
