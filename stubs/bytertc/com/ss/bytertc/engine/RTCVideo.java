// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.RTCVideo): keeps its settings; offline, rooms never connect.
package com.ss.bytertc.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.bytertc.engine.audio.IMediaPlayer;
import com.ss.bytertc.engine.data.AudioFormat;
import com.ss.bytertc.engine.data.AudioFrameCallbackMethod;
import com.ss.bytertc.engine.data.AudioProcessorMethod;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.AudioSourceType;
import com.ss.bytertc.engine.data.CameraId;
import com.ss.bytertc.engine.data.MirrorType;
import com.ss.bytertc.engine.data.RTCLogConfig;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.SEICountPerFrame;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.live.IMixedStreamObserver;
import com.ss.bytertc.engine.live.MixedStreamConfig;
import com.ss.bytertc.engine.type.AudioProfileType;
import com.ss.bytertc.engine.type.AudioScenarioType;
import com.ss.bytertc.engine.utils.AudioFrame;
import com.ss.bytertc.engine.video.ISnapshotResultCallback;
import com.ss.bytertc.engine.video.IVideoProcessor;
import com.ss.bytertc.engine.video.IVideoSink;
import com.ss.bytertc.engine.video.VideoCaptureConfig;
import com.ss.bytertc.engine.video.VideoFrame;
import com.ss.bytertc.engine.video.VideoPreprocessorConfig;

import java.util.HashMap;
import java.util.Map;

