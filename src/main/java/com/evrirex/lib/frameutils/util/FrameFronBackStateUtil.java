/*
 * Keeps one flag for the whole process, starting true, which the static setFront writes and
 * isFront reads through the lazily built singleton instance.
 */
package com.evrirex.lib.frameutils.util;

public class FrameFronBackStateUtil {
    /**
     * Static, so every caller of isFront sees the last setFront value, whichever instance is used.
     */
    private static boolean mFront = true;
    private FrameFronBackStateUtil() {
    }

    public static FrameFronBackStateUtil getInstance() {
        return SingletonHolder.instance;
    }

    public static void setFront(boolean front) {
        mFront = front;
    }

    public boolean isFront() {
        return mFront;
    }

    private static class SingletonHolder {
        public static FrameFronBackStateUtil instance = new FrameFronBackStateUtil();
    }
}
