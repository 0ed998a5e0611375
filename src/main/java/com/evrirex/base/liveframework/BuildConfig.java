package com.evrirex.base.liveframework;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.evrirex.base.liveframework";
  public static final String BUILD_TYPE = "release";

  public final static boolean APP_NO_UPDATE = false;
}
