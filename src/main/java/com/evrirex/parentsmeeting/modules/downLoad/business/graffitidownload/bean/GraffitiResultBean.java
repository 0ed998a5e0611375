package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean;

/**
 * 涂鸦下载一步的结果：状态与（出错或异常结束时的）原因
 */
public class GraffitiResultBean {

    public enum DownloadState {
        RUNNING, SUCCESS, ERROR, CANCELED
    }

    public DownloadState downloadState;
    public Throwable throwable;

    public GraffitiResultBean(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    public GraffitiResultBean(DownloadState downloadState, Throwable throwable) {
        this.downloadState = downloadState;
        this.throwable = throwable;
    }
}
