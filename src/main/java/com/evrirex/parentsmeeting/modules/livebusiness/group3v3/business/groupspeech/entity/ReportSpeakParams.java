/*
 * Holds the values sent when a student's speaking is reported: plan, class, team, course,
 * business, interaction, speak type and student, plus a playback flag and the string stuCouId.
 * Callers set each field one by one. Nothing is validated, and unset ints stay 0. toString writes
 * every field out as text.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity;

public class ReportSpeakParams {
    private int planId;         //直播计划 id
    private int classId;        //教学班 id
    /**
     * teamId is an int, unlike the long groupId in GetSpeechInfoParams, so a group id held as a
     * long has to be narrowed before it goes in here.
     */
    private int teamId;         //组 id
    /**
     * stuCouId is the only id held as a String, so it can be null and is quoted in toString.
     */
    private String stuCouId;
    private int courseId;
    private int bizId;
    /**
     * An int used as a flag rather than a boolean, so any int value is accepted and stored.
     */
    private int isPlayback;//否是回放讲题
    private String interactionId;    //互动 id
    private int speakType;
    private int stuId;


    public int getIsPlayback() {
        return isPlayback;
    }

    public void setIsPlayback(int isPlayback) {
        this.isPlayback = isPlayback;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public int getSpeakType() {
        return speakType;
    }

    public void setSpeakType(int speakType) {
        this.speakType = speakType;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, and the two String fields are wrapped in single
        // quotes.
        return "ReportSpeakParams{" +
                ", planId=" + planId +
                ", classId=" + classId +
                ", teamId=" + teamId +
                ", stuCouId='" + stuCouId + '\'' +
                ", courseId=" + courseId +
                ", bizId=" + bizId +
                ", isPlayback=" + isPlayback +
                ", interactionId='" + interactionId + '\'' +
                ", speakType=" + speakType +
                ", stuId=" + stuId +
                '}';
    }
}
