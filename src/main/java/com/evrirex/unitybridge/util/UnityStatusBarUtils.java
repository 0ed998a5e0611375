/*
 * Switches an activity window between full-screen and normal system bar display, with extra window
 * settings for one specific device model. setFullScreenBar first calls setStatusBar in full mode
 * and then, only on that model, overrides the layout, the bar background and the display-cutout
 * mode. The remaining members detect the manufacturer, the exact model or a manufacturer system
 * feature.
 */
package com.evrirex.unitybridge.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UnityStatusBarUtils {
    /**
     * The full branch sets a system UI visibility value that depends on SDK level and adds
     * FLAG_FULLSCREEN; the other branch only replaces the visibility value and leaves any
     * FLAG_FULLSCREEN set earlier in place.
     */
    public static void setStatusBar(Window window, boolean isFull) {
        if (isFull) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.getDecorView().setSystemUiVisibility(5895);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        }
        window.getDecorView().setSystemUiVisibility(1280);
    }

    public static void setFullScreenBar(Context context, Window window) {
        try {
            setStatusBar(window, true);
            // These steps run after setStatusBar, so their visibility values replace the one it
            // set.
            if (isOppoPJH110()) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.getDecorView().setSystemUiVisibility(1280);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    window.getDecorView().setSystemUiVisibility(1030);
                }
                // Short-edge cutout mode lets content extend into the display cutout; the field
                // exists only from API 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(attributes);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean isOppo() {
        // Substring match on the lowercased manufacturer, unlike the exact case-insensitive
        // comparison in isOppoPJH110.
        return Build.MANUFACTURER.toLowerCase().contains("oppo");
    }

    public static boolean isOppoPJH110() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) && "PJH110".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isOppoSystemFeature(Context context) {
        boolean hasFeature = false;
        try {
            // Any Throwable raised by the package manager query leaves the result false.
            hasFeature = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Throwable th) {
        }
        return hasFeature;
    }
}
