package com.evrirex.lib.xesmonitor.fps;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

/**
 * Counts the main thread's drawn frames with Choreographer; getLastFps gives the frames of the
 * last full second.
 */
public class FpsMonitor implements Choreographer.FrameCallback {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mRunning;
    private volatile int mLastFps;
    private long mSecondStartNanos;
    private int mFrames;

    /** Starts counting; the frame callback is registered on the main thread. */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRunning) {
                    mSecondStartNanos = 0;
                    mFrames = 0;
                    Choreographer.getInstance().postFrameCallback(FpsMonitor.this);
                }
            }
        });
    }

    public void stop() {
        mRunning = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Choreographer.getInstance().removeFrameCallback(FpsMonitor.this);
            }
        });
    }

    public int getLastFps() {
        return mLastFps;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!mRunning) {
            return;
        }
        if (mSecondStartNanos == 0) {
            mSecondStartNanos = frameTimeNanos;
        } else {
            mFrames++;
        }
        long elapsed = frameTimeNanos - mSecondStartNanos;
        if (elapsed >= 1000000000L) {
            mLastFps = (int) Math.round(mFrames * 1000000000.0 / elapsed);
            mFrames = 0;
            mSecondStartNanos = frameTimeNanos;
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}
