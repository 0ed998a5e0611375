/*
 * Shows a full-width alert on the shared base alert dialog, with a content line set by the caller,
 * a close icon and two action buttons. initDialogLayout inflates the layout, finds the views and
 * wires all three buttons, and initInfo must be called after it. Every button cancels the dialog
 * first. Each action button then forwards the click to its own optional listener, so the caller
 * decides what each one does.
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

public class RenewCourseDialog extends BaseAlertDialog {

    private ImageView ivClose;
    private TextView tvContent;
    private Button btnGoStudyCenter;
    private Button btnGoApply;

    private View.OnClickListener goStudyCenterClickListener;
    private View.OnClickListener goApplyClickListener;

    public RenewCourseDialog(Context context, BaseApplication mApplication, boolean mTouCancel) {
        super(context, mApplication.getApplication(), mTouCancel);
    }

    @Override
    protected void createDialog(View mDialogLayout, boolean isNoDissmiss) {
        // Assigned before super so the base class reads this value while creating the dialog.
        mDialogWidth = 1.0f;
        super.createDialog(mDialogLayout, isNoDissmiss);
    }

    @Override
    protected View initDialogLayout(int index) {
        View convertView = mInflater.inflate(R.layout.dialog_xesmall_promotion_renew, null);

        ivClose = convertView.findViewById(R.id.iv_dialog_xesmall_promotion_close);
        tvContent = convertView.findViewById(R.id.tv_dialog_xesmall_promotion_content);
        btnGoStudyCenter = convertView.findViewById(R.id.btn_dialog_xesmall_promotion_go_studycenter);
        btnGoApply = convertView.findViewById(R.id.btn_dialog_xesmall_promotion_go_apply);

        initListener();

        return convertView;
    }

    public void initInfo(String content) {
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
        btnGoStudyCenter.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before the listener runs, so any navigation the listener
                // starts happens with this dialog already closed.
                cancelDialog();
                if (goStudyCenterClickListener != null) {
                    goStudyCenterClickListener.onClick(view);
                }
            }
        });
        btnGoApply.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
                if (goApplyClickListener != null) {
                    goApplyClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * The two listeners are independent, and each is read only at click time. Leaving either one
     * unset makes its button only close the dialog.
     */
    public void setGoStudyCenterBtnListener(View.OnClickListener listener) {
        goStudyCenterClickListener = listener;
    }

    public void setGoApplyBtnListener(View.OnClickListener listener) {
        goApplyClickListener = listener;
    }
}
