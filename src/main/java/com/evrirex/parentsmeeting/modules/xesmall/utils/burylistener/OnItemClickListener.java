package com.evrirex.parentsmeeting.modules.xesmall.utils.burylistener;

import android.view.View;

/**
 * 列表条目点击
 *
 * @param <T> 条目数据类型
 */
public interface OnItemClickListener<T> {

    void onItemClick(View v, int position, T data);
}
