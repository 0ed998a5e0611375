package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Subject of a recommended course.
 */
public class CourseSubjects {
    private String id;
    private String name;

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
}
