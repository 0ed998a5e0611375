/*
 * Runs a WebRTC room session: when the token has no websocket URL it first fetches connection
 * parameters over HTTP, then reacts to signalling events, picks a media server through discovery,
 * joins the room, publishes the local stream and subscribes to remote ones. Signalling callbacks
 * and most public calls are queued on the inherited executor, while publish, subscribe, offer
 * creation and discovery handling hold the lock monitor. A join ack triggers mayPublish and
 * reconciles remoteUsers and remoteStreams against the room's user and stream lists. Each stream,
 * local or remote, goes from offer to local description to a publish or subscribe message, and the
 * returned answer is then set as the remote description. ICE failures retry with per-stream
 * counters, spaced more than 2000 ms apart.
 */
package cc.dot.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cc.dot.rtc.adevice.DotAudioManager;
import cc.dot.rtc.bean.XesRtcUserBean;
import cc.dot.rtc.capturer.RTCVideoFrame;
import cc.dot.rtc.exception.BuilderException;
import cc.dot.rtc.inteface.GetSchedulerParameter;
import cc.dot.rtc.inteface.IXESMediaAudioProcess;
import cc.dot.rtc.inteface.IXESMediaVideoProcess;
import cc.dot.rtc.inteface.RTCEngineListener;
import cc.dot.rtc.inteface.RTCEngineStatus;
import cc.dot.rtc.inteface.RTCStreamListener;
import cc.dot.rtc.inteface.RTCStreamStatus;
import cc.dot.rtc.inteface.XESSignalClientListener;
import cc.dot.rtc.inteface.XrtcPeerConnectionChangeListener;
import cc.dot.rtc.logger.Logger;
import cc.dot.rtc.utils.AuthToken;
import cc.dot.rtc.utils.CacheBuffer;
import cc.dot.rtc.utils.MediaConstraintUtil;
import cc.dot.rtc.utils.MediaServerChooseUtils;
import cc.dot.rtc.utils.RTCVideoProfile;
import cc.dot.rtc.utils.SdpObserver;
import cc.dot.rtc.utils.XESSignalClient_New;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.RtpTransceiver;
import org.webrtc.SessionDescription;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Concrete engine, created only through Builder because the constructor is private. State it reads
 * but does not declare, such as localStream, remoteStreams, remoteUsers, mStatus, closed,
 * mbeconnect and executor, comes from XesBaseEngine. remoteStreams and remoteUsers are keyed by
 * the peer's user id as a string, so numeric uids from the public API are turned into strings with
 * "" + uid before lookup.
 */
public class XESRTCEngine extends XesBaseEngine {

    /**
     * Tag for android.util.Log output; the separate Logger calls put their own XESRTCEngine prefix
     * into the message text.
     */
    private static String TAG = "XESRTCEngine";

    /**
     * Monitor shared by mayPublish, subscribe, addStreamInternalXes and handleDiscovery.
     * mayPublish and subscribe call addStreamInternalXes while already holding it, which works
     * because Java monitors are reentrant. The SDP observer callbacks in this class do not take
     * it.
     */
    private Object lock = new Object();

    /**
     * Orientation mode that setRTC_ORIENTATION_MODE pushes to the local view and that
     * createRendererView gives to each view it makes. Remote views created earlier keep the value
     * they were given.
     */
    private int RTC_ORIENTATION_MODE = 0;

    /**
     * Pending render mode for the local view, where 0 means none. setRenderMode stores it only
     * when localStream is null, and setupLocalVideo applies it when it is non-zero.
     */
    private int localRenderModel = 0;

    /**
     * Set to true by leaveRoom; no code in this class clears it.
     */
    public boolean isNeedLeaveRoom;

    /**
     * True once leaveRoom has run, so destory skips a second leaveRoom. destory sets it back to
     * false near its end.
     */
    private boolean isLeaveRoom;

    /**
     * Stream callback given to the local stream in the constructor and to each remote stream
     * created in handleStreamPublished. leaveRoom detaches it from the local stream only.
     */
    private RTCStreamListener mRtcStreamListener;

    /**
     * Render modes requested for remote uids that had no stream yet. setRenderMode(false, 42, 1)
     * with no stream for 42 stores 42 -> 1. A later setupRemoteVideo(view, 42), run once that
     * stream exists, applies mode 1 and removes the entry.
     */
    private Map<Long, Integer> remoteRenderMap = new ConcurrentHashMap<>();

    /**
     * A java.util.Timer takes no new tasks once cancelled. OnConnectLost and leaveRoom cancel it,
     * and joinRoom cancels it and replaces it with a new one before scheduling.
     */
    private volatile Timer statsTimer = new Timer();

    /**
     * Number of bytes in 10 ms of 16-bit PCM. enableExternalAudio recomputes it as sampleRate *
     * channels * 2 / 100, and the default 1920 fits that formula for 48000 Hz with 2 channels.
     * sendCustomPCMData sends audio in chunks of exactly this size.
     */
    private int pcm10MsDataLength = 1920;
    /**
     * Staging buffer for custom PCM. It is created on the first sendCustomPCMData call with a
     * capacity of 1024 * 16 = 16384 bytes and is kept between calls.
     */
    private CacheBuffer cacheBuffer = null;

    /**
     * Mute-all flags set by muteAllRemoteAudio and muteAllRemoteVideo. handleStreamPublished
     * copies a true value into each remote stream it creates, so streams that arrive later get the
     * setting too.
     */
    private boolean isMuteAllAudio;
    private boolean isMuteAllVideo;

    /**
     * Discovery and media server selection state. Its state gates signalDiscovery, and it is
     * closed before each new check and by close. Its callback, set in OnConnectSever, starts the
     * room join once choosing ends, whether a server was chosen or not.
     */
    final MediaServerChooseUtils mediaServerChooseUtils = new MediaServerChooseUtils();
    /**
     * Guards only the read-then-set of the discovery state in signalDiscovery, so two callers
     * cannot both move it to SendingDiscovery and send two discovery requests.
     */
    private final Object discoveryLock = new Object();

    /**
     * Mirror flag, copied into a view only when setupLocalVideo or setupRemoteVideo runs;
     * setRemoteMirror leaves views that are already set up as they are. setupLocalVideo applies
     * this same flag to the local view.
     */
    private boolean remoteViewMirror;

    /**
     * PcConnection发生变化监听
     */
    private XrtcPeerConnectionChangeListener peerConnectionChangeListener = new XrtcPeerConnectionChangeListener() {

        // Peer connection state changes are ignored; only the ICE state changes below start
        // recovery.
        @Override
        public void onPeerConnectionStateChange(PeerConnection.PeerConnectionState state, long uid, boolean b) {

        }

        // On CLOSED, FAILED or DISCONNECTED ICE it marks the engine disconnected when the uid is
        // the local user. Then, if signalling is logged in, it posts a retry: rediscovery when the
        // server choice needs rechecking, otherwise a new publish for the local stream or a new
        // subscribe for the remote one. Other states are only logged.
        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state, long uid, boolean islocal) {
            Logger.i("XESRTCEngine onIceConnectionChange " + "[uid = " + uid + "] [state = " + state + "] [isLoacal = " + islocal + "]");
            switch (state) {
                case CLOSED:
                case FAILED:
                case DISCONNECTED: {

                    try {
                        // The uid is compared as a string with the token user. Any exception here,
                        // such as one from a missing token, is printed and the retry logic below
                        // still runs.
                        if (mAuthToken.getUser().equals(uid + "")) {
                            setStatus(RTCEngineStatus.XESRTCEngineStatusDisConnected, XesConnectReason.values()[5].getValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Logger.i("====tempLog mayPublish state =====" + state);
                    if (xesSignalClient == null) return;
                    // 2: signalling connected and logged in
                    if (xesSignalClient.getSignallingState() != 2) {
                        Logger.i("XESRTCEngine XrtcPeerConnectionChangeListener try recconnect stream by not needed!");
                        return;
                    }

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // When the chosen media server must be rechecked, discovery runs again
                            // instead of retrying the stream on the current server.
                            // signalDiscovery does nothing while a discovery or check is already
                            // under way.
                            if (mediaServerChooseUtils.needReCheck()) {
                                Logger.i("XESRTCEngine XrtcPeerConnectionChangeListener needReCheck!");
                                signalDiscovery();
                            } else {
                                Logger.i("retrylog direct send uid:" + uid + "isLocal:" + islocal);
                                if (islocal) {//如果是自己
                                    // Local retries allow reTryCount up to 5 here, and
                                    // addStreamInternalXes raises the count before its limit test.
                                    // A stream whose count is already 5 therefore gets error 1081
                                    // instead of a sixth offer. mayPublish itself returns early
                                    // while the stream is Publishing or Published.
                                    if (localStream != null && localStream.reTryCount <= 5) {//只重连五次
                                        // addStreamInternalXes stamps lastRequestTime when it
                                        // starts an offer. With an offer at 10000 ms and a drop at
                                        // 11500 ms the gap is 1500, which is not over 2000, so
                                        // this event sends no retry.
                                        long time = System.currentTimeMillis() - localStream.lastRequestTime;
                                        if (time > 2000) {
                                            mayPublish();
                                        }
                                    }

                                } else {
                                    XESRTCStream remoteStream = remoteStreams.get(uid + "");
                                    if (remoteStream != null) {
                                        // Remote retries use a strict < 5, one fewer than the
                                        // local <= 5. subscribe likewise returns early while the
                                        // stream is Subscribing or Subscribed.
                                        if (remoteStream.reTryCount < 5) {
                                            long time = System.currentTimeMillis() - remoteStream.lastRequestTime;
                                            if (time > 2000) {
                                                subscribe(remoteStream);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }

    };


    private XESSignalClientListener mXesSingalClientLister = new XESSignalClientListener() {
        // When the signalling socket connects, the media server callback is installed and
        // discovery starts, both on the executor.
        @Override
        public void OnConnectSever() {
            Logger.i("XESRTCEngine SignallingManager OnConnectSever()");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The error and the success callbacks both call genSdpAndLoginRoom, so the
                    // join goes ahead whether or not a server was chosen, using whatever info the
                    // chooser passes.
                    mediaServerChooseUtils.setListener(new MediaServerChooseUtils.MediaServerChooseCallback() {
                        @Override
                        public void onMediaServerChooseError(MediaServerChooseUtils.MediaServerInfo info) {
                            genSdpAndLoginRoom(info);
                        }

                        @Override
                        public void onMeidaServerChooseSuccess(MediaServerChooseUtils.MediaServerInfo info) {
                            genSdpAndLoginRoom(info);
                        }
                    });
                    signalDiscovery();
                }
            });
        }

        @Override
        public void OnConnectLost(boolean boReal) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The stats timer stops here until the next joinRoom (see statsTimer). The local stream is
                    // set to Closed so a later mayPublish does not return early on its publishing
                    // status.
                    statsTimer.cancel();
                    if (localStream != null) {
                        localStream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                    }
                    mStatus = RTCEngineStatus.XESRTCEngineStatusDisConnected;
                    // close calls setStatus every time it runs. It tears the remote streams down
                    // only on the first call after a join, and it leaves the local stream with
                    // just the Closed status set above.
                    close(boReal);
                }
            });
        }

        @Override
        public void OnPeerJoinRoom(JSONObject data) {
            Log.e(TAG, "receive room message ------OnPeerJoinRoom=:" + data.toString());
            Logger.i("XESRTCEngine OnPeerJoinRoom " + "[data = " + data.toString() + "]");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    handlePeerJoinRoom(data);
                }
            });
        }

