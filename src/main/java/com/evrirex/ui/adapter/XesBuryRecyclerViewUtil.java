/*
 * Reports when RecyclerView items stay on screen for a delay. An adapter forwards its attach and
 * detach callbacks here. On attach, a runnable for that adapter position is posted on the item
 * view. On detach, that runnable is removed. A runnable that fires passes its position to the
 * XesBuryRecyclerOnShow listener. Runnables are cached per position so that detach cancels the
 * same instance that attach posted. With single-bury on, reported positions are recorded and
 * skipped on later attaches until the record is cleared.
 */
package com.evrirex.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;

/**
 * 为了统计数据增加的计时对象
 *
 */
public class XesBuryRecyclerViewUtil<T extends RecyclerView.ViewHolder> {

    private final static String TAG = "XesBuryRecyclerViewUtil";
    /**
     * 监听数据统计的接口
     */
    private XesBuryRecyclerOnShow xesBuryRecyclerOnShow;
    /**
     * 用户缓存计时对象，详情看 StatisticRunnable 对象注释
     */
    private SparseArray<StatisticRunnable> statisticRunnableMap = new SparseArray<>(30);
    /**
     * 用户缓存已经统计过数据的ITEM
     */
    private SparseArray<Integer> buryedMap = new SparseArray<>(100);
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

    /**
     * Replaces the record of reported positions with an empty one sized for mCacheCount entries,
     * so every earlier record is dropped.
     */
    public void initCacheCount(int mCacheCount) {
        buryedMap = new SparseArray<>(mCacheCount);
    }

    /**
     * 设置ITEM是否只统计一次
     *
     * @param isItem
     */
    public void isItemSingleBury(boolean isItem) {
        singleBury = isItem;
    }

    public void setXesBuryRecyclerOnShow(XesBuryRecyclerOnShow xesBuryRecyclerOnShow) {
        this.xesBuryRecyclerOnShow = xesBuryRecyclerOnShow;
    }

    /**
     * item显示到界面时调用，延迟统计其曝光
     *
     * @param view
     */
    public void onViewAttachedToWindow(T view) {
        Log.i(TAG, "onViewAttachedToWindow   position： " + view.getAdapterPosition());
        // Stays -1 when the position has no record; a recorded position maps to itself, so count
        // equals the position only after that position was reported in single-bury mode. When
        // getAdapterPosition returns -1 the comparison also matches and nothing is posted.
        int count = -1;
        if (buryedMap.get(view.getAdapterPosition()) != null) {
            count = buryedMap.get(view.getAdapterPosition());
        }
        if (count != view.getAdapterPosition()) {
            // STATISTIC_DELAY is static, so the delay chosen here is shared by every instance; 200
            // ms applies until the first detach or after the cache is cleared, 1000 ms otherwise.
            if (firstInit) {
                STATISTIC_DELAY = 200;
            } else {
                STATISTIC_DELAY = 1000;
            }
            /**
             * 延迟统计，防止快速滑过的item被统计
             */
            StatisticRunnable runnable = getRunnableInstance(view.getAdapterPosition());
            // Posting the cached runnable again for the same position queues another call, and
            // removeCallbacks on detach removes every pending post of that instance.
            view.itemView.postDelayed(runnable, STATISTIC_DELAY);
        }
    }

    public void onViewDetachedFromWindow(T view) {
        Log.i(TAG, "onViewDetachedFromWindow   position： " + view.getAdapterPosition());
        /**
         * 当Item滚出时，显示Item计时器会失效
         */
        StatisticRunnable runnable = getRunnableFromCache(view.getAdapterPosition());
        // Cancels the report if the item leaves before its delay ends, so items scrolled past
        // quickly are not reported.
        view.itemView.removeCallbacks(runnable);
        // Any detach ends the first-load phase, so later attaches wait 1000 ms.
        firstInit = false;
    }

    /**
     * 获取统计用的Runnable对象
     *
     * @param position
     * @return
     */
    private StatisticRunnable getRunnableInstance(int position) {
        // Reusing one runnable per position is what lets a detach cancel a post made by an earlier
        // attach of the same position.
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

    public void itemBuryShow(int position){
        if (xesBuryRecyclerOnShow != null){
            xesBuryRecyclerOnShow.itemBuryShow(position);
        }
    }

    /**
     * 处理页面滚动到顶部item重新显示
     */
    public void clearItemBuryCache(){
        // Dropping the records lets every position be reported again, and restoring firstInit
        // brings back the 200 ms delay.
        buryedMap.clear();
        firstInit = true;
    }

    public void initItemBury(){
        buryedMap.clear();
        firstInit = true;
    }
    /**
     * 延迟统计item曝光的任务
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
                    "statisticRunnable调用了:position=%d"
                    , position));
            // Reports first and records the position only in single-bury mode, so with that mode
            // off the same item is reported on every attach that lasts the delay.
            itemBuryShow(position);
            if (singleBury) {
                /**
                 * 统计过的数据更新
                 */
                buryedMap.put(position, position);
            }
        }
    }

}
