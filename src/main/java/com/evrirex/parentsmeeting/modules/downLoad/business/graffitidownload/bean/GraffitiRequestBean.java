package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean;

import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.GraffitiDownloadManager;

/**
 * 一次涂鸦下载的请求数据，由链上各步骤共用：场次 id、请求下载地址用的接口，
 * 以及第一步取得的下载地址（取不到时用 errorUrl）
 */
public class GraffitiRequestBean {
    public String planId;
    public String url;
    public String errorUrl;
    public GraffitiDownloadManager mHttpManager;

    public GraffitiRequestBean(String planId, GraffitiDownloadManager httpManager) {
        this.planId = planId;
        this.mHttpManager = httpManager;
    }
}
