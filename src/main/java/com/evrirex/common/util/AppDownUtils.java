/*
 * Static helpers that check whether a package is installed, launch it, or send the user to a
 * download source. Each entry point first rejects a null context or a finishing Activity. Failures
 * are shown to the user as toasts or returned as false, not thrown.
 */
package com.evrirex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.evrirex.common.dialog.MarketUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;

import java.util.Locale;

public class AppDownUtils {

    private static final String ERROR_APP_NOT_FOUND = "无法找到目标应用";
    private static final String ERROR_CANNOT_OPEN_APP = "无法跳转到目标应用";
    private static final String ERROR_CANNOT_OPEN_DOWNLOAD = "无法打开下载渠道";
    private static final String ERROR_CANNOT_OPEN_PAGE = "无法打开网页，请检查是否安装浏览器";
    private static final String TAG = "AppDownUtils";

    private AppDownUtils() {
    }

    /**
     * A lookup failure, including a package that is not installed, yields false rather than an
     * exception.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (isContextInvalid(context) || TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openInstalledApp(Context context, String packageName) {
        if (isContextInvalid(context)) {
            XesToastUtils.showToast(ERROR_CANNOT_OPEN_APP);
            return;
        }

        if (TextUtils.isEmpty(packageName)) {
            XesToastUtils.showToast(ERROR_APP_NOT_FOUND);
            return;
        }

        try {
            // A null intent means the package has no launcher entry, and it is reported with the
            // same toast as a failed launch.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // NEW_TASK lets the launch work when context is an application or service context
                // rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                XesToastUtils.showToast(ERROR_CANNOT_OPEN_APP);
            }
        } catch (Exception e) {
            XesToastUtils.showToast(ERROR_CANNOT_OPEN_APP);
        }
    }

    /**
     * Attempts run in this order. On devices of the two listed brands with a URL, the browser
     * opens at once. Otherwise the named store is tried, then the URL, and a toast appears only
     * when neither works. An invalid context returns with no toast.
     */
    public static void openDownloadChannel(Context context, String marketName, String downloadUrl) {
        if (isContextInvalid(context)) {
            return;
        }

        final String manufacturer = Build.BRAND.toUpperCase(Locale.ROOT);
        boolean isXiaomiDevice = "XIAOMI".equals(manufacturer) || "REDMI".equals(manufacturer);

        if (isXiaomiDevice && !TextUtils.isEmpty(downloadUrl)) {
            openUrlInBrowser(context, downloadUrl);
            return;
        }

        boolean marketOpened = false;
        if (!TextUtils.isEmpty(marketName)) {
            marketOpened = MarketUtils.startMarket(context, marketName);
        }

        if (!marketOpened && !TextUtils.isEmpty(downloadUrl)) {
            openUrlInBrowser(context, downloadUrl);
        } else if (!marketOpened) {
            XesToastUtils.showToast(ERROR_CANNOT_OPEN_DOWNLOAD);
        }
    }

    public static void openUrlInBrowser(Context context, String url) {
        if (isContextInvalid(context) || TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            XesToastUtils.showToast(ERROR_CANNOT_OPEN_PAGE);
        }
    }

    /**
     * A finishing Activity counts as invalid because starting activities or showing toasts from it
     * may no longer reach the user.
     */
    private static boolean isContextInvalid(Context context) {
        return context == null || (context instanceof Activity && ((Activity) context).isFinishing());
    }
}
