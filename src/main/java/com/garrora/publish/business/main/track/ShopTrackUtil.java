/*
 * Static helpers that report mall analytics events through BookTrackUtil.track. Each builds a new
 * JSONObject with a readable event_name label, an event_type of click, pv or show, a page_name,
 * and biz_name mall. The banner and goods methods also copy their two caller-supplied arguments
 * into the properties unchanged. Nothing is kept between calls, and a JSONException is only
 * printed, in which case that event is not sent.
 */
package com.garrora.publish.business.main.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopTrackUtil {

    /**
     * Both tab click methods send the same event name mall_click and differ only in page_name and
     * source, which is learn_tab here and my_page in the other.
     */
    public static void mallClickLearn() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_name", "商城tab点击");
            properties.put("event_type", "click");
            properties.put("page_name", "learn_tab");
            properties.put("source", "learn_tab");
            properties.put("biz_name", "mall");
            BookTrackUtil.track("mall_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click from the my_page side; source equals page_name, as in the learn tab variant.
     */
    public static void mallClickMy() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_name", "商城tab点击");
            properties.put("event_type", "click");
            properties.put("page_name", "my_page");
            properties.put("source", "my_page");
            properties.put("biz_name", "mall");
            BookTrackUtil.track("mall_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page-view of the mall page; it has no source property.
     */
    public static void mallPagePV() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_name", "商城页浏览");
            properties.put("event_type", "pv");
            properties.put("page_name", "mall_page");
            properties.put("biz_name", "mall");
            BookTrackUtil.track("mall_pv", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The show and click events for the jingang area share page and biz values and differ only in
     * event_type, label and event name.
     */
    public static void jingangShow() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_name", "金刚区曝光");
            properties.put("event_type", "show");
            properties.put("page_name", "mall_page");
            properties.put("biz_name", "mall");
            BookTrackUtil.track("jingang_show", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void jingangClick() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_name", "金刚区点击");
            properties.put("event_type", "click");
            properties.put("page_name", "mall_page");
            properties.put("biz_name", "mall");
            BookTrackUtil.track("jingang_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Arguments are stored as given; with org.json a null value removes the key, so a null
     * banner_name or banner_id leaves that property out.
     */
    public static void bannerShow(String banner_name, String banner_id) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_name", "banner曝光");
            properties.put("event_type", "show");
            properties.put("page_name", "mall_page");
            properties.put("banner_name", banner_name);
            properties.put("banner_id", banner_id);
            properties.put("biz_name", "mall");
            BookTrackUtil.track("banner_show", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same properties as bannerShow, but with event_type click and event name banner_click; both
     * events carry banner_id for the banner concerned.
     */
    public static void bannerClick(String banner_name, String banner_id) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_name", "banner点击");
            properties.put("event_type", "click");
            properties.put("page_name", "mall_page");
            properties.put("banner_name", banner_name);
            properties.put("banner_id", banner_id);
            properties.put("biz_name", "mall");
            BookTrackUtil.track("banner_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goods card exposure, carrying the caller's goods_name and goods_id; null handling follows
     * bannerShow.
     */
    public static void goodsCardShow(String goods_name, String goods_id) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_name", "商品卡片曝光");
            properties.put("event_type", "show");
            properties.put("page_name", "mall_page");
            properties.put("goods_name", goods_name);
            properties.put("goods_id", goods_id);
            properties.put("biz_name", "mall");
            BookTrackUtil.track("goods_card_show", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The click event is named mall_goods_card_click, not goods_card_click, so it does not pair
     * with the show event by name alone.
     */
    public static void goodsCardClick(String goods_name, String goods_id) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_name", "商城页商品卡片点击");
            properties.put("event_type", "click");
            properties.put("page_name", "mall_page");
            properties.put("goods_name", goods_name);
            properties.put("goods_id", goods_id);
            properties.put("biz_name", "mall");
            BookTrackUtil.track("mall_goods_card_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shopping cart click on the mall page, sent as mall_shopping_cart_click with no goods
     * properties.
     */
    public static void goodsCarClick() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("event_name", "商城页购物车点击");
            properties.put("event_type", "click");
            properties.put("page_name", "mall_page");
            properties.put("biz_name", "mall");
            BookTrackUtil.track("mall_shopping_cart_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
