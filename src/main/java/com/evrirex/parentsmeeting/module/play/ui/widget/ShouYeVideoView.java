package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.app.Activity;
import android.view.TextureView;

/**
 * The one TextureView the home page's players share: each player takes it from here (off any
 * previous parent) when it shows a video, so the picture moves from card to card without a new
 * surface. A new view is made for another activity, and after {@link #destroy()}.
 */
public class ShouYeVideoView {
    private static TextureView videoView;
    private static Activity owner;

    public static synchronized TextureView getVideoView(Activity activity) {
        if (videoView == null || owner != activity) {
            videoView = new TextureView(activity);
            owner = activity;
        }
        return videoView;
    }

    public static synchronized void destroy() {
        videoView = null;
        owner = null;
    }
}
