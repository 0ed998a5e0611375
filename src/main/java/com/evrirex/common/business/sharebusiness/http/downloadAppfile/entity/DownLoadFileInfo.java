package com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity;

import java.io.Serializable;

/**
 * 应用需要下载的一个文件（配置文件、so、apk 等）
 */
public class DownLoadFileInfo implements Serializable {
    /** 文件 id */
    public String id;
    /** 文件名 */
    public String fileName;
    /** 文件类型 */
    public int fileType;
    /** 下载地址 */
    public String fileUrl;
    /** 文件 md5 */
    public String fileMD5;
    /** 文件大小 */
    public String fileSize;
    /** 是否需要手动下载（否则只在 wifi 下自动下载） */
    public boolean needManualDownload;
    /** 保存目录 */
    public String dirPath;

    @Override
    public String toString() {
        return "DownLoadFileInfo{" +
                "id='" + id + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileType=" + fileType +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileMD5='" + fileMD5 + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", needManualDownload=" + needManualDownload +
                ", dirPath='" + dirPath + '\'' +
                '}';
    }
}
