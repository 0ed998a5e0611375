/*
 * Opens the system notification settings for this app from the top activity, falling back to the
 * app's details settings page if that launch throws.
 */
package com.garrora.publish.framework.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garrora.publish.framework.base.ContextManager;

/**
 * description ： 通知工具类
 */
@SuppressWarnings("AlibabaPojoMustOverrideToString")
public class NotificationUtils {

    public static void gotoNotifySettingPage() {
        try {
            goAppNotifySettingPage();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from building or starting the first intent, such as no activity
            // handling the action, leads to this fallback.
            goAppSettingPage();
        }
    }

    private static void goAppNotifySettingPage() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getPackageName(ContextManager.getContext()));
        // The app uid goes in as the channel id extra. The package and uid are also repeated under
        // the plain string keys below, next to the Settings constants.
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, AppUtils.getPackageInfo().applicationInfo.uid);
        intent.putExtra("app_package", AppUtils.getPackageName(ContextManager.getContext()));
        intent.putExtra("app_uid", AppUtils.getPackageInfo().applicationInfo.uid);
        ActivityUtils.getTopActivity().startActivity(intent);
    }


    private static void goAppSettingPage() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI scheme selects this app's own details page.
        Uri uri = Uri.fromParts("package", AppUtils.getPackageName(ContextManager.getContext()), null);
        intent.setData(uri);
        ActivityUtils.getTopActivity().startActivity(intent);
    }
}
