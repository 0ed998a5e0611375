package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;

/**
 * 直播场次的录播视频：下载到 virtualVideo/场次/视频id.mp4（DownloadFiler.getVitualVideo）
 */
public class VirtualVideoTask extends DownloadTask {
    public final String livePlanId;
    public final String url;
    public final String vid;
    public final boolean enter;

    public VirtualVideoTask(String livePlanId, String url, String vid, boolean enter) {
        this.livePlanId = livePlanId;
        this.url = url;
        this.vid = vid;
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
        // 视频没有给出 md5
        return null;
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
        return new File(DownloadFiler.getVitualVideoDownloading(livePlanId, vid));
    }

    public File getSaveFile() {
        return new File(DownloadFiler.getVitualVideo(livePlanId, vid));
    }

    @Override
    public boolean downloaded() {
        File saveFile = getSaveFile();
        return saveFile.exists() && saveFile.length() > 0;
    }

    @Override
    public boolean onComplete() {
        File downFile = getDownFile();
        if (!downFile.exists() || downFile.length() <= 0) {
            return false;
        }
        return renameFile(downFile, getSaveFile());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " url:" + getFileUrl();
    }
}
