/*
 * Renders a course info card with an exchange marker, a subject badge plus course name, the
 * schedule with lecture count, difficulty stars, and three teacher groups. All three teacher
 * groups are appended into one container through TeacherInfoEntity.updateTeacherInfoView.
 * initViews sets the card's 8dp top margin and turns the status label into a fixed red "调换课" tag
 * shown on every card. updateViews clears the star and teacher containers before refilling them,
 * so recycled views do not collect duplicate children. The bound entity and position are stored,
 * but bindListener registers nothing.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 课程详情信息卡item
 */
public class CrossDifficultyCourseItem implements AdapterItemInterface<CrossDifficultyCourseEntity.ListBean> {
    private Context mContext;
    /**
     * Created only on the first initViews call.
     */
    private LayoutInflater inflater;
    //已调换选课标签
    private TextView mTvHasBeenChangedHint;
    //课程名称
    private TextView mTvCourseName;
    //课程时间信息
    private TextView mTvCourseTime;
    //课程难度
    private LinearLayout mLlDifficulty;
    private LinearLayout mLlDifficultyStarContainer;
    //课程状态标签
    private TextView crossEnable;
    private LinearLayout mLlChangeCourseStatusContainer;

    private OnItemViewClickListener mListener;
    /**
     * Entity from the most recent updateViews.
     */
    private CrossDifficultyCourseEntity.ListBean mEntity;
    private LinearLayout mLlTeacherInfoContainer;
    private int position;

    public CrossDifficultyCourseItem(Context context, OnItemViewClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_difficulty_course_info_card;
    }

