/*
 * A progress report passed from handlers to callbacks. It carries an overall progress value, an
 * optional pair of byte counts, a state and an optional error. The shorter constructors leave the
 * byte counts at 0 and the exception at null.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload;

public class YwDownloadMsg {
    public YwDownloadMsg(int progress, DownloadState downloadState) {
        this.progress = progress;
        this.downloadState = downloadState;
    }

    public YwDownloadMsg(int progress, DownloadState downloadState, Throwable exception) {
        this(progress, downloadState);
        this.exception = exception;
    }

    public YwDownloadMsg(int progress, long currentLength, long totalLength, DownloadState downloadState) {
        this(progress, downloadState);
        this.currentLength = currentLength;
        this.totalLength = totalLength;
    }

    /**
     * Position on the chain-wide 1 to 100 scale set by each handler's band, independent of
     * currentLength and totalLength.
     */
    public int progress;
    public long currentLength;
    public long totalLength;
    public DownloadState downloadState;
    public Throwable exception;

    public enum DownloadState {
        INIT,
        START,
        RUNNING,
        SUCCESS,
        ERROR,
        CANCELED,
    }

    @Override
    public String toString() {
        return "YwDownloadMsg{" +
                "progress=" + progress +
                ", currentLength=" + currentLength +
                ", totalLength=" + totalLength +
                ", downloadState=" + downloadState +
                ", exception=" + exception +
                '}';
    }
}
