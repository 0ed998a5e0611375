package com.garrora.publish.framework.widget;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 不泄漏外部对象的 Handler：消息队列里只放弱引用包装，
 * 调用方的 Runnable 由本对象强引用，本对象随持有者回收后未执行的任务不再执行。
 */
public class WeakHandler {
    private final Handler mExec;
    private final Map<Runnable, WeakRunnable> mRunnables = new IdentityHashMap<>();

    public WeakHandler() {
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public WeakHandler(Looper looper) {
        mExec = new Handler(looper);
    }

    public final boolean post(Runnable r) {
        return mExec.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(wrap(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        WeakRunnable weak;
        synchronized (mRunnables) {
            weak = mRunnables.remove(r);
        }
        if (weak != null) {
            mExec.removeCallbacks(weak);
        }
    }

    public final void removeCallbacksAndMessages(Object token) {
        mExec.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (mRunnables) {
                mRunnables.clear();
            }
        }
    }

    private WeakRunnable wrap(Runnable r) {
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        synchronized (mRunnables) {
            WeakRunnable weak = mRunnables.get(r);
            if (weak == null) {
                weak = new WeakRunnable(this, r);
                mRunnables.put(r, weak);
            }
            return weak;
        }
    }

    private void done(Runnable r, WeakRunnable weak) {
        synchronized (mRunnables) {
            if (!mExec.hasCallbacks(weak)) {
                mRunnables.remove(r);
            }
        }
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> mHandler;
        private final WeakReference<Runnable> mDelegate;

        WeakRunnable(WeakHandler handler, Runnable delegate) {
            mHandler = new WeakReference<>(handler);
            mDelegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            Runnable delegate = mDelegate.get();
            WeakHandler handler = mHandler.get();
            if (delegate != null && handler != null) {
                handler.done(delegate, this);
                delegate.run();
            }
        }
    }
}
