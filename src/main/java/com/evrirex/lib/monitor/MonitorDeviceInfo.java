/*
 * Gathers device facts for monitoring from one lazily created shared instance. Build, display, SIM
 * and IP values come from the EasyDeviceInfo modules, and the connection type comes from the
 * platform connectivity and telephony services. IMEI and IMSI fall back to XesDeviceInfoUtils when
 * the library yields nothing. The Context passed to the first getInstance call is kept for the
 * life of the process, and later calls ignore their argument. getAndroidId and getLocation always
 * return an empty string.
 */
package com.evrirex.lib.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.evrirex.lib.frameutils.network.XesNetworkUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;

import github.nisrulz.easydeviceinfo.base.EasyDeviceMod;
import github.nisrulz.easydeviceinfo.base.EasyDisplayMod;
import github.nisrulz.easydeviceinfo.base.EasyIdMod;
import github.nisrulz.easydeviceinfo.base.EasyLocationMod;
import github.nisrulz.easydeviceinfo.base.EasyNetworkMod;
import github.nisrulz.easydeviceinfo.base.EasySimMod;

/**
 * 设备相关的
 *
 */
public class MonitorDeviceInfo {


    /**
     * Created by the first getInstance call and reused by every call after it.
     */
    private static MonitorDeviceInfo instance;

    private Context mContext;
    private EasyNetworkMod easyNetworkMod;
    private EasyLocationMod easyLocationMod;

    private EasyDeviceMod easyDeviceMod;
    private EasyDisplayMod easyDisplayMod;
    private EasySimMod easySimMod;
    private EasyIdMod easyIdMod;

    public static MonitorDeviceInfo getInstance(Context context) {

        if (instance == null) {
            instance = new MonitorDeviceInfo(context);
        }
        return instance;
    }

    /**
     * Each module is built with the context as given, even when it is null; in that case mContext
     * also stays null.
     */
    private MonitorDeviceInfo(Context context) {
        if (context != null) {
            this.mContext = context;
        }
        easyNetworkMod = new EasyNetworkMod(context);
        easyLocationMod = new EasyLocationMod(context);

        easyDeviceMod = new EasyDeviceMod(context);
        easyDisplayMod = new EasyDisplayMod(context);
        easySimMod = new EasySimMod(context);
        easyIdMod = new EasyIdMod(context);

    }


    /**
     * Delegates to networkType with the stored context. networkType catches its own exceptions and
     * always returns a string, so its answer is what this method returns.
     */
    public String getNetworkType() {
        String networkType = "WIFI";
        try {
            networkType = networkType(mContext);
        } catch (Exception ignored) {
        }
        return networkType;
    }

    /**
     * Get the network info type
     *
     * @param context
     * @return Network type
     * WIFI/5G/4G/3G/2G/NULL
     */
    public String networkType(Context context) {
        // Returns "WIFI", "5G", "4G", "3G", "2G" or "NULL". "NULL" is a string, never a null reference.
        try {
            //检查权限
            boolean hasPermissionWIfi = SensorsDataUtils.checkHasPermission(context,
                    "android.permission.ACCESS_NETWORK_STATE");
            // Without the network-state permission the connectivity queries below cannot be made,
            // so the answer is "NULL".
            if (!hasPermissionWIfi) {
                return "NULL";
            }

            /**获取链接管理服务*/
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // If there is no connectivity service, the code goes straight to the telephony lookup.
            if (manager != null) {
                // From API 23 the active network's transports decide; earlier versions use the
                // NetworkInfo calls.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network activeNetwork = manager.getActiveNetwork();
                    if (activeNetwork == null) {
                        return "NULL";
                    }
                    NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(activeNetwork);

                    if (networkCapabilities != null) {
                        // Wi-Fi takes priority. Cellular, Ethernet or VPN fall through to the
                        // telephony lookup below, so such connections are labeled by the radio's
                        // data type. Any other transport gives "NULL", and null capabilities also
                        // fall through.
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            return "WIFI";
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            //如果是蜂窝网络、有线、VPN，使用 TelephonyManager 判断网络类型
                        } else {
                            return "NULL";
                        }
                    }
                } else {
                    NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        return "NULL";
                    }

                    // Before API 23, a Wi-Fi network that is connected or still connecting counts
                    // as WIFI, and any other active connection falls through to the telephony
                    // lookup.
                    NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                        return "WIFI";
                    }
                }
            }

            /**获取电话管理服务*/
            TelephonyManager manager_tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager_tel == null) {
                return "NULL";
            }

            // Maps the radio's data type to a generation; for example, NETWORK_TYPE_LTE gives "4G"
            // and NETWORK_TYPE_HSPAP gives "3G".
            switch (XesNetworkUtils.getNetworkType(context, manager_tel)) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    //通用分组无线服务
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    //全球演进的增强数据速率
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    //电码分多址
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    //集成数字增强网络
                    return "2G";

                case TelephonyManager.NETWORK_TYPE_UMTS:
                    // WCDMA
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    // HSDPA是HSPA的重要组成部分
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    // HSUPA也是HSPA的重要组成部分
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    // CDMA2000的演进
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    // HSPA+
                    return "3G";

                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";

                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";

                // Unlisted types yield "NULL".
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
        return "NULL";
    }


    public final String getIPv4Address() {
        return easyNetworkMod.getIPv4Address();
    }


    public String getAndroidId() {
        return "";
    }


    public String getBuildBrand() {
        return easyDeviceMod.getBuildBrand();
    }


    public String getMod() {
        return easyDeviceMod.getModel();
    }


    public String getOSVersion() {
        return easyDeviceMod.getOSVersion();
    }

    public String getLanguage() {
        String deviceLanguage = "";
        try {
            // Only a NullPointerException is absorbed here, leaving the empty string; other
            // exceptions reach the caller.
            deviceLanguage = easyDeviceMod.getLanguage();
        } catch (NullPointerException ignored) {
        }
        return deviceLanguage;
    }

    public String getResolution() {
        return easyDisplayMod.getResolution();
    }

    /**
     * Tries the library value first. A null or empty result, or an exception from the library,
     * switches to XesDeviceInfoUtils with the stored context, and that answer is returned as is.
     */
    public String getIMEI() {
        String deviceImei = null;
        try {
            deviceImei = easyDeviceMod.getIMEI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(deviceImei)) {
            deviceImei = XesDeviceInfoUtils.getDeviceImei(mContext);
        }
        return deviceImei;
    }


    public String getIMSI() {
        String deviceImsi = null;
        try {
            // Same order as getIMEI: the library first, then XesDeviceInfoUtils when the value is
            // null or empty.
            deviceImsi = easySimMod.getIMSI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(deviceImsi)) {
            deviceImsi = XesDeviceInfoUtils.getDeviceImsi(mContext);
        }
        return deviceImsi;
    }


    public String getSerial() {
        return easyDeviceMod.getSerial();
    }

    public String getLocation() {
        return "";
    }

    public boolean isRoot() {
        return easyDeviceMod.isDeviceRooted();
    }


}
