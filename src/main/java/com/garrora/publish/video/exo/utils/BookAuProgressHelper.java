/*
 * Runs a listener callback repeatedly on the main thread through a WeakHandler. start cancels any
 * earlier run and posts the first tick after 300 ms. Each tick then reposts itself every delayTime
 * ms while mPostProgress stays true. stopProgressPlay ends the loop and drops the listener.
 */
package com.garrora.publish.video.exo.utils;

import android.os.Looper;

import com.garrora.publish.framework.widget.WeakHandler;

public class BookAuProgressHelper {

    private BookAuProgressHelperListener listener;

    private long delayTime = 1000L;
    //播放状态
    protected boolean mPostProgress = false;

    private WeakHandler handler = new WeakHandler(Looper.getMainLooper());

    public BookAuProgressHelper() {
    }

    public void start(long delayTime, BookAuProgressHelperListener listener) {
        stopProgressPlay();
        this.delayTime = delayTime;
        this.listener = listener;
        //开始进入播放状态
        mPostProgress = true;
        handler.postDelayed(task, 300);
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // A null listener, as left by stopProgressPlay, ends the loop without reposting, even
            // for a tick that was already queued.
            if (listener != null) {
                listener.onRun();
            }else{
                return;
            }
            if (mPostProgress) {
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public void stopProgressPlay() {
        mPostProgress = false;
        handler.removeCallbacks(task);
        listener = null;
    }

    public interface BookAuProgressHelperListener {

        void onRun();

    }
}
