/*
 * Shows a confirmation dialog before a course sign-up, with a message and two buttons whose texts
 * and click handlers the caller sets. The constructor wires the left button to close the dialog by
 * default. That requires the views created in initDialogLayout to exist by then. Each setter
 * checks its view for null, so a call made before the layout is inflated does nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * <pre>
 *     desc : 课程报名前检查弹框
 * </pre>
 */

public class CourseDetailSignUpPreCheckDialog extends BaseAlertDialog {
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvAction;

    public CourseDetailSignUpPreCheckDialog(Context context, Application application, boolean isNeedLoading) {
        super(context, application, isNeedLoading);
        initData();
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This default only applies until setLeftBtnListener is called, because setting a
                // new click listener replaces it.
                cancelDialog();
            }
        });
    }

    private void initData() {
    }

    @Override
    protected View initDialogLayout(int type) {
        View root = View.inflate(mContext, R.layout.dialog_xesmall_course_detail_signup_check, null);

        tvContent = (TextView) root.findViewById(R.id.tv_dialog_course_signup_content);
        tvCancel = root.findViewById(R.id.tv_dialog_course_signup_cancel);
        tvAction = root.findViewById(R.id.tv_dialog_course_signup_action);

        return root;
    }

    public void setContentText(String s) {
        if (tvContent != null) {
            tvContent.setText(s);
        }
    }

    public void setLeftBtnText(String msg) {
        if (tvCancel != null) {
            tvCancel.setText(msg);
        }
    }

    public void setRightBtnText(String msg) {
        if (tvAction != null) {
            tvAction.setText(msg);
        }
    }

    /**
     * The right button has no default handler, so it does nothing until a listener is set here.
     */
    public void setRightBtnListener(View.OnClickListener onClickListener) {
        if (tvAction != null) {
            tvAction.setOnClickListener(onClickListener);
        }
    }

    public void setLeftBtnListener(View.OnClickListener onClickListener) {
        if (tvCancel != null) {
            tvCancel.setOnClickListener(onClickListener);
        }
    }
}
