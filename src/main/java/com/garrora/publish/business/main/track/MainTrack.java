/*
 * Builds analytics events for the app's main screens (diversion and promotion popups, message
 * centre, one-tap login, onboarding, coupon tips and book activation flows) and passes each one to
 * BookTrackUtil.track. Every public static method creates its own JSONObject and fills it with
 * fixed labels such as event_name, event_type and page_name, often module_name and button_name
 * too. It then adds the caller's arguments and calls track with an event key. No fields or state
 * are shared, so calls need no order and are independent of one another. If an exception is caught
 * while building the payload, it is printed and the event is dropped, so the caller always returns
 * normally.
 */
package com.garrora.publish.business.main.track;

import com.garrora.publish.business.main.bean.MainCouponUnusedBean;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static tracking helpers; nothing here is instantiated or cached, so each
 * helper can be changed or added without touching the others.
 */
public class MainTrack {

    /**
     * Exposure event of the diversion activation popup's skip. It carries the same properties as
     * activationPop, and only event_name, event_type ("show" vs "click") and the event key differ.
     */
    public static void showDiversionActivatepopSkip(String book_id, String book_name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","激活弹窗自动跳转曝光");
            jsonObject.put("event_type","show");
            jsonObject.put("page_name","Diversion");
            jsonObject.put("button_name","skip");
            jsonObject.put("module_name","activatepop");
            // org.json's put with a null value removes the key instead of storing null, so a null
            // book_id or book_name leaves that property out of the event.
            jsonObject.put("book_id",book_id);
            jsonObject.put("book_name",book_name);
            // Reached only when every put above succeeded; a JSONException from any put jumps
            // straight to the catch and nothing is sent.
            BookTrackUtil.track("show_Diversion_activatepop_skip", jsonObject);
        } catch (JSONException e) {
            // The failure is printed and swallowed here; the caller cannot tell that the event was
            // lost.
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of showDiversionActivatepopSkip, with identical page, module, button and
     * book properties under the click_ event key.
     */
    public static void activationPop(String book_id, String book_name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","激活弹窗点击自动跳转");
            jsonObject.put("event_type","click");
            jsonObject.put("page_name","Diversion");
            jsonObject.put("button_name","skip");
            jsonObject.put("module_name","activatepop");
            jsonObject.put("book_id",book_id);
            jsonObject.put("book_name",book_name);
            BookTrackUtil.track("click_Diversion_activatepop_skip", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Promotion popup exposure that sends only the id, stored under the tuiguang_id property; the
     * popup's name is not part of this event.
     */
    public static void extensionPopupShow(String ext_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","推广弹窗曝光");
            jsonObject.put("event_type","show");
            jsonObject.put("page_name","app_basics");
            jsonObject.put("tuiguang_id",ext_id);
            BookTrackUtil.track("tuiguang_pop_up_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click on the promotion popup body; adds the name as tuiguang_name alongside the id so both
     * are present on clicks.
     */
    public static void extensionPopupContentClick(String ext_id, String ext_name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","推广弹窗内容点击");
            jsonObject.put("event_type","click");
            jsonObject.put("page_name","app_basics");
            jsonObject.put("tuiguang_id",ext_id);
            jsonObject.put("tuiguang_name",ext_name);
            BookTrackUtil.track("tuiguang_pop_up_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload shape as extensionPopupContentClick; only event_name and the event key tell a
     * close click apart from a content click.
     */
    public static void extensionPopupCloseClick(String ext_id, String ext_name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","推广弹窗关闭点击");
            jsonObject.put("event_type","click");
            jsonObject.put("page_name","app_basics");
            jsonObject.put("tuiguang_id",ext_id);
            jsonObject.put("tuiguang_name",ext_name);
            BookTrackUtil.track("tuiguang_pop_colse_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument overload records exposure of the whole channel list, while the four-argument
     * overload below records one channel with a different event key.
     */
    public static void msgChannelShow() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","‘消息频道‘列表曝光");
            jsonObject.put("event_type","show");
            jsonObject.put("page_name","message");
            BookTrackUtil.track("message_channel_list_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click on a single message channel; carries the channel's id, name, unread flag and the id of
     * its newest message.
     */
    public static void msgChannelClick(String channel_id, String channel_name, boolean if_red_dot, String latest_message_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","单个‘消息频道‘点击");
            jsonObject.put("event_type","click");
            jsonObject.put("message_channel_id",channel_id);
            jsonObject.put("message_channel_name",channel_name);
            // The flag is sent as text, not as a JSON boolean, so true becomes "是" and false
            // becomes "否" in the payload.
            jsonObject.put("if_red_dot",if_red_dot?"是":"否");//"是"和"否"
            jsonObject.put("latest_message_id",latest_message_id);
            jsonObject.put("page_name","message");
            BookTrackUtil.track("message_channel_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-channel exposure, meant to be called for each shown channel; the payload matches
     * msgChannelClick except event_type, event_name and key.
     */
    public static void msgChannelShow(String channel_id, String channel_name, boolean if_red_dot, String latest_message_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","单个‘消息频道‘曝光");
            jsonObject.put("event_type","show");
            jsonObject.put("message_channel_id",channel_id);
            jsonObject.put("message_channel_name",channel_name);
            jsonObject.put("if_red_dot",if_red_dot?"是":"否");//"是"和"否"
            jsonObject.put("latest_message_id",latest_message_id);
            jsonObject.put("page_name","message");
            BookTrackUtil.track("message_channel_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposure of one channel's message feed; unlike the channel-level events it has no unread
     * flag.
     */
    public static void msgSubListShow(String channel_id, String channel_name, String latest_message_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","‘消息流水‘列表曝光");
            jsonObject.put("event_type","show");
            jsonObject.put("message_channel_id",channel_id);
            jsonObject.put("message_channel_name",channel_name);
            jsonObject.put("latest_message_id",latest_message_id);
            jsonObject.put("page_name","message");
            BookTrackUtil.track("message_feedslist_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-message exposure; the message's own id goes in message_id rather than latest_message_id
     * used by channel events.
     */
    public static void msgSubMsgShow(String channel_id, String channel_name, boolean if_red_dot, String msg_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","单个‘消息‘曝光");
            jsonObject.put("event_type","show");
            jsonObject.put("message_channel_id",channel_id);
            jsonObject.put("message_channel_name",channel_name);
            jsonObject.put("if_red_dot",if_red_dot?"是":"否");//"是"和"否"
            jsonObject.put("message_id",msg_id);
            jsonObject.put("page_name","message");
            BookTrackUtil.track("message_feeds_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click on a single message; same properties as msgSubMsgShow with click as event_type and its
     * own event key.
     */
    public static void msgSubMsgClick(String channel_id, String channel_name, boolean if_red_dot, String msg_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name","单个‘消息‘点击");
            jsonObject.put("event_type","click");
            jsonObject.put("message_channel_id",channel_id);
            jsonObject.put("message_channel_name",channel_name);
            jsonObject.put("if_red_dot",if_red_dot?"是":"否");//"是"和"否"
            jsonObject.put("message_id",msg_id);
            jsonObject.put("page_name","message");
            BookTrackUtil.track("message_feeds_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Page exposure of the one-tap login screen with no extra properties.
     */
    public static void oneClickLoginShowTrack() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "一键登录页面曝光");
            jsonObject.put("event_type", "show");
            jsonObject.put("page_name", "login_page");
            BookTrackUtil.track("oneclick_login_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void oneClickLoginClickTrack() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "一键登录按钮点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "login_page");
            BookTrackUtil.track("oneclick_login_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure to open the login page is logged with event_type "open" and the caller's message
     * under openLoginFailMsg.
     */
    public static void oneClickOpenLoginFailureTrack(String errormsg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "一键登录页面拉起失败");
            jsonObject.put("event_type", "open");
            jsonObject.put("page_name", "login_page");
            jsonObject.put("openLoginFailMsg", errormsg);
            BookTrackUtil.track("oneclick_login_open_fail", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure of the login itself uses event_type "login" and a different message key,
     * oneClickLoginFailMsg, so the two failure kinds stay separate in the data.
     */
    public static void oneClickLoginFailureTrack(String loginFailMsg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "一键登录-登录失败");
            jsonObject.put("event_type", "login");
            jsonObject.put("page_name", "login_page");
            jsonObject.put("oneClickLoginFailMsg", loginFailMsg);
            BookTrackUtil.track("oneclick_login_fail", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图书页面的浏览数据
     */
    public static void studyContentTrack(String source) {
        // Page view of the study content detail page; source is passed through unchanged and is
        // dropped from the payload when null.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "学习内容浏览");
            jsonObject.put("event_type", "pv");
            jsonObject.put("page_name", "sku_detail");
            jsonObject.put("source", source);
            BookTrackUtil.track("study_content_page_view", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 底导书架tab点击PV
     */
    public static void clickLearnBlankBlankTrack() {
        // Click on the bottom-navigation bookshelf tab; the payload has only page, event name and
        // type.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "learn");
            jsonObject.put("event_name", "底导书架tab点击pv");
            jsonObject.put("event_type", "click");
            BookTrackUtil.track("click_learn_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * “优惠券提醒“曝光
     */

    public static void showHomeCouponstipBlank(MainCouponUnusedBean mainCouponUnusedBean) {
        // This catch takes any Exception, so a null mainCouponUnusedBean, whose getters would
        // throw NullPointerException, is also printed and the event dropped.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "home");
            jsonObject.put("module_name", "couponstip");
            // Exposure has no button, so button_name is still sent, as an empty string rather than
            // omitted.
            jsonObject.put("button_name", "");
            jsonObject.put("event_type", "show");
            // Concatenating with "" turns whatever getId returns into its string form; an id of 42
            // is sent as "42".
            jsonObject.put("coupon_id", mainCouponUnusedBean.getId()+"");
            jsonObject.put("coupon_name", mainCouponUnusedBean.getCouponName());
            jsonObject.put("content", mainCouponUnusedBean.getCouponTitle());
            jsonObject.put("button_name_desc", mainCouponUnusedBean.getButtonText());
            jsonObject.put("event_name", "优惠券提醒曝光");
            BookTrackUtil.track("show_home_couponstip_blank", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * “优惠券提醒“点击
     */
    public static void clickHomeCouponstipBlank(MainCouponUnusedBean mainCouponUnusedBean, String button_name) {
        // As in the exposure method, catching Exception means a null bean or a null button_name
        // ends with a printed trace and no event.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "home");
            jsonObject.put("module_name", "couponstip");
            jsonObject.put("button_name", button_name);
            jsonObject.put("event_type", "click");
            jsonObject.put("coupon_id", mainCouponUnusedBean.getId()+"");
            jsonObject.put("coupon_name", mainCouponUnusedBean.getCouponName());
            jsonObject.put("content", mainCouponUnusedBean.getCouponTitle());
            jsonObject.put("button_name_desc", mainCouponUnusedBean.getButtonText());
            // The jump url is added only when button_name is exactly "use" (case-sensitive); for
            // example "close" sends no url. A null button_name throws here after all other puts,
            // so nothing is tracked.
            if (button_name.equals("use")){
                jsonObject.put("url", mainCouponUnusedBean.getJumpUrl());
            }
            jsonObject.put("event_name", "优惠券提醒点击");
            BookTrackUtil.track("click_home_couponstip_blank", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新手引导访问人数
     */
    public static void pvNewguideBlankBlankTrack() {
        // Page view of the new-user guide; no caller data is attached.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "newguide");
            jsonObject.put("event_name", "新手引导访问人数");
            jsonObject.put("event_type", "pv");
            BookTrackUtil.track("pv_newguide_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新手引导关闭按钮点击
     */
    public static void pvNewGuideBlankCloseTrack(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "newguide");
            jsonObject.put("event_name", "关闭点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "close");
            // The caller's content is stored under the position property, not under content as in
            // other events.
            jsonObject.put("position", content);
            BookTrackUtil.track("pv_newguide_blank_close", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Grade submission on the user info page; content, button_name_desc and schema_address are
     * passed through as given.
     */
    public static void clickUserInfoRegGradeSubmitTrack(String content, String button_name_desc, String schema_address) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "userinforeg");
            jsonObject.put("module_name", "grade");
            jsonObject.put("event_name", "用户年级信息提交");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "submit");
            jsonObject.put("content", content);
            jsonObject.put("button_name_desc", button_name_desc);
            jsonObject.put("schema_address", schema_address);
            BookTrackUtil.track("click_userinforeg_grade_submit", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap on an interest option; module_name "interest" and button_name "options" separate it from
     * the grade submit event.
     */
    public static void clickUserInfoRegInterestOptionTrack(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "userinforeg");
            jsonObject.put("module_name", "interest");
            jsonObject.put("event_name", "用户年级信息提交");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "options");
            jsonObject.put("content", content);
            BookTrackUtil.track("click_userinforeg_interest_option", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submit from the bottom bar of the user info page, sending the chosen content.
     */
    public static void clickUserInfoRegBottomSubmitTrack(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "userinforeg");
            jsonObject.put("module_name", "bottom");
            jsonObject.put("event_name", "用户兴趣标签提交");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "submit");
            jsonObject.put("content", content);
            BookTrackUtil.track("click_userinforeg_bottom_submit", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skip on the user info page; skip_name records which skip was used.
     */
    public static void clickUserInfoRegBlankSkipTrack(String skip_name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "userinforeg");
            jsonObject.put("event_name", "跳过");
            jsonObject.put("event_type", "click");
            jsonObject.put("button_name", "skip");
            jsonObject.put("skip_name", skip_name);
            BookTrackUtil.track("click_userinforeg_blank_skip", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this sends a page view (pv) of the user info page with content, not a skip
     * click.
     */
    public static void pvUserInfoRegBlankSkipTrack(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "userinforeg");
            jsonObject.put("event_name", "用户信息页面访问");
            jsonObject.put("event_type", "pv");
            jsonObject.put("content", content);
            BookTrackUtil.track("pv_userinforeg_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动续费弹窗 -页面曝光数据
     */
    public static void showCommonActivateMonthlyPackageDialogTrack(String card_type) {
        // Exposure of the auto-renew popup on the activation page, tagged with card_type.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("module_name", "popuprenew");
            jsonObject.put("event_type", "show");
            jsonObject.put("card_type", card_type);
            jsonObject.put("event_name", "曝光自动续费弹窗");
            BookTrackUtil.track("show_activate_popuprenew_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same event key as showCommonSuccessfulActivationDialogTrack, but with
     * business_line and sku_id only; the property set is what separates the two uses.
     */
    public static void showCommonActivateDialogTrack(String business_line, String sku_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("module_name", "popupsuccess");
            jsonObject.put("event_type", "show");
            jsonObject.put("event_name", "曝光激活成功弹窗");
            jsonObject.put("business_line", business_line);
            jsonObject.put("sku_id", sku_id);
            BookTrackUtil.track("show_activate_popupsuccess_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shares the show_activate_popupsuccess_blank key with showCommonActivateDialogTrack, but adds
     * authority_id, card_type and content instead of sku_id.
     */
    public static void showCommonSuccessfulActivationDialogTrack(String business_line, String authority_id, String content,String card_type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("module_name", "popupsuccess");
            jsonObject.put("event_type", "show");
            jsonObject.put("event_name", "曝光激活成功弹窗");
            jsonObject.put("business_line", business_line);
            jsonObject.put("authority_id", authority_id);
            jsonObject.put("card_type", card_type);
            jsonObject.put("content", content);
            BookTrackUtil.track("show_activate_popupsuccess_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动续费弹窗 -页面点击数据
     */
    public static void clickCommonActivateMonthlyPackageDialogTrack(String content, String card_type) {
        // Click on the auto-renew popup; its module_name is "popup" rather than the "popuprenew"
        // used by the matching exposure, and content records the chosen option.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("module_name", "popup");
            jsonObject.put("button_name", "options");
            jsonObject.put("event_type", "click");
            jsonObject.put("card_type", card_type);
            jsonObject.put("event_name", "点击自动续费弹窗");
            jsonObject.put("content", content);
            BookTrackUtil.track("click_activate_popup_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page view of the manual activation page; activate_type is sent under the content property.
     */
    public static void pvBookRewakeActivityTrack(String activate_type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("event_type", "pv");
            jsonObject.put("event_name", "手动激活页浏览");
            jsonObject.put("content", activate_type);
            BookTrackUtil.track("pv_insertactivate_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as pvBookRewakeActivityTrack but for the OCR activation page, with its own
     * page_name and event key.
     */
    public static void pvOCRBookRewakeCameraActivityTrack(String activate_type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "ocractivate");
            jsonObject.put("event_type", "pv");
            jsonObject.put("event_name", "ocr激活页浏览");
            jsonObject.put("content", activate_type);
            BookTrackUtil.track("pv_ocractivate_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap on the album button in the photo page's bottom bar; no caller data is attached.
     */
    public static void clickPhotoRewakeCameraActivityTrack() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "photo");
            jsonObject.put("module_name", "bottom");
            jsonObject.put("button_name", "album");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击相册");
            BookTrackUtil.track("click_photo_bottom_album", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * VIP activation success popup exposure; this catch takes any Exception, not only
     * JSONException.
     */
    public static void showPopupVipSuccessRewakeCameraActivityTrack(String cardtype) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("module_name", "popupvipsuccess");
            jsonObject.put("event_type", "show");
            jsonObject.put("event_name", "VIP会员激活弹窗曝光");
            jsonObject.put("popuptype", "激活成功");//弹窗类型
            // content is fixed to the same text on every call, unlike other events where callers
            // supply it.
            jsonObject.put("content", "去学习");
            // This event names the property cardtype, without the underscore used by card_type
            // elsewhere in this class.
            jsonObject.put("cardtype", cardtype);
            BookTrackUtil.track("show_insertactivate_popupvipsuccess_blank", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap on the activated-list entry from the activation page.
     */
    public static void clickBookAlreadyReWakeListActivityTrack() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("button_name", "activatelist");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击已激活列表");
            BookTrackUtil.track("click_activate_blank_activatelist", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap on the activation benefit rules entry.
     */
    public static void clickBenefitActivationRuleTrack() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("button_name", "rules");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击激活权益规则");
            BookTrackUtil.track("click_activate_blank_rules", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Shares the click_activate_popupsuccess_blank key with
     * clickCommonSuccessfulActivationDialogTrack; this variant carries sku_id.
     */
    public static void clickCommonActivateDialogTrack(String business_line, String sku_id, String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("module_name", "popupsuccess");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击激活成功弹窗");
            jsonObject.put("business_line", business_line);
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("content", content);
            BookTrackUtil.track("click_activate_popupsuccess_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same event key as clickCommonActivateDialogTrack but with authority_id in place of sku_id.
     */
    public static void clickCommonSuccessfulActivationDialogTrack(String business_line, String authority_id, String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("module_name", "popupsuccess");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击激活成功弹窗");
            jsonObject.put("business_line", business_line);
            jsonObject.put("authority_id", authority_id);
            jsonObject.put("content", content);
            BookTrackUtil.track("click_activate_popupsuccess_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opening a book from the activation popup; its page_name is "activatepopup" and its event key
     * is click_learncontent_popup_bookview, not an insertactivate key.
     */
    public static void clickCheckBooksCommonActivateDialogTrack(String sku_name, String sku_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "activatepopup");
            jsonObject.put("module_name", "popup");
            jsonObject.put("button_name", "bookview");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "激活弹窗打开图书");
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_id", sku_id);
            BookTrackUtil.track("click_learncontent_popup_bookview", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page view of the activated-list page itself.
     */
    public static void PVBookAlreadyReWakeListActivityTrack() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "activatelist");
            jsonObject.put("event_type", "pv");
            jsonObject.put("event_name", "浏览已激活列表页");
            BookTrackUtil.track("pv_activatelist_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab switch on the activated-list page; content identifies the tab chosen.
     */
    public static void clickBookAlreadyReWakeListActivityTabTrack(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "activatelist");
            jsonObject.put("button_name", "tab");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击已激活列表页tab");
            jsonObject.put("content", content);
            BookTrackUtil.track("click_activatelist_blank_tab", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 书业务自营弹窗曝光
     */

    public static void showBookReWakeSelfDialogTrack(String business_line,String activate_sum,String sku_list,String content) {
        // Self-run activation popup exposure; activate_sum and sku_list are strings passed through
        // as given, with no counting or formatting done here.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("module_name", "popupbooksuccess");
            jsonObject.put("button_name", "blank");
            jsonObject.put("event_type", "show");
            jsonObject.put("event_name", "自营激活弹窗浏览");
            jsonObject.put("business_line", business_line);
            jsonObject.put("activate_sum", activate_sum);
            jsonObject.put("sku_list", sku_list);
            jsonObject.put("content", content);
            BookTrackUtil.track("show_insertactivate_popupbooksuccess_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 书业务自营弹窗点击
     */
    public static void clickBookReWakeSelfDialogTrack(String business_line,String activate_sum,String sku_list,String content) {
        // Click counterpart of showBookReWakeSelfDialogTrack with an identical property set; only
        // event_type, event_name and the key differ.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "insertactivate");
            jsonObject.put("module_name", "popupbooksuccess");
            jsonObject.put("button_name", "blank");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "自营激活弹窗点击");
            jsonObject.put("business_line", business_line);
            jsonObject.put("activate_sum", activate_sum);
            jsonObject.put("sku_list", sku_list);
            jsonObject.put("content", content);
            BookTrackUtil.track("click_insertactivate_popupbooksuccess_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
