package com.renvatec.pepsdk.service.impl;

/**
 * The publisher SDK's build constants (a release build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
