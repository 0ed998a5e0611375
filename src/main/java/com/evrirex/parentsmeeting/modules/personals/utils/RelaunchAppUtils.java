package com.evrirex.parentsmeeting.modules.personals.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * 重启应用：清空任务栈重新打开入口页，然后结束当前进程，使横竖屏等需重启生效的设置生效
 */
public class RelaunchAppUtils {

    private RelaunchAppUtils() {
    }

    public static void relaunchApp(Activity activity) {
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launchIntent == null) {
            return;
        }
        ComponentName componentName = launchIntent.getComponent();
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);
        activity.startActivity(mainIntent);
        activity.finish();
        Runtime.getRuntime().exit(0);
    }
}
