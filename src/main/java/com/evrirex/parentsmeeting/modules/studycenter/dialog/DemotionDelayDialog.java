/*
 * Shows a course postponement dialog with the course's remaining days, a close icon, a cancel
 * button and a confirm button. initDialogLayout inflates the layout and keeps the four views, so
 * initInfo, which fills the text and sets the listeners, has to be called after the layout is
 * built. Close and cancel dismiss the dialog. Confirm passes this dialog and the course values to
 * the given CourseInfoBll request. initInfo returns the dialog so calls can be chained.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * Description:   //课程顺延(原降级)弹框接续任务
 */
public class DemotionDelayDialog extends BaseAlertDialog {
    private ImageView ivClose;
    private TextView tvTip;
    private Button btnCancel;
    private Button btnOK;

    public DemotionDelayDialog(Context context, BaseApplication mAppContext, boolean isRemoveTitle) {
        super(context, mAppContext, isRemoveTitle);
    }

    @Override
    protected void createDialog(View view, boolean isRemoveTitle) {
        // Set before the base call so createDialog can read the width; 1.00f is the full width
        // fraction.
        mDialogWidth = 1.00f;//如需封装别的弹框 在此进行修改
        super.createDialog(view, isRemoveTitle);
    }

    @Override
    protected View initDialogLayout(int type) {
        View view = mInflater.inflate(R.layout.dialog_studycenter_delay_course, null);
        ivClose = (ImageView) view.findViewById(R.id.iv_dialog_alert_study_center_delay_close);
        tvTip = (TextView) view.findViewById(R.id.tv_study_center_dialog_delay_shenyu_days);
        btnCancel = (Button) view.findViewById(R.id.btn_study_center_dialog_delay_cancel);
        btnOK = (Button) view.findViewById(R.id.btn_study_center_dialog_delay_ok);
        return view;
    }

    /**
     * The three ids and the end time are only passed on to requestDelayCourse when confirm is
     * pressed. remainDays is only shown in the tip.
     */
    public DemotionDelayDialog initInfo(final String courseId, final String stuCourseId, final String remainDays, final String currentLastendTime, final CourseInfoBll bllInfo) {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // remainDays goes into the HTML as is, inside a red font tag and followed by the day unit;
        // for "5" the tip ends with "5天" in red.
        tvTip.setText(Html.fromHtml("本课程 剩余时间：" +"<font style=\"font-size:28px\" color=\"#ff4343\" >" + remainDays + "天" + "</font>"));

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //顺延一天——用后台
                bllInfo.requestDelayCourse(DemotionDelayDialog.this,courseId,stuCourseId,currentLastendTime);
                // Each click handler runs its action first and then reports the click to
                // analytics.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }
}
