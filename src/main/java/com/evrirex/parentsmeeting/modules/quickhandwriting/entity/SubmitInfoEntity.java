package com.evrirex.parentsmeeting.modules.quickhandwriting.entity;

import java.io.Serializable;

/**
 * 提交答题后服务端返回的结果：当前可玩的关卡、本次关卡、结果文案编号和分享信息
 */
public class SubmitInfoEntity implements Serializable {
    private int nowGameId;
    private int checkpointId;
    private int resultTitle;
    private String scaleMsg;
    private String shareUrl;
    private String shareTitle;
    private String shareSubTitle;

    public int getNowGameId() {
        return nowGameId;
    }

    public void setNowGameId(int nowGameId) {
        this.nowGameId = nowGameId;
    }

    public int getCheckpointId() {
        return checkpointId;
    }

    public void setCheckpointId(int checkpointId) {
        this.checkpointId = checkpointId;
    }

    public int getResultTitle() {
        return resultTitle;
    }

    public void setResultTitle(int resultTitle) {
        this.resultTitle = resultTitle;
    }

    public String getScaleMsg() {
        return scaleMsg;
    }

    public void setScaleMsg(String scaleMsg) {
        this.scaleMsg = scaleMsg;
    }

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

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }
}
