package com.evrirex.parentsmeeting.modules.englishmorningread.entity;

import java.util.List;

/**
 * 英语晨读首页：课次与单元、学生、打卡日历、各环节是否显示及完成时长、星级和状态
 */
public class EnglishReadListEntity {

    private String planName;
    private String unitName;
    private String stuName;
    private String stuHeader;
    private String img;
    private String dynamicImg;
    private String taskId;
    private String textId;
    private int hasRctList;
    private int isForign;
    private String isForeignName;
    private FollowReadTaskEntity mFollowReadTaskEntity;
    private String listeningTime;
    private String repeatTime;
    private String rctTime;
    private int totalRepeat;
    private int star;
    private int sign;
    private int status;
    private String statusName;
    private List<String> calendarList;
    private String calendarTip;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuHeader() {
        return stuHeader;
    }

    public void setStuHeader(String stuHeader) {
        this.stuHeader = stuHeader;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDynamicImg() {
        return dynamicImg;
    }

    public void setDynamicImg(String dynamicImg) {
        this.dynamicImg = dynamicImg;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public int getHasRctList() {
        return hasRctList;
    }

    public void setHasRctList(int hasRctList) {
        this.hasRctList = hasRctList;
    }

    public int getIsForign() {
        return isForign;
    }

    public void setIsForign(int isForign) {
        this.isForign = isForign;
    }

    public String getIsForeignName() {
        return isForeignName;
    }

    public void setIsForeignName(String isForeignName) {
        this.isForeignName = isForeignName;
    }

    public FollowReadTaskEntity getmFollowReadTaskEntity() {
        return mFollowReadTaskEntity;
    }

    public void setmFollowReadTaskEntity(FollowReadTaskEntity mFollowReadTaskEntity) {
        this.mFollowReadTaskEntity = mFollowReadTaskEntity;
    }

    public String getListeningTime() {
        return listeningTime;
    }

    public void setListeningTime(String listeningTime) {
        this.listeningTime = listeningTime;
    }

    public String getRepeatTime() {
        return repeatTime;
    }

    public void setRepeatTime(String repeatTime) {
        this.repeatTime = repeatTime;
    }

    public String getRctTime() {
        return rctTime;
    }

    public void setRctTime(String rctTime) {
        this.rctTime = rctTime;
    }

    public int getTotalRepeat() {
        return totalRepeat;
    }

    public void setTotalRepeat(int totalRepeat) {
        this.totalRepeat = totalRepeat;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public List<String> getCalendarList() {
        return calendarList;
    }

    public void setCalendarList(List<String> calendarList) {
        this.calendarList = calendarList;
    }

    public String getCalendarTip() {
        return calendarTip;
    }

    public void setCalendarTip(String calendarTip) {
        this.calendarTip = calendarTip;
    }
}
