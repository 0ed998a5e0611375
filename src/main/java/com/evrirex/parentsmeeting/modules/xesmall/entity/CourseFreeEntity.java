/*
 * Holds one course's id, name, subject name and teacher list. The id and name are fixed by the
 * constructor, while the subject and teachers are filled in later through setters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;

public class CourseFreeEntity {

    private String id;
    private String mCourseName;
    private String subjectName;
    /**
     * Starts as an empty list, so the getter returns non-null until a setter passes null. The
     * setter keeps the given list itself, not a copy.
     */
    private ArrayList<CourseMallTeacherEntity> teacherEntities = new ArrayList<>();

    public CourseFreeEntity(String id, String courseName) {
        this.id = id;
        mCourseName = courseName;
    }

    public ArrayList<CourseMallTeacherEntity> getTeacherEntities() {
        return teacherEntities;
    }

    public void setTeacherEntities(ArrayList<CourseMallTeacherEntity> teacherEntities) {
        this.teacherEntities = teacherEntities;
    }

    public String getCourseName() {
        return mCourseName;
    }

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
