/*
 * Reports "item shown" events for a RecyclerView. When a holder's view attaches, a per-position
 * Runnable is posted on the item view with a delay. If the view detaches first, that callback is
 * removed, so only items that stay on screen long enough reach itemBuryShow. The first batch after
 * a reset waits 200 ms and later attaches wait 1000 ms. With single mode on, each position that
 * reports is written into buryedMap, and later attaches skip it until the map is cleared.
 */
package com.evrirex.ui.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>类描述</p>  recyclerView 的条目埋点回调
 */
public abstract class XesBuryRecyclerViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T>{
    private final static String TAG = "RecyclerViewBuryAdapter";
    /**
     * One Runnable per adapter position is kept and reused, so the instance posted on attach is
     * the same one removeCallbacks finds on detach.
     */
    private SparseArray<StatisticRunnable> statisticRunnableMap = new SparseArray<XesBuryRecyclerViewAdapter<T>.StatisticRunnable>(30);
    SparseIntArray buryedMap = new SparseIntArray(100);
    /**
     * Tracks the Runnable pending for each attached holder; a second attach without a detach in
     * between overwrites the entry.
     */
    private final Map<T, StatisticRunnable> postedRunnableMap = new HashMap<T, StatisticRunnable>();

    boolean singleBury = false;//只允许回调一次

    /**
     * 设置首次默认缓存的条目
     * @param maxCount
     */
    public void initCacheCount(int maxCount){
        buryedMap = new SparseIntArray(maxCount);
    }

    /**
     * 是否进行单次埋点还是重复多次埋点
     * @param singleBury
     */
    public void isItemSingleBury(boolean singleBury){
        this.singleBury = singleBury;
    }

    @Override
    public void onViewAttachedToWindow(T holder) {
        super.onViewAttachedToWindow(holder);
        int buryCache = -1;
        // Integer.MIN_VALUE marks "not recorded". For NO_POSITION (-1), buryCache stays -1 and
        // equals the position, so nothing is posted.
        if (buryedMap.get(holder.getAdapterPosition(), Integer.MIN_VALUE) != Integer.MIN_VALUE) {
            buryCache = buryedMap.get(holder.getAdapterPosition());
        }
        if (buryCache != holder.getAdapterPosition()) {//数据未缓存过
            if(firstInit){
                STATISTIC_DELAY = 200;
            }else{
                STATISTIC_DELAY = 1000;
            }
            StatisticRunnable runnableInstance = getRunnableInstance(holder.getAdapterPosition());
            holder.itemView.postDelayed(runnableInstance, STATISTIC_DELAY);
            postedRunnableMap.put(holder, runnableInstance);
        }

    }

    /**
     * Static, so the delay set by one adapter instance is shared by all instances.
     */
    private static long STATISTIC_DELAY =1000;

    @Override
    public void onViewDetachedFromWindow(T holder) {
        super.onViewDetachedFromWindow(holder);
        StatisticRunnable runnableFromCache = postedRunnableMap.remove(holder);
        if (runnableFromCache != null) {
            holder.itemView.removeCallbacks(runnableFromCache);
        }
        // Any detach ends the first-screen phase, so later attaches wait 1000 ms.
        firstInit = false;
    }

    private StatisticRunnable getRunnableInstance(int postion) {
        StatisticRunnable runnableFromCache = getRunnableFromCache(postion);
        if (runnableFromCache == null) {
            runnableFromCache = new StatisticRunnable(postion);
            statisticRunnableMap.put(postion, runnableFromCache);
        }
        return runnableFromCache;
    }

    private StatisticRunnable getRunnableFromCache(int postion) {
        return  statisticRunnableMap.get(postion);
    }

    public void clearItemBuryCache() {
        buryedMap.clear();
        firstInit = true;
    }

    public void initItemBury() {
        buryedMap.clear();
        firstInit = true;
    }

    private boolean firstInit = true;
    public abstract void itemBuryShow(int position); //展示埋点

    private class StatisticRunnable implements Runnable {
        private int position = -1;

        public StatisticRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            itemBuryShow(position);
            if (singleBury) {
                // Key and value are both the position, which is the value the attach check
                // compares against.
                buryedMap.put(position, position);
            }
        }
    }
}
