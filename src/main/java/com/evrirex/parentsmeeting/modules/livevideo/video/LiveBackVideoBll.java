package com.evrirex.parentsmeeting.modules.livevideo.video;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveStateManager;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveRoomDebug;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LiveBackPlayerFragment;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Plays the playback's video on the room's player: opens the entry's video (decrypted when the
 * entry says so), and keeps where the user got to under the entry's cache key, so the video goes
 * on from there next time.
 */
public class LiveBackVideoBll {
    private static final String POSITION_KEY = "live_back_video_position_";
    private final Logger logger = LoggerFactory.getLogger("LiveBackVideoBll");
    private final Activity activity;
    /** a downloaded video, played from its file */
    private final boolean islocal;
    private VideoLivePlayBackEntity mVideoEntity;
    private LiveBackPlayerFragment liveBackPlayVideoFragment;
    private PlayerService vPlayer;
    private String mSectionName;
    /** the video asked for: 1 the main teacher's, 2 the tutor's (the controller's status) */
    private int videoStatus = 1;
    /** the video was playing when the page went away */
    private boolean resumeOnReturn;

    private final VPlayerCallBack.VPlayerListener playListener = new VPlayerCallBack.SimpleVPlayerListener() {
        @Override
        public void onOpenSuccess() {
            LiveStateManager.INSTANCE.setPlayingState(true);
        }

        @Override
        public void onPlaying(long currentPosition, long duration) {
            if (currentPosition > 0) {
                savePosition(currentPosition);
            }
        }

        @Override
        public void onPlaybackComplete() {
            // a video seen to the end starts from the beginning next time
            savePosition(0);
            LiveStateManager.INSTANCE.setPlayingState(false);
        }

        @Override
        public void onOpenFailed(int errType, int errCode) {
            logger.d("onOpenFailed:status=" + videoStatus + ",err=" + errType + "," + errCode);
            LiveStateManager.INSTANCE.setPlayingState(false);
        }
    };

    public LiveBackVideoBll(Activity activity, boolean islocal) {
        this.activity = activity;
        this.islocal = islocal;
    }

    /** The playback's video; the playback's parts log through it (LiveAndBackDebug). */
    public void setVideoEntity(VideoLivePlayBackEntity videoEntity) {
        this.mVideoEntity = videoEntity;
        ProxUtil.getProxUtil().put(activity, LiveAndBackDebug.class, new LiveRoomDebug(activity, videoEntity.getLiveId(), String.valueOf(videoEntity.getvLivePlayBackType())));
    }

    public void setLiveBackPlayVideoFragment(LiveBackPlayerFragment liveBackPlayVideoFragment) {
        this.liveBackPlayVideoFragment = liveBackPlayVideoFragment;
    }

    public void setvPlayer(PlayerService vPlayer) {
        this.vPlayer = vPlayer;
    }

    public void setSectionName(String sectionName) {
        this.mSectionName = sectionName;
    }

    /** Told the player's events, with the page's own (the page wraps it). */
    public VPlayerCallBack.VPlayerListener getPlayListener() {
        return playListener;
    }

    /** Opens the video of the given status (the main teacher's or the tutor's). */
    public void playNewVideo(int videoStatus) {
        this.videoStatus = videoStatus;
        playNewVideo();
    }

    /** Opens the entry's video; an encrypted one with its key and iv. */
    public void playNewVideo() {
        if (mVideoEntity == null || TextUtils.isEmpty(mVideoEntity.getVideoPath())) {
            logger.d("playNewVideo:no video");
            return;
        }
        ArrayList<PlayOption> options = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(mVideoEntity.getEncryptInfo())) {
                JSONObject vodEncryption = new JSONObject(mVideoEntity.getEncryptInfo());
                if (vodEncryption.optInt("isEnc") == 1) {
                    options.add(new PlayOption(4, "xes_dec_key", vodEncryption.optString("encKey")));
                    options.add(new PlayOption(4, "xes_dec_iv", vodEncryption.optString("encIv")));
                }
            }
            String title = mSectionName != null ? mSectionName : mVideoEntity.getPlayVideoName();
            liveBackPlayVideoFragment.playNewVideo(mVideoEntity.getVideoPath(), title, options);
        } catch (Exception e) {
            logger.d("playNewVideo", e);
            playListener.onOpenFailed(0, 0);
        }
    }

    private String positionKey() {
        return POSITION_KEY + (islocal ? "local_" : "") + mVideoEntity.getVideoCacheKey();
    }

    public void savePosition(long currentPosition) {
        if (mVideoEntity != null) {
            ShareDataManager.getInstance().put(positionKey(), currentPosition, ShareDataManager.SHAREDATA_USER);
        }
    }

    /** Where the user got to last time, 0 for a new video. */
    public long getStartPosition() {
        if (mVideoEntity == null) {
            return 0;
        }
        return ShareDataManager.getInstance().getLong(positionKey(), 0, ShareDataManager.SHAREDATA_USER);
    }

    public void seekTo(long currentPosition) {
        if (vPlayer != null && vPlayer.isInitialized()) {
            vPlayer.seekTo(currentPosition);
        }
    }

    public void onResume() {
        if (resumeOnReturn && vPlayer != null && vPlayer.isInitialized() && !vPlayer.isPlaying()) {
            vPlayer.start();
        }
        resumeOnReturn = false;
    }

    /** The page went away: the place is kept and the video paused. */
    public void onPause(long currentPosition) {
        if (vPlayer != null && vPlayer.isInitialized()) {
            savePosition(currentPosition > 0 ? currentPosition : vPlayer.getCurrentPosition());
            resumeOnReturn = vPlayer.isPlaying();
            if (resumeOnReturn) {
                vPlayer.pause();
            }
        }
    }

    public void onNetWorkChange(int netWorkType) {
        if (vPlayer != null) {
            vPlayer.onNetWorkChange(netWorkType);
        }
    }

    public void onDestroy() {
        resumeOnReturn = false;
        liveBackPlayVideoFragment = null;
        LiveStateManager.INSTANCE.setPlayingState(false);
    }
}
