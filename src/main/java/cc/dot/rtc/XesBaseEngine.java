/*
 * Shared base for the RTC engine. It sets up WebRTC logging and global initialization, builds a
 * peer connection factory with hardware or OpenH264 codecs, and creates peer connections from the
 * auth token's ICE settings. It also builds JSON payloads for publish and subscribe, and relays
 * first-frame, error and remote-track events to the listener. Concrete engines implement the
 * abstract room, media and rendering API. The context constructor must run before
 * createPeerConnectionFactory, because it does WebRTC's global initialize and creates the EGL base
 * the factory uses; createPeerconnection returns null until the factory exists.
 */
package cc.dot.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import cc.dot.rtc.adevice.DotAudioManager;
import cc.dot.rtc.bean.XesRtcUserBean;
import cc.dot.rtc.capturer.RTCVideoFrame;
import cc.dot.rtc.inteface.GetSchedulerParameter;
import cc.dot.rtc.inteface.IXESMediaAudioProcess;
import cc.dot.rtc.inteface.IXESMediaVideoProcess;
import cc.dot.rtc.inteface.RTCEngineListener;
import cc.dot.rtc.inteface.RTCEngineStatus;
import cc.dot.rtc.logger.AndroidLogAdapter;
import cc.dot.rtc.logger.DiskLogAdapter;
import cc.dot.rtc.logger.Logger;
import cc.dot.rtc.logger.MemoryLogAdapter;
import cc.dot.rtc.utils.AuthToken;
import cc.dot.rtc.utils.MediaServerChooseUtils;
import cc.dot.rtc.utils.RTCVideoProfile;
import cc.dot.rtc.utils.XESSignalClient_New;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.EglBase;
import org.webrtc.HardwareVideoEncoderFactory;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.OpenH264VideoDecoderFactory;
import org.webrtc.OpenH264VideoEncoderFactory;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public abstract class XesBaseEngine {
    private static final String TAG = XesBaseEngine.class.getSimpleName();
    protected Context mContext;
    protected PeerConnectionFactory factory;
    protected JavaAudioDeviceModule.Builder JADMBuilder;
    protected AudioDeviceModule adm;
    protected RTCEngineListener mEngineListener;
    protected AuthToken mAuthToken;
    protected EglBase rootEglBase;
    protected StatsHandling statsHandling;
    /**
     * Single worker thread, so signaling setup tasks queued here run one at a time in submission
     * order.
     */
    protected ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * False by default, which makes createPeerConnectionFactory use the OpenH264 software encoder
     * and decoder instead of the hardware encoder and default decoder.
     */
    protected boolean videoCodecHwAcceleration = false;
    protected XESSignalClient_New xesSignalClient;
    protected XESRTCStream localStream = null;
    /**
     * Concurrent maps let callers on different threads read and update entries without extra
     * locking; getStreamFrompid matches on each stream's own id, not on the map key.
     */
    protected Map<String, XESRTCStream> remoteStreams = new ConcurrentHashMap<String, XESRTCStream>();
    public Map<String, XesRtcUserBean> remoteUsers = new ConcurrentHashMap<String, XesRtcUserBean>();
    private final MockLoggable mockLoggable;
    protected RTCEngineStatus mStatus = RTCEngineStatus.XESRTCEngineStatusNew;
    /**
     * Reference time in milliseconds, taken when the engine object is created; first-frame events
     * report the current time minus this value.
     */
    protected long gTsElapse = System.currentTimeMillis();
    protected DotAudioManager dotAudioManager = null;
    protected boolean closed = false;
    protected boolean mbeconnect = false;
    protected GetSchedulerParameter mgetSchedulerParameter;
    protected IXESMediaVideoProcess mEngineVideoProcess = null;
    protected IXESMediaAudioProcess mEngineAudioProcess = null;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * When set, its ip is added as serverIP to the stream-based subscribe payload and to the
     * stream payload.
     */
    MediaServerChooseUtils.MediaServerInfo mediaServerInfo = null;
    protected final String JOIN = "join";
    protected final String LEAVE = "leave";
    protected final String MUTE = "mute";
    protected final String PUBLISH = "publish";
    protected final String UNPUBLISH = "unpublish";
    protected final String SUBSCRIBE = "subscribe";
    protected final String UNSUBSCRIBE = "unsubscribe";
    protected final String DISCOVERY = "discovery";
    protected final static int EVENTINTERVAL = 2;

    /**
     * Receives WebRTC's native log lines through the injectable logger hook and forwards each one
     * to Logger, prefixed with webrtc_log and followed by the tag and message.
     */
    private static class MockLoggable implements Loggable {
        /**
         * Parallel lists: the same index in messages, sevs and tags describes one entry, which the
         * three-argument isMessageReceived relies on.
         */
        private ArrayList<String> messages;
        private ArrayList<Logging.Severity> sevs;
        private ArrayList<String> tags;

        private MockLoggable() {
            this.messages = new ArrayList();
            this.sevs = new ArrayList();
            this.tags = new ArrayList();
        }

        public void onLogMessage(String message, Logging.Severity severity, String tag) {
            Logger.i("webrtc_log: " + tag + " " + message);
        }

        /**
         * Substring match: returns true as soon as any stored message contains the given text, and
         * false on an empty list.
         */
        public boolean isMessageReceived(String message) {
            for (int i = 0; i < this.messages.size(); i++) {
                if (this.messages.get(i).contains(message)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * An entry matches only when its message contains the text, its severity is the same enum
         * constant and its tag is equal.
         */
        public boolean isMessageReceived(String message, Logging.Severity severity, String tag) {
            for (int i = 0; i < this.messages.size(); ++i) {
                if (this.messages.get(i).contains(message) && this.sevs.get(i) == severity && this.tags.get(i).equals(tag)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Adapters are cleared before the three are added, so each engine creation starts from the
     * same set of three adapters.
     */
    private void addLog() {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        Logger.addLogAdapter(new MemoryLogAdapter());
        Logger.addLogAdapter(new DiskLogAdapter());
        Logger.i("==========new engine create=========");
    }

    /**
     * Does no WebRTC setup: context, listener, rootEglBase and the audio builder stay null, so
     * createPeerConnectionFactory would need rootEglBase set before use.
     */
    protected XesBaseEngine() {
        addLog();
        mockLoggable = new MockLoggable();
    }

    protected XesBaseEngine(Context context, RTCEngineListener listener, XerStatisticsEventHander eventHander) {
        addLog();
        this.mockLoggable = new MockLoggable();
        this.mContext = context;
        this.mEngineListener = listener;
        // One shared EGL context; the hardware encoder and the default decoder factories are built
        // on it.
        this.rootEglBase = EglBase.create();
        // Field trials enable the RTT multiplier and resolution degradation experiments; the
        // injected logger only receives native messages at LS_ERROR severity or above.
        org.webrtc.PeerConnectionFactory.InitializationOptions initializationOptions = org.webrtc.PeerConnectionFactory.InitializationOptions.builder(context).setEnableInternalTracer(true).setFieldTrials("WebRTC-RttMult/Enabled-1.0/WebRTC-Video-ResolutionDegradation/Enabled/").setInjectableLogger(this.mockLoggable, org.webrtc.Logging.Severity.LS_ERROR).createInitializationOptions();
        // Process-wide WebRTC initialization; it has to happen before any PeerConnectionFactory is
        // built.
        PeerConnectionFactory.initialize(initializationOptions);
        // Only the builder is created here; adm is not assigned in this class.
        this.JADMBuilder = JavaAudioDeviceModule.builder(context);
    }

    protected void createPeerConnectionFactory() {
        // Idempotent: once a factory exists, later calls return without rebuilding codecs or
        // touching adm.
        if (factory != null) return;
        VideoEncoderFactory videoEncoderFactory;
        VideoDecoderFactory videoDecoderFactory;

        // Arguments are the shared EGL context, Intel VP8 hardware encoding off, and H.264 High
        // profile on.
        HardwareVideoEncoderFactory encoderFactory = new HardwareVideoEncoderFactory(this.rootEglBase.getEglBaseContext(), false, true);
        videoEncoderFactory = encoderFactory;
        // Logs each codec the hardware encoder reports, for diagnostics; the list does not affect
        // the choice below.
        for (VideoCodecInfo vcodec : encoderFactory.getSupportedCodecs()) {
            Log.d(TAG, "code name :" + vcodec.name + " " + vcodec.params);
            String codecName = vcodec.name;
        }

        // Example: with the default false flag, both encoder and decoder come from OpenH264, so
        // video is coded in software even on devices with hardware codecs.
        if (videoCodecHwAcceleration) {
            videoEncoderFactory = encoderFactory;
            videoDecoderFactory = new DefaultVideoDecoderFactory(this.rootEglBase.getEglBaseContext());
        } else {
            videoEncoderFactory = new OpenH264VideoEncoderFactory();
            videoDecoderFactory = new OpenH264VideoDecoderFactory();
        }

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        factory = PeerConnectionFactory.builder().setOptions(options)
                .setAudioDeviceModule(adm)
                .setVideoEncoderFactory(videoEncoderFactory)
                .setVideoDecoderFactory(videoDecoderFactory)
                .createPeerConnectionFactory();

        // The built factory keeps its own reference to the audio module, so the engine's handle is
        // released right after the factory exists.
        if (adm != null) {
            adm.release();
        }
    }

    /**
     * Precondition: mAuthToken is set. The signal client is initialized synchronously with the
     * token's WebSocket and HTTP URLs, then socket setup is queued on the executor; with no client
     * nothing happens.
     */
    protected void realBeginJoinRoom() {
        if (xesSignalClient != null) {
            xesSignalClient.initWithParamAndBegin(mContext, mAuthToken.getWsUrl(), mAuthToken.getHttpUrl(), mAuthToken);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Checked again because closeSocket can clear the field between queuing and
                    // running the task.
                    if (xesSignalClient != null) {
                        xesSignalClient.intraSetupSignlingClient();
                    }
                }
            });

        }
    }

    /**
     * Example: a stream with id p1 and a chosen media server gives publisherId p1 plus serverIP;
     * without a server only publisherId is sent. A JSONException is printed and the partly filled
     * object returned.
     */
    protected JSONObject getSubscribeData(XESRTCStream rtcStream) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("publisherId", rtcStream.getStreamId());
            if (mediaServerInfo != null) {
                jsonData.put("serverIP", mediaServerInfo.ip);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * Nests the bitrate and a fixed video|audio attribute string under data, beside publisherId
     * and the optional serverIP.
     */
    protected JSONObject getStreamData(XESRTCStream rtcStream) {
        JSONObject jsonData = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("bitrate", rtcStream.getBitrate());
            data.put("attributes", "video|audio");
            jsonData.put("publisherId", rtcStream.getStreamId());
            if (mediaServerInfo != null) {
                jsonData.put("serverIP", mediaServerInfo.ip);
            }
            jsonData.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * Id-only variant: never adds serverIP, even when a media server has been chosen.
     */
    protected JSONObject getSubscribeData(String streamId) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("publisherId", streamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * With false this does nothing; with true the client's socket is closed and the field cleared,
     * which also keeps a still-queued setup task from running.
     */
    protected void closeSocket(boolean closeSocket) {
        if (closeSocket) {
            if (xesSignalClient != null) {
                xesSignalClient.closeSocket();
            }
            xesSignalClient = null;
        }
    }

    /**
     * Builds a unified-plan config from the token's ICE servers, with all media bundled on one
     * transport and RTCP multiplexed. Returns null when the factory has not been created or
     * creation throws, so callers must check the result.
     */
    protected PeerConnection createPeerconnection(XESRTCStream remoteStreamInfo) {
        PeerConnection.RTCConfiguration rtcConfig = null;
        rtcConfig = new PeerConnection.RTCConfiguration(mAuthToken.getIceServers());
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.ALL;
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        // Policy relay restricts candidates to TURN relays; any other value, including null, keeps
        // ALL.
        if ("relay".equals(mAuthToken.getIceTransportPolicy())) {
            rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.RELAY;
        }

        PeerConnection connection = null;
        if (this.factory != null) {
            try {
                // The stream's own observer receives this connection's callbacks.
                connection = this.factory.createPeerConnection(rtcConfig, remoteStreamInfo.peerConnectionObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return connection;
    }

    /**
     * Linear scan over all remote streams comparing each stream id with pid; returns the first
     * match or null.
     */
    protected XESRTCStream getStreamFrompid(String pid) {
        Iterator<XESRTCStream> iterator = this.remoteStreams.values().iterator();
        XESRTCStream stream;
        while (iterator.hasNext()) {
            stream = iterator.next();
            if (stream.getStreamId().equals(pid)) {
                return stream;
            }
        }
        return null;
    }

    /**
     * pid is not used; the local stream is the source. Nothing is sent without a listener, a local
     * stream or a peer id.
     */
    public void streamLocalMediaInEvent(String pid, boolean isVideo) {
        if (this.mEngineListener != null) {
            // Example: gTsElapse at 1000 ms and the first frame at 1350 ms gives 350.
            long tsbeforeCallEvent = System.currentTimeMillis() - this.gTsElapse;
            if (localStream == null) {
                return;
            }

            String peerId = localStream.getPeerId();

            if (peerId == null) {
                return;
            }

            if (isVideo) {
                // The peer id must be a decimal number, because Long.parseLong throws
                // NumberFormatException otherwise.
                mEngineListener.didGotFisrtLocalVideoFrame(Long.parseLong(localStream.getPeerId()), localStream.getVideoWidth(), localStream.getVideoHeight(), tsbeforeCallEvent);
            } else {
                mEngineListener.didGotFisrtLocalAudioFrame(Long.parseLong(localStream.getPeerId()), tsbeforeCallEvent);
            }
        }
    }

    /**
     * Forwards the code to didOccurError unchanged; without a listener it is dropped.
     */
    public void HanderErrorNotice(int err) {
        if (mEngineListener != null) {
            mEngineListener.didOccurError(err);
        }
    }

    public void errorOccurNotice(int error) {
        if (mEngineListener != null) {
            mEngineListener.didOccurError(error);
        }
    }

    /**
     * Resolves pid to a remote stream and reports its first video or audio frame with the elapsed
     * time; an unknown pid or an empty peer id ends silently.
     */
    public void streamMediaInEvent(String pid, boolean isVideo) {
        if (this.mEngineListener == null) {
            return;
        }

        XESRTCStream remoteStream = getStreamFrompid(pid);
        long tsbeforeCallEvent = System.currentTimeMillis() - this.gTsElapse;
        if (remoteStream == null) {
            return;
        }
        String remotestreamId = remoteStream.getPeerId();
        // Empty peer ids are skipped because they cannot be parsed to a long.
        if (remotestreamId.isEmpty()) {
            return;
        }

        if (isVideo) {
            mEngineListener.didGotFirstRemoteVideoFrame(Long.parseLong(remoteStream.getPeerId()), tsbeforeCallEvent);
        } else {
            mEngineListener.didGotFirstRemoteAudioFrame(Long.parseLong(remoteStream.getPeerId()), tsbeforeCallEvent);
        }
    }

    /**
     * If the remote stream already has a view, the track goes straight to it; otherwise it is
     * stored on the stream. An unknown pid drops the track.
     */
    public void onEgineAddRemoteTrack(String pid, VideoTrack mVideoTrack) {
        XESRTCStream remoteStream = getStreamFrompid(pid);
        if (remoteStream != null && remoteStream.mView != null) {
            remoteStream.mView.setVideoTrack(mVideoTrack);
        } else if (remoteStream != null) {
            // no view yet: keep the track until one is attached
            remoteStream.mVideoTrack = mVideoTrack;
        }
    }


    public abstract boolean joinRoom(String token, AuthToken mAuthToken, GetSchedulerParameter mgetSchedulerParameter);

    public abstract boolean leaveRoom();

    public abstract boolean destory();

    public abstract void enableLocalVideo(boolean enabled);

    public abstract void muteLocalVideo(boolean muted);

    public abstract void enableLocalAudio(boolean enabled);

    public abstract void muteLocalAudio(boolean muted);

    public abstract void muteAllRemoteVideo(boolean muted);

    public abstract void muteAllRemoteAudio(boolean muted);

    public abstract void muteRemoteAudio(long uid, boolean muted);

    public abstract void muteRemoteVideo(long uid, boolean muted);

    public abstract void setVolume(long uid, int volume);

    public abstract int setupLocalVideo(View view);

    public abstract void setupRemoteVideo(View view, long uid);

    public abstract View createRendererView();

    public abstract void setRenderMode(boolean isLocal, long uid, int mode);

    public abstract void setMirror(boolean enable);

    public abstract void setRemoteMirror(boolean enable);

    public abstract void setVideoProfile(RTCVideoProfile profile);

    public abstract void enableVideo();

    public abstract void setBitrate(int videoKilobitRate);

    public abstract void muteVideo(boolean muteAudio);

    public abstract void muteAudio(boolean muteVideo);

    public abstract boolean mute(XESRTCStream rtcStream, String muteType, boolean muted);

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void switchCamera();

    public abstract void sendCustomPCMData(byte[] audioData);

    public abstract void pushExtenalVideoFrame(byte[] buffer, int videoWidth, int videoHeight, RTCVideoFrame.VideoFrameType videoFrameType, int rotation);

    public abstract void enableExternalVideo(boolean enabled);

    public abstract void enableExternalAudio(boolean enabled, int sampleRate, int source);

    public abstract int setLocalAudioParameters(int source, int sampleRate);
}
