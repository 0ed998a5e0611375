package com.evrirex.common.download.task;

/**
 * 系统下载目录（MediaStore.Downloads）中一个文件的信息
 */
public class FileContent {
    private String fileName;
    private String mimeType;
    /** 相对路径 */
    private String path;
    private long size;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
