/*
 * Plain data holder for the result of committing an answer. Each field has a getter and a setter
 * that store and return the value unchanged, with no validation, defaults or derived values.
 */
package com.evrirex.parentsmeeting.modules.liverecord.entity;

public class CommitAnswerResultBean {

    private String interactionId;
    private String answerTimeDuration;
    private String goldProportion;
    private String questionId;
    private String templateId;
    private String cocosCoursewareId;
    /**
     * isOperate is held as a String, not a boolean, so callers compare text values rather than
     * testing a flag.
     */
    private String isOperate;
    /**
     * This is the only primitive field, so an unset value reads as 0 rather than null. Every other
     * field reads as null until its setter is called.
     */
    private int rewardDeadTime;
    private String eventType;
    /**
     * Unlike the other fields this one is snake-case, and its accessors keep the underscore
     * (getTest_id, setTest_id). Renaming either changes the name that any name-based property
     * mapping sees.
     */
    private String test_id;
    private String partId;

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public String getAnswerTimeDuration() {
        return answerTimeDuration;
    }

    public void setAnswerTimeDuration(String answerTimeDuration) {
        this.answerTimeDuration = answerTimeDuration;
    }

    public String getGoldProportion() {
        return goldProportion;
    }

    public void setGoldProportion(String goldProportion) {
        this.goldProportion = goldProportion;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getIsOperate() {
        return isOperate;
    }

    public void setIsOperate(String isOperate) {
        this.isOperate = isOperate;
    }

    public String getCocosCoursewareId() {
        return cocosCoursewareId;
    }

    public void setCocosCoursewareId(String cocosCoursewareId) {
        this.cocosCoursewareId = cocosCoursewareId;
    }

    public int getRewardDeadTime() {
        return rewardDeadTime;
    }

    public void setRewardDeadTime(int rewardDeadTime) {
        this.rewardDeadTime = rewardDeadTime;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }
}
