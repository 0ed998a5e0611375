/*
 * Measures total active time as a list of time blocks, each holding a start time and a
 * last-stamped time. start opens a block, and a one-second Handler tick keeps stamping the newest
 * block's pause time, so its length grows while running. pause stops the tick and stamps the end,
 * and getDuration adds up all blocks. The Handler is bound to the Looper of the thread that
 * constructs the object, so ticks run on that thread.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper;

import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;

/**
 * 计时辅助类
 */
public class TimerHelp {

    private LinkedList<TimeBlock> timeBlocks;
    private static final int MSG_TIMER_TIME = -1;

    public TimerHelp() {
        timeBlocks = new LinkedList<>();
    }

    private final Handler.Callback timeCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TIMER_TIME) {
                // Only the newest block is advanced, and older blocks keep the end time stamped
                // when they were closed.
                TimeBlock timeBlock = timeBlocks.peekLast();
                if (timeBlock != null) {
                    timeBlock.setPauseTime(System.currentTimeMillis());
                }
                timeHandler.sendEmptyMessageDelayed(MSG_TIMER_TIME, 1000);
            }
            return true;
        }
    };

    private final Handler timeHandler = new Handler(timeCallBack);

    public void init() {
        // The check for a pending tick stops a second call from starting a parallel chain of
        // ticks.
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
        // A pause time of 0 means the block was never stamped, so it is closed here; otherwise its
        // duration would clamp to 0 and its time would be lost.
        if (timeBlock != null && timeBlock.getPauseTime() == 0) {
            timeBlock.setPauseTime(System.currentTimeMillis());
        }
        start();
    }

    public void pause() {
        timeHandler.removeMessages(MSG_TIMER_TIME);
        //获取当前的时间片，更新暂停时间
        TimeBlock timeBlock = timeBlocks.peekLast();
        if (timeBlock != null) {
            timeBlock.setPauseTime(System.currentTimeMillis());
        }
    }

    public void cancel() {
        // Unlike pause, this stops the ticks without stamping an end time, and reset clears the
        // blocks without stopping the ticks.
        timeHandler.removeCallbacksAndMessages(null);
    }

    public long getDuration() {
        long duration = 0;
        for (TimeBlock timeBlock : timeBlocks) {
            duration = duration + timeBlock.getDuration();
        }
        return duration;
    }

    public void reset() {
        timeBlocks.clear();
    }

    private static class TimeBlock {
        private long startTime;
        private long pauseTime;

        public TimeBlock(long startTime) {
            setStartTime(startTime);
        }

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

        public long getDuration() {
            // For example, a start of 1000 and a pause of 4500 give 3500 ms, while an unstamped
            // block has a pause of 0, so its negative result is reported as 0.
            long duration = pauseTime - startTime;
            return duration < 0 ? 0 : duration;
        }

        public static TimeBlock create() {
            return new TimeBlock(System.currentTimeMillis());
        }

        @Override
        public String toString() {
            return " TimeBlock { " +
                    "startTime = " + startTime +
                    ", pauseTime = " + pauseTime + "}";
        }
    }

}
