package com.evrirex.lib.frameutils.time;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 * <p>
 * Example of showing a 30 second countdown in a text field:
 * <p>
 * <pre class="prettyprint">
 * new XesSafeCountDownTimer(30000, 1000) {
 * <p>
 *     public void onTick(long millisUntilFinished) {
 *         mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 *     }
 * <p>
 *     public void onFinish() {
 *         mTextField.setText("done!");
 *     }
 *  }.start();
 * </pre>
 */
public abstract class XesSafeCountDownTimer {

    /**
     * The number of millis from the call to {@link #start()} until the countdown is done.
     */
    private final long mMillisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long mCountdownInterval;

    /**
     * Absolute end time on the elapsedRealtime clock, set by start(). Each message recomputes what
     * is left from it, so late delivery never accumulates.
     */
    private long mStopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public XesSafeCountDownTimer(long millisInFuture, long countDownInterval) {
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
    public final synchronized XesSafeCountDownTimer start() {
        mCancelled = false;
        // A non-positive duration calls onFinish at once on the caller's thread, with no onTick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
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


    private static final int MSG = 1;


    // handles counting down
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Static, and holds the timer weakly, so queued messages don't keep the timer or what its
     * callbacks capture alive. Once the timer is collected the message chain stops.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<XesSafeCountDownTimer> mRefTimer;

        /**
         * The no-argument Handler constructor binds to the creating thread's Looper. The timer
         * must be built on a thread that has one, and callbacks run there.
         */
        public MyHandler(XesSafeCountDownTimer timer) {
            mRefTimer = new WeakReference<XesSafeCountDownTimer>(timer);
        }

        @Override
        public void handleMessage(Message msg) {

            XesSafeCountDownTimer timer = mRefTimer.get();
            if (timer == null) {
                return;
            }

            // A cancel() made inside onTick runs before the next message is queued, so that
            // message survives removeMessages. This flag stops it on delivery.
            if (timer.mCancelled) {
                return;
            }

            final long millisLeft = timer.mStopTimeInFuture - SystemClock.elapsedRealtime();

            // When less than one interval remains there is no tick, only one delayed message at
            // the end. Example: interval 1000, 400 left, wait 400, then onFinish.
            if (millisLeft <= 0) {
                timer.onFinish();
            } else if (millisLeft < timer.mCountdownInterval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(MSG), millisLeft);
            } else {
                // Taken before onTick so its run time comes off the next delay. Example: interval
                // 1000, onTick takes 2500, delay -1500 goes to -500 and then 500. Missed ticks are
                // skipped, not bunched.
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + timer.mCountdownInterval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += timer.mCountdownInterval;

                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    }
}
