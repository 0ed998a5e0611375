package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 演讲视频 AI 评分：评分状态 aiReturn（0 请求中，1 已评分，2 请求失败，3 未提交审核，4 旧版本/本地视频）、
 * 总分、各维度得分、老师评语、鼓励语及其高亮区间
 */
public class OrationScore implements Serializable {
    private int aiReturn;
    private int totalScore;
    private List<OrationDimensionScore> scores;
    private String teacherComment;
    private String encourageText;
    private List<HLight> enCourageHLight = new ArrayList<>();

    public int getAiReturn() {
        return aiReturn;
    }

    public void setAiReturn(int aiReturn) {
        this.aiReturn = aiReturn;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<OrationDimensionScore> getScores() {
        return scores;
    }

    public void setScores(List<OrationDimensionScore> scores) {
        this.scores = scores;
    }

    public String getTeacherComment() {
        return teacherComment;
    }

    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }

    public String getEncourageText() {
        return encourageText;
    }

    public void setEncourageText(String encourageText) {
        this.encourageText = encourageText;
    }

    public List<HLight> getEnCourageHLight() {
        return enCourageHLight;
    }

    public void setEnCourageHLight(List<HLight> enCourageHLight) {
        this.enCourageHLight = enCourageHLight;
    }

    /**
     * 鼓励语中一段高亮：起始字符位置与长度
     */
    public static class HLight implements Serializable {
        private int start;
        private int len;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }
    }
}
