package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;

/**
 * One page of course search results of one search type (0 all, 1001 recorded, 1005 live): the
 * courses read and the total the server reports.
 */
public class CourseSearchTypeEntity {
    private String typeName;
    private int type;
    private int total;
    private ArrayList<CourseMallEntity> courseEntities;

    public CourseSearchTypeEntity(String typeName, int type) {
        this.typeName = typeName;
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<CourseMallEntity> getCourseEntities() {
        return courseEntities;
    }

    public void setCourseEntities(ArrayList<CourseMallEntity> courseEntities) {
        this.courseEntities = courseEntities;
    }
}
