package com.evrirex.common.base;

@Deprecated
public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String MESSAGE = "I am the base apk";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.evrirex.parentsmeeting.base";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "6.14.01.01-SNAPSHOT";
    public static final String PLATFORM = "all";
}
