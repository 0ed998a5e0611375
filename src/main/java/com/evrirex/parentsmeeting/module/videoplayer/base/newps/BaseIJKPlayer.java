/*
 * Turns PSMediaPlayer events into IPlayerCallBack calls for a subclass that creates the player.
 * addListener registers three listeners. A server list becomes OPEN_START with its addresses, and
 * player states become open success, buffering start and end, completion or failure. Video info
 * becomes VIDEO_INFO_CHANGE. Three flags, set and cleared by the state sequence, decide which
 * state events are forwarded. One PlayerCallBackEntity is reused and mutated for every event.
 */
package com.evrirex.parentsmeeting.module.videoplayer.base.newps;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.IBaseMediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.PlayerCallBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSPlayerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.danmaku.ijk.media.psplayer.ErrorInfo;
import tv.danmaku.ijk.media.psplayer.IMediaPlayer;
import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;
import tv.danmaku.ijk.media.psplayer.PlayerInfo;

public abstract class BaseIJKPlayer implements IBaseMediaPlayer.IMeidaPlayer {
    /**
     * The tag is the subclass's name, so these logs share it with the subclass's crash reports.
     */
    static String TAG = PSIJKPlayer.class.getSimpleName();
    Logger logger = LoggerFactory.getLogger(TAG);
    PSMediaPlayer mediaPlayer;
    IBaseMediaPlayer.IPlayerCallBack iPlayerCallBack;
    /**
     * Set by states 1 and 6 and cleared on the next state 2, so OPEN_SUCCESS is sent once per
     * prepare.
     */
    private AtomicBoolean isPreparing = new AtomicBoolean(false);
    /**
     * Set on state 1 and never cleared here; buffering before the first prepare is therefore not
     * reported.
     */
    private AtomicBoolean isCreate = new AtomicBoolean(false);
    /**
     * True between a reported BUFFERING_START and the state 2 that sends the matching
     * BUFFERING_END, so an END only follows a START.
     */
    private AtomicBoolean isBuffering = new AtomicBoolean(false);
    PlayerCallBackEntity playerCallBackEntity = new PlayerCallBackEntity();
    private int videoWidth;
    private int videoHeight;
    /**
     * The last raw state from the player; getMediaErrorInfo reads it to choose the state 7 error
     * values.
     */
    private volatile int playerStatus;
    private volatile int playStatus;

    protected BaseIJKPlayer() {

    }

