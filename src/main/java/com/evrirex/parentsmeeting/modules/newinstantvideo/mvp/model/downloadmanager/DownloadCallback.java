package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager;

/**
 * Told by DownloadManager how a task's download goes: progress while it runs, then success or
 * failure once (a task already removed from the pool reports neither).
 */
public interface DownloadCallback {

    void onSuccess(DownloadTask task);

    void onFailure(DownloadTask task);

    void onProgress(long progress, long total);
}
