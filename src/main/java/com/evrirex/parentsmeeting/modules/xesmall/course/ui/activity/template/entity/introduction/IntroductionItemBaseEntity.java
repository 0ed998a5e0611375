/*
 * Base type for every block shown in the course introduction list. The int constructType tags
 * which block an entity is. Renderers such as ActivityItem and CouponItem compare it against the
 * constants below in isShowView to decide whether to draw an entity. Alongside the tag it holds
 * show and click tracking ids, a jump url and five parameter maps, which renderers copy and merge
 * before reporting. One static helper joins a course id and class id into one key.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;

import java.io.Serializable;
import java.util.Map;

/**
 * Implements Serializable, so a subclass stays serializable only while its own fields are. A new
 * instance has constructType 0, which matches none of the tags below.
 */
public class IntroductionItemBaseEntity implements Serializable {

    //课程信息描述
    public static final int COURSE_DESC_TYPE = 1;
    //价格，课程时间，老师信息等
    public static final int PRICE_TYPE = 2;
    //班级的优惠信息
    public static final int DISCOUNT_PRICE_TYPE = 3;
    //小班分组
    public static final int GROUPING_TYPE = 4;
    //我的课券
    public static final int COUPON_TYPE = 5;
    //再买优惠
    public static final int REPURCHASE_TYPE = 6;
    //栏目文案
    public static final int GROUP_COPY_TYPE = 7;
    // 活动
    public static final int ACTIVITY_TYPE = 8;
    // 服务方案
    public static final int SERVICE_TYPE = 9;
    // 声明
    public static final int DECLARATION_TYPE = 10;
    // 运营位
    public static final int OPERATE_LOCATION_TYPE = 11;
    // 试学信息
    public static final int COUPON_TRY_STUDY = 12;
    // 提分计划
    public static final int IMPROVE_PLAN_TYPE = 13;
    // 适用人群
    public static final int SUIT_TYPE = 14;
    /**
     * Tags 1 to 15 are all distinct, so a renderer's equality test on constructType matches a
     * single tag.
     */
    public static final int GIFT_TYPE=15;

    /** 展示埋点id **/
    private String showId;
    /** 点击埋点id **/
    private String clickId;
    /** 代表的item类型 **/
    private int constructType;
    /** 点击跳转链接 **/
    private String itemJumpUrl;

    /** 点击时埋点参数 **/
    private Map<String,Object> clickBuryParams;
    /** 展示时埋点参数 **/
    private Map<String,Object> showBuryParams;
    /** 区块公共埋点参数 **/
    private Map<String, Object> sectionPublicBuryParams;
    /** 公共父层次埋点需要的参数**/
    private Map<String,Object> outPublicBuryParams;
    /** 模块公共埋点参数 **/
    private Map<String, Object> constructPublicParams;

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public int getConstructType() {
        return constructType;
    }

    public void setConstructType(int constructType) {
        this.constructType = constructType;
    }

    public Map<String, Object> getClickBuryParams() {
        return clickBuryParams;
    }

    public void setClickBuryParams(Map<String, Object> clickBuryParams) {
        this.clickBuryParams = clickBuryParams;
    }

    public Map<String, Object> getShowBuryParams() {
        return showBuryParams;
    }

    public void setShowBuryParams(Map<String, Object> showBuryParams) {
        this.showBuryParams = showBuryParams;
    }

    /**
     * Getters hand back the stored map itself, not a copy. ActivityItem and CouponItem copy it
     * into a new HashMap before adding keys, so the entity's maps stay unchanged.
     */
    public Map<String, Object> getOutPublicBuryParams() {
        return outPublicBuryParams;
    }

    public void setOutPublicBuryParams(Map<String, Object> outPublicBuryParams) {
        this.outPublicBuryParams = outPublicBuryParams;
    }

    public Map<String, Object> getConstructPublicParams() {
        return constructPublicParams;
    }

    public void setConstructPublicParams(Map<String, Object> constructPublicParams) {
        this.constructPublicParams = constructPublicParams;
    }

    public Map<String, Object> getSectionPublicBuryParams() {
        return sectionPublicBuryParams;
    }

    public void setSectionPublicBuryParams(Map<String, Object> sectionPublicBuryParams) {
        this.sectionPublicBuryParams = sectionPublicBuryParams;
    }

    public String getItemJumpUrl() {
        return itemJumpUrl;
    }

    public void setItemJumpUrl(String itemJumpUrl) {
        this.itemJumpUrl = itemJumpUrl;
    }

    /**
     * Returns the course id alone, or the course id, a hyphen and the class id when the class id
     * is non-empty. For example, course "123" with class "45" gives "123-45", and a null or empty
     * class gives "123". courseItem must not be null.
     */
    public static String getRequestOrderCourseIds(CourseDetailCourseMsg courseItem) {
        String ids = courseItem.getCourseId();
        if (!TextUtils.isEmpty(courseItem.getClassId())) {
            return ids + "-" + courseItem.getClassId();
        }
        return ids;
    }
}
