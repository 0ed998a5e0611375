/*
 * Contract for a component that starts its queued download tasks.
 */
package com.evrirex.common.download;

/**
 * 下载任务执行接口
 */
public interface TaskExecutor {
    void queueDownloads();
}
