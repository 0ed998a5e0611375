package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

/**
 * Clips a view to a rounded rectangle.
 */
public class ViewCornerUtil {

    /** Clips view to its bounds with corners of radiusDp dp. */
    public static void clipViewCornerByDp(View view, int radiusDp) {
        final float radius = XesDensityUtils.dp2px(radiusDp);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
