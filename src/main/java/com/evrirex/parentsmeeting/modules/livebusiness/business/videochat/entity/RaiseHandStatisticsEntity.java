package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity;

/**
 * Raise hand statistics of the link mic: rtc token, how many applied and how many are linked.
 */
public class RaiseHandStatisticsEntity {
    private String token;
    private int applyNum;
    private int linkNum;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getLinkNum() {
        return linkNum;
    }

    public void setLinkNum(int linkNum) {
        this.linkNum = linkNum;
    }

}
