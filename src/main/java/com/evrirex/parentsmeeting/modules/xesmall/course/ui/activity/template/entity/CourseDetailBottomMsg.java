/*
 * Groups the settings for a course-detail bottom area in one Serializable object: popup config, a
 * bottom tip, a service tip, button colors and titles, promotion and survey data, a shopping-cart
 * flag, a right-button enable flag and a list of service entries. Each nested class declared here
 * also implements Serializable, because Java serialization needs that of every non-transient field
 * value it reaches. The only logic is PromotionInfo.isInPromotion. Everything else is stored and
 * returned as set, and setters keep the references passed in, not copies.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CourseDetailBottomMsg implements Serializable {
    /**
     * Reference fields stay null until set, so callers must check each section before reading from
     * it.
     */
    private PopConfigBean popupConfig;
    private BottomTipInfo bottomTipInfo;
    private ServiceTipInfo serviceTipInfo;
    private BtnColorInfo btnColorInfo;
    private BtnTitleInfo btnTitleInfo;
    private PromotionInfo promotionInfo;
    private SurveyInfo surveyInfo;
    /**
     * Both flags default to false when never set, so the cart flag reads as not shown and the
     * right button as not enabled.
     */
    private boolean isShowShoppingCart;
    private boolean rightBtnEnable;
    /**
     * Null until set; the setter keeps the caller's list, so later changes to that list show
     * through getServiceInfoList.
     */
    private List<ServiceInfo> serviceInfoList;


    public PopConfigBean getPopupConfig() {
        return popupConfig;
    }

    public void setPopupConfig(PopConfigBean popupConfig) {
        this.popupConfig = popupConfig;
    }

    public BottomTipInfo getBottomTipInfo() {
        return bottomTipInfo;
    }

    public void setBottomTipInfo(BottomTipInfo bottomTipInfo) {
        this.bottomTipInfo = bottomTipInfo;
    }

    public ServiceTipInfo getServiceTipInfo() {
        return serviceTipInfo;
    }

    public void setServiceTipInfo(ServiceTipInfo serviceTipInfo) {
        this.serviceTipInfo = serviceTipInfo;
    }

    public BtnColorInfo getBtnColorInfo() {
        return btnColorInfo;
    }

    public void setBtnColorInfo(BtnColorInfo btnColorInfo) {
        this.btnColorInfo = btnColorInfo;
    }

    public BtnTitleInfo getBtnTitleInfo() {
        return btnTitleInfo;
    }

    public void setBtnTitleInfo(BtnTitleInfo btnTitleInfo) {
        this.btnTitleInfo = btnTitleInfo;
    }

    public PromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(PromotionInfo promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public SurveyInfo getSurveyInfo() {
        return surveyInfo;
    }

    public void setSurveyInfo(SurveyInfo surveyInfo) {
        this.surveyInfo = surveyInfo;
    }

    public boolean isShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setShowShoppingCart(boolean showShoppingCart) {
        isShowShoppingCart = showShoppingCart;
    }

    public boolean isRightBtnEnable() {
        return rightBtnEnable;
    }

    public void setRightBtnEnable(boolean rightBtnEnable) {
        this.rightBtnEnable = rightBtnEnable;
    }

    public List<ServiceInfo> getServiceInfoList() {
        return serviceInfoList;
    }

    public void setServiceInfoList(List<ServiceInfo> serviceInfoList) {
        this.serviceInfoList = serviceInfoList;
    }

    /**
     * Survey entry: a title, a jumpUrl and an image URL.
     */
    public static class SurveyInfo implements Serializable{
        private String title;
        private String jumpUrl;
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
    /**
     * Promotion text for the button and the nav background image, plus an optional sale price and
     * a flag for showing it with the button.
     */
    public static class PromotionInfo implements Serializable {
        private String buttonPromotionTitle;
        private String buttonPromotionSubTitle;
        private String promotionNavBgImage;
        private boolean buttonPromotionWithPrice;
        /**
         * The price is kept as text, so nothing here parses, validates or rounds it.
         */
        private String promotionSalePrice;

        public boolean isButtonPromotionWithPrice() {
            return buttonPromotionWithPrice;
        }

        public void setButtonPromotionWithPrice(boolean buttonPromotionWithPrice) {
            this.buttonPromotionWithPrice = buttonPromotionWithPrice;
        }

        public String getPromotionSalePrice() {
            return promotionSalePrice;
        }

        public void setPromotionSalePrice(String promotionSalePrice) {
            this.promotionSalePrice = promotionSalePrice;
        }

        public String getButtonPromotionTitle() {
            return buttonPromotionTitle;
        }

        public void setButtonPromotionTitle(String buttonPromotionTitle) {
            this.buttonPromotionTitle = buttonPromotionTitle;
        }

        public String getButtonPromotionSubTitle() {
            return buttonPromotionSubTitle;
        }

        public void setButtonPromotionSubTitle(String buttonPromotionSubTitle) {
            this.buttonPromotionSubTitle = buttonPromotionSubTitle;
        }

        public String getPromotionNavBgImage() {
            return promotionNavBgImage;
        }

        public void setPromotionNavBgImage(String promotionNavBgImage) {
            this.promotionNavBgImage = promotionNavBgImage;
        }

        /**
         * Only the subtitle decides: a title with a null or empty subtitle gives false, while a
         * subtitle "x" gives true whatever the title, price or price flag; TextUtils.isEmpty
         * treats null and "" alike.
         */
        public boolean isInPromotion() {
            return !TextUtils.isEmpty(buttonPromotionSubTitle);
        }
    }

    /**
     * Titles and subtitles for the left and right buttons, plus an isGroup flag that is false
     * until set.
     */
    public static class BtnTitleInfo implements Serializable {
        private String leftBtnTitle;
        private String leftBtnSubTitle;
        private String rightBtnTitle;
        private String rightBtnSubTitle;
        private boolean isGroup;

        public String getLeftBtnTitle() {
            return leftBtnTitle;
        }

        public void setLeftBtnTitle(String leftBtnTitle) {
            this.leftBtnTitle = leftBtnTitle;
        }

        public String getLeftBtnSubTitle() {
            return leftBtnSubTitle;
        }

        public void setLeftBtnSubTitle(String leftBtnSubTitle) {
            this.leftBtnSubTitle = leftBtnSubTitle;
        }

        public String getRightBtnTitle() {
            return rightBtnTitle;
        }

        public void setRightBtnTitle(String rightBtnTitle) {
            this.rightBtnTitle = rightBtnTitle;
        }

        public String getRightBtnSubTitle() {
            return rightBtnSubTitle;
        }

        public void setRightBtnSubTitle(String rightBtnSubTitle) {
            this.rightBtnSubTitle = rightBtnSubTitle;
        }

        public boolean isGroup() {
            return isGroup;
        }

        public void setGroup(boolean group) {
            isGroup = group;
        }
    }

    /**
     * Four colors held as strings; nothing here parses or checks their format, so that falls to
     * the code that applies them.
     */
    public static class BtnColorInfo implements Serializable {
        private String cartColorLeft;
        private String cartColorRight;
        private String signColorLeft;
        private String signColorRight;

        public String getCartColorLeft() {
            return cartColorLeft;
        }

        public void setCartColorLeft(String cartColorLeft) {
            this.cartColorLeft = cartColorLeft;
        }

        public String getCartColorRight() {
            return cartColorRight;
        }

        public void setCartColorRight(String cartColorRight) {
            this.cartColorRight = cartColorRight;
        }

        public String getSignColorLeft() {
            return signColorLeft;
        }

        public void setSignColorLeft(String signColorLeft) {
            this.signColorLeft = signColorLeft;
        }

        public String getSignColorRight() {
            return signColorRight;
        }

        public void setSignColorRight(String signColorRight) {
            this.signColorRight = signColorRight;
        }
    }

    /**
     * showNum and maxNum are plain ints that default to 0, and nothing here keeps one within the
     * other.
     */
    public static class ServiceTipInfo implements Serializable {
        private int showNum;
        private int maxNum;
        private String text;

        public int getShowNum() {
            return showNum;
        }

        public void setShowNum(int showNum) {
            this.showNum = showNum;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One service entry with title, subtitle, hotName and jumpUrl; type is an int that is 0 until
     * set.
     */
    public static class ServiceInfo implements Serializable {
        private String title;
        private String jumpUrl;
        private String subTitle;
        private String hotName;
        private int type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getHotName() {
            return hotName;
        }

        public void setHotName(String hotName) {
            this.hotName = hotName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Bottom tip with its title, a jump button title and the jumpUrl stored with them.
     */
    public static class BottomTipInfo implements Serializable {
        private String title;
        private String jumpBtnTitle;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpBtnTitle() {
            return jumpBtnTitle;
        }

        public void setJumpBtnTitle(String jumpBtnTitle) {
            this.jumpBtnTitle = jumpBtnTitle;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
