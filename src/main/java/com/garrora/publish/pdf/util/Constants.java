package com.garrora.publish.pdf.util;

/**
 * This class contains the configuration for internal PDFView logic.
 */
public class Constants {

    /**
     * The thumbnail quality (default 0.3)
     */
    public static float THUMBNAIL_RATIO = 0.3f;

    /**
     * The size of the rendered parts (default 256)
     */
    public static float PART_SIZE = 256;

    /**
     * Determine how much area around of the screen should be pre-rendered (default 20)
     */
    public static int PRELOAD_OFFSET = 20;

    /**
     * These are non-final statics, so any assignment changes the value for every later reader.
     */
    public static boolean DEBUG_MODE = false;

    public static class Cache {
        /**
         * This specifies how many bitmaps will be cached in memory (default 120)
         */
        public static int CACHE_SIZE = 120;

        /**
         * Maximum number of thumbnails to cache (default 8)
         */
        public static int THUMBNAILS_CACHE_SIZE = 8;
    }

    /**
     * min / max zoom level
     */
    public static class Pinch {
        /**
         * Zoom bounds can be reassigned at runtime; they are not constants.
         */
        public static float MAXIMUM_ZOOM = 10.0f;
        public static float MINIMUM_ZOOM = 1.0f;
    }
}
