/*
 * Dialog base class that reports its own visibility: after the base class shows or cancels the
 * dialog, the optional OratorVisibilityCallback receives onShow or onHide.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Application;
import android.content.Context;

import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 显示和关闭时通知可见性回调的弹框基类
 * {@link com.evrirex.ui.dialog.BaseAlertDialog}
 */
abstract class OratorBuryBaseDialog extends BaseAlertDialog {
    /**
     * May stay null; both overrides check it before calling.
     */
    private OratorVisibilityCallback visibilityCallback;

    public void setVisibilityCallback(OratorVisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }

    public OratorBuryBaseDialog(Context context, Application app, boolean isDenyClick, int theme) {
        super(context, app, isDenyClick, theme);
    }

    public OratorBuryBaseDialog(Context context, Application app, boolean isDenyClick) {
        super(context, app, isDenyClick);
    }

    @Override
    public void showDialog(boolean isHideNavigationBar, final boolean isManualDismiss) {
        // The callback runs after super returns, so listeners hear about the show only once the
        // base show call has completed.
        super.showDialog(isHideNavigationBar, isManualDismiss);
        if (visibilityCallback != null) {
            visibilityCallback.onShow();
        }
    }

    @Override
    public void cancelDialog() {
        // Any cancel, including the close button in subclasses, reports onHide here.
        super.cancelDialog();
        if (visibilityCallback != null) {
            visibilityCallback.onHide();
        }
    }
}
