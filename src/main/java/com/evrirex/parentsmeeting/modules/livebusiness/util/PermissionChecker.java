package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.app.Activity;

import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;

/**
 * Asks (with the explaining alert) for the given permissions, by default the microphone (202), and
 * tells the caller when the request is done whether all of them are now held.
 */
public class PermissionChecker {
    public interface OnPermissionFinish {
        void onFinish(boolean allOk);
    }

    public static void getStatus(final Activity activity, final OnPermissionFinish onPermissionFinish) {
        getStatus(activity, onPermissionFinish, 202);
    }

    public static void getStatus(final Activity activity, final OnPermissionFinish onPermissionFinish, final int... types) {
        boolean all = XesPermission.checkPermission(activity, new PermissionCallback() {
            @Override
            public void onFinish() {
                if (onPermissionFinish != null) {
                    onPermissionFinish.onFinish(XesPermission.checkPermissionHave(activity, types));
                }
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
            }
        }, types);
        // Nothing was asked when everything was already held, so no callback comes: answer now.
        if (all && onPermissionFinish != null) {
            onPermissionFinish.onFinish(true);
        }
    }
}
