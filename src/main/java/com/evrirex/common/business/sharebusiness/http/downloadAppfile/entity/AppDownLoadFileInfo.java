package com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 应用需要下载的文件列表
 */
public class AppDownLoadFileInfo implements Serializable {
    /** 是否有需要更新的文件 */
    public boolean needUpdate;
    public List<DownLoadFileInfo> downLoadFiles;

    @Override
    public String toString() {
        return "AppDownLoadFileInfo{" +
                "needUpdate=" + needUpdate +
                ", downLoadFiles=" + downLoadFiles +
                '}';
    }
}
