package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

/**
 * Dialogs the 3v3 group class shows over the live room.
 */
public class BusinessWidgetUtil {

    /**
     * Tells a low-end device that the group video may not run smoothly; confirming opens the
     * device detection screen, cancelling just closes the dialog.
     */
    public static void showDeviceDetectionDialog(Context context, final Activity activity) {
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(context, ContextManager.getApplication(), false,
                ConfirmAlertDialog.MESSAGE_VERIFY_CANCEL_TYPE);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    OtherModuleEnter.intentToDeviceDetection(activity);
                }
            }
        });
        dialog.setCancelShowText("知道了").setVerifyShowText("设备检测")
                .initInfo("你的设备配置较低，小组互动可能不流畅，建议进行设备检测", ConfirmAlertDialog.MESSAGE_VERIFY_CANCEL_TYPE)
                .showDialog();
    }
}
