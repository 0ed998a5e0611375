package com.evrirex.parentsmeeting.modules.xesmall.utils.burylistener;

/**
 * 列表条目曝光埋点
 *
 * @param <T> 条目数据类型
 */
public interface OnItemBuryShowListener<T> {

    void onItemBuryShow(T data, int position);
}
