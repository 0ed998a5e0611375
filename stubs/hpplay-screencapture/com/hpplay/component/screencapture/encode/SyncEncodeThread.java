// Stand-in for the lelink synchronous encode task (com.hpplay.component.screencapture.encode.SyncEncodeThread): no codec runs here.
package com.hpplay.component.screencapture.encode;

import android.os.Handler;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;

public class SyncEncodeThread implements EncodeTask2 {

    private final IScreenCaptureCallbackListener listener;
    private final MediaEncoder2 encoder;
    private final Handler handler;
    private boolean running;
    private boolean paused;
    private boolean endOfStream;

    public SyncEncodeThread(IScreenCaptureCallbackListener listener, MediaEncoder2 encoder, Handler handler) {
        this.listener = listener;
        this.encoder = encoder;
        this.handler = handler;
    }

    @Override
    public void start() {
        running = true;
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void signalEndOfStream() {
        endOfStream = true;
    }

    @Override
    public void stop(ReleaseCallback callback) {
        running = false;
        if (callback != null) {
            callback.onReleased();
        }
    }
}
