package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.ArrayList;

/**
 * One recommended course in the detail page ("courseRecommend" item).
 */
public class CourseRecommendEntity {
    private String id;
    private String courseName;
    private String courseTitle;
    private String imgUrl;
    private int courseType;
    private String schoolTimeName;
    private ArrayList<CourseTeacher> chineseTeacher = new ArrayList<>();
    private ArrayList<CourseTeacher> foreignTeacher = new ArrayList<>();
    private ArrayList<CourseSubjects> subjects = new ArrayList<>();
    private ArrayList<CourseRecommendGrades> grades = new ArrayList<>();
    private CoursePromotion coursePromotion;
    private CourseSyllabusNum courseSyllabusNum;
    private CourseSaletimes courseSaletimes;
    private CourseClass courseClass;
    private CoursePrice price;
    private String jumpUrl;
    private CourseDifficulty courseDifficulty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getSchoolTimeName() {
        return schoolTimeName;
    }

    public void setSchoolTimeName(String schoolTimeName) {
        this.schoolTimeName = schoolTimeName;
    }

    public ArrayList<CourseTeacher> getChineseTeacher() {
        return chineseTeacher;
    }

    public void setChineseTeacher(ArrayList<CourseTeacher> chineseTeacher) {
        this.chineseTeacher = chineseTeacher;
    }

    public ArrayList<CourseTeacher> getForeignTeacher() {
        return foreignTeacher;
    }

    public void setForeignTeacher(ArrayList<CourseTeacher> foreignTeacher) {
        this.foreignTeacher = foreignTeacher;
    }

    public ArrayList<CourseSubjects> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<CourseSubjects> subjects) {
        this.subjects = subjects;
    }

    public ArrayList<CourseRecommendGrades> getGrades() {
        return grades;
    }

    public void setGrades(ArrayList<CourseRecommendGrades> grades) {
        this.grades = grades;
    }

    public CoursePromotion getCoursePromotion() {
        return coursePromotion;
    }

    public void setCoursePromotion(CoursePromotion coursePromotion) {
        this.coursePromotion = coursePromotion;
    }

    public CourseSyllabusNum getCourseSyllabusNum() {
        return courseSyllabusNum;
    }

    public void setCourseSyllabusNum(CourseSyllabusNum courseSyllabusNum) {
        this.courseSyllabusNum = courseSyllabusNum;
    }

    public CourseSaletimes getCourseSaletimes() {
        return courseSaletimes;
    }

    public void setCourseSaletimes(CourseSaletimes courseSaletimes) {
        this.courseSaletimes = courseSaletimes;
    }

    public CourseClass getCourseClass() {
        return courseClass;
    }

    public void setCourseClass(CourseClass courseClass) {
        this.courseClass = courseClass;
    }

    public CoursePrice getPrice() {
        return price;
    }

    public void setPrice(CoursePrice price) {
        this.price = price;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public CourseDifficulty getCourseDifficulty() {
        return courseDifficulty;
    }

    public void setCourseDifficulty(CourseDifficulty courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }
}
