/*
 * Course detail adapter built on the multi-template adapter. Once attached to a RecyclerView, it
 * adds a scroll listener that passes dx and the total vertical scroll offset to two optional
 * callbacks. The same listener switches the activity's title type by checking which keyed section
 * views in mControllerRootView have crossed a line dp50 pixels below the list's top edge. dp50
 * comes from the title, status bar and, only when the entity has a banner, tab heights. The
 * listener is created on attach and removed on detach, and the layout manager it caches feeds the
 * visible-position helpers.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.course.OnCourseDetailListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.OnCourseDetailScrollListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.MultiTemplateAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;

/**
 * Describe: 课程详情页
 */
public class CourseDetailAdapter extends MultiTemplateAdapter {
    /**
     * Read for the current title type and told to switch it as sections cross the line.
     */
    private CourseDetailMallActivity mDetailActivity;

    /**
     * Null until the first scroll event caches the RecyclerView's layout manager.
     */
    private RecyclerView.LayoutManager mLayoutManager;

    private OnCourseDetailListener onCourseDetailListener;
    private OnCourseDetailScrollListener onScrollListener;
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * Pixel heights set in initListener and combined into dp50.
     */
    private int statusBarHeight, tabHeight, titleHeight;

    /**
     * The detail listener is read from the activity once, here, so a later change in the activity
     * is not picked up.
     */
    public CourseDetailAdapter(CourseDetailMallEntity courseDetailMallEntity, CourseDetailMallActivity activity, Fragment fragment, OnCourseDetailScrollListener onScrollListener) {
        super(courseDetailMallEntity, fragment);
        this.mDetailActivity = activity;
        this.onCourseDetailListener = activity.getOnCourseDetailListener();
        this.onScrollListener = onScrollListener;
    }


    private void initListener() {
        XesDensityUtils.dp2px(8);
        statusBarHeight = XesBarUtils.getStatusBarHeight(BaseApplication.getContext());
        titleHeight = XesDensityUtils.dp2px(44);
        tabHeight = XesDensityUtils.dp2px(44);

        // Example: with a banner the line is 44 dp title plus 44 dp tab plus the status bar;
        // without a banner it is 44 dp plus the status bar.
        if (mCourseDetailMallEntity.isHaveBanner()) {
            dp50 = titleHeight + tabHeight + statusBarHeight;
        } else {
            dp50 = titleHeight + statusBarHeight;
        }

        dp50 = dp50 - XesDensityUtils.dp2px(5);


        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The RecyclerView's own screen position is the base, so each distance is measured
                // from the list's top and not from the screen's.
                int[] location = new int[2];
                // 防止 mRecyclerView 为空时闪退
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.getLocationOnScreen(location);

                // This is the total offset from the top of the content, not the delta of this
                // event.
                int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();//滑动的距离
                if (mLayoutManager == null) {
                    mLayoutManager = recyclerView.getLayoutManager();
                }

                if (onScrollListener != null) {
                    onScrollListener.onScroll(dx, verticalScrollOffset);
                }
                //回调
                if (onCourseDetailListener != null) {
                    onCourseDetailListener.onScroll(dx, verticalScrollOffset);
                }

                // distanceHL 保存上一个可见模块到标题栏底部的距离
                int t = 808;
                int distanceHL = 1;
                View childAt = mControllerRootView.get(t);
                if (childAt != null && childAt.getVisibility() == View.VISIBLE) {


                    int[] locationItem = new int[2];
                    childAt.getLocationOnScreen(locationItem);
                    // Example: a section at screen y 400, a list at y 100 and dp50 at 300 gives 0,
                    // which counts as crossed.
                    distanceHL = locationItem[1] - location[1] - dp50;

                    if (mDetailActivity.getCurrentTitleType() != 5 && distanceHL <= 0) {
                        mDetailActivity.initTitleType(5, true);
                        return;
                    }

                }

                t = 807;
                childAt = mControllerRootView.get(t);
                if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                    int[] locationItem = new int[2];
                    childAt.getLocationOnScreen(locationItem);
                    int distance = locationItem[1] - location[1] - dp50;
                    // A later section switches the title only if it has crossed and the section
                    // checked before it still sits below the line; each switch returns, so at most
                    // one switch happens per scroll event.
                    if (mDetailActivity.getCurrentTitleType() != 6 && distance <= 0 && distanceHL > 0) {
                        mDetailActivity.initTitleType(6, true);
                        return;
                    }
                    // The distance is carried forward, so the next section is judged against this
                    // one.
                    distanceHL = distance;
                }


