/*
 * Renders one candidate class in the course-adjust list, used for entries whose item type is 0.
 * initView caches the row's views in fields. convert then fills the class name with a subject
 * badge, the time and lesson count, the selection box, the valid or invalid state and the staff
 * rows, and finally wires the click handlers. Selection is not changed here: a tap on the box is
 * reported to the OnItemViewClickListener with the row position, and the selected state comes back
 * in through isSelected on the next bind.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseAdjustTeacherOrTimeItem implements RItemViewInterface<AdjustCourseEntity.AdjustGroupInfo> {
    private Context mContext;
    private int mPosition;
    /*条目点击的监听*/
    private OnItemViewClickListener mListener;
    //----------------------------------------------视图组件---------------------------------------------//
    private View rlRoot;
    //左侧视图容器，默认显示
    View mLeftContainer;
    //右侧容器，点击进入课程详情
    View mRightContainer;
    //班级名称
    private TextView tvCourseName;
    //授课时间
    private TextView tvSchoolTime;
    //老师信息容器
    private LinearLayout mTeacherInfoContainer;
    //有效状态下显示的选择框
    private CheckBox cbSelected;
    //无效状态下显示的图标，灰色提示
    private CheckBox cbInvalidHint;
    //无法选择课程情况下显示
    private TextView mTvAdjustCourseStatus;
    private String courseId;
    private int position;
    public CourseAdjustTeacherOrTimeItem(Context context, OnItemViewClickListener listener, String courseId) {
        mContext = context;
        mListener = listener;
        this.courseId = courseId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_info_card_be_selected_mall;
    }

    @Override
    public boolean isShowView(AdjustCourseEntity.AdjustGroupInfo item, int position) {
        // Any item type other than 0 makes this row decline the entry.
        return item.getItemType() == 0;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        this.mPosition = position;
        rlRoot = holder.getView(R.id.rl_study_center_course_item_root);
        mLeftContainer = holder.getView(R.id.ll_study_center_item_course_info_left_container);
        // The left container is forced visible on every initView, whatever state the layout
        // declares.
        mLeftContainer.setVisibility(View.VISIBLE);
        mRightContainer = holder.getView(R.id.ll_study_center_item_course_info_right_container);
        mTeacherInfoContainer = holder.getView(R.id.ll_teacher_info_container);
        cbSelected = holder.getView(R.id.cb_study_center_adjust_dialog_group_item);
        cbInvalidHint = holder.getView(R.id.cb_study_center_adjust_course_disable);
        //名称+类型
        tvCourseName = holder.getView(R.id.tv_study_center_english_select_plan_name);
        //上课时间+课次数量
        tvSchoolTime = holder.getView(R.id.tv_study_center_english_select_plan_time);
        // 调班状态
        mTvAdjustCourseStatus = holder.getView(R.id.tv_study_center_change_course_status);
    }

    @Override
    public void convert(ViewHolder holder, AdjustCourseEntity.AdjustGroupInfo data, int position) {
        // convert writes to the view fields cached by the latest initView rather than reading from
        // the holder passed in, so it relies on initView having run for this holder first.
        setCourseName(tvCourseName, data);
        setCourseTime(tvSchoolTime, data.getCourseTime(), data.getPlanNum());
        cbSelected.setChecked(data.isSelected());
        updateViews(data);
        // Listeners are rebound on every convert so their captured position, group id and detail
        // URL match the entry now shown.
        bindListener(position, data.getGroupID(), data.touchCourseDetailUrl);
    }

    private void bindListener(final int position, final String groupId, final String touchCourseDetailUrl) {
        // 设置组件的监听通知
        cbSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view id and position are reported; the box's own toggled state is
                // overwritten from isSelected when the row is next bound.
                mListener.onItemViewClick(R.id.cb_study_center_adjust_dialog_group_item, position);
            }
        });
        mRightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity here, so the item must be built with an Activity
                // context or this tap throws ClassCastException.
                StartPath.start((Activity) mContext, touchCourseDetailUrl);
            }
        });
    }

    public void updateViews(AdjustCourseEntity.AdjustGroupInfo data) {
        int status = data.getStatus();
        // Status 1 is the only selectable state: the checkbox shows and the grey hint and status
        // text hide. Any other value hides the checkbox and shows the hint with getStatusName as
        // the reason.
        if (status == 1) {
            //有效状态
            cbInvalidHint.setVisibility(View.GONE);
            mTvAdjustCourseStatus.setVisibility(View.GONE);
            cbSelected.setVisibility(View.VISIBLE);
            cbSelected.setChecked(data.isSelected());
        } else {
            cbInvalidHint.setVisibility(View.VISIBLE);
            mTvAdjustCourseStatus.setVisibility(View.VISIBLE);
            mTvAdjustCourseStatus.setText(data.getStatusName());
            cbSelected.setVisibility(View.GONE);
        }
        // The checked state is applied after both branches, so even a hidden box mirrors
        // isSelected.
        cbSelected.setChecked(data.isSelected());
        //设置老师信息
        mTeacherInfoContainer.removeAllViews();
        // The staff container was just emptied, so the three groups below are the only rows it
        // holds; the entry's teacher count goes to each of them.
        int  adjustTeacherNum = data.getTeacherListCount();
        List teacherOldEntities = data.getTeacherEntities();
        List foreignOldEntities = data.getForeignEntities();
        ArrayList<TeacherInfoEntity> counselorOldEntities = data.getCounselorEntities();
        boolean teacherOldIsNull = teacherOldEntities == null || teacherOldEntities.size() <= 0;
        boolean foreignOldIsNull = foreignOldEntities == null || foreignOldEntities.size() <= 0;
        // Spacing rule: teachers start at 0, foreign teachers get 12 only below a non-empty
        // teacher list, and counselors get 12 below either group. For example, no teachers but one
        // foreign teacher gives 0 and 12; all three groups give 0, 12, 12.
        int teacherOldMarginTop = 0;
        int counselorOldMarginTop = 0;
        if (!teacherOldIsNull) {
            teacherOldMarginTop = 12;
        }
        if (!teacherOldIsNull || !foreignOldIsNull) {
            counselorOldMarginTop = 12;
        }
        // Teachers and foreign teachers are both passed with type 1 and counselors with type 2, in
        // this order and into one container.
        TeacherInfoEntity.updateTeacherInfoView(1, mTeacherInfoContainer, 0, teacherOldEntities, adjustTeacherNum,true);
        TeacherInfoEntity.updateTeacherInfoView(1, mTeacherInfoContainer, teacherOldMarginTop, foreignOldEntities, adjustTeacherNum,true);
        TeacherInfoEntity.updateTeacherInfoView(2, mTeacherInfoContainer, counselorOldMarginTop, counselorOldEntities, adjustTeacherNum,true);
    }

    /**
     * 设置课程名称 -- 排课
     */
    private void setCourseName(TextView tvCourseName, AdjustCourseEntity.AdjustGroupInfo data) {
        // An empty group name hides the whole title, even when a subject name exists.
        if (TextUtils.isEmpty(data.getGroupName())) {
            tvCourseName.setVisibility(View.GONE);
        } else {
            tvCourseName.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(data.getSubjectName())) {
                Drawable drawable = BusinessUtils.createLineDrawable(data.getSubjectName(), Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
                RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
                // The first two characters of this placeholder are covered by the image span
                // holding the subject badge, and the trailing space separates the badge from the
                // group name; the span bounds 0 to 2 must stay within this string.
                String extraContent = "xk ";
                SpannableString spannableString = new SpannableString(extraContent);
                spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(spannableString);
            }
            stringBuilder.append(data.getGroupName());
            tvCourseName.setText(stringBuilder);
        }
    }

    /**
     * 开课日期 | 课次数量 -- 课表
     */
    private void setCourseTime(TextView tvSchoolTime, String courseTime, String planNum) {
        // Joins time and lesson count: "Sat 9:00" and " 12" give "Sat 9:00 · 共12讲"; a count alone
        // gives "共12讲"; a time alone is shown as given, untrimmed; with neither the view is
        // hidden.
        boolean isNullCourseTime = TextUtils.isEmpty(courseTime);
        boolean isNullPlanNum = TextUtils.isEmpty(planNum);
        if (isNullCourseTime && isNullPlanNum) {
            tvSchoolTime.setVisibility(View.GONE);
        } else {
            tvSchoolTime.setVisibility(View.VISIBLE);
            if (isNullCourseTime) {
                courseTime = ("共" + planNum.trim() + "讲");
            } else {
                courseTime = isNullPlanNum ? courseTime : courseTime.trim() + " · 共" + planNum.trim() + "讲";
            }
            tvSchoolTime.setText(courseTime);
        }
    }
}
