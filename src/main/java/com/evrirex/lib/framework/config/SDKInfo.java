package com.evrirex.lib.framework.config;

/**
 * App 的构建与渠道信息，启动时由宿主填入
 */
public class SDKInfo {
    public static String APPLICATION_ID;
    public static String VERSION_NAME;
    public static String SUB_VERSION_NAME;
    public static int APK_TYPE;
    public static boolean isDebug;
    public static long buildTime;
    public static String appChanel;
    public static String appName;
    public static String businessLineId;
}
