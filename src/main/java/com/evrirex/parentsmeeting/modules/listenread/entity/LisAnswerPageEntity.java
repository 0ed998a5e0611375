package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 听后回答试卷：题数、每题分值、总分、试卷说明、是否已作答过、H5 报告地址与各页材料；
 * ext 为列表页传入的试卷条目（接口未带时由列表页补上）
 */
public class LisAnswerPageEntity implements Serializable {
    public String questionNum;
    public String questionScore;
    public String totalScore;
    public String questionRuleContent;
    public String questionRuleAudio;
    //0 未作答过，1 已作答过
    public int isRetry;
    public String paperH5Url;
    public LisReadItemPageEntity ext;
    public List<PaperListBean> paperList;

    public String getQuestionNum() {
        return questionNum;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getQuestionRuleContent() {
        return questionRuleContent;
    }

    public String getQuestionRuleAudio() {
        return questionRuleAudio;
    }

    public int getIsRetry() {
        return isRetry;
    }

    public String getPaperH5Url() {
        return paperH5Url;
    }

    public LisReadItemPageEntity getExt() {
        return ext;
    }

    public void setExt(LisReadItemPageEntity ext) {
        this.ext = ext;
    }

    public List<PaperListBean> getPaperList() {
        return paperList;
    }

    /**
     * 试卷的一页：材料音频与开始提示，读题与答题说明（音频、文字、秒数）和本页题目
     */
    public static class PaperListBean implements Serializable {
        public String materialId;
        public int questionType;
        public String audio;
        public String audioStartText;
        public String ruleAudio;
        public String ruleContent;
        public int ruleSeconds;
        public String answerRuleAudio;
        public String answerRuleContent;
        public int answerRuleSeconds;
        public List<QuestionInfoBean> questionInfo;

        public String getMaterialId() {
            return materialId;
        }

        public int getQuestionType() {
            return questionType;
        }

        public String getAudio() {
            return audio;
        }

        public String getAudioStartText() {
            return audioStartText;
        }

        public String getRuleAudio() {
            return ruleAudio;
        }

        public String getRuleContent() {
            return ruleContent;
        }

        public int getRuleSeconds() {
            return ruleSeconds;
        }

        public String getAnswerRuleAudio() {
            return answerRuleAudio;
        }

        public String getAnswerRuleContent() {
            return answerRuleContent;
        }

        public int getAnswerRuleSeconds() {
            return answerRuleSeconds;
        }

        public List<QuestionInfoBean> getQuestionInfo() {
            return questionInfo;
        }

        /**
         * 一道题：题目 id 与评测用的题目内容
         */
        public static class QuestionInfoBean implements Serializable {
            public String questionId;
            public String testInfo;

            public String getQuestionId() {
                return questionId;
            }

            public String getTestInfo() {
                return testInfo;
            }
        }
    }
}