public class RTCVideo {
    /** Returned by calls that need the native engine or a network, which this stand-in has not. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static final String SDK_VERSION = "offline-stand-in";
    private static RTCVideo sDefault;
    private static RTCLogConfig sLogConfig;

    final Handler handler = new Handler(Looper.getMainLooper());
    final Context context;
    final String appId;
    final IRTCVideoEventHandler eventHandler;
    final Object parameters;
    private final Map<String, RTCRoom> rooms = new HashMap<>();
    private final Map<Integer, IMediaPlayer> players = new HashMap<>();
    private final Map<StreamIndex, VideoCanvas> localCanvases = new HashMap<>();
    private final Map<StreamIndex, IVideoSink> localSinks = new HashMap<>();
    private final Map<StreamIndex, VideoSourceType> videoSourceTypes = new HashMap<>();
    private final Map<RemoteStreamKey, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<RemoteStreamKey, IVideoSink> remoteSinks = new HashMap<>();
    private final Map<String, Integer> remoteVolumes = new HashMap<>();
    private final Map<AudioFrameCallbackMethod, AudioFormat> audioFrameCallbacks = new HashMap<>();
    private final Map<AudioProcessorMethod, AudioFormat> audioProcessors = new HashMap<>();
    private IAudioFrameObserver audioFrameObserver;
    private IAudioFrameProcessor audioProcessor;
    private IVideoProcessor localVideoProcessor;
    private VideoPreprocessorConfig localVideoProcessorConfig;
    private AudioPropertiesConfig audioPropertiesConfig;
    private AudioProfileType audioProfile;
    private AudioScenarioType audioScenario;
    private AudioSourceType audioSourceType;
    private MirrorType localMirrorType;
    private CameraId cameraId = CameraId.CAMERA_ID_FRONT;
    private VideoCaptureConfig videoCaptureConfig;
    private VideoEncoderConfig videoEncoderConfig;
    private boolean audioCapturing;
    private boolean videoCapturing;
    private boolean networkDetecting;
    private long snapshotIds;

    private RTCVideo(Context context, String appId, IRTCVideoEventHandler handler, Object parameters) {
        this.context = context;
        this.appId = appId;
        this.eventHandler = handler;
        this.parameters = parameters;
    }

    public static synchronized RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler,
                                                       Object eglContext, Object parameters) {
        if (sDefault == null) {
            sDefault = new RTCVideo(context, appId, handler, parameters);
        }
        return sDefault;
    }

    public static RTCVideo createRTCVideoMulti(Context context, String appId, IRTCVideoEventHandler handler,
                                               Object eglContext, Object parameters) {
        return new RTCVideo(context, appId, handler, parameters);
    }

    public static synchronized void destroyRTCVideo() {
        if (sDefault != null) {
            sDefault.release();
            sDefault = null;
        }
    }

    public static void destroyRTCVideoMulti(RTCVideo video) {
        if (video != null) {
            video.release();
        }
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static int setLogConfig(RTCLogConfig config) {
        sLogConfig = config;
        return 0;
    }

    private void release() {
        for (RTCRoom room : rooms.values()) {
            room.destroy();
        }
        rooms.clear();
        players.clear();
        audioCapturing = false;
        videoCapturing = false;
    }

    public RTCRoom createRTCRoom(String roomId) {
        RTCRoom room = new RTCRoom(this, roomId);
        rooms.put(roomId, room);
        return room;
    }

    void removeRoom(RTCRoom room) {
        if (rooms.get(room.getRoomId()) == room) {
            rooms.remove(room.getRoomId());
        }
    }

    public IMediaPlayer getMediaPlayer(int playerId) {
        IMediaPlayer player = players.get(playerId);
        if (player == null) {
            player = new com.ss.bytertc.engine.audio.LocalMediaPlayer(playerId, handler);
            players.put(playerId, player);
        }
        return player;
    }

    public int startAudioCapture() {
        audioCapturing = true;
        return 0;
    }

    public int stopAudioCapture() {
        audioCapturing = false;
        return 0;
    }

    public int startVideoCapture() {
        videoCapturing = true;
        return 0;
    }

    public int stopVideoCapture() {
        videoCapturing = false;
        return 0;
    }

    public int switchCamera(CameraId cameraId) {
        this.cameraId = cameraId;
        return 0;
    }

    public int setAudioProfile(AudioProfileType audioProfile) {
        this.audioProfile = audioProfile;
        return 0;
    }

    public int setAudioScenario(AudioScenarioType audioScenario) {
        this.audioScenario = audioScenario;
        return 0;
    }

    public int setAudioSourceType(AudioSourceType type) {
        this.audioSourceType = type;
        return 0;
    }

    public int enableAudioFrameCallback(AudioFrameCallbackMethod method, AudioFormat format) {
        audioFrameCallbacks.put(method, format);
        return 0;
    }

    public int disableAudioFrameCallback(AudioFrameCallbackMethod method) {
        audioFrameCallbacks.remove(method);
        return 0;
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        this.audioFrameObserver = observer;
        return 0;
    }

    public int registerAudioProcessor(IAudioFrameProcessor processor) {
        this.audioProcessor = processor;
        return 0;
    }

    public int enableAudioProcessor(AudioProcessorMethod method, AudioFormat format) {
        audioProcessors.put(method, format);
        return 0;
    }

    public void enableAudioPropertiesReport(AudioPropertiesConfig config) {
        this.audioPropertiesConfig = config;
    }

    /** External audio is taken only when the audio source was set to external. */
    public int pushExternalAudioFrame(AudioFrame frame) {
        return frame != null && audioSourceType == AudioSourceType.AUDIO_SOURCE_TYPE_EXTERNAL ? 0 : ERROR_NOT_AVAILABLE;
    }

    /** External video is taken only when the main stream's source was set to external. */
    public int pushExternalVideoFrame(VideoFrame frame) {
        return frame != null && videoSourceTypes.get(StreamIndex.STREAM_INDEX_MAIN) == VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL
                ? 0 : ERROR_NOT_AVAILABLE;
    }

    public int registerLocalVideoProcessor(IVideoProcessor processor, VideoPreprocessorConfig config) {
        this.localVideoProcessor = processor;
        this.localVideoProcessorConfig = config;
        return 0;
    }

    public void setVideoSourceType(StreamIndex index, VideoSourceType type) {
        videoSourceTypes.put(index, type);
    }

    public int setVideoCaptureConfig(VideoCaptureConfig config) {
        this.videoCaptureConfig = config;
        return 0;
    }

    public int setVideoEncoderConfig(VideoEncoderConfig config) {
        this.videoEncoderConfig = config;
        return 0;
    }

