package com.evrirex.parentsmeeting.modules.happyexplore.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提交探究作品的请求体（按成员名转成 JSON）：课程、场次、魔方、班级、来源与渠道，
 * 是否同步社区，AI 测评分和作品各项（图片、视频、封面、标题、描述）。
 */
public class SubmitAnswerRequest implements Serializable {
    private int courseId;
    private int planId;
    private int cubeId;
    private int classId;
    private String from;
    private int originId;
    private int stuCouId;
    private boolean syncCommunity;
    private AIScoreEntity aiScore;
    private List<Answer> answers;

    public SubmitAnswerRequest(int courseId, int planId, int cubeId) {
        this.courseId = courseId;
        this.planId = planId;
        this.cubeId = cubeId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    public void setStuCouId(int stuCouId) {
        this.stuCouId = stuCouId;
    }

    public void setSyncCommunity(boolean syncCommunity) {
        this.syncCommunity = syncCommunity;
    }

    public AIScoreEntity getAiScore() {
        return aiScore;
    }

    public void setAiScore(AIScoreEntity aiScore) {
        this.aiScore = aiScore;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    /**
     * 作品的一项。answerType：1 图片，2 视频，3 视频封面，4 标题，5 描述；封面与视频用同一 subId。
     */
    public static class Answer implements Serializable {
        public int id;
        public int subId;
        public int answerType;
        public String fileId;
        public String answerUrls;
        public String size;
        public String resourcesInfo;
        public AIScoreEntity aiScore;

        public Answer() {
        }

        public Answer(String fileId) {
            this.fileId = fileId;
        }
    }

    /**
     * 视频语音测评分（百分制）：流畅、情感、逻辑、用词完整与内容相关
     */
    public static class AIScoreEntity implements Serializable {
        private int fluency;
        private int emotion;
        private int logicality;
        private int integrity;
        private int relevance;

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public void setEmotion(int emotion) {
            this.emotion = emotion;
        }

        public void setLogicality(int logicality) {
            this.logicality = logicality;
        }

        public void setIntegrity(int integrity) {
            this.integrity = integrity;
        }

        public void setRelevance(int relevance) {
            this.relevance = relevance;
        }
    }
}
