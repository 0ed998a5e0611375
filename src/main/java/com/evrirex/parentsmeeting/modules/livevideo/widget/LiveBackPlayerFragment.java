package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayOption;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.IPlayBackMediaCtr;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;

import java.util.ArrayList;

/**
 * The playback room's player: it holds the room's PlayerService, is the media controller's player
 * (BackMediaPlayerControl), keeps the volume the room asks for, and tells the page (OnVideoCreate)
 * what the controller did.
 */
public class LiveBackPlayerFragment extends BasePlayerFragment implements BackMediaPlayerControl {
    private Activity activity;
    private OnVideoCreate onVideoCreate;
    private IPlayBackMediaCtr mediaController;
    private VPlayerCallBack.VPlayerListener playListener;
    private VideoView videoView;
    private boolean isLand;
    /** the page turns with the sensor */
    private boolean isAutoOrientation = true;

    /** The page, told what the media controller asked of the player. */
    public interface OnVideoCreate {
        void onStartPlayer();

        void onPausePlayer();

        void setSpeed(float speed);

        /** The controller switched the video (main teacher / tutor); the page's answer. */
        int onVideoStatusChange(int code, int status);

        /** The controller's play button while no video is open. */
        void startPlayVideo();
    }

    /** Makes the room's player once, showing on videoView, with the page's listener. */
    public PlayerService initPlayer(Activity activity, VideoView videoView, VPlayerCallBack.VPlayerListener playListener) {
        this.activity = activity;
        this.videoView = videoView;
        this.playListener = playListener;
        if (vPlayer == null) {
            vPlayer = new PlayerService(activity, true);
            vPlayer.onCreate();
        }
        return vPlayer;
    }

    /** Opens the video at path (a file or a url) with the page's listener. */
    public void playNewVideo(String path, String title, ArrayList<PlayOption> options) throws Exception {
        vPlayer.psInit("ps", 0, playListener, false);
        vPlayer.playFile(path, 0, options);
    }

    public void setOnVideoCreate(OnVideoCreate onVideoCreate) {
        this.onVideoCreate = onVideoCreate;
    }

    public void setMediaController(IPlayBackMediaCtr mediaController) {
        this.mediaController = mediaController;
    }

    public MediaErrorInfo getMediaErrorInfo() {
        return vPlayer != null ? vPlayer.getMediaErrorInfo() : null;
    }

    /** Without the sensor the page stays as it is laid out now. */
    public void setIsAutoOrientation(boolean isAutoOrientation) {
        this.isAutoOrientation = isAutoOrientation;
        if (!isAutoOrientation) {
            loadLandOrPortView(isLand);
        }
    }

    /** The page was laid out for landscape or portrait; without the sensor it stays so. */
    public void loadLandOrPortView(boolean isLand) {
        this.isLand = isLand;
        if (activity != null && !isAutoOrientation) {
            activity.setRequestedOrientation(isLand ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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
        if (isPlayInitialized()) {
            vPlayer.start();
            if (onVideoCreate != null) {
                onVideoCreate.onStartPlayer();
            }
        }
    }

    @Override
    public void pause() {
        if (isPlayInitialized()) {
            vPlayer.pause();
            if (onVideoCreate != null) {
                onVideoCreate.onPausePlayer();
            }
        }
    }

    @Override
    public void stop() {
        if (isPlayInitialized()) {
            vPlayer.stop();
        }
    }

    @Override
    public void seekTo(long pos) {
        if (isPlayInitialized()) {
            vPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlayInitialized() && vPlayer.isPlaying();
    }

    @Override
    public boolean isPlayInitialized() {
        return vPlayer != null && vPlayer.isInitialized();
    }

    @Override
    public long getDuration() {
        return isPlayInitialized() ? vPlayer.getDuration() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return isPlayInitialized() ? (int) vPlayer.getBufferProgress() : 0;
    }

    @Override
    public float getSpeed() {
        return vPlayer != null ? vPlayer.getSpeed() : 1.0f;
    }

    @Override
    public void setSpeed(float speed) {
        if (onVideoCreate != null) {
            onVideoCreate.setSpeed(speed);
        }
    }

    /** A playback video is not zoomed: the scale stays as asked. */
    @Override
    public float scale(float scaleFactor) {
        return scaleFactor;
    }

    @Override
    public void toggleVideoMode(int mode) {
        if (videoView != null && isPlayInitialized()) {
            videoView.setVideoLayout(mode, 0, vPlayer.getVideoWidth(), vPlayer.getVideoHeight(), vPlayer.getVideoAspectRatio());
        }
    }

    @Override
    public void changeLOrP() {
        if (activity != null) {
            activity.setRequestedOrientation(isLand ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public boolean isLandSpace() {
        return isLand;
    }

    @Override
    public int getVideoHeight() {
        return isPlayInitialized() ? vPlayer.getVideoHeight() : 0;
    }

    /** A playback has no next video. */
    @Override
    public void next() {
    }

    /** Sharing is the toolbar's (PlayBackTooBarLayout's share button). */
    @Override
    public void onShare() {
    }

    @Override
    public void removeLoadingView() {
    }

    @Override
    public void startPlayVideo() {
        if (onVideoCreate != null) {
            onVideoCreate.startPlayVideo();
        }
    }

    @Override
    public void release() {
        if (mediaController != null) {
            mediaController.release();
        }
    }

    @Override
    public void setVideoStatus(int code, int status, String values) {
        if (mediaController != null) {
            mediaController.setVideoStatus(code, status, values);
        }
    }

    @Override
    public int onVideoStatusChange(int code, int status) {
        return onVideoCreate != null ? onVideoCreate.onVideoStatusChange(code, status) : code;
    }
}
