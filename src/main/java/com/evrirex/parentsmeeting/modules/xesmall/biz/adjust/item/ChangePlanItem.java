/*
 * Binds one lesson the user can switch into. initViews looks up the card's views once and adjusts
 * the card's spacing. updateViews then fills in the lesson title, live time and the teacher and
 * counselor rows from a StudyChapterTaskEntity. The staff container is emptied on each bind before
 * rows are added, so a reused view never keeps the rows of an earlier lesson.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * Describe:换课-选择新的课程
 */
public class ChangePlanItem implements AdapterItemInterface<StudyChapterTaskEntity> {
    private Context context;

    private TextView tvEnglishSelectPlanName;
    private TextView tvEnglishSelectPlanTime;
    private LinearLayout llTeacheInfoContainer;
    private TextView mTvChangeCourseHint;

    public ChangePlanItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_plan_course_info_card_mall;
    }

    @Override
    public void initViews(View rootView) {
        ViewGroup mViewGroup = rootView.findViewById(R.id.ll_course_info_card_inner);
        // The cast assumes the card's parent hands out margin layout params; the 8dp top margin is
        // set here once, not on every bind.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewGroup.getLayoutParams();
        layoutParams.topMargin = XesDensityUtils.dp2px(8f);
        mViewGroup.setLayoutParams(layoutParams);
        tvEnglishSelectPlanTime = rootView.findViewById(R.id.tv_study_center_english_select_plan_time);
        tvEnglishSelectPlanName = rootView.findViewById(R.id.tv_study_center_english_select_plan_name);
        llTeacheInfoContainer = rootView.findViewById(R.id.ll_teacher_info_container);
        mTvChangeCourseHint = rootView.findViewById(R.id.tv_change_course_hint);
        // The change-course hint is always shown for this row type.
        mTvChangeCourseHint.setVisibility(View.VISIBLE);
    }
    @Override
    public void bindListener() {
    }

    @Override
    public void updateViews(StudyChapterTaskEntity data, int position, Object objTag) {
        setCourseName(tvEnglishSelectPlanName, data);
        tvEnglishSelectPlanTime.setText(data.getvLiveVideoTime());
        llTeacheInfoContainer.removeAllViews();
        // Counselor rows get a 12 top margin only when a non-empty teacher list sits above them;
        // with no teachers they start flush at the top.
        int counselorMarginTop = 0;
        if(data.getTeacherEntities() != null && !data.getTeacherEntities().isEmpty()){
            counselorMarginTop = 12;
        }
        // The teacher list goes in with type 1 and the counselor list with type 2, both into the
        // same container in that order.
        TeacherInfoEntity.updateTeacherInfoView(1, data.getTeacherEntities(), 0, llTeacheInfoContainer, 2);
        TeacherInfoEntity.updateTeacherInfoView(2, data.getCounselorEntities(), counselorMarginTop, llTeacheInfoContainer, 2);
    }

    /**
     * Builds the title as trimmed plan order, a space, then trimmed chapter name, e.g. " 3 " and
     * "Fractions" give "3 Fractions"; an empty plan order leaves just the leading space before the
     * name. With no chapter name the title is hidden, even if a plan order exists.
     */
    private void setCourseName(TextView tvEnglishSelectPlanName, StudyChapterTaskEntity data) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(data.getPlanOrder())) {
            stringBuilder.append(data.getPlanOrder().trim());
        }
        if (!TextUtils.isEmpty(data.getChapterName())) {
            tvEnglishSelectPlanName.setVisibility(View.VISIBLE);
            tvEnglishSelectPlanName.setText(stringBuilder.append(" " + data.getChapterName().trim()));
        } else {
            tvEnglishSelectPlanName.setVisibility(View.GONE);
        }
    }
}
