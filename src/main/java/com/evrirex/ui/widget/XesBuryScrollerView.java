/*
 * A ScrollView that reports when registered child views stay visible after scrolling stops. Views
 * are registered with addBuryView and numbered from 0. Each layout pass and each scroll end runs
 * checkBury, which posts a delayed runnable for each index on every visible view. A runnable that
 * fires hands its index and view to OnBuryScrollListener. The first scroll change of a gesture
 * cancels the pending runnables, and a polling task on a 100 ms interval detects when scrolling
 * ends. With single-bury on, reported indexes are recorded and skipped until initItemBury clears
 * them.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.ui.util.ViewUitl;

import java.lang.reflect.Field;

public class XesBuryScrollerView extends ScrollView {

    /**
     * ItemBury的接口类，里面只包含一个方法
     * 入参为 展示出来的View的位置
     */
    public interface OnBuryScrollListener {
        /**
         * 此方法为 绑定的View 展示出来时会被调用
         *
         * @param position
         * @param view
         */
        void buryShow(int position, View view);
    }

    /**
     * 监听ScrollView的滚动事件
     */
    public interface OnScrollListener {
        /**
         * 滚动监听方法 Y方向移动距离
         *
         * @param y 返回Y的滚动距离，单位dp
         */
        void onScroll(int y);
    }

    private OnScrollListener onScrollListener;

    private OnBuryScrollListener onBuryScrollListener;

    private static final String TAG = "XesBuryScrollerView";
    /**
     * 用户缓存计时对象，详情看 StatisticRunnable 对象注释
     */
    private SparseArray<StatisticRunnable> statisticRunnableMap = new SparseArray<>(30);
    /**
     * 用户缓存已经统计过数据的ITEM
     */
    private SparseArray<Integer> buryedMap = new SparseArray<>(100);
    /**
     * 需要被bury的view的集合
     */
    private SparseArray<View> viewMap = new SparseArray<>(100);
    /**
     * 需要被bury的View的数量
     */
    private int viewCount;
    /**
     * item是否只统计一次，如果为true的话，同一个item只被统计一次
     */
    private boolean singleBury = false;
    /**
     * 统计数据的延迟时间
     */
    private static long STATISTIC_DELAY = 1000;
    /**
     * 是否是第一次初始化
     */
    private boolean firstInit = true;

    public XesBuryScrollerView(Context context) {
        this(context, null);
    }

    public XesBuryScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XesBuryScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUitl.initView(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rechecks visibility after every layout, so views shown without any scrolling are
        // reported too.
        checkBury();
    }

    public void initCacheCount(int mCacheCount) {
        // Replaces the record of reported indexes with an empty one sized for mCacheCount entries,
        // dropping every earlier record.
        buryedMap = new SparseArray<>(mCacheCount);
    }

    public void addBuryView(View view) {
        // Indexes follow registration order from 0 with no gaps, which checkBury relies on when it
        // reads viewMap.get(i) for every i below size().
        viewMap.put(viewCount, view);
        viewCount++;
    }

    /**
     * 设置ITEM是否只统计一次
     *
     * @param isItem
     */
    public void isItemSingleBury(boolean isItem) {
        singleBury = isItem;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnBuryScrollListener(OnBuryScrollListener onBuryScrollListener) {
        this.onBuryScrollListener = onBuryScrollListener;
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the vertical offset in pixels; the listener receives it converted with
        // SizeUtils.Px2Dp.
        int scrollY = SizeUtils.Px2Dp(getContext(), t);
        if (onScrollListener != null) {
            onScrollListener.onScroll(scrollY);
        }
        // -1 means no scroll is being tracked. The first change of a gesture cancels pending
        // reports and starts the polling task. Later changes only refresh the timestamp that the
        // task compares against.
        if (lastScrollUpdate == -1) {
            onScrollStart();
            postDelayed(scrollerTask, delayMillis);
        }
        lastScrollUpdate = System.currentTimeMillis();
        // Any scroll ends the first-load phase, so checkBury then uses the 1000 ms delay.
        firstInit = false;
    }

    private void onScrollStart() {
        //开始滑动
        for (int i = 0; i < statisticRunnableMap.size(); i++) {
            // Runnable keys are indexes created by checkBury, so each key has a registered view to
            // remove the runnable from.
            int position = statisticRunnableMap.keyAt(i);
            viewMap.get(position).removeCallbacks(statisticRunnableMap.valueAt(i));
        }
    }

    /**
     * 滚动结束了
     */
    private void onScrollEnd() {
        checkBury();
    }


    public void checkBury() {
        // STATISTIC_DELAY is static and shared by all instances: it is 200 ms before any scroll or
        // after initItemBury, and 1000 ms otherwise.
        if (firstInit) {
            STATISTIC_DELAY = 200;
        } else {
            STATISTIC_DELAY = 1000;
        }
        for (int i = 0; i < viewMap.size(); i++) {
            if (ViewUitl.isVisible(viewMap.get(i))) {
                StatisticRunnable statisticRunnable = getRunnableInstance(i);
                // Removing first keeps a view that stays visible across several checks, such as
                // repeated layout passes, to a single pending report timed from the latest check.
                viewMap.get(i).removeCallbacks(statisticRunnable);
                if (singleBury) {
                    // In single-bury mode a recorded index gets no new post, though its old post
                    // was still removed above.
                    if (buryedMap.get(i) == null) {
                        viewMap.get(i).postDelayed(statisticRunnable, STATISTIC_DELAY);
                    }
                } else {
                    viewMap.get(i).postDelayed(statisticRunnable, STATISTIC_DELAY);
                }
            }
        }
    }

    private long lastScrollUpdate = -1; //记录上一次滑动的时间戳
    private static final long delayMillis = 100; //默认间隔时间

    private Runnable scrollerTask = new Runnable() {
        public void run() {
            /**
             * 距上一次滑动的时间差如果大于100毫秒 则代表滑动事件结束
             */
            long currentTime = System.currentTimeMillis();
            // Example: scroll changes at 0 ms and 60 ms start the task at 0 ms. The run at 100 ms
            // sees a 40 ms gap and reposts. The run at 200 ms sees 140 ms and ends the scroll.
            if (currentTime - lastScrollUpdate > 100) {
                // Resetting before onScrollEnd lets the next scroll change begin a new gesture.
                lastScrollUpdate = -1;
                onScrollEnd();
            } else {
                postDelayed(this, delayMillis);
            }
        }
    };

    /**
     * 获取统计用的Runnable对象
     *
     * @param position
     * @return
     */
    private StatisticRunnable getRunnableInstance(int position) {
        // One runnable per index lets onScrollStart and checkBury remove the very instance that an
        // earlier check posted.
        StatisticRunnable runnable = getRunnableFromCache(position);
        if (runnable == null) {
            runnable = new StatisticRunnable(position);
            /**
             * 用于解决item刷动过快的问题，
             * 使刷过的item不被统计
             */
            statisticRunnableMap.put(position, runnable);
        }
        return runnable;
    }

    /**
     * 从缓存中获取计时器
     *
     * @param position
     * @return
     */
    private StatisticRunnable getRunnableFromCache(int position) {
        return statisticRunnableMap.get(position);
    }

    /**
     * 延迟统计View曝光的任务
     **/

    private class StatisticRunnable implements Runnable {
        /**
         * 标记是哪个Item 位置
         */
        private int position = -1;

        public StatisticRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            Log.i(TAG, String.format(
                    "statisticRunnable调用:position=%d"
                    , position));
            // The listener is called without a null check, so setOnBuryScrollListener must be
            // called before any report can fire.
            onBuryScrollListener.buryShow(position, viewMap.get(position));
            // Recording only in single-bury mode means that, with the mode off, a view is reported
            // again after every scroll end or layout that finds it visible.
            if (singleBury) {
                /**
                 * 统计过的数据更新
                 */
                buryedMap.put(position, position);
            }
        }
    }

    public void initItemBury() {
        // Clears the records, restores the 200 ms delay and rechecks at once, so views visible now
        // are reported again.
        buryedMap.clear();
        firstInit = true;
        checkBury();
    }

    /**
     * 判断当前ScrollView的滑动是否结束
     *
     * @param scrollView
     * @return
     */
    public static boolean isScrollOver(ScrollView scrollView) {
        // Returns true only when scrollView is non-null and its mScroller field holds an
        // OverScroller that reports isFinished. Every other path, including the caught reflection
        // errors, returns false.
        if (scrollView != null) {
            try {
                // The field is looked up on ScrollView itself, so subclasses are covered too.
                // When the field is absent, false is returned.
                Field field = ScrollView.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                Object object = field.get(scrollView);
                if (object instanceof OverScroller) {
                    return ((OverScroller) object).isFinished();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
