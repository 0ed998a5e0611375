package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * The head of a recorded course's plan list: the course with its progress, its teachers, the entries shown under the head (tasks) and the operation menu.
 */
public class PlanListTitleInfoForRecord {
    private CourseInfoEntity courseInfo;
    private List<TeacherInfo> teachers;
    private List<Secondary> tasks;
    private List<OpFunctionEntity> functions;

    public CourseInfoEntity getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfoEntity courseInfo) {
        this.courseInfo = courseInfo;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfo> teachers) {
        this.teachers = teachers;
    }

    public List<Secondary> getTasks() {
        return tasks;
    }

    public void setTasks(List<Secondary> tasks) {
        this.tasks = tasks;
    }

    public List<OpFunctionEntity> getFunctions() {
        return functions;
    }

    public void setFunctions(List<OpFunctionEntity> functions) {
        this.functions = functions;
    }

    /**
     * The recorded course: name, cover, validity, the plan counts (total, unlocked, finished) and progress in percent, whether every plan is unlocked (1) and when plans unlock, whether it is a gift (1) and whether the student dropped it (1).
     */
    public static class CourseInfoEntity {
        private String courseName;
        private String courseCover;
        private String currentLastEndTime;
        private String unlockTimeRangeDesc;
        private int totalPlans;
        private int unlockPlans;
        private int finishPlans;
        private int progressRate;
        private int allPlansUnLocked;
        private int isGift;
        private int droppedCourse;
        private String subjectId;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public String getCurrentLastEndTime() {
            return currentLastEndTime;
        }

        public void setCurrentLastEndTime(String currentLastEndTime) {
            this.currentLastEndTime = currentLastEndTime;
        }

        public String getUnlockTimeRangeDesc() {
            return unlockTimeRangeDesc;
        }

        public void setUnlockTimeRangeDesc(String unlockTimeRangeDesc) {
            this.unlockTimeRangeDesc = unlockTimeRangeDesc;
        }

        public int getTotalPlans() {
            return totalPlans;
        }

        public void setTotalPlans(int totalPlans) {
            this.totalPlans = totalPlans;
        }

        public int getUnlockPlans() {
            return unlockPlans;
        }

        public void setUnlockPlans(int unlockPlans) {
            this.unlockPlans = unlockPlans;
        }

        public int getFinishPlans() {
            return finishPlans;
        }

        public void setFinishPlans(int finishPlans) {
            this.finishPlans = finishPlans;
        }

        public int getProgressRate() {
            return progressRate;
        }

        public void setProgressRate(int progressRate) {
            this.progressRate = progressRate;
        }

        public int getAllPlansUnLocked() {
            return allPlansUnLocked;
        }

        public void setAllPlansUnLocked(int allPlansUnLocked) {
            this.allPlansUnLocked = allPlansUnLocked;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        public int getDroppedCourse() {
            return droppedCourse;
        }

        public void setDroppedCourse(int droppedCourse) {
            this.droppedCourse = droppedCourse;
        }

    }
}
