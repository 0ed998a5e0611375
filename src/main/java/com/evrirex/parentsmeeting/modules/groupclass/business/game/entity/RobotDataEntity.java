package com.evrirex.parentsmeeting.modules.groupclass.business.game.entity;

/**
 * One hit of a virtual classmate (robot) in a group game: when it comes (second of the game),
 * which word of which page, whose, its score, voice time and energy.
 */
public class RobotDataEntity {
    private int second;
    private int wordId;
    private int pageId;
    private int stuId;
    private int score;
    private int voiceTime;
    private int energy;

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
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

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }
}
