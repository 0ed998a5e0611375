/*
 * Measures active time as a list of blocks, each holding a start and a pause timestamp in
 * milliseconds. start opens a block at the current time and begins a Handler tick once a second
 * that moves the newest block's pause time to now, so its duration grows while running. pause
 * stops the tick and stamps a final pause time. reStart stamps a last block that was never
 * stamped, then opens a new one. getDuration sums all blocks, reset empties the list, and cancel
 * drops pending ticks without stamping.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.util;

import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class TimerHelp {
    private static final int MSG_TIMER_TIME = -1;
    private final Handler.Callback timeCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TIMER_TIME) {
                // Only the newest block moves. Older blocks keep the pause time they were closed
                // with.
                TimeBlock timeBlock = timeBlocks.peekLast();
                if (timeBlock != null) {
                    long time = System.currentTimeMillis();
                    timeBlock.setPauseTime((time));
                }
                // The tick reschedules itself, so a running total can lag real time by up to one
                // second.
                timeHandler.sendEmptyMessageDelayed(MSG_TIMER_TIME, 1000);
            }
            return true;
        }
    };
    private final Handler timeHandler = new Handler(timeCallBack);
    private Timer timer;

    private LinkedList<TimeBlock> timeBlocks = new LinkedList<>();
    private TimerTask timerTask;

    public void init() {
        // This guard stops a second call from starting a second chain of ticks.
        if (!timeHandler.hasMessages(MSG_TIMER_TIME)) {
            timeHandler.sendEmptyMessage(MSG_TIMER_TIME);
        }
    }


    public void start() {
        timeBlocks.add(TimeBlock.create());
        init();
    }

    public void reStart() {
        TimeBlock timeBlock = timeBlocks.peekLast();
        // A pause time of 0 means no tick has stamped this block yet. Without stamping it here,
        // its duration would stay 0.
        if (timeBlock != null && timeBlock.getPauseTime() == 0) {
            timeBlock.setPauseTime((System.currentTimeMillis()));
        }
        start();
    }

    public void pause() {
        // Ticks are removed first so that none can overwrite the final stamp below.
        timeHandler.removeMessages(MSG_TIMER_TIME);
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        TimeBlock timeBlock = timeBlocks.peekLast();
        if (timeBlock != null) {
            timeBlock.setPauseTime(System.currentTimeMillis());
        }
    }

    public void cancel() {
        // Unlike pause, this leaves the last block's pause time at its last tick.
        timeHandler.removeCallbacksAndMessages(null);
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
    /**
     * For example, blocks 0–5000 and 8000–11000 sum to 5000 + 3000 = 8000 ms.
     */
    public long getDuration() {
        long totalTime = 0;
        for (TimeBlock timeBlock : timeBlocks) {
            long duration = timeBlock.getDuration();
            totalTime += duration;
        }
        return totalTime;
    }

    public void reset() {
        // Ticks keep running if active, but they find no block until start adds one.
        timeBlocks.clear();
    }

    private static class TimeBlock {
        private long startTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getPauseTime() {
            return pauseTime;
        }

        public void setPauseTime(long pauseTime) {
            this.pauseTime = pauseTime;
        }

        private long pauseTime;

        public TimeBlock(long startTime) {
            this.setStartTime(startTime);
        }

        public static TimeBlock create() {
            return new TimeBlock(System.currentTimeMillis());
        }

        /**
         * 毫秒
         */
        public long getDuration() {
            long duration = pauseTime - startTime;
            // An unstamped block has pause time 0, so a start of 1000 gives -1000, which is
            // clamped to 0.
            return duration < 0 ? 0 : duration;
        }

        @Override
        public String toString() {
            return " TimeBlock { startTime = " + startTime + ", pauseTime = " + pauseTime + "}";
        }
    }
}
