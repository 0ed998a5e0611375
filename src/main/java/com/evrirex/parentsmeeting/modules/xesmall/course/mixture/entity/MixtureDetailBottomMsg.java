/*
 * Groups the settings for the bottom area of a mixture course detail page: a popup config, a tip
 * bar, a crowd bubble, button colors and titles, promotion and survey info, a shopping cart flag,
 * a right-button flag and a list of services. Each part is its own nested holder with plain
 * getters and setters, so the outer object only bundles them, and any part left unset stays null.
 * The one piece of logic is PromotionInfo.isInPromotion, which works out the promotion state from
 * a single text field. The outer class and its nested holders are declared Serializable.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MixtureDetailBottomMsg implements Serializable {

    private MixturePopConfigEntity popupConfig;//弹窗配置
    private BottomTipInfo bottomTipInfo;//底部信息配置
    private ServiceTipInfo serviceTipInfo;//人群头部气泡信息
    private BtnColorInfo btnColorInfo;//底部按钮颜色配置
    private BtnTitleInfo btnTitleInfo;//底部按钮标题信息
    private PromotionInfo promotionInfo;// 底部导航栏活动信息
    private SurveyInfo surveyInfo;// 底部问卷信息
    /**
     * Defaults to false, so the cart stays hidden until a value sets it. The accessors are
     * isShowShoppingCart and setShowShoppingCart, while the field keeps the "is" prefix.
     */
    private boolean isShowShoppingCart; // 是否显示购物车
    /**
     * Defaults to false, so the right button counts as not clickable unless this is set to true.
     */
    private boolean rightBtnEnable; // 按钮是否可以点击
    /**
     * Null until set. The getter hands back this same list reference, so a caller that edits it
     * changes this object's list.
     */
    private List<ServiceInfo> serviceInfoList; // 底部的服务

    public MixturePopConfigEntity getPopupConfig() {
        return popupConfig;
    }

    public void setPopupConfig(MixturePopConfigEntity popupConfig) {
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
     * Holds three strings for the bottom tip bar. Nothing here checks them, so an empty or null
     * jumpUrl is kept as given, and whoever uses it must handle that case.
     */
    public static class BottomTipInfo implements Serializable {

        private String title;//标题
        private String jumpBtnTitle;//跳转按钮标题
        private String jumpUrl;//跳转地址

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

    /**
     * Describes one entry of serviceInfoList. Every field is independent, and nothing ties type to
     * the other values.
     */
    public static class ServiceInfo implements Serializable {
        private String title; // 文案标题
        private String jumpUrl; // 跳转链接
        private String subTitle; // 副标题
        private String hotName; // 标签
        /**
         * Defaults to 0 when never set. No values for this code are declared in this class.
         */
        private int type; // 类型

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
     * Holds the crowd bubble data. showNum and maxNum are plain ints with no ordering enforced
     * between them, and both are 0 by default.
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
     * Keeps the gradient ends for two buttons as unparsed strings. The sign button uses one
     * left/right pair and the cart button the other. A malformed color string is stored unchanged
     * and only matters where it is parsed.
     */
    public static class BtnColorInfo implements Serializable {
        private String signColorLeft; //渐变色左色号
        private String signColorRight; //渐变色右色号
        private String cartColorLeft; //购物车按钮，渐变色左色号
        private String cartColorRight; //购物车按钮，渐变色右色号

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
     * Holds the title and sub-title for the left and right bottom buttons, plus a group flag. Any
     * of the strings may be null.
     */
    public static class BtnTitleInfo implements Serializable {

        private String leftBtnTitle;
        private String leftBtnSubTitle;
        private String rightBtnTitle;
        private String rightBtnSubTitle;
        /**
         * Defaults to false. Its accessors are isGroup and setGroup.
         */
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
     * Holds the promotion data for the bottom bar. Only buttonPromotionSubTitle affects
     * isInPromotion. The other fields are stored as given and have no effect on it.
     */
    public static class PromotionInfo implements Serializable {

        /**
         * Plain flag with no link to promotionSalePrice in this class. The price stays an unparsed
         * string even when this is true.
         */
        private boolean buttonPromotionWithPrice;
        private String promotionSalePrice;
        private String buttonPromotionTitle;//    活动按钮主文案
        private String buttonPromotionSubTitle;//    活动按钮副文案
        private String promotionNavBgImage;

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
         * Uses TextUtils.isEmpty, which treats both null and "" as empty, so the result is true
         * only for a sub-title of length one or more. For example, null gives false, "" gives
         * false, and " " gives true because nothing is trimmed. A promotion that has a title but
         * no sub-title therefore reads as not in promotion.
         */
        public boolean isInPromotion() {
            return !TextUtils.isEmpty(buttonPromotionSubTitle);
        }

    }

    /**
     * Holds the bottom survey entry: its text, the jump target and an image address, all unchecked
     * strings.
     */
    public static class SurveyInfo implements Serializable {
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
}
