/*
 * Builds a full-screen, non-cancelable confirmation dialog with a title and two buttons. Callers
 * chain the setters to fill in texts and optional listeners before showing it. Pressing either
 * button runs that button's listener, if one was set, and then always dismisses the dialog.
 */
package com.evrirex.parentsmeeting.module.browser.dialog.recorder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.view.XesDialogUtils;
import com.evrirex.parentsmeeting.module.browser.R;

class RecorderConfirmDialog extends Dialog {
    private final TextView tvTitle;
    private final Button btnConfirm;
    private final Button btnCancel;
    private final View bgWhite;
    /**
     * Both listeners are optional. When null, the button only dismisses the dialog.
     */
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener cancelClickListener;

    public RecorderConfirmDialog(Context context) {
        this(context, R.style.Translucent_NoTitle_FullScreen);
    }

    public RecorderConfirmDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_recorder_close);
        XesDialogUtils.setFullScreen(getWindow());
        tvTitle = findViewById(R.id.tv_title);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        bgWhite = findViewById(R.id.bg_white);
        // Both buttons go through OnUnDoubleClickListener with 800, whose callback routes to the
        // private handlers below.
        btnCancel.setOnClickListener(new OnUnDoubleClickListener(800) {
            @Override
            public void onUnDoubleClick(View v) {
                onClickCancel();
            }
        });
        btnConfirm.setOnClickListener(new OnUnDoubleClickListener(800) {
            @Override
            public void onUnDoubleClick(View v) {
                onClickConfirm();
            }
        });
        // The white panel is the smaller of 330dp and 85% of the screen width. For example, on a
        // 1080 px screen at density 3, 330dp is 990 px and 85% is 918 px, so 918 px is used.
        bgWhite.getLayoutParams().width = Math.min(XesDensityUtils.dp2px(330),
                (int) (XesScreenUtils.getScreenWidth() * 0.85f));
        // The back key and outside touches cannot close the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false);
    }

    /**
     * This overloads Dialog.setTitle for String only and writes into the layout's title view. A
     * non-String CharSequence would go to Dialog's own setTitle instead.
     */
    public RecorderConfirmDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public RecorderConfirmDialog setCancelText(String title) {
        btnCancel.setText(title);
        return this;
    }

    public RecorderConfirmDialog setConfirmText(String title) {
        btnConfirm.setText(title);
        return this;
    }

    public RecorderConfirmDialog setConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
        return this;
    }

    public RecorderConfirmDialog setCancelClickListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
        return this;
    }

    /**
     * The listener runs before dismissal and receives the button as its view.
     */
    private void onClickConfirm() {
        if (confirmClickListener != null) {
            confirmClickListener.onClick(btnConfirm);
        }
        dismissSafely();
    }

    private void onClickCancel() {
        if (cancelClickListener != null) {
            cancelClickListener.onClick(btnCancel);
        }
        dismissSafely();
    }

    /**
     * Any exception from dismiss is swallowed, so a failed dismissal never reaches the click
     * handler.
     */
    private void dismissSafely() {
        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }
}
