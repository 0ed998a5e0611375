package com.evrirex.parentsmeeting.modules.livevideo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The speech volume wave of the live answer pages. It is a web view (the pages free it like their
 * other web views: removeAllViews, clearHistory, destroy) that shows the app's wave drawing
 * ({@link com.evrirex.ui.widget.WaveView}) as its child.
 */
public class WaveView extends WebView {
    private final com.evrirex.ui.widget.WaveView wave;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        wave = new com.evrirex.ui.widget.WaveView(context);
        addView(wave, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Resets the wave and starts it moving. */
    public void initialize() {
        wave.initialize();
        wave.start();
    }

    /** Like initialize, with the wave drawn at the given size in pixels. */
    public void initialize2(int width, int height) {
        wave.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        initialize();
    }

    /** @param amplitude the volume, 0 to 1 */
    public void setWaveAmplitude(float amplitude) {
        wave.setWaveAmplitude(amplitude);
    }

    public void stop() {
        wave.stop();
    }
}
