/*
 * Holds the member banner payload as Gson reads it from JSON: each annotated field is filled from
 * the snake_case key named in its @SerializedName, while avatar has no annotation and is matched
 * by its own field name. Nothing is parsed, checked or derived here. A key missing from the JSON
 * leaves an int field at 0, and a String or TraceInfo field at null. Setters only overwrite the
 * stored value.
 */
package com.evrirex.common.widget.member.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A plain getter/setter bean: no method validates, trims or converts values, so any formatting of
 * times, links or texts is left to callers.
 */
public class MemberBannerEntity {

    /**
     * 头像url
     */

    private String avatar;
    /**
     * 是否显示入口
     */

    @SerializedName("is_show")
    private int isShow;

    /**
     * 会员到期时间
     */

    @SerializedName("membership_end_time")
    private String membershipEndTime;

    /**
     * 会员状态
     */

    @SerializedName("membership_status")
    private int membershipStatus;

    /**
     * 会员其他权益
     */

    @SerializedName("other_rights")
    private int otherRights;

    /**
     * 按钮文案
     */

    @SerializedName("membership_button_desc")
    private String membershipButtonDesc;

    /**
     * 时间描述文案
     */

    @SerializedName("membership_date_desc")
    private String membershipDateDesc;

    /**
     * 跳转地址
     */

    @SerializedName("membership_not_auth_link")
    private String membershipNotAuthLink;

    /**
     * 会员过期弹窗
     */

    @SerializedName("membership_ending_pop_link")
    private String membershipEndingPopLink;


    /**
     * 会员跳转 scheme
     */
    @SerializedName("membership_scheme")
    private String membershipScheme;

    /**
     * 会员权益
     */

    @SerializedName("membership_ending_article")
    private String membershipEndingArticle;

    /**
     * 免费试读弹窗
     */

    @SerializedName("free_read_pop_link")
    private String freeReadPopLink;


    /**
     * 会员昵称
     */

    @SerializedName("nick_name")
    private String nickName;

    /**
     * 埋点信息
     */

    @SerializedName("trace_info")
    private TraceInfo traceInfo;


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returned exactly as the JSON string; no date parsing happens in this class, so its format is
     * whatever the server sent.
     */
    public String getMembershipEndTime() {
        return membershipEndTime;
    }

    public void setMembershipEndTime(String membershipEndTime) {
        this.membershipEndTime = membershipEndTime;
    }

    /**
     * The raw int from membership_status, or 0 when the key is absent, so a missing status cannot
     * be told apart from a status sent as 0.
     */
    public int getMembershipStatus() {
        return membershipStatus;
    }

    public void setMembershipStatus(int membershipStatus) {
        this.membershipStatus = membershipStatus;
    }

    /**
     * Same raw-int rule as the status: 0 both when other_rights is sent as 0 and when the key is
     * missing.
     */
    public int getOtherRights() {
        return otherRights;
    }

    public void setOtherRights(int otherRights) {
        this.otherRights = otherRights;
    }

    public String getMembershipButtonDesc() {
        return membershipButtonDesc;
    }

    public void setMembershipButtonDesc(String membershipButtonDesc) {
        this.membershipButtonDesc = membershipButtonDesc;
    }

    public String getMembershipDateDesc() {
        return membershipDateDesc;
    }

    public void setMembershipDateDesc(String membershipDateDesc) {
        this.membershipDateDesc = membershipDateDesc;
    }

    /**
     * Null when membership_not_auth_link is absent, and an empty string passes through unchanged,
     * so callers should test with an empty-or-null check before navigating.
     */
    public String getMembershipNotAuthLink() {
        return membershipNotAuthLink;
    }

    public void setMembershipNotAuthLink(String membershipNotAuthLink) {
        this.membershipNotAuthLink = membershipNotAuthLink;
    }

    public String getMembershipEndingPopLink() {
        return membershipEndingPopLink;
    }

    public void setMembershipEndingPopLink(String membershipEndingPopLink) {
        this.membershipEndingPopLink = membershipEndingPopLink;
    }

    public String getMembershipScheme() {
        return membershipScheme;
    }

    public void setMembershipScheme(String membershipScheme) {
        this.membershipScheme = membershipScheme;
    }

    public String getMembershipEndingArticle() {
        return membershipEndingArticle;
    }

    public void setMembershipEndingArticle(String membershipEndingArticle) {
        this.membershipEndingArticle = membershipEndingArticle;
    }

    public String getFreeReadPopLink() {
        return freeReadPopLink;
    }

    public void setFreeReadPopLink(String freeReadPopLink) {
        this.freeReadPopLink = freeReadPopLink;
    }

    /**
     * Any int from is_show passes through untouched; nothing here maps it to a boolean, and an
     * absent key yields 0.
     */
    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * Null whenever trace_info is missing from the JSON, so callers must null-check before reading
     * tracking data.
     */
    public TraceInfo getTraceInfo() {
        return traceInfo;
    }

    public void setTraceInfo(TraceInfo traceInfo) {
        this.traceInfo = traceInfo;
    }

}
