package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * 计划提交的信息：金币提示、视频封面、鼓励语与鼓励图、重新提交提示、AI 评分与老师批改
 */
public class OratorPlanScore implements Serializable {
    private String goldTips;
    private String imageUrl;
    private String encourageText;
    private String encourageImageUrl;
    private String resubmitTips;
    private OratorPlanAiResult airesult;
    private CorrectInfo correctInfo;

    public String getGoldTips() {
        return goldTips;
    }

    public void setGoldTips(String goldTips) {
        this.goldTips = goldTips;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEncourageText() {
        return encourageText;
    }

    public void setEncourageText(String encourageText) {
        this.encourageText = encourageText;
    }

    public String getEncourageImageUrl() {
        return encourageImageUrl;
    }

    public void setEncourageImageUrl(String encourageImageUrl) {
        this.encourageImageUrl = encourageImageUrl;
    }

    public String getResubmitTips() {
        return resubmitTips;
    }

    public void setResubmitTips(String resubmitTips) {
        this.resubmitTips = resubmitTips;
    }

    public OratorPlanAiResult getAiresult() {
        return airesult;
    }

    public void setAiresult(OratorPlanAiResult airesult) {
        this.airesult = airesult;
    }

    public CorrectInfo getCorrectInfo() {
        return correctInfo;
    }

    public void setCorrectInfo(CorrectInfo correctInfo) {
        this.correctInfo = correctInfo;
    }
}
