package com.evrirex.parentsmeeting.modules.livevideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.module.play.ui.widget.PlayerTextureView;

/**
 * The live room's texture view for the player's picture (the layouts' ltv_course_video_video_texture):
 * the player's texture view, which hands its surface to the player it is given.
 */
public class LiveTextureView extends PlayerTextureView {
    public LiveTextureView(Context context) {
        super(context);
    }

    public LiveTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
