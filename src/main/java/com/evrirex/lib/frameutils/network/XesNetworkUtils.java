package com.evrirex.lib.frameutils.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.evrirex.lib.framework.utils.NetWorkHelper;

/**
 * 网络状态；状态判断与 NetWorkHelper 相同，由它继承而来
 */
public class XesNetworkUtils extends NetWorkHelper {

    public static boolean isWifi(Context context) {
        return isWifiDataEnable(context);
    }

    /**
     * 移动网络的制式，TelephonyManager.NETWORK_TYPE_* 之一
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkType(Context context, TelephonyManager telephonyManager) {
        try {
            return telephonyManager.getDataNetworkType();
        } catch (SecurityException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }
}
