/*
 * Turns a failed cart verification result into a one-button confirm dialog, listing the affected
 * item names under the message when there are any. A null or successful result shows nothing, and
 * a failed result with no message shows only a generic retry toast.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.List;

public class CartAlertDialogUtil {
    /**
     * The context must be an Activity, because its application is read through a cast when
     * building the dialog; the listener, if given, is attached to the confirm button.
     */
    public static void tryShowVerifyDialog(Context context, CartVerifyResultEntity verifyResult, View.OnClickListener listener) {
        if (verifyResult == null)
            return;
        if (verifyResult.isSucced()) {
            return;
        }
        String message = verifyResult.getMsg();
        if (TextUtils.isEmpty(message)) {
            XESToastUtils.showToast("系统异常，请重试");
            return;
        }
        // Stays null when content is null or empty, and becomes an empty string when no entry has
        // a name, so both cases fall into mode 3.
        String itemNames = null;
        List<CartVerifyResultEntity.ContentEntity> content = verifyResult.getContent();
        if (content != null && content.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < content.size(); j++) {
                CartVerifyResultEntity.ContentEntity entity = content.get(j);
                if (entity != null && !TextUtils.isEmpty(entity.getName())) {
                    sb.append(entity.getName());
                    sb.append("\n");
                }
            }
            // Drops the trailing newline, for example names "A" and "B" build "A\nB\n" and end as
            // "A\nB".
            int wrapIdx = sb.lastIndexOf("\n");
            if (wrapIdx >= 0) {
                sb.replace(wrapIdx, sb.length(), "");
            }
            itemNames = sb.toString();
        }
        // 有商品名称时使用带内容的弹窗样式
        int mode = TextUtils.isEmpty(itemNames) ? 3 : 4;
        // The cast fails for a non-Activity context.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(context, ((Activity) context).getApplication(), false, mode);
        dialog.initInfo(message, itemNames);
        dialog.setVerifyShowText("好的");
        dialog.showDialog(true, false);
        // The confirm listener is attached only after the dialog is shown.
        if (listener != null) {
            dialog.setVerifyBtnListener(listener);
        }
    }
}
