// Stand-in for the xueersiwx video library class of the same name (not served by Maven Central); playback is handed on to the ExoPlayer 2 stand-in.
package com.xueersiwx.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Player view stand-in: a plain container (the player renders nothing) that keeps its title,
 * replay setting and controller callback.
 */
public class VideoPlayerView extends FrameLayout {
    private String title;
    private boolean showReplay = true;
    private Object controllerViewCallback;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setShowReplay(boolean showReplay) {
        this.showReplay = showReplay;
    }

    public boolean isShowReplay() {
        return showReplay;
    }

    /** Callback for the play/pause buttons of the controller (the app's VideClickCallback). */
    public void setControllerViewCallback(Object callback) {
        this.controllerViewCallback = callback;
    }
}
