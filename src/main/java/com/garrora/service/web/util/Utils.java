package com.garrora.service.web.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.view.Display;

/**
 * 屏幕相关的工具
 */
public class Utils {

    private Utils() {
    }

    /**
     * 当前显示着的底部导航栏高度：整屏高度减去应用可用高度；取不到 Activity 时为 0
     */
    public static int getNavigationBarRealHeight(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return Math.max(0, real.y - usable.y);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
