package com.evrirex.parentsmeeting.widget;

import android.os.SystemClock;

import java.util.ArrayDeque;

/**
 * Watches the live video for stalls: when it starts buffering STUCK_COUNT times within
 * STUCK_WINDOW_MS it tells its listener (the room then offers the smooth mode). While open (the
 * smooth mode is on) it tells nothing.
 */
public class LiveNetCheckTip {
    private static final int STUCK_COUNT = 3;
    private static final long STUCK_WINDOW_MS = 60_000;
    private final ArrayDeque<Long> bufferStarts = new ArrayDeque<>();
    private boolean mOpen;
    private onStuckListen mOnStuckListen;

    public void setmOpen(boolean open) {
        mOpen = open;
        bufferStarts.clear();
    }

    public void setmOnStuckListen(onStuckListen listen) {
        mOnStuckListen = listen;
    }

    /** The video started buffering. */
    public void onBufferStart() {
        if (mOpen) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        bufferStarts.addLast(now);
        while (now - bufferStarts.peekFirst() > STUCK_WINDOW_MS) {
            bufferStarts.removeFirst();
        }
        if (bufferStarts.size() >= STUCK_COUNT) {
            bufferStarts.clear();
            if (mOnStuckListen != null) {
                mOnStuckListen.onStuckListen();
            }
        }
    }

    public interface onStuckListen {
        void onStuckListen();
    }
}
