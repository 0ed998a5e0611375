/*
 * Serializable bean for a student's submitted course data: a course id, a class id, a student
 * course id and a has-course flag, each behind getter and setter pairs.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import java.io.Serializable;

/**
 * 学生提交的课程数据
  */
public class StuCourseInfo implements Serializable {

    private String mCourseId;      //科目
    private String mClassId;       //班级
    private String mStuCourseId;
    private boolean mHasCourse;

    public String getCourseId() {
        return mCourseId;
    }

    public void setCourseId(String mCourseId) {
        this.mCourseId = mCourseId;
    }

    public String getClassId() {
        return mClassId;
    }

    public void setClassId(String mClassId) {
        this.mClassId = mClassId;
    }

    public String getStuCourseId() {
        return mStuCourseId;
    }

    public void setStuCourseId(String mStuCourseId) {
        this.mStuCourseId = mStuCourseId;
    }

    public boolean isHasCourse() {
        return mHasCourse;
    }

    public void setHasCourse(boolean hasCourse) {
        mHasCourse = hasCourse;
    }

    /**
     * The m-prefixed accessors from here on read and write the same fields as the plain ones
     * above. So setCourseId("a") followed by getmCourseId() returns "a", and either naming may be
     * used.
     */
    public String getmCourseId() {
        return mCourseId;
    }

    public void setmCourseId(String mCourseId) {
        this.mCourseId = mCourseId;
    }

    public String getmClassId() {
        return mClassId;
    }

    public void setmClassId(String mClassId) {
        this.mClassId = mClassId;
    }

    public String getmStuCourseId() {
        return mStuCourseId;
    }

    public void setmStuCourseId(String mStuCourseId) {
        this.mStuCourseId = mStuCourseId;
    }

    public boolean ismHasCourse() {
        return mHasCourse;
    }

    public void setmHasCourse(boolean mHasCourse) {
        this.mHasCourse = mHasCourse;
    }

    /**
     * Prints each field by name, with the three ids in single quotes; a null id appears as 'null'.
     */
    @Override
    public String toString() {
        return "StuCourseInfo{" +
                "mCourseId='" + mCourseId + '\'' +
                ", mClassId='" + mClassId + '\'' +
                ", mStuCourseId='" + mStuCourseId + '\'' +
                ", mHasCourse=" + mHasCourse +
                '}';
    }
}
