/*
 * Holds the fields of one JSON object describing an entry: images, jump URLs, price strings,
 * renewal and signing flags, and a list of bound items. Most members are private fields mapped by
 * @SerializedName and paired with plain accessors. Two public fields, Config and IsSdkBook, carry
 * no annotation. getRenewAgreement is the only accessor with logic: it returns a URL from
 * H5WebConfig when the stored value is null or empty. Fields are declared in two groups, one above
 * the accessors and one below, and both groups are read the same way.
 */
package com.garrora.publish.business.main.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garrora.publish.common.config.H5WebConfig;

import java.util.List;

/**
 * @description 书城的我的-重学字段
 */
public class BookMyRewakeResultBean {

    /**
     * unionid and equit_unionid are separate keys, read into unionId and equityUnionId. Keep the
     * two apart when editing.
     */
    @SerializedName("unionid")
    private String unionId;
    @SerializedName("image")
    private String image;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("gold_num")
    private int goldNum;
    /**
     * alert, has_paper, show_type and the other flag fields are plain ints. A missing key reads as
     * 0, so absence and an explicit 0 look the same.
     */
    @SerializedName("alert")
    private int alert;
    @SerializedName("left_jump_url")
    private String leftJumpUrl;
    @SerializedName("right_jump_url")
    private String rightJumpUrl;
    /**
     * service_type is an int here but a string in the card-status entry bean, so values from the
     * two cannot be compared without conversion.
     */
    @SerializedName("service_type")
    private int serviceType;
    @SerializedName("has_paper")
    private int hasPaper;
    @SerializedName("show_type")
    private int showType;
    @SerializedName("bind_item_title")
    private String bindItemTitle;

    @SerializedName("business_type")
    private int businessType;

    /**
     * This list stays null, not empty, when bind_item is missing, so iterate it only after a null
     * check.
     */
    @SerializedName("bind_item")
    private List<BindItemDTO> bindItem;

    @SerializedName("activation_title")
    private String activationTitle;

    public List<BindItemDTO> getBindItem() {
        return bindItem;
    }

