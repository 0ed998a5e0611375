/*
 * Downloads a Lottie animation resource zip from one of several CDN hosts and unpacks it into
 * <lottie dir>/<module>/<name>. onComplete unpacks the MD5-named download and writes the MD5 as a
 * version marker. downloaded accepts the folder only when that marker matches and the files are
 * intact, and deletes a copy that carries another marker.
 */
package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;

public class LottieResTask extends DownloadTask {
    protected String zipPath;
    protected String zipName;
    protected String zipMd5;
    protected String zipUrl;
    protected String zipModule;
    protected String[] cdns;

    public LottieResTask(String[] cdns, String zipModule, String zipName,
                         String zipPath, String zipUrl, String zipMd5) {
        this.cdns = cdns;
        this.zipModule = zipModule;
        this.zipName = zipName;
        this.zipPath = zipPath;
        this.zipUrl = zipUrl;
        this.zipMd5 = zipMd5;
    }

    @Override
    public File getDownFile() {
        String path = DownloadFiler.getDownloads(getFileMd5());
        return new File(path);
    }

    private String getZipName() {
        return zipName;
    }

    @Override
    public String getTaskName() {
        return "courseware";
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public String getFileUrl() {
        int cdnid = getUrlIndex() % cdns.length;
        // The host is chosen by getUrlIndex() modulo the host count and joined with zipPath. For
        // example, index 4 with three hosts gives cdns[1] + zipPath.
        return cdns[cdnid] + zipPath;
    }

    @Override
    public String getFileMd5() {
        return zipMd5;
    }

    @Override
    public int getTaskOrder() {
        // Every Lottie task uses the fixed order 12.
        return 12;
    }

    /**
     * lottie 动画资源文件夹
     *
     * @param zipModule 动画module
     * @param zipName   资源包名称
     * @return 可用于读取资源的文件夹
     */
    private String getLottieNormalDir(String zipModule, String zipName) {
        return DownloadFiler.getLottieDir() + File.separator + zipModule + File.separator + zipName;
    }

    @Override
    public boolean downloaded() {
        String limitTimeDir = getLottieNormalDir(zipModule, getZipName());
        File dirFile = new File(limitTimeDir);
        //判断是否存在
        if (dirFile.exists()) {
            String version = getVersion(dirFile);
            if (!version.equals(zipMd5)) {
                // 不是最新版本，删除旧文件
                deleteFile(dirFile);
            } else {
                //下载过的文件没有丢失
                if (!fileHasLost(dirFile)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onComplete() {
        String lottieDir = getLottieNormalDir(zipModule, getZipName());
        File dirFile = new File(lottieDir);
        File zipFile = getDownFile();
        boolean unCompress = uncompress(zipFile, dirFile);
        if (unCompress) {
            buildConfig(dirFile);
            // The marker is written only after a successful unpack, so a failed unpack leaves
            // nothing for downloaded to match.
            setVersion(dirFile, this.zipMd5);
        }
        return unCompress;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " url:" + this.getFileUrl();
    }

}
