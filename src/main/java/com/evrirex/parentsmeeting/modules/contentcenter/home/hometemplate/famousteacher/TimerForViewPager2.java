/*
 * Advances a ViewPager2 by one page per period using a single self-rescheduling message with what
 * set to 100. The pager is held through a WeakReference, so once it is collected the next message
 * is dropped and the loop ends. startLoop does nothing while a message is pending, and stopLoop
 * removes it. Because it uses the no-argument Handler constructor, it runs on the looper of the
 * thread that creates it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

/**
 * 轮播
 */
public class TimerForViewPager2 extends Handler {

    private static final int LOOP_WHAT = 100;
    /**
     * The 3000 ms default applies only to the one-argument constructor.
     */
    private int TIME_MILLIS = 3000;
    private WeakReference<ViewPager2> mWeakReference;

    public TimerForViewPager2(ViewPager2 mLooper) {
        mWeakReference = new WeakReference<>(mLooper);
    }

    public TimerForViewPager2(ViewPager2 mLooper, int time) {
        mWeakReference = new WeakReference<>(mLooper);
        TIME_MILLIS = time;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        ViewPager2 looperView = mWeakReference.get();
        if (looperView == null) {
            return;
        }
        if (msg.what == LOOP_WHAT) {
            try {
                // Smooth-scrolls to the next index. The adapter's Integer.MAX_VALUE count lets
                // this keep going without wrapping.
                looperView.setCurrentItem(looperView.getCurrentItem() + 1, true);
                // Clears any duplicate first, so at most one step is pending at a time.
                removeMessages(LOOP_WHAT);
                sendEmptyMessageDelayed(LOOP_WHAT, TIME_MILLIS);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 开始轮播
     */
    public void startLoop() {
        // An already pending step keeps its original deadline instead of being pushed back.
        if (hasMessages(LOOP_WHAT)) {
            return;
        }
        removeMessages(LOOP_WHAT);
        sendEmptyMessageDelayed(LOOP_WHAT, TIME_MILLIS);
    }

    /**
     * 停止轮播
     */
    public void stopLoop() {
        // Removes the pending step. A later startLoop then waits a full period.
        if (hasMessages(LOOP_WHAT)) {
            removeMessages(LOOP_WHAT);
        }
    }
}
