/*
 * Four string values returned after a submission: award, commitId, goldNum and realStatus. There
 * are no @SerializedName annotations, so any name-based mapping needs these exact camelCase keys.
 * Here award is plain text, whereas ExtensionInfo holds an Award object.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

public class SubmitResponse {

    private String award;
    private String commitId;
    private String goldNum;
    private String realStatus;

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String commitId) {
        this.commitId = commitId;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }
}
