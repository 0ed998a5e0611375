package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.util;

import android.app.Activity;

import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;

/**
 * Asks (without the explaining alert) for the camera (201) and microphone (202) permissions the 3v3
 * interaction needs, and tells the caller when it is done whether the camera permission changed.
 */
public class InteractivePermissionCheck {
    public interface OnPermissionFinish {
        void onFinish(boolean cameraPermissionChange);
    }

    public static void getStatus(final Activity activity, final OnPermissionFinish onPermissionFinish) {
        final boolean cameraBefore = XesPermission.checkPermissionHave(activity, 201);
        boolean all = XesPermission.checkPermissionNoAlert(activity, new PermissionCallback() {
            @Override
            public void onFinish() {
                if (onPermissionFinish != null) {
                    onPermissionFinish.onFinish(cameraBefore != XesPermission.checkPermissionHave(activity, 201));
                }
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
            }
        }, 201, 202);
        if (all && onPermissionFinish != null) {
            onPermissionFinish.onFinish(false);
        }
    }
}
