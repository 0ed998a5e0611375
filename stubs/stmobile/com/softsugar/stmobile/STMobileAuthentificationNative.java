// Stand-in for the SenseTime (softsugar) stmobile beauty/effects engine class of the same name (not served by Maven Central).
package com.softsugar.stmobile;

import android.content.Context;

/** Licence activation: without the native engine no code is ever valid and none is generated. */
public class STMobileAuthentificationNative {
    /** Returned by the check: the licence cannot be verified here. */
    private static final int ERR_LICENSE_INVALID = -1;

    public static int checkActiveCodeFromBuffer(Context context, String license, int licenseSize, String activeCode, int activeCodeSize) {
        return ERR_LICENSE_INVALID;
    }

    public static String generateActiveCodeFromBuffer(Context context, String license, int licenseSize) {
        return null;
    }

    public static String generateActiveCodeFromBufferOnline(Context context, String license, int licenseSize) {
        return null;
    }
}
