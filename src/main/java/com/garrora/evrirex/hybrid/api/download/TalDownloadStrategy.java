package com.garrora.evrirex.hybrid.api.download;

/**
 * Makes the download tasks of the hybrid SDK; the app may hand in its own downloader.
 */
public interface TalDownloadStrategy {
    TalDownloadTask createTask(String url, String saveFolderPath, String unZipFolderName, TalDownloadCallback callback);
}
