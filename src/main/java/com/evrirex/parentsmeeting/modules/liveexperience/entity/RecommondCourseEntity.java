package com.evrirex.parentsmeeting.modules.liveexperience.entity;

/**
 * 体验课推荐的课程（LiveExperienceHttpResponseParser 解析）：课程名、价格、课程和班级 id、学科、年级、学期、英语级别、角标类型。key 为年级+学科+级别+学期。
 */
public class RecommondCourseEntity {
    private String courseName;
    private String coursePrice;
    private String courseId;
    private String classId;
    private String subject;
    private String grade;
    private String term;
    private String level;
    private String key;
    private int courseIcon;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCourseIcon() {
        return courseIcon;
    }

    public void setCourseIcon(int courseIcon) {
        this.courseIcon = courseIcon;
    }
}
