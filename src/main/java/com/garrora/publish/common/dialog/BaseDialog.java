package com.garrora.publish.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 弹框基类：无标题；子类在构造里 setContentView
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
