package com.garrora.publish.common;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.garrora.publish.common";
  public static final String BUILD_TYPE = "profile";
}
