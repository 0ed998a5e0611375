/*
 * Wraps ConnectivityManager to ask whether an active network exists and whether it is Wi-Fi. Both
 * public checks share one lookup and answer false whenever that lookup finds nothing.
 */
package com.garrora.facedetecion.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @ClassName: NetworkUtils2
 * @Description: 网络相关处理
 */

public class NetworkUtils2 {
    /**
     * @Description: 获取网络状态
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Yields null when the service is unavailable or no network is active; both callers treat
        // null as false.
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (con != null) {
            return con.getActiveNetworkInfo();
        } else {
            return null;
        }
    }

    /**
     * @Description: 是否有网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo netWorkInfo = getActiveNetworkInfo(context);

        if (netWorkInfo != null) {
            return netWorkInfo.isAvailable();
        }
        return false;
    }

    /**
     * @Description: 是否是wifi连接
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo netWorkInfo = getActiveNetworkInfo(context);
        // Checks only the active network's type, so a Wi-Fi network that is active counts as
        // connected here.
        return netWorkInfo != null && netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
