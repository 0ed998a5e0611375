/*
 * Row type for entries with style "1" whose layout root is a CourseLiteracyCardNew. The card binds
 * itself: convert only casts the recycled root view and passes it the item and position through
 * updateViews. The constructor keeps the context and CourseFilterBll in fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterBll;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.CourseLiteracyCardNew;

public class CourseOneImgAFilterItem implements RItemViewInterface<CourseListItemEntity> {
    Context context;
    CourseFilterBll courseBll;

    public CourseOneImgAFilterItem(Context context, CourseFilterBll courseBll) {
        this.context = context;
        this.courseBll = courseBll;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_card_one_img_a;
    }

    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        // A null item, or a style type other than "1", leaves the entry to another row type.
        return item != null && TextUtils.equals(item.getStyleType(), "1");
    }

    @Override
    public void initView(ViewHolder view, int position) {
        // The cast throws ClassCastException unless the root of item_course_card_one_img_a is a
        // CourseLiteracyCardNew; nothing else is set up here.
        CourseLiteracyCardNew card = (CourseLiteracyCardNew) view.getConvertView();
    }

    @Override
    public void convert(ViewHolder holder, final CourseListItemEntity courseListItemEntity, int position) {
        // All field binding happens inside the card, so what this row shows is decided by
        // CourseLiteracyCardNew.updateViews.
        CourseLiteracyCardNew convertView = (CourseLiteracyCardNew) holder.getConvertView();
        convertView.updateViews(courseListItemEntity, position);
    }
}
