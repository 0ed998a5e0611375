package com.evrirex.parentsmeeting.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 页面加载中的转圈提示框（可带一行提示文字）。
 */
public class CPProgressDialog extends ProgressDialog {

    public CPProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }
}
