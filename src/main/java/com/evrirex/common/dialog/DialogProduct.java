/*
 * Plain Dialog using the common dialog style, whose layout is given as a resource id rather than a
 * view. setMyContentView must be called before the first show, because onCreate reads the id once
 * to inflate the content.
 */
package com.evrirex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.evrirex.parentsmeeting.base.R;

/**
 * 类说明: 创建dialog的 产品
 */
public class DialogProduct extends Dialog {


    private int layoutId;

    DialogProduct(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());

        if (getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    private int getContentView() {
        return this.layoutId;
    }

    public void setMyContentView(int contentView) {
        this.layoutId = contentView;
    }

}
