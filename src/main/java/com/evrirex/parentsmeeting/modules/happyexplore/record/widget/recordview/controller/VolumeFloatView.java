/*
 * Shows a floating volume bar that appears when setVolume is called and hides itself 2000 ms after
 * the last call. It starts GONE, and setVisible keeps a flag in step with the real visibility so
 * repeated calls do nothing. A single dismissAction runnable posted on the progress bar is
 * cancelled and posted again on each update, which restarts the timer.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evrirex.parentsmeeting.modules.happyexplore.R;

public class VolumeFloatView extends FrameLayout {

    ImageView icon;
    ProgressBar volumeBar;
    /**
     * Delay in milliseconds given to postDelayed before the bar hides.
     */
    public final static int DEFAULT_DISMISS_DURATION = 2000;
    /**
     * Starts false to match the GONE set in init.
     */
    private boolean visible;

    public VolumeFloatView(Context context) {
        super(context);
        init(context);
    }

    public VolumeFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VolumeFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VolumeFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.custom_view_player_volume, this);
        setVisibility(GONE);
        icon = findViewById(R.id.icon);
        volumeBar = findViewById(R.id.volumeBar);
    }

    public void setMax(int max) {
        volumeBar.setMax(max);
    }

    public void setVolume(int volume) {
        setVisible(true);
        // Cancelling the pending hide first keeps the bar up during a run of updates; for example,
        // updates at 0 and 1500 ms hide it at 3500 ms.
        volumeBar.removeCallbacks(dismissAction);
        volumeBar.setProgress(volume);
        volumeBar.postDelayed(dismissAction, DEFAULT_DISMISS_DURATION);
    }

    public void setVisible(boolean visible){
        // Returning early skips setVisibility when nothing would change.
        if(this.visible == visible)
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
