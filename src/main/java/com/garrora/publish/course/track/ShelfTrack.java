/*
 * Sends analytics events for the bookshelf ("learn") page, the deleted-books page, banners,
 * activity popups and feature entry points. Each static method fills a JSONObject with string
 * properties and passes it with a fixed event id to BookTrackUtil.track. The usual properties are
 * page_name, event_type and event_name, often with module_name and button_name. Many ids read as
 * type_page_module_button, with "blank" for an absent part, such as click_learn_top_photo. Some
 * ids name a different page than the page_name sent, so ids cannot be rebuilt from the fields.
 * Only pvLearnBottomLearnTabTrack reads state beyond its arguments, from BookUserManager.
 */
package com.garrora.publish.course.track;

import android.text.TextUtils;

import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 书架埋点
 */
public class ShelfTrack {

    /**
     * 学习内容浏览
     */
    public static void studyContentTrack(String source) {

        // Every method here catches JSONException: if a put fails, track is never reached, the
        // stack trace is printed and the caller is not told. source is sent unchanged, and only
        // this method uses the page_name sku_detail.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "学习内容浏览");
            jsonObject.put("event_type", "pv");
            jsonObject.put("page_name", "sku_detail");
            jsonObject.put("source", source);
            // This id does not follow the type_page_module_button pattern used by most other ids
            // in this class.
            BookTrackUtil.track("study_content_page_view", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击学习领航页顶部智能批改
     * click_learn_top_photo
     */

    public static void clickLearnTopPhotoTrack() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "photo");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击智能批改");
            // The id is the event_type, page_name, module_name and button_name joined by
            // underscores: click_learn_top_photo.
            BookTrackUtil.track("click_learn_top_photo", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 学习页点击激活按钮
     * click_learn_top_active
     */

    public static void clickLearnTopActiveTrack() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "active");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "学习页点击激活按钮");
            // Same layout as the photo click, with only button_name, event_name and the last part
            // of the id changed.
            BookTrackUtil.track("click_learn_top_active", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击扫码学习
     * click_learn_top_scan
     */


    public static void clickLearnTopScanTrack() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "scan");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击扫码学习");
            // The id ends in scan, matching button_name, as the other top-module click ids do.
            BookTrackUtil.track("click_learn_top_scan", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 错题本入口点击
     */

    public static void clickLearnTopWrongBookTrack() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "top");
            // The button is reported as mistakes, and the id ends the same way.
            jsonObject.put("button_name", "mistakes");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "错题本入口点击");
            BookTrackUtil.track("click_learn_top_mistakes", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 书架页面曝光
     */

    public static void pvLearnBottomLearnTabTrack(String status) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("module_name", "bottom");
            jsonObject.put("button_name", "learntab");
            jsonObject.put("event_name", "书架页面pv");
            jsonObject.put("event_type", "pv");
            // status is passed through unchanged as user_activate_status; the caller decides its
            // values.
            jsonObject.put("user_activate_status", status);
            // class is the current user's grade name, or "" when TextUtils.isEmpty finds it null
            // or zero length. getCurrentUserInfo() is called twice, once for the check and once
            // for the value.
            jsonObject.put("class", TextUtils.isEmpty(BookUserManager.getInstance().getCurrentUserInfo().getGradeName())?"":BookUserManager.getInstance().getCurrentUserInfo().getGradeName());
            // The id combines pv, learn, bottom and learntab, matching the fields above.
            BookTrackUtil.track("pv_learn_bottom_learntab", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页banner曝光
     */

    public static void homeBannerShow(String bannerID, String bannerName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "首页Banner曝光");
            jsonObject.put("event_type", "show");
            // The banner events use page_name learn_tab, not learn. Keys are sent as written, so
            // the mixed bannerID and banner_name spellings are part of the reported properties.
            jsonObject.put("page_name", "learn_tab");
            jsonObject.put("bannerID", bannerID);
            jsonObject.put("banner_name", bannerName);
            BookTrackUtil.track("learn_banner_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 首页banner点击
     */

    public static void homeBannerClick(String bannerID, String bannerName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "首页Banner点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "learn_tab");
            jsonObject.put("bannerID", bannerID);
            jsonObject.put("banner_name", bannerName);
            // The show and click banner events carry the same properties; only event_type,
            // event_name and the id differ.
            BookTrackUtil.track("learn_banner_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图书卡片移出列表点击
     */

    public static void clickLearnTopMoveOutTrack(String book_status, String is_finish) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("button_name", "bookcard");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "图书卡片移出列表点击");
            // book_status and is_finish are strings sent as given, with no mapping as in
            // PdfTrackUtil's status field.
            jsonObject.put("book_status", book_status);
            jsonObject.put("is_finish", is_finish);
            BookTrackUtil.track("click_learn_blank_bookcard", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图书卡片移出确认
     */

    public static void clickLearnTopMoveOutSureTrack(String sku_id_list, String is_finish, String book_status, String studyChannel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("button_name", "deletebook");
            jsonObject.put("event_type", "click");
            // module_name float matches the float part of the id below.
            jsonObject.put("module_name", "float");
            jsonObject.put("event_name", "图书移除确认按钮点击");
            jsonObject.put("book_status", book_status);
            // sku_id_list is one String, so the caller decides how multiple ids are joined.
            jsonObject.put("sku_id_list", sku_id_list);
            // Here the study channel comes from the caller; in PdfTrackUtil it is derived from
            // source.
            jsonObject.put("study_channel", studyChannel);
            jsonObject.put("is_finish", is_finish);
            BookTrackUtil.track("click_learn_float_deletebook", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图书管理按钮点击
     */

    public static void clickLearnTopManageTrack() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("button_name", "manage");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击图书管理按钮");
            BookTrackUtil.track("click_learn_blank_manage", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量管理图书页pv
     */

    public static void clickLearnTopPvManageTrack() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("event_type", "pv");
            // page_name stays learn while the id names manage as its page.
            jsonObject.put("event_name", "批量管理图书页曝光");
            BookTrackUtil.track("pv_manage_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 批量移除图书按钮点击
     */

    public static void clickLearnTopRemoveClickTrack() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("button_name", "remove");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "批量移出图书按钮点击");
            // The same mismatch applies: page_name learn, id page manage.
            BookTrackUtil.track("click_manage_blank_remove", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 已删图书列表曝光
     */

    public static void deletedBookListPv() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "deletebooks");
            jsonObject.put("event_type", "pv");
            jsonObject.put("event_name", "已删图书列表页曝光");
            // The deleted-books page events use page_name deletebooks.
            BookTrackUtil.track("pv_deletebooks_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }



    /**
     * 已删图书卡片点击
     */

    public static void deletedBookListLongClick(String book_status, String is_finish) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "deletebooks");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "bookcard");
            // event_name equals the one in clickLearnTopMoveOutTrack; page_name deletebooks and
            // the id tell the two apart.
            jsonObject.put("event_name", "图书卡片移出列表点击");
            jsonObject.put("book_status", book_status);
            jsonObject.put("is_finish", is_finish);
            BookTrackUtil.track("click_deletebooks_blank_bookcard", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * 已删图书列表点击
     */

    public static void deletedBookListClick(String book_status, String is_finish, String unionid) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "deletebooks");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "recovery");
            jsonObject.put("event_name", "图书恢复确认按钮点击");
            jsonObject.put("book_status", book_status);
            // The identifier goes under the key unionid here, while PdfTrackUtil sends a unionid
            // under sku_id.
            jsonObject.put("unionid", unionid);
            jsonObject.put("is_finish", is_finish);
            // Sends the same id as deletedBookListLongClick; button_name recovery and its
            // event_name are what separate the two events.
            BookTrackUtil.track("click_deletebooks_blank_bookcard", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 批量管理按钮点击
     */

    public static void deletedBookManageClick() {

        try {
            JSONObject jsonObject = new JSONObject();
            // This no-argument overload reports page deletebooks. The three-argument overload
            // below reports page recoverytolearn with a different id.
            jsonObject.put("page_name", "deletebooks");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "manage");
            jsonObject.put("event_name", "点击图书管理按钮");
            BookTrackUtil.track("click_deletebooks_blank_manage", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 批量恢复图书按钮点击
     */
    public static void deletedBookManageClick(String sku_ids, String book_status, String is_finish) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "recoverytolearn");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "recovery");
            jsonObject.put("event_name", "批量恢复图书按钮点击");
            // sku_ids goes under sku_id_list, the same key the remove confirmation uses.
            jsonObject.put("sku_id_list", sku_ids);
            jsonObject.put("book_status", book_status);
            jsonObject.put("is_finish", is_finish);
            BookTrackUtil.track("click_recoverytolearn_blank_recovery", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 我的 成就
     */

    public static void ownerSpaceClick() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "ownerspace");
            jsonObject.put("event_name", "点击我的成就");
            jsonObject.put("module_name", "top");
            // The id matches the fields: click, learn, top, ownerspace.
            BookTrackUtil.track("click_learn_top_ownerspace", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 弹窗活动按钮点击
     */
    public static void semesterActivityClick() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The click and pv activity events share page springsemesteractivity and module popup.
            // Neither sets button_name, so their ids end in blank.
            jsonObject.put("page_name", "springsemesteractivity");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击运营活动");
            jsonObject.put("module_name", "popup");
            BookTrackUtil.track("click_springsemesteractivity_popup_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 活动页曝光
     */

    public static void semesterActivityPV() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "springsemesteractivity");
            jsonObject.put("event_type", "pv");
            jsonObject.put("event_name", "活动页曝光");
            jsonObject.put("module_name", "popup");
            // Same id layout as the click event, with pv in place of click.
            BookTrackUtil.track("pv_springsemesteractivity_popup_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 智能练习入口点击
     */

    public static void testBookClick() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击智能练习入口");
            // page_name is learn, but the id names itembank as the page; the next two entry clicks
            // use the same layout.
            BookTrackUtil.track("click_itembank_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 拍照讲题入口点击
     */

    public static void intelClick() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击拍照讲题入口");
            // The id names ilearning while page_name stays learn.
            BookTrackUtil.track("click_ilearning_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 名校试卷入口点击
     */

    public static void testPaperClick() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击名校试卷入口");
            // The id names testpaper while page_name stays learn.
            BookTrackUtil.track("click_testpaper_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 随时问入口
     * click_anytime_ask_blank
     */

    public static void anyTimeAskPaperClick() {

        try {
            JSONObject jsonObject = new JSONObject();
            // page_name is ask, and the id click_anytime_ask_blank does not follow the four-part
            // pattern.
            jsonObject.put("page_name", "ask");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击随时问入口");
            BookTrackUtil.track("click_anytime_ask_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



}
