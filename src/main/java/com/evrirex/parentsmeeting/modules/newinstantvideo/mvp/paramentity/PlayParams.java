package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity;

/**
 * 播放页参数（JSON 传递）：视频、作者学生、场次与任务、点赞状态与数量、是否本人（me 为 1）、屏幕方向
 */
public class PlayParams extends MainParams {
    private String id;
    private String videoUrl;
    private String imgUrl;
    private String stuId;
    private String stuName;
    private String stuImg;
    private String planId;
    private String planSortId;
    private String planName;
    private String planSortName;
    private String taskId;
    private int me;
    private int thumbUp;
    private int thumbUpNum;
    private String screenOrientation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuImg() {
        return stuImg;
    }

    public void setStuImg(String stuImg) {
        this.stuImg = stuImg;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanSortId() {
        return planSortId;
    }

    public void setPlanSortId(String planSortId) {
        this.planSortId = planSortId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanSortName() {
        return planSortName;
    }

    public void setPlanSortName(String planSortName) {
        this.planSortName = planSortName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getMe() {
        return me;
    }

    public void setMe(int me) {
        this.me = me;
    }

    public int getThumbUp() {
        return thumbUp;
    }

    public void setThumbUp(int thumbUp) {
        this.thumbUp = thumbUp;
    }

    public int getThumbUpNum() {
        return thumbUpNum;
    }

    public void setThumbUpNum(int thumbUpNum) {
        this.thumbUpNum = thumbUpNum;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }
}
