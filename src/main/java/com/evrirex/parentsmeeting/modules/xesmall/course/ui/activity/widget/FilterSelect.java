package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.widget;

import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.List;

/**
 * 课程筛选弹层的回调：选中项变化，以及需要按当前条件重新取数据
 */
public interface FilterSelect {

    void onSelect(List<OrderFilterItemEntity> orderFilterItemEntityList);

    /**
     * 按当前筛选条件重新请求；只有部分页面需要处理
     */
    default void onGetData() {
    }
}
