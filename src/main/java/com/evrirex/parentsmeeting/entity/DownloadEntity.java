package com.evrirex.parentsmeeting.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 已下载资料的实体类：DownloadDao 按 file_id 查是否已下载
 */
@Table(name = "download_entity")
public class DownloadEntity extends EntityBase {

    private static final long serialVersionUID = 1L;
    /** 资料id */
    @Column(column = "file_id")
    private String fileId;
    /** 资料标题 */
    @Column(column = "file_name")
    private String fileName;
    /** 上传者昵称 */
    @Column(column = "file_author")
    private String fileAuthor;
    /** 资料类型 */
    @Column(column = "file_type")
    private String fileType;
    /** 大小（MB） */
    @Column(column = "file_size")
    private String fileSize;
    /** 下载地址 */
    @Column(column = "file_url")
    private String fileUrl;
    /** 本地路径 */
    @Column(column = "file_local_url")
    private String fileLocalUrl;
    /** 是否已下载：1 已下载 */
    @Column(column = "is_downloaded")
    private int isDownloaded;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileAuthor() {
        return fileAuthor;
    }

    public void setFileAuthor(String fileAuthor) {
        this.fileAuthor = fileAuthor;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileLocalUrl() {
        return fileLocalUrl;
    }

    public void setFileLocalUrl(String fileLocalUrl) {
        this.fileLocalUrl = fileLocalUrl;
    }

    public int getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
    }
}
