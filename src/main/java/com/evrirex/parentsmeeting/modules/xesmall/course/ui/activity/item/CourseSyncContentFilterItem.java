/*
 * Row type for entries with style "4", and for null entries, drawn with a CourseCard root view.
 * initView sets the card up once per view, hiding its course tag and giving it 8dp margins.
 * convert then passes each item and its position to the card's updateViews.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterBll;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.CourseCard;

public class CourseSyncContentFilterItem implements RItemViewInterface<CourseListItemEntity> {
    Context context;
    CourseFilterBll courseBll;

    public CourseSyncContentFilterItem(Context context, CourseFilterBll courseBll) {
        this.context = context;
        this.courseBll = courseBll;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_r_new_list;
    }

    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        // Unlike the other row types, a null item matches here, so null entries are rendered with
        // this card layout.
        return item == null || TextUtils.equals(item.getStyleType(), "4");
    }

    @Override
    public void initView(ViewHolder view, int position) {
        CourseCard card = (CourseCard) view.getConvertView();
        // Setup done here persists on the view, so every item later bound to it shows no course
        // tag.
        card.setHideCourseTag(true);
        int margin = XesDensityUtils.dp2px(8f);
        // The 8dp value, converted to pixels for the screen density, goes to the first three
        // margin arguments and 0 to the last.
        card.setCardMargin(margin, margin, margin, 0);
    }

    @Override
    public void convert(ViewHolder holder, final CourseListItemEntity courseListItemEntity, int position) {
        // The cast throws ClassCastException unless the root of item_course_r_new_list is a
        // CourseCard; the card then fills its own views.
        CourseCard convertView = (CourseCard) holder.getConvertView();
        convertView.updateViews(courseListItemEntity, position);
    }
}
