/*
 * Builds and shows the "permission disabled" dialog, which names the denied permissions by display
 * name and offers a button at index 0 and a go-to-settings button at index 1. It also opens this
 * app's page in system settings. The caller supplies the click listener, so dismissing the dialog
 * and reacting to each index is the caller's job. The caller uses goSettingPage when index 1 is
 * clicked.
 */
package com.garrora.publish.common.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garrora.publish.common.dialog.DialogManager;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请统一拒绝dialog弹出类
 */
public class PermissionDenyDialogHelper {

    public static void showDialog(Activity activity, List<String> permissionsDeny, List<String> permissionsDenyWithNoAsk, CommonDialogButtonCLickListener buttonCLickListen) {
        // With a null activity nothing is shown. Either list may be null or empty, and then the
        // message names no permissions.
        if (activity == null) return;
        String content = getTips(permissionsDeny, permissionsDenyWithNoAsk);

        List<CommonDialogButton> buttonList = new ArrayList<>();
        CommonDialogButton denyBtn = new CommonDialogButton("取消", 0, false);
        buttonList.add(denyBtn);

        CommonDialogButton successBtn = new CommonDialogButton("去设置", 1, true);
        buttonList.add(successBtn);

        DialogManager.getInstance().showDialog(activity,
                "权限被禁用",
                content,
                buttonList, buttonCLickListen);

    }

    /**
     * 去设置页
     */
    public static void goSettingPage(Activity activity) {
        if (activity != null) {
            // Uses the system application-details settings action with a "package:" URI, so the
            // screen opens on this app's own entry.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    /**
     * Merges both lists into one list of display names, kept in first-seen order and with
     * duplicates removed. A permission found in both lists, or two permissions that share a name,
     * appears once. For example, deny [A] and no-ask [A, B] yield the names for A and B once each.
     */
    private static String getTips(List<String> permissionsDeny, List<String> permissionsDenyWithNoAsk) {
        List<String> permissionNameList = new ArrayList<>();
        if (permissionsDeny != null) {
            for (String permission : permissionsDeny) {
                String per = PermissionStr.query(permission);
                if (!permissionNameList.contains(per)) {
                    permissionNameList.add(per);
                }
            }
        }
        if (permissionsDenyWithNoAsk != null) {
            for (String permission : permissionsDenyWithNoAsk) {
                String per = PermissionStr.query(permission);
                if (!permissionNameList.contains(per)) {
                    permissionNameList.add(per);
                }
            }
        }

        StringBuilder permissionNames = new StringBuilder();
        for (String per : permissionNameList) {
            permissionNames.append(PermissionStr.query(per)).append("、");
        }
        // Removes the separator left after the last name. It is skipped when no names were added,
        // so an empty builder is never shortened below zero.
        if (permissionNames.length() > 0)
            permissionNames.setLength(permissionNames.length() - 1);

        return "请到\"设置-应用-" + AppUtils.getAppName(ContextManager.getApplication()) + "\"中打开" + permissionNames.toString() + "权限";
    }
}
