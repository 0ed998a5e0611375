package com.garrora.publish.business.main;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.garrora.publish.business.main";
    @SuppressWarnings("ConstantConditions")
    public static final String BUILD_TYPE = "profile";
}
