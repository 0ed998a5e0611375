/*
 * Renders the course title block (construct type 1) of an introduction list. It shows the course
 * name, optionally preceded by a group-buy badge, and a schedule line that is hidden when empty.
 * initView caches the two text views. Convert stores the bound entity, fills the views through
 * setCourseBaseInfo and reports an item-show event.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseDescriptionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.util.SquareBracketUtil;

public class SuYangCourseDescriptionItem extends CourseInstructBaseItem {
    private Context mContext;
    /**
     * The last entity bound by convert. The field is package-private.
     */
    CourseDescriptionEntity mCourseDescriptionEntity;
    private TextView tvCourseName;
    private TextView tvCourseSchedul;

    public SuYangCourseDescriptionItem(Context context, CourseDetailMallEntity mCourseDetailMallEntity) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_detail_instruction_desc;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvCourseName = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_courseinfo_coursename);
        tvCourseSchedul = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_courseinfo_schedule);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof CourseDescriptionEntity) {
            mCourseDescriptionEntity = (CourseDescriptionEntity) introductionItemBaseEntity;
            //课程数据
            setCourseBaseInfo(mCourseDescriptionEntity);
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    /**
     * 设置课程基本信息
     */
    private void setCourseBaseInfo(CourseDescriptionEntity entity) {
        //课程名
        tvCourseName.setText("");
        // The name is built with append calls, so the view is cleared first; otherwise text from a
        // previous bind would remain in front.
        if (entity.isGroup()) {
            // The badge drawable is built from a fixed label and two color resources. A null
            // result skips the badge and shows only the name.
            Drawable tuanDrawable = BusinessUtils.createDrawable("拼团", mContext.getResources().getColor(R.color.COLOR_EB002A), mContext.getResources().getColor(R.color.COLOR_FFFFFF));
            if (tuanDrawable != null) {
                CenterAlignImageSpan tuanSpan = new CenterAlignImageSpan(tuanDrawable);
                SpannableString spannableString = new SpannableString("go  ");
                // The span covers the first three characters, "go ", so the drawable replaces
                // them. The fourth character, a space, separates the badge from the name.
                spannableString.setSpan(tuanSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCourseName.append(spannableString);

            }
        }
        // The name passes through a square-bracket styling helper using the application context.
        // It is then appended after any badge.
        SpannableString spannableString = SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(), entity.getCourseName());
        tvCourseName.append(spannableString);

        // An empty or null schedule hides the line rather than leaving a blank gap.
        if (!TextUtils.isEmpty(entity.getCourseTime())) {
            tvCourseSchedul.setVisibility(View.VISIBLE);
            tvCourseSchedul.setText(entity.getCourseTime());
        } else {
            tvCourseSchedul.setVisibility(View.GONE);
        }
    }


}
