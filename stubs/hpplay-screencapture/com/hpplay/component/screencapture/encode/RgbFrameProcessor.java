// Stand-in for the lelink RGB frame processor (com.hpplay.component.screencapture.encode.RgbFrameProcessor).
package com.hpplay.component.screencapture.encode;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;

public class RgbFrameProcessor {

    private final int width;
    private final int height;
    private final IScreenCaptureCallbackListener listener;

    public RgbFrameProcessor(int width, int height, IScreenCaptureCallbackListener listener) {
        this.width = width;
        this.height = height;
        this.listener = listener;
    }
}
