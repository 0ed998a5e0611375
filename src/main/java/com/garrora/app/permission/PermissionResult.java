/*
 * Carries the outcome of a permission request: a status code, an optional hint text and the status
 * of each permission. Status 0 means success and 1 means a hint should be shown; any other value
 * passes neither test.
 */
package com.garrora.app.permission;

import java.util.Map;

public class PermissionResult {
    private String hint;
    private int status;
    private Map<String, PermissionStatus> permissionStatusMap;

    public PermissionResult(int status, String hint) {
        this.status = status;
        this.hint = hint;
    }

    public Map<String, PermissionStatus> getPermissionStatusMap() {
        return permissionStatusMap;
    }

    public void setPermissionStatusMap(Map<String, PermissionStatus> permissionStatusMap) {
        this.permissionStatusMap = permissionStatusMap;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Checks only the grants that existed before the request. A null or empty map counts as
     * success.
     */
    public boolean isSuccessAtInit() {
        if (permissionStatusMap != null) {
            for (PermissionStatus status : permissionStatusMap.values()) {
                if (!status.isGrantedByInit()) return false;
            }
        }
        return true;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public boolean isShowHint() {
        return status == 1;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public String toString() {
        return "PermissionResult{" +
                "status=" + status +
                ", hint='" + hint + '\'' +
                ", permissionStatusMap=" + permissionStatusMap +
                '}';
    }
}
