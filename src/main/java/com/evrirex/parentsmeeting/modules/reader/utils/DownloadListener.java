/*
 * Callbacks through which a download reports success, progress and failure.
 */
package com.evrirex.parentsmeeting.modules.reader.utils;

public interface DownloadListener {

    void onSuccess(String fileName);

    void onProgress(int percent, long speed);

    void onFail(String error);
}
