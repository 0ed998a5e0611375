package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.loop;

import android.os.Handler;
import android.os.Looper;

/**
 * Turns a LooperV2View to its next page every 3 seconds between startLoop and stopLoop.
 */
public class TimerV2ViewPager extends Handler {
    private static final int INTERVAL = 3000;
    private final LooperV2View looperView;
    private boolean looping;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (!looping) {
                return;
            }
            looperView.nextPager();
            postDelayed(this, INTERVAL);
        }
    };

    public TimerV2ViewPager(LooperV2View looperView) {
        super(Looper.getMainLooper());
        this.looperView = looperView;
    }

    /**
     * Starting again restarts the wait, so two calls never turn two pages at once.
     */
    public void startLoop() {
        removeCallbacks(nextRunnable);
        looping = true;
        postDelayed(nextRunnable, INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(nextRunnable);
    }
}
