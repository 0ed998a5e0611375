/*
 * Serializable permission entry for an Intent extra: permission string, display name and icon
 * resource.
 */
package com.evrirex.common.permission;

import java.io.Serializable;

public class PermissionItem implements Serializable {
    public String Permission;
    public String PermissionName;
    public int PermissionIconRes;

    public PermissionItem(String permission, String permissionName, int resId) {
        this.Permission = permission;
        this.PermissionName = permissionName;
        this.PermissionIconRes = resId;
    }

    /**
     * The name stays null and the icon 0.
     */
    public PermissionItem(String permission) {
        this.Permission = permission;
    }

}
