package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

/** Clips a view to a rounded rectangle; the radius is given in dp. */
public class RoundRectOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public RoundRectOutlineProvider(float radiusDp) {
        this.radius = XesDensityUtils.dp2px(radiusDp);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
