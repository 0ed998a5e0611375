package com.evrirex.contentcommon.comment.listener;

/**
 * 列表嵌套滑动前的回调
 */
public interface OnNestedPreScroll {

    /**
     * @param offset 本次滑动距离
     * @return 是否消费了这次滑动
     */
    boolean onScorll(int offset);
}
