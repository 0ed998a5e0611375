package com.hpplay.component.screencapture;

/**
 * Gets access to the build info.
 */
public final class BuildInfo {

    /**
     * Package name of the current library.
     */
    public static final String LIBRARY_PACKAGE = "com.hpplay.component.screencapture";

    /**
     * Build type for the current library.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Build flavor for the current library.
     */
    public static final String FLAVOR = "";

    /**
     * version name for current library.
     */
    public static final String VERSION_NAME = "3.18.99";

    /**
     * version code for current library.
     */
    public static final int VERSION_CODE = 31899;

    /**
     * whether is debug mode for current library.
     */
    public static final boolean DEBUG = false;

    /**
     * build flag for current library.
     */
    public static final int BUILD_FLAG = 0;

    /**
     * build mode for current library.
     */
    public static final int BUILD_MODE = 1;

    /**
     * git build commit id.
     */
    public static final String COMMIT_ID = "fced60b6";


    /**
     * build extra for current library
     */
    public static final String BUILD_EXTRA = "";
}
