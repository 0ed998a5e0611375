/*
 * Downloads a static-resource zip from one of several CDN base URLs and unpacks it into a shared
 * directory keyed by zipUrl. downloaded() compares the version recorded in that directory with
 * zipMd5, deletes the directory on a mismatch, and otherwise checks it for missing files.
 * onComplete() unpacks the downloaded zip and, only if that succeeds, builds config and records
 * zipMd5 as the new version, so a failed unpack leaves no matching version behind.
 */
package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;

/**
 * 静态资源文件下载
 */
public class StaticResTask extends DownloadTask {
    protected String[] cdns;
    protected String zipName;
    protected String zipPath;
    protected String zipUrl;
    protected String zipMd5;
    /**
     * Stays 0 unless the constructor gets a value from 101 to 199; for example, 150 is stored as
     * 50.
     */
    private int sort;//(大于100且小于200时减去100, 否则为0)
    private boolean enter;//(为true时优先级更高)

    public StaticResTask(String[] cdns, String zipName, String zipPath, String zipUrl, String zipMd5, int sort, boolean enter) {
        this.cdns = cdns;
        this.zipName = zipName;
        this.zipPath = zipPath;
        this.zipUrl = zipUrl;
        this.zipMd5 = zipMd5;
        this.enter = enter;
        if (sort > 100 && sort < 200) {
            this.sort = sort - 100;
        }
    }

    @Override
    public File getDownFile() {
        String dirPath = DownloadFiler.getDownloads(getFileMd5());
        return new File(dirPath);
    }

    @Override
    public String getFileUrl() {
        int index = getUrlIndex();
        // An empty cdns array makes the modulo below throw ArithmeticException.
        int size = cdns.length;
        // The base URL rotates with the URL index: with two CDNs, index 5 picks cdns[1], and the
        // result is that base plus zipPath.
        int cdnIndex = index % size;
        String urlBase = cdns[cdnIndex];
        return urlBase + zipPath;
    }

    @Override
    public int getTaskOrder() {
        // With sort 50 this gives 50 when enter is true and 150 otherwise; with sort 0 it gives
        // 100 or 200.
        if (enter) {
            return 100 - sort;
        }
        return 200 - sort;
    }

    @Override
    public String getFileMd5() {
        return zipMd5;
    }

    @Override
    public boolean downloaded() {
        //版本不一致时，删除解压缩文件
        File dirFile = new File(DownloadFiler.getCommonDir(zipUrl));
        if (!dirFile.exists()) {
            return false;
        }
        String oldMd5 = getVersion(dirFile);
        // A directory left by a different zip is removed, so a later onComplete unpacks into an
        // empty directory.
        if (!oldMd5.equals(zipMd5)) {
            deleteFile(dirFile);
            return false;
        }
        //检查文件是否缺失
        return !fileHasLost(dirFile);
    }


    @Override
    public boolean onComplete() {
        File dirFile = new File(DownloadFiler.getCommonDir(zipUrl));
        boolean onComplete = uncompress(getDownFile(), dirFile);
        if (onComplete) {
            buildConfig(dirFile);
            setVersion(dirFile, zipMd5);
        }
        return onComplete;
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

}
