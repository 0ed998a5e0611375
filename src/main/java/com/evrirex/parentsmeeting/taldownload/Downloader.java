/*
 * Static entry point: init must run first with a non-null context, after which creator returns the
 * manager's cached creator for the given caller, or for a shared key when no caller is passed.
 */
package com.evrirex.parentsmeeting.taldownload;

import android.content.Context;

import com.evrirex.parentsmeeting.taldownload.creator.DownloadCreator;

import java.util.Objects;

public class Downloader {

  private Downloader() {

  }

  public static DownloadManager init(Context context) {
    Objects.requireNonNull(context, "下载组件初始化失败，context == null");
    return DownloadManager.init(context);
  }

  public static DownloadCreator creator() {
    return creator(null);
  }

  public static DownloadCreator creator(Object context) {
    Objects.requireNonNull(DownloadManager.getInstance(), "请先调用init方法初始化Downloader");
    return DownloadManager.getInstance().creator(context);
  }
}
