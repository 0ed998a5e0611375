// Stand-in for the lelink external video source (com.hpplay.component.screencapture.encode.VideoSource2): sends nothing.
package com.hpplay.component.screencapture.encode;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;

public class VideoSource2 {

    private IScreenCaptureCallbackListener callbackListener;
    private boolean running;
    private long framesReceived;

    public void setCallbackListener(IScreenCaptureCallbackListener listener) {
        this.callbackListener = listener;
    }

    public void start() {
        running = true;
    }

    /** Video handed in from outside; only counted while running. */
    public void updateVideoData(byte[] data, int offset, int size) {
        if (running && data != null) {
            framesReceived++;
        }
    }

    public void release() {
        running = false;
    }
}
