package com.evrirex.lib.framework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 网络状态
 */
@SuppressLint("MissingPermission")
public class NetWorkHelper {
    /** 无网络 */
    public static final int NETWORK_STATE_NONE = 0;
    /** WIFI */
    public static final int NETWORK_STATE_WIFI = 1;
    /** 移动网络 */
    public static final int NETWORK_STATE_MOBILE = 2;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 同 isNetworkAvailable(Context)；msg 里追加判断经过（无连接时的原因或当前网络的类型与状态），供日志使用
     */
    public static boolean isNetworkAvailable(Context context, StringBuilder msg) {
        NetworkInfo info = getActiveNetworkInfo(context);
        appendInfo(info, msg);
        return info != null && info.isConnected();
    }

    private static void appendInfo(NetworkInfo info, StringBuilder msg) {
        if (msg == null) {
            return;
        }
        if (info == null) {
            msg.append("no active network");
        } else {
            msg.append("type=").append(info.getTypeName()).append(",state=").append(info.getState());
        }
    }

    /**
     * 有网络连接时为 true，同 isNetworkAvailable
     */
    public static boolean checkNetState(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * @return 0 无网络，1 WIFI，2 移动网络
     */
    public static int getNetWorkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_STATE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_STATE_WIFI : NETWORK_STATE_MOBILE;
    }

    /**
     * 同 getNetWorkState(Context)；msg 里追加判断经过，供日志使用
     */
    public static int getNetWorkState(Context context, StringBuilder msg) {
        appendInfo(getActiveNetworkInfo(context), msg);
        return getNetWorkState(context);
    }

    public static boolean isWifiDataEnable(Context context) {
        return getNetWorkState(context) == NETWORK_STATE_WIFI;
    }

    public static boolean isMobileDataEnable(Context context) {
        return getNetWorkState(context) == NETWORK_STATE_MOBILE;
    }

    /**
     * @return "wifi"、"2g"、"3g"、"4g"、"5g"、"mobile"（未知的移动网络）或 "none"
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    /**
     * WIFI 时为 "wifi"；移动网络时为接入点名（extraInfo）；无网络时为空串
     */
    public static String getNetworkTypeWIFI2G3G(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return "";
        }
        String type = info.getTypeName().toLowerCase(Locale.US);
        if ("wifi".equals(type)) {
            return type;
        }
        String extra = info.getExtraInfo();
        return extra == null ? "" : extra;
    }

    /**
     * 本机的第一个非回环 IPv4 地址；没有时为空串
     */
    public static String getLocalIPAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
