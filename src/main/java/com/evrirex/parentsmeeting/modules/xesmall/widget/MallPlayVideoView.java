/*
 * Video player view for the mall module that swaps in its own media controller, restores a paused
 * state after its surface is recreated, and sets player preferences from available memory and a
 * mute callback. attachMediaController is where controllers are built, and onConfigurationChanged
 * and setFlow both call it; it drops the current controller first. The detached and isPlaying
 * fields carry state from onDetachedFromWindow to the next onSurfaceCreated. The mute callback set
 * through setIMuteCallBack decides the volume both when preferences load and when a paused video
 * is briefly restarted.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.floatwindow.FloatWindowManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.cont.SubjectMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView;
import com.evrirex.parentsmeeting.modules.xesmall.R;

/**
 * 商城视频播放器
 */
public class MallPlayVideoView extends PlayVideoView {
    private Logger logger = LoggerFactory.getLogger("MallPlayVideoView");

    /**
     * Defaults to the SDK app name and is passed to each new controller as its file name, so
     * setDisplayName only affects controllers built after the call.
     */
    private String displayName = SDKInfo.appName;// 播放文件名字
    private ShareEntity shareEntity;
    private IMuteCallBack muteCallBack;

    /**
     * Set when the view leaves the window and cleared at the end of the next onSurfaceCreated, so
     * the resume logic there runs once per detach.
     */
    private boolean detached = false;
    /**
     * Playback state recorded at detach time; it is read only while detached is set.
     */
    private boolean isPlaying = true;

    public MallPlayVideoView(Context context) {
        super(context);
    }

    public MallPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置视频名字
     */
    public void setDisplayName(String name) {
        this.displayName = name;
    }


    @Override
    public void attachMediaController() {
        // Any controller held after the superclass call is released and removed, so repeated calls
        // from onConfigurationChanged or setFlow do not leave two controllers in the view.
        super.attachMediaController();
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }
        // While an end view exists no controller is built; removing and re-adding it makes it the
        // last child, so it draws above the other children.
        if (endView != null) {
            removeView(endView);
            addView(endView);
            return;
        }

        // No controller is built while the cover shows its error state.
        if (this.playerCoverView.getErrorVisibility() == View.VISIBLE) {
            return;
        }
        MallMediaControllerView mediaControllerView = new MallMediaControllerView(getContext(), this);
        mMediaController = mediaControllerView;
        // Name and share data come from the fields, so a rebuilt controller keeps values that were
        // set earlier.
        mMediaController.setFileName(displayName);
        mMediaController.setShareEntity(this.shareEntity);
        mediaControllerView.setShareVisible(true);
        SubjectMediaControllerBottom controllerBottom = new SubjectMediaControllerBottom(getContext(), mediaControllerView, this);
        mediaControllerView.setControllerBottom(controllerBottom);

        controllerBottom.setPlayNextVisable(false);
        controllerBottom.setAutoOrientation(true);

        addController(mMediaController, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setDestroyNotStop(true);
        playerCoverView.showBack(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Calls the player's isPlaying() method and stores the result in the field of the same
        // name.
        isPlaying = isPlaying();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);

        // Resume handling runs only after a detach, and only when there is no end view and no
        // error cover.
        if (detached && endView == null && playerCoverView.getErrorVisibility() != View.VISIBLE) {
            // For a video that was paused at detach and is initialized, playback starts at the
            // volume chosen from the mute callback (0 when muted, 1 otherwise), and 180 ms later
            // the main handler pauses it again, so the player ends up paused as it was.
            if (!isPlaying && isInitialized()) {
                final float left, right;
                if (muteCallBack != null && muteCallBack.isMute()) {
                    left = 0f;
                    right = 0f;
                } else {
                    left = 1f;
                    right = 1f;
                }
                setVolume(left, right);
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
        detached = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the controller for the new configuration, then applies the same landscape-only
        // back button rule as addEndView to any end view.
        attachMediaController();
        playerCoverView.showBack(false);
        if (endView != null) {
            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            View back = endView.findViewById(R.id.player_iv_video_end_back);
            if (isLandscape) {
                back.setVisibility(View.VISIBLE);
            } else {
                back.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置分享信息
     *
     * @param shareEntity 数据分享
     */
    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        // Stored for future controllers and also pushed to the current one.
        if (mMediaController != null) {
            mMediaController.setShareEntity(shareEntity);
        }
    }

    public void setFlow(boolean flow) {
        disable(flow);
        playerCoverView.setFlow(flow);
        // true detaches the controller and false builds one again; true also reports to
        // FloatWindowManager with a tag made from the runtime class name, such as
        // MallPlayVideoView_setFlow.
        if (flow) {
            detachedMediaController();
        } else {
            attachMediaController();
        }
        if (flow) {
            FloatWindowManager.onOtherWind(getContext(), getClass().getSimpleName() + "_setFlow");
        }
    }

    @Override
    public void addEndView(View endView) {
        super.addEndView(endView);
        // The end view's back button shows only in landscape; onConfigurationChanged repeats this
        // check on rotation.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        View back = endView.findViewById(R.id.player_iv_video_end_back);
        if (isLandscape) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadVPlayerPrefs() {
        // Preferences apply only to an initialized player.
        if (!isInitialized()) {
            return;
        }
        vPlayer.setBuffer(524288);
        {
            long memory = AppUtils.getAvailMemory(activity);
            // Compares available memory against 500 × 1024 × 1024 = 524,288,000 bytes, so 600 MB
            // free selects quality 0 and 400 MB selects -16.
            if (memory > 500l * 1024 * 1024) {
                vPlayer.setVideoQuality(0);
            } else {
                vPlayer.setVideoQuality(-16);
            }
        }
        vPlayer.setDeinterlace(false);
        float alpha;
        // Volume is 0 on both channels when the callback reports mute and 1 otherwise; with no
        // callback set, the player is not muted here.
        if (muteCallBack != null && muteCallBack.isMute()) {
            alpha = 0;
        } else {
            alpha = 1;
        }
        vPlayer.setVolume(alpha, alpha);
        if (videoView != null && isInitialized()) {
            setVideoLayout();
        }
    }

    public void setIMuteCallBack(IMuteCallBack callBack) {
        this.muteCallBack = callBack;
    }

    public interface IMuteCallBack {
        boolean isMute();
    }
}
