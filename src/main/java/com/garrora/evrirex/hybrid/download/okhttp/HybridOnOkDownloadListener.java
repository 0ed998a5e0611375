package com.garrora.evrirex.hybrid.download.okhttp;

/**
 * Events of one file download through OkHttp.
 */
public interface HybridOnOkDownloadListener {
    void onDownloadStart(String url);

    void onDownloading(long current, long total);

    void onDownloadSuccess();

    void onDownloadFailed(Throwable throwable);
}
