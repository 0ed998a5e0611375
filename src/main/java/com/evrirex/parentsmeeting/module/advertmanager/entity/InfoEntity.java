package com.evrirex.parentsmeeting.module.advertmanager.entity;

/**
 * Extra request info of an advert request, sent as JSON ("info"); only the values set are sent.
 */
public class InfoEntity {
    private String grade;
    private String course_type_id;
    private String course_id;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCourse_type_id() {
        return course_type_id;
    }

    public void setCourse_type_id(String course_type_id) {
        this.course_type_id = course_type_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    /**
     * Numeric grade ids are sent as text like the others.
     */
    public void setGrade(int grade) {
        this.grade = String.valueOf(grade);
    }

}
