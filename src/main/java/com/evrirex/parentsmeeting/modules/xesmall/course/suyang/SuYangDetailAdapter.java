/*
 * Adapts the course detail templates for a scrolling page and keeps the host activity's title tab
 * in step with the content section that has reached the band under the title. Attaching to a
 * RecyclerView measures the band height and registers a scroll listener, and detaching removes it.
 * Each scroll event reports the total vertical offset to both scroll listeners. It then walks
 * section views from the inherited controller map in a fixed order, comparing each section's top
 * with the recycler's top plus the band height, and calls initTitleType on the activity for the
 * first section that qualifies. Scrolls made while the fragment's isSpecifyScrolling flag is set
 * are ignored.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang;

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
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.MultiTemplateAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;

public class SuYangDetailAdapter extends MultiTemplateAdapter {
    private RecyclerView.LayoutManager mLayoutManager;
    private SuYangDetailMallActivity mDetailActivity;

    private SuYangMallFragment fragment;

    private OnCourseDetailListener onCourseDetailListener;

    private OnCourseDetailScrollListener onScrollListener;

    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Pixel heights measured on attach; dp50 holds the band height that a section's top must cross
     * before its tab is selected.
     */
    private int statusBarHeight, titleHeight, tabHeight;
    int dp50;

    public SuYangDetailAdapter(CourseDetailMallEntity courseDetailMallEntity,
                               SuYangDetailMallActivity activity, Fragment fragment,
                               OnCourseDetailScrollListener onCourseDetailScrollListener) {
        super(courseDetailMallEntity, fragment);
        mDetailActivity = activity;
        onCourseDetailListener = mDetailActivity.getOnCourseDetailListener();
        onScrollListener = onCourseDetailScrollListener;
        this.fragment = (SuYangMallFragment) fragment;
    }

    /**
     * Runs on each attach and adds the scroll listener, which is removed again on detach.
     */
    private void initListener() {
        XesDensityUtils.dp2px(8);
        statusBarHeight = XesBarUtils.getStatusBarHeight(BaseApplication.getContext());

        titleHeight = XesDensityUtils.dp2px(44);
        tabHeight = XesDensityUtils.dp2px(44);

        // With a banner the band spans the tab strip as well as the title bar and status bar;
        // without one it is only title bar plus status bar.
        if (mCourseDetailMallEntity.isHaveBanner()) {
            dp50 = titleHeight + tabHeight + statusBarHeight;
        } else {
            dp50 = titleHeight + statusBarHeight;
        }

        // Subtracting 5dp moves the switch point 5dp higher. At density 3 with a 72px status bar
        // and a banner: 132 + 132 + 72 - 15 = 321px.
        dp50 = dp50 - XesDensityUtils.dp2px(5f);

        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //跳转过程中不执行滚动
                if (fragment.isSpecifyScrolling) {
                    return;
                }

                int[] location = new int[2];
                if (mRecyclerView == null) {
                    return;
                }
                // location[1] is the recycler's top on screen, and every section offset below is
                // measured from it.
                mRecyclerView.getLocationOnScreen(location);
                //dx为横向滚动，dy为纵向滚动
                int y = recyclerView.computeVerticalScrollOffset();

                if (mLayoutManager == null) {
                    mLayoutManager = recyclerView.getLayoutManager();
                }

                // a carries the offset of the last visible section checked; starting at 1 lets a
                // section switch when no earlier section in this order was visible.
                int a = 1;
                if (onScrollListener != null) {
                    onScrollListener.onScroll(dx, y);
                }

                if (onCourseDetailListener != null) {
                    onCourseDetailListener.onScroll(dx, y);
                }

                int[] offsetLocation = new int[2];
                //大纲
                View vRoot = mControllerRootView.get(808);
                if (vRoot != null) {
                    if (vRoot.getVisibility() == View.VISIBLE) {
                        vRoot.getLocationOnScreen(offsetLocation);
                        // An offset at or below zero means the section's top has crossed the band.
                        // Example: recycler top 0, band 321, section 808 top at 500 gives 179, so
                        // no switch, and a becomes 179.
                        a = offsetLocation[1] - location[1] - dp50;
                        if (mDetailActivity.getCurrentTitleType() != 5 && a <= 0) {
                            mDetailActivity.initTitleType(5, true);
                            return;
                        }
                    }
                }

                //名师
                vRoot = mControllerRootView.get(807);
                if (vRoot != null) {
                    if (vRoot.getVisibility() == View.VISIBLE) {
                        vRoot.getLocationOnScreen(offsetLocation);
                        int b = offsetLocation[1] - location[1] - dp50;
                        // A later section switches only while the previously checked visible
                        // section is still below the band (a > 0). If that section had crossed but
                        // its tab was already current, a is now at or below zero and every
                        // remaining check is blocked, which keeps the tab steady. Continuing the
                        // example, section 807 with its top at 300 gives -21 and selects type 6.
                        if (mDetailActivity.getCurrentTitleType() != 6 && b <= 0 && a > 0) {
                            mDetailActivity.initTitleType(6, true);
                            return;
                        }
                        a = b;
                    }
                }
                //最新公告
                vRoot = mControllerRootView.get(10812);
                if (vRoot != null) {
                    if (vRoot.getVisibility() == View.VISIBLE) {

                        vRoot.getLocationOnScreen(offsetLocation);
                        int c = offsetLocation[1] - location[1] - dp50;
                        if (mDetailActivity.getCurrentTitleType() != 8 && c <= 0 && a > 0) {
                            mDetailActivity.initTitleType(8, true);
                            return;
                        }
                        a = c;
                    }
                }
                //特色介绍
                vRoot = mControllerRootView.get(806);
                if (vRoot != null) {
                    if (vRoot.getVisibility() == View.VISIBLE) {

                        vRoot.getLocationOnScreen(offsetLocation);
                        int d = offsetLocation[1] - location[1] - dp50;
                        if (mDetailActivity.getCurrentTitleType() != 4 && d <= 0 && a > 0) {
                            mDetailActivity.initTitleType(4, true);
                            return;
                        }
                        a = d;
                    }
                }
                //班组介绍
                vRoot = mControllerRootView.get(805);
                if (vRoot != null) {
                    if (vRoot.getVisibility() == View.VISIBLE) {
                        vRoot.getLocationOnScreen(offsetLocation);
                        int d = offsetLocation[1] - location[1] - dp50;
                        if (mDetailActivity.getCurrentTitleType() != 7 && d <= 0 && a > 0) {
                            mDetailActivity.initTitleType(7, true);
                            return;
                        }
                        a = d;
                    }
                }
                //简介
                vRoot = mControllerRootView.get(803);
                if (vRoot != null) {
                    if (vRoot.getVisibility() == View.VISIBLE) {
                        // Section 803 has no offset of its own. It is selected when the last
                        // visible section checked is still at or below the band line, or when none
                        // was visible and a is still 1.
                        int e = a;
                        if (mDetailActivity.getCurrentTitleType() != 3 && e >= 0) {
                            Loger.i("FragmentDemoTest", "简介" + e);
                            mDetailActivity.initTitleType(3, true);
                        }
                    }
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        initListener();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the listener on detach stops this adapter from driving the title after it
        // leaves the list; the next attach installs a fresh listener with newly measured heights.
        recyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = null;
    }

    /**
     * Relies on mLayoutManager having been captured by a scroll event; a manager of neither kind
     * falls back to the last item index.
     */
    private int getLastVisiblePosition() {
        int position;
        if (mLayoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = new int[((StaggeredGridLayoutManager) mLayoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(lastPositions);
            position = getMax(lastPositions);
        } else {
            position = mLayoutManager.getItemCount() - 1;
        }
        return position;
    }

    /**
     * A LinearLayoutManager reports its first fully visible row; any other manager goes through
     * the staggered branch, where the smallest first fully visible position across spans wins.
     */
    private int getFirstVisiblePosition() {
        int position;
        if (mLayoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
        } else {
            int[] lastPositions = new int[((StaggeredGridLayoutManager) mLayoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPositions(lastPositions);
            position = getMin(lastPositions);
        }
        return position;
    }

    /**
     * Both helpers seed from the first element, so they need a non-empty array; an empty one
     * throws ArrayIndexOutOfBoundsException.
     */
    private int getMin(int[] datas) {
        int res = datas[0];
        for (int data : datas) {
            if (data < res) {
                res = data;
            }
        }
        return res;
    }

    private int getMax(int[] datas) {
        int res = datas[0];
        for (int data : datas) {
            if (data > res) {
                res = data;
            }
        }
        return res;
    }
}
