package com.cyranor.camera.render;

import android.os.SystemClock;

/**
 * Frames per second over the last whole second of drawn frames.
 */
public class FrameRateMeter {
    private static final long WINDOW_MS = 1000;

    private long mWindowStart = -1;
    private int mFrames;
    private float mFps;

    /** Counts one drawn frame. */
    public void drawFrameCount() {
        long now = SystemClock.elapsedRealtime();
        if (mWindowStart < 0) {
            mWindowStart = now;
        }
        mFrames++;
        long elapsed = now - mWindowStart;
        if (elapsed >= WINDOW_MS) {
            mFps = mFrames * 1000f / elapsed;
            mFrames = 0;
            mWindowStart = now;
        }
    }

    /** Frame rate of the last completed second; 0 before one has passed. */
    public float getFPS() {
        return mFps;
    }
}
