/*
 * Binds recommended-course rows whose layout root is a CourseCard. initView styles the card once
 * per holder, and convert passes each CourseListItemEntity and its position to the card's
 * updateViews.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.CourseCard;

/**
 * description：item with recommendCourse
 *
 */
public class CourseDetailRecommendItem implements RItemViewInterface<CourseListItemEntity> {
    Context context;

    public CourseDetailRecommendItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_r_new_list;
    }

    @SuppressLint("ResourceType")
    @Override
    public void initView(ViewHolder holder, int position) {
        View view = holder.getConvertView();
        // The layout's root view must be a CourseCard, or this cast throws ClassCastException, and
        // so does the same cast in convert.
        CourseCard courseCard = (CourseCard)view;
        int margin12 = XesDensityUtils.dp2px(12);
        int margin8 = XesDensityUtils.dp2px(8);
        // The card gets 12dp margins on the left and right, no top margin and 8dp below, which
        // spaces stacked cards apart.
        courseCard.setCardMargin(margin12, 0, margin12, margin8)
                .setHideCourseTag(true)
                .setCardBackgroundResource(R.drawable.shape_corners_4dp_solid_f5f6fa)
                .setDividerColorRes(R.color.COLOR_1A878E9A);

    }

    @Override
    public void convert(ViewHolder holder, final CourseListItemEntity data, int position) {
        CourseCard view = (CourseCard) holder.getConvertView();
        // The tag is hidden again on every bind, just before updateViews draws the entity.
        view.setHideCourseTag(true);
        view.updateViews(data,position);
    }

    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        return true;
    }
}
