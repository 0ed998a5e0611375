package com.evrirex.unitybridge.util;

import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class UnityStatusBarUtils {
    /**
     * Setting full screen adds a window flag that the non-full branch does not clear; that branch
     * only resets the system UI visibility.
     */
    public static void setStatusBar(Window window, boolean isFull) {
        if (isFull) {
            // Below API 16 only the window flag is applied.
            if (Build.VERSION.SDK_INT >= 16) {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.getDecorView().setSystemUiVisibility(5895);
                } else {
                    window.getDecorView().setSystemUiVisibility(4);
                }
            }
            window.setFlags(1024, 1024);
            return;
        }
        window.getDecorView().setSystemUiVisibility(1280);
    }

    /**
     * Exceptions are swallowed, so a failure keeps any settings applied before it.
     */
    public static void setFullScreenBar(Context context, Window window) {
        try {
            setStatusBar(window, true);
            // On this model the visibility set by setStatusBar is overridden by later values.
            if (isOppoPJH110()) {
                window.setLayout(-1, -1);
                window.getDecorView().setSystemUiVisibility(1280);
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(0);
                window.setFlags(1024, 1024);
                if (Build.VERSION.SDK_INT >= 16) {
                    window.getDecorView().setSystemUiVisibility(1030);
                }
                // The cutout mode attribute exists only from API 28.
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.layoutInDisplayCutoutMode = 1;
                    window.setAttributes(attributes);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean isOppo() {
        return Build.MANUFACTURER.toLowerCase().contains("oppo");
    }

    public static boolean isOppoPJH110() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) && "PJH110".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Returns false when the feature is absent or the lookup throws.
     */
    public static boolean isOppoSystemFeature(Context context) {
        boolean hasFeature = false;
        try {
            hasFeature = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Throwable th) {
        }
        return hasFeature;
    }
}
