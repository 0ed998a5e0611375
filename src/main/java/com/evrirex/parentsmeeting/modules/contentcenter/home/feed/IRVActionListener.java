package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

/**
 * Generic extension callback. Each caller defines the action codes and the payload type.
 */
public interface IRVActionListener {
    /**
     * 扩展
     * @param action 行为
     * @param iRVActionEntity 数值
     */
    void onAction(int action, Object iRVActionEntity);
}
