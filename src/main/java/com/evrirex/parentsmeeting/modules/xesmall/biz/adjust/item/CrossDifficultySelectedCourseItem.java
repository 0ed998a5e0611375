/*
 * Binds one selectable target-course row in a multi-type list of
 * AdjustAimCourseEntity.CourseListBean items, claiming every item whose itemType is not 0x01.
 * initView caches the row's views in fields, and convert fills them on each bind, then calls the
 * private bindListener to reattach click handlers for the current position and entity. Selection
 * is not stored here: a checkbox click is reported to the OnItemViewClickListener, and the checked
 * state is redrawn from entity.hasSelected on the next convert. Course details open from the right
 * container through StartPath.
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CrossDifficultySelectedCourseItem implements RItemViewInterface<AdjustAimCourseEntity.CourseListBean> {

    private CheckBox cbSelected;
    private TextView tvCourseName;
    private TextView tvSchoolTime;
    private LinearLayout mLlDifficulty;
    private TextView mTvDifficulty;
    private LinearLayout mLlDifficultyStarContainer;
    private CheckBox cbInvalidHint;
    private String courseId;

    private Context mContext;
    private OnItemViewClickListener mListener;
    private LinearLayout mTeacherInfoContainer;
    private TextView mTvCourseStatus;


    private View rlRoot;
    View mLeftContainer;
    View mRightContainer;

    public CrossDifficultySelectedCourseItem(Context context, OnItemViewClickListener listener, String mCourseId) {
        mContext = context;
        mListener = listener;
        courseId = mCourseId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_info_card_be_selected_mall;
    }

    @Override
    public boolean isShowView(AdjustAimCourseEntity.CourseListBean item, int position) {
        // CrossDifficultySelectedEmptyCourseItem claims exactly the items with itemType 0x01, so
        // between the two classes each item is claimed by exactly one.
        return item.itemType != 0x01;
    }

    @Override
    public void initView(ViewHolder viewHolder, int position) {
        rlRoot = viewHolder.getView(R.id.rl_study_center_course_item_root);

        mLeftContainer = viewHolder.getView(R.id.ll_study_center_item_course_info_left_container);
        // The left container is forced visible at setup, and nothing in convert hides it again.
        mLeftContainer.setVisibility(View.VISIBLE);

        mRightContainer = viewHolder.getView(R.id.ll_study_center_item_course_info_right_container);
        mTeacherInfoContainer = (LinearLayout) viewHolder.getView(R.id.ll_teacher_info_container);


        cbSelected = (CheckBox) viewHolder.getView(R.id.cb_study_center_adjust_dialog_group_item);
        cbInvalidHint = (CheckBox) viewHolder.getView(R.id.cb_study_center_adjust_course_disable);

        tvCourseName = (TextView) viewHolder.getView(R.id.tv_study_center_english_select_plan_name);
        tvSchoolTime = (TextView) viewHolder.getView(R.id.tv_study_center_english_select_plan_time);

        mLlDifficulty = (LinearLayout) viewHolder.getView(R.id.ll_course_info_difficult);
        mLlDifficultyStarContainer = (LinearLayout) viewHolder.getView(R.id.ll_difficult_star_container);
        mTvDifficulty = (TextView) viewHolder.getView(R.id.tv_course_info_difficult);
        mTvCourseStatus = (TextView) viewHolder.getView(R.id.tv_study_center_change_course_status);
    }

    @Override
    public void convert(ViewHolder viewHolder, AdjustAimCourseEntity.CourseListBean entity, int position) {
        int status = entity.status;
        // 状态：1,入班可报名
        if (status != 1) {
            // Any status other than 1 shows the disabled checkbox and the entity's statusName, and
            // hides the selectable checkbox so the row cannot be picked.
            cbInvalidHint.setVisibility(View.VISIBLE);
            mTvCourseStatus.setVisibility(View.VISIBLE);
            mTvCourseStatus.setText(entity.statusName);
            cbSelected.setVisibility(View.GONE);
        } else {
            cbInvalidHint.setVisibility(View.GONE);
            mTvCourseStatus.setVisibility(View.GONE);
            cbSelected.setVisibility(View.VISIBLE);

            // The checked state is applied only on selectable rows; a hidden checkbox keeps
            // whatever state it had until a later bind with status 1 resets it here.
            cbSelected.setChecked(entity.hasSelected);
        }

        setCourseName(tvCourseName, entity);
        setCourseTime(tvSchoolTime, entity.schooltimeName, entity.planNum);

        int difficultyAlias = entity.difficultyAlias;
        // One 12x12dp star with 2dp right spacing is added per difficulty point after the old
        // stars are cleared, so difficultyAlias 2 gives two stars. Zero or less hides the row and
        // leaves its previous children in place.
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


        // The container is cleared before the three groups are appended. Unlike
        // CrossDifficultyCourseItem, the foreign call is made even when foreignEntities is null,
        // and every call passes a trailing true.
        mTeacherInfoContainer.removeAllViews();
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
        // Example: two main teachers and no foreign teachers give 12 for both the foreign and
        // counselor margins; only foreign teachers give 0 for the foreign margin and 12 for the
        // counselor margin.
        int counselorMarLeft = (isChineseTeacherEmpty == false || isForeignTeacherEmpty==false) ? 12 : 0;

        TeacherInfoEntity.updateTeacherInfoView(0x01, mTeacherInfoContainer,
                0, entity.teacherEntities, entity.teacherListCount, true);
        TeacherInfoEntity.updateTeacherInfoView(0x01, mTeacherInfoContainer,
                forgeinMarLeft, entity.foreignEntities, entity.teacherListCount, true);
        TeacherInfoEntity.updateTeacherInfoView(0x02, mTeacherInfoContainer,
                counselorMarLeft, entity.counselorEntities, entity.teacherListCount, true);

        // Listeners are set again on every convert, so the captured position and entity always
        // match the item just bound, not an earlier item shown in the same row.
        bindListener(position, entity);
    }

    private void bindListener(int position, AdjustAimCourseEntity.CourseListBean entity) {
        cbSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives only the checkbox id and the position. The CheckBox
                // toggles itself on click, but convert resets it from entity.hasSelected, so the
                // selection lasts only if the listener's side updates that field.
                mListener.onItemViewClick(R.id.cb_study_center_adjust_dialog_group_item, position);
            }
        });

        mRightContainer.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The cast requires mContext to be an Activity; any other Context throws
                // ClassCastException on click. touchCourseDetailUrl is passed to StartPath
                // unchanged.
                StartPath.start( (Activity)mContext,entity.touchCourseDetailUrl);
            }
        });
    }


    /**
     * A non-empty subjectName becomes an image tag covering "xk" in an "xk " prefix, with the
     * space separating it from the course name; otherwise the name is shown plain.
     */
    private void setCourseName(TextView tvCourseName, AdjustAimCourseEntity.CourseListBean entity) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(entity.subjectName) == false) {
            Drawable drawable = BusinessUtils.createLineDrawable(entity.subjectName, Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
            SpannableString spiltString = new SpannableString("xk ");
            spiltString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spiltString);
        }
        stringBuilder.append(entity.courseName);
        tvCourseName.setText(stringBuilder);
    }

    /**
     * A null or empty schooltimeName hides the line. "主修班 09:00 ~ 10:30" with planNum "8" gives
     * "主修班 09:00 ~ 10:30 · 共8讲", and a blank planNum shows the time name untrimmed.
     */
    private void setCourseTime(TextView tvCourseTime, String schooltimeName, String planNum) {
        if (TextUtils.isEmpty(schooltimeName) == true) {
            tvCourseTime.setVisibility(View.GONE);
        } else {
            tvCourseTime.setVisibility(View.VISIBLE);
            // "主修班   11:30 ~ 13:00 · 共10讲"
            if (TextUtils.isEmpty(planNum) == false && !TextUtils.isEmpty(planNum.trim())) {
                StringBuilder builder = new StringBuilder();
                builder.append(schooltimeName.trim());
                builder.append(" · ");
                builder.append("共");
                builder.append(planNum.trim());
                builder.append("讲");
                tvCourseTime.setText(builder.toString());
            } else {
                tvCourseTime.setText(schooltimeName);
            }
        }
    }
}
