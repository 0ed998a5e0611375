/*
 * Schedules a per-position show statistic for list rows. Each getView with a non-null view posts a
 * delayed Runnable that calls itemBuryShow, and the RecyclerListener from getRecyclerListener
 * cancels it when the view moves to the scrap heap. Runnables are cached per position. With
 * singleBury on, a position is reported at most once until notifyDataSetChanged or
 * clearItemBuryCache clears the record. The delay is static and shared by all instances: the
 * constructor and both resets set it to 200 ms, and any cancel raises it to 1000.
 */
package com.evrirex.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evrirex.ui.component.R;

import java.util.List;

/**
 * 内容区Item埋点基类对象
 */
public abstract class XesBuryBaseAdapter<T> extends XsBaseAdapter<T> {

    private static final String TAG = "XesBuryBaseAdapter";

    /**
     * 滑动过程中统计的延时时间
     */
    protected static long STATISTIC_DELAY = 200;
    /**
     * 存放用于统计的Runnable对象
     */
    private SparseArray<StatisticRunnable> statisticRunnableMap = new SparseArray<StatisticRunnable>(
            30);

    /**
     * 已经埋点过的集合
     */
    SparseIntArray buryedMap = new SparseIntArray(100);
    /**
     * 每次位置只埋点一次开关
     */
    boolean singleBury = false;

    private AbsListView.RecyclerListener mRecyclerListener;

    public XesBuryBaseAdapter(Context context, List<T> data) {
        super(context, data);
        STATISTIC_DELAY = 200;

        // RecyclerListener
        mRecyclerListener = new AbsListView.RecyclerListener() {

            @Override
            public void onMovedToScrapHeap(View view) {
                // view移动到废弃区的时候，就把对应的Runnable对象清除
                if (view != null) {
                    // The tag holds the position last scheduled on this view, so the matching
                    // Runnable can be removed.
                    Object obj = view.getTag(R.id.statistic_position);
                    if (obj instanceof Integer) {
                        int position = (Integer) obj;
                        Log.i(TAG, String
                                .format("onMovedToScrapHeap,position=%d,view=%s",
                                        position, view));
                        StatisticRunnable runnable = getRunnableFromCache(position);
                        // 如果存在有效的对象，取消统计
                        if (runnable != null) {
                            view.removeCallbacks(runnable);
                            // After a cancel, later posts wait 1000 ms until the next reset.
                            STATISTIC_DELAY = 1000;
                        }
                    }
                }
            }
        };
    }

    /**
     * 初始化缓存数量，默认是100，在数量太少的情况下，可以调小该值。
     *
     * @param cacheCount
     */
    public void initCacheCount(int cacheCount) {
        // Replaces the record, forgetting positions already reported.
        buryedMap = new SparseIntArray(cacheCount);
    }

    /**
     * 每次位置只埋点一次
     *
     * @param singleBury
     */
    public void isItemSingleBury(boolean singleBury) {
        this.singleBury = singleBury;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView is returned unchanged with nothing scheduled.
        if (convertView != null) {
            StatisticRunnable runnabele = getRunnableInstance(position);
            int buryPosition;
            // MIN_VALUE marks an absent entry; a reported position reads back as itself, so only
            // unreported positions are scheduled.
            if (buryedMap.get(position, Integer.MIN_VALUE) != Integer.MIN_VALUE) {
                buryPosition = buryedMap.get(position);
            } else {
                buryPosition = -1;
            }
            if (buryPosition != position) {
                // Removing first keeps one pending post per view and Runnable, e.g. rebinding
                // position 4 twice within 200 ms reports it once.
                convertView.removeCallbacks(runnabele);
                convertView.postDelayed(runnabele, STATISTIC_DELAY);
                convertView.setTag(R.id.statistic_position, position);
            }
        }
        return convertView;
    }

    private StatisticRunnable getRunnableInstance(int postion) {
        StatisticRunnable runnabele = getRunnableFromCache(postion);
        if (runnabele == null) {
            runnabele = new StatisticRunnable(postion);
            statisticRunnableMap.put(postion, runnabele);
        }
        return runnabele;
    }

    @Override
    public void notifyDataSetChanged() {
        buryedMap.clear();
        STATISTIC_DELAY = 200;
        super.notifyDataSetChanged();
    }

    protected StatisticRunnable getRunnableFromCache(int postion) {
        return statisticRunnableMap.get(postion);
    }

    public abstract void itemBuryShow(int postion);

    public AbsListView.RecyclerListener getRecyclerListener() {
        return mRecyclerListener;
    }

    private class StatisticRunnable implements Runnable {
        private int position;

        public StatisticRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            // Checked again at run time because another view may have reported the same position
            // in the meantime.
            if (singleBury && buryedMap.get(position, Integer.MIN_VALUE) != Integer.MIN_VALUE) {
                return;
            }
            itemBuryShow(position);
            if (singleBury) {
                buryedMap.put(position, position);
            }
        }
    }

    public void clearItemBuryCache() {
        buryedMap.clear();
        STATISTIC_DELAY = 200;
    }
}