    /**
     * Needs mediaPlayer assigned first. iPlayerCallBack must also be set before events arrive,
     * since the state and video listeners call it with no null check.
     */
    void addListener() {
        // A fresh entity drops data left from before this call; from here on every listener
        // mutates this same instance.
        playerCallBackEntity = new PlayerCallBackEntity();
        mediaPlayer.setSeverListListener(new PSMediaPlayer.SeverListListener() {
            @Override
            public void onServerList(IMediaPlayer iMediaPlayer, String s) {
                // Missing keys give 0 or a null array, which leaves the path list empty. Malformed
                // JSON or a null callback throws into the catch, and then no OPEN_START is sent.
                // For example, {"addrs":["a","b"]} yields the paths a then b.
                try {
                    logger.i("json = " + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int cur = jsonObject.optInt("cur");
                    int count = jsonObject.optInt("total");
                    JSONArray addrs = jsonObject.optJSONArray("addrs");
                    List<String> videoPaths = new ArrayList<>();
                    if (addrs != null) {
                        for (int i = 0; i < addrs.length(); i++) {
                            String path = addrs.optString(i);
                            videoPaths.add(path);
                        }
                    }
                    PlayerCallBackEntity.VideoDispatchEntity videoDispatchEntity = new PlayerCallBackEntity.VideoDispatchEntity();
                    videoDispatchEntity.setVideoPaths(videoPaths);
                    playerCallBackEntity.setVideoDispatchEntity(videoDispatchEntity);
                    playerCallBackEntity.setCode(PlayerCallBackEntity.OPEN_START);
                    iPlayerCallBack.callBack(BaseIJKPlayer.this, playerCallBackEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mediaPlayer.setPlayerStateListener(new PSMediaPlayer.PlayerStateListener() {
            @Override
            public void onPlayerState(IMediaPlayer iMediaPlayer, int i) {
                logger.i(" i = " + i + " iscreate: " + isCreate.get());
                // Stored before the switch so that getMediaErrorInfo, reached from handlePSError,
                // already sees state 7.
                playerStatus = i;
                switch (i) {
                    case -1:
                        handlePSError(-1);
                        break;
                    case 0:
                        logger.i("create success");
                        break;
                    case 1:
                        logger.i("调用playLive/playVod/tryPlayLive/TryPlayVod后，处于preparing状态");
                        isPreparing.set(true);
                        isCreate.set(true);
                        break;
                    case 2:
                        logger.i("收到PSStarted");
                        // Both checks can pass on one event, sending OPEN_SUCCESS and then
                        // BUFFERING_END through the same entity; a receiver that keeps the entity
                        // sees only the later code.
                        if (isPreparing.get()) {
                            logger.i("onPrepared");
                            isPreparing.set(false);
                            playerCallBackEntity.setCode(PlayerCallBackEntity.OPEN_SUCCESS);
                            iPlayerCallBack.callBack(BaseIJKPlayer.this, playerCallBackEntity);
                        }
                        if (isBuffering.get()) {
                            logger.i("缓存时间结束");
                            isBuffering.set(false);
                            playerCallBackEntity.setCode(PlayerCallBackEntity.MEDIA_INFO_BUFFERING_END);
                            iPlayerCallBack.callBack(BaseIJKPlayer.this, playerCallBackEntity);
                        }
                        break;
                    case 4:
                        logger.i("缓冲区为null,开始缓冲,PSBuffering");
                        // Buffering before state 1 is not reported and leaves isBuffering false,
                        // so no END follows it either.
                        if (isCreate.get()) {
                            logger.i("开始缓存");
                            playerCallBackEntity.setCode(PlayerCallBackEntity.MEDIA_INFO_BUFFERING_START);
                            iPlayerCallBack.callBack(BaseIJKPlayer.this, playerCallBackEntity);
                            isBuffering.set(true);
                        }
                        break;
                    case 5:
                        logger.i("回放播放结束");
                        playerCallBackEntity.setCode(PlayerCallBackEntity.PLAY_COMPLETE);
                        iPlayerCallBack.callBack(BaseIJKPlayer.this, playerCallBackEntity);
                        break;
                    case 6:
                        // Re-arms only the prepare flag, so the next state 2 sends OPEN_SUCCESS
                        // again.
                        isPreparing.set(true);
                        break;
                    case 7:
                        handlePSError(7);
                        break;
                    default:
                        break;
                }
            }
        });
        mediaPlayer.setVideoInfoListener(new PSMediaPlayer.VideoInfoListener() {
            @Override
            public void onVideoInfo(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3, int i4, int i5, int i6) {
                logger.i("宽，" + i + "高，" + i1 + "显示比例，" + i2 + "旋转，" + i3 + "色空间，" + i4 +
                        "色深" + i5 + " i6=" + i6);
                // Reports only when both width and height differ from -1; otherwise nothing is
                // stored or sent.
                if (i != -1 && i1 != -1) {
                    videoWidth = i;
                    videoHeight = i1;
                    playerCallBackEntity.setCode(PlayerCallBackEntity.VIDEO_INFO_CHANGE);
                    playerCallBackEntity.setPlayerInfo(getPlayerInfo());
                    iPlayerCallBack.callBack(BaseIJKPlayer.this, playerCallBackEntity);
                }
            }
        });
    }

    /**
     * Does nothing when no callback is set. For state -1 the player's error is only logged here.
     * The reported error always comes from getMediaErrorInfo, which for state 7 relies on
     * playerStatus set earlier rather than on the code written into errorInfo.
     */
    private void handlePSError(int state) {
        logger.i("psError");
        if (iPlayerCallBack != null) {
            ErrorInfo errorInfo = mediaPlayer.getErrorInfo();
            if (state == -1) {
                logger.i("errCode = " + errorInfo.mErrorCode
                        + " mPlayerErrorCode = " + errorInfo.mPlayerErrorCode + " msg = " + errorInfo.mErrorMsg);
            } else if (state == 7) {
                errorInfo.mErrorCode = 7;
            }
            playerCallBackEntity.setCode(PlayerCallBackEntity.OPEN_FAIL);
            playerCallBackEntity.setMediaErrorInfo(getMediaErrorInfo());
            iPlayerCallBack.callBack(BaseIJKPlayer.this, playerCallBackEntity);
        }
    }

    /**
     * Copies each field of the player's PlayerInfo onto the object from
     * PSPlayerInfo.getInstance(), so the values reflect the moment of the call; a null PlayerInfo
     * from the player throws NullPointerException.
     */
    public PSPlayerInfo getPlayerInfo() {
        PlayerInfo playerInfo = mediaPlayer.getPlayerInfo();
        PSPlayerInfo psPlayerInfo = PSPlayerInfo.getInstance();
        psPlayerInfo.mAudioCacheDuraion = playerInfo.mAudioCacheDuraion;
        psPlayerInfo.mBitrate = playerInfo.mBitrate;
        psPlayerInfo.mBufferingPercent = playerInfo.mBufferingPercent;
        psPlayerInfo.mCurrentPosition = playerInfo.mCurrentPosition;
        psPlayerInfo.mDecoderfps = playerInfo.mDecoderfps;
        psPlayerInfo.mDuration = playerInfo.mDuration;
        psPlayerInfo.mIsPlaying = playerInfo.mIsPlaying;
        psPlayerInfo.mMeta = playerInfo.mMeta;
        psPlayerInfo.mVideoWidth = playerInfo.mVideoWidth;
        psPlayerInfo.mVideoHeight = playerInfo.mVideoHeight;
        psPlayerInfo.mVideoSarNum = playerInfo.mVideoSarNum;
        psPlayerInfo.mVideoSarDen = playerInfo.mVideoSarDen;
        psPlayerInfo.mVideoRotation = playerInfo.mVideoRotation;
        psPlayerInfo.mRenderfps = playerInfo.mRenderfps;
        psPlayerInfo.mTcpSpeed = playerInfo.mTcpSpeed;
        psPlayerInfo.mVideoCacheDuration = playerInfo.mVideoCacheDuration;
        psPlayerInfo.mSeekLoadDuration = playerInfo.mSeekLoadDuration;
        psPlayerInfo.mVideoDecoder = playerInfo.mVideoDecoder;
        psPlayerInfo.mVideoDecodePts = playerInfo.mVideoDecodePts;
        return psPlayerInfo;

    }

    /**
     * With playerStatus 7 the result is code 7, player code 7 and message "PSChannelNotExist",
     * whatever the player reports. With any other status, the three values are copied from the
     * player's ErrorInfo.
     */
    public MediaErrorInfo getMediaErrorInfo() {
        ErrorInfo errorInfo = mediaPlayer.getErrorInfo();
        MediaErrorInfo mediaErrorInfo = MediaErrorInfo.getInstance();
        // state 7: the channel does not exist
        if (playerStatus != 7) {
            mediaErrorInfo.mErrorCode = errorInfo.mErrorCode;
            mediaErrorInfo.mErrorMsg = errorInfo.mErrorMsg;
            mediaErrorInfo.mPlayerErrorCode = errorInfo.mPlayerErrorCode;
        } else {
            mediaErrorInfo.mErrorCode = 7;
            mediaErrorInfo.mErrorMsg = "PSChannelNotExist";
            mediaErrorInfo.mPlayerErrorCode = 7;
        }
        return mediaErrorInfo;
    }

}
