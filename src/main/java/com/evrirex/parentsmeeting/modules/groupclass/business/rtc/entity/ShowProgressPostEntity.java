package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity;

/**
 * The progress of a show: the word (page and word id) just answered with its score, posted to the
 * progress report and relayed to the group over tcp; a robot's answer carries its robot id.
 */
public class ShowProgressPostEntity {
    private int bizId;
    private int planId;
    private int groupId;
    private String interactionId;
    private int pageId;
    private int wordId;
    private int score;
    private String wordText;
    private int robotId;
    private boolean isRobot;
    private Extra extra;

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getWordText() {
        return wordText;
    }

    public void setWordText(String wordText) {
        this.wordText = wordText;
    }

    public int getRobotId() {
        return robotId;
    }

    public void setRobotId(int robotId) {
        this.robotId = robotId;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public void setRobot(boolean isRobot) {
        this.isRobot = isRobot;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /** The seconds left for the word and the seconds spoken. */
    public static class Extra {
        private long restTime;
        private double voiceTime;

        public long getRestTime() {
            return restTime;
        }

        public void setRestTime(long restTime) {
            this.restTime = restTime;
        }

        public double getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(double voiceTime) {
            this.voiceTime = voiceTime;
        }
    }

    @Override
    public String toString() {
        return interactionId + ":" + pageId + "-" + wordId + ",score=" + score;
    }
}
