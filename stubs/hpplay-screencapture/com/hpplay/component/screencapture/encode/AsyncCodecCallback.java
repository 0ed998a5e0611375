// Stand-in for the lelink asynchronous encode task (com.hpplay.component.screencapture.encode.AsyncCodecCallback): no codec runs here.
package com.hpplay.component.screencapture.encode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;

public class AsyncCodecCallback extends MediaCodec.Callback implements EncodeTask2 {

    private final IScreenCaptureCallbackListener listener;
    private final MediaEncoder2 encoder;
    private final Handler handler;
    private boolean running;
    private boolean paused;
    private boolean endOfStream;

    public AsyncCodecCallback(IScreenCaptureCallbackListener listener, MediaEncoder2 encoder, Handler handler) {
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

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        running = false;
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    }
}
