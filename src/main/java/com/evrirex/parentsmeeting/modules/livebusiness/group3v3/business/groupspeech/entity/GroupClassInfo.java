/*
 * Holds what comes back for a speech session: two communication token strings plus the pkId and
 * groupId that tie the tokens to a request and a group, read and written through plain accessors.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity;

public class GroupClassInfo {

    private String rtcToken;    //上台通信token
    private long pkId;           //上台requestId
    private long groupId;        //分组 id
    /**
     * This token is kept separately from rtcToken, and each one has its own getter.
     */
    private String tokenInPlan;   //计划内通信token

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setTokenInPlan(String tokenInPlan) {
        this.tokenInPlan = tokenInPlan;
    }

    public String getTokenInPlan() {
        return tokenInPlan;
    }

    @Override
    public String toString() {
        // Both token strings are printed in full, and a null token appears as the text null.
        return "GroupClassInfo{" +
                "rtcToken='" + rtcToken + '\'' +
                ", tokenInPlan='" + tokenInPlan + '\'' +
                ", pkId=" + pkId +
                ", groupId=" + groupId +
                '}';
    }
}