                t = 806;
                childAt = mControllerRootView.get(t);
                if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                    int[] locationItem = new int[2];
                    childAt.getLocationOnScreen(locationItem);
                    int distance = locationItem[1] - location[1] - dp50;
                    if (mDetailActivity.getCurrentTitleType() != 4 && distance <= 0 && distanceHL > 0) {
                        mDetailActivity.initTitleType(4, true);
                        return;
                    }
                    distanceHL = distance;
                }


                t = 805;
                childAt = mControllerRootView.get(t);
                if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                    int[] locationItem = new int[2];
                    childAt.getLocationOnScreen(locationItem);
                    int distance = locationItem[1] - location[1] - dp50;
                    if (mDetailActivity.getCurrentTitleType() != 7 && distance <= 0 && distanceHL > 0) {
                        mDetailActivity.initTitleType(7, true);
                        return;
                    }
                    distanceHL = distance;
                }

                t = 803;
                childAt = mControllerRootView.get(t);
                // Key 803's own position is not measured; it takes type 3 when the last measured
                // distance is zero or more, that is, when no earlier section has crossed.
                if (childAt != null && childAt.getVisibility() == View.VISIBLE
                        && mDetailActivity.getCurrentTitleType() != 3 && distanceHL >= 0) {
                    Loger.i("FragmentDemoTest", "简介" + distanceHL);
                    mDetailActivity.initTitleType(3, true);
                }


            }


        };
        // mRecyclerView must already be set when this runs; it is called only after
        // super.onAttachedToRecyclerView.
        mRecyclerView.addOnScrollListener(mScrollListener);
    }
    /**
     * Recomputed on every attach, because the banner flag can change which heights are added.
     */
    int dp50;
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        initListener();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The listener is nulled after removal, and a later attach builds a new one.
        recyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = null;
    }


    /**
     * 获取最后一个可见item的index
     */
    private int getLastVisiblePosition() {
        int lastVisiblePosition = -1;
        // LinearLayoutManager also covers its subclasses, such as GridLayoutManager. Any other
        // manager falls back to the last adapter index.
        if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mLayoutManager;
            int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(into);
            // A staggered grid reports one last position per span, and the largest is taken.
            lastVisiblePosition = getMax(into);
        } else {
            lastVisiblePosition = mLayoutManager.getItemCount() - 1;
        }
        return lastVisiblePosition;
    }

    private int getFirstVisiblePosition() {
        int lastVisiblePosition = -1;
        if (mLayoutManager instanceof LinearLayoutManager) {
            // Uses completely visible items, so a row that is only partly shown at the top is not
            // counted.
            lastVisiblePosition = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mLayoutManager;
            int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(into);
            lastVisiblePosition = getMin(into);
        }
        return lastVisiblePosition;
    }

    /**
     * 获取数组中最小值.
     *
     * @param pos 数组
     * @return min
     */
    private int getMin(int[] pos) {
        // Needs a non-empty array; span count arrays have at least one entry. Example: [5, 2, 7]
        // gives 2.
        int min = pos[0];
        for (int value : pos) {
            if (value <min) {
                min = value;
            }
        }
        return min;
    }

    /**
     * 获取数组中最大值.
     *
     * @param arr 数组
     * @return max
     */
    private int getMax(int[] arr) {
        // Example: [3, 7, 5] gives 7; an empty array would throw.
        int max = arr[0];
        for (int value : arr) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


}
