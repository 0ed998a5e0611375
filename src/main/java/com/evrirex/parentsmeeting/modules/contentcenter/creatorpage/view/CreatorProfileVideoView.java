/*
 * Player for a creator's trial video. It swaps the base controller for a
 * CreatorMediaControllerView that has share and play-next hidden and vertical mode and seeking
 * disabled. Those two are enabled again only when a configuration change finds landscape. It uses
 * CreatorPlayerCoverView as its cover. When the view comes back to a window and the surface is
 * recreated, it plays muted for 180 ms and then pauses and restores the volume. The ShareEntity is
 * kept in a field so that controllers rebuilt on rotation receive it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

/**
 * 作者简介课程试听视频视频
 */
public class CreatorProfileVideoView extends PlayVideoView {

    private Logger logger = LoggerFactory.getLogger("CardPlayVideoView");
    private ShareEntity shareEntity;
    private boolean detached = false;

    public CreatorProfileVideoView(@NonNull Context context) {
        super(context);
    }

    public CreatorProfileVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void attachMediaController() {

        super.attachMediaController();
        // Any existing controller is released and removed before a new one is built. Calling this
        // on every rotation therefore does not stack controllers.
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }
        if (endView != null) {
            // Removing and re-adding the end view makes it the last child, so it draws above the
            // player. No new controller is created in that case.
            removeView(endView);
            addView(endView);
        } else {
            CreatorMediaControllerView mediaControllerView = new CreatorMediaControllerView(getContext(), this);
            mMediaController = mediaControllerView;
            // Passes the stored entity, so a setShareEntity made before the controller existed
            // still takes effect.
            mMediaController.setShareEntity(shareEntity);
            mediaControllerView.setShareVisible(false);
            NewCtMediaControllerBottom controllerBottom = new NewCtMediaControllerBottom(getContext(), mediaControllerView, this);
            mediaControllerView.setControllerBottom(controllerBottom);
            controllerBottom.setPlayNextVisable(false);
            controllerBottom.setAutoOrientation(true);
            addController(mMediaController, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setDestroyNotStop(true);
            playerCoverView.showBack(false);
            // These portrait defaults apply on each rebuild. onConfigurationChanged re-enables
            // them only in landscape.
            mMediaController.setCanVer(false);
            mMediaController.setCanSeek(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Read and cleared by the next onSurfaceCreated.
        detached = true;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // 重新附着到窗口后，静音播放片刻再暂停并恢复音量
        if (detached && endView == null && playerCoverView.getErrorVisibility() != VISIBLE && isInitialized() && !isPlaying()) {
            // The volumes are captured before muting so the delayed task can restore them. For
            // example, 0.8/0.8 is muted to 0/0 and set back to 0.8/0.8 after 180 ms.
            final float left = leftVolume;
            final float right = rightVolume;
            setVolume(0, 0);
            start();
            XesMainHandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVolume(left, right);
                    pause();
                }
            }, 180);
        }
        // Reset on every surface creation, so only the first surface after a reattach triggers the
        // muted start.
        detached = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A hidden player skips the controller rebuild entirely.
        if (getVisibility() != VISIBLE) {
            return;
        }
        // The rebuild resets canVer and canSeek to false, which is why they are set again from the
        // orientation afterwards.
        attachMediaController();
        playerCoverView.showBack(false);
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (mMediaController != null) {
            mMediaController.setCanVer(isLand);
            mMediaController.setCanSeek(isLand);
        }
        if (endView != null) {
            // The end-screen back button follows the same landscape-only rule as in addEndView.
            endView.findViewById(R.id.player_iv_video_end_back).setVisibility(isLand ? VISIBLE : GONE);
        }
    }


    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        // Updates a live controller at once. Otherwise attachMediaController applies the entity
        // later.
        if (mMediaController != null) {
            mMediaController.setShareEntity(shareEntity);
        }
    }

    @Override
    protected void createCover() {
        // Supplies the creator-specific cover, which the other methods use as playerCoverView.
        playerCoverView = new CreatorPlayerCoverView(getContext(), this);
    }

    @Override
    public void addEndView(View view) {
        super.addEndView(view);
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        View back = view.findViewById(R.id.player_iv_video_end_back);
        // The back button of a newly added end view matches the current orientation. Later
        // rotations are handled by onConfigurationChanged.
        if (isLand) {
            back.setVisibility(VISIBLE);
        } else {
            back.setVisibility(GONE);
        }
    }
}
