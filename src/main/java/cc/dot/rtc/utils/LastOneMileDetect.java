/*
 * Estimates network quality by sending generated video through a WebRTC peer connection to a
 * remote endpoint and counting what comes back. startDetectNet builds the factory and a
 * send-receive video transceiver, creates an offer and posts it with the token over HTTP; the
 * returned answer becomes the remote description. Once that is set, message 1 on the main-looper
 * handler allocates frame buffers and starts two repeating tasks: one injects a generated NV21
 * frame every 50 ms, the other polls stats every 2 s and grades frames received against frames
 * sent. Outcomes go to QualityInterface.detectNetOver, and stop cancels both loops and disposes
 * the WebRTC objects.
 */
package cc.dot.rtc.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.CapturerObserver;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.HardwareVideoEncoderFactory;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.NV21Buffer;
import org.webrtc.OpenH264VideoDecoderFactory;
import org.webrtc.OpenH264VideoEncoderFactory;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public class LastOneMileDetect {

    private final static String TAG = "LastOneMileDetect";

    private Context mContext;
    protected EglBase rootEglBase;
    private VideoSource mVideoSource;
    private VideoTrack videoTrack;
    protected PeerConnectionFactory factory;
    private boolean videoCodecHwAcceleration;
    private int mPreviewWidth = 480;
    private int mPreviewHeight = 640;
    private PeerConnection peerConnection;
    private CapturerObserver capturerObserver;
    private QualityInterface qualityInterface;
    /**
     * Cumulative frame counts from the previous stats poll; parseStats subtracts them to get the
     * counts for one window.
     */
    private int preSendFrame;
    private int preReceiveFrame;
    private int frameReceived;
    private int frameSent;
    private String mToken;
    /**
     * Set by stop and checked at the start of each loop tick, so a tick already queued does
     * nothing after stopping.
     */
    private boolean isStop;
    /**
     * Both handlers use the main looper, so this message and both loops run on the main thread;
     * message 1 is sent only after the remote answer has been applied.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Buffers are allocated here because stop nulls them: NV21 needs width*height*3/2
                // bytes (480*640*3/2 = 460800) and argb one int per pixel (307200).
                nv21 = new byte[mPreviewWidth*mPreviewHeight *3 /2];
                argb = new int[mPreviewWidth*mPreviewHeight];
                // Frames start at once and the first stats poll waits 2000 ms. Each runnable is
                // first posted on one handler and then reposts itself on the other, which is why
                // stop clears both handlers.
                handlerStats.postDelayed(runnableYUV, 0);
                mHandler.postDelayed(runnableStats, 2000);
            }
        }
    } ;
    private byte[] nv21;
    private int[] argb;
    private Handler handlerStats = new Handler(Looper.getMainLooper());
    Runnable runnableYUV = new Runnable() {
        @Override
        public void run() {
            if(isStop) return;
            startProbe();
            // Each tick pushes one frame and reschedules 50 ms later, about 20 frames per second,
            // until isStop is set.
            mHandler.postDelayed(runnableYUV, 50);
        }
    };
    Runnable runnableStats = new Runnable() {
        @Override
        public void run() {
            if(isStop) return;
            // The poll reschedules itself only while a peer connection exists, so stop nulling the
            // connection also ends this loop.
            if(peerConnection!=null){
                peerConnection.getStats(new RTCStatsCollectorCallback() {
                    @Override
                    public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
                        parseStats(rtcStatsReport);
                    }
                });
                handlerStats.postDelayed(this,2000);
            }
        }
    };


    public LastOneMileDetect(Context context, QualityInterface qualityInterface, String token){
        mContext = context;
        this.qualityInterface = qualityInterface;
        this.mToken = token;
        // The EGL context made here is released by stop; createFactory recreates it when it is
        // null.
        rootEglBase = EglBase.create();
    }

    /**
     * Builds the factory only when none exists; if one is already there it returns early and no
     * new peer connection is made, so startDetectNet reuses the current one.
     */
    private void createFactory(){
        //audio
        AudioDeviceModule adm = JavaAudioDeviceModule.builder(mContext).createAudioDeviceModule();
        if (factory != null) return;
        if (rootEglBase == null) rootEglBase = EglBase.create();

        // The hardware factory is only queried: videoCodecHwAcceleration records whether it lists
        // H264, while the factory built below uses the OpenH264 encoder and decoder factories.
        HardwareVideoEncoderFactory hardwareVideoEncoderFactory =
                new HardwareVideoEncoderFactory(rootEglBase.getEglBaseContext(), false, true);

        //视频编解码工厂类
        for (VideoCodecInfo videoCodecInfo : hardwareVideoEncoderFactory.getSupportedCodecs()) {
            Log.d(TAG, "code name :" + videoCodecInfo.name + " " + videoCodecInfo.params);
            if ("H264".equals(videoCodecInfo.name)) {
                videoCodecHwAcceleration = true;
            }
        }

        VideoEncoderFactory videoEncoderFactory = new OpenH264VideoEncoderFactory();
        VideoDecoderFactory videoDecoderFactory = new OpenH264VideoDecoderFactory();
        factory = PeerConnectionFactory.builder()
                .setOptions(new PeerConnectionFactory.Options())
                .setAudioDeviceModule(adm)
                .setVideoEncoderFactory(videoEncoderFactory)
                .setVideoDecoderFactory(videoDecoderFactory)
                .createPeerConnectionFactory();
        adm.release();
        // Runs after factory is assigned, which createPeerconnection needs.
        createPeerconnection();

    }

    /**
     * ICE servers come from the parsed token. Reports 0 and leaves peerConnection null when the
     * token cannot be parsed or creation fails; startDetectNet checks that null and stops there.
     */
    private void createPeerconnection() {
        AuthToken authToken = AuthToken.parseToken(mToken);
        if (authToken == null) {
            qualityInterface.detectNetOver(0);
            return;
        }
        List<PeerConnection.IceServer> iceServers = authToken.getIceServers();
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        configuration.iceTransportsType = PeerConnection.IceTransportsType.ALL;
        // Unified Plan is the SDP mode in which addTransceiver is available.
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        peerConnection = factory.createPeerConnection(configuration, peerConnectionObserver);
        if (null == peerConnection) {
            qualityInterface.detectNetOver(0);
            return;
        }

        List<String> mediaStreamLabels = Collections.singletonList(UUID.randomUUID().toString());
        // A single SEND_RECV video transceiver under one randomly labelled stream carries the
        // outgoing frames and lets the remote side send video back.
        RtpTransceiver.RtpTransceiverInit rtcInit = new RtpTransceiver.RtpTransceiverInit(
                RtpTransceiver.RtpTransceiverDirection.SEND_RECV,
                mediaStreamLabels);

        // A non-screencast source scaled to 480x640 at up to 30 fps; its capturer observer is
        // where startProbe injects frames.
        mVideoSource = factory.createVideoSource(false);
        mVideoSource.adaptOutputFormat(mPreviewWidth, mPreviewHeight, 30);
        videoTrack = factory.createVideoTrack(UUID.randomUUID().toString(),mVideoSource);
        peerConnection.addTransceiver(videoTrack,rtcInit);
        capturerObserver = mVideoSource.getCapturerObserver();
    }

    /**
     * Reports 7 before any setup. A null peer connection means createPeerconnection has already
     * reported 0.
     */
    public void startDetectNet(){
        isStop = false;
        qualityInterface.detectNetOver(7);
        createFactory();
        if (peerConnection == null) return;
        MediaConstraints mediaConstraints = MediaConstraintUtil.offerConstraints();
        peerConnection.createOffer(new org.webrtc.SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                peerConnection.setLocalDescription(new org.webrtc.SdpObserver() {
                    @Override
                    public void onCreateSuccess(SessionDescription sessionDescription) { Log.i(TAG, "SdpObserver: onCreateSuccess");}

                    @Override
                    public void onSetSuccess() {
                        Log.d(TAG,"SdpObserver: onSetSuccess");
                        Log.i(TAG,"offer:"+sessionDescription.description);
                        // sessionDescription here is the offer taken from the enclosing
                        // onCreateSuccess, because this onSetSuccess has no parameter; its SDP is
                        // posted only after it is set locally.
                        onEchoTestUrl(mToken,sessionDescription.description);
                    }
                    @Override
                    public void onCreateFailure(String s) {
                        // A failed setLocalDescription is only logged, so no quality value is
                        // reported and the loops never start.
                        Log.d(TAG,"SdpObserver: onCreateFailure "+s);
                    }
                    @Override
                    public void onSetFailure(String s) {
                        Log.d(TAG,"SdpObserver: onSetFailure  "+s);
                    }
                }, sessionDescription);
            }

            // A failed offer reports 0; the other remaining offer callbacks do nothing.
            @Override
            public void onSetSuccess() {
            }

            @Override
            public void onCreateFailure(String s) {
                qualityInterface.detectNetOver(0);
            }

            @Override
            public void onSetFailure(String s) {
            }

        }, mediaConstraints);
    }


    /**
     * Receives 0 on setup or signalling failures, 7 when detection starts, and 1 (lowest loss) to
     * 5 (highest loss) after each stats window.
     */
    public interface QualityInterface{
        void detectNetOver(int quality);
    }

    /**
     * Cancels queued ticks on both handlers before releasing anything, then closes the connection
     * and disposes track, source and factory before the EGL context, so objects made by the
     * factory go before it does. Every field is nulled, so a later startDetectNet rebuilds
     * everything.
     */
    public void stop(){
        isStop = true;
        mHandler.removeCallbacksAndMessages(null);
        handlerStats.removeCallbacksAndMessages(null);
        argb = null;
        nv21 = null;
        if(peerConnection!=null){
            peerConnection.close();
            peerConnection=null;
        }
        if(videoTrack != null){
            videoTrack.dispose();
            videoTrack = null;
        }
        if(mVideoSource != null){
            mVideoSource.dispose();
            mVideoSource = null;
        }
        if(factory != null){
            factory.dispose();
            factory=null;
        }
        if(rootEglBase != null){
            rootEglBase.release();
            rootEglBase = null;
        }
    }
    /**
     * Needs argb, nv21 and capturerObserver, which exist only after message 1. Regenerates pixels
     * into the reused arrays, wraps them with no release callback and rotation 0, and stamps the
     * frame with elapsedRealtime in nanoseconds.
     */
    private void startProbe() {
        byte[] yuvData = ImageUtils.randomYUV21(argb,nv21,mPreviewWidth, mPreviewHeight);
        long captureTime = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
        VideoFrame.Buffer buffer = new NV21Buffer(yuvData, mPreviewWidth, mPreviewHeight, null);
        VideoFrame videoFrame = new VideoFrame(buffer, 0, captureTime);
        capturerObserver.onFrameCaptured(videoFrame);
    }


    /**
     * framesSent and framesReceived in track stats are running totals: a local track supplies
     * framesSent and a remote one framesReceived. If several tracks match, the last one iterated
     * wins.
     */
    private void parseStats(RTCStatsReport statsReport) {
        Map<String, RTCStats> rtcStats =  statsReport.getStatsMap();
        for(RTCStats rtcStat : rtcStats.values()){
            if(rtcStat.getType().equals("track")){
                Object isRemote = rtcStat.getMembers().get("remoteSource");
                if (isRemote != null){
                    // 网络上获取到的远端数据
                    if(Boolean.parseBoolean(isRemote.toString())){
                        frameReceived = Integer.parseInt(rtcStat.getMembers().get("framesReceived").toString()) ;
                    }else{
                        frameSent = Integer.parseInt(rtcStat.getMembers().get("framesSent").toString()) ;
                    }
                }
            }
        }

        // Subtracting the previous poll gives the frames for this 2-second window.
        int recframe = frameReceived - preReceiveFrame;
        int sendframe = frameSent - preSendFrame;
        preReceiveFrame = frameReceived;
        preSendFrame = frameSent;
        Log.d(TAG,"dev------------frameReceived："+frameReceived+"  frameSent："+frameSent+"  recframe："+recframe+"  sendframe："+sendframe);
        // Example: 40 sent and 30 received gives rate 0.75, lose 0.25, quality 2. With none sent,
        // float division gives NaN if none were received (every comparison fails, quality 5) or
        // Infinity otherwise (lose is negative, quality 1); more received than sent also gives 1.
        float rate = (float) recframe / sendframe;
        double lose = 1.0F - rate;
        if(lose < 0.2){
            Log.d(TAG,"dev-----quality: 1");
            qualityInterface.detectNetOver(1);
        }else if(lose < 0.5){
            Log.d(TAG,"dev-----quality: 2");
            qualityInterface.detectNetOver(2);
        }else if(lose < 0.7){
            Log.d(TAG,"dev-----quality: 3");
            qualityInterface.detectNetOver(3);
        }else if(lose < 0.9){
            Log.d(TAG,"dev-----quality: 4");
            qualityInterface.detectNetOver(4);
        }else {
            Log.d(TAG,"dev-----quality: 5");
            qualityInterface.detectNetOver(5);
        }
    }

    /**
     * Each callback only logs or does nothing; quality comes from the stats loop, not from these
     * events.
     */
    public PeerConnection.Observer peerConnectionObserver = new PeerConnection.Observer() {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            Log.d(TAG, "onSignalingChange");
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            Log.d(TAG, "onIceConnectionChange");
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            Log.d(TAG, "onIceConnectionReceivingChange");
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            Log.d(TAG, "onIceGatheringChange");
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            Log.d(TAG, "onIceCandidate "+iceCandidate.sdp);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            Log.d(TAG, "onIceCandidatesRemoved");
        }

        //track已经协商
        @Override
        public void onTrack(RtpTransceiver transceiver) {
            Log.d(TAG, " onTrack");
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
            Log.d(TAG, "onAddStream");
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            Log.d(TAG, "onRemoveStream");
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
            Log.d(TAG, "onDataChannel");
        }

        @Override
        public void onRenegotiationNeeded() {
            Log.d(TAG, "onRenegotiationNeeded");
        }

        //已经和远端协商
        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            Log.d(TAG, "onAddTrack");
        }
    };

    /**
     * Parses the token again for the endpoint URL and returns silently if that fails. It posts
     * JSON with the token, operation "start", streamId "1" and the offer SDP. The call is
     * asynchronous, so both callbacks run on an OkHttp thread and detectNetOver may be called from
     * there.
     */
    private void onEchoTestUrl(String token, String sdp) {
        AuthToken authToken = AuthToken.parseToken(token);
        if (authToken == null) return;
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("operation", "start");
            jsonObject.put("streamId", "1");
            jsonObject.put("offer", sdp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(authToken.getEchotestUrl())
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is logged and reported as 0.
                Log.e(TAG, "dev---------onEchoTestUrl---:"+e.getMessage());
                qualityInterface.detectNetOver(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The answer SDP is read from the "sdp" field of the "d" object; a missing
                    // field throws JSONException, which reports 0.
                    JSONObject responseJSON = new JSONObject(response.body().string());
                    JSONObject d = responseJSON.getJSONObject("d");
                    Log.d(TAG,"dev-----------responseJSON-------:"+responseJSON.toString());

                    SessionDescription answer = new SessionDescription(
                            SessionDescription.Type.fromCanonicalForm("ANSWER"),
                            d.getString("sdp")
                    );
                    // stop may have nulled peerConnection while the request was in flight.
                    if (null == peerConnection) {
                        qualityInterface.detectNetOver(0);
                        return;
                    }
                    peerConnection.setRemoteDescription(new SdpObserver() {
                        @Override
                        public void onCreateSuccess(SessionDescription sessionDescription) {
                        }

                        @Override
                        public void onSetSuccess() {
                            // Hands off to the main-looper handler, which starts the frame and
                            // stats loops.
                            mHandler.sendEmptyMessage(1);
                        }
                    }, answer);

                } catch (JSONException e) {
                    // A malformed response is printed and reported as 0.
                    e.printStackTrace();
                    qualityInterface.detectNetOver(0);
                }
            }
        });
    }



}
