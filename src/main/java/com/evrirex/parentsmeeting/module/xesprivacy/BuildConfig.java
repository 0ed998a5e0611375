package com.evrirex.parentsmeeting.module.xesprivacy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.evrirex.parentsmeeting.module.xesprivacy";
  public static final String BUILD_TYPE = "release";
  public static final boolean APP_NO_UPDATE = false;
}
