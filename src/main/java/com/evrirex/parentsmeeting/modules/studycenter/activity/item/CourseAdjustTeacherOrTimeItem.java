/*
 * Renders a selectable course group card in the adjust-course list for items whose type is 0.
 * convert fills the name with an optional subject badge, the time and lesson count, the selection
 * or disabled state and the teacher, foreign and counselor blocks, then rebinds the click
 * listeners for the current position. Checkbox taps go to the supplied listener, which owns the
 * selection state. Taps on the right container open the course detail route with the group's id.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseAdjustTeacherOrTimeItem implements RItemViewInterface<AdjustCourseEntity.AdjustGroupInfo> {

    private Context mContext;
    private OnItemViewClickListener mListener;
    /**
     * Set in initView. The click listeners use the position passed to convert instead.
     */
    private int mPosition;
    private LinearLayout mTeacherInfoContainer;

    private View rlRoot;
    private TextView tvCourseName;
    private TextView tvSchoolTime;
    private CheckBox cbSelected;
    private CheckBox cbInvalidHint;
    private int position;
    View mLeftContainer;
    View mRightContainer;
    private TextView mTvAdjustCourseStatus;
    /**
     * Stored from the constructor. The detail link uses the item's group ID, which bindListener's
     * parameter of the same name shadows.
     */
    private String courseId;


    public CourseAdjustTeacherOrTimeItem(Context mContext, OnItemViewClickListener listener, String courseId) {
        this.mContext = mContext;
        this.mListener = listener;
        this.courseId = courseId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_info_card_be_selected;
    }

    @Override
    public boolean isShowView(AdjustCourseEntity.AdjustGroupInfo item, int position) {
        // Only items of type 0 are drawn by this view type.
        return item.getItemType() == 0;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        this.mPosition = position;
        rlRoot = holder.getView(R.id.rl_study_center_course_item_root);
        mLeftContainer = holder.getView(R.id.ll_study_center_item_course_info_left_container);
        mLeftContainer.setVisibility(View.VISIBLE);
        mRightContainer = holder.getView(R.id.ll_study_center_item_course_info_right_container);
        mTeacherInfoContainer = holder.getView(R.id.ll_teacher_info_container);
        cbSelected = holder.getView(R.id.cb_study_center_adjust_dialog_group_item);
        cbInvalidHint = holder.getView(R.id.cb_study_center_adjust_course_disable);
        tvCourseName = holder.getView(R.id.tv_study_center_english_select_plan_name);
        tvSchoolTime = holder.getView(R.id.tv_study_center_english_select_plan_time);
        mTvAdjustCourseStatus = holder.getView(R.id.tv_study_center_change_course_status);
    }

    @Override
    public void convert(ViewHolder holder, AdjustCourseEntity.AdjustGroupInfo item, int position) {
        setCourseName(tvCourseName, item);
        setCourseTime(tvSchoolTime, item.getCourseTime(), item.getPlanNum());
        cbSelected.setChecked(item.isSelected());
        updateViews(item);
        bindListener(position, item.getGroupID());
    }

    private void bindListener(final int position, final String courseId) {
        cbSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only reports the tap with the checkbox id and position. The checked state shown
                // is reset from item.isSelected on the next bind.
                mListener.onItemViewClick(R.id.cb_study_center_adjust_dialog_group_item, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mRightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Bundle intent = new Bundle();
                // The detail screen receives the group ID under the "vCourseId" key.
                intent.putString("vCourseId", courseId);
                EvriRexRouter.startModule(mContext, "/xesmallCourseDetail/xrsmodule", intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public void updateViews(AdjustCourseEntity.AdjustGroupInfo item) {
        // Any status other than 1 hides the checkbox and shows the disabled hint with the server's
        // status name, so such a group cannot be picked here.
        if (item.getStatus() != 1) {
            cbInvalidHint.setVisibility(View.VISIBLE);
            mTvAdjustCourseStatus.setVisibility(View.VISIBLE);
            mTvAdjustCourseStatus.setText(item.getStatusName());
            cbSelected.setVisibility(View.GONE);
        } else {
            cbInvalidHint.setVisibility(View.GONE);
            mTvAdjustCourseStatus.setVisibility(View.GONE);
            cbSelected.setVisibility(View.VISIBLE);
            cbSelected.setChecked(item.isSelected());
        }
        cbSelected.setChecked(item.isSelected());
        mTeacherInfoContainer.removeAllViews();

        int type = item.getTeacherListCount();
        List<TeacherInfoEntity> teacherEntities = item.getTeacherEntities();
        List<TeacherInfoEntity> foreignEntities = item.getForeignEntities();
        ArrayList<TeacherInfoEntity> counselorEntities = item.getCounselorEntities();
        // These flags are true when the list is empty. For example, no teachers, one foreign
        // teacher and two counselors give a foreign margin of 0 and a counselor margin of 12.
        boolean teacher = !(teacherEntities != null && teacherEntities.size() > 0);
        boolean foreign = !(foreignEntities != null && foreignEntities.size() > 0);
        int foreignMargin = teacher ? 0 : 12;
        // Counselors are spaced 12dp whenever either block before them has entries.
        int counselorMargin = !teacher || !foreign ? 12 : 0;
        // Each block receives the same teacher list count as its type argument.
        TeacherInfoEntity.updateTeacherInfoView(1,
                mTeacherInfoContainer, 0, teacherEntities, type, true);
        TeacherInfoEntity.updateTeacherInfoView(1,
                mTeacherInfoContainer, foreignMargin, foreignEntities, type, true);
        TeacherInfoEntity.updateTeacherInfoView(2,
                mTeacherInfoContainer, counselorMargin, counselorEntities, type, true);
    }

    private void setCourseName(TextView tvCourseName, AdjustCourseEntity.AdjustGroupInfo item) {
        // With no group name the whole title is hidden, even if a subject name exists.
        if (TextUtils.isEmpty(item.getGroupName())) {
            tvCourseName.setVisibility(View.GONE);
        } else {
            tvCourseName.setVisibility(View.VISIBLE);
            SpannableStringBuilder nameStr = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(item.getSubjectName())) {
                String str = item.getSubjectName();
                Drawable drawable = BusinessUtils.createLineDrawable(str,
                        Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
                RealVericalImageSpanImageSpan lineImageSpan = new
                        RealVericalImageSpanImageSpan(drawable);
                // The first two characters are replaced by an image span that draws the subject
                // name. The trailing space separates this badge from the group name appended next.
                SpannableString mSubStr = new SpannableString("xk ");
                mSubStr.setSpan(lineImageSpan, 0, 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameStr.append(mSubStr);
            }
            nameStr.append(item.getGroupName());
            tvCourseName.setText(nameStr);
        }
    }

    /**
     * Produces "time · 共N讲" when both parts are present, for example "Sat 09:00" and "12" give
     * "Sat 09:00 · 共12讲". With only the count it gives "共12讲", and with only the time it uses that
     * time untrimmed. When both are empty the view is hidden.
     */
    private void setCourseTime(TextView tvSchoolTime, String courseTime, String planNum) {
        boolean courseTimeEmpty = TextUtils.isEmpty(courseTime);
        boolean lessionEmpty = TextUtils.isEmpty(planNum);
        if (courseTimeEmpty && lessionEmpty) {
            tvSchoolTime.setVisibility(View.GONE);
        } else {
            tvSchoolTime.setVisibility(View.VISIBLE);
            String courseTimeStr;
            if (courseTimeEmpty) {
                courseTimeStr = "共" + planNum.trim() + "讲";
            } else if (lessionEmpty) {
                courseTimeStr = courseTime;
            } else {
                courseTimeStr = courseTime.trim() + " · 共" + planNum.trim() + "讲";
            }
            tvSchoolTime.setText(courseTimeStr);
        }
    }
}
