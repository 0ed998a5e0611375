/*
 * Binds one selectable course row in a course-choice list, used for every item whose itemType is
 * not 1. `initView` caches the row's views into fields, and `convert` then fills them, so
 * `initView` must run before `convert` for a holder. `convert` sets the row's parts in turn: the
 * check box or disabled marker by status, the course name with an optional subject badge, the
 * schedule line, the difficulty stars and the teacher chips. Check-box taps are passed to the
 * listener as a view id plus position. Taps on the right container open a course detail module
 * through the router.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CrossDifficultySelectedCourseItem implements RItemViewInterface<AdjustAimCourseEntity.CourseListBean> {

    /**
     * Tap target that opens the course detail page for the bound row.
     */
    View mRightContainer;
    View mLeftContainer;
    private View rlRoot;
    private Context mContext;
    private CheckBox cbSelected;
    private CheckBox cbInvalidHint;
    private TextView tvSchoolTime;
    private TextView tvCourseName;
    private LinearLayout mLlDifficulty;
    private LinearLayout mLlDifficultyStarContainer;
    private OnItemViewClickListener mListener;
    private TextView mTvDifficulty;
    private TextView mTvCourseStatus;
    private LinearLayout mTeacherInfoContainer;
    private String courseId;


    /**
     * The context is kept for building star views and for routing, and the listener receives
     * check-box clicks.
     */
    public CrossDifficultySelectedCourseItem(Context mContext, OnItemViewClickListener listener, String courseId) {
        this.mContext = mContext;
        mListener = listener;
        this.courseId = courseId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_info_card_be_selected;
    }

    /**
     * `CrossDifficultySelectedEmptyCourseItem` matches exactly `itemType == 1`, so each row is
     * taken by one of the two items.
     */
    @Override
    public boolean isShowView(AdjustAimCourseEntity.CourseListBean item, int position) {
        return item.itemType != 1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        rlRoot = holder.getView(R.id.rl_study_center_course_item_root);
        mLeftContainer = holder.getView(R.id.ll_study_center_item_course_info_left_container);
        // The left container is made visible whenever views are cached, and nothing in this item
        // hides it again.
        mLeftContainer.setVisibility(View.VISIBLE);
        mRightContainer = holder.getView(R.id.ll_study_center_item_course_info_right_container);
        mTeacherInfoContainer = (LinearLayout) holder.getView(R.id.ll_teacher_info_container);
        cbSelected = (CheckBox) holder.getView(R.id.cb_study_center_adjust_dialog_group_item);
        cbInvalidHint = (CheckBox) holder.getView(R.id.cb_study_center_adjust_course_disable);
        tvCourseName = (TextView) holder.getView(R.id.tv_study_center_english_select_plan_name);
        tvSchoolTime = (TextView) holder.getView(R.id.tv_study_center_english_select_plan_time);
        mLlDifficulty = (LinearLayout) holder.getView(R.id.ll_course_info_difficult);
        mLlDifficultyStarContainer = (LinearLayout) holder.getView(R.id.ll_difficult_star_container);
        mTvDifficulty = (TextView) holder.getView(R.id.tv_course_info_difficult);
        mTvCourseStatus = (TextView) holder.getView(R.id.tv_study_center_change_course_status);
    }

    @Override
    public void convert(ViewHolder holder, AdjustAimCourseEntity.CourseListBean item, int position) {
        // Status 1 marks a choosable course, which shows the check box checked from `hasSelected`.
        // Any other status hides the check box and shows the disabled marker with `statusName` as
        // its text.
        if (item.status != 1) {
            cbInvalidHint.setVisibility(View.VISIBLE);
            mTvCourseStatus.setVisibility(View.VISIBLE);
            mTvCourseStatus.setText(item.statusName);
            cbSelected.setVisibility(View.GONE);
        } else {
            cbInvalidHint.setVisibility(View.GONE);
            mTvCourseStatus.setVisibility(View.GONE);
            cbSelected.setVisibility(View.VISIBLE);
            cbSelected.setChecked(item.hasSelected);
        }
        //设置课程名
        setCourseName(tvCourseName, item);
        //设置上课时间
        setCourseTime(tvSchoolTime, item.schooltimeName, item.planNum);
        //设置难度
        if (item.difficultyAlias > 0) {
            mLlDifficulty.setVisibility(View.VISIBLE);
            // Earlier stars are removed first so a re-bound row does not keep stars from its
            // previous item. For example, a `difficultyAlias` of 3 yields three 12dp star icons,
            // each with a 2dp right margin.
            mLlDifficultyStarContainer.removeAllViews();
            for (int i = 0; i < item.difficultyAlias; i++) {
                ImageView image = new ImageView(mContext);
                image.setImageResource(R.drawable.icon_studycenter_difficulty_star);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(SizeUtils.Dp2Px(mContext, 12), SizeUtils.Dp2Px(mContext, 12));
                marginLayoutParams.rightMargin = SizeUtils.Dp2Px(mContext, 2);
                mLlDifficultyStarContainer.addView(image, marginLayoutParams);
            }
        } else {
            mLlDifficulty.setVisibility(View.GONE);
        }
        //设置老师信息
        mTeacherInfoContainer.removeAllViews();
        boolean isShowTeacher = item.teacherEntities != null && item.teacherEntities.size() > 0;
        boolean isShowForeign = item.foreignEntities != null && item.foreignEntities.size() > 0;
        // Teachers start at margin 0. Foreign teachers get 12 only if teachers are shown, and
        // counselors get 12 if either group is shown. With no teachers but some foreign teachers,
        // foreign gets 0 and counselors get 12.
        int teacherMarginLeft = 0;
        int teacherForeignMarginLeft = isShowTeacher ? 12 : 0;
        int teacherCounselorMarginLeft = !isShowTeacher && !isShowForeign ? 0 : 12;
        TeacherInfoEntity.updateTeacherInfoView(1, mTeacherInfoContainer, teacherMarginLeft, item.teacherEntities, item.teacherListCount, true);
        TeacherInfoEntity.updateTeacherInfoView(1, mTeacherInfoContainer, teacherForeignMarginLeft, item.foreignEntities, item.teacherListCount, true);
        TeacherInfoEntity.updateTeacherInfoView(2, mTeacherInfoContainer, teacherCounselorMarginLeft, item.counselorEntities, item.teacherListCount, true);

        // Listeners are rebound on every `convert` so the click handlers capture this row's
        // position and item rather than an earlier one.
        bindListener(position, item);
    }

    private void bindListener(final int position, final AdjustAimCourseEntity.CourseListBean item) {
        cbSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the view id and position are reported, so toggling `hasSelected` is left to
                // the listener.
                mListener.onItemViewClick(R.id.cb_study_center_adjust_dialog_group_item, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mRightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail page gets the row's own `courseId` under the key `vCourseId`.
                bundle.putString("vCourseId", item.courseId);
                EvriRexRouter.startModule(mContext, "/xesmallCourseDetail/xrsmodule", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * If `subjectName` is non-empty, a red line drawable built from it is drawn over the first two
     * characters of the placeholder `xk `. The trailing space then separates the badge from the
     * course name.
     */
    private void setCourseName(TextView tvCourseName, final AdjustAimCourseEntity.CourseListBean item) {
        SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.subjectName)) {
            Drawable bitmap = BusinessUtils.createLineDrawable(item.subjectName, Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(bitmap);
            SpannableString spanIcon = new SpannableString("xk ");
            // The span covers indices 0 to 2, so only the two placeholder letters are replaced by
            // the image and the space stays as text.
            spanIcon.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameBuilder.append(spanIcon);
        }
        nameBuilder.append(item.courseName);
        tvCourseName.setText(nameBuilder);
    }

    /**
     * The line is hidden when `schooltimeName` is empty. For example, " Sat 9:00 " with `planNum`
     * " 12 " becomes "Sat 9:00 · 共12讲". A blank `planNum` leaves `schooltimeName` untrimmed and
     * without a count.
     */
    private void setCourseTime(TextView tvSchoolTime, String schooltimeName, String planNum) {
        if (TextUtils.isEmpty(schooltimeName)) {
            tvSchoolTime.setVisibility(View.GONE);
        } else {
            tvSchoolTime.setVisibility(View.VISIBLE);

            // The second test also rejects a `planNum` that holds only whitespace.
            if (!TextUtils.isEmpty(planNum) && !TextUtils.isEmpty(planNum.trim())) {
                tvSchoolTime.setText(schooltimeName.trim() + " · " + "共" + planNum.trim() + "讲");
            } else {
                tvSchoolTime.setText(schooltimeName + "");
            }
        }
    }


}
