package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * 录制用的脸部贴纸：编号与图片地址、锁定状态（0 已解锁、1 锁定）与解锁所需讲数、下载状态（1 已下载、2 下载中、3 未下载）、是否选中
 */
public class OrationFaceProp implements Serializable {
    private String propId;
    private String propUrl;
    private int lockStatus;
    private int unlockNum;
    private int downloadStatus;
    private boolean selected;

    public String getPropId() {
        return propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public String getPropUrl() {
        return propUrl;
    }

    public void setPropUrl(String propUrl) {
        this.propUrl = propUrl;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getUnlockNum() {
        return unlockNum;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
