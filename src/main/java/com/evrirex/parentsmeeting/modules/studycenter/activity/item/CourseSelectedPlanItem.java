/*
 * Binds one row of a selected-plan list, where a checkbox picks a single plan. The fragment holds
 * the currently chosen entity. Checking a row clears the flag on the previous choice, flags this
 * row's entity, stores it in the fragment and refreshes the adapter, so every row rebinds its
 * checkbox from its entity's flag. updateViews records the bound entity for the listener, shows
 * the time, and shows the first teacher's title, name and portrait, or blanks them when there are
 * none.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CoursePlanAdjustFragment;
import com.evrirex.parentsmeeting.modules.studycenter.config.SCUtils;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.CircleImageView;

/**
 * <p>
 * 描述：错峰选课已选列表 卡片
 * <p>
 */
public class CourseSelectedPlanItem implements AdapterItemInterface<StudyChapterTaskEntity> {
    /**已选计划列表 */
    CoursePlanAdjustFragment planFragment;
    private Context context;
    private CommonAdapter adapter;
    /**
     * The entity shown by this row. The checkbox listener reads this field when the event fires,
     * so it always acts on whatever entity was bound last.
     */
    private StudyChapterTaskEntity entity;
    private static final int TEACHER_LIST_COUNT = 1;
    private CheckBox cbEnglishSelectPlan;
    private TextView tvEnglishSelectPlanTime;
    private TextView tvEnglishSelectPlanNameTeacher;
    private TextView mTvTitle;
    private CircleImageView mIvTeacherImage;
    private View root;

    public CourseSelectedPlanItem(Context context, CoursePlanAdjustFragment planFragment, CommonAdapter adapter) {
        this.context = context;
        this.planFragment = planFragment;
        this.adapter = adapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_english_course_been_selected_plan;
    }

    @Override
    public void initViews(View root) {
        this.root = root;
        cbEnglishSelectPlan = root.findViewById(R.id.cb_study_center_english_select_plan);
        tvEnglishSelectPlanTime = root.findViewById(R.id.tv_study_center_english_select_plan_time);
        mTvTitle = root.findViewById(R.id.tv_study_center_teacher_title);
        tvEnglishSelectPlanNameTeacher = root.findViewById(R.id.tv_study_center_english_select_plan_teacher);
        mIvTeacherImage = root.findViewById(R.id.civ_teacher_portrait);
    }

    @Override
    public void bindListener() {
        // Registered once. The listener does not capture an entity but reads the entity field, so
        // it stays correct as the row is rebound to other entities.
        cbEnglishSelectPlan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: entity A is selected and the user checks B's row. A's flag is cleared,
                // B's is set, the fragment now holds B, and the refresh below unchecks A's
                // checkbox.
                if (isChecked) {
                    StudyChapterTaskEntity selectEntity = planFragment.getSelectEntity();
                    if (null != selectEntity) {
                        selectEntity.setSelect(false);
                    }
                    entity.setSelect(true);
                    planFragment.setSelectEntity(entity);
                } else {
                    // Unchecking only changes state when this row's entity is the fragment's
                    // current choice. Its flag is then cleared; unchecking any other row changes
                    // no flags.
                    StudyChapterTaskEntity selectEntity = planFragment.getSelectEntity();
                    if (entity == selectEntity) {
                        selectEntity.setSelect(false);
                        planFragment.setSelectEntity(entity);
                    }
                }
                // Every row is rebound, so checkboxes in other rows follow the flags changed
                // above.
                adapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override
    public void updateViews(final StudyChapterTaskEntity entity, int position, Object object) {
        // This is stored before setChecked below. setChecked calls the change listener when the
        // state flips, and that listener reads this field, so it must already point at the new
        // entity.
        this.entity = entity;
        StudyCourseTaskEntity.TeacherEntity teacherEntity;
        tvEnglishSelectPlanTime.setText(entity.getvLiveVideoTime());
        boolean isSelect = entity.isSelect();
        cbEnglishSelectPlan.setChecked(isSelect);
        // With no teachers the teacher views are cleared, so an earlier bind does not show
        // through; otherwise only the first teacher is shown.
        if (null == entity.getTeacherEntities() || entity.getTeacherEntities().isEmpty()) {
            mTvTitle.setText("");
            tvEnglishSelectPlanNameTeacher.setText("");
            mIvTeacherImage.setImageDrawable(null);
        } else {
            // Only element 0 is shown and is cast to TeacherEntity; a list holding any other
            // element type would throw here.
            teacherEntity = (StudyCourseTaskEntity.TeacherEntity) entity.getTeacherEntities().get(0);
            mTvTitle.setText(TeacherInfoEntity.getTeacherTitleByType(1, teacherEntity.getIdentity()));
            // An empty name falls back to a fixed label in place of the shortened name.
            if (!TextUtils.isEmpty(teacherEntity.getName())) {
                tvEnglishSelectPlanNameTeacher.setText(SCUtils.subName(teacherEntity.getName(), 1));
            } else {
                tvEnglishSelectPlanNameTeacher.setText("网校老师");
            }
            // The placeholder and the error image are both the default portrait for the teacher's
            // identity, so a missing or failed URL still shows a matching image.
            ImageLoader.with(ContextUtil.getContext()).load(teacherEntity.getImgUrl())
                    .placeHolder(TeacherInfoEntity.getDefaultTeacherHeadImg(teacherEntity.getIdentity()))
                    .error(TeacherInfoEntity.getDefaultTeacherHeadImg(teacherEntity.getIdentity()))
                    .into(mIvTeacherImage);
        }
    }
}
