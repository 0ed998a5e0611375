/*
 * Plugs the app's permission system into the share module. run() assigns XesShareBll a
 * XesSharePermission whose check forwards to XesPermission with the application context. It maps
 * XesPermission's finish, deny and grant events onto the share module's finished, denied and
 * granted callbacks. Until this task runs, XesShareBll.sharePermission keeps whatever value it had
 * before.
 */
package com.evrirex.common.tasks;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.business.XesSharePermission;
import com.evrirex.lib.xespermission.XesPermission;

public class InitShareTask extends Task {

    @Override
    public void run() {
        XesShareBll.sharePermission = new XesSharePermission() {
            @Override
            public boolean checkAndRequestPermission(final int permission, final PermissionCallback callback) {
                // The single requested permission is wrapped in a one-element array.
                // XesPermission's return value becomes the result of this check.
                return XesPermission.checkPermission(ContextManager.getApplication(), new com.evrirex.lib.xespermission.PermissionCallback() {
                    @Override
                    public void onFinish() {
                        // Callers may pass no callback, so each forward checks for null first.
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    }
                }, new int[]{permission});
            }

        };
    }
}
