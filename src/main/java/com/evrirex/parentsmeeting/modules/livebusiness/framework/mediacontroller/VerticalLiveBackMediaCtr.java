/*
 * Portrait playback controller that shows brightness and volume gesture overlays and slides a
 * group of three side panels with horizontal swipes. The first overlay moves the overlay container
 * out of its current parent into the supplied content view, 45 dp from the top. The three panels
 * get the opposite visibility to the controller: show() makes them INVISIBLE and hide() makes them
 * VISIBLE. While the controller is hidden, seek gestures move the panels sideways by a fraction of
 * the screen width instead of seeking. At gesture end the panels snap either fully off-screen to
 * the right or back to x = 0.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.module.play.ui.widget.VideoLightLayout;
import com.evrirex.parentsmeeting.module.play.ui.widget.VideoVoiceLayout;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.MediaControllerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播回放竖屏播放控制器
 */

public class VerticalLiveBackMediaCtr extends LivebackMediaCtr {
    /**
     * Created on the first brightness gesture and null until then, which setViewVisible tolerates.
     */
    private VideoLightLayout videoLightLayout;
    /**
     * Created on the first volume gesture; the brightness and volume overlays are never shown
     * together.
     */
    private VideoVoiceLayout videoVoiceLayout;
    private RelativeLayout mContentView;
    /**
     * Panels found by getViews, filled once in a fixed order; any entry may be null if its id is
     * absent from the root view.
     */
    List<View> views;
    /**
     * Last swipe fraction seen while hidden. onRealSeekControlEnd reads it to pick the snap
     * direction, then resets it to 0 after snapping.
     */
    float mLeftToRightPercent;

    public VerticalLiveBackMediaCtr(Context context, BackMediaPlayerControl mediaPlayerControl, boolean isLive,
                                    MediaControllerEntity entity, RelativeLayout mContentView) {
        super(context,mediaPlayerControl,isLive,entity);
        this.mContentView = mContentView;
    }

    @Override
    protected void setBrightnessScale(float scale) {
        // On the first call the overlay is created and the container is moved under mContentView.
        if (videoLightLayout == null) {
            videoLightLayout = new VideoLightLayout(getContext());
            addView2RootView(videoLightLayout);
        }
        setViewVisible(videoLightLayout, true);
        setViewVisible(videoVoiceLayout, false);
        setViewVisible(mOperationVolLum, true);
        videoLightLayout.setProgress(scale);
    }

    @Override
    protected void findViewItems() {
        super.findViewItems();
        // The container must be a ViewGroup, because addView2RootView casts it to one to host the
        // overlays.
        mOperationVolLum =
            findViewById(R.id.icde_video_mediacontroller_operation_volume_brightness);
    }

