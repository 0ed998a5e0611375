package com.evrirex.common.widget.navigation;

import com.evrirex.common.entity.BottomItemEntity;

/**
 * 描述：bottomnavigationView接口
 */
public interface IBaseBottomItem {

    /**
     * 该item 是否选中的一个标志量
     */
    void setChecked(boolean checked);

    /**
     * 只点击，没有与其他元素相互关联
     */
    void onClickedOnly();

    /**
     * 设置状态监听
     */
    void setOnChildCheckedListener(OnChildCheckedListener listener);

    /**
     * 该view是否被选中
     */
    boolean isChecked();

    /**
     * 设置bottom数据实体
     *
     * @param entity BottomItemEntity
     */
    void setEntity(BottomItemEntity entity);

    /**
     * 获取当前tab的实体类
     */
    BottomItemEntity getEntity();

    /**
     * 刷新数据
     */
    void updateViews();

    /**
     * 获取通用的tab布局实现
     */
    AnimTitleBottomItem getBaseBottomItemView();
}
