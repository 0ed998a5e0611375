/*
 * Binds one course card in a list of courses offered for a cross-difficulty change, through the
 * AdapterItemInterface lifecycle. getLayoutResId names the card layout, initViews looks up and
 * configures the views once, and updateViews fills them from a
 * CrossDifficultyCourseEntity.ListBean on every bind. updateViews uses the view fields that
 * initViews sets, so initViews must run first. Private helpers build the name and time text,
 * difficulty appears as a row of star images, and teacher groups are appended to one container
 * through TeacherInfoEntity.updateTeacherInfoView.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item;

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
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CrossDifficultyCourseItem implements AdapterItemInterface<CrossDifficultyCourseEntity.ListBean> {

    private TextView mTvHasBeenChangedHint;
    private TextView mTvCourseName;
    private LinearLayout mLlTeacherInfoContainer;
    private TextView mTvCourseTime;
    private LinearLayout mLlDifficulty;
    private LinearLayout mLlDifficultyStarContainer;
    private TextView mTvCourseDifficulty;
    private LinearLayout mLlChangeCourseStatusContainer;
    private int position;
    private TextView crossEnable;

    private Context mContext;
    private LayoutInflater inflater;
    private OnItemViewClickListener mListener;
    private CrossDifficultyCourseEntity.ListBean mEntity;

    public CrossDifficultyCourseItem(Context context, OnItemViewClickListener listener) {
        mContext = context;
        mListener = listener;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_difficulty_course_info_card_mall;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initViews(View rootView) {
        if (inflater == null) {
            inflater = LayoutInflater.from(rootView.getContext());
        }
        // The inner card gets its top margin in code, and dp2px converts 8 to pixels for the
        // screen density, so every card has the same gap above it whatever the layout sets.
        ViewGroup llCourseInfoCardRoot = rootView.findViewById(R.id.ll_course_info_card_inner);
        ViewGroup.MarginLayoutParams lpRootContainer = (ViewGroup.MarginLayoutParams) llCourseInfoCardRoot.getLayoutParams();
        lpRootContainer.topMargin = XesDensityUtils.dp2px(8f);
        llCourseInfoCardRoot.setLayoutParams(lpRootContainer);
        mTvHasBeenChangedHint = rootView.findViewById(R.id.tv_study_center_english_select_course_logo);
        mTvCourseName = rootView.findViewById(R.id.tv_study_center_english_select_plan_name);
        mLlTeacherInfoContainer = rootView.findViewById(R.id.ll_teacher_info_container);

        mTvCourseTime = rootView.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlDifficulty = rootView.findViewById(R.id.ll_course_info_difficult);
        mLlDifficultyStarContainer = rootView.findViewById(R.id.ll_difficult_star_container);
        mLlChangeCourseStatusContainer = rootView.findViewById(R.id.ll_study_center_change_course_status);

        // The divider and the status button are made visible here once, and updateViews never
        // hides them, so every card shows the "调换课" button with white text on the drawable
        // background.
        View diverline_study_center_choose_course = rootView.findViewById(R.id.diverline_study_center_choose_course);
        diverline_study_center_choose_course.setVisibility(View.VISIBLE);

        crossEnable = rootView.findViewById(R.id.tv_study_center_change_course_status);
        crossEnable.setVisibility(View.VISIBLE);
        crossEnable.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_12_solid_eb002a));
        crossEnable.setText("调换课");
        crossEnable.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
    }

    @Override
    public void updateViews(CrossDifficultyCourseEntity.ListBean entity, int position, Object objTag) {
        this.mEntity = entity;

        // INVISIBLE rather than GONE keeps the hint's space, so the card layout does not shift
        // between exchanged and not-exchanged courses.
        if (entity.isCourseExchange) {
            mTvHasBeenChangedHint.setVisibility(View.VISIBLE);
        } else {
            mTvHasBeenChangedHint.setVisibility(View.INVISIBLE);
        }

        setCourseName(mTvCourseName, entity.subjectName, entity.courseName);
        setCourseTime(mTvCourseTime, entity.schooltimeName, entity.planNum);

        int difficultyAlias = entity.difficultyAlias;
        // Stars are rebuilt on each bind: removeAllViews clears those from a previous entity, then
        // difficultyAlias images of 12x12dp with 2dp right spacing are added, so a value of 3
        // gives three stars. Zero or less hides the whole row instead, and any old stars stay
        // inside the hidden container until a later positive value clears them.
        if (difficultyAlias > 0) {
            mLlDifficulty.setVisibility(View.VISIBLE);
            mLlDifficultyStarContainer.removeAllViews();
            for (int i = 0; i < difficultyAlias; i++) {
                ImageView starView = new ImageView(mContext);
                starView.setImageResource(R.drawable.icon_mall_difficulty_star);
                ViewGroup.MarginLayoutParams mlpStar = new ViewGroup.MarginLayoutParams(XesDensityUtils.dp2px(12f), XesDensityUtils.dp2px(12f));
                mlpStar.rightMargin = XesDensityUtils.dp2px(2f);
                mLlDifficultyStarContainer.addView(starView, mlpStar);
            }
        } else {
            mLlDifficulty.setVisibility(View.GONE);
        }

        // The container is cleared once, then up to three groups are appended in order:
        // teacherEntities, foreignEntities, counselorEntities. The first argument is 0x01 for both
        // teacher lists and 0x02 for the counselor list, and the third is that group's left
        // margin.
        mLlTeacherInfoContainer.removeAllViews();
        TeacherInfoEntity.updateTeacherInfoView(0x01, mLlTeacherInfoContainer,
                0, entity.teacherEntities, entity.teacherListCount);
        boolean isChineseTeacherEmpty = true;
        if (entity.teacherEntities != null && entity.teacherEntities.size() > 0) {
            isChineseTeacherEmpty = false;
        }

        boolean isForeignTeacherEmpty = true;
        if (entity.foreignEntities != null && entity.foreignEntities.size() > 0) {
            isForeignTeacherEmpty = false;
        }

        // a teacher group gets a left margin only when another group is shown before it
        int forgeinMarLeft = isChineseTeacherEmpty ? 0 : 12;

        // The foreign group is appended only when its list is non-null, while the teacher and
        // counselor calls run with whatever list the entity holds.
        if (entity.foreignEntities != null) {
            TeacherInfoEntity.updateTeacherInfoView(0x01, mLlTeacherInfoContainer,
                    forgeinMarLeft, entity.foreignEntities, entity.teacherListCount);
        }
        int counselorMarLeft = 0;
        if(isChineseTeacherEmpty == false || isForeignTeacherEmpty==false){
            counselorMarLeft = 12;
        }

        TeacherInfoEntity.updateTeacherInfoView(0x02, mLlTeacherInfoContainer,
                counselorMarLeft, entity.counselorEntities, entity.teacherListCount);

        this.position = position;
    }

    private void loadImage(ImageView view, String imgURL, int imageDefaultRes) {
        if (TextUtils.isEmpty(imgURL) == true) {
            view.setImageResource(imageDefaultRes);
        } else {
            ImageLoader.with(BaseApplication.getContext()).load(imgURL).error(imageDefaultRes).placeHolder(imageDefaultRes).into(view);
        }
    }

    /**
     * A null or empty schooltimeName hides the time line. With a plan count that is not blank
     * after trimming, the text is the trimmed time name, " · 共", the trimmed count and "讲", so
     * "主修班 11:30 ~ 13:00 " with " 10" gives "主修班 11:30 ~ 13:00 · 共10讲". A null, empty or
     * whitespace-only count shows schooltimeName as given, untrimmed.
     */
    private void setCourseTime(TextView tvCourseTime, String schooltimeName, String mConsultPlanNum) {
        if (TextUtils.isEmpty(schooltimeName) == true) {
            tvCourseTime.setVisibility(View.GONE);
        } else {
            tvCourseTime.setVisibility(View.VISIBLE);
            // "主修班   11:30 ~ 13:00 · 共10讲"
            if (TextUtils.isEmpty(mConsultPlanNum) == false && !TextUtils.isEmpty(mConsultPlanNum.trim())) {
                StringBuilder builder = new StringBuilder();
                builder.append(schooltimeName.trim());
                builder.append(" · ");
                builder.append("共");
                builder.append(mConsultPlanNum.trim());
                builder.append("讲");
                tvCourseTime.setText(builder.toString());
            } else {
                tvCourseTime.setText(schooltimeName);
            }
        }
    }

    /**
     * With a subject, the text starts with "xk ": an image span covers its first two characters
     * and shows a drawable made from the subject name in #EB002A, and the space separates the tag
     * from the course name. SPAN_EXCLUSIVE_EXCLUSIVE keeps the image from extending over the text
     * appended after it. Without a subject, only courseName is set.
     */
    private void setCourseName(TextView tvCourseName, String subjectName, String courseName) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(subjectName) == false) {
            Drawable drawable = BusinessUtils.createLineDrawable(subjectName, Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
            SpannableString spiltString = new SpannableString("xk ");
            spiltString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spiltString);
        }
        stringBuilder.append(courseName);
        tvCourseName.setText(stringBuilder);
    }
}
