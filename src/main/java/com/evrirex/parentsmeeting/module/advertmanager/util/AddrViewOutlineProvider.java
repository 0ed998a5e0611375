package com.evrirex.parentsmeeting.module.advertmanager.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded rectangle outline of the view's size with the given corner radius (px); used with
 * setClipToOutline for rounded corners.
 */
public class AddrViewOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public AddrViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
