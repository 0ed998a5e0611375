/*
 * Global mutable mode flags. The checks compare MODE with 1 to 4, and isRelease also needs
 * ENV_MODE 0, its starting value.
 */
package com.garrora.publish.framework.base;

public class AppConfig {

    public static int ENV_MODE = 0;
    public static final int ENV_MODE_TEST = 0x0001;
    /**
     * Starts at ENV_MODE_TEST (1), so isDebug is true and isOnline false until reassigned.
     */
    public static int MODE = ENV_MODE_TEST;
    public static boolean hasLaunchStated = false;
    public static boolean isPadDevice = false;
    public static boolean isInitLogan = false;

    public static boolean isRelease(){
        return ENV_MODE == 0x0000 && isOnline();
    }

    public static boolean isOnline(){
        return MODE == 4;
    }

    public static boolean isDebug(){
        return MODE == 1 || MODE == 2;
    }

    /**
     * 为联调模式使用
     */
    public static boolean isPre(){
        return MODE == 3;
    }
}
