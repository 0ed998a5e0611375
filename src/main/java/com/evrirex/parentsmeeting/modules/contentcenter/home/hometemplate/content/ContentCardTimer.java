/*
 * Runs a repeating 8-second tick on the main thread and passes each tick to every bound listener.
 * startSend arms the first tick, and each handled tick re-arms the next, so ticks continue until
 * pause. When the constructor is given a lifecycle owner, pause and resume follow its ON_PAUSE and
 * ON_RESUME events. A three-value state gates these calls: pause acts only while counting, and
 * resume only while paused. As a result, resume does nothing until startSend has run at least
 * once.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容卡片定时器
 */
public class ContentCardTimer {

    //8s
    private static final int TIME_DELAY = 8_000;
    /**
     * The only message type this handler posts or handles.
     */
    private static final int MSG_TIMER = 1;
    //未开始
    public static final int STATE_NOT_STARTED = 0;
    //计数中
    public static final int STATE_COUNTING = 1;
    //暂停中
    public static final int STATE_PAUSED = 2;
    /**
     * Moves from NOT_STARTED to COUNTING in startSend, from COUNTING to PAUSED in pause, and back
     * to COUNTING through resume; nothing here returns it to NOT_STARTED.
     */
    private int state = STATE_NOT_STARTED;//当前定时状态

    /**
     * Listeners are only ever added: a listener bound twice is notified twice per tick, and null
     * entries are skipped.
     */
    private List<ContentSectionControler.OnContentTimerEventListener> mList = new ArrayList<>();
    /**
     * Tied to the main looper, so listener callbacks run on the UI thread. Each tick notifies
     * first and then re-arms, so the next notification comes 8 seconds after the listeners finish.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TIMER) {
                notifyAllItems();
                startSend();
            }
            return true;
        }
    });

    /**
     * With a null owner no observer is registered, and the caller has to drive pause and resume
     * itself.
     */
    public ContentCardTimer(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    /**
     * @param listener 定时事件实现
     */
    public void bindTimer(ContentSectionControler.OnContentTimerEventListener listener) {
        // Binding does not start the timer; ticks begin only after startSend.
        mList.add(listener);
    }

    /**
     * 通知所有item更新
     */
    public void notifyAllItems() {
        for (ContentSectionControler.OnContentTimerEventListener listener : mList) {
            if (listener != null) {
                listener.onEvent();
            }
        }
    }

    //==========================================================================================
    //========================================生命周期管理========================================
    //==========================================================================================

    private LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            Log.d("ContentCardTimer", "lifecycleObserver===onCreate");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            Log.d("ContentCardTimer", "lifecycleObserver===onResume");
            resume();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            Log.d("ContentCardTimer", "lifecycleObserver===onPause");
            pause();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Log.d("ContentCardTimer", "lifecycleObserver===onDestroy");
        }
    };


    /**
     * 应用不可见时，若处于计数中，则暂停
     */
    public void pause() {
        if (state != STATE_COUNTING) {
            return;
        }

        if (mHandler != null) {
            state = STATE_PAUSED;
            // Removing all pending messages drops the scheduled tick, and the time already elapsed
            // in that interval is lost.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 开始倒计时
     */
    public void startSend() {
        if (mHandler == null) {
            return;
        }
        state = STATE_COUNTING;
        // Clearing before posting keeps at most one pending tick, so repeated startSend calls
        // restart the 8-second wait instead of stacking extra ticks.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_TIMER, TIME_DELAY);
    }

    /**
     * 继续计数
     */
    public void resume() {
        if (state == STATE_PAUSED) {
            // Resuming restarts a full interval. For example, if the timer is paused 5 seconds
            // into a tick, the next tick arrives 8 seconds after resume, not 3.
            startSend();
        }
    }
}
