package com.evrirex.lib.frameutils.os.floatpermission;

import android.os.Build;

/**
 * 判断手机系统（ROM）厂商；悬浮窗权限的设置入口因厂商而异。
 */
public class FloatPermissionRomUtils {

    /** 华为（含荣耀）手机 */
    public static boolean checkIsHuaweiRom() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        return (manufacturer != null && (manufacturer.toUpperCase().contains("HUAWEI") || manufacturer.toUpperCase().contains("HONOR")))
                || (brand != null && (brand.toUpperCase().contains("HUAWEI") || brand.toUpperCase().contains("HONOR")));
    }
}
