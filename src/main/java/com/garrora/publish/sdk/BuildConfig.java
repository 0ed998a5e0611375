package com.garrora.publish.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.garrora.publish.sdk";
  public static final String BUILD_TYPE = "profile";
}
