/*
 * Shows a confirm dialog with cancel and jump buttons before leaving for a mini program, and only
 * when the given context resolves to a live activity.
 */
package com.evrirex.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.evrirex.ui.dialog.ConfirmAlertDialog;

public class jumpAppletHintDialogUtil {
    /**
     * 小程序跳转提示弹窗
     */
    public static void jumpAppletHintDialog(Context context, View.OnClickListener verifyBtnOnclick) {
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(context, (
                Application) context.getApplicationContext(), false, 1);
        confirmAlertDialog.initInfo("即将前往微信小程序打开", null);
        confirmAlertDialog.setCancelShowText("取消");
        confirmAlertDialog.setVerifyShowText("跳转");
        confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAlertDialog.cancelDialog();
            }
        });
        if (verifyBtnOnclick != null) {
            confirmAlertDialog.setVerifyBtnListener(verifyBtnOnclick);
        }
        // The dialog is built in any case but only shown when ActivityUtil finds an activity that
        // is neither finishing nor destroyed, because showing a window on such an activity fails.
        Activity activity = ActivityUtil.getActivity(context);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            confirmAlertDialog.showDialog();
        }
    }
}
