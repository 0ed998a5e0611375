package com.evrirex.common.network.download;

/**
 * 后台自动下载：放入下载池并开始下载，不需要回调
 */
public class AutoDownloadManager {

    public static void addToAutoDownloadPool(DownLoadInfo info) {
        if (info == null || info.getUrl() == null) {
            return;
        }
        DownloadPool.getDownLoader(info).start(null);
    }
}
