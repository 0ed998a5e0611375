package com.evrirex.parentsmeeting;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean isPulish = true;
    public static final String APPLICATION_ID = "com.evrirex.parentsmeeting";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "xesmarket";
    public static final int VERSION_CODE = 100917;
    public static final String VERSION_NAME = "10.09.17";
    public static final String managerVer = "2.0.1";
    public static final boolean APP_NO_UPDATE = false;
    public static final long buildTime = 1752900933792L;
    public static final int apkType = 0;
    public static final String Cronet_Version = "127.0.6533.64";
    public static final String Cronet_Main_Version = "127.0.0.0";
    public static final String appname = "学而思网校";
    public static final String bl_id = "10";
    public static final String TINKER_ID = "10091731";
    public static final String XES_SUB_VERSION_CODE = "10091731";
}
