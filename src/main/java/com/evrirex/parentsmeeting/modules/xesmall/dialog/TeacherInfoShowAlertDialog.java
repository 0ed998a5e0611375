/*
 * Shows a full-width teacher information dialog built from its own layout, with a close icon, head
 * image, name and description views looked up in initDialogLayout. The close icon gets its click
 * handler only when initInfo is called, so until then tapping it does nothing. initInfo returns
 * the dialog itself so that further calls can be chained.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;
import com.evrirex.ui.widget.CircleImageView;

public class TeacherInfoShowAlertDialog extends BaseAlertDialog {

    private ImageView ivClose;
    private TextView tvName;
    private CircleImageView civHeadImg;
    private TextView tvContent;

    public TeacherInfoShowAlertDialog(Context context, BaseApplication mApplication, boolean showBlack) {
        super(context, mApplication, showBlack);
    }

    @Override
    protected void createDialog(View customView, boolean showBlack) {
        // This is assigned before calling the base createDialog so that the base reads it while
        // building the window.
        mDialogWidth = 1.0f;
        super.createDialog(customView, showBlack);
    }

    @Override
    protected View initDialogLayout(int offsetY) {
        View view = mInflater.inflate(R.layout.dialog_xesmall_teacher_info_show, null);
        ivClose = (ImageView) view.findViewById(R.id.iv_dialog_alert_xesmall_teacher_info_close);
        civHeadImg = view.findViewById(R.id.civ_dialog_alert_xesmall_teacher_headimg);
        tvName = (TextView) view.findViewById(R.id.tv_dialog_alert_xesmall_teacher_name);
        tvContent = (TextView) view.findViewById(R.id.tv_dialog_alert_xesmall_teacher_description);

        return view;
    }

    public TeacherInfoShowAlertDialog initInfo(String headImgPath,String name,String content) {
        // Each call replaces the previous listener rather than adding another, so calling initInfo
        // more than once leaves a single handler.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Returning this lets callers construct the dialog, call initInfo and chain further calls
        // in one expression.
        return this;
    }
}
