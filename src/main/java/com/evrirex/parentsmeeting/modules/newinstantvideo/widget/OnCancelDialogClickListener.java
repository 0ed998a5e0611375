/*
 * Wraps an optional click listener so that a click first runs that listener and then cancels the
 * given dialog. Either one may be null and is then skipped.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.view.View;

import com.evrirex.ui.dialog.BaseAlertDialog;

public class OnCancelDialogClickListener implements View.OnClickListener {
    private final BaseAlertDialog dialog;
    private View.OnClickListener listener;

    public OnCancelDialogClickListener(BaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    public OnCancelDialogClickListener(BaseAlertDialog dialog, View.OnClickListener listener) {
        this(dialog);
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        // The wrapped listener runs before cancelDialog, while the dialog is still open.
        if (listener != null) {
            listener.onClick(v);
        }
        if (dialog != null) {
            dialog.cancelDialog();
        }
    }
}
