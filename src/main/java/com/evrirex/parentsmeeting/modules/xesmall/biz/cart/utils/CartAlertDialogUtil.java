/*
 * Turns a failed cart verification result into a confirm dialog. Both methods return without
 * showing anything when the result is null or succeeded, and show a generic retry toast when the
 * message is empty. Both join the non-empty names of the content entries, one per line, into the
 * dialog body. tryShowVerifyDialog uses the message as the title with a single "好的" button, and
 * picks style 3 or 4 depending on whether a body exists. showPayVerifyDialog uses style 6 with an
 * empty title, the message as the confirm button text, and a "取消" button. The context is cast to
 * Activity, so it must be one.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.List;

/**
 * @description: 弹其他类型弹框
 */
public class CartAlertDialogUtil {

    /**
     * 尝试展示弹框
     */
    public static void tryShowVerifyDialog(Context context, CartVerifyResultEntity cartVerifyResult, View.OnClickListener onClickListener) {
        if (cartVerifyResult == null) {
            return;
        }
        // A successful verification has nothing to report.
        if (cartVerifyResult.isSucced()) {
            return;
        }
        String msg = cartVerifyResult.getMsg();
        if (TextUtils.isEmpty(msg)) {
            // With no message there is nothing to title the dialog with, so a generic retry toast
            // is shown instead.
            XesToastUtils.showToast("系统异常，请重试");
            return;
        }

        String content = null;
        List<CartVerifyResultEntity.ContentEntity> contentEntities = cartVerifyResult.getContent();
        if (contentEntities != null && contentEntities.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < contentEntities.size(); i++) {
                CartVerifyResultEntity.ContentEntity contentEntity = contentEntities.get(i);
                // Null entries and entries without a name are skipped, so they leave no blank
                // lines in the body.
                if (contentEntity == null || TextUtils.isEmpty(contentEntity.getName())) {
                    continue;
                }
                stringBuilder.append(contentEntity.getName());
                stringBuilder.append("\n");
            }
            // Removes the trailing newline: names A and B build "A\nB\n", which becomes "A\nB". If
            // every entry was skipped, lastIndex is -1 and content ends up as "", which counts as
            // empty below.
            int lastIndex = stringBuilder.lastIndexOf("\n");
            if (lastIndex >= 0) {
                stringBuilder.replace(lastIndex, stringBuilder.length(), "");
            }
            content = stringBuilder.toString();
        }
        // Style 3 is used when there is no body text and style 4 when there is one.
        int type = 3;
        if (!TextUtils.isEmpty(content)) {
            type = 4;
        }

        // The cast throws ClassCastException if the context is not an Activity.
        ConfirmAlertDialog confirmDialog = new ConfirmAlertDialog(context, ((Activity) context).getApplication(), false, type);
        confirmDialog.initInfo(msg, content);
        confirmDialog.setVerifyShowText("好的");
        confirmDialog.showDialog(true, false);
        // The listener is attached after showDialog and only when it is non-null.
        if (onClickListener != null) {
            confirmDialog.setVerifyBtnListener(onClickListener);
        }
    }


    /**
     * 尝试展示弹框
     */
    public static void showPayVerifyDialog(Context context, CartVerifyResultEntity cartVerifyResult, View.OnClickListener onClickListener) {
        if (cartVerifyResult == null) {
            return;
        }
        if (cartVerifyResult.isSucced()) {
            return;
        }

        String msg = cartVerifyResult.getMsg();
        if (TextUtils.isEmpty(msg)) {
            XesToastUtils.showToast("系统异常，请重试");
            return;
        }

        String content = null;
        List<CartVerifyResultEntity.ContentEntity> contentEntities = cartVerifyResult.getContent();
        if (contentEntities != null && contentEntities.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < contentEntities.size(); i++) {
                CartVerifyResultEntity.ContentEntity contentEntity = contentEntities.get(i);
                if (contentEntity == null || TextUtils.isEmpty(contentEntity.getName())) {
                    continue;
                }
                stringBuilder.append(contentEntity.getName());
                stringBuilder.append("\n");
            }
            // Same newline trimming as in tryShowVerifyDialog; if every entry was skipped, content
            // becomes "".
            int lastIndex = stringBuilder.lastIndexOf("\n");
            if (lastIndex >= 0) {
                stringBuilder.replace(lastIndex, stringBuilder.length(), "");
            }
            content = stringBuilder.toString();
        }

        // Always style 6 here, whether or not content is empty.
        ConfirmAlertDialog confirmDialog = new ConfirmAlertDialog(context, ((Activity) context).getApplication(), false, 6);
        // The title is left blank and the joined names form the body; the failure message becomes
        // the confirm button label instead.
        confirmDialog.initInfo("", content);
        confirmDialog.setVerifyShowText(msg);
        confirmDialog.setCancelShowText("取消");
        confirmDialog.showDialog(true, false);
        if (onClickListener != null) {
            confirmDialog.setVerifyBtnListener(onClickListener);
        }
    }


}
