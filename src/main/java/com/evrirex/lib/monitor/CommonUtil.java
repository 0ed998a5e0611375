package com.evrirex.lib.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Small helpers for the monitor's network records.
 */
public class CommonUtil {

    /**
     * Host of a URL, "" when it has none or cannot be parsed.
     */
    public static String getHost(String url) {
        if (url == null) {
            return "";
        }
        try {
            String host = Uri.parse(url).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Name of the active network's subtype (for example "LTE"), or its type ("WIFI") when it has
     * no subtype; "" when offline or not allowed to ask.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                return "";
            }
            String subtype = info.getSubtypeName();
            return subtype == null || subtype.isEmpty() ? info.getTypeName() : subtype;
        } catch (Exception e) {
            return "";
        }
    }
}
