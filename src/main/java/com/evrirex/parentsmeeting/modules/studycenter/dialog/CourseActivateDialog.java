/*
 * Dialog that lets the user pick one course from a list of EnglishCourseSelect entries and then
 * activate it through CourseActivateCartBll. initDialogLayout inflates the views and wires the
 * cancel button. setEnglishCourseEntity must follow it: it fills the list and wires the OK button.
 * List items receive this dialog and report the current choice through setEnglishCourseSelect,
 * which also enables or disables OK. Cancel and OK clicks are logged to analytics with the times
 * value and the course ids.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dialog;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.EnglishCourseEmptySelectItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.EnglishCourseSelectItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseActivateCartBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.EnglishCourseEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dialog.BaseAlertDialog;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

import java.util.ArrayList;

public class CourseActivateDialog extends BaseAlertDialog {

    TextView tv_study_center_english_select_coursename;
    ListView linearLayoutForListView;
    Button btSelectCourseOk;
    /**
     * Current choice from the list; the OK handler reads this field, not the local variable of the
     * same name in setEnglishCourseEntity.
     */
    EnglishCourseEntity.EnglishCourseSelect englishCourseSelect;
    EnglishCourseEntity englishCourseEntity;
    /**
     * Included in every analytics string; with times 3, course id A and choice B, OK logs
     * "times=3,okClick:courseId=A,B".
     */
    int times;

    public CourseActivateDialog(Context context, Application mApplication, int times) {
        super(context, mApplication, false);
        this.times = times;
    }

    @Override
    protected View initDialogLayout(int dialogType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_english_course_select, null);
        tv_study_center_english_select_coursename = (TextView) view.findViewById(R.id.tv_study_center_english_select_coursename);
        linearLayoutForListView = (ListView) view.findViewById(R.id.lv_study_center_english_select_course);
        // The cancel log reads englishCourseEntity, so setEnglishCourseEntity must have been
        // called before this button is tapped.
        view.findViewById(R.id.bt_study_center_english_select_course_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_ACTIVATE_COURSE,
                        "times=" + times + ",cancleClick:courseId=" + englishCourseEntity.getCourseId());
                cancelDialog();
            }
        });
        btSelectCourseOk = (Button) view.findViewById(R.id.bt_study_center_english_select_course_ok);
        return view;
    }

    /**
     * The entity's list must hold at least two entries, because index 1 is read directly.
     */
    public void setEnglishCourseEntity(final CourseActivateCartBll courseActivateCartBll,
                                       EnglishCourseEntity englishCourseEntity, final OnActivateSuccess onActivateSuccess) {
        this.englishCourseEntity = englishCourseEntity;
        ArrayList<EnglishCourseEntity.EnglishCourseSelect> englishCourseSelects = englishCourseEntity.getEnglishCourseSelects();
        EnglishCourseEntity.EnglishCourseSelect englishCourseSelect = englishCourseSelects.get(1);
        String min_courseName = englishCourseSelect.getCourseName();
        for (int i = 2; i < englishCourseSelects.size(); i++) {
            EnglishCourseEntity.EnglishCourseSelect englishCourseSelectItem = englishCourseSelects.get(i);
            if (englishCourseSelectItem.getCourseId().compareTo(englishCourseSelect.getCourseId()) < 0) {
                englishCourseSelect = englishCourseSelectItem;
                min_courseName = englishCourseSelectItem.getCourseName();
            }
        }
        tv_study_center_english_select_coursename.setText("兑换课程");
        CompoundButtonGroup group = new CompoundButtonGroup();
        // Null entries in the list are shown with the empty item view; every other entry gets a
        // selectable item.
        linearLayoutForListView.setAdapter(new CommonAdapter<EnglishCourseEntity.EnglishCourseSelect>(englishCourseSelects, 2) {

            @Override
            public AdapterItemInterface<EnglishCourseEntity.EnglishCourseSelect> getItemView(Object type) {
                if ((int) type == 0) {
                    return new EnglishCourseEmptySelectItem(mContext, CourseActivateDialog.this);
                }
                // All selectable items share the single group created above for this call.
                return new EnglishCourseSelectItem(mContext, CourseActivateDialog.this, group);
            }

            @Override
            public Object getItemViewType(EnglishCourseEntity.EnglishCourseSelect englishCourseSelect) {
                if (englishCourseSelect == null) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        btSelectCourseOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK acts only when a choice exists and reports isSelect; otherwise it shows a
                // toast asking the user to choose a course.
                if (CourseActivateDialog.this.englishCourseSelect != null && CourseActivateDialog.this.englishCourseSelect.isSelect()) {
                    UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_ACTIVATE_COURSE,
                            "times=" + times + ",okClick:courseId=" + CourseActivateDialog.this.englishCourseEntity.getCourseId() + "," + CourseActivateDialog.this.englishCourseSelect.getCourseId());
                    courseActivateCartBll.doCourseActivation(CourseActivateDialog.this.englishCourseEntity.getCourseId(),
                            CourseActivateDialog.this.englishCourseSelect.getCourseId(), new AbstractBusinessDataCallBack() {
                                @Override
                                public void onDataSucess(Object... objData) {
                                    // On success the entity's card status is set to 2 before the
                                    // listener is notified, so the listener sees the updated
                                    // status; the dialog then closes.
                                    CourseActivateDialog.this.englishCourseEntity.setCourseCardStatus(2);
                                    onActivateSuccess.onActivateSuccess();
                                    cancelDialog();
                                }
                            });
                } else {
                    XesToastUtils.showToast("请选择一个课程");
                }
            }
        });
    }

    public EnglishCourseEntity.EnglishCourseSelect getEnglishCourseSelect() {
        return englishCourseSelect;
    }

    /**
     * The argument must be non-null, and initDialogLayout must already have assigned
     * btSelectCourseOk; the OK button stays enabled only while this choice is selected.
     */
    public void setEnglishCourseSelect(EnglishCourseEntity.EnglishCourseSelect englishCourseSelect) {
        this.englishCourseSelect = englishCourseSelect;
        if (englishCourseSelect.isSelect()) {
            btSelectCourseOk.setEnabled(true);
        } else {
            btSelectCourseOk.setEnabled(false);
        }
    }

    /**
     * Called once the activation request reports success, before the dialog closes.
     */
    public interface OnActivateSuccess {
        void onActivateSuccess();
    }
}
