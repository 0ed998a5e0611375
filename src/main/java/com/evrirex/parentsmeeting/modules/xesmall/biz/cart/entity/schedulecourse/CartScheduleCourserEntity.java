package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.schedulecourse;

/**
 * A lesson of one calendar day: the cart product, its lesson time ("start-end"), whether it clashes
 * (clashType 1) with the product in clashProductInfo and the tip shown, and its status (3: shown
 * greyed by the item).
 */
public class CartScheduleCourserEntity {

    public String productId;

    public int status;

    public int clashType;

    public String clashTime;

    public String clashTip;

    public ClashProductInfo clashProductInfo;

    /** The product the lesson is shown for: its name, subject and plan. */
    public static class ClashProductInfo {
        public String productName;
        public String subjectName;
        public PlanInfo planInfo;
    }

    /** The plan (lesson) of the product. */
    public static class PlanInfo {
        public String planName;
    }
}
