package com.evrirex.parentsmeeting.modules.readpartner;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  /* Fields from build type: release */
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";

  /* Fields from default config. */
  public static final String LIBRARY_PACKAGE_NAME = "com.evrirex.parentsmeeting.modules.readpartner";
  public static final boolean APP_NO_UPDATE = false;
}
