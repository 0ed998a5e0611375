/*
 * Shows a prompt to start an exam, built from an ExamDialogEntity: its title, subtitle and button
 * text fill the views, a show event is logged when the data is bound, and the button dismisses the
 * dialog, opens the entity's URL and logs a click event. initDialogLayout finds the views and
 * wires the listeners, and initData fills them, so the views must be found before initData runs.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.Map;

/**
 * Main Course 针对考试课程显示 开始考试
 */

public class CourseExamDialog extends BaseAlertDialog {

    private TextView tvTitle;

    private TextView tvSubTitle;

    private View ivClose;

    private TextView tvGoExam;

    private CourseListEntity.ExamDialogEntity dialogEntity;

    private Map<String, String> buryObj;

    public CourseExamDialog(Context context, CourseListEntity.ExamDialogEntity dialogEntity, Map<String, String> buryObj, BaseApplication application, boolean standardBuyMode) {
        super(context, application.getApplication(), standardBuyMode);
        this.dialogEntity = dialogEntity;
        this.buryObj = buryObj;
        // Besides filling the texts, this logs the show event, so that event is sent when the
        // dialog object is constructed.
        initData();
    }

    @Override
    protected void createDialog(View rootView, boolean isDialog) {
        // Only delegates to the base class; behaviour is unchanged.
        super.createDialog(rootView, isDialog);
    }

    @Override
    protected View initDialogLayout(int rotation) {
        View layout = mInflater.inflate(R.layout.dialog_course_filter_exam, null);
        tvTitle = layout.findViewById(R.id.tv_course_filter_dialog_title);
        tvSubTitle = layout.findViewById(R.id.tv_course_filter_dialog_sub_title);
        ivClose = layout.findViewById(R.id.iv_course_filter_dialog_close);
        tvGoExam = layout.findViewById(R.id.tv_course_filter_dialog_go_exam);
        initListener();
        return layout;
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        tvGoExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before navigating, so the dialog closes even when the URL is empty and
                // only the toast appears.
                cancelDialog();
                if (!TextUtils.isEmpty(dialogEntity.getUrl())) {
                    // Casts mContext to Activity, so the dialog must be built with an Activity
                    // context or this click throws ClassCastException.
                    SchemeUtils.openScheme((Activity) mContext, dialogEntity.getUrl());
                } else {
                    XesToastUtils.showToast("连接为空，无法跳转！");
                }
                String xrsId = dialogEntity.getClickId();
                // The click event is sent only when both a click id and the bury map exist, and it
                // is sent whether or not navigation happened.
                if (!TextUtils.isEmpty(xrsId)) {
                    if (buryObj != null) {
                        XrsBury.clickBury4id(xrsId, buryObj);
                    }
                }
            }
        });
    }

    private void initData() {
        // Reads dialogEntity and the text views with no null checks, so both must be present here.
        tvTitle.setText(dialogEntity.getTitle());
        tvSubTitle.setText(dialogEntity.getSubTitle());
        tvGoExam.setText(dialogEntity.getButtonText());

        String xrsIdShow = dialogEntity.getShowId();
        // Same rule as the click event: no show event without both a show id and a bury map.
        if (!TextUtils.isEmpty(xrsIdShow)) {
            if (buryObj != null) {
                XrsBury.showBury4id(xrsIdShow, buryObj);
            }
        }

    }

}
