/*
 * Builds the two confirmation dialogs shown when leaving or redoing a recording, both warning that
 * footage already shot will not be saved. Each factory differs only in its message and its
 * verify-button label. The dialog is returned unshown, so the caller must show it.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.dialog;

import android.app.Activity;
import android.view.View;

import com.evrirex.ui.dialog.ConfirmAlertDialog;

/**
 * 定义统一的弹窗
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * The listener is attached only to the verify button, labelled exit; the other constructor
     * arguments match createRedoDialog.
     */
    public static ConfirmAlertDialog createBackDialog(Activity activity,View.OnClickListener verifylistener) {
        ConfirmAlertDialog mBackConfirmAlert = new ConfirmAlertDialog(activity, activity.getApplication(), false, 2);
        mBackConfirmAlert.initInfo("确定要退出吗?", "已拍摄的内容将无法保存");
        mBackConfirmAlert.setVerifyShowText("退出");
        mBackConfirmAlert.setVerifyBtnListener(verifylistener);
        return mBackConfirmAlert;
    }

    /**
     * Same setup as createBackDialog, but asks whether to record again and labels the verify
     * button for a retake.
     */
    public static ConfirmAlertDialog createRedoDialog(Activity activity, View.OnClickListener verifylistener) {
        ConfirmAlertDialog mRedoAlert = new ConfirmAlertDialog(activity, activity.getApplication(), false, 2);
        mRedoAlert.initInfo("确定要重录吗?", "已拍摄的内容将无法保存");
        mRedoAlert.setVerifyShowText("重拍");
        mRedoAlert.setVerifyBtnListener(verifylistener);
        return mRedoAlert;
    }

}
