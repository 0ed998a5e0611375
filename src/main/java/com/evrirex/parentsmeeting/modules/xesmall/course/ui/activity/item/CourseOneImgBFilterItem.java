/*
 * Row type for entries with style "2" whose layout root is a CourseSyncCard. The card binds
 * itself: convert casts the recycled root view and hands it the item and position through
 * updateViews. The constructor keeps the context and CourseFilterBll in fields for this instance.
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
import com.evrirex.ui.widget.CourseSyncCard;

public class CourseOneImgBFilterItem implements RItemViewInterface<CourseListItemEntity> {
    Context context;
    CourseFilterBll courseBll;

    public CourseOneImgBFilterItem(Context context, CourseFilterBll courseBll) {
        this.context = context;
        this.courseBll = courseBll;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_card_one_img_b;
    }

    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        // A null item, or a style type other than "2", leaves the entry to another row type.
        return item != null && TextUtils.equals(item.getStyleType(), "2");
    }

    @Override
    public void initView(ViewHolder view, int position) {
        // The cast throws ClassCastException unless the root of item_course_card_one_img_b is a
        // CourseSyncCard.
        CourseSyncCard card = (CourseSyncCard) view.getConvertView();
        int margin = XesDensityUtils.dp2px(8f);
    }

    @Override
    public void convert(ViewHolder holder, final CourseListItemEntity courseListItemEntity, int position) {
        // All field binding happens inside the card, so what this row shows is decided by
        // CourseSyncCard.updateViews.
        CourseSyncCard convertView = (CourseSyncCard) holder.getConvertView();
        convertView.updateViews(courseListItemEntity, position);
    }
}
