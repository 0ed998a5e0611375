package com.evrirex.lib.xespermission;

import java.io.Serializable;

/**
 * 一项权限：系统权限名、显示名、图标和用途说明。
 * Serializable so that lists of items can pass through Intent extras.
 */
public class PermissionItem implements Serializable {
    public String Permission;
    public String PermissionName;
    public int PermissionIconRes;
    /** 用途说明，拒绝时提示给用户 */
    public String PermissionDes;

    public PermissionItem(String permission, String permissionName, int resId, String permissionDes) {
        this.Permission = permission;
        this.PermissionName = permissionName;
        this.PermissionIconRes = resId;
        this.PermissionDes = permissionDes;
    }
}
