package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model;

import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.List;

/**
 * A page of a creator's courses with the paging counts, read with GSON.
 */
public class CreatorListItemEntity {
    private int curPageSize;
    private int size;
    private List<CourseListItemEntity> courseList;

    public int getCurPageSize() {
        return curPageSize;
    }

    public void setCurPageSize(int curPageSize) {
        this.curPageSize = curPageSize;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<CourseListItemEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListItemEntity> courseList) {
        this.courseList = courseList;
    }
}
