/*
 * Runs a repeating tick on a handler bound to the main looper, counting up from start. On the
 * sixth tick it reports a loading stall to the listener. On the tenth tick it reports arrival and
 * resets itself, which ends the chain.
 */
package com.garrora.publish.player.utils;

import android.os.Looper;

import com.garrora.publish.framework.widget.WeakHandler;

/**
 * 功能：打点计时器
 * 计数到loadingTimeOut时记录卡顿，到maxNum时通知并停止计时
 */
public class BookLoadHelper {

    private WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    private IPlayerLoadHelperListener listener;

    private final int loadingTimeOut = 6;
    private final int maxNum = 10;
    private int currentNum;
    private long delayTime = 1000;

    protected boolean mPostProgress = false;

    /**
     * Reposting depends on mPostProgress, and stopLoadPlay clears that flag, so once the tenth
     * tick has called stopLoadPlay no further tick is posted.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            currentNum += 1;
            if (currentNum == loadingTimeOut) {
                if (listener != null) {
                    listener.onRecordLoadingCaton();
                }
            } else if (currentNum >= maxNum) {
                if (listener != null) {
                    listener.onArrive();
                }
                stopLoadPlay();
            }

            if (mPostProgress) {
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public void start(long delayTime, IPlayerLoadHelperListener listener) {
        // Resetting first removes a pending tick from an earlier run. The first tick then waits
        // 300, and each later tick waits delayTime.
        stopLoadPlay();

        this.delayTime = delayTime;
        this.listener = listener;
        mPostProgress = true;
        handler.postDelayed(task, 300);
    }

    public void stopLoadPlay() {
        mPostProgress = false;
        currentNum = 0;
        handler.removeCallbacks(task);
        listener = null;
    }

    public interface IPlayerLoadHelperListener {

        void onRecordLoadingCaton();

        void onArrive();
    }
}
