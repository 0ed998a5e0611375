/*
 * Measures frame rate by registering itself as a Choreographer frame callback: start() posts it,
 * each doFrame re-posts it until stop() removes it, and getFps() reads the latest value, which is
 * volatile so other threads see updates.
 */
package com.evrirex.common.performance;

import android.view.Choreographer;

/**
 * Calculate FPS
 */
public class FpsMeter implements Choreographer.FrameCallback {

    private long  lastFrameTime = 0;
    private volatile int fps = 0;

    /**
     * 开始计算
     */
    public void start() {
        Choreographer.getInstance().postFrameCallback(this);
    }

    /**
     * 停止计算
     */
    public void stop() {
        Choreographer.getInstance().removeFrameCallback(this);
    }

    /**
     * 返回 FPS
     */
    public int getFps() {
        return fps;
    }

    @Override
    public void doFrame( long frameTimeNanos ) {
        if( lastFrameTime != 0 ) {
            // Rate comes from a single frame gap: 16,666,667 ns is 16.67 ms, and 1000 / 16.67
            // rounds to 60; the very first frame only records its timestamp.
            fps = (int) Math.round(1000d / ((double) (frameTimeNanos - lastFrameTime) / (1000d * 1000d)));
        }

        lastFrameTime = frameTimeNanos;
        Choreographer.getInstance().postFrameCallback(this);
    }
}
