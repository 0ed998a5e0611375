package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;

/**
 * 课程通用弹幕图片：按 md5 存到 barrage 目录（DownloadFiler.getBarrageDownloaded）
 */
public class BarrageTask extends DownloadTask {
    public final String url;
    public final String md5;
    public final boolean enter;

    public BarrageTask(String url, String md5, boolean enter) {
        this.url = url;
        this.md5 = md5;
        this.enter = enter;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public String getFileUrl() {
        return url;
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
        return new File(DownloadFiler.getBarrageDownloading(md5));
    }

    public File getSaveFile() {
        return new File(DownloadFiler.getBarrageDownloaded(md5));
    }

    @Override
    public boolean downloaded() {
        File saveFile = getSaveFile();
        return saveFile.exists() && saveFile.length() > 0;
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
