package com.evrirex.lib.log;

/**
 * Logger 的全局开关
 */
public class LoggerConfig {
    private static boolean sEnable = true;

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    public static boolean isEnable() {
        return sEnable;
    }
}
