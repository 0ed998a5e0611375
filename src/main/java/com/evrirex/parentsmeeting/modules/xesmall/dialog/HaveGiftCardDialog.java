/*
 * Shows a full-width alert on the shared base alert dialog, with a content line set by the caller,
 * a close icon and a conversion button. The base class calls initDialogLayout, which inflates the
 * layout, finds the views and wires both buttons; initInfo fills in the content afterwards. Both
 * buttons cancel the dialog, and the conversion button then calls the listener set through
 * setVerifyBtnListener, if any.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class HaveGiftCardDialog extends BaseAlertDialog {

    private ImageView ivClose;
    private TextView tvContent;
    private Button btnConversion;

    private View.OnClickListener verifyClickListener;

    public HaveGiftCardDialog(Context context, BaseApplication mApplication, boolean mTouCancel) {
        super(context, mApplication.getApplication(), mTouCancel);
    }

    @Override
    protected void createDialog(View mDialogLayout, boolean isNoDissmiss) {
        // Assigned before super so the base class builds the dialog with this width value.
        mDialogWidth = 1.0f;
        super.createDialog(mDialogLayout, isNoDissmiss);
    }

    @Override
    protected View initDialogLayout(int index) {
        View convertView = mInflater.inflate(R.layout.dialog_xesmall_promotion_had_gift_card, null);

        tvContent = convertView.findViewById(R.id.tv_dialog_xesmall_promotion_content);
        ivClose = convertView.findViewById(R.id.iv_dialog_xesmall_promotion_close);
        btnConversion = convertView.findViewById(R.id.btn_dialog_xesmall_promotion_conversion);

        initListener();

        return convertView;
    }

    public void initInfo(String content) {
        // initDialogLayout must run first; until then tvContent is null.
        tvContent.setText(content);
    }

    private void initListener() {
        //关闭
        ivClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
            }
        });
        btnConversion.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
                // The listener is read at click time, so it may be set after the dialog is shown.
                // With no listener set, the button just closes the dialog.
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(view);
                }
            }
        });
    }

    public void setVerifyBtnListener(View.OnClickListener listener) {
        verifyClickListener = listener;
    }
}
