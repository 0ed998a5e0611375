/*
 * Static entry point to the download component with no instances. init must run with a non-null
 * context before creator, which returns the DownloadCreator that DownloadManager keeps for a given
 * object.
 */
package com.garrora.publish.taldownload;

import android.content.Context;

import com.garrora.publish.taldownload.creator.DownloadCreator;

import java.util.Objects;

/**
 * 功能：下载组件入口，DownloadManager
 */

public class Downloader {

    private Downloader() {
    }

    /**
     * 初始化
     *
     * @param context context
     * @return 返回操作管理类
     */
    public static DownloadManager init(Context context) {
        // Fails fast with a NullPointerException carrying this message instead of failing later
        // inside DownloadManager.
        Objects.requireNonNull(context, "下载组件初始化失败，context == null");
        return DownloadManager.init(context);
    }


    /**
     * 为bindObject设置唯一的DownloadCreator
     *
     * @return 返回一个DownloadCreator
     */
    public static DownloadCreator creator() {
        // Binds to null, so all callers of this overload get the same shared creator.
        return creator(null);
    }

    /**
     * 为bindObject设置唯一的DownloadCreator
     *
     * @param object 绑定对象
     * @return 返回一个DownloadCreator
     */
    public static DownloadCreator creator(Object object) {
        // Throws NullPointerException with this message when init has not been called, because
        // getInstance returns null until then.
        Objects.requireNonNull(DownloadManager.getInstance(), "请先调用init方法初始化Downloader");
        return DownloadManager.getInstance().creator(object);
    }

}
