/*
 * Counts loading ticks on the main-thread handler: start posts the task after 300 ms, and it
 * reposts itself every delayTime ms while mPostProgress is true. On the 6th run it calls
 * onRecordLoadingCaton, on the 10th it calls onArrive and stops. With delayTime 1000 the runs fall
 * at 300 + (n - 1) * 1000 ms, so the first callback comes near 5.3 s and the second near 9.3 s.
 * stopLoadPlay resets the count, removes pending posts and drops the listener.
 */
package com.garrora.publish.video.player.utils;

import android.os.Handler;

import com.garrora.publish.framework.utils.ThreadUtils;

public class BookVpLoadHelper {
    private IPlayerLoadHelperListener listener;
    private final int loadingTimeOut = 6;  // n秒loading流畅判断
    private final int maxNum = 10;     //最大等待时间，n秒
    private int currentNum;

    private long delayTime = 1000L; //轮训间隔时间
    protected boolean mPostProgress = false ;
    private Handler handler;


    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            currentNum++;
            // The equality test fires this callback only once per run, while the maximum uses >=
            // to stop.
            if(currentNum == loadingTimeOut){
                if (listener != null){
                    listener.onRecordLoadingCaton();
                }
            }
            else if(currentNum >= maxNum){
                if(listener != null){
                    listener.onArrive();
                }
                // Clears mPostProgress, so the check below does not post the task again.
                stopLoadPlay();
            }
            if(mPostProgress) {
                handler.postDelayed(this, delayTime);
            }
        }
    };
    public BookVpLoadHelper() {
        handler = ThreadUtils.getMainHandler();
    }

    /**
     *
     * @param delayTime  定时器时间
     * @param listener   监听
     */
    public void start(long delayTime , IPlayerLoadHelperListener listener) {
        // Clears any earlier run so counting starts from zero with the new listener.
        stopLoadPlay();
        this.delayTime = delayTime;
        this.listener = listener ;
        this.mPostProgress = true;
        handler.postDelayed(task , 300);
    }

    public void stopLoadPlay(){
        this.mPostProgress = false;
        currentNum = 0;
        handler.removeCallbacks(task);
        listener = null;
    }

    public  interface IPlayerLoadHelperListener{
        void onRecordLoadingCaton();    //流畅性判断
        void onArrive();             //到达最大等待时间
    }

}
