/*
 * Video view that swaps the inherited controller for a JuniorMediaControllerView with a
 * JuniorMediaControllerBottom. The much-tab flag and tab click listener are read only while
 * attachMediaController builds the bar, so they must be set before it runs to take effect;
 * setOnHideListener also updates a bar that already exists. When the surface comes back after the
 * view left its window, a paused video is played muted for 180 ms and paused again. setFlow
 * switches between a disabled, controller-free state and the normal one.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.video;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.module.play.item.TabAdapter;
import com.evrirex.parentsmeeting.module.play.ui.widget.OnVideoChange;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;

public class JuniorVideoPlayerView extends PlayVideoView {

    private float currentSpeed = 1F;
    private boolean enableMuchTab = false;

    private TabAdapter.TabClickListener tabClickListener;

    public JuniorMediaControllerBottom.OnHideListener onHideListener;

    private JuniorMediaControllerBottom controllerBottom;

    private boolean detached = false;

    public JuniorVideoPlayerView(Context context) {
        super(context);
    }

    public JuniorVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachMediaController() {
        super.attachMediaController();
        // The controller the parent just attached, or any earlier one, is released and removed
        // before a replacement is built.
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }
        // With an end view, it is removed and added again so it sits on top, and no new controller
        // is created.
        if (endView != null) {
            removeView(endView);
            addView(endView);
        } else {
            // While the error cover shows, the method returns with no controller attached.
            if (playerCoverView.getErrorVisibility() == View.VISIBLE) {
                return;
            }
            JuniorMediaControllerView juniorMediaControllerView = new JuniorMediaControllerView(getContext(),
                    this);
            mMediaController = juniorMediaControllerView;
            juniorMediaControllerView.setShareVisible(false);
            controllerBottom = new JuniorMediaControllerBottom(getContext(), juniorMediaControllerView,this,enableMuchTab);
            controllerBottom.setTabClickListener(tabClickListener);
            controllerBottom.setOnHideListener(onHideListener);
            juniorMediaControllerView.setControllerBottom(controllerBottom);
            controllerBottom.setPlayNextVisable(false);
            controllerBottom.setAutoOrientation(true);
            addController(mMediaController, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setDestroyNotStop(true);
            playerCoverView.showBack(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // 重新附着后静音播放片刻再暂停，以显示首帧
        if (detached && endView == null && playerCoverView.getErrorVisibility() != View.VISIBLE && isInitialized() && !isPlaying()) {
            // The current volumes are kept so the runnable can restore them after the muted start.
            final float left = leftVolume;
            final float right = rightVolume;
            setVolume(0, 0);
            start();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    setVolume(left, right);
                    pause();
                }
            };
            // After 180 ms the runnable restores both volumes and pauses again, so playback ends
            // where it was.
            AppMainHandler.postDelayed(runnable, 180);
        }
        // Cleared on every surface creation, so the muted start happens at most once per detach.
        detached = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The controller is rebuilt on each configuration change; the end view's back button shows
        // only in landscape.
        attachMediaController();
        playerCoverView.showBack(false);
        if (endView != null) {
            boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

            View back = endView.findViewById(R.id.player_iv_video_end_back);
            if (mIsLand) {
                back.setVisibility(View.VISIBLE);
            } else {
                back.setVisibility(View.GONE);
            }
        }
    }

    public void setFlow(boolean enableFow) {
        // true disables the view and detaches the controller; false rebuilds it through
        // attachMediaController.
        disable(enableFow);
        playerCoverView.setFlow(enableFow);
        if (enableFow) {
            detachedMediaController();
        } else {
            attachMediaController();
        }
    }

    public void setCurrentSpeed(float speed) {
        // Does nothing before attachMediaController has created the bar.
        if (controllerBottom != null) {
            controllerBottom.setCurrentSpeed(speed);
        }
    }

    public boolean isEnableMuchTab() {
        return enableMuchTab;
    }

    public void setEnableMuchTab(boolean enableMuchTab) {
        this.enableMuchTab = enableMuchTab;
    }

    @Override
    public void addEndView(View view) {
        super.addEndView(view);
    }

    public TabAdapter.TabClickListener getTabClickListener() {
        return tabClickListener;
    }

    public void setTabClickListener(TabAdapter.TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public JuniorMediaControllerBottom.OnHideListener getOnHideListener() {
        return onHideListener;
    }

    public void setOnHideListener(JuniorMediaControllerBottom.OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
        if (controllerBottom != null) {
            controllerBottom.setOnHideListener(onHideListener);
        }
    }


    @Override
    public int getGap(OnVideoChange gapCtrl) {
        // Tablets always get a gap of 0; other devices use the parent's value.
        if (DeviceUtils.isTablet(activity)){
            return 0;
        }
        return super.getGap(gapCtrl);
    }
}
