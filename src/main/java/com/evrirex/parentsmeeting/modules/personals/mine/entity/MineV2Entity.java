/*
 * Top-level model of the profile page response, filled by Gson: header strings, a template type,
 * three icon blocks of one shared type, growth, badge, follow counts, membership, a list of
 * content modules and a list of awards. It only stores and returns values, and it keeps Object's
 * identity equality since it declares no equals or hashCode.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MineV2Entity implements Serializable{
    private String background;

    private String userInfoJumpUrl;

    private String levelIcon;

    //模版类型
    @SerializedName("templateType")
    private int templateType;

    /**
     * setting, message and scanner share the MinePublicEntity type but bind to three separate keys
     * named like the fields.
     */
    private MinePublicEntity setting;
    private MinePublicEntity message;
    private MinePublicEntity scanner;

    /**
     * 等级、积分
     */
    private GrowthEntity growth;

    /**
     * 新用户引导标题
     */
    private String newUserTitle;

    /**
     * 勋章
     */
    private MineBadgeEntity badge;

    /**
     * 关注店铺，关注课件,满减优惠
     */
    private CollectNumEntity follow;

    /**
     * 会员信息
     */
    private MemberShipEntity membership;

    /**
     * 动态，
     * 宝贝成就单，
     * 签约老师,课程表，深度报告等模块
     */
    private List<MineV2ItemEntity> content;

    private List<AwardEntity> award;//奖品

    /**
     * The accessor pair is spelled MemberShip, but Gson binds by field name, so the JSON key stays
     * membership; renaming the field, not these methods, would change the key.
     */
    public MemberShipEntity getMemberShip() {
        return membership;
    }

    public void setMemberShip(MemberShipEntity memberShip) {
        this.membership = memberShip;
    }

    /**
     * Null when award is absent, otherwise a list in response order.
     */
    public List<AwardEntity> getAward() {
        return award;
    }

    public void setAward(List<AwardEntity> award) {
        this.award = award;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getUserInfoJumpUrl() {
        return userInfoJumpUrl;
    }

    public void setUserInfoJumpUrl(String userInfoJumpUrl) {
        this.userInfoJumpUrl = userInfoJumpUrl;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    /**
     * Returns 0 when the response carries no templateType key.
     */
    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public MinePublicEntity getSetting() {
        return setting;
    }

    public void setSetting(MinePublicEntity setting) {
        this.setting = setting;
    }

    public MinePublicEntity getMessage() {
        return message;
    }

    public void setMessage(MinePublicEntity message) {
        this.message = message;
    }

    public GrowthEntity getGrowth() {
        return growth;
    }

    public void setGrowth(GrowthEntity growth) {
        this.growth = growth;
    }

    public CollectNumEntity getFollow() {
        return follow;
    }

    public void setFollow(CollectNumEntity follow) {
        this.follow = follow;
    }

    /**
     * Null when the content key is absent; Gson keeps the JSON array order, so modules come back
     * in the order sent.
     */
    public List<MineV2ItemEntity> getContent() {
        return content;
    }

    public void setContent(List<MineV2ItemEntity> content) {
        this.content = content;
    }

    public MineBadgeEntity getBadge() {
        return badge;
    }

    public void setBadge(MineBadgeEntity badge) {
        this.badge = badge;
    }

    public String getNewUserTitle() {
        return newUserTitle;
    }

    public void setNewUserTitle(String newUserTitle) {
        this.newUserTitle = newUserTitle;
    }

    public MinePublicEntity getScanner() {
        return scanner;
    }

    public void setScanner(MinePublicEntity scanner) {
        this.scanner = scanner;
    }
}
