/*
 * Keeps a PAG animation looping inside a progress window until a shared flag is set. looperPagView
 * attaches a flush listener that jumps progress back to start whenever it reaches end, or wraps
 * below start after having been at or past it. Jumps happen only while the view is visible. Once
 * the flag is true, the listener does nothing and the animation plays on normally.
 */
package com.evrirex.parentsmeeting.modules.liverecord.view;

import android.view.View;

import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.programencourage.view.SimplePagViewListener;

import java.util.concurrent.atomic.AtomicBoolean;

import org.libpag.PAGView;

public class LooperPagView {
    private static String TAG = "LooperPagView";

    /**
     * Returns the flush listener so the caller can remove it. The optional start listener added
     * when isListener is true is not returned.
     */
    public static PAGView.PAGFlushListener looperPagView(XesPAGView pagView, AtomicBoolean finish, float start, float end, boolean isListener) {
        XesLog.dt(TAG, "looperPagView:finish=" + finish.get() + ",start=" + start + ",end=" + end);
        if (isListener) {
            pagView.addListener(new SimplePagViewListener() {
                @Override
                public void onAnimationStart(PAGView view) {
                    if (finish.get()) {
                        return;
                    }
                    // Skips the part before start on each start until finish is set.
                    pagView.setProgress(start);
                }
            });
        }
        PAGView.PAGFlushListener flushListener = new PAGView.PAGFlushListener() {
            // Per-listener state: the previous frame's progress and the time of the last jump,
            // which is used only in log output.
            private double lastprogress;
            private long startTime;

            @Override
            public void onFlush() {
                if (finish.get()) {
                    return;
                }
                double progress = pagView.getProgress();
                // Catches a wrap, such as a repeat going from 0.9 back to 0.05 with start 0.25,
                // and jumps to start.
                if (progress < start && lastprogress >= start) {
                    if (pagView.getVisibility() == View.VISIBLE) {
                        XesLog.dt(TAG, "looperPagView:minprogress=" + progress
                                + ",lastprogress=" + lastprogress + ",time=" + (System.currentTimeMillis() - startTime));
                        pagView.setProgress(start);
                        startTime = System.currentTimeMillis();
                    }
                }
                // With start 0.25 and end 0.75, a move from 0.74 to 0.76 sets progress back to
                // 0.25, so the animation keeps cycling between those two points.
                if (progress >= end&& lastprogress <= end) {
                    if (pagView.getVisibility() == View.VISIBLE) {
                        XesLog.dt(TAG, "looperPagView:maxprogress=" + progress
                                + ",lastprogress=" + lastprogress+ ",time=" + (System.currentTimeMillis() - startTime));
                        pagView.setProgress(start);
                        startTime = System.currentTimeMillis();
                    }
                }
                lastprogress = progress;
            }
        };
        pagView.addPAGFlushListener(flushListener);
        return flushListener;
    }
}
