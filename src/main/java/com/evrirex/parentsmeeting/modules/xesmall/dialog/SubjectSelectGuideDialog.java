/*
 * Shows a full-width guide image; tapping it calls cancelDialog and moves a caller-supplied
 * ViewPager to its second page. initPager stores the pager and may be called any time before the
 * tap. If it is never called, the tap only calls cancelDialog and reports the click to Sensors
 * Analytics.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * 说明：购课 科目切换dialog
 */

public class SubjectSelectGuideDialog extends BaseAlertDialog {

    /**
     * This is null until initPager is called, and it is read only in the click handler.
     */
    ViewPager subjectPager;

    ImageView ivSubjectGuide;

    public SubjectSelectGuideDialog(Context context, BaseApplication mApplication, boolean showBlack) {
        super(context, mApplication, showBlack);
    }

    @Override
    protected void createDialog(View customView, boolean showBlack) {
        mDialogWidth = 1.0f;
        super.createDialog(customView, showBlack);
    }

    @Override
    protected View initDialogLayout(int offsetY) {
        View view = mInflater.inflate(R.layout.dialog_select_course_guide, null);
        ivSubjectGuide = (ImageView) view.findViewById(R.id.iv_dialog_select_course_guide);

        initListener();
        return view;
    }

    /**
     * 初始化pager
     */
    public void initPager(ViewPager pager) {
        this.subjectPager = pager;
    }

    private void initListener() {
        ivSubjectGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                try {
                    // For example, an adapter with 3 pages jumps to index 1, while with 0 or 1
                    // page nothing changes. The try block also catches the exception thrown when
                    // the pager has no adapter.
                    if (subjectPager != null && subjectPager.getAdapter().getCount() > 1) {
                        subjectPager.setCurrentItem(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
