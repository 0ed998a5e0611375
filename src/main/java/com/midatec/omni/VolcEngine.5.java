package com.midatec.omni;

import android.content.Context;
import android.view.View;
import com.midatec.omni.log.LOGErrorCode;
import com.midatec.omni.log.LogReport;
import com.midatec.omni.logger.Logger;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.VideoEncoderConfig;
import com.ss.bytertc.engine.data.AudioChannel;
import com.ss.bytertc.engine.data.AudioFormat;
import com.ss.bytertc.engine.data.AudioFrameCallbackMethod;
import com.ss.bytertc.engine.data.AudioProcessorMethod;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.AudioSampleRate;
import com.ss.bytertc.engine.data.LocalLogLevel;
import com.ss.bytertc.engine.data.RTCLogConfig;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.ChannelProfile;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.video.VideoCaptureConfig;
import com.ss.bytertc.engine.video.VideoPreprocessorConfig;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolcEngine extends BaseRtcEngine {

    static final IRTCRoomEventHandler mRTCRoomEventHandler;
    private boolean mPublishVideo = true;
    private boolean mPublishAudio = true;
    private int mPublishAudioState = 1;
    private int mPublishVideoState = 1;
    private boolean mDefaultMuteAllVideoStream = false;
    private boolean mDefaultMuteAllAudioStream = false;
    private static Map<Long, View> mRemoteViewMap;
    protected static RTCEngine.RtcEngineEventObserver mObserver;
    private static volatile RTCRoom mRTCRoom;
    private static String mRoomid;
    private static String mToken;
    private static long mUserid;
    private static long mScreenStreamUid;
    private static List<RTCEngine.IRtcEngineEventListener> mListenerList;
    protected boolean mNeedJavaLocalVideoData = true;
    private RTCEngine.IRTCMediaAudioProcess mediaAudioProcessListener;
    private RTCEngine.IRTCMediaVideoProcess mediaVideoProcessListener;
    private static volatile RTCVideo mRTCVideo;
    private static volatile RTCRoom mRTCRoomEx;
    private AudioFormat mAudioFormat;
    private AudioFormat mPlaybackFormat;
    private RTCEngine.IRTCAudioObserver mMediaAudioObserver = null;
    private static String mAppId;
    private static LogReport mLogReport;
    private static final Object mLock;
    private static volatile VolcEngine INSTANCE;
    private Context mContext;
    private AppLifecycleObserver mAppLifecycleObserver;
    private boolean mEnableDumpVideo = false;
    private boolean ismEnableDumpAudio = false;
    private FileOutputStream mFos;
    private FileOutputStream mFosAudio;
    private FileOutputStream mFosAudioProcessed;
    private FileOutputStream mFosProcessed;
    private static long mJoinRoomStartTime;
    private static long leaveRoomStartTime;

    public VolcEngine(Context context, String appId, RTCEngine.IRtcEngineEventListener l, String token, String roomId, long userId, LogReport logreport, String accessGroupId) {
        mContext = context;
        mAppId = appId;
        mToken = token;
        mRoomid = roomId;
        mUserid = userId;
        mLogReport = logreport;

        // The listener is added to a static list that is shared by every instance. Each
        // construction appends one more listener.
        mListenerList.add(l);
        Logger.i("VolcEngine", "VolcEngine init mListener:" + mListenerList);

        mAppLifecycleObserver = new AppLifecycleObserver(mContext, mAppStateListener);

        // The RTCVideo is process-wide and is created only once, under mLock. Later instances
        // reuse it and only restart capture. Room id, token, user id and app id are static, so
        // every construction overwrites them for all instances.
        synchronized (mLock) {
            if (mRTCVideo == null) {
                JSONObject configMap = new JSONObject();
                JSONObject extra_info = new JSONObject();

                try {
                    configMap.put("rtc.access_group_id", accessGroupId);
                    extra_info.put("app_version", "3.26.3007");
                    configMap.put("rtc.common_extra_info", extra_info.toString());
                } catch (JSONException e) {
                }

                //param3：被观察者对象，配置事件处理 handler
                mRTCVideo = RTCVideo.createRTCVideo(mContext, mAppId, mRTCVideoEventHandler, mContext, configMap);


                // Capture runs at 320x240 and 15 fps. The encoder takes the same dimensions
                // swapped, also at 15 fps.
                VideoCaptureConfig videoCaptureConfig = new VideoCaptureConfig(320, 240, 15);
                videoCaptureConfig.capturePreference = VideoCaptureConfig.CapturePreference.AUTO_PERFORMANCE;
                mRTCVideo.setVideoCaptureConfig(videoCaptureConfig);
                VideoEncoderConfig videoEncoderConfig = new VideoEncoderConfig(240, 320, 15, 160, 0);
                mRTCVideo.setVideoEncoderConfig(videoEncoderConfig);

                // Audio properties are reported every 300 ms, with voice activity detection
                // enabled.
                AudioPropertiesConfig audioPropertiesConfig = new AudioPropertiesConfig(300);
                audioPropertiesConfig.enableVad = true;
                mRTCVideo.enableAudioPropertiesReport(audioPropertiesConfig);


                Logger.i("VolcEngine init  -> RTCVideo.createRTCVideo  mRTCVideo:" + mRTCVideo);
            }
            mRTCVideo.startVideoCapture();
        }
        // The local video sink is registered on every construction, outside the lock.
        if (mNeedJavaLocalVideoData && mRTCVideo != null) {
            mRTCVideo.setLocalVideoSink(StreamIndex.STREAM_INDEX_MAIN, mLocalVideoSink, 1);
        }

        if (mEnableDumpVideo) {
            mFos = createNewFile(mContext, "/video_dump.yuv");
            mFosProcessed = createNewFile(mContext, "/video_dump_2.yuv");
        }

        if (ismEnableDumpAudio) {
            mFosAudio = createNewFile(mContext, "/audio_before.pcm");
            mFosAudioProcessed = createNewFile(mContext, "/audio_after.pcm");
        }

        // The instance is published only after the engine, sink and dump files are set up.
        INSTANCE = VolcEngine.this;
    }

    private FileOutputStream createNewFile(Context mContext, String fileName) {
        // The file names begin with "/", so the path contains "//". java.io.File collapses this
        // into one separator.
        String videoDumpPath = mContext.getExternalCacheDir() + "/" + fileName;

        File file = new File(videoDumpPath);
        // Any earlier dump is deleted first, so opening in append mode still starts from an empty
        // file. On IOException the failure is logged and null is returned.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file, true);
        } catch (IOException e) {
            Logger.i("VolcEngine createNewFile error, e:" + e.toString());
        }
        return fos;
    }

    /**
     * Null is ignored. Close errors are only logged.
     */
    private void closeFile(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.i("VolcEngine closeFile error, e:" + e.toString());
        }
    }

    /**
     * Does nothing unless audio dumping is enabled. It copies the remaining bytes and then
     * rewinds, so the buffer position returns to 0 for later readers of the same buffer.
     */
    private void dumpAudio(FileOutputStream fosDump, ByteBuffer bytebuffer) {
        if (!ismEnableDumpAudio) return;

        try {
            int size = bytebuffer.remaining();
            byte[] data = new byte[size];
            bytebuffer.get(data, 0, size);
            fosDump.write(data, 0, size);
            bytebuffer.rewind();
        } catch (IOException e) {
            Logger.i("VolcEngine dump pcm file error, detail:" + e.toString());
        }
    }

    /**
     * Writes the Y, U and V planes one after another into a single file. Each buffer is rewound
     * after it is read.
     */
    private void dumpYUV420(FileOutputStream fosDump, ByteBuffer byteBuffer_y, ByteBuffer byteBuffer_u, ByteBuffer byteBuffer_v, int width, int height) {
        if (!mEnableDumpVideo) return;

        try {
            int size_y = byteBuffer_y.remaining();
            byte[] data_y = new byte[size_y];
            byteBuffer_y.get(data_y, 0, size_y);
            fosDump.write(data_y, 0, size_y);
            byteBuffer_y.rewind();

            int size_u = byteBuffer_u.remaining();
            byte[] data_u = new byte[size_u];
            byteBuffer_u.get(data_u, 0, size_u);
            fosDump.write(data_u, 0, size_u);
            byteBuffer_u.rewind();

            int size_v = byteBuffer_v.remaining();
            byte[] data_v = new byte[size_v];
            byteBuffer_v.get(data_v, 0, size_v);
            fosDump.write(data_v, 0, width * height / 4);
            byteBuffer_v.rewind();
        } catch (IOException e) {
            Logger.i("VolcEngine dump yuv file error, detail:" + e.toString());
        }
    }

    /**
     * Variant for a single contiguous frame buffer. It writes the buffer's remaining bytes and
     * then rewinds it.
     */
    private void dumpYUV420(FileOutputStream fosDump, ByteBuffer byteBuffer, int width, int height) {
        if (!mEnableDumpVideo) return;

        try {
            int size = byteBuffer.remaining();
            byte[] data = new byte[size];
            byteBuffer.get(data, 0, size);
            fosDump.write(data, 0, size);
            byteBuffer.rewind();
        } catch (IOException e) {
            Logger.i("VolcEngine dump yuv file error, detail:" + e.toString());
        }
    }

    @Override
    public int getEngineType() {
        Logger.i("VolcEngine", "VolcEngine getEngineType  -> RTCEngine.EngineType.VOLC:" + RTCEngine.EngineType.VOLC.getValue());
        return RTCEngine.EngineType.VOLC.getValue();
    }

    @Override
    public void setMediaVideoProcessListener(RTCEngine.IRTCMediaVideoProcess listener) {
        mediaVideoProcessListener = listener;
        Logger.i("VolcEngine setMediaVideoProcessListener listener:" + listener);
        if (listener != null) {
            // the local video processor receives frames in I420
            VideoPreprocessorConfig videoPreprocessorConfig = new VideoPreprocessorConfig();
            videoPreprocessorConfig.requiredPixelFormat = VideoPixelFormat.I420;

            // Frames are converted to I420 before they reach the processor. A null listener
            // unregisters the processor. Both branches require that the engine has been
            // constructed.
            mRTCVideo.registerLocalVideoProcessor(mVideoProcessor, videoPreprocessorConfig);
            Logger.i("VolcEngine setMediaVideoProcessListener registerLocalVideoProcessor new processor");
        } else {
            mRTCVideo.registerLocalVideoProcessor(null, null);
            Logger.i("VolcEngine setMediaVideoProcessListener registerLocalVideoProcessor null");
        }
    }

    @Override
    public void setMediaAudioProcessListener(RTCEngine.IRTCMediaAudioProcess listener) {
        Logger.i("VolcEngine setMediaAudioProcessListener listener:" + listener);
        this.mediaAudioProcessListener = listener;
        // A null listener turns off the record and remote-user callbacks before the observer is
        // possibly unregistered.
        if (listener == null) {
            mRTCVideo.disableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD);
            mRTCVideo.disableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_REMOTE_USER);
        }

        // The frame observer is unregistered only when both the process listener and the playback
        // observer are null. Otherwise it must keep receiving frames for the one that remains.
        if (mediaAudioProcessListener == null && this.mMediaAudioObserver == null) {
            mRTCVideo.registerAudioFrameObserver(null);
            return;
        }

        AudioFormat callbackFormat = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_AUTO, AudioChannel.AUDIO_CHANNEL_AUTO);
        mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_REMOTE_USER, callbackFormat);

        // If setRecordingAudioParameters has already set mAudioFormat, that record format is kept.
        // Otherwise recording defaults to 16 kHz mono.
        if (mAudioFormat == null) {

            AudioFormat format = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_16000, AudioChannel.AUDIO_CHANNEL_MONO);
            mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD, format);

            format = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_AUTO, AudioChannel.AUDIO_CHANNEL_AUTO);
            mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_REMOTE_USER, format);
        }

        mRTCVideo.registerAudioFrameObserver(iAudioFrameObserver);
    }

    @Override
    public void setPlayBackAudioObserver(RTCEngine.IRTCAudioObserver observer) {
        Logger.i("VolcEngine setPlayBackAudioObserver");
        if (mRTCVideo != null) {
            // The playback processor is registered only if the engine exists. The observer is
            // stored either way.
            mRTCVideo.registerAudioProcessor(iAudioFrameProcessor);
        }
        this.mMediaAudioObserver = observer;
        Logger.i("VolcEngine setPlayBackAudioObserver  iAudioFrameObserver:" + iAudioFrameObserver);
    }

    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, RTCEngine.RawAudioFrameOpMode mode, int samplesPerCall) {
        // The format is stored even when the engine is null, but it is only applied here when the
        // engine exists. The mode is only logged, and 0 is always returned.
        mPlaybackFormat = new AudioFormat(AudioSampleRate.fromId(sampleRate), AudioChannel.fromId(channel), samplesPerCall);
        if (mRTCVideo != null) {
            mRTCVideo.enableAudioProcessor(AudioProcessorMethod.AUDIO_FRAME_PROCESSOR_PLAYBACK, mPlaybackFormat);
        }
        Logger.i("VolcEngine setPlaybackAudioFrameParameters sampleRate:" + sampleRate + ", channel:" + channel + ", samplesPerCall:" + samplesPerCall + ", mode:" + mode);
        return 0;
    }

    @Override
    public int setRtcEngineLog(String fileFullPath, RTCEngine.RTCEngineLogLevel logLevel) {
        LocalLogLevel byteLogLevel = LocalLogLevel.WARNING;
        // DEBUG maps to INFO. Any level not listed, including WARNING, keeps WARNING.
        if (logLevel == RTCEngine.RTCEngineLogLevel.RTCENGINE_LOG_FILTER_INFO) {
            byteLogLevel = LocalLogLevel.INFO;
        } else if (logLevel == RTCEngine.RTCEngineLogLevel.RTCENGINE_LOG_FILTER_DEBUG) {
            byteLogLevel = LocalLogLevel.INFO;
        } else if (logLevel == RTCEngine.RTCEngineLogLevel.RTCENGINE_LOG_FILTER_ERROR) {
            byteLogLevel = LocalLogLevel.ERROR;
        } else if (logLevel == RTCEngine.RTCEngineLogLevel.RTCENGINE_LOG_FILTER_OFF) {
            byteLogLevel = LocalLogLevel.NONE;
        }

        // Log configuration is static, so it can be set before any engine is created.
        int ret = RTCVideo.setLogConfig(new RTCLogConfig(byteLogLevel, fileFullPath, 10, ""));
        Logger.i("VolcEngine setRtcEngineLog -> byteLogLevel:" + byteLogLevel + ", fileFullPath:" + fileFullPath);
        return ret;
    }

    @Override
    public int setRecordingAudioParameters(int sampleRate, int channel) {
        Logger.i("VolcEngine setRecordingAudioParameters -> sample:" + sampleRate + ", channel:" + channel);
        // samples per call: 10 ms of audio for all channels
        mAudioFormat = new AudioFormat(AudioSampleRate.fromId(sampleRate), AudioChannel.fromId(channel), (int) (sampleRate * 0.01 * channel));
        if (mRTCVideo != null) {
            mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD, mAudioFormat);

            AudioFormat format = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_AUTO, AudioChannel.AUDIO_CHANNEL_AUTO);
            mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_REMOTE_USER, format);
        }
        return 0;
    }

    @Override
    public void enableLastmileProbeTest() {
        // Probes both uplink and downlink, with both bitrate arguments set to 0.
        mRTCVideo.startNetworkDetection(true, 0, true, 0);
    }

    @Override
    public void disableLastmileProbeTest() {
        mRTCVideo.stopNetworkDetection();
    }

    @Override
    protected void setRoomId(String roomid) {
        super.setRoomId(roomid);
        // Stored statically; used by the next joinRoom.
        mRoomid = roomid;
        Logger.i("VolcEngine setRoomId roomId:" + mRoomid);
    }

    @Override
    protected void setToken(String token) {
        super.setToken(token);
        mToken = token;
        // The token value itself is not logged.
        Logger.i("VolcEngine setToken");
    }

    @Override
    public int joinRoom() {
        int result = 0;
        Logger.i("VolcEngine joinRoom " + mRoomid + " " + mUserid + " with version: " + RTCVideo.getSDKVersion());
        if (mLogReport != null) {
            mLogReport.setRoomid(mRoomid);
        }

        mJoinRoomStartTime = System.currentTimeMillis();

        if (mRTCVideo != null) {
            // Any earlier room is torn down first. Its handler is cleared before leaveRoom so that
            // events from the old room do not reach the listeners. It is destroyed before the new
            // room is created.
            if (mRTCRoom != null) {
                mRTCRoom.setRTCRoomEventHandler(null);
                mRTCRoom.leaveRoom();
                mRTCRoom.destroy();
                mRTCRoom = null;
            }
            // createRTCRoom may return null
            mRTCRoom = mRTCVideo.createRTCRoom(mRoomid);
            if (mRTCRoom != null) {
                mRTCRoom.setRTCRoomEventHandler(mRTCRoomEventHandler);
            }
            Logger.i("VolcEngine joinRoom  -> RTCVideo.createRTCRoom  with roomId:" + mRoomid + ",mRTCRoom:" + mRTCRoom);

            // A room that cannot be created ends the join with -1. If mRTCVideo is null, the
            // method returns 0 without joining.
            if (mRTCRoom == null) {
                Logger.i("VolcEngine joinRoom  -> RTCVideo.createRTCRoom  with roomId:" + mRoomid + " failed ,mRTCRoom:" + mRTCRoom);
                return -1;
            }

            UserInfo userInfo = new UserInfo(String.valueOf(mUserid), "");
            // The last two flags are the inverse of the default-mute fields, so muting all streams
            // by default turns off automatic subscription to remote audio or video.
            RTCRoomConfig config = new RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_INTERACTIVE_PODCAST, true,
                    mDefaultMuteAllAudioStream == false, mDefaultMuteAllVideoStream == false);
            result = mRTCRoom.joinRoom(mToken, userInfo, config);
            Logger.i("VolcEngine joinRoom result = " + result + " -> RTCRoom.joinRoom" + ", mPublishAudio:" + mPublishAudio + ", mPublishVideo:" + mPublishVideo);
            reportAudioPublished(mPublishAudio);
            reportVideoPublished(mPublishVideo);
            // Publish state uses 3 for published and 1 for unpublished. The observer gets the
            // previous state first, and the stored state changes only when an observer is set.
            // Publishing runs even when joinRoom returned an error.
            if (mPublishAudio) {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
                if (mObserver != null) {
                    mObserver.onPublishAudioStateChanged(mPublishAudioState, 3);
                    Logger.i("VolcEngine call mObserver.onPublishAudioStateChanged" + " " + " oldState:" + mPublishAudioState + ", newState:3");
                    mPublishAudioState = 3;
                }
            } else {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO);
                if (mObserver != null) {
                    mObserver.onPublishAudioStateChanged(mPublishAudioState, 1);
                    Logger.i("VolcEngine call mObserver.onPublishAudioStateChanged" + " " + " oldState:" + mPublishAudioState + ", newState:1");
                    mPublishAudioState = 1;
                }
            }
            if (mPublishVideo) {
                mRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
                if (mObserver != null) {
                    mObserver.onPublishVideoStateChanged(mPublishVideoState, 3);
                    Logger.i("VolcEngine call mObserver.onPublishVideoStateChanged" + " " + " oldState:" + mPublishVideoState + ", newState:3");
                    mPublishVideoState = 3;
                }
            } else {
                mRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO);
                if (mObserver != null) {
                    mObserver.onPublishVideoStateChanged(mPublishVideoState, 1);
                    Logger.i("VolcEngine call mObserver.onPublishVideoStateChanged" + " " + " oldState:" + mPublishVideoState + ", newState:1");
                    mPublishVideoState = 1;
                }
            }
        }

        // A result of -2 from RTCRoom.joinRoom is returned as 0. Any other nonzero code passes
        // through unchanged.
        if (result == -2) {
            // -2 is reported as success
            result = 0;
        }
        return result;
    }

    @Override
    public void leaveRoom() {

        leaveRoomStartTime = System.currentTimeMillis();
        // The handler is cleared before leaving, so that no events from the leave reach the
        // listeners. Both the main room and mRTCRoomEx are left and destroyed.
        if (mRTCRoom != null) {
            mRTCRoom.setRTCRoomEventHandler(null);
            mRTCRoom.leaveRoom();
            mRTCRoom.destroy();
            mRTCRoom = null;
            Logger.i("VolcEngine leaveRoom  -> RTCRoom.leaveRoom");
        }
        if (mRTCRoomEx != null) {
            mRTCRoomEx.setRTCRoomEventHandler(null);
            mRTCRoomEx.leaveRoom();
            mRTCRoomEx.destroy();
            mRTCRoomEx = null;
        }

        if (mLogReport != null) {
            // The reported duration runs from leaveRoomStartTime, so it includes the leave and
            // destroy calls above. The result is always reported as success.
            mLogReport.leaveRoom(mRoomid, mUserid, LOGErrorCode.LOG_Success.value, "LeaveRoom bye bye", System.currentTimeMillis() - leaveRoomStartTime);
        }
        // The screen stream uid and the remote view map are reset even when no room was joined.
        mScreenStreamUid = 0;
        mRemoteViewMap.clear();
    }

}
