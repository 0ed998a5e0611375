/*
 * Builds user-facing messages naming the permissions that need attention, from a map of
 * PermissionStatus. Each public method keeps the statuses that pass one test: forever refused,
 * refused too recently, or not granted. It maps each kept permission to a short label, drops
 * repeated labels, joins the rest with commas and places the list in a fixed sentence.
 */
package com.garrora.app.permission;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionHint {
    /**
     * A format template with one %s, which receives the comma-joined labels; getIllegalTime and
     * getRefusePermissionHint use it.
     */
    private static String
            hint = "未授予%s权限，功能使用受限。请到手机「设置」中开启";

    /**
     * Read and write storage share one label, as do coarse and fine location, which is why callers
     * remove duplicates. Any other permission gives an empty label.
     */
    private static String getPermissionName(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            return "相机";
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return "存储";
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            return "设备";
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            return "定位";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return "录音";
        }
        return "";
    }

    /** 权限禁止请求的提示语 多个权限默认去重 */
    public static String getForeverRefuseHint(Map<String, PermissionStatus> permissionStatusMap) {
        // Collects labels for permissions marked forever refused, skips labels already added,
        // separates them with commas and appends a fixed suffix.
        StringBuilder hint = new StringBuilder();
        List<String> isAdd = new ArrayList<>();
        // Labels follow the map's iteration order, so a HashMap may list them in any order.
        for (PermissionStatus status : permissionStatusMap.values()) {
            if (status.isForeverRefuse()) {
                // An unrecognized permission gives an empty label, which is deduplicated and
                // comma-separated like any other.
                String name = getPermissionName(status.getName());
                if (!isAdd.contains(name)) {
                    if (hint.length() > 0)
                        hint.append(",");
                    hint.append(name);
                    isAdd.add(name);
                }
            }
        }
        // If nothing is forever refused, the result is only the suffix text.
        return hint.toString() + "权限被拒绝";
    }

    /** 用户时间在两天内，请到手机「设置」中开启文案 */
    public static String getIllegalTime(Map<String, PermissionStatus> permissionStatusMap) {
        StringBuilder hint = new StringBuilder();
        List<String> isAdd = new ArrayList<>();
        for (PermissionStatus status : permissionStatusMap.values()) {
            // Only ungranted entries refused within the waiting window pass isRequestTimeIllegal.
            if (status.isRequestTimeIllegal()) {
                String name = getPermissionName(status.getName());
                if (!isAdd.contains(name)) {
                    if (hint.length() > 0)
                        hint.append(",");
                    hint.append(name);
                    isAdd.add(name);
                }
            }
        }
        // If nothing matches, the placeholder gets an empty string, so the sentence names no
        // permission.
        return String.format(PermissionHint.hint, hint.toString());
    }

    /** 未授予权限的提示语 多个权限默认去重 */
    public static String getRefusePermissionHint(Map<String, PermissionStatus> permissionStatusMap) {
        StringBuilder hint = new StringBuilder();
        List<String> isAdd = new ArrayList<>();
        for (PermissionStatus status : permissionStatusMap.values()) {
            // isGranted also counts a grant reported by the request result, so permissions granted
            // in the latest request are left out.
            if (!status.isGranted()) {
                String name = getPermissionName(status.getName());
                if (!isAdd.contains(name)) {
                    if (hint.length() > 0)
                        hint.append(",");
                    hint.append(name);
                    isAdd.add(name);
                }
            }
        }
        return String.format(PermissionHint.hint, hint.toString());
    }
}
