package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.util.ArrayList;

/**
 * One course card that can be activated (CourseActivateCartResponseParser.cardListParser), with
 * the courses it can be exchanged for once its card info has been fetched.
 */
public class EnglishCourseEntity {
    private String courseId;
    private String courseName;
    /** 2 once the card is activated. */
    private int courseCardStatus;
    private String describe;
    /** Filled by the activate screen after the card info request; empty until then. */
    private ArrayList<EnglishCourseSelect> englishCourseSelects = new ArrayList<>();

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseCardStatus() {
        return courseCardStatus;
    }

    public void setCourseCardStatus(int courseCardStatus) {
        this.courseCardStatus = courseCardStatus;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public ArrayList<EnglishCourseSelect> getEnglishCourseSelects() {
        return englishCourseSelects;
    }

    /**
     * A course the card can be exchanged for (courseCardInfoParser), with its unit names.
     */
    public static class EnglishCourseSelect {
        private String courseId;
        private String courseName;
        /** start_time-end_time */
        private String time;
        private boolean select;
        private ArrayList<EnglishCourseName> englishCourseSelects = new ArrayList<>();

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public ArrayList<EnglishCourseName> getEnglishCourseSelects() {
            return englishCourseSelects;
        }
    }

    /**
     * A unit name of an exchangeable course.
     */
    public static class EnglishCourseName {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
