/*
 * Shows a modal busy indicator whose frame animation starts as soon as the dialog is built. Only
 * the one-argument constructor also blocks closing by back press or by a touch outside.
 */
package com.evrirex.parentsmeeting.modules.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.exercise.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.transluteDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public LoadingDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        // The layout's image must hold an AnimationDrawable, or this cast fails when the dialog is
        // constructed.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    public void setMessage(String message) {
        TextView lable = (TextView) findViewById(R.id.lable);
        lable.setText(message);
    }

}
