package com.cyranor.uitls.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Screen brightness of the system settings.
 */
public class BrightnessUtils {

    /** The system screen brightness (0-255); 0 when it can't be read. */
    public static int getSystemBrightness(Context context) {
        if (context == null) {
            return 0;
        }
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }
}
