/*
 * Describes one promotion shown in the cart, either built locally or filled from server data, with
 * its id, type, course, texts, tag, rule, countdown and jump link. targetObject links a promotion
 * back to the object it labels, as CartHeapEntity.setHeapInfo does. copyValue refreshes only the
 * display texts from another instance.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import com.evrirex.common.base.BaseEntity;

/**
 * @ClassName: CartPromotionInfoEntity
 * @description: 实体类，它可以自行构建，也可以接收后台参数
 */
public class CartPromotionInfoEntity extends BaseEntity {
    /**
     * 活动跳转地址
     */
    private String jumpUrl;
    /**
     * 活动剩余时间（秒），倒计时每秒减一
     */
    private int promotionTime;

    /**
     * promotionId : 1
     * promotionType : 21
     * courseId : 1
     * promotionDesc : 详情
     * actionTip : 错过活动，最高可兑换xx红包
     */
    public static final int TYPE_REDUCTION = 21;
    /**
     * CartCourseEntity.setHasPromotions maps the int type codes 21, 3 and 25 to its reduce, union
     * and repurchase ids. TYPE_SHOPPING_CART is a String, so it cannot be compared with the int
     * promotionType directly.
     */
    public static final int TYPE_UNION = 3;
    public static final int TYPE_ADDITIONAL = 25;
    public static final String TYPE_SHOPPING_CART = "101";

    private int promotionId;
    private int promotionType;
    private int courseId;
    private String promotionDesc;
    private String actionTip;

    private String promotionTag;

    private int ruleId;
    private boolean isSecondPromotion;  // 默认为首选优惠

    /**
     * Transient, so Java serialization skips it; it holds a back-reference set by the owning
     * object rather than server data.
     */
    private transient Object targetObject; // 对应该优惠信息的对象，比如对应CartHeapEntity

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getActionTip() {
        return actionTip;
    }

    public void setActionTip(String actionTip) {
        this.actionTip = actionTip;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setSecondPromotion(boolean secondPromotion) {
        isSecondPromotion = secondPromotion;
    }

    public boolean isSecondPromotion() {
        return isSecondPromotion;
    }

    public Object getTargetObject() {
        return targetObject;
    }

    public void setTargetObject(Object targetObject) {
        this.targetObject = targetObject;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    /**
     * 复制优惠信息值：优惠描述和操作提示
     *
     * @param src
     */
    public void copyValue(CartPromotionInfoEntity src) {
        // A null source leaves this promotion unchanged. Otherwise only promotionDesc and
        // actionTip are overwritten, and id, type, course, tag, rule, countdown and target keep
        // their current values.
        if (src == null) {
            return;
        }
        this.promotionDesc = src.getPromotionDesc();
        this.actionTip = src.getActionTip();
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getPromotionTime() {
        return promotionTime;
    }

    public void setPromotionTime(int promotionTime) {
        this.promotionTime = promotionTime;
    }

    /**
     * 剩余时间大于 0 时显示倒计时
     */
    public boolean showPromotionTime() {
        // With 90 seconds left this returns true, while 0 or a negative value returns false, so
        // the countdown hides once it reaches zero.
        return promotionTime > 0;
    }
}
