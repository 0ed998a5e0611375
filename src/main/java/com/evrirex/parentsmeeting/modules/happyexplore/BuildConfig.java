package com.evrirex.parentsmeeting.modules.happyexplore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evrirex.parentsmeeting.modules.happyexplore";
  public static final boolean APP_NO_UPDATE = false;
  // Field from build type: release
  public static final String BUILD_TYPE = "release";
}
