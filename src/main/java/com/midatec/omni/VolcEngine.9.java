package com.midatec.omni;

import android.content.Context;
import android.os.Handler;
import com.midatec.omni.log.LogReport;
import com.midatec.omni.logger.Logger;
import com.midatec.omni.utils.DataUtils;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.RTCVideo;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.VideoEncoderConfig;
import com.ss.bytertc.engine.audio.IMediaPlayer;
import com.ss.bytertc.engine.data.AudioChannel;
import com.ss.bytertc.engine.data.AudioFormat;
import com.ss.bytertc.engine.data.AudioFrameCallbackMethod;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.data.AudioSampleRate;
import com.ss.bytertc.engine.data.AudioSourceType;
import com.ss.bytertc.engine.data.ForwardStreamInfo;
import com.ss.bytertc.engine.data.MediaPlayerConfig;
import com.ss.bytertc.engine.data.SEICountPerFrame;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.type.ChannelProfile;
import com.ss.bytertc.engine.video.VideoPreprocessorConfig;
import com.wushuangtech.expansion.bean.ChannelMediaInfo;
import com.wushuangtech.expansion.bean.ChannelMediaRelayConfiguration;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class VolcEngine extends BaseRtcEngine {

    private static volatile RTCVideo mRTCVideo;
    protected static RTCEngine.RtcEngineEventObserver mObserver;
    protected static Handler mHandler;
    // 本端视频数据监听标志
    protected boolean mNeedJavaLocalVideoData = true;
    // 远端视频数据监听标志
    protected static boolean mNeedJavaRemoteVideoData;
    private AudioMixingType mMixingType;
    private static Object mTimestampRecLock;
    public static  HashMap<Integer, Long> mMetadataRecTimestampMap;
    public static  HashMap<Integer, Long> mRecTimestampMap;

    private RTCEngine.IRTCMediaVideoProcess mediaVideoProcessListener;

    private RTCEngine.RTCRtmpConfig mRtmpConfig;

    @Override
    public int removePublishStreamUrl(String url) {
        int result = -1;
        if (null == mRTCVideo) {
            Logger.e("VolcEngine removePublishStreamUrl mRTCVideo is null");
            return result;
        }
        result = mRTCVideo.stopPushStreamToCDN("");
        Logger.i("VolcEngine removePublishStreamUrl -> stopPushStreamToCDN url:" + url);
        if (null != mLogReport) {
            mLogReport.pushRtmpState(url, "1001", result + "");
        }


        return result;
    }

    @Override
    public int setRtmpConfig(RTCEngine.RTCRtmpConfig config) {
        // Only stored here. The config takes effect where mRtmpConfig is read.
        mRtmpConfig = config;
        Logger.i("VolcEngine setRtmpConfig config:" + config);
        return 0;
    }

    @Override
    public int startPlayMusic(String filePath) {
        // Defaults: published to the room, no replace, one cycle.
        return startPlayMusic(filePath, false, false, 1);
    }

    @Override
    public int startPlayMusic(String filePath, boolean loopback, boolean replace, int cycle) {
        Logger.i("VolcEngine startPlayMusic" + filePath + ", loopback:" + loopback + ", replace:" + replace + ",cycle: " + cycle);
        if (null == mRTCVideo) {
            Logger.e("VolcEngine startPlayMusic  mRTCVideo is null");
            return -1;
        }
        // Every music method uses player index 0, so they all act on the same player.
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine startPlayMusic  player is null");
            return -1;
        }
        int result = -1;
        player.setEventHandler(mMediaPlayerEventHandler);
        // loopback plays the file locally only. Otherwise it is played and also published.
        // playMusicVolume reuses this mixing type, which stays null until startPlayMusic has run.
        mMixingType = loopback ? AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT : AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH;
        // The open result is only logged. start is called even if open failed, and only the start
        // result is returned.
        int openResult = player.open(filePath, new MediaPlayerConfig(mMixingType, cycle, 0, true, 0, false));
        result = player.start();
        Logger.i("VolcEngine startPlayMusic openResult:" + openResult + ", startResult:" + result);
        return result;
    }

    @Override
    public int stopPlayMusic() {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine stopPlayMusic  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine stopPlayMusic  player is null");
            return -1;
        }
        int result = player.stop();
        // The event handler is detached after stopping so no further player events reach this
        // engine.
        player.setEventHandler(null);
        Logger.i("VolcEngine stopPlayMusic result:" + result);
        return result;
    }

    @Override
    public int pauseAudioMusic() {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine pauseAudioMusic  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine pauseAudioMusic  player is null");
            return -1;
        }
        int result = player.pause();
        Logger.i("VolcEngine pauseAudioMusic result:" + result);
        return result;
    }

    @Override
    public int resumeAudioMusic() {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine resumeAudioMusic  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine resumeAudioMusic  player is null");
            return -1;
        }
        int result = player.resume();
        Logger.i("VolcEngine resumeAudioMusic result:" + result);
        return result;
    }




    @Override
    public int getAudioMusicCurrentPosition() {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine getAudioMusic CurrentPosition  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine getAudioMusic CurrentPosition  player is null");
            return -1;
        }
        int position = player.getPosition();
        Logger.i("VolcEngine getAudioMusic CurrentPosition position:" + position);
        return position;
    }

    @Override
    public int getAudioMusicDuration() {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine getAudioMusicDuration  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine getAudioMusicDuration  player is null");
            return -1;
        }
        int position = player.getTotalDuration();
        Logger.i("VolcEngine getAudioMusicDuration position:" + position);
        return position;
    }

    @Override
    public int setAudioMusicPosition(int pos) {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine setAudioMusicPosition  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine setAudioMusicPosition  player is null");
            return -1;
        }
        int result = player.setPosition(pos);
        Logger.i("VolcEngine setAudioMusicPosition result:" + result + ", pos:" + pos);
        return result;
    }

    @Override
    public int playMusicVolume(int volume) {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine playMusicVolume  mRTCVideo is null");
            return -1;
        }
        IMediaPlayer player = mRTCVideo.getMediaPlayer(0);
        if (player == null) {
            Logger.e("VolcEngine playMusicVolume  player is null");
            return -1;
        }
        int result = player.setVolume(volume, mMixingType);
        Logger.i("VolcEngine playMusicVolume result:" + result + ", volume:" + volume);
        return result;
    }

    @Override
    public int startChannelMediaRelay(RTCEngine.RTCChannelMediaRelayConfiguration config) {
        if (null == mRTCRoom) {
            Logger.e("VolcEngine startChannelMediaRelay  mRTCRoom is null");
            return -1;
        }
        // Null or empty destinations are rejected before conversion. The converted map is checked
        // again below, since conversion may drop entries.
        if (null == config || null == config.getDestChannelMediaInfos() || config.getDestChannelMediaInfos().length == 0) {
            Logger.e("VolcEngine startChannelMediaRelay param invalid");
            return -1;
        }
        int result = -1;
        ChannelMediaRelayConfiguration mediaRelayConfiguration =  OMNIEngine.ClassConverter.getCoreChannelMediaRelayConfigurationFromRTC(config);
        if (null == mediaRelayConfiguration) {
            Logger.e("VolcEngine startChannelMediaRelay  config is null");
            return -1;
        }
        Map<?, ChannelMediaInfo> infos = mediaRelayConfiguration.getDestChannelMediaInfos();
        if (null == infos || infos.size() == 0) {
            Logger.e("VolcEngine startChannelMediaRelay  config.infos is null or empty");
            return -1;
        }
        Logger.e("VolcEngine startChannelMediaRelay infos:" + infos);
        ChannelMediaInfo channelMediaInfo = null;
        // Only a single destination is considered for the second-engine path. With several
        // destinations everything goes through startForwardStreamToRooms.
        if (infos.size() == 1) {
            Iterator<ChannelMediaInfo> it = infos.values().iterator();
            if (it.hasNext()) {
                channelMediaInfo = it.next();
            }
        }
        // A lone destination whose uid differs from the local user is joined by a separate engine
        // instance. A lone destination with our own uid falls through to plain forwarding.
        if (infos.size() == 1 && null != channelMediaInfo && mUserid != channelMediaInfo.mUid) {
            AudioFormat audioFormat = mAudioFormat;
            if (null == audioFormat) {
                // Default format when none was configured: 48 kHz stereo, with the third argument
                // 48000 / 100 * 2 = 960.
                audioFormat = new AudioFormat(AudioSampleRate.AUDIO_SAMPLE_RATE_48000, AudioChannel.AUDIO_CHANNEL_STEREO, AudioSampleRate.AUDIO_SAMPLE_RATE_48000.value() / 100 * 2);
            }
            // The observer, record callback and local processor are registered even when
            // mRTCVideoEx already exists. In that case the method still falls through to
            // forwarding below.
            mRTCVideo.registerAudioFrameObserver(iAudioFrameObserver);
            // 录制
            mRTCVideo.enableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD, audioFormat);
            // 外部视频处理
            if(null == mediaVideoProcessListener) {
                VideoPreprocessorConfig config1 = new VideoPreprocessorConfig();
                config1.requiredPixelFormat = VideoPixelFormat.I420;
                mRTCVideo.registerLocalVideoProcessor(mVideoProcessor, config1);
            }
            if (null == mRTCVideoEx) {


                // Options for the second instance: no automatic audio capture and no aux playback.
                // If parsing fails, null is passed instead.
                String rtcbiz = "{\"rtc.autoaudiocapture\":false,\"rtc.enable_play_aux\":false}";

                JSONObject bizJson = null;
                try {
                    bizJson = new JSONObject(rtcbiz);
                } catch (Exception e){
                    bizJson = null;
                }


                mRTCVideoEx = RTCVideo.createRTCVideoMulti(mContext, mAppId, mRTCVideoEventHandlerEx, null, bizJson);
                // The second engine takes external audio and video sources only, so it sends only
                // frames pushed into it.
                mRTCVideoEx.setAudioSourceType(AudioSourceType.AUDIO_SOURCE_TYPE_EXTERNAL);
                mRTCVideoEx.setVideoSourceType(StreamIndex.STREAM_INDEX_MAIN, VideoSourceType.VIDEO_SOURCE_TYPE_EXTERNAL);
                // Second stream is encoded at 320x240, 15 fps, max bitrate 160.
                VideoEncoderConfig videoEncoderConfig = new VideoEncoderConfig(320, 240, 15, 160,0);
                mRTCVideoEx.setVideoEncoderConfig(videoEncoderConfig);
                mRTCRoomEx = mRTCVideoEx.createRTCRoom(channelMediaInfo.mChannelId);
                mRTCRoomEx.setRTCRoomEventHandler(mRTCRoomEventHandlerEx);
                UserInfo userInfo = new UserInfo(String.valueOf(channelMediaInfo.mUid), "");
                // Publishes automatically and does not auto-subscribe to remote audio or video in
                // the destination room.
                RTCRoomConfig roomConfig = new RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_INTERACTIVE_PODCAST, true, false, false);
                Logger.i("VolcEngine  createRTCVideoEx   joinRoom with uid:" + channelMediaInfo.mUid + ", roomId:" + channelMediaInfo.mChannelId);
                result = mRTCRoomEx.joinRoom(channelMediaInfo.mToken, userInfo, roomConfig);
                // In this path the join result is returned directly and no forwarding is started.
                return result;
            }
        }
        List<ForwardStreamInfo> forwardStreamInfoList = new ArrayList<>();
        for(ChannelMediaInfo info : infos.values()) {
            ForwardStreamInfo forwardStreamInfo = new ForwardStreamInfo(info.mChannelId, info.mToken);
            Logger.i("VolcEngine startChannelMediaRelay -> startForwardStreamToRooms info.mChannelId:" + info.mChannelId + ", uid:" + info.mUid);
            forwardStreamInfoList.add(forwardStreamInfo);
        }
        result = mRTCRoom.startForwardStreamToRooms(forwardStreamInfoList);
        Logger.i("VolcEngine startChannelMediaRelay -> startForwardStreamToRooms result:" + result + ", list:" + forwardStreamInfoList);
        return result;
    }

    @Override
    public int stopChannelMediaRelay() {
        if (null == mRTCRoom) {
            Logger.e("VolcEngine stopChannelMediaRelay  mRTCRoom is null");
            return -1;
        }
        int result = -1;
        if (null != mRTCRoomEx) {
            // The record callback is disabled only when mAudioFormat is null. With a configured
            // format it stays enabled.
            if (null == mAudioFormat) {
                mRTCVideo.disableAudioFrameCallback(AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_RECORD);
            }
            VideoPreprocessorConfig config1 = new VideoPreprocessorConfig();
            config1.requiredPixelFormat = VideoPixelFormat.I420;
            if(null == mediaVideoProcessListener) {
                mRTCVideo.registerLocalVideoProcessor(null, config1);
                Logger.i("VolcEngine  VolcEngineEx registerLocalVideoProcessor  set processor to null.");
            }
            String roomId = mRTCRoomEx.getRoomId();
            Logger.i("VolcEngine  VolcEngineEx stopChannelMediaRelay  mRoomId:" + roomId);
            // The handler is detached before leaving so the second room's leave events are not
            // delivered. The room is then destroyed and the reference cleared.
            mRTCRoomEx.setRTCRoomEventHandler(null);
            mRTCRoomEx.leaveRoom();
            mRTCRoomEx.destroy();
            mRTCRoomEx = null;
            Logger.i("VolcEngine  VolcEngineEx stopChannelMediaRelay  mRTCRoomEx.leaveRoom mRoomId:" + roomId);
            // Returns 0 without calling stopForwardStreamToRooms, so only the second-room relay is
            // torn down here.
            return 0;
        }
        result = mRTCRoom.stopForwardStreamToRooms();
        Logger.i("VolcEngine stopChannelMediaRelay  result:" + result);
        return result;
    }

    @Override
    public int sendStreamMessage(long streamId, byte[] data) {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine sendStreamMessage  mRTCVideo is null");
            return -1;
        }
        // Payloads over 4072 bytes are rejected with -114 and nothing is sent. With the 24-byte
        // header this caps each SEI message at 4072 + 24 = 4096 bytes.
        if (data.length > 4072) {
            return -114;
        }
        // Layout: bytes 0-15 are EngineConfig.SEI_IRC_UUID, bytes 16-23 are streamId from
        // DataUtils.LongToBytes, and the payload starts at byte 24. A 100-byte payload gives a
        // 124-byte message.
        byte[] sendBytes = new byte[24 + data.length];
        byte[] uidBytes = DataUtils.LongToBytes(streamId);
        System.arraycopy(EngineConfig.SEI_IRC_UUID, 0, sendBytes, 0, 16);
        System.arraycopy(uidBytes, 0, sendBytes, 16, 8);
        System.arraycopy(data, 0, sendBytes, 24, data.length);

        mRTCVideo.sendSEIMessage(StreamIndex.STREAM_INDEX_MAIN, sendBytes, 2, SEICountPerFrame.SEI_COUNT_PER_FRAME_SINGLE);

        Logger.e("VolcEngine sendStreamMessage -> sendRoomBinaryMessage msg.length:" + sendBytes.length);
        return 0;
    }



    @Override
    public int setTimestamp(long ts) {
        if (null == mRTCVideo) {
            Logger.e("VolcEngine setTimestamp  mRTCVideo is null");
            return -1;
        }
        // Same 24-byte header shape as sendStreamMessage but with no payload. The first 16 bytes
        // are a fixed prefix and the 8 trailing zero bytes are overwritten with the timestamp
        // below.
        byte[] sendBytes = {-88, 95, -28, -23, 27, 105, 17, -24, -123, -126, 0, 80, -62, 73, 0, 72, 0, 0, 0, 0, 0, 0, 0, 0};

        byte[] tsBytes = DataUtils.LongToBytes(ts);
        System.arraycopy(tsBytes, 0, sendBytes, 16, 8);
        Logger.e("VolcEngine setTimestamp -> sendRoomBinaryMessage sendBytes.length:" + sendBytes.length + ", timestamp:" + ts);

        mRTCVideo.sendSEIMessage(StreamIndex.STREAM_INDEX_MAIN, sendBytes, 2, SEICountPerFrame.SEI_COUNT_PER_FRAME_SINGLE);
        return 0;
    }

    @Override
    public long getTimestamp(int uid) {
        if (null == mRTCRoom) {
            Logger.e("VolcEngine getTimestamp  mRTCRoom is null");
            return -1;
        }
        long timestamp = 0;
        // Both maps are read under mTimestampRecLock so the remote value and its local receive
        // time come from the same update.
        synchronized(mTimestampRecLock) {
            if (null != mMetadataRecTimestampMap.get(uid) && mMetadataRecTimestampMap.get(uid) != 0 &&
                null != mRecTimestampMap.get(uid) && mRecTimestampMap.get(uid) != 0){
                // Extrapolates the remote clock: last received remote timestamp plus local time
                // elapsed since it arrived. Remote 10000 received at local 50000, read at local
                // 50300, gives 10300. Returns 0 when either map has no entry or a zero for this
                // uid.
                timestamp = mMetadataRecTimestampMap.get(uid) + System.currentTimeMillis() - mRecTimestampMap.get(uid);
                Logger.e("VolcEngine getTimestamp timestamp:" + timestamp);
            }
        }

        return timestamp;
    }


    @Override
    public void setRemoteMirror(boolean bLocalMirror) {

    }

    @Override
    public void enableVideo() {

    }

    @Override
    public int disableVideo() {
        return 0;
    }

    @Override
    public int setMediaVideoProcessOptions(boolean needJavaLocalVideoData, boolean needJavaRemoteVideoData) {
        Logger.i("VolcEngine setMediaVideoProcessOptions needJavaLocalVideoData = " + needJavaLocalVideoData
                + " needJavaRemoteVideoData = " + needJavaRemoteVideoData);

        mNeedJavaLocalVideoData = needJavaLocalVideoData;
        mNeedJavaRemoteVideoData = needJavaRemoteVideoData;
        // Without an engine the flags are only stored and no sink is changed.
        if (mRTCVideo != null) {
            // Attaching a sink turns on local frame delivery to Java. Passing null detaches it.
            // The remote flag is only stored here.
            if (mNeedJavaLocalVideoData) {
                mRTCVideo.setLocalVideoSink(StreamIndex.STREAM_INDEX_MAIN, mLocalVideoSink, 1);
            }else {
                mRTCVideo.setLocalVideoSink(StreamIndex.STREAM_INDEX_MAIN, null, 1);
            }
            Logger.i("VolcEngine callback call  setLocalVideoSink   mLocalVideoSink:" + mLocalVideoSink + ", mNeedJavaLocalVideoData:" + mNeedJavaLocalVideoData);
        }

        return 0;
    }

    @Override
    public int setRemoteMixedVolume(int volume) {
        if (null == mRTCRoom) {
            Logger.e("VolcEngine setRemoteMixedVolume mRTCRoom is null");
            return -1;
        }
        int result = -1;
        // Sets playback volume for the whole remote room, not for a single user.
        result = mRTCRoom.setRemoteRoomAudioPlaybackVolume(volume);
        Logger.i("VolcEngine setRemoteMixedVolume-> setRemoteRoomAudioPlaybackVolume volume = " + volume + ", ret = " + result);
        return result;
    }


    public void onEngineNotify() {
        if (null != mObserver) {
            // mObserver is re-read inside the posted task, so an observer cleared between post and
            // run gets no call. mHandler must be set whenever mObserver is.
            mHandler.post(()-> {
                RTCEngine.RtcEngineEventObserver observer = mObserver;
                if (null != observer) {
                    observer.onEngineChangeNotify();
                }
            });
        }
    }


    private native boolean  setVideoLocalRawDataBuffer(ByteBuffer buffer);

    private native boolean  setVideoRemoteRawDataBuffer(ByteBuffer buffer);
    private native void  transLocalVideoRawData(byte[] data, int w, int h, int format, int rotate, int displayw, int displayh, int duration, int cycle, long pts);
    private native void  transRemoteVideoRawData(byte[] data, long uid, int w, int h, int format, int rotate, int displayw, int displayh, int duration, int cycle, long pts);
    private native void releaseVideoRawDataBuffer();



    /**
     * Static entry point for remote raw frames. Frames are dropped while no INSTANCE exists.
     */
    protected static void pushRemoteVideoRawData(byte[] data, long uid, int w, int h, int format, int rotate, int displayw, int displayh,int duration, int cycle, long pts){
        if(INSTANCE != null) {
            INSTANCE.transRemoteVideoRawData(data, uid, w, h, format, rotate, displayw, displayh, duration, cycle, pts );
        }
    }

    private static  volatile VolcEngine INSTANCE;
    private static String mAppId;
    private static long mUserid;
    private static LogReport mLogReport;
    private Context mContext;
    private static volatile RTCRoom   mRTCRoom;
    private static volatile RTCRoom   mRTCRoomEx;
    private static volatile RTCVideo   mRTCVideoEx;
    private AudioFormat mAudioFormat;

}
