package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager;

import com.evrirex.lib.framework.utils.string.MD5Utils;

/**
 * One download for DownloadManager: its params and the callback to tell. Tasks are keyed by the
 * md5 of their url, so the same file is not fetched twice at once.
 */
public class DownloadTask {

    private final DownloadParams params;
    private DownloadCallback callback;

    public DownloadTask(DownloadParams params) {
        this.params = params;
    }

    public DownloadParams getParams() {
        return params;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public String getTaskMac() {
        return MD5Utils.md5(params.getUrl());
    }
}
