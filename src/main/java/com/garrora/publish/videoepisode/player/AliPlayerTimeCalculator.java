/*
 * Tracks how long each video item is watched by adding the gaps between player progress reports
 * into one shared State, held by a lazily created singleton. Player callbacks feed
 * onProgressChanged, onSeekTo and onLoopingStart, while page changes and lifecycle events decide
 * when the State is reported and cleared. onOnceComplete and onPageComplete receive clones, but
 * onProgress receives the live State. Progress counts only for the position last passed to
 * setOnVisibleItem.
 */
package com.garrora.publish.videoepisode.player;

import com.aliyun.player.AliPlayer;
import com.garrora.publish.framework.logger.BookLogger;

public class AliPlayerTimeCalculator {
    private static final String TAG = "AliPlayerTimeCalculator";
    private static AliPlayerTimeCalculator instance;
    private State mState;
    private OnLearnStateChangeListener listener;

    private AliPlayerTimeCalculator() {
        mState = new State();
    }

    /**
     * Synchronized so that two threads making the first call still share one instance.
     */
    public static synchronized AliPlayerTimeCalculator getInstance() {
        if (instance == null) {
            instance = new AliPlayerTimeCalculator();
        }
        return instance;
    }

    public void setOnLearnStateChangeListener(OnLearnStateChangeListener listener) {
        this.listener = listener;
    }

    public void setAliPlayer(AliPlayer aliPlayer) {
        mState.mAliPlayer = aliPlayer;
    }

    public void reset() {
        mState.clear();
    }


    // region 状态回调
    public void onProgressChanged(int itemPosition, long newProgress, long duration) {
        // Repeated and zero progress values are ignored, so they never add time.
        if (mState.lastProgress == newProgress) return;
        if (newProgress == 0) return;

        if (mState.mItemPosition != itemPosition) return;

        // For example, lastProgress 3000 and newProgress 5000 add 2000 to both learnTime and
        // totalLearnTime, and a duration of 10000 gives a percent of 0.5.
        long interval = newProgress - mState.lastProgress;
        BookLogger.i(TAG, "onProgressChanged interval = " + interval
                + " newProgress = " + newProgress + " last = " + mState.lastProgress);
        mState.learnTime += interval;
        mState.totalLearnTime += interval;
        mState.progress = newProgress;
        mState.duration = duration;
        mState.percent = newProgress * 1.0F / duration;

        // Once dataType becomes "1" (above 95%), it stays "1" until clear resets it to null.
        if (!"1".equals(mState.dataType)) mState.dataType = "2";
        if (mState.percent > 0.95f) mState.dataType = "1";

        if (newProgress == duration) onPlayerComplete();

        mState.lastProgress = newProgress;
        if (listener != null) listener.onProgress(mState);
    }

    public void onSeekComplete() {
        BookLogger.i(TAG, "onSeekComplete learnTime=" + mState.learnTime);
    }

    public void onPlayerComplete() {

    }
    // endregion

    // region 页面变化

    public void setOnVisibleItem(int itemPosition) {
        // The old page is reported and cleared before mItemPosition changes, so the report still
        // carries the old position; clear sets mItemPosition to -1, and the next line sets it
        // again.
        if(mState.mItemPosition==itemPosition) return;
        mState.newPosition = itemPosition;
        onPageChanged();
        mState.mItemPosition = itemPosition;
    }

    public void onPageChanged() {
        BookLogger.i(TAG, "onPagerChanged ");
        // A negative position means no item was tracked yet, as on the first page after clear, so
        // nothing is reported.
        if (listener != null && mState.mItemPosition >= 0) {
            listener.onPageComplete(mState.clone());
        }
        // reset also nulls mAliPlayer, so setAliPlayer must be called again after a page change.
        reset();
        mState.startTime = System.currentTimeMillis();
    }
    // endregion

    // region 循环
    public void onLoopingStart() {
        BookLogger.i(TAG, "onLoopingStart " + mState.learnTime);
        // Zeroing lastProgress lets the next loop's first progress count from zero; totalLearnTime
        // keeps growing across loops.
        if (listener != null) listener.onOnceComplete(mState.clone());
        mState.learnTime = 0;
        mState.lastProgress = 0;
        mState.startTime = System.currentTimeMillis();
    }

    public void onSeekTo(long progress) {
        BookLogger.i(TAG, "onSeekTo " + progress);
        // Moving lastProgress to the seek target keeps the jump itself out of learnTime.
        mState.lastProgress = progress;
    }

    // endregion

    // region 生命周期

    public void onFirstFrame() {

    }

    public void onResume() {
        // totalLearnTime counts only from the latest resume.
        mState.totalLearnTime = 0;
        mState.isResume = true;
    }

    public void onPause() {
        mState.isResume = false;
        // Pausing reports a snapshot without clearing, so counting continues after resume.
        if (listener != null && mState.mItemPosition >= 0) {
            listener.onPageComplete(mState.clone());
        }
    }

    public void onDestroy() {
        listener = null;
        mState.clear();
    }

    public State getState() {
        return mState;
    }
    // endregion

    public static class State implements Cloneable {

        //当前次
        public long learnTime;
        //当前时间
        public long progress;
        //总时长
        public long duration;
        //上次时间
        public long lastProgress;
        //总学习时间
        public long totalLearnTime;
        //完成度
        public float percent;
        //数据类型 1.完成 2.未完成
        public String dataType;
        //当前播放器播放的item位置
        public int mItemPosition = -1;
        //当前页面显示的item位置
        public int newPosition = -1;

        public boolean isResume;

        public AliPlayer mAliPlayer;

        public long startTime;

        /**
         * newPosition, isResume and startTime are left unchanged.
         */
        public void clear() {
            mItemPosition = -1;
            learnTime = 0L;
            progress = 0L;
            duration = 0L;
            lastProgress = 0L;
            totalLearnTime = 0L;
            percent = 0.0f;
            dataType = null;
            mAliPlayer = null;
        }

        @Override
        public State clone() {
            try {
                // Field-by-field copy: the clone shares the same AliPlayer reference.
                return (State) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public interface OnLearnStateChangeListener {
        void onProgress(State state);

        void onOnceComplete(State state);

        void onPageComplete(State state);
    }

}
