/*
 * Callback passed the permissions involved on success or on failure, plus two integer constants.
 */
package com.garrora.publish.taldownload.permission;

public interface OnPermissionCallback {
    int PERMISSION_ALERT_WINDOW = 2769;
    int PERMISSION_WRITE_SETTING = 2770;

    void onSuccess(String... permissions);
    void onFail(String... permissions);
}
