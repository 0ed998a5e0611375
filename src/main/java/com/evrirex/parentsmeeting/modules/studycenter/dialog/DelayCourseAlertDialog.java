/*
 * Shows a full-width dialog that offers to extend a course, with the days left in red.
 * initDialogLayout inflates the layout and stores the close, cancel, OK and tip views. initInfo
 * then fills the tip and wires the buttons, so it must run only after that layout has been
 * inflated. Close and cancel both call cancelDialog. OK hands the request to CourseInfoBll.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 延课alert dialog
 */
public class DelayCourseAlertDialog extends BaseAlertDialog {

    /**
     * 关闭弹窗
     */
    private ImageView ivClose;
    /**
     * 剩余天数
     */
    private TextView tvTip;
    /**
     * 取消按钮
     */
    private Button btnCancel;
    /**
     * 确定按钮
     */
    private Button btnOK;

    public DelayCourseAlertDialog(Context context, BaseApplication application, boolean isCancelable) {
        super(context, application.getApplication(), isCancelable);
    }

    @Override
    protected void createDialog(View view, boolean isCancelable) {
        // Set before calling the base createDialog so the base already sees this width value when
        // it builds the window.
        mDialogWidth = 1.0f;
        super.createDialog(view, isCancelable);
    }

    @Override
    protected View initDialogLayout(int dialogHeight) {
        View rootView = mInflater.inflate(R.layout.dialog_studycenter_delay_course, null);
        ivClose = (ImageView) rootView.findViewById(R.id.iv_dialog_alert_study_center_delay_close);
        tvTip = (TextView) rootView.findViewById(R.id.tv_study_center_dialog_delay_shenyu_days);
        btnCancel = (Button) rootView.findViewById(R.id.btn_study_center_dialog_delay_cancel);
        btnOK = (Button) rootView.findViewById(R.id.btn_study_center_dialog_delay_ok);
        return rootView;
    }

    /**
     * Returns this so the call can be chained after construction; shenyuDays goes into the HTML
     * exactly as given.
     */
    public DelayCourseAlertDialog initInfo(final String courseId, final String stuCouid, String shenyuDays,
                                           final String currentLastEndTime, final CourseInfoBll bllInfo) {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        // Renders as "本课程 剩余时间：" followed by the count and 天 in a red font span, e.g. "5" shows a
        // red "5天".
        tvTip.setText(Html.fromHtml("本课程 剩余时间：" +
                "<font style=\"font-size:28px\" color=\"#ff4343\" >"
                + shenyuDays + "天</font>"));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the dialog itself together with the ids and the current end time; this
                // listener does not close the dialog on OK.
                bllInfo.requestDelayCourse(DelayCourseAlertDialog.this, courseId, stuCouid,
                        currentLastEndTime);
            }
        });
        return this;
    }
}
