/*
 * Bottom report sheet with report and cancel entries, where report opens a confirmation dialog
 * built once in the constructor. Confirming calls the optional ReportCallback and closes only the
 * confirmation. The sheet itself stays open until the user cancels or taps outside.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

/**
 * @Description: 举报
 */
public class ReportContentDialog extends Dialog {

    /**
     * 举报弹框
     */
    private final ConfirmAlertDialog reportDialog;
    private ReportCallback reportCallback;

    public ReportContentDialog(Context context) {
        super(context);
        // Created once for each sheet and reused on every report tap.
        reportDialog = new ConfirmAlertDialog(context, null, false, 2);
        reportDialog.initInfo("举报该内容", "长期恶意举报将被惩罚");
        reportDialog.setContentTextColor(Color.parseColor("#333333"));
        reportDialog.setCancelShowText("取消");
        reportDialog.setVerifyShowText("提交");
        reportDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                reportDialog.cancelDialog();
            }
        });
        reportDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The callback is optional; without one, confirming just closes the confirmation.
                if (reportCallback != null) {
                    reportCallback.onReport();
                }
                reportDialog.cancelDialog();
            }
        });
    }

    public void setReportCallback(ReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Without a window nothing is set up: no content view, layout or listeners.
        if (window == null) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_bottom_report_selection);
        // Full screen width and content height, anchored at the bottom by the gravity set above.
        window.setLayout(-1, -2);

        WindowManager.LayoutParams lp = window.getAttributes();
        // TYPE_APPLICATION_PANEL makes the window a panel shown above its application window.
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        window.setAttributes(lp);

        TextView tvReport = findViewById(R.id.tv_report);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        // Cancel closes the sheet through cancel(), so any cancel listener the caller has set
        // runs.
        tvCancel.setOnClickListener(v -> cancel());

        tvReport.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                reportDialog.showDialog();
            }
        });
    }

    public interface ReportCallback {
        void onReport();
    }
}
