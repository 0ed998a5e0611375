/*
 * Shows the end-of-list footer row for entries with style type "-2", inflating
 * item_renewal_course_no_more. Nothing in it needs lookup or binding, so initView and convert are
 * empty.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item;

import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

public class CourseNoMoreItem implements RItemViewInterface<CourseListItemEntity> {

    /**
     * item 布局
     *
     * @return
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_course_no_more;
    }

    /**
     * 在这里可以判断，是否在指定位置显示
     *
     * @param item     item entity类
     * @param position item在adapter的位置
     * @return true：显示，反之...
     */
    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        // Logs the position and style type on every check. The item is dereferenced here without a
        // null check, so the adapter must never pass a null item.
        XesLog.i("isShowView " + position + "  " + item.getStyleType());
        return "-2".equals(item.getStyleType());
    }

    @Override
    public void initView(ViewHolder view, int position) {

    }


    /**
     * 数据的绑定
     *
     * @param holder
     * @param courseListItemEntity
     * @param position
     */
    @Override
    public void convert(ViewHolder holder, CourseListItemEntity courseListItemEntity, int position) {
    }
}
