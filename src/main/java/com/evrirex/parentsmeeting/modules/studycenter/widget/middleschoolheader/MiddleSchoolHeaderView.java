/*
 * Shows the header of a middle-school study plan: setData fills the title and description text
 * from the course info and rebuilds one row per teacher in a horizontally scrolling list. The
 * layout is inflated and its child views are looked up once in the constructor, so setData can be
 * called again and again. Each call replaces the teacher rows, but the plan text is left as it was
 * when the course info is null. Tapping a teacher row opens that teacher's page through the shared
 * jump helper.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget.middleschoolheader;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.common.TeacherInfoJumpHelper;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.PrecisionLearningCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.ui.widget.CircleImageView;

/**
 * 初中个性化学习计划头部View
 */
public class MiddleSchoolHeaderView extends ConstraintLayout {
    private TextView tvPlanTitle;
    private TextView tvPlanDate;
    private HorizontalScrollView scrollTeachersInfo;
    private LinearLayout llTeachersInfo;

    public MiddleSchoolHeaderView(Context context) {
        this(context, null);
    }

    public MiddleSchoolHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiddleSchoolHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view directly, so initView must run after it for
        // findViewById to find the children.
        inflate(context, R.layout.layout_study_center_middle_school_headr, this);
        initView();
    }

    private void initView() {
        tvPlanTitle = findViewById(R.id.tv_plan_title);
        tvPlanDate = findViewById(R.id.tv_plan_date);
        scrollTeachersInfo = findViewById(R.id.scroll_teachers_info);
        llTeachersInfo = findViewById(R.id.ll_teachers_info);
    }

    /**
     * Plan text is set before the teacher rows; both steps return quietly on a null entity.
     */
    public void setData(PrecisionLearningCourseInfoEntity entity) {
        setPlanInfo(entity);
        setTeacherInfo(entity);
    }

    private void setPlanInfo(PrecisionLearningCourseInfoEntity entity) {
        // On a null entity or null course info, the previous title and date stay on screen.
        if (entity == null) {
            return;
        }
        PlanCourseInfo info = entity.getCourseInfo();
        if (info == null) {
            return;
        }
        tvPlanTitle.setText(info.getCourseName());
        tvPlanDate.setText(info.getCourseDescription());
    }

    private void setTeacherInfo(PrecisionLearningCourseInfoEntity entity) {
        // Rows are cleared before the null checks, so a null entity or teacher list leaves an
        // empty list rather than the previous teachers.
        llTeachersInfo.removeAllViews();
        if (entity == null) {
            return;
        }
        if (entity.getTeachers() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(ContextUtil.getContext());
        for (int i = 0; i < entity.getTeachers().size(); i++) {
            final TeacherInfo teacherInfo = entity.getTeachers().get(i);
            // Inflating against llTeachersInfo without attaching gives the item
            // LinearLayout.LayoutParams, which the margin cast below relies on; addView then
            // attaches it.
            RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.view_middleschool_plan_list_teacher_name_and_portrait,
                    llTeachersInfo, false);
            llTeachersInfo.addView(itemView);
            // Every row but the first gets an 8 dp left margin, so three teachers produce two gaps
            // between them.
            if (i != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                params.setMargins(XesDensityUtils.dp2px(8), 0, 0, 0);
                itemView.setLayoutParams(params);
            }
            CircleImageView portraitView = itemView.findViewById(R.id.civ_portrait);
            portraitView.setBorderWidth(XesDensityUtils.dp2px(2));
            portraitView.setBorderColor(Color.WHITE);
            TextView titleView = itemView.findViewById(R.id.tv_title);
            TextView contentView = itemView.findViewById(R.id.tv_content);
            // A null list entry still gets a row showing the layout's default portrait and text,
            // and that row stays clickable.
            if (teacherInfo != null) {
                ImageLoader.with(ContextUtil.getContext())
                        .load(teacherInfo.getImgUrl())
                        .placeHolder(R.drawable.ic_default_head_square)
                        .error(R.drawable.ic_default_head_square)
                        .into(portraitView);
                titleView.setText(teacherInfo.getTitle());
                contentView.setText(teacherInfo.getContent());
            }
            itemView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // For a null entry the jump helper receives a null detail URL.
                    String detailUrl = null;
                    if (teacherInfo != null) {
                        detailUrl = teacherInfo.getDetailUrl();
                    }
                    TeacherInfoJumpHelper.Companion.toTeacherPage(v.getContext(), detailUrl);
                }
            });
        }
    }
}
