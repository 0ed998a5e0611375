package com.evrirex.common.network.download;

import java.io.File;

/**
 * 一个下载任务的描述：地址、保存目录、文件名、md5
 */
public class DownLoadInfo {
    /** 下载地址 */
    private String url;
    /** 保存目录 */
    private String folder;
    /** 保存的文件名 */
    private String fileName;
    /** 文件 md5，为空时不校验 */
    private String md5;

    public DownLoadInfo() {
    }

    public static DownLoadInfo createFileInfo(String url, String folder, String fileName, String md5) {
        DownLoadInfo info = new DownLoadInfo();
        info.url = url;
        info.folder = folder;
        info.fileName = fileName;
        info.md5 = md5;
        return info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * 下载完成后的文件
     */
    public File getFile() {
        return new File(folder, fileName);
    }
}
