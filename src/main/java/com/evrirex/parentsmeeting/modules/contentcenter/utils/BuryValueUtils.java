/*
 * Holds one static hook that returns the business type value it is given unchanged.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

public class BuryValueUtils {
    private BuryValueUtils() {
    }

    public static int correctionBusinessType(int businessType) {
        return businessType;
    }
}
