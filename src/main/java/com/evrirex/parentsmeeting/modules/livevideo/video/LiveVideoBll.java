package com.evrirex.parentsmeeting.modules.livevideo.video;

import android.os.SystemClock;
import android.text.TextUtils;

import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveStateManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.VideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.PlayServerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;

/**
 * Plays the live room's stream on the room's player: once the room's info has come it plays the
 * stream the info names (the main teacher's, mainTeacherVideoSD) through the player's own
 * dispatch (rtmp), plays it again or on another line when asked, and measures how long it plays.
 * A room without a stream is told so (TEACHER_LEAVE_200).
 */
public class LiveVideoBll {
    /** PlayerService's protocol for rtmp live streams */
    private static final int PROTOCOL_RTMP = 1;
    private final Logger logger = LiveLoggerFactory.getLogger("LiveVideoBll");
    private final PlayerService vPlayer;
    private final VPlayerCallBack.VPlayerListener vPlayerListener;
    private final VideoAction videoAction;
    private LiveGetInfo mGetInfo;
    private String mode;
    /** when the stream opened (elapsed ms), 0 while it is not playing */
    private long playStartTime;

    public LiveVideoBll(PlayerService vPlayer, VPlayerCallBack.VPlayerListener vPlayerListener, VideoAction videoAction) {
        this.vPlayer = vPlayer;
        this.vPlayerListener = vPlayerListener;
        this.videoAction = videoAction;
    }

    public void onLiveInit(LiveGetInfo getInfo) {
        mGetInfo = getInfo;
        mode = getInfo.getMode();
    }

    /** Starts the room's stream of the mode (modeChange: the room changed mode). */
    public void liveGetPlayServer(String mode, boolean modeChange) {
        if (mode != null) {
            this.mode = mode;
        }
        videoAction.onLiveStart(new PlayServerEntity(), mGetInfo != null ? mGetInfo.getLiveTopic() : null, false);
        psRePlay(modeChange);
    }

    /** Plays the room's stream (again). */
    public void psRePlay(boolean modeChange) {
        String streamId = mGetInfo != null ? mGetInfo.getMainTeacherVideoSD() : null;
        logger.d("psRePlay:mode=" + mode + ",modeChange=" + modeChange + ",streamId=" + streamId);
        if (TextUtils.isEmpty(streamId)) {
            videoAction.onPlayError(0, PlayErrorCode.TEACHER_LEAVE_200);
            return;
        }
        stopPlayDuration();
        try {
            vPlayer.psInit(mGetInfo.getName(), 0, vPlayerListener, false);
            vPlayer.playPSVideo(streamId, PROTOCOL_RTMP);
        } catch (Exception e) {
            logger.e("psRePlay", e);
            videoAction.onPlayError(0, PlayErrorCode.getError(-100));
        }
    }

    /** Plays the stream on line index; before the stream has opened it is just played again. */
    public void changeLine(int index) {
        if (!vPlayer.isInitialized()) {
            psRePlay(false);
            return;
        }
        stopPlayDuration();
        vPlayer.changeLine(index, PROTOCOL_RTMP);
    }

    public void onPlayOpenSuccess() {
        playStartTime = SystemClock.elapsedRealtime();
        LiveStateManager.INSTANCE.setPlayingState(true);
    }

    /** The stream stopped playing: logs how long it played. */
    public void stopPlayDuration() {
        LiveStateManager.INSTANCE.setPlayingState(false);
        if (playStartTime > 0) {
            logger.d("stopPlayDuration:liveId=" + (mGetInfo != null ? mGetInfo.getId() : null)
                    + ",mode=" + mode + ",ms=" + (SystemClock.elapsedRealtime() - playStartTime));
            playStartTime = 0;
        }
    }
}
