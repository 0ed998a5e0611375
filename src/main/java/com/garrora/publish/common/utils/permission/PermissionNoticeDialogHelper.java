package com.garrora.publish.common.utils.permission;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pre-request notice dialog, which tells the user which permissions the app is about to
 * ask for, and turns the user's choice into an ActionListener call. showPermissionNoticeDialog
 * turns raw permission strings into display names. It builds either a single-permission title and
 * description or a bulleted text for several permissions. startShowDialog then builds a
 * CommonNotificationDialog with a deny button at index 0 and an allow button at index 1.
 */
public class PermissionNoticeDialogHelper {


    /**
     * 展示授权弹窗
     */
    public void showPermissionNoticeDialog(Activity activity, String[] unauthorizedPermission, ActionListener actionListener) {
        // Counts distinct display names, not raw permissions, so two permissions that map to the
        // same name still take the single-item branch.
        List<String> unauthorizedNameList = new ArrayList<>();
        for (String item : unauthorizedPermission) {
            String permissionName = PermissionStr.query(item);
            if (!unauthorizedNameList.contains(permissionName)) {
                unauthorizedNameList.add(permissionName);
            }
        }
        String appName = AppUtils.getAppName(ContextManager.getApplication());
        SpannableStringBuilder builderContent = null;
        String content = "";
        String titile = "";
        if (unauthorizedNameList.size() == 1) {//如果只有一个授权项
            // The single-item branch takes its title and description from the first raw
            // permission, which may be one of several sharing that display name. The description
            // is prefixed with the app name in quotes.
            String item = unauthorizedPermission[0];
            titile = PermissionStr.queryTitleName(item);
            String permissionTitle = PermissionStr.queryDec(item);
            content = "\"" + appName + "\"" + permissionTitle;
        } else {
            // The multi-item text is an intro line followed by one line per distinct name, each
            // starting with a bullet character.
            builderContent = new SpannableStringBuilder("为了更好的使用APP，");
            builderContent.append("\"").append(appName).append("\"").append("将:");
            for (String permissionName : unauthorizedNameList) {
                builderContent.append("\n");
                // The bold span covers only the bullet just appended, from length-1 to length,
                // before the space and label are added.
                builderContent.append("\u2022")
                        .setSpan(new StyleSpan(Typeface.BOLD),
                                builderContent.length() - 1,
                                builderContent.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builderContent.append(" ")
                        .append("访问" + permissionName + "权限");
            }
            titile = "权限许可";
        }

        startShowDialog(activity, titile, content, builderContent, actionListener);
    }


    /**
     * 展示弹窗
     */
    private void startShowDialog(Activity activity, String title, String titleContent, SpannableStringBuilder builderContent, ActionListener actionListener) {
        CommonDialogButtonCLickListener buttonCLickListen;
        List<CommonDialogButton> buttonList = new ArrayList<>();
        CommonDialogButton denyBtn = new CommonDialogButton("禁止", 0, false);
        buttonList.add(denyBtn);
        CommonDialogButton successBtn = new CommonDialogButton("允许", 1, true);
        buttonList.add(successBtn);
        // Each button dismisses the dialog before calling the listener. With a null listener, the
        // button only dismisses.
        buttonCLickListen = (position, clickedDialog) -> {
            if (position == 0) {
                clickedDialog.dismiss();
                if (actionListener != null) {
                    actionListener.deny();
                }
            } else if (position == 1) {
                clickedDialog.dismiss();
                if (actionListener != null) {
                    actionListener.granted();
                }
            }
        };
        String content = "";
        // The multi-item builder takes priority over the single-item text; the caller fills
        // exactly one of them.
        if (builderContent != null) {
            content = builderContent.toString();
        } else {
            content = titleContent;
        }
        CommonNotificationDialog commonDialog = CommonNotificationDialog.Companion.newBuilder(activity)
                .setTitle(title)
                .setDialogContent(content)
                .setButtonList(buttonList)
                .setButtonListen(buttonCLickListen).build();
        // Calls show only when the dialog does not already report itself as showing.
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    /**
     * Callbacks for the two notice buttons: deny for index 0, granted for index 1.
     */
    public interface ActionListener {

        /**
         * 拒绝回调
         */
        void deny();


        /**
         * 同意授权
         */
        void granted();
    }
}
