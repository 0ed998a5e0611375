package com.evrirex.common.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 *
 * Example of showing a 30 second countdown in a text field:
 *
 * <pre class="prettyprint">
 * new SafeCountDownTimer(30000, 1000) {
 *
 *     public void onTick(long millisUntilFinished) {
 *         mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 *     }
 *
 *     public void onFinish() {
 *         mTextField.setText("done!");
 *     }
 *  }.start();
 * </pre>
 */
public abstract class SafeCountDownTimer {

    /**
     * MSG what
     */
    private static final int MSG = 1;

    /**
     * Static, with a weak reference, so pending messages do not keep the timer or its owner alive.
     * If the timer is collected, the countdown stops silently.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<SafeCountDownTimer> mRefTimer;

        public MyHandler(SafeCountDownTimer safeCountDownTimer) {
            this.mRefTimer = new WeakReference<SafeCountDownTimer>(safeCountDownTimer);
        }

        @Override
        public void handleMessage(Message msg) {
            SafeCountDownTimer timer = mRefTimer.get();
            if (timer == null) {
                return;
            }
            // A message that was already queued still sees cancel() through this flag.
            if (timer.mCancelled) {
                return;
            }
            final long millisLeft = timer.mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                timer.onFinish();
            } else if (millisLeft < timer.mCountdownInterval) {
                sendMessageDelayed(obtainMessage(MSG), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);
                // Example with interval 1000: an onTick taking 300ms gives a delay of 700. One
                // taking 2500ms gives -1500, then -500, then 500, so missed ticks are dropped
                // rather than fired in a burst.
                long delay = lastTickStart + timer.mCountdownInterval - SystemClock.elapsedRealtime();
                // take into account user's onTick taking time to execute
                while (delay < 0){
                    delay += timer.mCountdownInterval;
                }
                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    }

    /**
     * Total countdown duration in millis.
     */
    private final long mMillisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long mCountdownInterval;

    private long mStopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    private MyHandler mHandler = new MyHandler(this);

    /**
     * @param millisInFuture
     *            The number of millis in the future from the call to {@link #start()} until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval
     *            The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public SafeCountDownTimer(long millisInFuture, long countDownInterval) {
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
    public final synchronized SafeCountDownTimer start() {
        // start() clears cancellation and resets the stop time from now, so it also restarts a
        // running countdown. A non-positive duration calls onFinish synchronously with no onTick.
        mCancelled = false;
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        // elapsedRealtime is monotonic, so changes to the wall clock do not move the stop time.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first message is immediate, so the first onTick arrives right away with nearly the
        // full duration.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }


    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

}
