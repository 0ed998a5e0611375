/*
 * Plain mutable bean carrying the identifiers and answer details for one answer submission, with a
 * getter and setter for each field and no other logic. Nothing is checked or defaulted here:
 * number fields start at 0 and string fields at null until a caller sets them, so whatever fills
 * it must set every field the receiver needs.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.constant;

public class CocosCommitAnswerRequestEntity {
    /**
     * Course, class, student and chapter identifiers are held as long, while the section,
     * interaction and question identifiers further down are strings, so keep each setter's own
     * type when copying values in.
     */
    private long planId;
    private long bizId;
    private long classId;
    private long stuId;
    private long stuCouId;
    private long courseId;
    private long chapterId;
    private long chapterLogicId;
    private String sectionId;
    private String sectionLogicId;
    private String interactionId;
    /**
     * Stored exactly as given, with no unit conversion and no bounds check.
     */
    private long answerTimeDuration;
    /**
     * isPlayback and isOperate are ints rather than booleans, so any integer can be stored;
     * nothing here limits them to 0 or 1.
     */
    private int isPlayback;
    /**
     * Plain int with no range check, so a deliberate 0 looks the same as a value that was never
     * set.
     */
    private int goldProportion;
    private String questionId;
    private int templateId;//模版id
    private int isOperate; //是否有用户操作

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public long getStuId() {
        return stuId;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public long getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(long stuCouId) {
        this.stuCouId = stuCouId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getChapterLogicId() {
        return chapterLogicId;
    }

    public void setChapterLogicId(long chapterLogicId) {
        this.chapterLogicId = chapterLogicId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionLogicId() {
        return sectionLogicId;
    }

    public void setSectionLogicId(String sectionLogicId) {
        this.sectionLogicId = sectionLogicId;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public long getAnswerTimeDuration() {
        return answerTimeDuration;
    }

    public void setAnswerTimeDuration(long answerTimeDuration) {
        this.answerTimeDuration = answerTimeDuration;
    }

    public int getIsPlayback() {
        return isPlayback;
    }

    public void setIsPlayback(int isPlayback) {
        this.isPlayback = isPlayback;
    }

    public int getGoldProportion() {
        return goldProportion;
    }

    public void setGoldProportion(int goldProportion) {
        this.goldProportion = goldProportion;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getIsOperate() {
        return isOperate;
    }

    public void setIsOperate(int isOperate) {
        this.isOperate = isOperate;
    }
}
