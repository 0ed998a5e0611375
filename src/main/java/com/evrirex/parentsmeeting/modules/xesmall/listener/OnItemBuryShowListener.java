package com.evrirex.parentsmeeting.modules.xesmall.listener;

/**
 * T is the item data type, so each list reports its own entity without casting.
 */
public interface OnItemBuryShowListener<T> {
    /**
     * item可视化曝光
     *
     * @param data     item数据
     * @param position item位置
     */
    void onItemBuryShow(T data, int position);
}
