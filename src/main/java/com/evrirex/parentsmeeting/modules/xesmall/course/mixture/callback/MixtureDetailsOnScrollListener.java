/*
 * Tracks how far the detail list has scrolled and tells an OnMixtureDetailsScrollListener which
 * title position has reached the top area. The constructor fixes a top offset from the status bar,
 * the title bar and an optional banner. Each onScrolled call reports the raw scroll offset, then
 * measures views looked up by key in the shared SparseArray against the RecyclerView's screen top
 * minus that offset. A single rangeY field carries the last measured distance between steps and
 * between calls, so the order of the checks decides which positions are reported.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;

public class MixtureDetailsOnScrollListener extends RecyclerView.OnScrollListener {

    private final SparseArray<View> mControllerRootView;
    private final OnMixtureDetailsScrollListener mOnMixtureDetailsScrollListener;
    private LinearLayoutManager mLayoutManager;
    /**
     * Distance in pixels of the last measured view below the top offset; it starts positive so the
     * first crossing in scrollToTemplate counts as a transition.
     */
    private int rangeY = 1;
    private int dp50;

    public MixtureDetailsOnScrollListener(MixtureDetailMallEntity courseDetailMallEntity, SparseArray<View> controllerRootView, OnMixtureDetailsScrollListener onMixtureDetailsScrollListener) {
        mControllerRootView = controllerRootView;
        mOnMixtureDetailsScrollListener = onMixtureDetailsScrollListener;
        int statusBarHeight = XesBarUtils.getStatusBarHeight(BaseApplication.getContext());
        //标题栏的高度
        int titleBarHeight = XesDensityUtils.dp2px(44);
        //banner的高度
        int bannerHeight = XesDensityUtils.dp2px(44);
        //顶部高度：
        if (courseDetailMallEntity.isHaveBanner()) {
            //有banner
            dp50 = statusBarHeight + titleBarHeight + bannerHeight;
        } else {
            //无banner
            dp50 = statusBarHeight + titleBarHeight;
        }
        // Worked example at 3x density with a 72px status bar and a banner: 72 + 132 + 132 - 15 =
        // 321px.
        dp50 -= XesDensityUtils.dp2px(5);
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int[] recyclerViewPoint = new int[2];
        recyclerView.getLocationOnScreen(recyclerViewPoint);
        //滚动区域
        int scrollY = recyclerView.computeVerticalScrollOffset();
        if (mLayoutManager == null) {
            // The RecyclerView must use a LinearLayoutManager, or this cast throws.
            mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        if (mOnMixtureDetailsScrollListener != null) {
            mOnMixtureDetailsScrollListener.onScrolled(scrollY);
        }

        View adviser = mControllerRootView.get(814);
        if (adviser != null && adviser.getVisibility() == View.VISIBLE) {
            int[] advisorPoint = new int[2];
            adviser.getLocationOnScreen(advisorPoint);
            // Zero or negative once this view's top has moved up into the top offset area; the
            // value then becomes tempY in scrollToTemplate.
            rangeY = advisorPoint[1] - recyclerViewPoint[1] - dp50;
            if (rangeY <= 0) {
                if (mOnMixtureDetailsScrollListener != null) {
                    mOnMixtureDetailsScrollListener.onScrollToTemplate(5);
                }
            }
        }
        scrollToTemplate(806, 4, recyclerViewPoint);


        View titleView = mControllerRootView.get(803);
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            // rangeY holds the result of the last check that ran, in this call or an earlier one,
            // so position 3 is reported while that view has not moved past the top area.
            if (rangeY >= 0) {
                if (mOnMixtureDetailsScrollListener != null) {
                    mOnMixtureDetailsScrollListener.onScrollToTemplate(3);
                }
            }
        }


    }


    private void scrollToTemplate(int templateId, int position, int[] recyclerViewPoint) {
        View teacher = mControllerRootView.get(templateId);
        if (teacher != null && teacher.getVisibility() == View.VISIBLE) {
            int[] teacherPoint = new int[2];
            teacher.getLocationOnScreen(teacherPoint);
            // Keeps the previous distance so the position fires only on the call where the view
            // crosses from below the top area (>0) to at or above it (<=0), not on every later
            // scroll.
            int tempY = rangeY;
            rangeY = teacherPoint[1] - recyclerViewPoint[1] - dp50;
            if (rangeY <= 0 && (tempY) > 0) {
                if (mOnMixtureDetailsScrollListener != null) {
                    mOnMixtureDetailsScrollListener.onScrollToTemplate(position);
                }
            }
        }
    }

}
