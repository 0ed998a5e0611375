package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * The change-course options of a course (PopupOp.adjustCourseInfoParser and
 * CourseInfoHttpResponseParser.parseChanegCourseTypeEntity): changing one lesson, and changing the
 * course to the same outline (time or teacher) or to another outline (difficulty or version).
 * Each option's status is "1" when it can be chosen.
 */
public class AdjustCourseOptionEntity {
    public String courseId;
    public String vStuCourseId;
    private AdjustOneLessonBean oneLessonBean;
    private AdjustCourseBean courseBean;

    public AdjustOneLessonBean getAdjustOneLessonBean() {
        return oneLessonBean;
    }

    public void setOneLessonBean(AdjustOneLessonBean oneLessonBean) {
        this.oneLessonBean = oneLessonBean;
    }

    public AdjustCourseBean getAdjustCourseBean() {
        return courseBean;
    }

    public void setCourseBean(AdjustCourseBean courseBean) {
        this.courseBean = courseBean;
    }

    /** Changing one lesson (the "plan" part). */
    public static class AdjustOneLessonBean {
        public String status;
        public String msg;
        public String head;
        public String title;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getHead() {
            return head;
        }

        public String getTitle() {
            return title;
        }
    }

    /** Changing the whole course (the "course" part): its heading and the two ways. */
    public static class AdjustCourseBean {
        private String head;
        private AdjustTimeOrTeacherBean timeAndTeacherBean;
        private AdjustDifficultyOrVersionBean difficultyAndVersionBean;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public AdjustTimeOrTeacherBean getAdjustTimeOrTeacherBean() {
            return timeAndTeacherBean;
        }

        public void setTimeAndTeacherBean(AdjustTimeOrTeacherBean timeAndTeacherBean) {
            this.timeAndTeacherBean = timeAndTeacherBean;
        }

        public AdjustDifficultyOrVersionBean getAdjustDifficultyOrVersionBean() {
            return difficultyAndVersionBean;
        }

        public void setDifficultyAndVersionBean(AdjustDifficultyOrVersionBean difficultyAndVersionBean) {
            this.difficultyAndVersionBean = difficultyAndVersionBean;
        }
    }

    /** Same outline: another time or teacher, with the times allowed and left. */
    public static class AdjustTimeOrTeacherBean {
        public String status;
        public String msg;
        public String title;
        public String totalTimes;
        public String remainingTimes;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalTimes() {
            return totalTimes;
        }

        public String getRemainingTimes() {
            return remainingTimes;
        }
    }

    /** Another outline: another difficulty or version, with the times allowed and left. */
    public static class AdjustDifficultyOrVersionBean {
        public String status;
        public String msg;
        public String title;
        public String totalTimes;
        public String remainingTimes;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalTimes() {
            return totalTimes;
        }

        public String getRemainingTimes() {
            return remainingTimes;
        }
    }
}
