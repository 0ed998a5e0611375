package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;

import java.util.List;

/**
 * 单词测试结果页数据：分享信息、学习天数、单词数与试题（按场次缓存）
 */
public class EnglishWordResultEntity {
    private String shareUrl;
    private String shareTitle;
    private String shareDescribe;
    private String studyDays;
    private String studyWordNum;
    private List<QuestionEntity> questionEntityList;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public String getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(String studyDays) {
        this.studyDays = studyDays;
    }

    public String getStudyWordNum() {
        return studyWordNum;
    }

    public void setStudyWordNum(String studyWordNum) {
        this.studyWordNum = studyWordNum;
    }

    public List<QuestionEntity> getQuestionEntityList() {
        return questionEntityList;
    }

    public void setQuestionEntityList(List<QuestionEntity> questionEntityList) {
        this.questionEntityList = questionEntityList;
    }
}
