/*
 * Shows teacher-and-course cards in a ViewPager2 carousel with a dot indicator, and advances them
 * every 5000 ms through a TimerForViewPager2. bindData installs a LooperRecyclerAdapter and, when
 * there is more than one item, shows the indicator and turns on autoLoop. The page callback
 * reports an exposure for the real item index of each selected page, stops the timer while a
 * scroll is in progress and restarts it when scrolling goes idle. Auto-advance also needs
 * setAutoLoopEnable(true). Attach, detach, onPause and onResume start or stop it, so the host must
 * forward its pause and resume calls.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.ui.widget.circleindicator.CircleIndicator3;

public class HomeTeacherAndCourseView extends LinearLayoutCompat {

    private ViewPager2 looperView;
    private CircleIndicator3 indicator;
    private LooperRecyclerAdapter mAdapter;
    /**
     * Starts as true so that initView always creates the timer. bindData then resets it to match
     * the item count: true for two or more items, false for one.
     */
    private boolean autoLoop = true;
    private TimerForViewPager2 handler;
    TeacherAndCourseSectionEntity columnNormalEntity;

    private LifecycleOwner mLifecycleOwner;

    /**
     * Registered once in initView, so it outlives every adapter that bindData installs.
     */
    ViewPager2.OnPageChangeCallback looperListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // 页面状态为 3 时不上报曝光
            if (XesViewUtils.getPageStatus(mLifecycleOwner) != 3) {
                // The position is a virtual index into the adapter's Integer.MAX_VALUE range and
                // is mapped back with a modulo: with 3 items, position 7 reports item 1.
                showLog(mAdapter.getRealPosition(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // With a single item the scroll states never touch the timer.
            if (!autoLoop)
                return;
            // Dragging or settling stops the timer so it cannot jump pages mid-swipe. Going idle
            // restarts it, which schedules the next step a full period later.
            if (state != ViewPager2.SCROLL_STATE_IDLE) {
                stopLoop();
            } else {
                startLoop();
            }
        }
    };

    public HomeTeacherAndCourseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HomeTeacherAndCourseView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTeacherAndCourseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_center_template_home_teacher_course_view, this);
        looperView = inflate.findViewById(R.id.lv_teacher_course);
        indicator = inflate.findViewById(R.id.ci_teacher_course);
        // Clips the pager to a rounded-rect outline. The radius is read as dp from an integer
        // resource and converted to px each time the outline is computed.
        looperView.setClipToOutline(true);
        int roundCornerDp = looperView.getResources().getInteger(R.integer.home_corner_8);
        looperView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int corner = XesDensityUtils.dp2px(roundCornerDp);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
            }
        });
        if (autoLoop) {
            // The period here, 5000 ms, replaces the timer's 3000 ms default.
            handler = new TimerForViewPager2(looperView, 5000);
        }

        looperView.registerOnPageChangeCallback(looperListener);

    }

    public void bindData(TeacherAndCourseSectionEntity columnNormalEntity) {
        // A null entity is ignored and leaves the previous binding in place. An empty list stores
        // the entity but keeps the old adapter.
        if (columnNormalEntity == null)
            return;
        this.columnNormalEntity = columnNormalEntity;
        if (XesEmptyUtils.isEmpty(columnNormalEntity.getItemList())) {
            return;
        }
        int size = XesEmptyUtils.size(columnNormalEntity.getItemList());
        // The adapter takes its real count from list.size(), not from this size argument.
        mAdapter = new LooperRecyclerAdapter(columnNormalEntity.getItemList(), size, getContext());
        looperView.setAdapter(mAdapter);

        if (size > 1) {
            autoLoop = true;
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(looperView, columnNormalEntity.getItemList());
            // Lets the indicator follow data changes on the new adapter, and selects the first dot
            // before any page event arrives.
            mAdapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());
            indicator.initSelectedView(0);
        } else {
            autoLoop = false;
            indicator.setVisibility(GONE);
        }
    }


    private void startLoop() {
        // Checks only the timer and isAutoLoopEnable, not autoLoop, so onResume can start the
        // timer even for a single item.
        if (handler == null || !isAutoLoopEnable)
            return;
        handler.startLoop();
    }

    /**
     * 停止轮播
     */
    private void stopLoop() {
        if (handler != null) {
            handler.stopLoop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoLoop) {
            // Restarts on attach only if the last bind had two or more real items and the
            // controller has enabled auto-play.
            if (mAdapter != null && mAdapter.getRealItemCount() > 1 && isAutoLoopEnable) {
                startLoop();
            } else {
                stopLoop();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoop();
    }

    //onpause的时候停止轮播
    public void onPause() {
        stopLoop();
    }

    //onresume的时候，继续轮播
    public void onResume() {
        startLoop();
    }


    public void showLog(int realPosition) {
        // The size check keeps a stale position from indexing past a list that bindData has since
        // replaced.
        if (columnNormalEntity != null && columnNormalEntity.getItemList() != null && columnNormalEntity.getItemList().size() > realPosition) {
            SectionBuryHelper.show(columnNormalEntity.getItemList().get(realPosition));
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * Defaults to false, so nothing advances until setAutoLoopEnable(true) is called.
     */
    private boolean isAutoLoopEnable = false;

    public void setAutoLoopEnable(boolean enable) {
        this.isAutoLoopEnable = enable;
    }
}
