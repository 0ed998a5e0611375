package com.garrora.publish.common.utils.permission.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查
 */
public class PermissionCheckUtil {

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * permissions 中尚未授权的权限（新列表，可修改）；context 为 null 时返回 null
     */
    public static List<String> getUnauthorizedPermissions(Context context, List<String> permissions) {
        if (context == null || permissions == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission) && !result.contains(permission)) {
                result.add(permission);
            }
        }
        return result;
    }
}
