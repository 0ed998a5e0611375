/*
 * Wraps a PSMediaPlayer behind the XESMediaPlayer interface and turns the player's integer state,
 * video-size, server-list and user-data callbacks into MediaListener and IUserDataListener calls.
 * The constructor registers every player listener once. Each play method sets player options
 * before calling the matching PSMediaPlayer play method. The state callback keeps three atomic
 * flags, isCreate, isPreparing and isBuffering, which decide when onPrepared and the
 * buffering-start and buffering-end info events fire; stop clears isCreate. Player and error
 * details are copied into the objects returned by PSPlayerInfo.getInstance and
 * MediaErrorInfo.getInstance, and those objects are returned.
 */
package com.evrirex.parentsmeeting.module.videoplayer.ps;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.IUserDataListener;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.PsIjkParameter;
import com.evrirex.parentsmeeting.module.videoplayer.media.XESMediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.danmaku.ijk.media.psplayer.ErrorInfo;
import tv.danmaku.ijk.media.psplayer.IMediaPlayer;
import tv.danmaku.ijk.media.psplayer.OnDecodeStuckListener;
import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;
import tv.danmaku.ijk.media.psplayer.PlayerInfo;

/**
 * Description:
 * ijkplayer播放器的封装
 */
public class PSIJK implements XESMediaPlayer {
    /**
     * Content-mode values; setContentMode passes its argument to the player unchanged, so callers
     * can pass one of these constants.
     */
    public static final int PS_CONTENT_MODE_RESIZE_TO_FILL = 0;
    public static final int PS_CONTENT_MODE_RESIZE_ASPECT_FIT = 1;
    public static final int PS_CONTENT_MODE_RESIZE_ASPECT_FILL = 2;
    protected static String TAG = "PSIJK";
    protected Logger logger = LoggerFactory.getLogger("VIDEO_PLAYER_LOG_FILTER");
    /**
     * The single native player this wrapper drives. It is created with the wrapper and never
     * reassigned in this class.
     */
    private PSMediaPlayer mediaPlayer = new PSMediaPlayer();
    private MediaListener mediaListener;
    /**
     * Set on state 4 once isCreate is true, and cleared on the next state 2. A buffering-start
     * event (701) is therefore paired with exactly one buffering-end event (702).
     */
    private AtomicBoolean isBuffering = new AtomicBoolean(false);
    /**
     * Set by state 1 or 6 and cleared by the first state 2 after it, so onPrepared fires once for
     * each preparing phase.
     */
    private AtomicBoolean isPreparing = new AtomicBoolean(false);
    /**
     * True from state 1 until stop(). Buffering states are reported only while it is set.
     */
    private AtomicBoolean isCreate = new AtomicBoolean(false);
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last valid size from the video-info callback. Both values stay 0 until the first valid
     * report.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Last state code received. getMediaErrorInfo checks it for 7.
     */
    private int playerStatus;

    /**
     * May be null. The forwarding callback checks for null each time, so the listener can be set
     * before or after playback starts.
     */
    private IUserDataListener mUserDataListener;

    @Override
    public void setContentMode(int contentMode) {
        mediaPlayer.setContentMode(contentMode);
    }

    public void setUserDataListener(IUserDataListener userDataListener) {
        this.mUserDataListener = userDataListener;
    }

    /**
     * Registers every callback in the constructor so that state changes caused by the first play
     * call are not missed. The context argument is not used.
     */
    public PSIJK(Context context, MediaListener listener) {
        PSMediaPlayer.enableLog(AppConfig.DEBUG);
        logger.d("new PSIJK listener");
        this.mediaListener = listener;
        addListener();
    }

