/*
 * Wraps a list of course details that Gson reads from the "courseList" key. The list stays null
 * when that key is absent.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明：猜你喜欢
 */
public class CourseGuesslikeEntity implements Serializable {

    @SerializedName("courseList")
    private List<CourseDetailEntity> courseList;

    public List<CourseDetailEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseDetailEntity> courseList) {
        this.courseList = courseList;
    }
}
