package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity;

import java.util.List;

/**
 * A speech evaluation of the group class, posted as json ("data") to the voice test submit: the
 * interaction it answers, the student's plan/group/class, playMode 1 live or 2 playback, isForce 1
 * when ended early, the answer time in seconds and one item per evaluated word.
 */
public class VoiceTestEntity {
    private int planId;
    private int bizId;
    private int stuCouId;
    private int stuId;
    private int groupId;
    private int classId;
    private String interactionId;
    private int packageId;
    private int courseWareId;
    private int interactType;
    private String pageIds;
    private int isForce;
    private int playMode;
    private double answerTimeDuration;
    private List<AnswerItem> testAnswerItem;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(int stuCouId) {
        this.stuCouId = stuCouId;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(int courseWareId) {
        this.courseWareId = courseWareId;
    }

    public int getInteractType() {
        return interactType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public String getPageIds() {
        return pageIds;
    }

    public void setPageIds(String pageIds) {
        this.pageIds = pageIds;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public double getAnswerTimeDuration() {
        return answerTimeDuration;
    }

    public void setAnswerTimeDuration(double answerTimeDuration) {
        this.answerTimeDuration = answerTimeDuration;
    }

    public List<AnswerItem> getTestAnswerItem() {
        return testAnswerItem;
    }

    public void setTestAnswerItem(List<AnswerItem> testAnswerItem) {
        this.testAnswerItem = testAnswerItem;
    }

    /** One evaluated word: its page and word id, the right answer, the score and the seconds spoken. */
    public static class AnswerItem {
        private int id;
        private int pageId;
        private String answer;
        private int score;
        private int voiceTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(int voiceTime) {
            this.voiceTime = voiceTime;
        }
    }
}
