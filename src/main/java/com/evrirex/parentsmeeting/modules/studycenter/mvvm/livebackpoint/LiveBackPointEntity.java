package com.evrirex.parentsmeeting.modules.studycenter.mvvm.livebackpoint;

import java.util.List;

/**
 * 回放标记点：一场直播回放的课程信息和老师标记的知识点列表（noteDetail）。
 */
public class LiveBackPointEntity {

    /**
     * The request: the playback's plan and the student's course, as the screen's json parameter
     * names them.
     */
    public static class Request {
        private String planId;
        private String stuCouId;

        public String getPlanId() {
            return planId;
        }

        public String getStuCouId() {
            return stuCouId;
        }
    }

    public static class Response {
        private String planId;
        private String courseId;
        private String stuCouId;
        private String classId;
        private String courseName;
        private String planVersion;
        private List<NoteDetailBean> noteDetail;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getStuCouId() {
            return stuCouId;
        }

        public void setStuCouId(String stuCouId) {
            this.stuCouId = stuCouId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getPlanVersion() {
            return planVersion;
        }

        public void setPlanVersion(String planVersion) {
            this.planVersion = planVersion;
        }

        public List<NoteDetailBean> getNoteDetail() {
            return noteDetail;
        }

        public void setNoteDetail(List<NoteDetailBean> noteDetail) {
            this.noteDetail = noteDetail;
        }
    }

    /**
     * 一个标记点：标题、星级、学习次数、时长（秒）和在回放中的开始位置（秒）。
     */
    public static class NoteDetailBean {
        private String showTitle;
        private int score;
        private int watchTimes;
        private int durationTime;
        private double startOffsetTime;

        public String getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getWatchTimes() {
            return watchTimes;
        }

        public void setWatchTimes(int watchTimes) {
            this.watchTimes = watchTimes;
        }

        public int getDurationTime() {
            return durationTime;
        }

        public void setDurationTime(int durationTime) {
            this.durationTime = durationTime;
        }

        public double getStartOffsetTime() {
            return startOffsetTime;
        }

        public void setStartOffsetTime(double startOffsetTime) {
            this.startOffsetTime = startOffsetTime;
        }
    }
}