        // Any exception in handlePeerRemoved, such as a non-numeric userId reaching Long.valueOf,
        // is printed here instead of escaping the executor task.
        @Override
        public void OnPeerRemoved(JSONObject data) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "XESRTCEngine handlePeerRemoved");
                    try {
                        Logger.i("XESRTCEngine OnPeerRemoved " + "[data = " + data.toString() + "]");
                        handlePeerRemoved(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }

        // Only non-null data is logged; handleMuted itself ignores null.
        @Override
        public void OnPeerMuted(JSONObject data) {
            if (data != null) Logger.i("XESRTCEngine OnPeerMuted " + "[data = " + data.toString() + "]");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    handleMuted(data);
                }
            });
        }

        // handleStreamUnpublished finds the stream from its publisherId, not from its userId.
        @Override
        public void OnStreamunpublished(JSONObject data) {
            if (data != null) Logger.i("XESRTCEngine OnStreamunpublished " + "[data = " + data.toString() + "]");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    handleStreamUnpublished(data);
                }
            });
        }

        // Not queued here, because handleStreamPublished queues its own work on the executor. The
        // join reply reuses the same method for each stream it lists.
        @Override
        public void OnStreamPublished(JSONObject object) {
            Log.e(TAG, "receive room message ------OnStreamPublished=:" + object.toString());
            Logger.i("XESRTCEngine OnStreamPublished=:" + object.toString());
            handleStreamPublished(object);
        }

        // Configure events carry the audio or video mute state of one user; see handleConfigure.
        @Override
        public void OnConfigure(JSONObject data) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    handleConfigure(data);
                }
            });
        }

        // Text messages from other users go to didMessage on the executor.
        @Override
        public void OnReceiveMessage(JSONObject data) {
            if (data != null) Logger.i("XESRTCEngine OnReceiveMessage " + "[data = " + data.toString() + "]");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    handleSignalMessage(data);
                }
            });

        }

        // Lets the signalling client apply the same ack rule as this engine: a reply that has a
        // code field is a failure.
        @Override
        public boolean OnEmitAckCheck(JSONObject object) {
            return emitAckCheck(object);
        }
    };


    /**
     * Starts or restarts publishing of the local stream under lock. The status becomes Publishing
     * before the other checks, so a later call returns at the guard once it gets the lock, until a
     * failure or close resets the status. A stream with neither audio nor video reports 1121 and
     * goes back to Closed. Any old peer connection is replaced, two send-only transceivers are
     * added, and addStreamInternalXes then creates the offer that leads to the publish message.
     */
    public void mayPublish() {
        Logger.i("XESRTCEngine myPublish");
        synchronized (lock) {
            if (localStream == null) {
                return;
            }

            if (localStream.status == RTCStreamStatus.XRTCStreamStatusPublishing || localStream.status == RTCStreamStatus.XRTCStreamStatusPublished) {
                return;
            }

            localStream.status = RTCStreamStatus.XRTCStreamStatusPublishing;
            if (!localStream.isAudio && !localStream.isVideo) {
                this.errorOccurNotice(1121);
                localStream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                return;
            }

            // Not being connected only reports 1050; publishing still goes ahead.
            if (this.mStatus != RTCEngineStatus.XESRTCEngineStatusConnected) {
                this.errorOccurNotice(1050);
            }
            // Each publish starts from a new peer connection, and an existing one is closed first,
            // so a retry does not reuse the failed connection.
            if (localStream.peerConnection == null) {
                localStream.peerConnection = createPeerconnection(localStream);
            } else {
                localStream.peerConnection.close();
                localStream.peerConnection = null;
                localStream.peerConnection = createPeerconnection(localStream);
            }

            // createPeerconnection can return null. That reports 9 and resets the status to
            // Closed, so a later call can try again.
            if (localStream.peerConnection == null) {
                XESRTCEngine.this.errorOccurNotice(9);
                localStream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                return;
            }
            List<String> streamIds = new ArrayList<>();
            streamIds.add(localStream.getStreamId());

            List<RtpParameters.Encoding> encodings = new ArrayList<>();
            // One encoding: no rid, active, and no resolution scaling (factor 1.0).
            encodings.add(new RtpParameters.Encoding(null, true, 1D));

            // The same send-only init, carrying the local stream id, is used for both the audio
            // and the video transceiver.
            RtpTransceiver.RtpTransceiverInit init = new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY, streamIds, encodings);

            // When there is no track, a transceiver is still added by media type, so the offer has
            // both an audio and a video section in every case.
            if (localStream.mAudioTrack != null) {
                localStream.audioTransceiver = localStream.peerConnection.addTransceiver(localStream.mAudioTrack, init);
            } else {
                localStream.audioTransceiver = localStream.peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, init);
            }

            if (localStream.mVideoTrack != null) {
                localStream.videoTransceiver = localStream.peerConnection.addTransceiver(localStream.mVideoTrack, init);
            } else {
                localStream.videoTransceiver = localStream.peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, init);
            }

            // The bitrate is applied before addStreamInternalXes creates the offer.
            localStream.setMaxBitrate();
            this.addStreamInternalXes(localStream);
        }

    }

    /**
     * Sends unsubscribe only for a stream that has a peer connection. removeStreamInternal marks
     * the stream Closed right away, and the stream is closed only when the ack arrives.
     */
    private void unsubscribe(XESRTCStream stream) {
        Logger.i("XESRTCEngine unsubscribe");
        if (stream != null) {
            if (stream.peerConnection != null) {
                removeStreamInternal(stream);
            }
        }
        Log.i(TAG, "unsubscribe");
    }

    /**
     * Starts or restarts receiving a remote stream under lock, in the same way as mayPublish. It
     * returns while the stream is Subscribing or Subscribed, marks it Subscribing, builds a new
     * peer connection (closing any old one), adds receive-only audio and video transceivers and
     * lets addStreamInternalXes send the offer. Any failure on the way puts the stream back to
     * Closed, which handleStreamPublished accepts for another subscribe.
     */
    public void subscribe(XESRTCStream stream) {
        Logger.i("XESRTCEngine subscribe");
        synchronized (lock) {
            if (stream == null)
                return;
            if (stream.status == RTCStreamStatus.XRTCStreamStatusSubscribed || stream.status == RTCStreamStatus.XRTCStreamStatusSubscribing) {
                return;
            }
            stream.status = RTCStreamStatus.XRTCStreamStatusSubscribing;

            if (stream.peerConnection == null) {
                stream.peerConnection = createPeerconnection(stream);
                if (stream.peerConnection == null) {
                    stream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                    return;
                }

                try {
                    // With receive-only transceivers this engine is still the offerer for remote
                    // media; the answer comes back in the subscribe reply.
                    RtpTransceiver.RtpTransceiverInit init = new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY);
                    stream.audioTransceiver = stream.peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, init);
                    stream.videoTransceiver = stream.peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, init);
                } catch (Exception e) {
                    Logger.i("new peerConnection first error:" + e.getMessage());
                    e.printStackTrace();
                    stream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                    return;
                }
            } else {
                //重连流程
                stream.peerConnection.close();
                stream.peerConnection = null;
                stream.peerConnection = createPeerconnection(stream);
                if (stream.peerConnection == null) {
                    stream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                    return;
                }
                try {
                    RtpTransceiver.RtpTransceiverInit init = new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY);
                    stream.audioTransceiver = stream.peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, init);
                    stream.videoTransceiver = stream.peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, init);
                } catch (Exception e) {
                    Logger.i("new peerConnection reconnect error:" + e.getMessage());
                    e.printStackTrace();
                    stream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                    return;
                }
            }
            if (stream.peerConnection != null) {
                addStreamInternalXes(stream);
            }
        }
    }

    /**
     * Sends unpublish only while connected. Otherwise it reports 13 and leaves the stream's status
     * unchanged.
     */
    private void unpublish(XESRTCStream stream) {
        Logger.i("XESRTCEngine unpublish");
        if (mStatus != RTCEngineStatus.XESRTCEngineStatusConnected) {
            errorOccurNotice(13);
            return;
        }
        if (stream == null)
            return;
        removeStreamInternal(stream);
    }

    /**
     * Queues one signalling request on the executor. sendSignal's onFail and onParams each queue
     * their handling again, so reply handling runs on the executor rather than inside the client's
     * callback. stream is null for room-level commands (join, leave, discovery) and names the
     * stream for publish, subscribe, mute, unpublish and unsubscribe.
     */
    private void sendMsgToSignal(final String cmd, final JSONObject jsonObject, final XESRTCStream stream) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (stream == null) {
                    Logger.i("XESRTCEngine sendMsgToSignal cmd ==================== " + cmd);
                } else {
                    Logger.i("XESRTCEngine sendMsgToSignal cmd ==================== " + cmd + "  uid:" + stream.mPeerId);
                }
                if (xesSignalClient != null) {
                    xesSignalClient.sendSignal(cmd, jsonObject, new XESSignalClient_New.GetResponse() {
                        @Override
                        public void onFail(final int code, final String msg) {
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.i("XESRTCEngine SignallingManager onFail cmd = " + cmd + " msg = " + msg + " code = " + code);
                                    // Failures are split by command. join and discovery mark the
                                    // engine Failed, each with its own reason index; publish and
                                    // subscribe close the stream; every other command passes the
                                    // raw code to didOccurError.
                                    switch (cmd) {
                                        case "join":
                                            setStatus(RTCEngineStatus.XESRTCEngineStatusFailed, XesConnectReason.values()[3].getValue());
                                            break;
                                        case "discovery":
                                            setStatus(RTCEngineStatus.XESRTCEngineStatusFailed, XesConnectReason.values()[4].getValue());
                                            // Resetting the chooser to None lets a later
                                            // signalDiscovery send again, instead of being blocked
                                            // by the SendingDiscovery state set before the
                                            // request.
                                            mediaServerChooseUtils.setMediaServerChooseState(MediaServerChooseUtils.MediaServerChooseState.None);
                                            break;
                                        case "publish":
                                            if (mEngineListener != null) {
                                                mEngineListener.didOccurError(1080);
                                            }
                                            if (stream != null) {
                                                stream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                                            }
                                            break;
                                        case "subscribe":
                                            if (stream != null) {
                                                // Each failed subscribe schedules the same request
                                                // again after 5000 ms through mHandler, reusing the
                                                // original json. The status stays Closed while it
                                                // waits, so a new published event may also subscribe
                                                // the stream afresh.
                                                stream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                                                //5s 后重试
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Logger.i("XESRTCEngine mediaServer not found retry ========uid:" + stream.getPeerId());
                                                        sendMsgToSignal("subscribe", jsonObject, stream);
                                                    }
                                                }, 5000);
                                            }
                                            break;
                                        default:
                                            if (mEngineListener != null) {
                                                //对于不可处理的错误直接回调
                                                mEngineListener.didOccurError(code);
                                            }
                                            break;
                                    }
                                }
                            });
                        }

                        @Override
                        public void onParams(final Object... args) {
                            executor.execute(new Runnable() {
                                public void run() {
                                    // A reply with no arguments at all is treated as a failed
                                    // join, whatever the command was.
                                    if (args == null) {
                                        setStatus(RTCEngineStatus.XESRTCEngineStatusFailed, XesConnectReason.values()[3].getValue());
                                        return;
                                    }

                                    // A null first argument is ignored; any other first argument
                                    // is cast to JSONObject.
                                    if (args[0] == null) {
                                        return;
                                    }
                                    Log.d(TAG, "callback cmd:" + cmd + "  json:" + ((JSONObject) args[0]).toString());
                                    Logger.i("XESRTCEngine sendMsgToSignal callback ========step======== cmd:" +
                                            cmd + "   response = " + args[0].toString());
                                    switch (cmd) {
                                        case "join": {
                                            // A join ack with no code field means the join worked.
                                            if (emitAckCheck((JSONObject) args[0])) {
                                                setStatus(RTCEngineStatus.XESRTCEngineStatusConnected, XesConnectReason.values()[1].getValue());

                                                long timeElapsed = System.currentTimeMillis() - gTsElapse;
                                                // didJoindRoom fires only for the first successful
                                                // join after joinRoom. mbeconnect then stays true,
                                                // so later joins send reconnect true and do not
                                                // repeat the callback. With joinRoom at 1000 ms and
                                                // the ack at 1800 ms the elapsed time is 800 ms,
                                                // unless muteVideo or muteAudio reset gTsElapse in
                                                // between.
                                                if (mEngineListener != null && !mbeconnect) {
                                                    mEngineListener.didJoindRoom(Long.parseLong(mAuthToken.getUser()), timeElapsed);
                                                }

                                                // Publishing starts as soon as the join is acked,
                                                // before the room lists below are reconciled.
                                                mayPublish();
                                                mbeconnect = true;
                                                try {
                                                    JSONObject object = (JSONObject) args[0];
                                                    Log.e(TAG, "receive room message ------joinRoom=:" + object.toString());
                                                    if (object == null) {
                                                        return;
                                                    }

                                                    // A missing users or streams array throws
                                                    // JSONException, which is caught below and skips the
                                                    // rest of the reconciliation.
                                                    JSONArray userJSONArray = object.getJSONArray("users");

                                                    // Known users missing from the new list are removed
                                                    // and reported with didPeerLeave, and listed ids not
                                                    // yet known are added and reported with
                                                    // didPeerJoined. The containsKey test keeps an id
                                                    // from being added twice, even though the inner loop
                                                    // runs once per known user. With remoteUsers {1, 2}
                                                    // and users [2, 3], user 1 leaves, 3 joins and 2 is
                                                    // kept; an empty list removes every known user.
                                                    if (remoteUsers.size() > 0) {
                                                        Iterator<Map.Entry<String, XesRtcUserBean>> userIterator = remoteUsers.entrySet().iterator();
                                                        while (userIterator.hasNext()) {
                                                            Map.Entry<String, XesRtcUserBean> usernetry = userIterator.next();
                                                            String oldUserId = usernetry.getKey();
                                                            boolean haveUser = false;
                                                            for (int j = 0; j < userJSONArray.length(); j++) {
                                                                // User ids are read as int and keyed by their
                                                                // decimal string, matching the String keys used
                                                                // elsewhere.
                                                                int userId = userJSONArray.getInt(j);
                                                                if (oldUserId.equals("" + userId)) {
                                                                    haveUser = true;
                                                                }
                                                                Log.e(TAG, "join room users----:" + userId);
                                                                Logger.i("XESRTCEngine join room users----:" + userId);
                                                                if (!remoteUsers.containsKey(userId + "")) {
                                                                    remoteUsers.put(userId + "", new XesRtcUserBean());
                                                                    if (mEngineListener != null) {
                                                                        mEngineListener.didPeerJoined(userId);
                                                                    }

                                                                }
                                                            }

                                                            if (!haveUser) {
                                                                userIterator.remove();
                                                                if (mEngineListener != null) {
                                                                    mEngineListener.didPeerLeave(Long.parseLong(oldUserId));
                                                                }
                                                            }

                                                        }
                                                    } else {
                                                        // With no known users, every listed id is added and
                                                        // reported.
                                                        for (int j = 0; j < userJSONArray.length(); j++) {
                                                            int userId = userJSONArray.getInt(j);
                                                            remoteUsers.put(userId + "", new XesRtcUserBean());
                                                            Log.e(TAG, "join room users----:" + userId);
                                                            Logger.i("XESRTCEngine leave room callback");
                                                            if (mEngineListener != null) {
                                                                mEngineListener.didPeerJoined(userId);
                                                            }
                                                        }
                                                    }

                                                    JSONArray streamArray = object.getJSONArray("streams");
                                                    // Streams are keyed by userId, so each entry is
                                                    // matched against the listed streams' userId. A
                                                    // known stream missing from the list is closed and
                                                    // dropped without a listener callback. Each listed
                                                    // stream goes to handleStreamPublished once per
                                                    // known stream. Those calls only queue work, and the
                                                    // repeats find the stream already present and
                                                    // subscribe it again only while it is Closed or New.
                                                    if (remoteStreams.size() > 0) {
                                                        Iterator<Map.Entry<String, XESRTCStream>> strmIterator = remoteStreams.entrySet().iterator();
                                                        while (strmIterator.hasNext()) {
                                                            Map.Entry<String, XESRTCStream> strmKeyEntry = strmIterator.next();
                                                            String streamid = strmKeyEntry.getKey();
                                                            boolean haveStreamId = false;
                                                            for (int j = 0; j < streamArray.length(); j++) {
                                                                JSONObject json = streamArray.getJSONObject(j);
                                                                if (streamid.equals(json.optString("userId"))) {
                                                                    haveStreamId = true;
                                                                }
                                                                handleStreamPublished(json);
                                                            }
                                                            if (!haveStreamId) {
                                                                XESRTCStream stream = remoteStreams.get(streamid);
                                                                if (stream != null) {
                                                                    stream.close();
                                                                }
                                                                strmIterator.remove();
                                                            }
                                                        }
                                                    } else {
                                                        for (int j = 0; j < streamArray.length(); j++) {
                                                            JSONObject json = streamArray.getJSONObject(j);
                                                            handleStreamPublished(json);
                                                        }
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                setStatus(RTCEngineStatus.XESRTCEngineStatusFailed, XesConnectReason.values()[3].getValue());
                                            }
                                        }
                                        break;
                                        // The leave reply marks the engine disconnected. The local
                                        // stream is set to Closed, and didLeaveRoom sent, only
                                        // while an engine listener is set.
                                        case "leave": { //leave room
                                            Log.d(TAG, "leave room callback");
                                            Logger.i("XESRTCEngine leave room callback");
                                            setStatus(RTCEngineStatus.XESRTCEngineStatusDisConnected, XesConnectReason.values()[5].getValue());
                                            if (mEngineListener != null) {
                                                localStream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                                                mEngineListener.didLeaveRoom(Long.valueOf(mAuthToken.getUser()));
                                            }
                                        }
                                        break;

                                        // A discovery reply moves the chooser to HasDiscovery
                                        // before handleDiscovery starts checking the listed
                                        // servers.
                                        case "discovery": {
                                            JSONObject object = (JSONObject) args[0];
                                            mediaServerChooseUtils.setMediaServerChooseState(MediaServerChooseUtils.MediaServerChooseState.HasDiscovery);
                                            handleDiscovery(object);
                                        }
                                        break;

                                        // Publish and subscribe acks carry the SDP answer, which
                                        // peerInnerHandleJoined sets on the stream's peer
                                        // connection.
                                        case "publish": { //创建publish拿到answer之后回调
                                            if (emitAckCheck((JSONObject) args[0])) {
                                                peerInnerHandleJoined(stream, (JSONObject) args[0]);

                                            }

                                        }
                                        break;
                                        case "subscribe": {
                                            Log.d(TAG, "subscribe end:" + args.toString());
                                            Logger.i("XESRTCEngine subscribe end:" + args.toString());
                                            if (emitAckCheck((JSONObject) args[0])) {
                                                peerInnerHandleJoined(stream, (JSONObject) args[0]);
                                            }
                                        }
                                        break;
                                        case "mute": {
                                            if (emitAckCheck((JSONObject) args[0])) {
                                                Log.i(TAG, "Send message mute successfull");
                                                Logger.i("XESRTCEngine Send message mute successfull");

                                            }
                                        }
                                        break;

                                        // The unpublish reply is not run through emitAckCheck, so
                                        // any reply leads to didUnpublish.
                                        case "unpublish": {
                                            Log.d(TAG, "UNPUBLISH room callback");
                                            if (mEngineListener != null) {
                                                mEngineListener.didUnpublish(Long.parseLong(stream.getPeerId()));
                                            }
                                        }
                                        break;
                                        // The stream is closed only after a successful unsubscribe
                                        // ack; removeStreamInternal had already marked it Closed.
                                        case "unsubscribe": {
                                            if (emitAckCheck((JSONObject) args[0])) {
                                                Log.i(TAG, "Send message UNSUBSCRIBE successfull");
                                                Logger.i("XESRTCEngine Send message UNSUBSCRIBE successfull");
                                                stream.close();
                                                if (mEngineListener != null) {
                                                    mEngineListener.didUnsubscribe(Long.parseLong(stream.getPeerId()));
                                                }
                                            }
                                        }
                                        break;
                                    }

                                }
                            });
                        }
                    });
                }
            }
        });
    }


    /**
     * Fetches scheduling parameters by posting the token as JSON to the token's schedule URL.
     * JSONObject.quote escapes the token, so token abc gives {"token":"abc"}. OkHttp runs the
     * callbacks on its own threads, not on the executor. A network failure marks the engine Failed
     * with reason index 2. On success the d object is stored into the token,
     * mgetSchedulerParameter is told, and the join continues with realBeginJoinRoom.
     */
    private void onWebsocketUrl(String token) {
        OkHttpClient client = new OkHttpClient();
        okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");
        String json = "{\"token\":" + JSONObject.quote(token) + "}";
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(mAuthToken.getScheduleUrl())
                .post(body)
                .build();
        long websocketTime = System.currentTimeMillis();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                setStatus(RTCEngineStatus.XESRTCEngineStatusFailed, XesConnectReason.values()[2].getValue());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    // A body that is not JSON, or that has no "d", is printed, the engine is
                    // marked Failed and the join stops here.
                    JSONObject responseJSON = new JSONObject(response.body().string());
                    JSONObject dataJson = responseJSON.getJSONObject("d");
                    // parseMoreParameter fills the token from d before mgetSchedulerParameter sees
                    // it, so that callback receives the updated token.
                    mAuthToken.parseMoreParameter(dataJson);
                    Log.d(TAG, "xyj-----------responseJSON-------:" + responseJSON.toString());
                    if (mgetSchedulerParameter != null) {
                        mgetSchedulerParameter.onParams(mAuthToken);
                    }
                    realBeginJoinRoom();
                } catch (JSONException e) {
                    e.printStackTrace();
                    setStatus(RTCEngineStatus.XESRTCEngineStatusFailed, XesConnectReason.values()[2].getValue());
                }
            }
        });
    }

    /**
     * The leave payload is an empty JSON object.
     */
    private void sendLeave() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                sendMsgToSignal("leave", object, null);
            }
        });
    }


    /**
     * Calls setStatus on every run, but tears down only once per join, because joinRoom and
     * signalRoomJoin reset closed. Teardown closes the chooser and every remote stream, reports
     * each with didUnsubscribe while a listener is set, and then clears remoteStreams. remoteUsers
     * and the local stream are left as they are.
     */
    private void close(boolean boReal) {

        setStatus(RTCEngineStatus.XESRTCEngineStatusDisConnected, XesConnectReason.values()[5].getValue());

        if (this.closed) {
            return;
        }
        this.closed = true;

        if (mediaServerChooseUtils != null) {
            mediaServerChooseUtils.close();
        }
        for (XESRTCStream remoteStream : remoteStreams.values()) {
            if (mEngineListener != null) {
                remoteStream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                mEngineListener.didUnsubscribe(Long.parseLong(remoteStream.getPeerId()));
            }
            remoteStream.close();
        }
        remoteStreams.clear();
        Log.i(TAG, "XESRTCEngine bye bye");
    }

    /**
     * Applies the SDP answer from a publish or subscribe ack. A stream that is already Published
     * or Subscribed is left alone, so a duplicate ack does nothing. On success the status moves to
     * Published or Subscribed and didPublish or didSubscribe fires. On failure the stream goes
     * back to Closed and 1080 (local) or 1082 (remote) is reported. A reply without sdp is only
     * logged and leaves the status as it was.
     */
    private void peerInnerHandleJoined(final XESRTCStream stream, JSONObject json) {

        try {
            Log.d(TAG, "peerInnerHandleJoined: " + json);
            Logger.i("peerInnerHandleJoined: " + "  " + "  uid:" + stream.mPeerId + "  status:" + stream.status);
            if (stream.isLocal && stream.status == RTCStreamStatus.XRTCStreamStatusPublished) {
                return;
            } else if (!stream.isLocal && stream.status == RTCStreamStatus.XRTCStreamStatusSubscribed) {
                return;
            }

            String sdp = json.getString("sdp");
            SessionDescription origSdp = new SessionDescription(SessionDescription.Type.ANSWER, sdp);

            if (stream.peerConnection != null) {
                stream.peerConnection.setRemoteDescription(new SdpObserver() {
                    @Override
                    public void onCreateSuccess(SessionDescription sessionDescription) {
                        Log.d(TAG, "setRemoteDescription ,onCreateSucess");
                        Logger.i("setRemoteDescription ,onCreateSucess");

                    }

                    @Override
                    public void onSetSuccess() {
                        Log.d(TAG, "setRemoteDescription ,onSetSuccess");
                        Logger.i("setRemoteDescription ,onSetSuccess" + "  " + "  islocal:" + stream.isLocal);
                        if (stream.isLocal) {
                            stream.status = RTCStreamStatus.XRTCStreamStatusPublished;
                        } else {
                            stream.status = RTCStreamStatus.XRTCStreamStatusSubscribed;
                        }

                        if (mEngineListener != null) {
                            if (stream.isLocal) {
                                mEngineListener.didPublish(Long.parseLong(stream.getPeerId()));
                            } else {
                                // The elapsed time for didSubscribe is measured from gTsElapse,
                                // which joinRoom, muteVideo and muteAudio all reset.
                                long timeElapsed = System.currentTimeMillis() - gTsElapse;
                                mEngineListener.didSubscribe(Long.parseLong(stream.getPeerId()), timeElapsed);
                            }
                        }
                    }

                    // If this fires for setRemoteDescription, the stream is closed and 1089 is
                    // reported.
                    @Override
                    public void onCreateFailure(String s) {
                        Logger.i("onCreateFailure" + "  " + "  ---------S:" + s);
                        stream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                        errorOccurNotice(1089);
                    }

                    @Override
                    public void onSetFailure(String s) {
                        stream.status = RTCStreamStatus.XRTCStreamStatusClosed;
                        Log.e(TAG, "onSetFailure-----------:" + s + "  islocal:" + stream.isLocal);
                        Logger.i("onSetFailure-----------:" + s + "  islocal:" + stream.isLocal + "  uid:" + stream.mPeerId);
                        if (stream.isLocal) {
                            errorOccurNotice(1080);
                        } else {

                            errorOccurNotice(1082);
                        }
                    }
                }, origSdp);
            }

        } catch (JSONException e) {
            Logger.i("onSetFailure-----------:" + e.getMessage() + "  islocal:" + stream.isLocal);
            e.printStackTrace();
        }
    }

    /**
     * Creates and sends the offer for a stream that already has a peer connection, under lock.
     * reTryCount counts every attempt: calls one to five go ahead, and the sixth reports 1081
     * (local) or 1083 (remote) and stops. This class never lowers the count. The chain is
     * createOffer, then setLocalDescription, and only when that succeeds is the publish or
     * subscribe message sent with the stream data and the offer SDP.
     */
    private void addStreamInternalXes(final XESRTCStream stream) {
        synchronized (lock) {
            MediaConstraints sdpMediaConstraints = MediaConstraintUtil.offerConstraints();
            if (stream.peerConnection != null) {
                stream.reTryCount++;
                if (stream.reTryCount > 5) {
                    if (mEngineListener == null)
                        return;
                    if (stream.isLocal) {
                        mEngineListener.didOccurError(1081);
                    } else {
                        mEngineListener.didOccurError(1083);
                    }
                    return;
                }
                Log.e(TAG, "媒体重连-----------isLocal:" + stream.isLocal + "  count：" + stream.reTryCount + "  uid: " + stream.mPeerId);
                Logger.i("媒体重连-----------isLocal:" + stream.isLocal + "  count：" + stream.reTryCount + "  uid: " + stream.mPeerId);
                // Stamped here so the ICE retry logic can keep retries more than 2000 ms apart.
                stream.lastRequestTime = System.currentTimeMillis();
                stream.needObserverCallback = true;
                stream.peerConnection.createOffer(new SdpObserver() {
                    @Override
                    public void onCreateSuccess(final SessionDescription sessionDescription) {

                        if (stream.peerConnection != null) {
                            stream.peerConnection.setLocalDescription(new SdpObserver() {
                                @Override
                                public void onCreateSuccess(SessionDescription sessionDescription) {
                                    Log.i(TAG, "SdpObserver: onCreateSuccess");
                                    Logger.i("SdpObserver: onCreateSuccess");
                                }

                                @Override
                                public void onSetSuccess() {
                                    Log.d(TAG, "SdpObserver: onSetSuccess----status:" + stream.status);
                                    Logger.i("SdpObserver: onSetSuccess----status:" + stream.status);

                                    // Local streams send publish with getStreamData, and remote
                                    // streams send subscribe with getSubscribeData. In both cases
                                    // the SDP is the offer just set as the local description.
                                    JSONObject json = new JSONObject();
                                    if (stream.isLocal) {
                                        try {
                                            json.put("stream", getStreamData(stream));
                                            json.put("sdp", sessionDescription.description);
                                            sendMsgToSignal("publish", json, stream);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        try {
                                            Log.e(TAG, "sdp-------answer---:" + sessionDescription.description);
                                            json.put("stream", getSubscribeData(stream));
                                            json.put("sdp", sessionDescription.description);
                                            sendMsgToSignal("subscribe", json, stream);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.d(TAG, "subscribe begin:");
                                        Logger.i("subscribe begin " + " --------uid:" + stream.mPeerId);
                                    }
                                }
                            }, sessionDescription);
                        }

                    }

                    // A failed offer reports 1051 but leaves the status as Publishing or
                    // Subscribing.
                    @Override
                    public void onCreateFailure(String s) {
                        Logger.i("onCreateFailure-------------:" + s);
                        errorOccurNotice(1051);
                    }

                    @Override
                    public void onSetSuccess() {

                    }
                }, sdpMediaConstraints);
            }
        }
    }

    /**
     * Asks the server to stop the stream: unpublish for the local stream, unsubscribe for a remote
     * one, both with the stream id wrapped by getSubscribeData. The status is set to Closed at
     * once, before any reply arrives.
     */
    private void removeStreamInternal(XESRTCStream stream) {
        JSONObject json = new JSONObject();
        if (stream.isLocal) {
            try {
                json.put("stream", getSubscribeData(stream.getStreamId()));
                sendMsgToSignal("unpublish", json, stream);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                json.put("stream", getSubscribeData(stream.getStreamId()));
                sendMsgToSignal("unsubscribe", json, stream);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        stream.status = RTCStreamStatus.XRTCStreamStatusClosed;

    }

    /**
     * The presence of a video or audio key selects the media, and for both the value applied is
     * read from muting. {"userId":"7","video":true,"muting":true} mutes the video of user 7. With
     * both keys present, both are set the same way, and a missing muting reads as false. Unknown
     * users and empty ids are ignored.
     */
    private void handleConfigure(JSONObject data) {

        String userId = data.optString("userId");

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        XESRTCStream remoteStream = remoteStreams.get(userId);

        if (remoteStream == null) {
            return;
        }
        if (data.has("video")) {
            remoteStream.onMuteVideo(data.optBoolean("muting"));
        }

        if (data.has("audio")) {
            remoteStream.onMuteAudio(data.optBoolean("muting"));
        }

    }

    /**
     * Notifies onStateChange only when the status really changes. Two disconnects in a row reach
     * the listener once, and the second one's reason is dropped.
     */
    private void setStatus(RTCEngineStatus status, int reason) {
        if (this.mStatus == status) {
            return;
        }
        this.mStatus = status;

        if (mEngineListener != null) {
            mEngineListener.onStateChange(this.mStatus, reason);
        }
    }

    /**
     * Runs every 500 ms, from the stats timer by way of the executor. Stats are parsed only while
     * both the local stream and statsHandling exist.
     */
    private void onRtcStatics() {

        if (localStream != null) {
            if (statsHandling != null) { //做rtcStatics
                statsHandling.parseStats();
            }
        }

    }

    /**
     * Any reply with a code field counts as a failure, whatever the value. {"code":0} returns
     * false silently, and {"code":3} also reports 3 through didOccurError. A code that is not an
     * integer throws JSONException, which is printed, and the reply is then treated as success.
     */
    private boolean emitAckCheck(JSONObject object) {
        try {
            if (object.has("code")) {
                int code = object.getInt("code");
                Log.d(TAG, "emitAckCheck websocket error:" + code);
                if (code > 0 && mEngineListener != null) {
                    mEngineListener.didOccurError(code);
                }
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Handles a remote unpublish. The stream is found from stream.publisherId and its listeners
     * are cleared before it is closed. Its remoteStreams entry is removed before
     * didRemoteUnpublish, and the user stays in remoteUsers. A payload missing stream or
     * publisherId is only printed.
     */
    private void handleStreamUnpublished(JSONObject json) {

        try {
            JSONObject streamJson = json.getJSONObject("stream");
            String publisherId = streamJson.getString("publisherId");

            XESRTCStream stream = getStreamFrompid(publisherId);
            if (stream == null) {
                return;
            }
            stream.setStreamListener(null);
            stream.setPeerConnectionChangeListener(null);
            stream.close();
            stream.status = RTCStreamStatus.XRTCStreamStatusClosed;

            Iterator<Map.Entry<String, XESRTCStream>> iterator = remoteStreams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, XESRTCStream> strmKeyEntry = iterator.next();
                String streamid = strmKeyEntry.getKey();
                // Matches by peer id, which handleStreamPublished sets to the same userId it uses
                // as the map key.
                if (stream.mPeerId.equals(streamid)) {
                    iterator.remove();
                }
            }

            if (mEngineListener != null) {
                mEngineListener.didRemoteUnpublish(Long.parseLong(stream.getPeerId()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates or revives the subscription for a published remote stream, on the executor.
     * publisherId and userId must both be non-empty, else error 12. A new stream is stored before
     * subscribe and only then reported with didRemotePublish. A known stream is subscribed again
     * only when it is Closed or New. Any exception, such as a non-numeric userId at
     * Long.parseLong, is only logged, and by then the stream has already been stored and
     * subscribed.
     */
    private void handleStreamPublished(final JSONObject data) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (data == null) {
                        return;
                    }

                    String publisherId = data.optString("publisherId");
                    String userId = data.optString("userId");

                    if (publisherId.isEmpty() || userId.isEmpty()) {
                        if (mEngineListener != null) {
                            mEngineListener.didOccurError(12);
                        }
                        return;
                    }

                    // A stream published by the local user is never subscribed.
                    if (userId.equals(mAuthToken.getUser())) {
                        return;
                    }

                    Log.d(TAG, "streampublished websocket message userId: " + userId + " publisherId: " + publisherId);
                    XESRTCStream remoteStream = remoteStreams.get(userId);
                    if (remoteStream == null) {
                        remoteStream = new XESRTCStream(mContext, userId, publisherId, true, true, null, XESRTCEngine.this);

                        remoteStream.setPeerId(userId);
                        remoteStream.setListenerAudioFrame(mEngineAudioProcess);
                        remoteStream.setPeerConnectionChangeListener(peerConnectionChangeListener);
                        remoteStream.setStreamListener(mRtcStreamListener);
                        remoteStream.setPubliser(publisherId);
                        remoteStreams.put(userId, remoteStream);

                        // Both mute-all flags are copied before subscribe runs.
                        if (isMuteAllAudio) {
                            remoteStream.isMuteAllAudio = true;
                        }
                        if (isMuteAllVideo) {
                            remoteStream.isMuteAllVideo = true;
                        }
                        subscribe(remoteStream);

                        if (mEngineListener != null) {
                            mEngineListener.didRemotePublish(Long.parseLong(userId));

                        }

                    } else {
                        Log.e(TAG, "remore status---:" + remoteStream.status);
                        Logger.i("XESRTCEngine remore status---:" + remoteStream.status);
                        if (remoteStream.status == RTCStreamStatus.XRTCStreamStatusClosed || remoteStream.status == RTCStreamStatus.XRTCStreamStatusNew) {
                            subscribe(remoteStream);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "XESRTCEngine handleStreamPublished error :" + e.getMessage());
                    Logger.i("XESRTCEngine handleStreamPublished error :" + e.getMessage());
                }
            }
        });


    }

    /**
     * Sends one discovery request at a time. Under discoveryLock the state is checked and moved to
     * SendingDiscovery in one step, and the call returns while the state is SendingDiscovery,
     * HasDiscovery or Checking. In this class the state goes back to None only when the discovery
     * request fails or its reply cannot be parsed.
     */
    private synchronized void signalDiscovery() {
        synchronized (discoveryLock) {
            if (mediaServerChooseUtils.getState() == MediaServerChooseUtils.MediaServerChooseState.SendingDiscovery ||
                    mediaServerChooseUtils.getState() == MediaServerChooseUtils.MediaServerChooseState.HasDiscovery ||
                    mediaServerChooseUtils.getState() == MediaServerChooseUtils.MediaServerChooseState.Checking) {
                Logger.i("XESRTCEngine signalDiscovery no need to Discovery");
                return;
            }
            mediaServerChooseUtils.setMediaServerChooseState(MediaServerChooseUtils.MediaServerChooseState.SendingDiscovery);
        }
        JSONObject object = new JSONObject();
        try {
            // Every request carries a fixed version and reqId of 0.
            object.put("version", 0);
            object.put("reqId", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMsgToSignal("discovery", object, null);
    }

    /**
     * Turns the servers array of host:port strings into MediaServerInfo entries and restarts the
     * check on them. "a:8443" gives ip "a" and port 8443. An entry without a port keeps the port a
     * new MediaServerInfo starts with, because the parse error is swallowed. An empty array is
     * only logged, and the check still starts on an empty list. A missing servers array resets the
     * chooser to None so discovery can be sent again.
     */
    private void handleDiscovery(JSONObject object) {
        synchronized (lock) {
            try {
                JSONArray servers = object.getJSONArray("servers");
                if (servers.length() == 0) {
                    Logger.e("XESRTCEngine handleDiscovery serverSize == 0");
                }
                ArrayList<MediaServerChooseUtils.MediaServerInfo> list = new ArrayList<>();
                for (int i = 0; i < servers.length(); i++) {
                    String server = servers.getString(i);
                    String[] dataServers = server.split(":");
                    MediaServerChooseUtils.MediaServerInfo info = new MediaServerChooseUtils.MediaServerInfo();
                    try {
                        info.ip = dataServers[0];
                        info.port = Integer.parseInt(dataServers[1]);
                    } catch (Exception e) {
                        // Ignore.
                    }
                    list.add(info);
                }

                if (mediaServerChooseUtils != null) {
                    mediaServerChooseUtils.close();
                }
                mediaServerChooseUtils.init(list);
                mediaServerChooseUtils.startCheck();
            } catch (JSONException e) {
                mediaServerChooseUtils.setMediaServerChooseState(MediaServerChooseUtils.MediaServerChooseState.None);
                e.printStackTrace();
            }
        }
    }

    /**
     * 生成sdp并登陆到rtc
     *
     * @param mediaServerInfo
     */
    private void genSdpAndLoginRoom(final MediaServerChooseUtils.MediaServerInfo mediaServerInfo) {
        // A null server info is logged but still stored and used.
        if (mediaServerInfo == null) {
            Logger.e("XESRTCEngine genSdpAndLoginRoom info == null");
        }
        // Clearing the listener stops further choose results from starting another join;
        // OnConnectSever installs it again on the next signalling connection.
        mediaServerChooseUtils.setListener(null);
        this.mediaServerInfo = mediaServerInfo;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (mediaServerChooseUtils != null) {
                    mediaServerChooseUtils.close();
                }
                signalRoomJoin();
            }
        });
    }


    /**
     * Sends the join request. closed is reset first so that a later close tears down again.
     * reconnect is false on the first join after joinRoom and true after any acked join, because
     * the join reply sets mbeconnect.
     */
    final void signalRoomJoin() {
        this.closed = false;
        JSONObject json = new JSONObject();
        try {
            json.put("reconnect", mbeconnect);
            sendMsgToSignal("join", json, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /***
     * 有人加入房间
     * @param data
     */
    private void handlePeerJoinRoom(JSONObject data) {

        // Registers a remote user from a join event. The local user's own event is ignored, and an
        // empty id reports 3. put replaces any existing bean, which drops the mute flags that
        // muteRemoteVideo or muteRemoteAudio stored in it. didPeerJoined is skipped when the user
        // already has a stream, and a non-numeric id is printed rather than reported.
        try {

            String userId = data.optString("userId");
            if (userId.equals(mAuthToken.getUser())) {
                return;
            }

            if (TextUtils.isEmpty(userId)) {
                this.errorOccurNotice(3);
                return;
            } else {
                XesRtcUserBean userBean = new XesRtcUserBean();

                remoteUsers.put(userId, userBean);
                Log.i(TAG, "userjoined websocket message +userId:" + userId);
                //音视频源已经存在
                if (remoteStreams.get(userId) != null) {
                    return;
                }
                if (mEngineListener != null) {
                    mEngineListener.didPeerJoined(Long.valueOf(userId));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a user and any stream of theirs; the stream's listeners are detached before it is
     * closed. didPeerLeave fires even for an id that was not known. A non-numeric id makes
     * Long.valueOf throw after the removal, and OnPeerRemoved catches it.
     */
    private void handlePeerRemoved(JSONObject data) {
        String userId = data.optString("userId");
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Iterator<Map.Entry<String, XesRtcUserBean>> iterator = remoteUsers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, XesRtcUserBean> entry = iterator.next();
            String uid = entry.getKey();
            if (userId.equals(uid)) {
                iterator.remove();
                Log.i(TAG, "XESRTCEngine handlePeerRemoved   user  uid:" + uid + "  remoteUsers size:" + remoteUsers.size());
                Logger.i("XESRTCEngine handlePeerRemoved   user  uid:" + uid + "  remoteUsers size:" + remoteUsers.size());
            }
        }

        XESRTCStream stream = remoteStreams.get(userId);
        if (stream != null) {
            stream.setStreamListener(null);
            stream.setPeerConnectionChangeListener(null);
            stream.status = RTCStreamStatus.XRTCStreamStatusClosed;
            stream.close();

            Iterator<Map.Entry<String, XESRTCStream>> streamIterator = remoteStreams.entrySet().iterator();
            while (streamIterator.hasNext()) {
                Map.Entry<String, XESRTCStream> entry = streamIterator.next();
                String uid = entry.getKey();
                if (userId.equals(uid)) {
                    streamIterator.remove();
                    Log.i(TAG, "XESRTCEngine handlePeerRemoved   stream  uid:" + uid + "  remoteStream size:" + remoteStreams.size());
                    Logger.i("XESRTCEngine handlePeerRemoved   stream  uid:" + uid + "  remoteStream size:" + remoteStreams.size());
                }
            }

        }
        if (mEngineListener != null) {
            mEngineListener.didPeerLeave(Long.valueOf(userId));
        }
    }


    /**
     * Passes a room message to didMessage. fromId must be numeric, because Long.valueOf throws on
     * an empty or non-numeric string.
     */
    private void handleSignalMessage(JSONObject data) {
        String fromId = data.optString("userId");
        String msg = data.optString("msg");

        if (mEngineListener != null) {
            mEngineListener.didMessage(Long.valueOf(fromId), msg);
        }
    }

    /**
     * Applies a remote mute event. mute is read as a string and converted by Boolean.valueOf, so a
     * JSON true or "TRUE" mutes and any other value unmutes. media is matched with contains, so
     * "audio,video" changes both. Unknown users are ignored.
     */
    private void handleMuted(JSONObject json) {

        if (json != null) {
            try {
                JSONObject streamJson = json.getJSONObject("stream");
                if (streamJson != null) {
                    String userId = streamJson.optString("userId");
                    String media = json.optString("media");
                    boolean muting = Boolean.valueOf(json.optString("mute"));

                    XESRTCStream remoteStream = remoteStreams.get(userId);
                    if (remoteStream == null) {
                        return;
                    }

                    if (media.contains("video")) {
                        remoteStream.onMuteVideo(muting);
                    }
                    if (media.contains("audio")) {
                        remoteStream.onMuteAudio(muting);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the orientation for views that createRendererView makes later, and pushes it to the
     * local view if one is set up.
     */
    public void setRTC_ORIENTATION_MODE(int modle) {
        RTC_ORIENTATION_MODE = modle;

        if (localStream != null && localStream.mView != null) {
            localStream.mView.setRTC_ORIENTATION_MODE(RTC_ORIENTATION_MODE);
        }
    }

    /**
     * Order matters here. The signalling client receives the listener object held at this moment,
     * so nulling the field later does not detach it from the client. The local stream is built,
     * registered with the server chooser and given its listeners before the engine is returned.
     * The audio manager is created once and started with a device-change callback that does
     * nothing.
     */
    private XESRTCEngine(Context context, RTCEngineListener listener, XerStatisticsEventHander statisticsListener, RTCStreamListener rtcStreamListener, IXESMediaVideoProcess iDotMediaVideoProcess, IXESMediaAudioProcess iDotMediaAudioProcess) {
        super(context, listener, statisticsListener);

        mEngineVideoProcess = iDotMediaVideoProcess;
        mEngineAudioProcess = iDotMediaAudioProcess;

        this.mRtcStreamListener = rtcStreamListener;
        xesSignalClient = new XESSignalClient_New(mXesSingalClientLister);
        // The local stream is created with audio and video on, and later enable and mute calls act
        // on this one object.
        localStream = XESRTCStream.builder(mContext, XESRTCEngine.this, null, null).setAudio(true).setVideo(true).build();
        mediaServerChooseUtils.addChooseCallbackObserver(localStream);
        localStream.setPeerConnectionChangeListener(peerConnectionChangeListener);
        localStream.setStreamListener(mRtcStreamListener);
        localStream.setListenerVideoFrame(mEngineVideoProcess);

        statsHandling = new StatsHandling(XESRTCEngine.this);
        statsHandling.setXerStatisticsEventHander(statisticsListener);

        if (dotAudioManager == null) {
            dotAudioManager = DotAudioManager.create(mContext);
        }
        if (dotAudioManager != null) {
            Log.d(TAG, "Starting the audio manager...");
            Logger.i("XESRTCEngine Starting the audio manager...");
            dotAudioManager.start(new DotAudioManager.AudioManagerEvents() {
                @Override
                public void onAudioDeviceChanged(DotAudioManager.AudioDevice audioDevice, Set<DotAudioManager.AudioDevice> availableAudioDevices) {
                }
            });
        }


    }

    /**
     * Entry point for creating an engine; see Builder.build for the required settings.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts a join. The scheduler callback, closed, mbeconnect and gTsElapse are reset before
     * validation, so even a rejected call changes them. An empty token or a null authToken reports
     * 7, and an engine already Connected or Connecting reports 13; both return false. Otherwise
     * true is returned at once while the rest runs on the executor: the preview starts, the local
     * stream takes the token user as its peer id, the scheduling fetch starts, and the stats timer
     * is restarted.
     */
    @Override
    public boolean joinRoom(String token, AuthToken authToken, GetSchedulerParameter schedulerParameter) {
        this.mgetSchedulerParameter = schedulerParameter;
        this.closed = false;
        this.mbeconnect = false;

        gTsElapse = System.currentTimeMillis();

        this.mAuthToken = authToken;
        if (TextUtils.isEmpty(token) || mAuthToken == null) {
            Log.i(TAG, "Failed for joinRoom because token is empty");
            Logger.i("XESRTCEngine joinRoom Empty token Error");
            errorOccurNotice(7);
            return false;
        }

        if (mStatus == RTCEngineStatus.XESRTCEngineStatusConnected || mStatus == RTCEngineStatus.XESRTCEngineStatusConnecting) {
            errorOccurNotice(13);
            Log.i(TAG, "Failed for joinRoom because mStatus is wrong");
            Logger.i("XESRTCEngine joinRoom Failed for joinRoom because mStatus is wrong");
            return false;
        }

        Logger.i("XESRTCEngine joinRoom token:" + mAuthToken);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localStream != null) {
                    localStream.startPreview();
                    localStream.setPeerId(mAuthToken.getUser());
                }
                // Only an empty websocket URL leads to the HTTP fetch here, and the engine is
                // marked Connecting before it starts.
                if (mAuthToken.getWsUrl().isEmpty()) {
                    setStatus(RTCEngineStatus.XESRTCEngineStatusConnecting, XesConnectReason.values()[6].getValue());
                    onWebsocketUrl(token);
                }
                if (closed) {
                    // leaveRoom ran before this task: no statistics for a room already left.
                    return;
                }
                try {
                    statsTimer.cancel();
                    statsTimer = new Timer();
                    // Delay 0 and period 500 ms. Each tick only queues onRtcStatics on the
                    // executor, so the timer thread does no stats work itself.
                    statsTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    onRtcStatics();
                                }
                            });
                        }
                    }, 0, 500);
                } catch (Exception e) {
                    Log.e(TAG, "Can not schedule statistics timer", e);
                }

            }
        });

        return true;
    }

    /**
     * Leaves the room and releases session resources. The listener fields are cleared first, so
     * engine listener callbacks from close and from the leave reply are skipped. Then the leave
     * message is queued, the stats timer stopped, the local stream closed, the EGL base released,
     * the remote streams closed through close, and the socket closed. Exceptions are printed, and
     * true is returned in every case.
     */
    @Override
    public boolean leaveRoom() {
        try {
            Logger.i("XESRTCEngine leaveRoom");
            mXesSingalClientLister = null;
            mEngineListener = null;
            mEngineVideoProcess = null;
            mEngineAudioProcess = null;

            sendLeave();
            isLeaveRoom = true;
            isNeedLeaveRoom = true;
            statsTimer.cancel();
            if (localStream != null) {
                localStream.setStreamListener(null);
                localStream.close();
            }
            try {
                if (rootEglBase != null) {
                    rootEglBase.release();
                    rootEglBase = null;
                }
            } catch (Exception e) {
                rootEglBase = null;
                e.printStackTrace();
            }
            close(true);
            Logger.i("XESRTCEngine leaveRoom close all");
            closeSocket(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, " leaveRoom ...........");
        return true;
    }

    /**
     * Builds the audio device module and the peer connection factory on first use. Once adm
     * exists, later calls return 0 and change nothing. The return is 0 even for rejected values: a
     * sample rate or channel count of 0 or less makes the task return without building anything.
     * channels == 1 selects mono input and output, and any other count, such as 2, selects stereo.
     */
    @Override
    public int setLocalAudioParameters(int sampleRate, int channels) {
        if (adm != null) { //已经设置过了
            return 0;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine setLocalAudioParameters " + "[sample = " + sampleRate + "] [channel = " + channels + "]");
                if (sampleRate <= 0 || channels <= 0) {
                    return;
                }

                boolean ch;
                if (channels == 1) {
                    ch = false;
                } else {
                    ch = true;
                }
                // Create an AudioDeviceModule
                adm = JADMBuilder
                        .setUseStereoInput(ch)
                        .setUseStereoOutput(ch)
                        .setSampleRate(sampleRate)
                        .setAudioRecordErrorCallback(new JavaAudioDeviceModule.AudioRecordErrorCallback() {
                            // Only an init error reaches the engine listener, as 24; start and
                            // runtime record errors are just logged.
                            @Override
                            public void onWebRtcAudioRecordInitError(String errorMessage) {
                                Log.d(TAG, "音频------onWebRtcAudioRecordInitError-----：" + errorMessage);
                                if (mEngineListener != null) {
                                    mEngineListener.didOccurError(24);
                                }
                            }

                            @Override
                            public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                                Log.d(TAG, "音频------onWebRtcAudioRecordStartError-----：" + errorCode);
                            }

                            @Override
                            public void onWebRtcAudioRecordError(String errorMessage) {
                                Log.d(TAG, "音频------onWebRtcAudioRecordError-----：" + errorMessage);
                            }
                        })
                        .setSamplesReadyCallback(new JavaAudioDeviceModule.SamplesReadyCallback() {
                            @Override
                            public void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples audioSamples) {
                                // Captured samples go to the audio process callback, which
                                // leaveRoom clears.
                                if (mEngineAudioProcess != null) {
                                    mEngineAudioProcess.didCaptureAudio(audioSamples.getData(), audioSamples.getAudioFormat(), audioSamples.getSampleRate(), audioSamples.getChannelCount());
                                }
                            }
                        }).createAudioDeviceModule();
                // Local audio and video are enabled only when a factory exists after this call.
                createPeerConnectionFactory();
                if ((factory != null) && (localStream != null)) {
                    localStream.enableLocalAudio(true);
                    localStream.enableLocalVideo(true);
                }
            }
        });
        return 0;
    }

    /**
     * Sends a mute request for a stream. media names the kind, mute the new state, local whether
     * it is this engine's stream, and stream.publisherId the stream id. Returns false only for an
     * empty peer id or a JSON error; true means the request was queued, not acknowledged.
     */
    @Override
    public boolean mute(XESRTCStream stream, String mediatType, boolean enable) {
        Logger.i("XESRTCEngine mute " + "[enable = " + enable + "]");
        JSONObject json = new JSONObject();
        JSONObject streamJson = new JSONObject();
        String userId = stream.getPeerId();
        if (userId == null || userId.isEmpty()) {
            return false;
        }
        try {

            streamJson.put("publisherId", stream.getStreamId());

            json.put("media", mediatType);
            json.put("mute", enable);
            json.put("local", stream.isLocal);
            json.put("stream", streamJson);

            sendMsgToSignal("mute", json, stream);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Tears down the whole engine. It leaves the room unless leaveRoom already ran, disposes the
     * factory, resets isLeaveRoom, stops WebRTC internal tracing and stops the audio manager.
     * Exceptions from factory disposal and tracing are printed, and true is returned.
     */
    @Override
    public boolean destory() {

        Log.d(TAG, "XESRTCEngine destory-----------------:start");
        Logger.i("XESRTCEngine destory-----------------:start");
        if (!isLeaveRoom) {
            leaveRoom();
        }
        try {
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
        } catch (Exception e) {
            factory = null;
            e.printStackTrace();
        }


        isLeaveRoom = false;

        try {
            PeerConnectionFactory.stopInternalTracingCapture();
            PeerConnectionFactory.shutdownInternalTracer();
            Log.i(TAG, "LeaveRoom");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dotAudioManager != null) {
            dotAudioManager.stop();
            dotAudioManager = null;
        }

        Logger.i("XESRTCEngine destory-----------------:end");
        return true;
    }

    /**
     * Turns on both local video and local audio; unlike enableLocalVideo, it does not try to
     * publish.
     */
    @Override
    public void enableVideo() {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine enableVideo");
                if (localStream != null) {
                    localStream.enableLocalVideo(true);
                    localStream.enableLocalAudio(true);
                }
            }
        });
    }

    /**
     * Enabling while connected also calls mayPublish, which does nothing if the stream is already
     * Publishing or Published. Disabling does not unpublish here.
     */
    @Override
    public void enableLocalVideo(boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine enableLocalVideo " + "[enable = " + enable + "]");
                Log.e(TAG, "-----------1");
                if (localStream != null) {
                    localStream.enableLocalVideo(enable);
                }
                Log.e(TAG, "-----------2");
                if (mStatus == RTCEngineStatus.XESRTCEngineStatusConnected && enable) {
                    Log.e(TAG, "-----------3");
                    mayPublish();
                }

            }
        });

    }

    /**
     * The volume flag follows enable, the opposite of what muteLocalAudio does.
     */
    @Override
    public void enableLocalAudio(boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine enableLocalAudio " + "[enable = " + enable + "]");
                if (localStream != null) {
                    localStream.enableLocalAudio(enable);
                    localStream.setVolumeFlag(enable);
                }
                if (mStatus == RTCEngineStatus.XESRTCEngineStatusConnected && enable) {
                    mayPublish();
                }
            }
        });

    }

    @Override
    public void muteLocalVideo(boolean  enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine muteLocalVideo " + "[enable = " + enable + "]");
                if (localStream != null) {
                    localStream.muteVideo(enable);
                }
            }
        });
    }

    /**
     * The flag goes to muteAudio unchanged and its inverse to setVolumeFlag, so true clears the
     * volume flag.
     */
    @Override
    public void muteLocalAudio(boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine muteLocalAudio " + "[enable = " + enable + "]");
                if (localStream != null) {
                    localStream.muteAudio(enable);
                    localStream.setVolumeFlag(!enable);
                }

            }
        });
    }

    /**
     * Applies to the current stream, if any, and records the choice in the user's bean. When
     * neither exists, nothing is kept for that uid.
     */
    @Override
    public void muteRemoteVideo(long uid, boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine muteRemoteVideo " + "[uid = " + uid + "] [enable = " + enable + "]");
                XESRTCStream stream = remoteStreams.get("" + uid);
                if (stream != null) {
                    stream.muteRemoteVideo(enable);
                }

                XesRtcUserBean bean = remoteUsers.get(uid + "");
                if (bean != null) {
                    bean.isMuteVideo = enable;
                }
            }
        });


    }

    /**
     * Same as muteRemoteVideo, and also sets the stream's volume flag to the inverse of enable.
     */
    @Override
    public void muteRemoteAudio(long uid, boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine muteRemoteAudio " + "[uid = " + uid + "] [enable = " + enable + "]");
                XESRTCStream stream = remoteStreams.get("" + uid);
                if (stream != null) {
                    stream.muteRemoteAudio(enable);
                    stream.setVolumeFlag(!enable);
                }

                XesRtcUserBean bean = remoteUsers.get(uid + "");
                if (bean != null) {
                    bean.isMuteAudio = enable;
                }
            }
        });

    }

    /**
     * The flag covers streams created later in handleStreamPublished, and current streams get
     * muteVideo directly.
     */
    @Override
    public void muteAllRemoteVideo(boolean mute) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine muteAllRemoteVideo " + "[enable = " + mute + "]");
                isMuteAllVideo = mute;
                for (XESRTCStream reomoteStream : remoteStreams.values()) {
                    reomoteStream.muteVideo(mute);
                }
            }
        });
    }

    /**
     * The audio counterpart of muteAllRemoteVideo.
     */
    @Override
    public void muteAllRemoteAudio(boolean mute) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine muteAllRemoteAudio " + "[enable = " + mute + "]");
                isMuteAllAudio = mute;
                for (XESRTCStream reomoteStream : remoteStreams.values()) {
                    reomoteStream.muteAudio(mute);
                }
            }
        });
    }

    /**
     * Returns 0 when a local stream exists at call time, with the view attached later on the
     * executor; otherwise it returns -1. display must be an XESRTCView, because the task casts it.
     * A render mode saved while there was no local stream is applied here.
     */
    @Override
    public int setupLocalVideo(View display) {
        Logger.i("XESRTCEngine setupLocalVideo");
        if (localStream != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    XESRTCView xesrtcView = (XESRTCView) display;
                    xesrtcView.setIxesMediaVideoProcess(mEngineVideoProcess);
                    xesrtcView.setMirror(remoteViewMirror);
                    localStream.setupLocalMedia(xesrtcView);
                    if (localRenderModel != 0) {
                        localStream.setRenderMode(localRenderModel);
                    }
                }
            });
            return 0;
        }

        return -1;
    }

    /**
     * The view gets its uid, process callback and mirror flag even when the user has no stream
     * yet. The track is attached, and a saved render mode applied, only when the stream exists. If
     * the stream has no video track yet, the view is not stored on the stream, but a saved mode is
     * still used up.
     */
    @Override
    public void setupRemoteVideo(final View display, final long uid) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine setupRemoteVideo " + "[uid = " + uid + "]");
                XESRTCView xesrtcView = (XESRTCView) display;
                xesrtcView.setUid(uid);
                xesrtcView.setIxesMediaVideoProcess(mEngineVideoProcess);
                xesrtcView.setMirror(remoteViewMirror);
                XESRTCStream stream = remoteStreams.get("" + uid);
                if (stream == null) {
                    return;
                }
                if (!stream.isLocal) {
                    if (stream.mVideoTrack != null) {
                        xesrtcView.setVideoTrack(stream.mVideoTrack);
                        stream.setView(xesrtcView);
                    }
                    Iterator<Map.Entry<Long, Integer>> iterator = remoteRenderMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Long, Integer> entry = iterator.next();
                        if (uid == entry.getKey()) {
                            stream.setRenderMode(entry.getValue());
                            iterator.remove();
                        }
                    }
                }
            }
        });


    }

    /**
     * Returns null when there is no context or EGL base. leaveRoom releases rootEglBase and sets
     * it to null, so after leaveRoom this returns null until rootEglBase is set again.
     */
    @Override
    public View createRendererView() {
        XESRTCView displayView = null;
        if (mContext != null && rootEglBase != null) {
            displayView = new XESRTCView(mContext, rootEglBase.getEglBaseContext());
            displayView.setRTC_ORIENTATION_MODE(RTC_ORIENTATION_MODE);
        }

        return displayView;
    }

    @Override
    public void startPreview() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine startPreview");
                if (localStream != null) {
                    localStream.startPreview();
                }
            }
        });

    }

    /**
     * For the local view, the mode is stored when there is no local stream and applied otherwise.
     * For a remote view, it is applied to every stream whose peer id parses to uid, or saved in
     * remoteRenderMap for setupRemoteVideo when none matches.
     */
    @Override
    public void setRenderMode(boolean local, final long uid, final int modle) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine setRenderMode " + "[isLocal = " + local + "] [uid = " + uid + "]");
                if (local) {
                    if (localStream == null) {
                        localRenderModel = modle;
                    } else {
                        localStream.setRenderMode(modle);
                    }
                } else {
                    boolean isFind = false;
                    for (XESRTCStream stream : remoteStreams.values()) {
                        if (uid == Long.parseLong(stream.getPeerId())) {
                            isFind = true;
                            stream.setRenderMode(modle);
                        }
                    }
                    if (!isFind) {
                        remoteRenderMap.put(uid, modle);
                    }
                }
            }
        });

    }

    @Override
    public void stopPreview() {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine stopPreview");
                if (localStream != null) {
                    localStream.stopPreview();
                }
            }
        });
    }

    @Override
    public void switchCamera() {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine switchCamera");
                if (localStream != null) {
                    localStream.switchCamara();
                }
            }
        });
    }

    @Override
    public void setMirror(boolean mirror) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine setMirror " + "[isMirror = " + mirror + "]");
                if (localStream != null) {
                    localStream.setMirror(mirror);
                }
            }
        });
    }

    /**
     * Only the flag changes; it is read the next time setupLocalVideo or setupRemoteVideo runs.
     */
    @Override
    public void setRemoteMirror(boolean mirror) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine setRemoteMirror " + "[isMirror = " + mirror + "]");
                remoteViewMirror = mirror;
            }
        });
    }

    @Override
    public void setVideoProfile(final RTCVideoProfile profile) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine setVideoProfile " + "[height = " + profile.getHeight() + "] [width = " + profile.getWidth() + "]");
                if (localStream != null) {
                    localStream.setVideoProfile(profile);
                }
            }
        });
    }

    /**
     * The value, named height, is stored as it is in the stream's mBitrate and is not applied to a
     * running connection here.
     */
    @Override
    public void setBitrate(final int height) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine setBitrate height = " + height);
                if (localStream != null) {
                    localStream.mBitrate = height;
                }
            }
        });

    }

    /**
     * gTsElapse is reset on the calling thread, so the next didSubscribe, or a first didJoindRoom,
     * measures from this call.
     */
    @Override
    public void muteVideo(final boolean muting) {
        gTsElapse = System.currentTimeMillis();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine muteVideo " + "[muting = " + muting + "]");
                if (localStream != null) {
                    localStream.muteVideo(muting);
                }
            }
        });
    }

    /**
     * Resets gTsElapse as muteVideo does; exceptions from the stream are printed.
     */
    @Override
    public void muteAudio(final boolean muting) {
        gTsElapse = System.currentTimeMillis();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.i("XESRTCEngine muteAudio " + "[muting = " + muting + "]");
                    if (localStream != null) {
                        localStream.muteAudio(muting);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void enableExternalVideo(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine enableExternalVideo " + "[enable = " + enable + "]");
                if (localStream != null) {
                    localStream.setExternalCapturer(enable);
                }
            }
        });
    }

    /**
     * Each frame becomes its own executor task. The array is captured by reference, so the caller
     * must not refill it before the task has run.
     */
    @Override
    public void pushExtenalVideoFrame(final byte[] bytesArray, final int width, final int height, final RTCVideoFrame.VideoFrameType type, final int rotation) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localStream != null) {
                    localStream.pushExtenalVideoFrame(bytesArray, width, height, type, rotation);
                }
            }
        });
    }

    /**
     * Needs adm from setLocalAudioParameters; without it the call is ignored and the chunk size
     * stays as it was. The chunk size is 10 ms of 16-bit samples: 44100 Hz mono gives 44100 * 1 *
     * 2 / 100 = 882 bytes, and 16000 Hz stereo gives 640.
     */
    @Override
    public void enableExternalAudio(final boolean enable, final int sampleRate, final int channels) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("XESRTCEngine enableExternalAudio " + "[enable = " + enable + "] " + "[sample = " + sampleRate + "] " + "[channels " + channels + "]");

                if (adm != null) {
                    pcm10MsDataLength = sampleRate * channels * 2 / 100; //16bit = 2 Bytes
                    adm.enableExternalAudioInput(enable, sampleRate, channels, 2);
                }
            }
        });

    }

    /**
     * Feeds custom PCM in 10 ms chunks. The bytes are appended to cacheBuffer, which persists
     * between calls, and then chunks of pcm10MsDataLength bytes are read and sent for as long as
     * read returns a positive length. Nothing is done when adm is null.
     */
    @Override
    public void sendCustomPCMData(final byte[] pcmBuffer) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (adm != null) {
                    if (cacheBuffer == null) {
                        cacheBuffer = new CacheBuffer(1024 * 16);
                    }
                    cacheBuffer.write(pcmBuffer, 0, pcmBuffer.length);
                    byte[] mediabufdata = new byte[pcm10MsDataLength]; //取 10ms 的数据
                    int length = 0;

                    while ((length = cacheBuffer.read(mediabufdata, pcm10MsDataLength)) > 0) {
                        adm.sendRecordedBuffer(mediabufdata, pcm10MsDataLength);
                    }
                }
            }
        });

    }

    /**
     * Sets the volume on each remote stream whose peer id equals uid. Exceptions, such as one from
     * a null peer id, are printed.
     */
    @Override
    public void setVolume(final long uid, final int volumeNum) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.i("XESRTCEngine setVolume " + "[uid = " + uid + "] [volumeNum = " + volumeNum + "]");
                    for (XESRTCStream stream : remoteStreams.values()) {
                        if (stream.getPeerId().equals("" + uid)) {
                            stream.setVolume(volumeNum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Collects the constructor arguments. context and listener are required, while the statistics
     * handler, stream listener and media processes may stay null.
     */
    public static class Builder {
        private Context context;
        private RTCEngineListener listener;
        private XerStatisticsEventHander statisticsListener;
        private RTCStreamListener rtcStreamListener;
        private IXESMediaVideoProcess mediaVideoProcess;
        private IXESMediaAudioProcess mediaAudioProcess;

        public Builder setRtcStreamListener(RTCStreamListener rtcStreamListener) {
            this.rtcStreamListener = rtcStreamListener;
            return this;
        }

        public Builder setIXESMediaVideoProcess(IXESMediaVideoProcess iDotMediaVideoProcess) {
            this.mediaVideoProcess = iDotMediaVideoProcess;
            return this;
        }

        public Builder setIXESMediaAudioProcess(IXESMediaAudioProcess iDotMediaAudioProcess) {
            this.mediaAudioProcess = iDotMediaAudioProcess;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDotEngineListener(RTCEngineListener listener, XerStatisticsEventHander statisticsListener) {
            this.listener = listener;
            this.statisticsListener = statisticsListener;
            return this;
        }

        /**
         * Throws BuilderException when context or listener is missing.
         */
        public XESRTCEngine build() {
            if (context == null) {
                throw new BuilderException("Must be set Context");
            }
            if (listener == null) {
                throw new BuilderException("Must be set RTCEngineListener");
            }
            return new XESRTCEngine(context, listener, statisticsListener, rtcStreamListener, mediaVideoProcess, mediaAudioProcess);
        }
    }


}
