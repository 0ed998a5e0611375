package com.evrirex.contentcommon.comment.listener;

/**
 * 数据加载回调
 */
public interface OnDataLoadedListener {

    /** 数据已加载并显示 */
    void onLoaded();

    /** 加载结束（没有更多或失败） */
    void onLoadEnd();
}
