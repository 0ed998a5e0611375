/*
 * Shows a blank placeholder row for entries with style type "-1", inflating
 * item_mall_list_empty_view; initView and convert are empty because nothing in it is bound.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

/**
 * 空白 filter 占位
 */
public class CourseEmptyContentFilterItem implements RItemViewInterface<CourseListItemEntity> {

    private Context context;

    public CourseEmptyContentFilterItem(Context context1) {
        context = context1;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mall_list_empty_view;
    }

    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        // A null item, or a style type that is null or anything other than "-1", falls through to
        // another row type.
        return item != null && TextUtils.equals("-1", item.getStyleType());
    }

    @Override
    public void initView(ViewHolder view, int position) {
    }

    @Override
    public void convert(ViewHolder holder, CourseListItemEntity courseListItemEntity, int position) {
    }

}
