// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.VideoCanvas): where a stream is drawn.
package com.ss.bytertc.engine;

import android.view.View;

public class VideoCanvas {
    public View renderView;
    public int renderMode;
    public int backgroundColor;

    public VideoCanvas() {
    }

    public VideoCanvas(View renderView, int renderMode) {
        this.renderView = renderView;
        this.renderMode = renderMode;
    }
}
