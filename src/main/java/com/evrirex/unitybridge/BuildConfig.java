package com.evrirex.unitybridge;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.evrirex.unitybridge";
  public static final boolean APP_NO_UPDATE = false;
  public static final String BUILD_TYPE = "release";
}
