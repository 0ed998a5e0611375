package com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evrirex.parentsmeeting.modules.happyexplore.R;

/**
 * Brightness overlay, the twin of VolumeFloatView: it appears on each setBrightness (a percent,
 * 0..100) and hides itself DEFAULT_DISMISS_DURATION after the last change.
 */
public class BrightnessFloatView extends FrameLayout {

    ImageView icon;
    ProgressBar brightnessBar;
    public final static int DEFAULT_DISMISS_DURATION = 2000;
    private static final int MAX_PERCENT = 100;
    private boolean visible;

    public BrightnessFloatView(Context context) {
        super(context);
        init(context);
    }

    public BrightnessFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrightnessFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.custom_view_player_brightness, this);
        // Hidden until the first setBrightness call.
        setVisibility(GONE);
        icon = findViewById(R.id.icon);
        brightnessBar = findViewById(R.id.brightNessProgressBar);
        brightnessBar.setMax(MAX_PERCENT);
    }

    public void setBrightness(int percent) {
        setVisible(true);
        // Each change restarts the dismiss countdown.
        removeCallbacks(dismissAction);
        brightnessBar.setProgress(percent);
        postDelayed(dismissAction, DEFAULT_DISMISS_DURATION);
    }

    public void setVisible(boolean visible) {
        if (this.visible == visible)
            return;
        this.visible = visible;
        setVisibility(visible ? VISIBLE : GONE);
    }

    private Runnable dismissAction = new Runnable() {
        @Override
        public void run() {
            setVisible(false);
        }
    };
}
