// Stand-in for the Xiaohongshu share SDK's checks: whether the Xiaohongshu app is installed, and
// whether it can take a shared note.
package com.xingin.xhssharesdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class XhsShareSdkTools {
    static final String XHS_PACKAGE = "com.xingin.xhs";

    public static class SupportResult {
        public static final int SUPPORTED = 0;
        public static final int NOT_INSTALLED = -1;

        public final int checkResultCode;

        public SupportResult(int checkResultCode) {
            this.checkResultCode = checkResultCode;
        }
    }

    public static boolean isXhsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(XHS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static SupportResult isSupportShareNote(Context context) {
        return new SupportResult(isXhsInstalled(context) ? SupportResult.SUPPORTED : SupportResult.NOT_INSTALLED);
    }
}
