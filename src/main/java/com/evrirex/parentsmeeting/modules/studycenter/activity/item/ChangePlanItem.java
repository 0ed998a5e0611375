/*
 * Binds one study-plan chapter into a course info card in a plan list. initViews looks up the
 * card's views once, adds an 8dp top margin and always shows the change-course hint. updateViews
 * then fills the name, the live time and the teacher and counselor blocks for each model. The
 * teacher container is cleared before each fill, so rebinding a recycled view does not stack old
 * entries.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class ChangePlanItem implements AdapterItemInterface<StudyChapterTaskEntity> {

    private Context context;
    private TextView tvEnglishSelectPlanTime;
    private TextView tvEnglishSelectPlanName;
    private LinearLayout llTeacheInfoContainer;
    private TextView mTvChangeCourseHint;

    public ChangePlanItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_plan_course_info_card;
    }

    @Override
    public void initViews(final View root) {
        ViewGroup llCourseInfoCardInner = root.findViewById(R.id.ll_course_info_card_inner);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llCourseInfoCardInner.getLayoutParams();
        // Adds 8dp above the inner card, converted to pixels for the current screen density.
        layoutParams.topMargin = SizeUtils.Dp2Px(context, 8);
        llCourseInfoCardInner.setLayoutParams(layoutParams);
        tvEnglishSelectPlanTime = root.findViewById(R.id.tv_study_center_english_select_plan_time);
        tvEnglishSelectPlanName = root.findViewById(R.id.tv_study_center_english_select_plan_name);
        llTeacheInfoContainer = root.findViewById(R.id.ll_teacher_info_container);
        mTvChangeCourseHint = root.findViewById(R.id.tv_change_course_hint);
        // Every card from this item shows the change-course hint, whatever the model.
        mTvChangeCourseHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateViews(StudyChapterTaskEntity model, int position, Object data) {
        setCourseName(tvEnglishSelectPlanName, model);
        tvEnglishSelectPlanTime.setText(model.getvLiveVideoTime());
        // Cleared first because the teacher views below are added to the container, not replaced.
        llTeacheInfoContainer.removeAllViews();
        int marginLeft = 0;
        // Counselors get a 12dp left margin only when a teacher block precedes them. With no
        // teachers they start at the container edge.
        if (model.getTeacherEntities() != null && !model.getTeacherEntities().isEmpty()) {
            marginLeft = 12;
        }
        TeacherInfoEntity.updateTeacherInfoView(
                1,
                model.getTeacherEntities(),
                0,
                llTeacheInfoContainer,
                2);
        TeacherInfoEntity.updateTeacherInfoView(
                2,
                model.getCounselorEntities(),
                marginLeft,
                llTeacheInfoContainer,
                2);
    }

    /**
     * Builds "order name" from the trimmed plan order and chapter name. For example, " 3 " and
     * "Intro" give "3 Intro". With no plan order the text begins with a space, and with no chapter
     * name the view is hidden even when a plan order exists.
     */
    private void setCourseName(TextView tvCourseName, StudyChapterTaskEntity item) {
        StringBuilder nameStr = new StringBuilder();
        if (!TextUtils.isEmpty(item.getPlanOrder())) {
            nameStr.append(item.getPlanOrder().trim());
        }
        if (!TextUtils.isEmpty(item.getChapterName())) {
            tvCourseName.setVisibility(View.VISIBLE);
            nameStr.append(" " + item.getChapterName().trim());
            tvCourseName.setText(nameStr);
        } else {
            tvCourseName.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListener() {

    }
}