    public void setBindItem(List<BindItemDTO> bindItem) {
        this.bindItem = bindItem;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public String getLeftJumpUrl() {
        return leftJumpUrl;
    }

    public void setLeftJumpUrl(String leftJumpUrl) {
        this.leftJumpUrl = leftJumpUrl;
    }

    public String getRightJumpUrl() {
        return rightJumpUrl;
    }

    public void setRightJumpUrl(String rightJumpUrl) {
        this.rightJumpUrl = rightJumpUrl;
    }

    public int getServiceType() {
        return serviceType;
    }

    /**
     * Returns a field declared further down; this getter and getEquityCardTypeName have no setter
     * in this class.
     */
    public int getEquityCardType() {
        return equityCardType;
    }

    public String getEquityCardTypeName() {
        return equityCardTypeName;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getHasPaper() {
        return hasPaper;
    }

    public void setHasPaper(int hasPaper) {
        this.hasPaper = hasPaper;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getBindItemTitle() {
        return bindItemTitle;
    }

    public void setBindItemTitle(String bindItemTitle) {
        this.bindItemTitle = bindItemTitle;
    }

    public String getActivationTitle() {
        return activationTitle;
    }

    public void setActivationTitle(String activationTitle) {
        this.activationTitle = activationTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsCard() {
        return isCard;
    }

    public void setIsCard(int isCard) {
        this.isCard = isCard;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getIsServicePackage() {
        return isServicePackage;
    }

    public void setIsServicePackage(int isServicePackage) {
        this.isServicePackage = isServicePackage;
    }

    public int getServiceExpiredTime() {
        return serviceExpiredTime;
    }

    public void setServiceExpiredTime(int serviceExpiredTime) {
        this.serviceExpiredTime = serviceExpiredTime;
    }

    public int getEquityType() {
        return equityType;
    }

    public void setEquityType(int equityType) {
        this.equityType = equityType;
    }

    public int getIsAutoRenew() {
        return isAutoRenew;
    }

    public void setIsAutoRenew(int isAutoRenew) {
        this.isAutoRenew = isAutoRenew;
    }

    public int getAutoRenewTime() {
        return autoRenewTime;
    }

    public void setAutoRenewTime(int autoRenewTime) {
        this.autoRenewTime = autoRenewTime;
    }

    public int getAuthDay() {
        return authDay;
    }

    public void setAuthDay(int authDay) {
        this.authDay = authDay;
    }

    public int getIsIncrease() {
        return isIncrease;
    }

    public void setIsIncrease(int isIncrease) {
        this.isIncrease = isIncrease;
    }

    public int getCancelRenewNext() {
        return cancelRenewNext;
    }

    public void setCancelRenewNext(int cancelRenewNext) {
        this.cancelRenewNext = cancelRenewNext;
    }

    public String getSignOrderId() {
        return signOrderId;
    }

    public void setSignOrderId(String signOrderId) {
        this.signOrderId = signOrderId;
    }

    public String getFirstMonthPrice() {
        return firstMonthPrice;
    }

    public void setFirstMonthPrice(String firstMonthPrice) {
        this.firstMonthPrice = firstMonthPrice;
    }

    public String getSecondMonthPrice() {
        return secondMonthPrice;
    }

    public void setSecondMonthPrice(String secondMonthPrice) {
        this.secondMonthPrice = secondMonthPrice;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public String getMiniAppPath() {
        return miniAppPath;
    }

    public void setMiniAppPath(String miniAppPath) {
        this.miniAppPath = miniAppPath;
    }

    public String getNeedSign() {
        return needSign;
    }

    public void setNeedSign(String needSign) {
        this.needSign = needSign;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public String getRenewAgreement() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case returns
        // the configured URL. For example, renewAgreement of "" yields
        // H5WebConfig.getAutomaticRenewalUrl(), while " " (one space) is not empty and is returned
        // as it is. The field itself is never overwritten by the fallback, so each call looks the
        // URL up again.
        if (!TextUtils.isEmpty(renewAgreement)) {
            return renewAgreement;
        } else {
            return H5WebConfig.getAutomaticRenewalUrl();
        }
    }

    /**
     * Setting null or an empty string here does not remove the agreement link, because the getter
     * then supplies the fallback.
     */
    public void setRenewAgreement(String renewAgreement) {
        this.renewAgreement = renewAgreement;
    }

    public String getRenewAgreementTitle() {
        return renewAgreementTitle;
    }

    public void setRenewAgreementTitle(String renewAgreementTitle) {
        this.renewAgreementTitle = renewAgreementTitle;
    }

    public String getRenewAgreementImage() {
        return renewAgreementImage;
    }

    public void setRenewAgreementImage(String renewAgreementImage) {
        this.renewAgreementImage = renewAgreementImage;
    }

    public String getExperienceImage() {
        return experienceImage;
    }

    public void setExperienceImage(String experienceImage) {
        this.experienceImage = experienceImage;
    }

    public String getEquityUnionId() {
        return equityUnionId;
    }

    public void setEquityUnionId(String equityUnionId) {
        this.equityUnionId = equityUnionId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getUserHasSign() {
        return userHasSign;
    }

    public void setUserHasSign(int userHasSign) {
        this.userHasSign = userHasSign;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    /**
     * equit_card_type and equit_card_type_name form a pair: an int and the name that goes with it.
     * Both are only read here, with no setters.
     */
    @SerializedName("equit_card_type")
    private int equityCardType;

    @SerializedName("equit_card_type_name")
    private String equityCardTypeName;

    @SerializedName("is_card")
    private int isCard;

    /**
     * The is_* keys are ints used as flags, and nothing here restricts them to 0 or 1.
     */
    @SerializedName("is_service_package")
    private int isServicePackage;
    /**
     * This is held as an int, the same width as the field with the same key in the card-status
     * entry bean.
     */
    @SerializedName("service_expired_time")
    private int serviceExpiredTime;

    @SerializedName("equit_type")
    private int equityType;

    @SerializedName("is_auto_renew")
    private int isAutoRenew;
    @SerializedName("auto_renew_time")
    private int autoRenewTime;
    @SerializedName("auth_day")
    private int authDay;

    @SerializedName("is_increase")
    private int isIncrease;

    @SerializedName("equit_unionid")
    private String equityUnionId;

    /**
     * Prices stay strings, so any arithmetic needs parsing by the caller, and empty or null values
     * pass through untouched.
     */
    @SerializedName("first_month_price")
    private String firstMonthPrice;
    @SerializedName("second_month_price")
    private String secondMonthPrice;

    /**
     * miniapp_id and miniapp_path are stored as given; nothing here pairs them or checks that both
     * are set.
     */
    @SerializedName("miniapp_id")
    private String miniAppId;

    @SerializedName("miniapp_path")
    private String miniAppPath;

    /**
     * need_sign is a string while user_has_sign is an int, so the two signing flags must be tested
     * in different ways.
     */
    @SerializedName("need_sign")
    private String needSign;
    @SerializedName("sign_order_id")
    private String signOrderId;

    @SerializedName("cancel_renew_next")
    private int cancelRenewNext;

    @SerializedName("show_msg")
    private String showMsg;

    /**
     * This value is read through getRenewAgreement, which substitutes the default link when it is
     * null or empty.
     */
    @SerializedName("renew_agreement")
    private String renewAgreement;

    @SerializedName("renew_agreement_title")
    private String renewAgreementTitle;
    @SerializedName("renew_agreement_image")
    private String renewAgreementImage;
    @SerializedName("experience_image")
    private String experienceImage;
    @SerializedName("page_style")
    private int pageStyle;

    @SerializedName("user_has_sign")
    private int userHasSign;

    public List<ConfigDataBean> Config;  // 弹窗

    /**
     * Public boolean with no accessor; it stays false unless the data sets it.
     */
    public boolean IsSdkBook;  // 是否是SDK渠道书籍


    /**
     * One bound item with a unionid, an image and a title. Each is a string that stays null when
     * its key is absent.
     */
    public static class BindItemDTO {
        @SerializedName("unionid")
        private String unionId;

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @SerializedName("image")
        private String image;
        @SerializedName("title")
        private String title;
    }
}
