/*
 * Converts milliseconds to a coarser unit by integer division, e.g. 2500 with 1000 gives 2.
 */
package com.evrirex.base.live.framework.utils;

public class LiveConvertUtils {

    /**
     * 毫秒按给定单位换算
     */
    public static long millis2TimeSpan(final long millis, final int unit) {
        return millis / unit;
    }
}
