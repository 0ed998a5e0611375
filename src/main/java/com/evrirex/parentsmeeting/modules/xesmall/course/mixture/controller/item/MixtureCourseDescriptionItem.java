/*
 * Shows the course name row on a mixture course detail page for items whose construct type is 1.
 * initView caches the name TextView, and convert fills it from a CourseDescriptionEntity and then
 * records a show bury. Items of other classes are ignored.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item;

import android.text.SpannableString;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseDescriptionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.util.SquareBracketUtil;

public class MixtureCourseDescriptionItem extends CourseInstructBaseItem {
    private TextView tvCourseName;
    /**
     * Holds the entity bound last. convert overwrites it on each matching bind.
     */
    CourseDescriptionEntity mCourseDescriptionEntity;
    @Override
    public int getItemLayoutId() {
        return R.layout.item_mixture_detail_instruction_desc;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvCourseName = holder.getConvertView().findViewById(R.id.courseNameTv);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof CourseDescriptionEntity) {
            mCourseDescriptionEntity = (CourseDescriptionEntity) introductionItemBaseEntity;
            // The styled text is built from the course name by SquareBracketUtil, using the
            // application context rather than a view's context.
            SpannableString spannableString = SquareBracketUtil.getCustomSquareBracketSpannableString(BaseApplication.getContext(),mCourseDescriptionEntity.getCourseName());
            tvCourseName.setText(spannableString);
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

}
