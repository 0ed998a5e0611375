/*
 * A video view for the community feed that swaps the default controller for a reduced
 * NewCtMediaControllerView whose bottom bar is a CommunityVideoControllerBottom. The bar reports
 * mute taps back through the VideoCallback interface to setMute, and its show and hide events go
 * to the listener given by setBottomListener. Player preferences take the initial volume from
 * MuteCallback, and starting playback broadcasts VoicePlayerBrowserLayout.STOP_VOICE. Detaching
 * from the window is tracked so that, when the surface is recreated, a paused video is briefly
 * played silently and paused again.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.contentcommon.comment.view.VoicePlayerBrowserLayout;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.VideoBottomListener;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.VideoCallback;

public class CommunityVideoPlayerView extends PlayVideoView implements VideoCallback {
    private VideoBottomListener bottomListener;
    private MuteCallback muteCallback;

    public CommunityVideoPlayerView(Context context) {
        super(context);
    }

    public CommunityVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean scrollOver = false;
    private boolean detached = false;
    /**
     * Playing state captured when the view detaches and read when the surface is next created.
     */
    private boolean isPlaying = true;
    private boolean showBottom = true;
    private boolean defaultIsMute = false;

    /**
     * Releases and removes any controller the superclass attached. Then, unless the cover view is
     * showing an error, it builds the community controller with title, share, vertical switching
     * and seeking disabled.
     */
    @Override
    public void attachMediaController() {
        super.attachMediaController();
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }
        int errorVisibility = playerCoverView.getErrorVisibility();
        if (errorVisibility == View.VISIBLE) {
            return;
        }
        mMediaController = new NewCtMediaControllerView(getContext(), this);
        NewCtMediaControllerView mediaController2 = mMediaController;
        mediaController2.hideTitle(true);
        mediaController2.setShareVisible(false);
        mediaController2.setCanVer(false);
        mediaController2.setCanSeek(false);
        CommunityVideoControllerBottom communityVideoControllerBottom = new CommunityVideoControllerBottom(getContext(), mediaController2, this);
        communityVideoControllerBottom.setPlayNextVisable(false);
        communityVideoControllerBottom.setClickCallback(this);
        // The inner listener reads bottomListener on each event, so setBottomListener may come
        // after attachMediaController but must come before the bar is shown or hidden.
        communityVideoControllerBottom.setBottomListener(new VideoBottomListener() {
            @Override
            public void onBottomShow() {
                bottomListener.onBottomShow();
            }

            @Override
            public void onBottomHide() {
                bottomListener.onBottomHide();
            }
        });
        mediaController2.setControllerBottom(communityVideoControllerBottom);
        communityVideoControllerBottom.setAutoOrientation(true);
        setBackgroundColor(Color.parseColor("#00FFFFFF"));
        addController(mMediaController, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setDestroyNotStop(true);
        playerCoverView.showBack(false);
    }

    @Override
    protected void onPlayOpenSuccess() {
        super.onPlayOpenSuccess();
        // showBottom makes this run only on the first successful open for this view, passing false
        // to the controller.
        if (mMediaController != null && showBottom) {
            mMediaController.onPlayOpenSuccess(false);
            showBottom = false;
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        isPlaying = isPlaying();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // Runs only after a detach. It is skipped when an end view exists, the error cover is
        // visible, the video was playing, the player is not initialized, or scrollOver is set.
        if (detached) {
            if (endView == null && playerCoverView.getErrorVisibility() != View.VISIBLE) {
                if (!isPlaying && isInitialized() && !scrollOver) {
                    //静音短暂播放后再暂停，恢复原音量
                    final float left = leftVolume;
                    final float right = rightVolume;
                    setVolume(0, 0);
                    start();
                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setVolume(left, right);
                            pause();
                        }
                    }, 180);
                }
            }
        }
        // Cleared on every surface creation, so the resume path runs at most once per detach.
        detached = false;
    }

    @Override
    public void startPlayer(boolean force) {
        super.startPlayer(force);
        // Sent after the player starts, so any receiver of STOP_VOICE is told to stop voice
        // playback while video plays.
        getContext().sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
    }

    public void setBottomListener(VideoBottomListener listener) {
        this.bottomListener = listener;
    }

    @Override
    public void setVideoMute(boolean isMute) {
        setMute(isMute);
    }

    /**
     * 控制器
     */
    public void setControllerCanTouch(boolean canTouch) {
        if (mMediaController != null) {
            mMediaController.setCanTouch(canTouch);
        }
    }

    /**
     * 初始化播放器参数
     */
    @Override
    protected void loadVPlayerPrefs() {
        // Does nothing before the player is initialized. setMuteCallback must have been called,
        // because the mute state is read without a null check.
        if (!isInitialized()) {
            return;
        }
        vPlayer.setBuffer(512 * 1024);
        // The buffer is 512 KB (524288 bytes). More than 500 MB of available memory selects
        // quality 0, otherwise -16.
        if (AppUtils.getAvailMemory(activity) > 500 * 1024 * 1024) {
            vPlayer.setVideoQuality(0);
        } else {
            vPlayer.setVideoQuality(-16);
        }
        vPlayer.setDeinterlace(false);
        //静音
        float muteVolume = muteCallback.isMute() ? 0 : 1;
        // Volume is 0 when MuteCallback reports muted and 1 otherwise, so each newly loaded video
        // follows the shared mute state.
        vPlayer.setVolume(muteVolume, muteVolume);
        if (videoView != null) {
            if (isInitialized()) {
                setVideoLayout();
            }
        }
    }

    public void setMuteCallback(MuteCallback muteCallback) {
        this.muteCallback = muteCallback;
    }

    public void setDefaultIsMute(boolean defaultIsMute) {
        this.defaultIsMute = defaultIsMute;
    }

    public interface MuteCallback {
        boolean isMute();
    }

}
