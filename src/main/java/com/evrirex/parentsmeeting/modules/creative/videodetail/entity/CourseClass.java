package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Class of a recommended course: places left and, when showCounselorTeacher is 1, the counselor.
 */
public class CourseClass {
    private int leftNum;
    private int showCounselorTeacher;
    private CourseTeacher teacher;

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public int getShowCounselorTeacher() {
        return showCounselorTeacher;
    }

    public void setShowCounselorTeacher(int showCounselorTeacher) {
        this.showCounselorTeacher = showCounselorTeacher;
    }

    public CourseTeacher getTeacher() {
        return teacher;
    }

    public void setTeacher(CourseTeacher teacher) {
        this.teacher = teacher;
    }
}
