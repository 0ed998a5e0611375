/*
 * Adds to BaseAlertDialog a constructor that builds the dialog from a layout chosen by a
 * rounded-corner flag. Subclasses implement initDialogLayout(boolean), and that constructor passes
 * its result to createDialog.
 */
package com.evrirex.ui.dialog;

import android.app.Application;
import android.content.Context;
import android.view.View;

/**
 * 基础的Dialog展示类封装，继承{@link BaseAlertDialog}
 * 可创建四角都有弧度的Dialog
 */
public abstract class MallCornerBaseAlertDialog extends BaseAlertDialog {

    public MallCornerBaseAlertDialog(Context context, Application application, boolean bIsSystem, int type) {
        super(context, application, bIsSystem, type);
    }

    public MallCornerBaseAlertDialog(Context context, Application application, boolean bIsSystem) {
        super(context, application, bIsSystem);

    }

    /**
     * Performs no setup of its own.
     */
    public MallCornerBaseAlertDialog() {


    }
    public MallCornerBaseAlertDialog(Context context, Application application, boolean bIsSystem, boolean isCornerRectangle) {
        super(context, application, bIsSystem);
        // After the base constructor returns, the subclass layout for the corner flag is inflated
        // and handed to createDialog.
        createDialog(initDialogLayout(isCornerRectangle), bIsSystem);
    }
    /**
     * 初始化自定义View
     * @return
     */
    protected abstract View initDialogLayout(boolean isCornersRectangle);
}
