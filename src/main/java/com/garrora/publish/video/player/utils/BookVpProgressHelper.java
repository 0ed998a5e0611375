/*
 * Runs a listener callback on the main thread in a repeating cycle, used to refresh playback
 * progress. start cancels any earlier cycle, stores the interval and listener, and schedules the
 * first run after 300 ms; each run then reposts itself every delayTime milliseconds until
 * stopProgressPlay clears the flag, the pending callback and the listener.
 */
package com.garrora.publish.video.player.utils;

import android.os.Handler;

import com.garrora.publish.framework.utils.ThreadUtils;

/**
 * 进度条播放 helper 帮助类 该类主要处理进度条的播放时间和结束，传输出接口
 */
public class BookVpProgressHelper {

    //延迟
    private long delayTime = 1000;
    private IPlayerProgressHelperListener listener;

    protected boolean mPostProgress = false;
    private Handler handler = ThreadUtils.getMainHandler();

    /**
     * Example: start(1000, l) calls l.onRun at about 300 ms, 1300 ms, 2300 ms and so on; once the
     * listener is null, a run already in progress does nothing and does not repost.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onRun();
                if (mPostProgress) {
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };


    //开始播放进度条
    public void start(long delayTime, IPlayerProgressHelperListener listener) {
        // Stopping first removes a pending task, so two start calls never leave two repost chains
        // running.
        stopProgressPlay();
        this.delayTime = delayTime;
        this.listener = listener;
        mPostProgress = true;
        handler.postDelayed(task, 300);

    }


    //停止进度条的启动
    public void stopProgressPlay() {
        mPostProgress = false;
        handler.removeCallbacks(task);
        listener = null;
    }

    public interface IPlayerProgressHelperListener {
        void onRun();
    }
}
