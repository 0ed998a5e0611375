package com.evrirex.common.permission;

/**
 * 权限申请结果
 */
public interface PermissionCallback {
    /**
     * 所有权限都处理完成
     */
    void onFinish();

    /**
     * 权限被拒绝
     *
     * @param permission 权限
     * @param position   在申请列表中的位置
     */
    void onDeny(String permission, int position);

    /**
     * 权限被授予
     */
    void onGuarantee(String permission, int position);

    /**
     * 权限说明弹窗被关闭
     */
    default void onClose() {
    }
}
