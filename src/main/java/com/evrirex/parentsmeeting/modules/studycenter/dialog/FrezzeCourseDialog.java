/*
 * Shows a notice that the course is frozen, with a close icon and an acknowledge button. Unlike
 * the other dialogs here, it wires both listeners while building the layout in initDialogLayout,
 * so no separate init call is needed. Both views only dismiss the dialog and report the click to
 * analytics. The root view is kept in a field and returned to the base dialog as its content.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dialog;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * Description:   //【受多方面因素影响，课程暂时冻结，升*用户请谅解+】弹框
 */
public class FrezzeCourseDialog extends BaseAlertDialog {
    private View mRootView;
    private View mCloseView;
    private View mIKnowView;
    public FrezzeCourseDialog(Context context, Application application, boolean isRemoveTitle) {
        super(context, application, isRemoveTitle);
    }

    @Override
    protected View initDialogLayout(int type) {
        mRootView = mInflater.inflate(R.layout.dialog_studycenter_frezze_course, null);
        // Found as plain View because the handlers only need click listeners; the widget types in
        // the layout do not matter here.
        mCloseView = mRootView.findViewById(R.id.freeze_dialog_close_image_view);
        mIKnowView = mRootView.findViewById(R.id.freeze_dialog_i_know);

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIKnowView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return mRootView;
    }

}
