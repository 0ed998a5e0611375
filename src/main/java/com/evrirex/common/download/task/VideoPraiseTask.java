/*
 * Downloads an mp3 to a path built from liveId + studentId and preName, then renames it to preName
 * + "_file.mp3". downloaded() checks only for that renamed file, so a download that was never
 * renamed counts as not done. The task order is always 100.
 */
package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.frameutils.file.XesFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 表扬视频下载
 */
public class VideoPraiseTask extends DownloadTask {
    public final String url;

    public final String md5;

    public final String preName;

    private String liveId;

    private String studentId;

    private int type;

    private String realName;

    public VideoPraiseTask(String url, String md5, String name, String liveId, String studentId) {
        this.url = url;
        this.md5 = md5;
        this.preName = name;
        this.liveId = liveId;
        this.studentId = studentId;
    }

    @Override
    public String getFileUrl() {
        return url;
    }

    @Override
    public String getFileMd5() {
        return md5;
    }

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH");

    @Override
    public File getDownFile() {
        // The directory key is liveId and studentId joined with no separator. downloaded() looks
        // in the same directory for the name onComplete renames the download to.
        String downLoadFilePath = DownloadFiler.getMathNameDownloadedMp3(liveId + studentId, preName);
        return new File(downLoadFilePath);
    }

    @Override
    public boolean downloaded() {
        String downLoadFilePath = DownloadFiler.getMathNameDownloadedMp3(liveId + studentId, preName);
        // The name is resolved in the download's parent directory, the same name onComplete
        // renames to.
        File downloadMp3 = new File(new File(downLoadFilePath).getParentFile(), preName + "_file.mp3");
        boolean exists = downloadMp3.exists();
        // File.length() returns 0 for a missing file, so an empty or absent file both fail this
        // check.
        boolean fileLength = downloadMp3.length() > 0;
        return exists && fileLength;
    }

    @Override
    public boolean onComplete() {
        //防错判断
        File downloadMp3 = getDownFile();
        boolean exists = downloadMp3.exists();
        boolean fileLength = downloadMp3.length() > 0;
        // An empty or missing download is refused before the rename, so downloaded() stays false.
        if (!exists || !fileLength) {
            return false;
        }
        //重命名为后缀带file的名字；
        return XesFileUtils.reName(downloadMp3, preName + "_file.mp3");

    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " url:" + getFileUrl();
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    /**
     * 下载对象的名字
     */
    @Override
    public String getTaskName() {
        return "courseware";
    }

    @Override
    public int getTaskOrder() {
        return 100;
    }
}
