/*
 * Holds a replay strategy as plain getters and setters: the start offset, file ids for the
 * default, SD and HD sources, the video id, and protocol and partner codes. The only derived value
 * is isHasSdHd, which tells callers whether two distinct quality files exist.
 */
package com.evrirex.base.live.framework.http.bean;

import android.text.TextUtils;

/**
 * 直播回放策略 RecordStrategyLive
 *
 */

public class RecordStrategyLive {

    private int diffBegin;//开播最优片头时间点
    private String fileId;//文件ID
    private String fileIdSD;//文件SD
    private String fileIdHD;//文件HD
    private int videoId;//视频ID
    private int protocol;//0:CC3框架(82)，1:阿里3C框架(80)，2:EN3C(50)，3:阿里原生(81)，4:优和原生(114
    private int partnerType;//供应商类型 1->优和 2->阿里 4->欢拓
    /**
     * Stored exactly as set; nothing in this class reads or checks it.
     */
    private String fileResolution;

    public int getDiffBegin() {
        return diffBegin;
    }

    public void setDiffBegin(int diffBegin) {
        this.diffBegin = diffBegin;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileIdSD() {
        return fileIdSD;
    }

    public void setFileIdSD(String fileIdSD) {
        this.fileIdSD = fileIdSD;
    }

    public String getFileIdHD() {
        return fileIdHD;
    }

    public void setFileIdHD(String fileIdHD) {
        this.fileIdHD = fileIdHD;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(int partnerType) {
        this.partnerType = partnerType;
    }

    /**
     * True only when both ids are non-empty and differ. SD "a" with HD "a" gives false, so
     * identical ids count as a single quality, and a missing HD id also gives false.
     */
    public boolean isHasSdHd() {
        return !TextUtils.isEmpty(fileIdSD) && !TextUtils.isEmpty(fileIdHD) && !TextUtils.equals(fileIdSD, fileIdHD);
    }

    public String getFileResolution() {
        return fileResolution;
    }

    public void setFileResolution(String fileResolution) {
        this.fileResolution = fileResolution;
    }

}
