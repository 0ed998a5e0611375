/*
 * A full-width dialog asks the user to turn on notifications. The constructor inflates
 * dialog_request_notification, then wires the close and open views. Both views dismiss the dialog,
 * call NotificationEnableBll.setDeny() and report the same click event, with "1" for close and "2"
 * for open. Only the open view also calls NotificationEnableUtil.startNotification. A show event
 * is reported each time showDialog runs.
 */
package com.evrirex.common.dialog;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.NotificationEnableBll;
import com.evrirex.common.push.utils.NotificationEnableUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 申请通知
 */
public class NotificationDialog extends BaseAlertDialog {

    private ImageView ivClose;
    private TextView tvOpen;

    @Override
    protected void createDialog(View alertView, boolean isSystem) {
        // Set before delegating to the superclass so that its createDialog sees the full-width
        // value.
        mDialogWidth = 1f;
        super.createDialog(alertView, isSystem);
    }

    public NotificationDialog(final Context context, Application application, boolean isSystem, int type) {
        super(context, application, isSystem, type);
        // Passes false for isSystem whatever the constructor received; the views are looked up
        // from vDialog only after this call.
        createDialog(initDialogLayout(0), false);
        ivClose = vDialog.findViewById(R.id.iv_notification_close);
        tvOpen = vDialog.findViewById(R.id.tv_notification_open);
        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                NotificationEnableBll.setDeny();
                XrsBury.clickBury(context.getString(R.string.click_08_48_001), "1");
            }
        });
        tvOpen.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                // setDeny runs on this path too, so both choices record the prompt as handled.
                NotificationEnableBll.setDeny();
                NotificationEnableUtil.startNotification(context);
                XrsBury.clickBury(context.getString(R.string.click_08_48_001), "2");
            }
        });
    }

    @Override
    protected View initDialogLayout(int type) {
        return mInflater.inflate(R.layout.dialog_request_notification, null);
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Reported after super.showDialog, once per call.
        XrsBury.showBury(mContext.getString(R.string.show_08_48_001));
    }
}
