/*
 * Static checks on the device's LocationManager: whether it offers a provider that counts as GPS,
 * which providers exist, and whether location is switched on. Each method fetches the service from
 * the given context on every call and keeps no state.
 */
package com.evrirex.common.blesdk.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.evrirex.lib.log.XesLog;

import java.util.List;

/**
 * <pre>
 *     desc  :该机型是否支持 当前手机是否打开gps
 * </pre>
 */
public class GpsSupportChecker {

    /**
     * Throws so that the class is used only through its static methods.
     */
    public GpsSupportChecker() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 该机型是否支持获取当前的Gps
     *
     * @return
     */
    public static boolean doesSupportGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        XesLog.d("socket_tag", "[doesSupportGps]" + locationManager.getAllProviders());
        // Honor and Huawei devices also count the fused provider
        if (PhoneBrandEnum.HONOR_TYPE.getDesc().equalsIgnoreCase
                (Build.BRAND) ||  PhoneBrandEnum.HUAWEI_TYPE.getDesc().equalsIgnoreCase
                (Build.BRAND)) {
            if (locationManager != null && locationManager.getAllProviders().contains("gps") || locationManager.getAllProviders().contains("fused")) {
                return true;
            } else {
                return false;
            }

        } else {
            if (locationManager != null) {
                // getAllProviders lists providers whether or not they are enabled, so this reports
                // that GPS is supported, not that it is switched on.
                if (locationManager.getAllProviders().contains("gps")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        }


    }

    public static List<String> allProviders(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns every known provider name, enabled or disabled.
        return locationManager.getAllProviders();
    }

    /**
     * 该机型是否打开了Gps 设置
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Checks the fused and passive providers, not gps, and is true if either is enabled; the
        // strings match LocationManager's FUSED_PROVIDER and PASSIVE_PROVIDER.
        return locationManager.isProviderEnabled("fused") || locationManager.isProviderEnabled("passive");
    }


}
