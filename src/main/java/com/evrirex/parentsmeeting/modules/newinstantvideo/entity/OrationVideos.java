package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 演讲视频列表的一页：视频列表、已完成录制人数、无视频提示、示范视频地址、自己的计划 id、录制状态（1 已录制）、分享文案与页面标题
 */
public class OrationVideos implements Serializable {
    private List<OrationVideo> list;
    private String stuPlanSubmitNum;
    private String noneVideoDesc;
    private String teachingVideo;
    private String selfPlanId;
    private int recordStatus;
    private String shareSelf;
    private String shareElse;
    private String pageTitle;

    public List<OrationVideo> getList() {
        return list;
    }

    public void setList(List<OrationVideo> list) {
        this.list = list;
    }

    public String getStuPlanSubmitNum() {
        return stuPlanSubmitNum;
    }

    public void setStuPlanSubmitNum(String stuPlanSubmitNum) {
        this.stuPlanSubmitNum = stuPlanSubmitNum;
    }

    public String getNoneVideoDesc() {
        return noneVideoDesc;
    }

    public void setNoneVideoDesc(String noneVideoDesc) {
        this.noneVideoDesc = noneVideoDesc;
    }

    public String getTeachingVideo() {
        return teachingVideo;
    }

    public void setTeachingVideo(String teachingVideo) {
        this.teachingVideo = teachingVideo;
    }

    public String getSelfPlanId() {
        return selfPlanId;
    }

    public void setSelfPlanId(String selfPlanId) {
        this.selfPlanId = selfPlanId;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getShareSelf() {
        return shareSelf;
    }

    public void setShareSelf(String shareSelf) {
        this.shareSelf = shareSelf;
    }

    public String getShareElse() {
        return shareElse;
    }

    public void setShareElse(String shareElse) {
        this.shareElse = shareElse;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
