package com.evrirex.parentsmeeting.modules.contentcenter.home.banner;

import android.os.Handler;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperView;

/**
 * Turns a LooperView to its next page every interval milliseconds between startLoop and stopLoop.
 */
public class TimerViewPager extends Handler {
    private static final int DEFAULT_INTERVAL = 3000;
    private final LooperView looperView;
    private final int interval;
    private boolean looping;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (!looping) {
                return;
            }
            looperView.nextPager();
            postDelayed(this, interval);
        }
    };

    public TimerViewPager(LooperView looperView) {
        this(looperView, DEFAULT_INTERVAL);
    }

    public TimerViewPager(LooperView looperView, int interval) {
        super(Looper.getMainLooper());
        this.looperView = looperView;
        this.interval = interval;
    }

    /**
     * Starting again restarts the wait, so two calls never turn two pages at once.
     */
    public void startLoop() {
        removeCallbacks(nextRunnable);
        looping = true;
        postDelayed(nextRunnable, interval);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(nextRunnable);
    }
}
