/*
 * Extends BaseAlertDialog so that an optional OratorVisibilityCallback hears when the dialog is
 * shown and when it is cancelled. Subclasses inherit this by going through showDialog and
 * cancelDialog.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.dialog;

import android.app.Application;
import android.content.Context;

import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorVisibilityCallback;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * @description 埋点弹窗
 */
abstract class OratorBuryBaseDialog extends BaseAlertDialog {
    /**
     * Stays null until setVisibilityCallback is called; while null, show and hide go unreported.
     */
    private OratorVisibilityCallback visibilityCallback;

    public void setVisibilityCallback(OratorVisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }

    public OratorBuryBaseDialog(Context context, Application application, boolean popupWindowStyle, int autoCloseSeconds) {
        super(context, application, popupWindowStyle, autoCloseSeconds);
    }

    public OratorBuryBaseDialog(Context context, Application application, boolean popupWindowStyle) {
        super(context, application, popupWindowStyle);
    }

    @Override
    public void showDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        // The base show runs first, so onShow fires only after the dialog has been asked to
        // appear.
        super.showDialog(cancelable, canceledOnTouchOutside);
        if (visibilityCallback != null) {
            visibilityCallback.onShow();
        }
    }

    @Override
    public void cancelDialog() {
        // Hide is reported only from this method, after the base cancel has run.
        super.cancelDialog();
        if (visibilityCallback != null) {
            visibilityCallback.onHide();
        }
    }
}
