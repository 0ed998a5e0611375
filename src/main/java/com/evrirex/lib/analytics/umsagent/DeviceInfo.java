package com.evrirex.lib.analytics.umsagent;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.evrirex.lib.cache.util.XesDeviceInfoUtils;
import com.evrirex.lib.framework.utils.opt.OptNetworkHelper;

import java.util.Locale;

/**
 * 埋点与日志公共参数里的设备信息；init 之后才可取用
 */
public class DeviceInfo {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 厂商与型号，如 "Xiaomi MI 8"
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceProduct() {
        return Build.PRODUCT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 屏幕分辨率，如 "1080x2340"
     */
    public static String getReasolution() {
        DisplayMetrics dm = sContext.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * 设备标识：ANDROID_ID
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceIMEI() {
        return XesDeviceInfoUtils.getDeviceImei(sContext);
    }

    public static String getIMSI() {
        return XesDeviceInfoUtils.getDeviceImsi(sContext);
    }

    public static double getLatitude() {
        return XesDeviceInfoUtils.getLatitude(sContext);
    }

    public static double getLongitude() {
        return XesDeviceInfoUtils.getLongitude(sContext);
    }

    public static String getNetworkTypeWIFI2G3G() {
        return OptNetworkHelper.getInstance().getNetworkTypeWIFI2G3G(sContext);
    }
}
