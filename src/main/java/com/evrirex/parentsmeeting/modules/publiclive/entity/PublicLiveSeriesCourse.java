package com.evrirex.parentsmeeting.modules.publiclive.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系列讲座：名称、图片、分享信息、公众号、状态（4、5 时人数为观看人数，否则为预约人数）、时间、
 * 听课学生头像，以及各讲（每讲一组）。
 */
public class PublicLiveSeriesCourse {
    private String id;
    private String name;
    private String imageUrl;
    private String shareImg;
    private String shareUrl;
    private String activeImgUrl;
    private String officialAccount;
    private int seriesStatus;
    private int liveNum;
    private String scheduleTime;
    private final List<String> userImgList = new ArrayList<>();
    private final List<PublicLiveCourseTwoEntity> publicLiveCourseLst = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getActiveImgUrl() {
        return activeImgUrl;
    }

    public void setActiveImgUrl(String activeImgUrl) {
        this.activeImgUrl = activeImgUrl;
    }

    public String getOfficialAccount() {
        return officialAccount;
    }

    public void setOfficialAccount(String officialAccount) {
        this.officialAccount = officialAccount;
    }

    public int getSeriesStatus() {
        return seriesStatus;
    }

    public void setSeriesStatus(int seriesStatus) {
        this.seriesStatus = seriesStatus;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public List<String> getUserImgList() {
        return userImgList;
    }

    public List<PublicLiveCourseTwoEntity> getPublicLiveCourseLst() {
        return publicLiveCourseLst;
    }
}
