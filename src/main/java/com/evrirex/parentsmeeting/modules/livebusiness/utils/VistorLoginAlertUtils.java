/*
 * Shows a login prompt when the app reports that no user is logged in, and returns whether it did.
 * When a user is logged in, nothing is shown and false is returned. Every overload funnels into
 * one of two core methods. One core method's confirm button opens the login screen. The other also
 * reports confirm and cancel clicks to a callback. The defaults are dark style on and the message
 * from the string resource vistor_default_tip.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

/**
 * 游客点击登录等提示
 */

public class VistorLoginAlertUtils {

    /**
     * 返回true 表示是游客提示会弹窗
     *
     * @param supportActivity
     * @param content
     */
    public static boolean loginAlertDialog(Context supportActivity, String content) {
        // Dark style is the default.
        return loginAlertDialog(supportActivity, content, true);
    }

    /**
     * 返回true 表示是游客提示会弹窗
     *
     * @param supportActivity
     * @param content
     */
    public static boolean loginAlertDialog(final Context supportActivity, String content, boolean darkStyle) {
        // The login state is checked at call time; true means a dialog has been shown.
        if (!AppBll.getAppBillInstance().isAlreadyLogin()) {
            // The application context of any Context is the Application object, so the cast holds.
            // The remaining arguments are passed as given.
            ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(supportActivity, (Application) supportActivity.getApplicationContext(),
                    false, 1);
            if (darkStyle){
                confirmAlertDialog.setDarkStyle();
            }
            confirmAlertDialog.initInfo(content, null);
            // The confirm button is labelled "登录" (login).
            confirmAlertDialog.setVerifyShowText("登录");
            confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens login with the caller's context and an empty Bundle.
                    LoginEnter.openLogin(supportActivity,false,new Bundle());
                }
            });
            confirmAlertDialog.showDialog();
            return true;
        }
        return false;
    }
    /**
     * 返回true 表示是游客提示会弹窗
     *
     * @param supportActivity
     */
    public static boolean loginAlertDialog(Context supportActivity) {
        // The prompt text comes from the string resource vistor_default_tip.
        return loginAlertDialog(supportActivity, supportActivity.getResources().getString(R.string.vistor_default_tip), true);
    }

    public static boolean loginAlertDialog(Context supportActivity, boolean darkStyle) {
        return loginAlertDialog(supportActivity, supportActivity.getResources().getString(R.string.vistor_default_tip), darkStyle);
    }


    /**
     * Callback for the login prompt; onclickButton receives BUTTON_TYPE_CONFORM (1) for the login
     * button or BUTTON_TYPE_CANCEL (2) for the cancel button.
     */
    public interface onClickButtonCallBack {
        /**
         * 按钮类型
         */
        int BUTTON_TYPE_CONFORM = 0x00001;
        int BUTTON_TYPE_CANCEL = 0x00002;

        /**
         * 点击回调方法
         */
        void onclickButton(int buttonType);
    }

    /**
     *
     * 返回true 表示是游客提示会弹窗
     *
     * @param supportActivity
     * @param content
     */
    public static boolean loginAlertDialog(final Context supportActivity, String content, boolean darkStyle, final onClickButtonCallBack callback) {
        // Same dialog as the method without a callback, plus a cancel listener. The callback is
        // used only inside the click handlers, so a null callback fails at click time, not when
        // the dialog is shown.
        if (!AppBll.getAppBillInstance().isAlreadyLogin()) {
            ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(supportActivity, (Application) supportActivity.getApplicationContext(),
                    false, 1);
            if (darkStyle){
                confirmAlertDialog.setDarkStyle();
            }
            confirmAlertDialog.initInfo(content, null);
            confirmAlertDialog.setVerifyShowText("登录");
            confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginEnter.openLogin(supportActivity,false, new Bundle());
                    // The callback runs after openLogin has been called.
                    callback.onclickButton(onClickButtonCallBack.BUTTON_TYPE_CONFORM);
                }
            });
            confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only notifies the callback; login is not opened.
                    callback.onclickButton(onClickButtonCallBack.BUTTON_TYPE_CANCEL);
                }
            });
            confirmAlertDialog.showDialog();
            return true;
        }
        return false;
    }

    /**
     * 返回true 表示是游客提示会弹窗
     *
     * @param supportActivity
     */
    public static boolean loginAlertDialog(Context supportActivity,onClickButtonCallBack callBack) {
        // Defaults to dark style.
        return loginAlertDialog(supportActivity, true, callBack);
    }

    public static boolean loginAlertDialog(Context supportActivity, boolean darkStyle, onClickButtonCallBack callBack) {
        // Uses the default prompt text with the given style and callback.
        return loginAlertDialog(supportActivity, supportActivity.getResources().getString(R.string.vistor_default_tip), darkStyle, callBack);
    }
}
