/*
 * Holds one page of course listing data: course cards, course details, terms, the total count and
 * the current page. Every field is plain state with a getter and setter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;

/**
 * 名称 CourseAllCategoryEntity
 *
 *
 * @description 全分类课程实体
 */

public class CourseAllCategoryEntity {

    private ArrayList<CourseMallEntity> lstCourse;
    private int total;
    /**
     * Its accessors are named getmCurPage and setmCurPage. Neither constructor sets it, so it
     * starts at 0.
     */
    private int mCurPage;
    private ArrayList<CourseDetailEntity> lstCourseDetail;
    private ArrayList<TermEntity> lstTermEntity;

    /**
     * Leaves all three lists null and both counters 0.
     */
    public CourseAllCategoryEntity() {

    }

    /**
     * Sets only the course list and total. lstCourseDetail and lstTermEntity stay null until set.
     */
    public CourseAllCategoryEntity(ArrayList<CourseMallEntity> courseMallEntities, int total) {
        this.lstCourse = courseMallEntities;
        this.total = total;
    }

    public ArrayList<CourseMallEntity> getLstCourse() {
        return lstCourse;
    }

    public void setLstCourse(ArrayList<CourseMallEntity> lstCourse) {
        this.lstCourse = lstCourse;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getmCurPage() {
        return mCurPage;
    }

    public void setmCurPage(int mCurPage) {
        this.mCurPage = mCurPage;
    }

    public ArrayList<CourseDetailEntity> getLstCourseDetail() {
        return lstCourseDetail;
    }

    public void setLstCourseDetail(ArrayList<CourseDetailEntity> lstCourseDetail) {
        this.lstCourseDetail = lstCourseDetail;
    }

    public ArrayList<TermEntity> getLstTermEntity() {
        return lstTermEntity;
    }

    public void setLstTermEntity(ArrayList<TermEntity> lstTermEntity) {
        this.lstTermEntity = lstTermEntity;
    }

}
