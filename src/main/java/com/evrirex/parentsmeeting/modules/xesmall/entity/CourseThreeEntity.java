package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课 - 三分屏课程列表的一页：本页课程与课程总数（总数用来判断是否还有下一页）。
 */
public class CourseThreeEntity {

    private List<CourseDetailEntity> lstCourse = new ArrayList<>();
    private int total;

    public List<CourseDetailEntity> getLstCourse() {
        return lstCourse;
    }

    public void setLstCourse(List<CourseDetailEntity> lstCourse) {
        this.lstCourse = lstCourse;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
