/*
 * Binds the header of the choose-lesson step: the title, live time and teacher and counselor rows
 * of the lesson passed in, an optional title hint, and an empty-state notice. The hint text and
 * the card background are set once in initViews, with the hint taken from the constructor's
 * titleHint. updateViews refills the lesson details on each bind and reads the shared
 * CommonAdapter to decide whether to show the notice.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

/**
 * Describe:调课-选择课次--头部课程
 */
public class CourseSelectedPlanHeadItem implements AdapterItemInterface<StudyChapterTaskEntity> {
    private Context context;
    private CommonAdapter mAdapter;
    private View root;
    private String titleHint;
    private TextView mTvOldCourseName;
    private TextView mTvOldCourseTime;
    private LinearLayout mLlOldCourseTeacherContainer;
    private TextView mTvTitleHint;
    private View mNoCourseView;
    private TextView mTvNoCourseHint;

    public CourseSelectedPlanHeadItem( Context context, CommonAdapter adapter, String titleHint) {
        this.context = context;
        this.mAdapter = adapter;
        this.titleHint = titleHint;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_mall_english_select_step2_head_view;
    }



    @Override
    public void initViews(View rootView) {
        this.root  = rootView;
        mTvTitleHint = rootView.findViewById(R.id.tv_allocate_assistant_teacher_hint);
        ViewGroup viewGroup = rootView.findViewById(R.id.ll_course_info_card_inner);
        Drawable drawable = context.getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa);
        // The inner card's layout background is replaced with the drawable resource loaded just
        // above.
        viewGroup.setBackground(drawable);
        mTvOldCourseName = rootView.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = rootView.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlOldCourseTeacherContainer = rootView.findViewById(R.id.ll_teacher_info_container);
        mNoCourseView = rootView.findViewById(R.id.no_course_view);
        mTvNoCourseHint = (TextView) mNoCourseView.findViewById(R.id.tv_study_center_no_course_hint);
        // An empty or null titleHint hides the hint line; it is read only here, so changing it
        // later has no effect on a row already initialised.
        if (!TextUtils.isEmpty(titleHint)) {
            mTvTitleHint.setVisibility(View.VISIBLE);
            mTvTitleHint.setText(titleHint);
        } else {
            mTvTitleHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void updateViews(StudyChapterTaskEntity data, int position, Object objTag) {
        setCourseName(mTvOldCourseName, data);
        mTvOldCourseTime.setText(data.getvLiveVideoTime());
        mLlOldCourseTeacherContainer.removeAllViews();
        // As in the change-lesson row, counselors get a 12 top margin only below a non-empty
        // teacher list.
        int counselorMarginTop = 0;
        if(data.getTeacherEntities() != null && !data.getTeacherEntities().isEmpty()){
            counselorMarginTop = 12;
        }
        TeacherInfoEntity.updateTeacherInfoView(1, data.getTeacherEntities(), 0, mLlOldCourseTeacherContainer, 2);
        TeacherInfoEntity.updateTeacherInfoView(2, data.getCounselorEntities(), counselorMarginTop, mLlOldCourseTeacherContainer, 2);
        // The notice appears only when the adapter reports exactly one item; a null adapter or any
        // other count, zero included, hides it. The check runs on every bind, so it follows the
        // adapter's count at that moment.
        if (mAdapter != null && mAdapter.getCount() == 1) {
            mNoCourseView.setVisibility(View.VISIBLE);
            mTvNoCourseHint.setText("暂时没有可调入的讲次");
        } else {
            mNoCourseView.setVisibility(View.GONE);
        }
    }

    /**
     * Same title rule as the change-lesson row: trimmed plan order and chapter name joined by a
     * space, hidden when the chapter name is empty, e.g. "2" and "Review" give "2 Review".
     */
    private void setCourseName(TextView tvCourseName, StudyChapterTaskEntity data) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(data.getPlanOrder())) {
            stringBuilder.append(data.getPlanOrder().trim());
        }
        if (!TextUtils.isEmpty(data.getChapterName())) {
            tvCourseName.setVisibility(View.VISIBLE);
            tvCourseName.setText(stringBuilder.append(" " + data.getChapterName().trim()));
        } else {
            tvCourseName.setVisibility(View.GONE);
        }
    }
}