    private void addListener() {
        // Parses the JSON server list. For example, {"cur":1,"total":2,"addrs":["a","b"]} becomes
        // serverList(1, 2, [a, b]). A missing number reads as 0 and a missing array gives an empty
        // list. Malformed JSON is caught and printed, and serverList is not called.
        mediaPlayer.setSeverListListener(new PSMediaPlayer.SeverListListener() {
            @Override
            public void onServerList(IMediaPlayer iMediaPlayer, String s) {
                try {
                    logger.i("json = " + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int cur = jsonObject.optInt("cur");
                    int total = jsonObject.optInt("total");
                    JSONArray jsonArray = jsonObject.optJSONArray("addrs");
                    List<String> addrs = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            addrs.add(jsonArray.optString(i));
                        }
                    }
                    mediaListener.serverList(cur, total, addrs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mediaPlayer.setPlayerStateListener(new PSMediaPlayer.PlayerStateListener() {
            @Override
            public void onPlayerState(IMediaPlayer iMediaPlayer, int i) {
                logger.i("onPlayerState:i = " + i + " iscreate: " + isCreate.get());
                // Stored before the switch, so handlePSError for state 7 sees playerStatus 7 when
                // it calls getMediaErrorInfo.
                playerStatus = i;
                switch (i) {
                    case -1:
                        handlePSError(-1);
                        break;
                    case 0:
                        logger.i("create success");
                        break;
                    // Entered after a play call. It arms onPrepared for the next state 2 and
                    // enables buffering reports.
                    case 1:
                        logger.i("调用playLive/playVod/tryPlayLive/TryPlayVod后，处于preparing状态");
                        isPreparing.set(true);
                        isCreate.set(true);
                        break;
                    // Started or resumed. The first state 2 after preparing reports onPrepared. A
                    // state 2 that follows buffering reports buffering end, and both can happen on
                    // the same state 2.
                    case 2:
                        logger.i("收到PSStarted");
                        if (isPreparing.get()) {
                            logger.i("onPrepared");
                            isPreparing.set(false);
                            mediaListener.onPrepared(PSIJK.this);
                        }
                        if (isBuffering.get()) {
                            logger.i("缓存时间结束");
                            isBuffering.set(false);
                            // 702: buffering end
                            mediaListener.onInfo(PSIJK.this, 702,
                                    0);
                        }
                        break;
                    case 3:
                        break;
                    // Buffering start is reported only after state 1 and before stop(), so
                    // buffering states outside that window are ignored.
                    case 4:
                        logger.i("缓冲区为null,开始缓冲,PSBuffering");
                        if (isCreate.get()) {
                            logger.i("开始缓存");
                            // 701: buffering start
                            mediaListener.onInfo(PSIJK.this, 701, 0);
                            isBuffering.set(true);
                        }
                        break;
                    case 5:
                        logger.i("回放播放结束");
                        mediaListener.onCompletion(PSIJK.this);
                        break;
                    // Re-arms onPrepared for the next state 2 without changing isCreate.
                    case 6:
                        isPreparing.set(true);
                        break;
                    case 7:
                        handlePSError(7);
                        break;
                }
            }
        });

        mediaPlayer.setVideoInfoListener(new PSMediaPlayer.VideoInfoListener() {
            @Override
            public void onVideoInfo(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3, int i4, int i5, int i6) {
                logger.i("宽，" + i + "高，" + i1 + "显示比例，" + i2 + "旋转，" + i3 + "色空间，" + i4 + "色深" + i5 + " i6=" + i6);
                // A width or height of -1 means the size is unknown. The previous size is kept and
                // no callback is made. For example, (1280, 720) stores both values and calls
                // onVideoSizeChanged(1280, 720).
                if (!(i == -1 || i1 == -1)) {
                    videoWidth = i;
                    videoHeight = i1;
                    mediaListener.onVideoSizeChanged(PSIJK.this, videoWidth, videoHeight);
                }
            }
        });

        mediaPlayer.setOnDecodeStuckListener(new OnDecodeStuckListener() {
            @Override
            public void onDecodeStuckStart(PSMediaPlayer psMediaPlayer) {

            }

            @Override
            public void onDecodeStuckEnd(PSMediaPlayer psMediaPlayer) {

            }
        });

        mediaPlayer.setUserDataListener(new PSMediaPlayer.UserDataListener() {
            @Override
            public void onUserData(IMediaPlayer mp, String userData) {
                if (mUserDataListener != null) {
                    mUserDataListener.onUserData(userData);
                }
            }
        });
    }

    @Override
    public void addAudioListener(PSMediaPlayer.AudioPCMCallback audioPCMCallback) {
        mediaPlayer.addAudioPCMCallback(audioPCMCallback);
    }

    @Override
    public void playFakeLive(String streamId, int protocol, int bid, long startServerTime, long currServerTime) throws IOException {
        // Before fake-live playback, option category 4 gets yuv-callback set to 1 and mediacodec
        // set to 0. These options are set here and not by setOptions.
        mediaPlayer.setOption(4, "yuv-callback", 1L);
        mediaPlayer.setOption(4, "mediacodec", 0L);
        mediaPlayer.playFakeLive(streamId, protocol, bid, startServerTime, currServerTime);
    }

    /**
     * Logs the code, message and player code from getMediaErrorInfo, then reports onError with
     * what = 10000 and extra = the player's error code. For status 7 the error code on the
     * returned ErrorInfo is overwritten with 7, so the call becomes onError(this, 10000, 7).
     * Nothing is reported when mediaListener is null.
     */
    private void handlePSError(int status) {
        logger.i("psError errorCode:" + getMediaErrorInfo().mErrorCode + " mErrorMsg:" + getMediaErrorInfo().mErrorMsg + " PlayerErrorCode:" + getMediaErrorInfo().mPlayerErrorCode);
        if (mediaListener != null) {
            ErrorInfo errorInfo = mediaPlayer.getErrorInfo();
            if (status == -1) {
                logger.i("errCode = " + errorInfo.mErrorCode + " mPlayerErrorCode = " + errorInfo.mPlayerErrorCode + " msg = " + errorInfo.mErrorMsg);
            } else if (status == 7) {
                errorInfo.mErrorCode = 7;
            }
            mediaListener.onError(PSIJK.this, 10000, errorInfo.mErrorCode);
        }
    }

    @Override
    public void setDeinterlace(boolean b) {
    }

    @Override
    public void setBufferSize(long l) {
    }

    @Override
    public long getVideoCachedDuration() {
        // Calls getPlayerInfo, which refills every field of the PSPlayerInfo object, not just the
        // cache duration.
        return getPlayerInfo().mVideoCacheDuration;
    }

    @Override
    public boolean canPlay(String url) {
        return true;
    }

    @Override
    public void notifyPlayerMessage(String msg, String packetId) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
    }

    @Override
    public void pause() {
        // Pauses only when a listener was supplied at construction.
        if (mediaListener != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void start() throws IllegalStateException {
        logger.i("start");
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    @Deprecated
    public void reset() {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean b) {
        mediaPlayer.setScreenOnWhilePlaying(b);
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (mediaPlayer != null) {
            logger.i("setDisplay");
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public boolean isBuffering() {
        return isBuffering.get();
    }

    @Override
    public boolean isPlaying() {
        // isPlaying and the width and height getters below read the player's live info, not the
        // sizes cached by the video-info callback.
        return mediaPlayer.getPlayerInfo().mIsPlaying;
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getPlayerInfo().mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getPlayerInfo().mVideoHeight;
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getCurrentSeiTimetamp() {
        return mediaPlayer.getCurrentSeiTimetamp();
    }

    @Override
    public void seekTo(long l) throws IllegalStateException {
        mediaPlayer.seekTo(l);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (AppConfig.DEBUG) {
            logger.i("left = " + leftVolume + " right = " + rightVolume);
        }
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void releaseDisplay() {
        mediaPlayer.setDisplay(null);
    }

    @Override
    public void setLongConnectionInfo(String s, String[] strings) {
    }

    @Override
    public void setVideoQuality(int i) {
    }

    @Override
    public int getBufferProgress() {
        // The percentage is truncated to an int, so 99.9 becomes 99.
        return (int) mediaPlayer.getPlayerInfo().mBufferingPercent;
    }

    @Override
    @Deprecated
    public void release() {
    }

    @Override
    public float getVideoAspectRatio() {
        // Uses the last valid size from the video-info callback, so 1280x720 gives about 1.778.
        // Before any valid report both values are 0, and float division 0/0 yields NaN.
        return (float) videoWidth / videoHeight;
    }

    @Override
    public void setSpeed(float speed) {
        mediaPlayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void enableAutoSpeedPlay(PsIjkParameter intent) {
        if (mediaPlayer != null) {
            // Forwards the minimum and maximum watermarks and the duration from the parameter
            // object unchanged.
            logger.i("waterMark = " + intent.getMinWaterMark() + "," + intent.getMaxWaterMark() + " duration = " + intent.getDuration());
            mediaPlayer.enableAutoSpeedPlay(intent.getMinWaterMark(),
                    intent.getMaxWaterMark(),
                    intent.getDuration());
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        // Logs how long the player's stop call took, in milliseconds.
        long startTime = System.currentTimeMillis();
        // isCreate is cleared before stopping, so buffering states delivered during or after stop
        // are not reported until the next state 1.
        isCreate.set(false);
        logger.i("stop");
        mediaPlayer.stop();
        long endTime = System.currentTimeMillis();
        logger.i("单纯释放PSIJK耗时" + (endTime - startTime));
    }

    @Override
    public void setUserInfo(String userName, String userId) {
        logger.i("userName = " + userName + " userId = " + userId);
    }

    @Override
    public void tryPlayVod() {
        logger.i("tryPlayVod");
        // Options are set before the play call so that they apply to this playback.
        setOptions();
        mediaPlayer.tryPlayVod();
    }

    @Override
    public void tryPlayLive() throws IllegalStateException {
        logger.i("tryPlayLive()");
        setOptions();
        mediaPlayer.tryPlayLive();
    }

    @Override
    public void changePlayLine(int index) throws IllegalArgumentException, IllegalStateException {
        logger.i("changePlayLine：" + index);
        mediaPlayer.changePlayLine(index);
    }

    @Override
    public void playVod(String videoPath, long pos, int protocol) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        logger.i("videoPath = " + videoPath + " protocol = " + protocol);
        setOptions();
        mediaPlayer.playVod(videoPath, pos, protocol);
    }

    @Override
    public void playVod(String videoPath, long pos, int protocol, int bid, ArrayList<PlayOption> options) throws IOException {
        logger.i("videoPath = " + videoPath + " protocol = " + protocol);
        setOptions();
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                PlayOption option = options.get(i);
                mediaPlayer.setOption(option.getCategory(), option.getName(), option.getValue());
            }
        }
        mediaPlayer.playVod(videoPath, pos, protocol, bid);
    }

    @Override
    public void playLive(String streamId, int protocol) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        logger.i("streamId = " + streamId + " protocol = " + protocol);
        setOptions();
        mediaPlayer.playLive(streamId, protocol);
    }

    @Override
    public void playLive(String streamId, int protocol, int bid, ArrayList<PlayOption> options) throws IOException {
        logger.i("streamId = " + streamId + " protocol = " + protocol);
        setOptions();
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                PlayOption option = options.get(i);
                mediaPlayer.setOption(option.getCategory(), option.getName(), option.getValue());
            }
        }
        mediaPlayer.playLive(streamId, protocol, bid);
    }

    @Override
    public void playFile(String path, int time, HashMap<String, String> heads) throws IOException, IllegalArgumentException, IllegalStateException {
        logger.i("播放文件，path = " + path + " ,time = " + time);
        // File playback sets allowed_extensions but not the soundtouch option that setOptions
        // adds.
        mediaPlayer.setOption(1, "allowed_extensions", "ALL");
        if (heads != null) {
            // Builds one "key:value\r\n" line per entry in HashMap iteration order. For example,
            // {"Referer":"x"} gives "Referer:x\r\n". The headers are set only when the map is
            // non-null.
            StringBuilder builder = new StringBuilder();
            for (String key : heads.keySet()) {
                builder.append(key + ":" + heads.get(key) + "\r\n");
            }
            mediaPlayer.setOption(1, "headers", builder.toString());
        }
        mediaPlayer.playFile(path, time);
    }

    @Override
    public void playFile(String path, int time, HashMap<String, String> heads, int bid) throws IOException {
        logger.i("播放文件，path = " + path + " ,time = " + time + ",bid=" + bid);
        // Same header handling as the overload above, but the bid is also passed to the player.
        mediaPlayer.setOption(1, "allowed_extensions", "ALL");
        if (heads != null) {
            StringBuilder builder = new StringBuilder();
            for (String key : heads.keySet()) {
                builder.append(key + ":" + heads.get(key) + "\r\n");
            }
            mediaPlayer.setOption(1, "headers", builder.toString());
        }
        mediaPlayer.playFile(path, time, bid);
    }

    @Override
    public void playFile(String path, int time, HashMap<String, String> heads, ArrayList<PlayOption> options, int bid) throws IOException {
        logger.i("播放文件，path = " + path + " ,time = " + time + ",bid=" + bid);
        // Caller options are applied before the headers option, so a caller option named headers
        // in category 1 is written first and then replaced by the one built from heads.
        mediaPlayer.setOption(1, "allowed_extensions", "ALL");
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                PlayOption option = options.get(i);
                // decryption key and iv are passed as strings
                if (TextUtils.equals("xes_dec_key", option.getName()) ||
                        TextUtils.equals("xes_dec_iv", option.getName())) {
                    mediaPlayer.setOption(option.getCategory(), option.getName(), option.getStringValue());
                } else {
                    mediaPlayer.setOption(option.getCategory(), option.getName(), option.getValue());
                }
            }
        }
        if (heads != null) {
            StringBuilder builder = new StringBuilder();
            for (String key : heads.keySet()) {
                builder.append(key + ":" + heads.get(key) + "\r\n");
            }
            mediaPlayer.setOption(1, "headers", builder.toString());
        }
        mediaPlayer.playFile(path, time, bid);
    }

    /**
     * Shared defaults for playVod, playLive, tryPlayVod and tryPlayLive. playFile and playFakeLive
     * do not call this method.
     */
    private void setOptions() {
        mediaPlayer.setOption(1, "allowed_extensions", "ALL");
        mediaPlayer.setOption(4, "soundtouch", 1L);
    }

    //设置精准seek
    @Override
    public void seekToAccurate() {

        // Only sets the option on the player. It does not seek.
        mediaPlayer.setOption(4, "enable-accurate-seek", 1L);
    }

    /**
     * 获取播放器内部信息封装类的对象
     */
    public PSPlayerInfo getPlayerInfo() {
        // Copies each field from the player's current info into the object returned by
        // PSPlayerInfo.getInstance. The bitrate is read from the meta key "bitrate", and the
        // duration comes from getDuration rather than from the info object.
        PlayerInfo info = mediaPlayer.getPlayerInfo();
        PSPlayerInfo psPlayerInfo = PSPlayerInfo.getInstance();
        psPlayerInfo.mAudioCacheDuraion = info.mAudioCacheDuration;
        psPlayerInfo.mBitrate = mediaPlayer.getPlayerInfo().mMeta.getLong("bitrate");
        psPlayerInfo.mBufferingPercent = info.mBufferingPercent;
        psPlayerInfo.mCurrentPosition = info.mCurrentPosition;
        psPlayerInfo.mDecoderfps = info.mDecoderfps;
        psPlayerInfo.mDuration = mediaPlayer.getDuration();
        psPlayerInfo.mIsPlaying = info.mIsPlaying;
        psPlayerInfo.mMeta = info.mMeta;
        psPlayerInfo.mVideoWidth = info.mVideoWidth;
        psPlayerInfo.mVideoHeight = info.mVideoHeight;
        psPlayerInfo.mVideoSarNum = info.mVideoSarNum;
        psPlayerInfo.mVideoSarDen = info.mVideoSarDen;
        psPlayerInfo.mVideoRotation = info.mVideoRotation;
        psPlayerInfo.mRenderfps = info.mRenderfps;
        psPlayerInfo.mTcpSpeed = info.mTcpSpeed;
        psPlayerInfo.mVideoCacheDuration = info.mVideoCacheDuration;
        psPlayerInfo.mSeekLoadDuration = info.mSeekLoadDuration;
        psPlayerInfo.mVideoDecoder = info.mVideoDecoder;
        psPlayerInfo.mVideoDecodePts = info.mVideoDecodePts;
        return psPlayerInfo;
    }

    @Override
    public long getNativeMediaPlayer() {
        // Returns 0 when there is no player. Otherwise returns the player's own native handle.
        return mediaPlayer == null ? 0 : mediaPlayer.getNativeMediaPlayer();
    }

    public PSMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * 获取播放器错误信息
     *
     * @return 播放器错误信息
     */
    public MediaErrorInfo getMediaErrorInfo() {
        // If the last state was 7, it reports a fixed code 7 with the message "PSChannelNotExist"
        // and ignores the player's ErrorInfo. Otherwise the three fields are copied from
        // ErrorInfo. Either way the object from MediaErrorInfo.getInstance is filled and returned.
        ErrorInfo errorInfo = mediaPlayer.getErrorInfo();
        MediaErrorInfo psErrorInfo = MediaErrorInfo.getInstance();
        if (playerStatus == 7) {
            psErrorInfo.mErrorCode = 7;
            psErrorInfo.mErrorMsg = "PSChannelNotExist";
            psErrorInfo.mPlayerErrorCode = 7;
        } else {
            psErrorInfo.mErrorCode = errorInfo.mErrorCode;
            psErrorInfo.mErrorMsg = errorInfo.mErrorMsg;
            psErrorInfo.mPlayerErrorCode = errorInfo.mPlayerErrorCode;
        }

        return psErrorInfo;
    }
}
