/*
 * Shows a CtLiteracyDialogView for a context and entity, returning the shown dialog so the caller
 * can dismiss it.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.dialog;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDialogEntity;

/**
 * 公共提示弹框
 */
public class CtLiteracyDialogUtil {


    public  CtLiteracyDialogView showCommonDialog(Context context, CtLiteracyDialogEntity entity, CtLiteracyDialogView.CtLiteracyDialogListener dialogListener){
        // Null is returned and nothing is shown when either input is missing.
        if(context == null || entity == null){
            return null;
        }
        CtLiteracyDialogView ctVideoCommonDialog = new CtLiteracyDialogView(context,entity,dialogListener);
        ctVideoCommonDialog.show();
        return ctVideoCommonDialog;
    }

}
