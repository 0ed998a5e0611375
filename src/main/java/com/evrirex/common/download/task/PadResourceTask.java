package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;

/**
 * Pad 课程资源（缩略图、视频、互动文件）：按 md5 存到 padResources 目录
 * （DownloadFiler.getPadResourcePath）
 */
public class PadResourceTask extends DownloadTask {
    public final String[] cdns;
    public final String url;
    public final String md5;
    public final boolean enter;

    public PadResourceTask(String[] cdns, String url, String md5, boolean enter) {
        this.cdns = cdns;
        this.url = url;
        this.md5 = md5;
        this.enter = enter;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    /**
     * 按重试次数轮换 CDN，拼上相对地址
     */
    @Override
    public String getFileUrl() {
        int cdnid = getUrlIndex() % cdns.length;
        return cdns[cdnid] + url;
    }

    @Override
    public String getFileMd5() {
        return md5;
    }

    @Override
    public String getTaskName() {
        return "courseware";
    }

    @Override
    public int getTaskOrder() {
        return enter ? ORDER_COURSE_ENTER : ORDER_COURSE_START;
    }

    @Override
    public File getDownFile() {
        return new File(DownloadFiler.getDownloads(md5));
    }

    public File getSaveFile() {
        return new File(DownloadFiler.getPadResourcePath(md5));
    }

    @Override
    public boolean downloaded() {
        return getSaveFile().exists();
    }

    @Override
    public boolean onComplete() {
        return renameFile(getDownFile(), getSaveFile());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " url:" + getFileUrl();
    }
}
