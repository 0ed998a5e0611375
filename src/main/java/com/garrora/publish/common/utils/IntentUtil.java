/*
 * Checks whether two client apps are on the device through the PackageManager. The first looks up
 * a fixed package name and the second asks whether any activity handles a custom URI scheme, and
 * both answer false when the app is absent.
 */
package com.garrora.publish.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garrora.publish.framework.logger.BookLogger;

public class IntentUtil {
    private static final String TAG = "IntentUtil";

    /**
     * 判断用户是否安装微信客户端
     */
    public static boolean hasInstallWeiXinClient(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // the catch below is the usual not-installed path.
            info = manager.getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            boolean installed = info != null;
            BookLogger.i(TAG, "hasInstallWeiXinClient:" + installed);
            return installed;
        } catch (Exception e) {
            e.printStackTrace();
            BookLogger.e(TAG, "hasInstallWeiXinClient: " + e.getMessage());
        }
        return false;
    }

    /**
     * 判断用户是否安装支付宝客户端
     */
    public static boolean hasInstallAlipayClient(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Only resolves the URI against installed activities; nothing is launched.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
