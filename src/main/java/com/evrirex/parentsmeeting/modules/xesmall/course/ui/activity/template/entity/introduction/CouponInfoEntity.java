package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import java.util.List;
import java.util.Map;

/**
 * The coupons row of a course introduction: the coupons and the bury ids of the coupon pager.
 */
public class CouponInfoEntity extends IntroductionItemBaseEntity {

    private String clickCouponItemId;
    private Map<String,Object> clickCouponItemParams;
    private String showPagerId;
    private Map<String,Object> showPagerParams;
    private List<CouponItem> list;

    public Map<String,Object> getClickCouponItemParams() {
        return clickCouponItemParams;
    }

    public List<CouponItem> getList() {
        return list;
    }

    public String getShowPagerId() {
        return showPagerId;
    }

    public Map<String,Object> getShowPagerParams() {
        return showPagerParams;
    }

    public void setClickCouponItemId(String clickCouponItemId) {
        this.clickCouponItemId = clickCouponItemId;
    }

    public void setClickCouponItemParams(Map<String,Object> clickCouponItemParams) {
        this.clickCouponItemParams = clickCouponItemParams;
    }

    public void setShowPagerId(String showPagerId) {
        this.showPagerId = showPagerId;
    }

    public void setShowPagerParams(Map<String,Object> showPagerParams) {
        this.showPagerParams = showPagerParams;
    }

    /** A coupon: its title. */
    public static class CouponItem implements java.io.Serializable {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
