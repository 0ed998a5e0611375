package com.garrora.talrecording;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.garrora.talrecording";
  public static final boolean APP_NO_UPDATE = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
}
