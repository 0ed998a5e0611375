package com.evrirex.parentsmeeting.modules.personals.scanner.dialog;

import android.app.Application;
import android.content.Context;

import com.evrirex.ui.dialog.ConfirmAlertDialog;

/**
 * 扫码页的提示框（扫码内容为空、不支持的二维码），确认后重新扫码
 */
public class ScannerDialog extends ConfirmAlertDialog {

    public ScannerDialog(Context context, Application application, boolean isSystem, int type) {
        super(context, application, isSystem, type);
    }
}
