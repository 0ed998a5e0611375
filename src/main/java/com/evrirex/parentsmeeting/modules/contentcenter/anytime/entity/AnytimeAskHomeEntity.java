/*
 * Data holder for a home screen's summary, filled from JSON by Gson and read back through getters
 * and setters. It carries counts of knowledge points and wrong questions (total and today's),
 * integer flags for new wrong questions and a first gift, raw resource-slot text, a cover image
 * URL, a popup link and a nested member banner object. Gson maps each private field by its
 * @SerializedName key, so the accessor names play no part in parsing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity;

import com.google.gson.annotations.SerializedName;
import com.evrirex.common.widget.member.entity.MemberBannerEntity;

public class AnytimeAskHomeEntity {

    @SerializedName("knowledge_point_count")
    private int knowledgePointCount;

    @SerializedName("today_wrong_question_count")
    private int todayWrongQuestionCount;

    @SerializedName("wrong_question_count")
    private int wrongQuestionCount;

    /**
     * An int flag rather than a boolean, so it holds whatever number the JSON sends; a missing key
     * leaves it 0.
     */
    @SerializedName("has_new_wrong_question")
    private int hasNewWrongQuestion;

    /**
     * Kept as an unparsed String. Any structure inside it must be decoded by the caller.
     */
    @SerializedName("resource_slot_data")
    private String resourceSlotData;

    @SerializedName("cover_img_url")
    private String coverImgUrl;

    /**
     * The JSON key "user_info" is mapped onto a MemberBannerEntity. It stays null when the key is
     * absent.
     */
    @SerializedName("user_info")
    private MemberBannerEntity memberBannerEntity;

    @SerializedName("first_gift")
    private int firstGift;

    @SerializedName("first_gift_pop_link")
    private String firstGiftPopLink;


    /**
     * Accessors say "Cnt" while the fields say "Count". Renaming either does not change parsing;
     * only the annotation keys do.
     */
    public int getKnowledgePointCnt() {
        return knowledgePointCount;
    }

    public void setKnowledgePointCnt(int knowledgePointCnt) {
        this.knowledgePointCount = knowledgePointCnt;
    }

    public int getTodayWrongQuestionCnt() {
        return todayWrongQuestionCount;
    }

    public void setTodayWrongQuestionCnt(int todayWrongQuestionCnt) {
        this.todayWrongQuestionCount = todayWrongQuestionCnt;
    }

    public int getWrongQuestionCnt() {
        return wrongQuestionCount;
    }

    public void setWrongQuestionCnt(int wrongQuestionCnt) {
        this.wrongQuestionCount = wrongQuestionCnt;
    }

    public int getHasNewWrongQuestion() {
        return hasNewWrongQuestion;
    }

    public void setHasNewWrongQuestion(int hasNewWrongQuestion) {
        this.hasNewWrongQuestion = hasNewWrongQuestion;
    }

    public String getResourceSlotData() {
        return resourceSlotData;
    }

    public void setResourceSlotData(String resourceSlotData) {
        this.resourceSlotData = resourceSlotData;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String cover_img_url) {
        this.coverImgUrl = cover_img_url;
    }

    public MemberBannerEntity getMemberBannerEntity() {
        return memberBannerEntity;
    }

    public void setMemberBannerEntity(MemberBannerEntity memberBannerEntity) {
        this.memberBannerEntity = memberBannerEntity;
    }

    public int getFirstGift() {
        return firstGift;
    }

    public void setFirstGift(int firstGift) {
        this.firstGift = firstGift;
    }

    public String getFirstGiftPopLink() {
        return firstGiftPopLink;
    }

    public void setFirstGiftPopLink(String firstGiftPopLink) {
        this.firstGiftPopLink = firstGiftPopLink;
    }
}
