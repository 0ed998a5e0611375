/*
 * Keeps at most one managed dialog at a time in a lazily created singleton. Each show method first
 * calls baseDismiss to close and drop the current dialog, then builds a CommonNotificationDialog
 * through its builder and stores it. showDialog also shows the dialog, while the other two return
 * it unshown for the caller to show. The static dismissDialog(Dialog) works on any dialog,
 * separately from the stored one.
 */
package com.garrora.publish.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;

import java.util.List;

/**
 * dialog管理类
 */
public class DialogManager {
    /**
     * Holds the dialog last built by a show method. It is replaced on each show and cleared by
     * either dismiss method.
     */
    private BaseDialog mBaseDialog;
    private static DialogManager mDialogManager;
    private DialogManager() {
    }

    /**
     * Uses double-checked locking. The outer null test skips the lock once the instance exists,
     * and the inner test stops two threads that both passed the outer test from each creating an
     * instance.
     */
    public static DialogManager getInstance() {
        if (mDialogManager == null) {
            synchronized (DialogManager.class) {
                if (mDialogManager == null) {
                    mDialogManager = new DialogManager();
                }
            }
        }
        return mDialogManager;
    }

    public void dismissDialog() {
        // The stored dialog is dismissed only if it is showing, but the reference is cleared in
        // every case.
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
        mBaseDialog = null;
    }

    public void baseDismiss() {
        // Calls dismiss whether or not the dialog is showing. Each show method calls this first,
        // so a new dialog replaces the old one.
        if (mBaseDialog != null) {
            mBaseDialog.dismiss();
            mBaseDialog = null;
        }
    }

    public static void dismissDialog(Dialog dialog) {
        // Skips dialogs with no owner activity or whose owner is finishing, so dismiss is called
        // only while the owning activity is not finishing.
        if (dialog == null || dialog.getOwnerActivity() == null
                || dialog.getOwnerActivity().isFinishing()) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * show common dialog
     *
     * @param context
     * @param msg
     * @param desc
     * @param buttonList
     */
    public void showDialog(Context context, String msg, String desc, List<CommonDialogButton> buttonList, CommonDialogButtonCLickListener listener) {
        baseDismiss();
        mBaseDialog = CommonNotificationDialog.Companion.newBuilder(context)
                .setTitle(msg)
                .setDialogContent(desc)
                .setButtonList(buttonList)
                .setButtonListen(listener)
                .build();
        // Only this method shows the dialog itself.
        mBaseDialog.show();
    }

    /**
     * show common dialog
     *
     * @param context
     * @param msg
     * @param desc
     * @param buttonList
     */
    public BaseDialog showCommonNotificationDialog(Context context, String msg, String desc, List<CommonDialogButton> buttonList, CommonDialogButtonCLickListener listener) {
        baseDismiss();
        mBaseDialog = CommonNotificationDialog.Companion.newBuilder(context)
                .setTitle(msg)
                .setDialogContent(desc)
                .setButtonList(buttonList)
                .setButtonListen(listener)
                .build();
        // The returned dialog is not shown here, so the caller must call show().
        return mBaseDialog;
    }

    /**
     * show common dialog
     *
     * @param context
     * @param msg
     * @param desc
     * @param buttonList
     */
    public BaseDialog showCustomizedNotificationDialog(Context context,
                                                       String msg, String desc, List<CommonDialogButton> buttonList,
                                                       CommonDialogButtonCLickListener listener,
                                                       Boolean isCanBack,Boolean isSpacePressable,
                                                       int layoutType, int styleType) {
        baseDismiss();
        // isCanBack, isSpacePressable, layoutType and styleType are passed to the builder
        // unchanged, on top of the same title, content and buttons as the other show methods.
        mBaseDialog = CommonNotificationDialog.Companion.newBuilder(context)
                .setTitle(msg)
                .setDialogContent(desc)
                .setButtonList(buttonList)
                .setButtonListen(listener)
                .setLayoutType(layoutType)
                .setIsCanBack(isCanBack)
                .setStyleType(styleType)
                .setIsSpaceClickable(isSpacePressable)
                .build();
        return mBaseDialog;
    }
}
