/*
 * Callback for download progress, reported as a size so far against a total, and for download
 * failure.
 */
package com.evrirex.parentsmeeting.download;

public interface DownloadProgressListener {
    /**
     * 已下载文件大小
     * @param size
     */
    public void onDownloadSize(int size,int totel);
    public void onDownloadFailed();
}
