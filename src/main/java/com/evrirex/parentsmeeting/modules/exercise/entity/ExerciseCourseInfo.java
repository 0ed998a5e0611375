/*
 * Holds a course-settings record: a few scalar fields, a tips string and a list of
 * StuSelectCourseInfoBean entries. Each entry describes one course with string ids, a name, begin
 * and end time strings, an int isDefaultCourse and a quarter number. Getters and setters only read
 * or write the fields, with no checks. Until they are set, int fields read 0 and strings and the
 * list read null.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import java.util.List;

public class ExerciseCourseInfo {

    private String punchModel;
    private int switchCourseButton;
    private int novice;
    private int noviceGif;
    private String tips;
    private int popUp;
    /**
     * The getter returns this list reference itself, so edits made through it change this record.
     */
    private List<StuSelectCourseInfoBean> stuSelectCourseInfo;

    public String getPunchModel() {
        return punchModel;
    }

    public void setPunchModel(String punchModel) {
        this.punchModel = punchModel;
    }

    public int getSwitchCourseButton() {
        return switchCourseButton;
    }

    public void setSwitchCourseButton(int switchCourseButton) {
        this.switchCourseButton = switchCourseButton;
    }

    public int getNovice() {
        return novice;
    }

    public void setNovice(int novice) {
        this.novice = novice;
    }

    public int getNoviceGif() {
        return noviceGif;
    }

    public void setNoviceGif(int noviceGif) {
        this.noviceGif = noviceGif;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getPopUp() {
        return popUp;
    }

    public void setPopUp(int popUp) {
        this.popUp = popUp;
    }

    public List<StuSelectCourseInfoBean> getStuSelectCourseInfo() {
        return stuSelectCourseInfo;
    }

    public void setStuSelectCourseInfo(List<StuSelectCourseInfoBean> stuSelectCourseInfo) {
        this.stuSelectCourseInfo = stuSelectCourseInfo;
    }

    /**
     * Static nested class, so it can be created without an instance of the outer record.
     */
    public static class StuSelectCourseInfoBean {

        private String termId;
        private String stuCourseId;
        private String courseName;
        private String courseId;
        /**
         * Both times are kept as plain strings; nothing here parses or compares them.
         */
        private String beginTime;
        private String endTime;
        /**
         * Stored as an int rather than a boolean; nothing in this class gives meaning to its
         * values.
         */
        private int isDefaultCourse;
        private int quarter;

        public int getQuarter() {
            return quarter;
        }

        public void setQuarter(int quarter) {
            this.quarter = quarter;
        }

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public String getStuCourseId() {
            return stuCourseId;
        }

        public void setStuCourseId(String stuCourseId) {
            this.stuCourseId = stuCourseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getIsDefaultCourse() {
            return isDefaultCourse;
        }

        public void setIsDefaultCourse(int isDefaultCourse) {
            this.isDefaultCourse = isDefaultCourse;
        }
    }
}
