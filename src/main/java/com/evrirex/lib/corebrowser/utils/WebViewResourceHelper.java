package com.evrirex.lib.corebrowser.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * On Android 5.0 and 5.1 a WebView made with an activity context can fail to find its own
 * resources (Resources$NotFoundException). The fix is to add the WebView package's apk to the
 * app's asset paths once. Other versions need nothing.
 */
public class WebViewResourceHelper {

    private static boolean sInitialized = false;

    /**
     * @return true when the WebView resources were added by this call
     */
    public static synchronized boolean addChromeResourceIfNeeded(Context context) {
        if (sInitialized) {
            return false;
        }
        sInitialized = true;
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return false;
        }
        String dir = getWebViewResourceDir(context);
        if (dir == null) {
            return false;
        }
        try {
            Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            addAssetPath.setAccessible(true);
            addAssetPath.invoke(context.getResources().getAssets(), dir);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** apk path of the installed WebView package, or null */
    private static String getWebViewResourceDir(Context context) {
        String packageName = getWebViewPackageName();
        if (packageName == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.applicationInfo != null ? info.applicationInfo.sourceDir : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The WebView provider package the system uses, read from its WebViewFactory. */
    private static String getWebViewPackageName() {
        try {
            Class<?> factory = Class.forName("android.webkit.WebViewFactory");
            Method method = factory.getDeclaredMethod("getWebViewPackageName");
            method.setAccessible(true);
            return (String) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
