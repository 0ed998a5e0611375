// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): DebugTextViewHelper, shows the player state and position in a TextView once a second.
package com.google.android.exoplayer2.util;

import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public class DebugTextViewHelper implements Runnable {
    private final ExoPlayer player;
    private final TextView textView;
    private boolean started;

    public DebugTextViewHelper(ExoPlayer player, TextView textView) {
        this.player = player;
        this.textView = textView;
    }

    public final void start() {
        if (!started) {
            started = true;
            run();
        }
    }

    public final void stop() {
        if (started) {
            started = false;
            textView.removeCallbacks(this);
        }
    }

    @Override
    public final void run() {
        String state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                state = "buffering";
                break;
            case Player.STATE_READY:
                state = "ready";
                break;
            case Player.STATE_ENDED:
                state = "ended";
                break;
            default:
                state = "idle";
                break;
        }
        textView.setText("playWhenReady:" + player.getPlayWhenReady() + " playbackState:" + state
                + " item:" + player.getCurrentMediaItemIndex() + " position:" + player.getCurrentPosition());
        textView.removeCallbacks(this);
        textView.postDelayed(this, 1000);
    }
}
