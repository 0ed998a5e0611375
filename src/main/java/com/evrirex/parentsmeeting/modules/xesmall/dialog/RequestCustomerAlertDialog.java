/*
 * Shows a full-width alert on the shared base alert dialog, with a close icon and a
 * customer-service button. initDialogLayout only inflates the layout and finds the views. Click
 * handling is attached in initInfo, so the buttons do nothing until initInfo has been called. The
 * service button cancels the dialog, records a usage event and opens the customer service entry
 * through the router's provider.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class RequestCustomerAlertDialog extends BaseAlertDialog {

    private ImageView ivClose;
    private Button btnCustomerService;

    public RequestCustomerAlertDialog(Context context, BaseApplication baseApplication, boolean mTouCancel) {
        super(context, baseApplication.getApplication(), mTouCancel);
    }

    @Override
    protected void createDialog(View mDialogLayout, boolean isNoDissmiss) {
        mDialogWidth = 1.0f;
        super.createDialog(mDialogLayout, isNoDissmiss);
    }

    @Override
    protected View initDialogLayout(int index) {
        View convertView = mInflater.inflate(R.layout.dialog_xesmall_request_customer_alert, null);

        ivClose = convertView.findViewById(R.id.iv_dialog_alert_xesmall_request_customer_close);
        btnCustomerService = convertView.findViewById(R.id.btn_dialog_alert_xesmall_request_customer_service);

        return convertView;
    }

    /**
     * Returns the dialog itself so that setup can be chained. Calling it more than once simply
     * replaces the click handlers.
     */
    public RequestCustomerAlertDialog initInfo(final CourseDetailEntity courseDetailEntity) {
        ivClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
            }
        });
        btnCustomerService.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
                // The usage event is recorded before the service screen is opened, and both happen
                // after the dialog has been cancelled.
                BaseCacheData.addUmsData("clickPopConsultEntrance", "弹出客服中心入口点击");
                CustomServiceProvider.openCustomService(mContext, "17", "29");
            }
        });
        return RequestCustomerAlertDialog.this;
    }
}
