package com.evrirex.ui.widget.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * 在主线程执行的定时任务：Timer 每次触发时把 onTimer 切到主线程
 */
public abstract class MainTimeTask extends TimerTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Runnable mainRunnable = new Runnable() {
        @Override
        public void run() {
            onTimer();
        }
    };

    @Override
    public final void run() {
        MAIN.post(mainRunnable);
    }

    @Override
    public boolean cancel() {
        MAIN.removeCallbacks(mainRunnable);
        return super.cancel();
    }

    /** 主线程上执行 */
    public abstract void onTimer();
}
