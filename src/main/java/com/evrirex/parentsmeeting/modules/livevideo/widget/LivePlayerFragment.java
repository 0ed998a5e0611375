package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.widget.LiveNetCheckTip;

/**
 * The live room's player: it holds the room's PlayerService, is the media controller's player,
 * keeps the volume the room asks for, and watches the stream for stalls (LiveNetCheckTip).
 */
public class LivePlayerFragment extends BasePlayerFragment implements LiveMediaController.MediaPlayerControl {
    private final LiveNetCheckTip liveNetCheckTip = new LiveNetCheckTip();
    private Activity activity;
    /** the page turns with the sensor */
    private boolean isAutoOrientation = true;
    /** the player keeps playing while the page is away (until the page comes back) */
    private boolean isPlayerEnable;

    /** Makes the room's player once, for the activity, and returns it. */
    public PlayerService initPlayer(Activity activity) {
        this.activity = activity;
        if (vPlayer == null) {
            vPlayer = new PlayerService(activity, true);
            vPlayer.onCreate();
        }
        return vPlayer;
    }

    public LiveNetCheckTip getLiveNetCheckTip() {
        return liveNetCheckTip;
    }

    public MediaErrorInfo getMediaErrorInfo() {
        return vPlayer != null ? vPlayer.getMediaErrorInfo() : null;
    }

    public void setIsAutoOrientation(boolean isAutoOrientation) {
        this.isAutoOrientation = isAutoOrientation;
        if (activity != null) {
            activity.setRequestedOrientation(isAutoOrientation ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    : isLandSpace() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setIsPlayerEnable(boolean isPlayerEnable) {
        this.isPlayerEnable = isPlayerEnable;
    }

    /** Sets the volume and tells the listener; false while there is no player yet. */
    public boolean setVolume(float left, float right, SetVolumeListener listener) {
        setVolume(left, right);
        boolean success = vPlayer != null;
        if (listener != null) {
            listener.onSuccess(success);
        }
        return success;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPlayerEnable = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // 页面不在前台时不放视频，除非页面要它接着放
        if (!isPlayerEnable && vPlayer != null && vPlayer.isInitialized() && vPlayer.isPlaying()) {
            vPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vPlayer != null) {
            vPlayer.onDestroy();
        }
    }

    @Override
    public void start() {
        if (vPlayer != null && vPlayer.isInitialized()) {
            vPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (vPlayer != null && vPlayer.isInitialized()) {
            vPlayer.pause();
        }
    }

    @Override
    public long getDuration() {
        return vPlayer != null && vPlayer.isInitialized() ? vPlayer.getDuration() : 0;
    }

    @Override
    public void seekTo(long pos) {
        if (vPlayer != null && vPlayer.isInitialized()) {
            vPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return vPlayer != null && vPlayer.isInitialized() && vPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return vPlayer != null && vPlayer.isInitialized() ? (int) vPlayer.getBufferProgress() : 0;
    }

    @Override
    public void onTitleShow(boolean isShow) {
    }

    /** A live video is not zoomed: the scale stays as asked. */
    @Override
    public float scale(float f) {
        return f;
    }

    @Override
    public void stop() {
        if (vPlayer != null && vPlayer.isInitialized()) {
            vPlayer.stop();
        }
    }

    /** A live room has no next video. */
    @Override
    public void next() {
    }

    @Override
    public void removeLoadingView() {
    }

    @Override
    public void changeLOrP() {
        if (activity != null) {
            activity.setRequestedOrientation(isLandSpace() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public boolean isLandSpace() {
        return activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public int getVideoHeight() {
        return vPlayer != null && vPlayer.isInitialized() ? vPlayer.getVideoHeight() : 0;
    }
}
