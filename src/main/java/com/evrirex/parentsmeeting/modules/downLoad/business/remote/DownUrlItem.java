package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

/**
 * 一个可下载的条目（分片或整段视频）：下载管理器按它的地址下载，并查看它是否已暂停或已完成
 */
public interface DownUrlItem {
    int getId();

    String getUrl();

    boolean isPause();

    boolean isSuccess();
}
