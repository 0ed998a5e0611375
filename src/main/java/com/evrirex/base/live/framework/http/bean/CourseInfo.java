package com.evrirex.base.live.framework.http.bean;


/**
 * Course and class of the student (stuLiveInfo of the enter response).
 */
public class CourseInfo {

    private int classId;
    private int teamId;
    private int courseId;
    private int oriPlanId;
    private String className;
    /**
     * Renewal status of the course.
     */
    private int xuBaoStatus;

    public int getClassId() {
        return classId;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getOriPlanId() {
        return oriPlanId;
    }

    public String getClassName() {
        return className;
    }

    public int getXuBaoStatus() {
        return xuBaoStatus;
    }
}
