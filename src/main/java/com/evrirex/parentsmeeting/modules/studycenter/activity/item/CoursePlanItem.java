/*
 * Draws one selectable class-plan row and keeps the selection held by CourseChangePlanDialog in
 * step with the row's checkbox. step picks which of the dialog's two selection slots the row uses:
 * 1 uses getSelectEntity and setSelectEntity, and any other value uses getSelectEntity2 and
 * setSelectEntity2. updateViews stores the row's entity and sets the checkbox from its select
 * flag. The listener from bindListener reads that stored entity, so updateViews must run before
 * the checkbox can change. After each change the whole adapter is refreshed, so the row that lost
 * its selection is redrawn unchecked.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.dialog.CourseChangePlanDialog;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

/**
 * 文件描述:一级界面 item 的样式创建
 */
public class CoursePlanItem implements AdapterItemInterface<StudyChapterTaskEntity> {
    private Context context;
    private TextView tvEnglishSelectPlanTime, tvEnglishSelectPlanName, tvEnglishSelectPlanNameTeacher;
    private CheckBox cbEnglishSelectPlan;
    private CommonAdapter adapter;
    private StudyChapterTaskEntity entity;
    private View root;
    private CourseChangePlanDialog courseChangePlanDialog;
    private int step = 1;//step=1一级界面；step=2二级界面

    public CoursePlanItem(Context context, CourseChangePlanDialog courseChangePlanDialog, CommonAdapter adapter, int step) {
        this.context = context;
        this.courseChangePlanDialog = courseChangePlanDialog;
        this.adapter = adapter;
        this.step = step;
    }

    ImageView iv_study_center_adjust_dialog_tip;

    @Override
    public int getLayoutResId() {
        return R.layout.item_english_course_select_plan;
    }

    @Override
    public void initViews(View root) {
        this.root = root;
        cbEnglishSelectPlan = root.findViewById(R.id.cb_study_center_english_select_plan);
        tvEnglishSelectPlanTime = root.findViewById(R.id.tv_study_center_english_select_plan_time);
        tvEnglishSelectPlanName = root.findViewById(R.id.tv_study_center_english_select_plan_name);
        tvEnglishSelectPlanNameTeacher = root.findViewById(R.id.tv_study_center_english_select_plan_teacher);
        iv_study_center_adjust_dialog_tip = root.findViewById(R.id.iv_study_center_adjust_dialog_tip);
    }

    @Override
    public void bindListener() {
        cbEnglishSelectPlan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking a row makes it the only selected entity in its slot: the previous one
                // is cleared, and this one is flagged and stored in the dialog. In step 2,
                // newSelect tells the dialog whether the row was unselected before; a fresh check
                // has oldSelect false, so true is passed.
                if (isChecked) {
                    StudyChapterTaskEntity selectEntity;
                    if (step == 1) {
                        XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_18_001), "", "", "", "", "");
                        selectEntity = courseChangePlanDialog.getSelectEntity();
                    } else {
                        XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_18_003), "", "", "", "", "");
                        selectEntity = courseChangePlanDialog.getSelectEntity2();
                    }
                    if (selectEntity != null) {
                        selectEntity.setSelect(false);
                    }
                    boolean oldSelect = entity.isSelect();
                    entity.setSelect(true);
                    boolean newSelect = !oldSelect;
                    if (step == 1) {
                        courseChangePlanDialog.setSelectEntity(entity);
                    } else {
                        courseChangePlanDialog.setSelectEntity2(entity, newSelect);

                    }

                    // The tip icon shows only while the row is checked.
                    iv_study_center_adjust_dialog_tip.setVisibility(View.VISIBLE);

                } else {
                    StudyChapterTaskEntity selectEntity;
                    if (step == 1) {
                        selectEntity = courseChangePlanDialog.getSelectEntity();
                    } else {
                        selectEntity = courseChangePlanDialog.getSelectEntity2();
                    }
                    // Unchecking changes the dialog only when this row is the slot's current
                    // selection. It then clears the flag, stores the entity again and, in step 2,
                    // passes the flag's previous value.
                    if (selectEntity == entity) {
                        boolean oldSelect = entity.isSelect();

                        selectEntity.setSelect(false);
                        if (step == 1) {
                            courseChangePlanDialog.setSelectEntity(entity);
                        } else {
                            courseChangePlanDialog.setSelectEntity2(entity, oldSelect);
                        }
                    }

                    iv_study_center_adjust_dialog_tip.setVisibility(View.GONE);
                }
                // Rebinding calls setChecked on every row, and setChecked fires this listener
                // again whenever a row's state actually changes. The entity flags must therefore
                // already match the selection before this call.
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void updateViews(StudyChapterTaskEntity entity, int position, Object objTag) {
        this.entity = entity;
        tvEnglishSelectPlanTime.setText(entity.getvLiveVideoTime());
        tvEnglishSelectPlanName.setText(entity.getChapterName());
        tvEnglishSelectPlanNameTeacher.setText("主讲:" + entity.getTeacherName());
        boolean select = entity.isSelect();
        cbEnglishSelectPlan.setChecked(select);
    }


}
