package com.evrirex.parentsmeeting.modules.groupclass.business.classreport;

/**
 * The class report of a group class: the gold won, the right and participation rates (percent),
 * the highest voice score and how many lessons of the course are finished.
 */
public class ClassReportEntity {
    private int gold;
    private int rightRate;
    private int participationRate;
    private int voiceHighest;
    private int finishedPlanNum;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getRightRate() {
        return rightRate;
    }

    public void setRightRate(int rightRate) {
        this.rightRate = rightRate;
    }

    public int getParticipationRate() {
        return participationRate;
    }

    public void setParticipationRate(int participationRate) {
        this.participationRate = participationRate;
    }

    public int getVoiceHighest() {
        return voiceHighest;
    }

    public void setVoiceHighest(int voiceHighest) {
        this.voiceHighest = voiceHighest;
    }

    public int getFinishedPlanNum() {
        return finishedPlanNum;
    }

    public void setFinishedPlanNum(int finishedPlanNum) {
        this.finishedPlanNum = finishedPlanNum;
    }
}
