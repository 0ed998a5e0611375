/*
 * A plain mutable holder for customer-service chat settings: account identifiers, robot options,
 * voice support, an init mode and display flags, each with a getter and a setter. Two inner
 * classes group int constants for routing modes and business types. Nothing here checks the values
 * or ties them together; callers set them and read them back.
 */
package com.evrirex.parentsmeeting.modules.personals.entity;

/**
 * Title:  客服的配置信息
 */
public class CustomerServiceEntity {

    /**
     * 系统编号
     */
    private String sysNum;
    /**
     * app key
     */
    private String appKey;
    /**
     * 技能组id
     */
    private String skillSetId;
    /**
     * 技能组名称
     */
    private String skillSetName;

    /**
     * 是否打开智能机器人客服。
     * true： 打开机器人； false: 关闭机器人
     * boolean  默认值false
     */
    private boolean artificialIntelligence;

    /**
     * 智能机器人客服的ID。
     * int， 默认值0
     */
    private int artificialIntelligenceNum;

    /**
     * 是否支持音频消息的发送
     */
    private boolean isUseVoice;
    /**
     * 初始化类型
     * 1,客户售前,2客户售后
     */
    private int initModeType;

    /**
     * 自助客服对外的昵称和电话的标签
     */
    private boolean isShowNickNameTv;//是否显示昵称文字提示
    /**
     * Like the other booleans, these start false, so a fresh entity shows no nickname or phone
     * hints, no satisfaction prompt, and no nickname or phone.
     */
    private boolean isShowPhoneTv;//是否显示电话文字提示
    private boolean isShowSatisfaction;//是否显示满意度
    private boolean isShowNickName;//是否显示昵称
    private boolean isShowPhone;//是否显示电话

    /**
     * The setters for the is-prefixed booleans drop the prefix; for example, isShowNickName is
     * written by setShowNickName, so bean-style tools see a property named showNickName.
     */
    public boolean isShowNickName() {
        return isShowNickName;
    }

    public void setShowNickName(boolean showNickName) {
        isShowNickName = showNickName;
    }

    public boolean isShowPhone() {
        return isShowPhone;
    }

    public void setShowPhone(boolean showPhone) {
        isShowPhone = showPhone;
    }

    public String getSysNum() {
        return sysNum;
    }

    public void setSysNum(String sysNum) {
        this.sysNum = sysNum;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSkillSetId() {
        return skillSetId;
    }

    public void setSkillSetId(String skillSetId) {
        this.skillSetId = skillSetId;
    }

    public String getSkillSetName() {
        return skillSetName;
    }

    public void setSkillSetName(String skillSetName) {
        this.skillSetName = skillSetName;
    }

    /**
     * The robot flag defaults to false, and the matching artificialIntelligenceNum stays 0 until
     * its setter runs.
     */
    public boolean isArtificialIntelligence() {
        return artificialIntelligence;
    }

    public void setArtificialIntelligence(boolean artificialIntelligence) {
        this.artificialIntelligence = artificialIntelligence;
    }

    public int getArtificialIntelligenceNum() {
        return artificialIntelligenceNum;
    }

    public void setArtificialIntelligenceNum(int artificialIntelligenceNum) {
        this.artificialIntelligenceNum = artificialIntelligenceNum;
    }

    /**
     * Backed by isUseVoice; the setter's parameter name has no is prefix.
     */
    public boolean isUseVoice() {
        return isUseVoice;
    }

    public void setUseVoice(boolean useVoice) {
        isUseVoice = useVoice;
    }

    /**
     * Accepts any int without a check; the field's own note gives 1 and 2, the same values as
     * BusinessType's constants.
     */
    public int getInitModeType() {
        return initModeType;
    }

    public void setInitModeType(int initModeType) {
        this.initModeType = initModeType;
    }

    public boolean isShowNickNameTv() {
        return isShowNickNameTv;
    }

    public void setShowNickNameTv(boolean showNickNameTv) {
        isShowNickNameTv = showNickNameTv;
    }

    public boolean isShowPhoneTv() {
        return isShowPhoneTv;
    }

    public void setShowPhoneTv(boolean showPhoneTv) {
        isShowPhoneTv = showPhoneTv;
    }

    public boolean isShowSatisfaction() {
        return isShowSatisfaction;
    }

    public void setShowSatisfaction(boolean showSatisfaction) {
        isShowSatisfaction = showSatisfaction;
    }

    /**
     * A non-static inner class that holds only compile-time constants, so the codes are read
     * through the class name with no instance needed; no field of this entity stores them.
     */
    public class CustomerServiceType {
        /**
         * 机器人和人工都不行的时候返回-1
         */
        public final static int NO_CONTROL = -1;
        /**
         * 只使用智能机器人客服
         */
        public final static int ONLY_ROBOT = 1;
        /**
         * 只使用人工客服
         */
        public final static int ONLY_PERSON = 2;
        /**
         * 智能机器人客服优先
         */
        public final static int FIRST_ROBOT = 3;
        /**
         * 人工客服优先
         */
        public final static int FIRST_PERSON = 4;
    }

    /**
     * Constant holder like CustomerServiceType; its codes 1 and 2 match the values described for
     * initModeType.
     */
    public class BusinessType {
        /**
         * 客户售前
         */
        public final static int CUSTOMER_PER_SALE = 1;
        /**
         * 客户售后
         */
        public final static int CUSTOMER_BACK_SALE = 2;
    }
}
