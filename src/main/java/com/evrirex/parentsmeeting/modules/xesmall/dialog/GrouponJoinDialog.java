/*
 * Shows a group-buy confirmation dialog with a scrollable text body, a cancel button, a corner
 * close icon and a verify button. The base constructor builds the view through initDialogLayout,
 * which looks up the widgets. Only after super returns does the constructor store the content and
 * call initData and initListener, which use those widgets. Each click calls cancelDialog first,
 * then the matching caller listener where one applies, then reports the click to the Sensors
 * Analytics auto-track helper.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.app.Application;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 说明：拼团弹出dialog
 */

public class GrouponJoinDialog extends BaseAlertDialog {

    /**
     * These optional callbacks are read at click time, so they may be set before or after the
     * dialog is shown; null means no callback runs.
     */
    private View.OnClickListener verifyClickListener;
    private View.OnClickListener cancelClickListener;

    private TextView tvCancel, tvVerify;
    private ImageView ivRightCancel;
    private TextView tvContent;
    /**
     * This is assigned only after the super constructor returns, so initDialogLayout cannot read
     * it; initData applies it instead.
     */
    private String content;

    public GrouponJoinDialog(Context context, Application mApplication, boolean cancel, String content) {
        super(context, mApplication, cancel);
        this.content = content;
        initData();
        initListener();
    }

    private void initData() {
        // This relies on tvContent having been assigned by initDialogLayout during the super
        // constructor; otherwise this dereference throws.
        tvContent.setText(content);
        // This lets the body scroll in place when the text is longer than the view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The corner icon only calls cancelDialog and, unlike tvCancel, never invokes
        // cancelClickListener.
        ivRightCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected View initDialogLayout(int offsetY) {
        View view = View.inflate(mContext, R.layout.dialog_xesmall_groupon_join, null);
        tvContent = (TextView) view.findViewById(R.id.tv_dialog_xesmall_groupon_content);
        tvVerify = view.findViewById(R.id.tv_dialog_xesmall_groupon_verify);
        tvCancel = view.findViewById(R.id.tv_dialog_xesmall_groupon_cancel);
        ivRightCancel = view.findViewById(R.id.iv_dialog_xesmall_groupon_right_cancel);

        return view;
    }

    public void setVerifyBtnListener(View.OnClickListener onClickListener) {
        this.verifyClickListener = onClickListener;
    }

    public void setCancelBtnListener(View.OnClickListener cancelBtnListener) {
        this.cancelClickListener = cancelBtnListener;
    }
}
