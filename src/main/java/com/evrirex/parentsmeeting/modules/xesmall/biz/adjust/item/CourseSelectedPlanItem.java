/*
 * Binds one existing lesson in the choose-lesson list as a single-choice row. The chosen lesson is
 * held by the CoursePlanAdjustFragment, and each row's checkbox listener moves the select flag
 * between entities through getSelectEntity and setSelectEntity. It then calls notifyDataSetChanged
 * on the shared adapter so every row rebinds from its entity's isSelect. updateViews shows the
 * live time, the checkbox state and the first teacher's title, name and portrait.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.SCUtils;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment.CoursePlanAdjustFragment;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.CircleImageView;

/**
 * Describe:调课-选择课次--列表已存在的课程
 */
public class CourseSelectedPlanItem implements AdapterItemInterface<StudyChapterTaskEntity> {
    /**
     * Passed to SCUtils.subName together with the teacher name; the row shows one teacher.
     */
    private static final int TEACHER_LIST_COUNT = 1;
    private Context context;

    private CheckBox cbEnglishSelectPlan;
    private TextView tvEnglishSelectPlanTime;
    private TextView mTvTitle;
    private TextView tvEnglishSelectPlanNameTeacher;
    private CircleImageView mIvTeacherImage;
    /**
     * The entity from the most recent bind; the checkbox listener acts on it, so it must be set
     * before the listener can fire.
     */
    private StudyChapterTaskEntity entity;
    CoursePlanAdjustFragment planFragment;
    private CommonAdapter adapter;
    private View root;

    public CourseSelectedPlanItem( Context context, CoursePlanAdjustFragment planFragment, CommonAdapter adapter) {
        this.context = context;
        this.planFragment = planFragment;
        this.adapter = adapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_english_course_been_selected_plan_mall;
    }

    @Override
    public void initViews(View rootView) {
        this.root = rootView;
        cbEnglishSelectPlan = rootView.findViewById(R.id.cb_study_center_english_select_plan);
        tvEnglishSelectPlanTime = rootView.findViewById(R.id.tv_study_center_english_select_plan_time);
        mTvTitle = rootView.findViewById(R.id.tv_study_center_teacher_title);
        tvEnglishSelectPlanNameTeacher = rootView.findViewById(R.id.tv_study_center_english_select_plan_teacher);
        mIvTeacherImage = rootView.findViewById(R.id.civ_teacher_portrait);
    }

    @Override
    public void bindListener() {
        //选择课次，选中时取消之前选中的课次
        cbEnglishSelectPlan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking clears the flag on the previously chosen entity, if any, before marking
                // this one, so through this path at most one entity holds the flag.
                if (isChecked) {
                    StudyChapterTaskEntity selectEntity = planFragment.getSelectEntity();
                    if (selectEntity != null) {
                        selectEntity.setSelect(false);
                    }
                    entity.setSelect(true);
                    planFragment.setSelectEntity(entity);
                }else{
                    // Unchecking clears the flag only when this row's entity is the fragment's
                    // current choice; the fragment's reference is then set to this entity again,
                    // now with its flag false.
                    StudyChapterTaskEntity selectEntity = planFragment.getSelectEntity();
                    if (selectEntity == entity) {
                        selectEntity.setSelect(false);
                        planFragment.setSelectEntity(entity);
                    }
                }
                // Rebinding every row makes each checkbox follow its entity's flag, so the
                // previously chosen row turns unchecked.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void updateViews(StudyChapterTaskEntity data, int position, Object objTag) {
        // entity is set before setChecked because setChecked fires the change listener when the
        // box's state differs, and the listener must then act on the newly bound entity rather
        // than the one from the earlier bind.
        this.entity = data;
        tvEnglishSelectPlanTime.setText(data.getvLiveVideoTime());
        boolean select = data.isSelect();
        cbEnglishSelectPlan.setChecked(select);
        // With no teachers, the title, name and portrait are cleared so an earlier bind does not
        // show through.
        if(data.getTeacherEntities() == null || data.getTeacherEntities().isEmpty()){
            mTvTitle.setText("");
            tvEnglishSelectPlanNameTeacher.setText("");
            mIvTeacherImage.setImageDrawable(null);
        } else {
            // Only the first teacher is shown. The list must hold
            // StudyCourseTaskEntity.TeacherEntity items.
            StudyCourseTaskEntity.TeacherEntity teacherInfoEntity = data.getTeacherEntities().get(0);
            mTvTitle.setText( TeacherInfoEntity.getTeacherTitleByType(1,teacherInfoEntity.getIdentity()));
            //有姓名显示姓名，无姓名显示'网校老师'
            if (!TextUtils.isEmpty(teacherInfoEntity.getName())) {
                tvEnglishSelectPlanNameTeacher.setText(SCUtils.subName(teacherInfoEntity.getName(),TEACHER_LIST_COUNT));
            } else {
                tvEnglishSelectPlanNameTeacher.setText("网校老师");
            }
            // Loaded through the application context; both the placeholder and the error image are
            // the default portrait for the teacher's identity, so an empty or failing URL still
            // shows a default image.
            ImageLoader.with(BaseApplication.getContext()).load(teacherInfoEntity.getImgUrl()).placeHolder(TeacherInfoEntity.getDefaultTeacherHeadImg(teacherInfoEntity.getIdentity())).error(TeacherInfoEntity.getDefaultTeacherHeadImg(teacherInfoEntity.getIdentity())).into(mIvTeacherImage);
        }
    }
}
