package com.evrirex.common.util;

/**
 * 文件/so 加载回调
 */
public interface LoadCallback {
    void start();

    /**
     * 加载进度
     *
     * @param progress 进度（下载时为百分比或已下载字节数）
     * @param type     0 下载中，1 解压/加载中
     */
    void progress(float progress, int type);

    void success();

    void fail(int errorCode, String message);
}
