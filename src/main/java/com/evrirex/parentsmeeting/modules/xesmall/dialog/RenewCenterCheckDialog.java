/*
 * Shows a full-width confirmation alert on the shared base alert dialog, with a title and content
 * set by the caller and a single OK view. initDialogLayout inflates the layout and wires the OK
 * view. Tapping OK cancels the dialog and then calls the listener from setConfirmListener, when
 * one is set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class RenewCenterCheckDialog extends BaseAlertDialog {

    private TextView tvTitle, tvContent;
    private View.OnClickListener checkOkListener;

    public RenewCenterCheckDialog(Context context, BaseApplication mApplication, boolean mTouCancel) {
        super(context, mApplication.getApplication(), mTouCancel);
    }

    @Override
    protected void createDialog(View mDialogLayout, boolean isNoDissmiss) {
        mDialogWidth = 1.0f;
        super.createDialog(mDialogLayout, isNoDissmiss);
    }

    @Override
    protected View initDialogLayout(int index) {
        View convertView = mInflater.inflate(R.layout.dialog_xesmall_renew_center_dialog_check, null);
        tvTitle = convertView.findViewById(R.id.tv_renewal_check_title);
        tvContent = convertView.findViewById(R.id.tv_renewal_check_content);
        TextView ok = convertView.findViewById(R.id.tv_renewal_check_ok);
        ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling comes first, so the listener runs with this dialog already closed.
                cancelDialog();
                if (checkOkListener != null) {
                    checkOkListener.onClick(view);
                }
            }
        });
        return convertView;
    }

    /**
     * Both views come from initDialogLayout, so call this only after the base class has built the
     * layout; before that the fields are null.
     */
    public void initInfo(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    public void setConfirmListener(View.OnClickListener onClickListener) {
        checkOkListener = onClickListener;
    }
}
