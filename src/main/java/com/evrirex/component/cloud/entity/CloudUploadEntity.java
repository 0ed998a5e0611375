package com.evrirex.component.cloud.entity;

import com.evrirex.component.cloud.config.CloudDir;

/**
 * 待上传的文件，上传完成后也用来返回文件对应的网络地址
 */
public class CloudUploadEntity {
    /** 文件 id，调用方用来对应结果 */
    private String fileId;
    /** 本地文件路径，以 http 开头时视为已上传 */
    private String filePath;
    /** 文件类型（1 图片，2 视频/其它，由调用方约定） */
    private int type;
    /** 云存储目录 */
    private CloudDir cloudPath;
    /** 直接指定的云存储目录，cloudPath 为空时使用 */
    private String realCloudPath;
    /** 云端文件名，为空时取本地文件名 */
    private String coludFileName;
    /** 上传后的网络地址 */
    private String httpFilePath;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CloudDir getCloudPath() {
        return cloudPath;
    }

    public void setCloudPath(CloudDir cloudPath) {
        this.cloudPath = cloudPath;
    }

    public String getRealCloudPath() {
        return realCloudPath;
    }

    public void setRealCloudPath(String realCloudPath) {
        this.realCloudPath = realCloudPath;
    }

    public String getColudFileName() {
        return coludFileName;
    }

    public void setColudFileName(String coludFileName) {
        this.coludFileName = coludFileName;
    }

    public String getHttpFilePath() {
        return httpFilePath;
    }

    public void setHttpFilePath(String httpFilePath) {
        this.httpFilePath = httpFilePath;
    }
}
