package com.evrirex.parentsmeeting.download;

/**
 * One file to download: where from and where to.
 */
public class DownFile {
    /** 下载地址 */
    private String downUrl;
    /** 保存路径 */
    private String downPath;

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }
}
