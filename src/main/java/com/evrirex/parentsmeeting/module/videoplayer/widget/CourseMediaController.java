/*
 * Course player controller that changes the base controller's views in portrait: once the base
 * class has found its views, it hides the file name and clears the info bar background whenever
 * the player does not report landscape.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaController;

public class CourseMediaController extends MediaController {

    public CourseMediaController(Context context, BackMediaPlayerControl player) {
        super(context, player);
    }

    public CourseMediaController(Context context, BackMediaPlayerControl player, Boolean isDrawHeight) {
        super(context, player, isDrawHeight);
    }


    @Override
    protected void findViewItems() {
        super.findViewItems();
        // In portrait the title is made INVISIBLE, so it keeps its layout space unlike GONE, and a
        // color of 0 makes the system info bar fully transparent.
        if (!mPlayer.isLandSpace()) {
            //竖屏
            mFileName.setVisibility(View.INVISIBLE);
            mSystemInfoLayout.setBackgroundColor(0);
        }
    }
}
