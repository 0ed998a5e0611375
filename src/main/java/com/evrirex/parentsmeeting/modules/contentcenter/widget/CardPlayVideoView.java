/*
 * Embeds a video player in a content card with its own controller, mute button and end-view
 * handling. attachMediaController rebuilds the controller and restores the local mute flag, which
 * starts as muted and also sets the player volume in loadVPlayerPrefs. After the view is detached
 * and its surface is recreated, a paused initialized video briefly plays muted and is then paused
 * again. Configuration changes are debounced and trigger a rebuild of the controller. setFlow
 * switches between a disabled flow mode without a controller and normal mode with one.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.cont.IMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.SubjectMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class CardPlayVideoView extends PlayVideoView {
    private Logger logger = LoggerFactory.getLogger("CardPlayVideoView");

    public CardPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardPlayVideoView(Context context) {
        this(context, null);
    }

    /**
     * Starts as true, so cards begin muted. setMuteState keeps the player volume in sync with this
     * flag.
     */
    private boolean localMute = true;
    private ImageView ivMute;

    @Override
    public void attachMediaController() {
        super.attachMediaController();
        // Any existing controller is released and removed first, so repeated calls replace it
        // rather than stacking controllers.
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }
        if (endView != null) {
            // Removing and re-adding the end view puts it last among the children, so it draws
            // above the other views.
            removeView(endView);
            addView(endView);
        } else if (playerCoverView.getErrorVisibility() != View.VISIBLE) {
            mMediaController = new CardMediaControllerView(getContext(), this);
            // The stored share entity is handed to every new controller, but the share button is
            // kept hidden.
            mMediaController.setShareEntity(shareEntity);
            mMediaController.setShareVisible(false);
            SubjectMediaControllerBottom mediaControllerBottom =
                    new SubjectMediaControllerBottom(getContext(), mMediaController, this);
            ivMute = mediaControllerBottom.findViewById(R.id.iv_mute);
            mMediaController.setControllerBottom(mediaControllerBottom);
            mediaControllerBottom.setPlayNextVisable(false);
            mediaControllerBottom.setAutoOrientation(true);
            addController(mMediaController, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setDestroyNotStop(true);
            //设置返回按钮的可见性
            playerCoverView.showBack(false);
            // This call comes after ivMute is found, so the saved mute state is reapplied to the
            // new button and the player.
            setMuteState(localMute);
            if (ivMute != null) {
                ivMute.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        // Each click toggles between muted and unmuted.
                        setMuteState(!localMute);
                    }
                });
            }
        }
    }

    public void setMuteState(boolean isMute) {
        // Without a mute button the call is ignored entirely, so localMute is not changed either.
        if (ivMute == null) {
            return;
        }
        this.localMute = isMute;
        this.setMute(this.localMute);
        if (isMute) {
            ivMute.setImageResource(R.drawable.player_state_mute_66);
        } else {
            ivMute.setImageResource(R.drawable.player_state_unmute_66);
        }
    }

    @Override
    public boolean isMute() {
        // The local flag is reported rather than any state queried from the player.
        return localMute;
    }

    /**
     * Set on detach and cleared at the end of every onSurfaceCreated, so only the first surface
     * creation after a detach takes the resume path.
     */
    private boolean detached = false;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        if (detached) {
            if (endView == null && playerCoverView.getErrorVisibility() != View.VISIBLE) {
                // An initialized but paused video is started at zero volume and paused 180 ms
                // later. After the pause, its volume is restored to the saved left and right
                // levels, or kept at zero if muted.
                if (isInitialized() && !isPlaying()) {
                    final float left = leftVolume;
                    final float right = rightVolume;
                    this.setVolume(0, 0);
                    this.start();
                    XesMainHandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pause();
                            if (localMute) {
                                setVolume(0, 0);
                            } else {
                                setVolume(left, right);
                            }
                        }
                    }, 180);
                }
            }
        }
        detached = false;
    }

    private long lastConfigChange;

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        long time = System.currentTimeMillis();
        // Changes within 50 ms of the last accepted one are dropped after super runs. For example,
        // changes at 1000 and 1030 ms keep only the first, and one at 1060 ms is accepted again.
        // lastConfigChange starts at 0, so the first change always passes.
        if ((time - lastConfigChange) > 50) {
            lastConfigChange = time;
        } else {
            return;
        }
        // The controller is rebuilt so the new one reads the current orientation when it is
        // constructed.
        attachMediaController();
        //设置返回按钮的可见性
        playerCoverView.showBack(false);
        if (endView != null) {
            boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // On pad-supported activities the full-screen flag decides whether the end view's back
            // button is shown, which requires activity to implement PadAdaptionPage.
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
                mIsLand = ((PadAdaptionPage) activity).isPadFullScreen();
            }
            View back = endView.findViewById(R.id.player_iv_video_end_back);
            if (mIsLand) {
                back.setVisibility(VISIBLE);
            } else {
                back.setVisibility(GONE);
            }
        }
    }

    private ShareEntity shareEntity;

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        // Also updates the controller that is currently attached. Controllers built later pick up
        // the stored value in attachMediaController.
        if (mMediaController != null) {
            mMediaController.setShareEntity(shareEntity);
        }
    }

    public void setFlow(boolean isFlow) {
        // Flow mode disables the player and removes the controller. Leaving it rebuilds the
        // controller through attachMediaController.
        disable(isFlow);
        playerCoverView.setFlow(isFlow);
        if (isFlow) {
            detachedMediaController();
        } else {
            attachMediaController();
        }
    }

    @Override
    public void pause() {
        super.pause();
        logger.d("pause");
        // The listener is notified after every pause, including the automatic pause on the resume
        // path in onSurfaceCreated.
        if (onStateListener != null) {
            onStateListener.onPauseState();
        }
    }

    @Override
    public void addEndView(View endView) {
        super.addEndView(endView);
        //设置返回按钮的可见性
        boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The end view must contain the back button, because its visibility is set without a null
        // check.
        View back = endView.findViewById(R.id.player_iv_video_end_back);
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            mIsLand = ((PadAdaptionPage) activity).isPadFullScreen();
        }
        if (mIsLand) {
            back.setVisibility(VISIBLE);
        } else {
            back.setVisibility(GONE);
        }
    }

    public void hideTitle(boolean hideTitle) {
        // This is ignored when no controller is attached, for example in flow mode.
        if (mMediaController == null) {
            return;
        }
        mMediaController.hideTitle(hideTitle);
    }

    public void setNewConfig(Configuration newConfig) {
        // Lets a host forward configuration changes, and these are still subject to the 50 ms
        // debounce.
        onConfigurationChanged(newConfig);
    }

    public void updatePlayState(boolean isPause) {
        if (mMediaController != null) {
            IMediaControllerBottom mediaControllerBottom = mMediaController.getControllerBottom();
            if (mediaControllerBottom != null) {
                mediaControllerBottom.updatePausePlay(isPause);
            }
        }
    }

    public interface OnStateListener {
        void onPauseState();
    }

    private OnStateListener onStateListener;

    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    @Override
    protected void loadVPlayerPrefs() {
        if (!isInitialized()) {
            return;
        }
        // The buffer is set to 512 × 1024 = 524288 bytes.
        vPlayer.setBuffer(512 * 1024);
        // Video quality depends on whether available memory exceeds 500 × 1024 × 1024 = 524288000
        // bytes.
        if (AppUtils.getAvailMemory(activity) > 500 * 1024 * 1024) {
            vPlayer.setVideoQuality(0);
        } else {
            vPlayer.setVideoQuality(-16);
        }

        vPlayer.setDeinterlace(false);
        float volume;
        // The initial player volume is 0 when muted and full (1) otherwise, both channels alike.
        if (localMute) {
            volume = 0;
        } else {
            volume = 1;
        }
        vPlayer.setVolume(volume, volume);
        // The layout is applied only while a video view exists and the player is initialized.
        if (videoView != null && isInitialized()) {
            setVideoLayout();
        }
    }
}
