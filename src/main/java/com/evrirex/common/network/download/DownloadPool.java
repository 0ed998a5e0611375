package com.evrirex.common.network.download;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按下载地址缓存下载器，同一地址共用一个下载器
 */
public class DownloadPool {
    private static final ConcurrentHashMap<String, DownLoader> DOWNLOADERS = new ConcurrentHashMap<>();

    public static boolean containsDownloader(String url) {
        return url != null && DOWNLOADERS.containsKey(url);
    }

    public static void addDownloader(String url, DownLoader downLoader) {
        if (url != null && downLoader != null) {
            DOWNLOADERS.put(url, downLoader);
        }
    }

    public static void removeDownloader(String url) {
        if (url != null) {
            DOWNLOADERS.remove(url);
        }
    }

    /**
     * 取该地址的下载器，没有时新建并放入池中
     */
    public static synchronized DownLoader getDownLoader(DownLoadInfo info) {
        DownLoader downLoader = DOWNLOADERS.get(info.getUrl());
        if (downLoader == null) {
            downLoader = new DownLoader(info);
            DOWNLOADERS.put(info.getUrl(), downLoader);
        }
        return downLoader;
    }
}
