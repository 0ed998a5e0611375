/*
 * Holds an English word paper's two parts side by side: a speech part with status, word count and
 * submitted score, and a mission part with status, word count and wrong-word count, each with its
 * own QuestionEntity list. A boolean records whether the entry is expanded. Counts and scores are
 * kept as strings, so callers parse them before any arithmetic.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

public class EnglishWordPagerEntity {

    private String speechTestStat;//口语状态
    private String speechWordNum;//口语总词数
    private String speechWordScore;//口语提交分数

    private String missionTestStat;//积累状态
    private String missionWordNum;//积累总词数
    private String missionWordErrorNum;// 积累错误词数

    /**
     * Both lists start empty rather than null, so a fresh instance can be iterated at once; a
     * setter given null replaces that and the getter then returns null.
     */
    private List<QuestionEntity> voicePagerInfoList = new ArrayList<>();

    private List<QuestionEntity> missionPagerInfoList = new ArrayList<>();

    /**
     * Defaults to false, the collapsed state, until setShowFlag is called.
     */
    private boolean isShowFlag;//展开状态

    public String getSpeechTestStat() {
        return speechTestStat;
    }

    public void setSpeechTestStat(String speechTestStat) {
        this.speechTestStat = speechTestStat;
    }

    public String getSpeechWordNum() {
        return speechWordNum;
    }

    public void setSpeechWordNum(String speechWordNum) {
        this.speechWordNum = speechWordNum;
    }

    public String getMissionTestStat() {
        return missionTestStat;
    }

    public void setMissionTestStat(String missionTestStat) {
        this.missionTestStat = missionTestStat;
    }

    /**
     * Returns the stored list itself, so a caller's additions or removals change this entity.
     */
    public List<QuestionEntity> getVoicePagerInfoList() {
        return voicePagerInfoList;
    }

    public void setVoicePagerInfoList(List<QuestionEntity> voicePagerInfoList) {
        this.voicePagerInfoList = voicePagerInfoList;
    }

    public String getSpeechWordScore() {
        return speechWordScore;
    }

    public void setSpeechWordScore(String speechWordScore) {
        this.speechWordScore = speechWordScore;
    }

    public String getMissionWordNum() {
        return missionWordNum;
    }

    public void setMissionWordNum(String missionWordNum) {
        this.missionWordNum = missionWordNum;
    }

    public String getMissionWordErrorNum() {
        return missionWordErrorNum;
    }

    public void setMissionWordErrorNum(String missionWordErrorNum) {
        this.missionWordErrorNum = missionWordErrorNum;
    }

    public List<QuestionEntity> getMissionPagerInfoList() {
        return missionPagerInfoList;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setMissionPagerInfoList(List<QuestionEntity> missionPagerInfoList) {
        this.missionPagerInfoList = missionPagerInfoList;
    }

    public boolean isShowFlag() {
        return isShowFlag;
    }

    /**
     * Getter isShowFlag and setter setShowFlag both follow the boolean bean pattern for a property
     * named showFlag.
     */
    public void setShowFlag(boolean showFlag) {
        isShowFlag = showFlag;
    }
}
