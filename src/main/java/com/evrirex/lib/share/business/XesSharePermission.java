package com.evrirex.lib.share.business;

/**
 * 分享前的权限检查，由宿主设置到 XesShareBll.sharePermission
 */
public interface XesSharePermission {

    /**
     * @param permission 权限编号
     * @param callback   申请结果，可为 null
     * @return 已有权限时为 true
     */
    boolean checkAndRequestPermission(int permission, PermissionCallback callback);

    interface PermissionCallback {
        void onFinished();

        void onDenied();

        void onGranted();
    }
}
