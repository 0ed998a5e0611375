package com.evrirex.unitybridge.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks used before a dialog of this module is shown on a context.
 */
public class ActivityUtils {

    protected ActivityUtils() {
    }

    /**
     * True when the context is (or wraps) an Activity that is neither finishing nor destroyed.
     */
    public static boolean isActiveted(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
