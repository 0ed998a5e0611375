/*
 * Subclasses must implement success and plain failure; the exception variant forwards to plain
 * failure, progress hooks do nothing.
 */
package com.evrirex.common.http;

/**
 * 下载回调
 */
public abstract class DownloadCallBack {

    protected abstract void onDownloadSuccess();

    protected abstract void onDownloadFailed();

    protected void onDownloading(int progress) {

    }

    protected void onDownloading(long currentLength, long totalLength) {

    }

    protected void onDownloadFailed(Exception e) {
        onDownloadFailed();
    }

    /**
     * Always false unless a subclass overrides it.
     */
    public boolean isCancle() {
        return false;
    }

}