    @Override
    public void initViews(final View rootView) {
        if (inflater == null) {
            inflater = LayoutInflater.from(rootView.getContext());
        }
        ViewGroup llCardContainer = rootView.findViewById(R.id.ll_course_info_card_inner);
        // The top margin is converted from 8dp to pixels for the current screen density and
        // written back, so the change takes effect.
        ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) llCardContainer.getLayoutParams();
        clp.topMargin = SizeUtils.Dp2Px(mContext, 8f);
        llCardContainer.setLayoutParams(clp);
        mTvHasBeenChangedHint = rootView.findViewById(R.id.tv_study_center_english_select_course_logo);
        mTvCourseName = rootView.findViewById(R.id.tv_study_center_english_select_plan_name);
        mLlTeacherInfoContainer = rootView.findViewById(R.id.ll_teacher_info_container);
        mTvCourseTime = rootView.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlDifficulty = rootView.findViewById(R.id.ll_course_info_difficult);
        mLlDifficultyStarContainer = rootView.findViewById(R.id.ll_difficult_star_container);
        mLlChangeCourseStatusContainer = rootView.findViewById(R.id.ll_study_center_change_course_status);
        // The divider and the exchange tag are set up once here and are not changed per entity.
        rootView.findViewById(R.id.diverline_study_center_choose_course).setVisibility(View.VISIBLE);
        crossEnable = rootView.findViewById(R.id.tv_study_center_change_course_status);
        crossEnable.setVisibility(View.VISIBLE);
        crossEnable.setBackground(mContext.getResources().getDrawable(R.drawable.studycenter_shape_corners_12dp_eb002a));
        crossEnable.setText("调换课");
        crossEnable.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
    }

    @Override
    public void updateViews(CrossDifficultyCourseEntity.ListBean entity, int position, Object object) {
        this.mEntity = entity;
        //是否切换过
        if (entity.isCourseExchange) {
            mTvHasBeenChangedHint.setVisibility(View.VISIBLE);
        } else {
            mTvHasBeenChangedHint.setVisibility(View.INVISIBLE);
        }
        //课程名称
        setCourseName(mTvCourseName, entity.subjectName, entity.courseName);
        //上课时间和课程总讲数
        setCourseTime(mTvCourseTime, entity.schooltimeName, entity.planNum);
        // difficultyAlias is the star count; for example, 3 adds three 12dp stars, each with a 2dp
        // right margin. Zero or less hides the whole difficulty row.
        if (entity.difficultyAlias > 0) {
            mLlDifficulty.setVisibility(View.VISIBLE);
            // Old stars are removed first; otherwise each rebind of a recycled card would add
            // more.
            mLlDifficultyStarContainer.removeAllViews();
            for (int i = 0; i < entity.difficultyAlias; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.icon_studycenter_difficulty_star);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(SizeUtils.Dp2Px(mContext, 12), SizeUtils.Dp2Px(mContext, 12));
                marginLayoutParams.rightMargin = SizeUtils.Dp2Px(mContext, 2);
                mLlDifficultyStarContainer.addView(imageView, marginLayoutParams);
            }
        } else {
            mLlDifficulty.setVisibility(View.GONE);
        }
        // All three teacher groups share this container, so it is cleared once before any group is
        // appended.
        mLlTeacherInfoContainer.removeAllViews();

        // Lecturers go in first with type 1 and no top margin.
        TeacherInfoEntity.updateTeacherInfoView(1, mLlTeacherInfoContainer, 0, entity.teacherEntities, entity.teacherListCount);

        boolean hasTeacher = entity.teacherEntities != null && entity.teacherEntities.size() > 0;
        boolean hasForeign = entity.foreignEntities != null && entity.foreignEntities.size() > 0;
        //前面有授课老师时外教信息留出间距
        int foreignTopMargin = hasTeacher ? 12 : 0;
        // Foreign teachers are added only when their list is non-null, and they reuse type 1.
        if (entity.foreignEntities != null) {
            TeacherInfoEntity.updateTeacherInfoView(1, mLlTeacherInfoContainer, foreignTopMargin, entity.foreignEntities, entity.teacherListCount);
        }
        //前面有授课老师或外教时辅导老师信息留出间距
        int counselorTopMargin = hasTeacher || hasForeign ? 12 : 0;

        // Counselors use type 2 and are passed in without a null check.
        TeacherInfoEntity.updateTeacherInfoView(2, mLlTeacherInfoContainer, counselorTopMargin, entity.counselorEntities, entity.teacherListCount);

        this.position = position;

    }

    /**
     * An empty URL sets the default resource directly. Otherwise the image loader shows the
     * default while loading and again on error.
     */
    private void loadImage(ImageView imageView, String imgUrl, int defaultRes) {
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(defaultRes);
        } else {
            ImageLoader.with(BaseApplication.getContext()).load(imgUrl).error(defaultRes).placeHolder(defaultRes)
                    .into(imageView);
        }
    }

    //设置课程上课时间
    private void setCourseTime(TextView textView, String schooltime, String totalCount) {
        // An empty schedule hides the view. A blank or whitespace-only count shows the schedule as
        // given. Otherwise both parts are trimmed and joined; for example, "Sat 9:00" and " 12 "
        // give "Sat 9:00 · 共12讲".
        if (TextUtils.isEmpty(schooltime)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(totalCount) || TextUtils.isEmpty(totalCount.trim()))
                textView.setText(schooltime);
            else
                textView.setText(schooltime.trim() + " · " + "共" + totalCount.trim() + "讲");
        }
    }


    //需要设置两个颜色
    private void setCourseName(TextView textView, String subjectName, String courseName) {
        //设置科目名称
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The subject is drawn as a badge with the same colour for both colour arguments. The span
        // covers "xk", and the trailing space separates the badge from the name. An empty subject
        // leaves the name alone. A new builder is made on every call.
        if (!TextUtils.isEmpty(subjectName)) {
            Drawable drawable = BusinessUtils.createLineDrawable(subjectName, Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        spannableStringBuilder.append(courseName);
        textView.setText(spannableStringBuilder);
    }

    /**
     * No listeners are registered, so card clicks never reach mListener.
     */
    @Override
    public void bindListener() {
    }

}
