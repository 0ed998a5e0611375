package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of a video view by the given radius in pixels (used with setClipToOutline).
 */
public class CornerVideoViewOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public CornerVideoViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
