/*
 * Decides whether a runtime permission is granted by trying the standard check first; only on MIUI
 * devices, and only when that check fails, two more checks run and their result replaces the
 * first.
 */
package com.garrora.app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.garrora.tiku.utils.RomUtil;

public class PermissionUtil {

    public static boolean checkSelfPermission(Context context, String permission) {
        // 首先先检查默认的权限申请流程是否成功
        int result = ActivityCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // 如果默认申请失败且设备是miui，使用miui申请流程判断是否获取权限
        if (RomUtil.isMiui()) {
            // PermissionChecker also takes app-op state into account, and
            // checkCallingOrSelfPermission is tried only if it still reports denial.
            result = PermissionChecker.checkSelfPermission(context, permission);
            if (result != PermissionChecker.PERMISSION_GRANTED) {
                result = context.checkCallingOrSelfPermission(permission);
            }
        }
        return result == PermissionChecker.PERMISSION_GRANTED;
    }
}
