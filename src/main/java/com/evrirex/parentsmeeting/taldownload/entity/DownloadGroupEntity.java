package com.evrirex.parentsmeeting.taldownload.entity;

import com.garrora.publish.taldownload.orm.annotation.Ignore;
import com.garrora.publish.taldownload.orm.annotation.Unique;

import java.util.List;

public class DownloadGroupEntity extends AbsEntity {

    //所有文件Size
    private long totalFileSize;
    //->当前下载进度
    private long currentTotalProgress = 0;
    //->url所生成的组合文件标示
    @Unique
    private String groupHash;

    private int completeCount;

    @Unique
    private String dirPath;

    private List<String> urls;

    @Ignore
    private List<DownloadEntity> downEntities;

    //文件下载数量
    @Ignore
    private int downloadTotalCount;

    public List<String> getUrls() {
        return urls;
    }

    /**
     * Setters keep the caller's list rather than a copy, so later changes to that list show
     * through this entity.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public long getCurrentTotalProgress() {
        return currentTotalProgress;
    }

    public void setCurrentTotalProgress(long currentTotalProgress) {
        this.currentTotalProgress = currentTotalProgress;
    }

    public String getGroupHash() {
        return groupHash;
    }

    public void setGroupHash(String groupHash) {
        this.groupHash = groupHash;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public List<DownloadEntity> getDownEntities() {
        return downEntities;
    }

    public void setDownEntities(List<DownloadEntity> downEntities) {
        this.downEntities = downEntities;
    }

    public int getDownloadTotalCount() {
        return downloadTotalCount;
    }

    public void setDownloadTotalCount(int downloadTotalCount) {
        this.downloadTotalCount = downloadTotalCount;
    }
}
