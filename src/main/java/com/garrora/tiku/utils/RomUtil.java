package com.garrora.tiku.utils;

import android.os.Build;

/**
 * 手机厂商 ROM 判断
 */
public class RomUtil {

    private RomUtil() {
    }

    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isMiui() {
        return is("Xiaomi") || is("Redmi");
    }

    public static boolean isOppo() {
        return is("OPPO");
    }

    public static boolean isVivo() {
        return is("vivo");
    }
}
