/*
 * Callbacks for a download's progress, its finished task, or an error.
 */
package com.evrirex.common.download.task;

public interface DownTaskListener {
    void onProgress(int status, long progress);

    void onSuccess(DownloadTask task);

    void onFail(String error);
}
