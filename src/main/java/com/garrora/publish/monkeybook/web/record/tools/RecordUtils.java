/*
 * Reads the rotation of the activity's default display, falling back to -1 when the activity is
 * null or the lookup throws.
 */
package com.garrora.publish.monkeybook.web.record.tools;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class RecordUtils {

    /**
     * 获取屏幕方向，失败时返回-1
     */
    public static int getScreenAngle(final Activity activity) {
        if (activity == null) return -1;
        int angle = -1;
        try {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // The result is a Surface.ROTATION_ constant from 0 to 3, so -1 cannot clash with a
            // real rotation.
            angle = wm.getDefaultDisplay().getRotation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return angle;
    }


}
