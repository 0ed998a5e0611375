package com.garrora.evrirex.hybrid.api.download;

/**
 * Events of one package download.
 */
public interface TalDownloadCallback {
    void start(String url);

    void progress(long current, long total);

    /** The file was saved as folderName inside localFolder. */
    void complete(String localFolder, String folderName);

    void error(Throwable throwable);
}
