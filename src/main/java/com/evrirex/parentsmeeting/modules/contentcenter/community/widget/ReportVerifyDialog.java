/*
 * Centered confirmation dialog for reporting content, with a fixed title and warning text. Cancel
 * closes it. Verify hands the click to the listener given through setVerifyBtnListener, which must
 * be set before verify is tapped. That listener decides whether to dismiss, since verify does not
 * close the dialog itself.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class ReportVerifyDialog extends Dialog {

    /**
     * Protected, so a subclass may assign the verify action directly instead of calling
     * setVerifyBtnListener.
     */
    protected View.OnClickListener verifyClickListener;

    public ReportVerifyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_report_verify_layout);
        window.setLayout(-1, -2);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Uses the same panel window type as the bottom report sheet.
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        window.setAttributes(lp);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMessage = findViewById(R.id.tv_message);
        tvTitle.setText("举报该内容");
        tvMessage.setText("长期恶意举报将被惩罚");

        TextView tvvCVerify = findViewById(R.id.tv_vcdialog_verify);
        TextView tvvCancel = findViewById(R.id.tv_vcdialog_cancel);

        tvvCancel.setOnClickListener(v -> cancel());
        tvvCVerify.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The click view is passed through, so the listener gets the verify button as its
                // argument.
                verifyClickListener.onClick(v);
            }
        });
    }


    public void setVerifyBtnListener(View.OnClickListener onClickListener) {
        verifyClickListener = onClickListener;
    }
}
