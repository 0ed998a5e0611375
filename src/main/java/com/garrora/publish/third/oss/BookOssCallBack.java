/*
 * Callback interface reporting a failure code, byte progress, or an uploaded file's URL.
 */
package com.garrora.publish.third.oss;

public interface BookOssCallBack {
    
    void onFailed(String error);

    void onProgress(long currentSize, long totalSize);

    void onSuccess(String url);
}
