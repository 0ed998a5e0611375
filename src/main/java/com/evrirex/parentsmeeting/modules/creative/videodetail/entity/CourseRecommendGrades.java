package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Grade of a recommended course.
 */
public class CourseRecommendGrades {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
