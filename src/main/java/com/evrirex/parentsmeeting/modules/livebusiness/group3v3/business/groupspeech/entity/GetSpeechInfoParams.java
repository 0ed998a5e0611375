/*
 * Holds the values that identify one speech session: plan, class, group, business, interaction,
 * speak type, student and pkId. Callers fill it through the setters and read it back through the
 * getters. The class does no checks, so any int, long or String, including null, is stored as
 * given. toString renders every field as text.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity;

public class GetSpeechInfoParams {
    private int planId;         //直播计划 id
    private int classId;        //教学班 id
    /**
     * groupId and pkId are long, the same type as the same-named fields in GroupClassInfo, so
     * values can pass between the two without narrowing.
     */
    private long groupId;        //分组 id
    private int bizId;
    private String interactionId;    //互动 id
    /**
     * A raw int code with no range check, so any value is kept.
     */
    private int speakType;
    private int stuId;
    private long pkId;          //上台requestId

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

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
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

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    @Override
    public String toString() {
        // interactionId is wrapped in single quotes, and String concatenation prints a null as the
        // text null.
        return "GetSpeechInfoParams{" +
                ", planId=" + planId +
                ", classId=" + classId +
                ", groupId=" + groupId +
                ", bizId=" + bizId +
                ", interactionId='" + interactionId + '\'' +
                ", speakType=" + speakType +
                ", stuId=" + stuId +
                ", pkId=" + pkId +
                '}';
    }
}