    public int setLocalVideoCanvas(StreamIndex index, VideoCanvas canvas) {
        if (canvas == null || canvas.renderView == null) {
            localCanvases.remove(index);
        } else {
            localCanvases.put(index, canvas);
        }
        return 0;
    }

    public int updateLocalVideoCanvas(StreamIndex index, int renderMode, int backgroundColor) {
        VideoCanvas canvas = localCanvases.get(index);
        if (canvas == null) {
            return ERROR_NOT_AVAILABLE;
        }
        canvas.renderMode = renderMode;
        canvas.backgroundColor = backgroundColor;
        return 0;
    }

    public int setRemoteVideoCanvas(RemoteStreamKey key, VideoCanvas canvas) {
        if (canvas == null || canvas.renderView == null) {
            remoteCanvases.remove(key);
        } else {
            remoteCanvases.put(key, canvas);
        }
        return 0;
    }

    public int updateRemoteStreamVideoCanvas(RemoteStreamKey key, int renderMode, int backgroundColor) {
        VideoCanvas canvas = remoteCanvases.get(key);
        if (canvas == null) {
            return ERROR_NOT_AVAILABLE;
        }
        canvas.renderMode = renderMode;
        canvas.backgroundColor = backgroundColor;
        return 0;
    }

    public int setLocalVideoSink(StreamIndex index, IVideoSink sink, int requiredFormat) {
        if (sink == null) {
            localSinks.remove(index);
        } else {
            localSinks.put(index, sink);
        }
        return 0;
    }

    public int setRemoteVideoSink(RemoteStreamKey key, IVideoSink sink, int requiredFormat) {
        if (sink == null) {
            remoteSinks.remove(key);
        } else {
            remoteSinks.put(key, sink);
        }
        return 0;
    }

    public int setLocalVideoMirrorType(MirrorType type) {
        this.localMirrorType = type;
        return 0;
    }

    public int setRemoteAudioPlaybackVolume(String roomId, String userId, int volume) {
        remoteVolumes.put(roomId + "/" + userId, volume);
        return 0;
    }

    /** No frame is ever captured or received here, so a snapshot reports failure with no bitmap. */
    public long takeLocalSnapshot(final StreamIndex index, final ISnapshotResultCallback callback) {
        final long id = ++snapshotIds;
        if (callback != null) {
            handler.post(() -> callback.onTakeLocalSnapshotResult(id, index, null, ERROR_NOT_AVAILABLE));
        }
        return id;
    }

    public long takeRemoteSnapshot(final RemoteStreamKey key, final ISnapshotResultCallback callback) {
        final long id = ++snapshotIds;
        if (callback != null) {
            handler.post(() -> callback.onTakeRemoteSnapshotResult(id, key, null, ERROR_NOT_AVAILABLE));
        }
        return id;
    }

    /** SEI travels with the published video; with no room joined nothing is sent. */
    public int sendSEIMessage(StreamIndex index, byte[] message, int repeatCount, SEICountPerFrame mode) {
        return ERROR_NOT_AVAILABLE;
    }

    public int startNetworkDetection(boolean isTestUplink, int expectedUplinkBitrate,
                                     boolean isTestDownlink, int expectedDownlinkBitrate) {
        networkDetecting = true;
        return 0;
    }

    public int stopNetworkDetection() {
        networkDetecting = false;
        return 0;
    }

    /** Pushing to a CDN needs the service: the observer is told the start failed. */
    public int startPushMixedStreamToCDN(final String taskId, MixedStreamConfig config, final IMixedStreamObserver observer) {
        if (observer != null) {
            handler.post(() -> observer.onMixingEvent(
                    com.ss.bytertc.engine.live.ByteRTCStreamMixingEvent.STREAM_MIXING_START_FAILED, taskId,
                    com.ss.bytertc.engine.live.ByteRTCTranscoderErrorCode.TRANSCODER_ERROR_NOT_AVAILABLE,
                    com.ss.bytertc.engine.live.MixedStreamType.MIXED_STREAM_TYPE_BY_SERVER));
        }
        return 0;
    }

    public int stopPushStreamToCDN(String taskId) {
        return 0;
    }
}
