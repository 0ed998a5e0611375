package com.evrirex.parentsmeeting.modules.chineseyoungguide.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 基于Handler实现的可取消倒计时
 */
public abstract class CountDownTimerFix {
    private final long mMillisInFuture;

    private final long mCountdownInterval;

    private long mStopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    private final static int          MSG               = 1;
    /**
     * Handler() binds to the Looper of the thread that builds the timer. That thread needs a
     * Looper, and every callback runs on it.
     */
    private              Handler      mHandler          = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimerFix.this) {
                // Checked under the lock, so a message handled after cancel() fires no callback.
                if (mCancelled) {
                    return;
                }

                // elapsedRealtime is monotonic, so wall-clock changes don't move the deadline.
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                // Once less than one interval remains, no more onTick fires. The next message
                // lands on the deadline and calls onFinish.
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();   //实际每隔delay后再发通知.
                    // Skips ticks a slow onTick overran. With interval 1000 and onTick taking
                    // 2500, delay goes -1500 → -500 → 500. countDownInterval must be positive or
                    // this never ends.
                    while (delay < 0) {
                        delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);

                }
            }
        }
    };

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerFix(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimerFix start() {
        // Clears an earlier cancel so the timer can start again.
        mCancelled = false;
        // A non-positive duration calls onFinish at once on the caller's thread, with no onTick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first tick is sent without delay, so onTick first reports about the full duration.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

}