    /**
     * 设置音量滑动的进度
     *
     * @param scale 滑动比例
     */
    @Override
    protected void setVolumeScale(float scale) {
        if (videoVoiceLayout == null) {
            videoVoiceLayout = new VideoVoiceLayout(getContext());
            addView2RootView(videoVoiceLayout);
        }
        setViewVisible(videoLightLayout, false);
        setViewVisible(videoVoiceLayout, true);
        setViewVisible(mOperationVolLum, true);
        videoVoiceLayout.setProgress(scale);
    }

    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 添加View到根布局中来显示
     *
     * @param view
     */
    private void addView2RootView(View view) {
        // Before findViewItems has run, no overlay can be attached and the call does nothing.
        if ((mOperationVolLum == null) || (view == null)) {
            return;
        }
        // The child gets its own params instance, so the 45 dp topMargin set afterwards applies
        // only to the container.
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) mOperationVolLum).addView(view,
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mOperationVolLum.getParent()).removeView(mOperationVolLum);
        // Runs each time an overlay is created, so at most once per overlay type. Each run
        // detaches the container and re-adds it to mContentView with the same 45 dp top margin.
        layoutParams.topMargin = SizeUtils.Dp2Px(mContext, 45);
        mContentView.addView(mOperationVolLum, layoutParams);
    }

    /**
     * 将View从根布局中移除
     *
     * @param view
     */
    private void removeViewForRootView(View view) {
        // Removes the overlay only from the container; the container itself stays under
        // mContentView.
        if (mOperationVolLum == null || view == null) {
            return;
        }
        ((ViewGroup) mOperationVolLum).removeView(view);
    }

    @Override
    public void hide() {
        super.hide();
        // The panels become visible whenever the controller hides.
        changeOtherViewState(true);
    }

    @Override
    public void show() {
        super.show();
        changeOtherViewState(false);
        // The panels are hidden while the bottom toolbar container is forced visible.
        changeViewState(R.id.live_business_rl_playback_bottom_toolbar_container, true);
    }

    /**
     * Passing false makes the panels INVISIBLE, not GONE, so they keep their layout space.
     */
    private void changeOtherViewState(boolean isShow) {
        changeViewState(R.id.rl_course_video_question_bottom, isShow);
        changeViewState(R.id.rl_course_video_live_question_content, isShow);
        changeViewState(R.id.rl_vertical_video_content, isShow);
    }

    @Override
    public void showSystemUi(boolean enable) {
        super.showSystemUi(enable);
    }

    public void changeViewState(@IdRes int resId, boolean isShow) {
        // Looks the id up in the root view on every call; a missing id is ignored.
        View findViewById = getRootView().findViewById(resId);
        if (findViewById != null) {
            findViewById.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Order matters: index 0 is the null guard in onRealSeekControlEnd, and index 1 is the
     * reference whose x decides whether onRealSeekControl moves the panels.
     */
    private List<View> getViews() {
        if (views == null) {
            views = new ArrayList<>();
            View view1 = getRootView().findViewById(R.id.rl_course_video_question_bottom);
            View view2 = getRootView().findViewById(R.id.rl_course_video_live_question_content);
            View view3 = getRootView().findViewById(R.id.rl_vertical_video_content);
            views.add(view1);
            views.add(view2);
            views.add(view3);
        }
        return views;
    }

    public void changeViewState(View view, boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    }

    @Override
    public void onRealSeekControl(float percent) {
        // With the controller visible this is a normal seek; otherwise the fraction only drives
        // the panel slide.
        if (isShow()) {
            super.onRealSeekControl(percent);
        } else {
            mLeftToRightPercent = percent;
            if (getViews().get(1) == null) {
                return;
            }
            // 快退
            if (percent < 0) {
                // Moving left is allowed only while the panels are shifted right. With width 1080
                // and percent -0.25, x becomes 1080 - 270 = 810.
                if (getViews().get(1).getX() > 0
                    && getViews().get(1).getX() <= ScreenUtils.getScreenWidth()) {
                    for (int i = 0; i <getViews().size(); i++) {
                        if (getViews().get(i) != null) {
                            getViews().get(i).setX(ScreenUtils.getScreenWidth() + ScreenUtils.getScreenWidth() * percent);
                        }
                    }
                }
            }
            else {
                // Moving right is allowed while the reference panel is left of the right edge.
                // With width 1080 and percent 0.4, x becomes 432.
                if (getViews().get(1).getX() == 0 || getViews().get(1).getX() < ScreenUtils
                    .getScreenWidth()) {
                    for (int i = 0; i < getViews().size() ; i++) {
                        if (getViews().get(i) != null) {
                            getViews().get(i).setX(ScreenUtils.getScreenWidth() * percent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRealSeekControlEnd() {
        super.onRealSeekControlEnd();
        List<View> views = getViews();
        // Without the first panel nothing snaps, and mLeftToRightPercent keeps its value.
        if (views.get(0) == null) return;
        // 将视图移出屏幕
        if (mLeftToRightPercent >= 0.3 || (mLeftToRightPercent < 0 && mLeftToRightPercent > -0.3)) {
            // Cases that send the panels off-screen to the right: percent ≥ 0.3 (e.g. 0.5) or
            // between -0.3 and 0 (e.g. -0.1). A value of exactly 0 matches neither branch and
            // nothing moves.
            mLeftToRightPercent = 0f;
            for (int i = 0; i < getViews().size(); i++) {
                if (getViews().get(i) != null) {
                    getViews().get(i).setX(ScreenUtils.getScreenWidth());
                }
            }
        }
        else if (mLeftToRightPercent <= -0.3 || (mLeftToRightPercent > 0 && mLeftToRightPercent < 0.3)) {
            mLeftToRightPercent = 0f;
            for (int i = 0; i < getViews().size(); i++) {
                if (getViews().get(i) != null) {
                    getViews().get(i).setVisibility(View.GONE);
                    // The panels end VISIBLE here even if show() had made them INVISIBLE.
                    getViews().get(i).setVisibility(View.VISIBLE);
                    getViews().get(i).setX(0f);
                }
            }
        }
    }
}
