/*
 * Builds a CtLiteracyDialogView from an entity and listener, shows it at once and returns it so
 * the caller can dismiss it later.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.dialog;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDialogEntity;

public class CtLiteracyDialogUtil {


    /**
     * 普通提示框，context或entity为空时不显示，返回null
     */
    public CtLiteracyDialogView showCommonDialog(Context context, CtLiteracyDialogEntity entity,
                                                 CtLiteracyDialogView.CtLiteracyDialogListener dialogListener) {
        // The entity must be non-null because the dialog's constructor reads its fields straight
        // away, so callers must handle the null result.
        if (context == null || entity == null) {
            return null;
        }
        // Construction already sets the layout and may start the countdown, so show() follows
        // directly.
        CtLiteracyDialogView mCommonDialog = new CtLiteracyDialogView(context, entity, dialogListener);
        mCommonDialog.show();
        return mCommonDialog;
    }
}
