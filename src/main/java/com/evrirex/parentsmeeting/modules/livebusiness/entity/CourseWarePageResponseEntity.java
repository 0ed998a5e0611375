package com.evrirex.parentsmeeting.modules.livebusiness.entity;

import java.util.List;

/**
 * A courseware question as the server sends it (parsed with fastjson): the ids of the interaction,
 * courseware, package and pages, whether it was answered, and its pages. time and gold are set
 * from the notice that published it.
 */
public class CourseWarePageResponseEntity {
    private String interactIds;
    private String pageIds;
    private int packageId;
    private int courseWareId;
    private int dotId;
    private int isAnswer;
    private int time;
    private int gold;
    private List<CourseWarePageEntity> pageList;

    public String getInteractIds() {
        return interactIds;
    }

    public void setInteractIds(String interactIds) {
        this.interactIds = interactIds;
    }

    public String getPageIds() {
        return pageIds;
    }

    public void setPageIds(String pageIds) {
        this.pageIds = pageIds;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(int courseWareId) {
        this.courseWareId = courseWareId;
    }

    public int getDotId() {
        return dotId;
    }

    public void setDotId(int dotId) {
        this.dotId = dotId;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public List<CourseWarePageEntity> getPageList() {
        return pageList;
    }

    public void setPageList(List<CourseWarePageEntity> pageList) {
        this.pageList = pageList;
    }
}
