/*
 * Turns app launch, learning tab, activation, sharing, scan result, "me" page and popup
 * interactions into analytics events. Most methods fill a new JSONObject with fixed labels
 * (event_name, event_type, page and module keys) plus the caller's values, then pass it to
 * BookTrackUtil.track together with an event id. Generic methods such as myPageClickTrack,
 * takePhotoShow and takePhotoClick take those labels as parameters and are reused by thin wrappers
 * that only supply constants. No static state is read or written, so the methods can be called in
 * any order. If building the object throws JSONException, the trace is printed and that event is
 * not sent; a null value passed to put removes the key, so that property is simply absent.
 */
package com.garrora.publish.common.track;

import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static, so callers use the class without creating an instance.
 */
public class CommonAioTrackUtil {
    private final String TAG = getClass().getSimpleName();

    /**
     * App 启动流
     */
    public static void appLaunchTrack(String type, String refer_page, String src) {
        // The try block covers both building and sending, so if any put throws JSONException,
        // track is never reached and nothing is reported for this launch.
        try {
            JSONObject object = new JSONObject();
            // event_name holds a readable label, while the first argument to track ("app_launch"
            // here) is the event id; the two are independent strings.
            object.put("event_name", "App启动");
            object.put("event_type", "launch");
            object.put("biz_name", "app_basics");
            // type, refer_page and src are passed through unchanged; a null argument drops that
            // key from the payload instead of sending a JSON null.
            object.put("type", type);
            object.put("refer_page", refer_page);
            object.put("src", src);
            BookTrackUtil.track("app_launch", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知栏 push消息点击
     */
    public static void pushClick(String taskId) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "通知栏push消息点击");
            object.put("event_type", "click");
            // taskId is the only caller-supplied property and is sent under the key push_task_id.
            object.put("push_task_id",taskId);
            BookTrackUtil.track("push_touching_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * App push 唤起
     */
    public static void pushAwakenApp(String refer) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "AppPush唤起");
            object.put("event_type", "show");
            // The refer argument is reported under the generic key type, not under a key named
            // refer.
            object.put("type",refer);
            BookTrackUtil.track("app_push_run", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 学习Tab页曝光
     */
    public static void learnTabAllShowTrack(String level_2_module_type) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "学习Tab页曝光");
            object.put("event_type", "show");
            // The module names and ids are constants; only the second-level module type varies per
            // call. Example: learnTabAllShowTrack("x") sends level_1_module_id "01",
            // level_2_module_id "02" and level_2_module_type "x".
            object.put("page_name","learn_tab");
            object.put("level_1_module_name","头部按钮与学习数据");
            object.put("level_1_module_id", "01");
            object.put("level_2_module_name","书架列表");
            object.put("level_2_module_type",level_2_module_type);
            object.put("level_2_module_id", "02");
            BookTrackUtil.track("learn_tab_all_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 图书单个卡片曝光
     */
    public static void learnBookSkuShowTrack(String unionid, String sku_name, String sku_grade, String sku_subject, String sku_term, String learn_status, String book_status) {

        try {
            JSONObject object = new JSONObject();
            // This is the show half of a pair: learnBookSkuClickTrack sends the same card
            // properties with event_type click under click_learn_bookcase_card.
            object.put("page_name","learn_tab");
            object.put("module_name", "bookcase");
            object.put("button_name","card");
            object.put("event_type", "show");
            object.put("event_name","图书单个卡片曝光");
            // The seven arguments are stored unchanged under keys of the same names; any that are
            // null are left out.
            object.put("unionid", unionid);
            object.put("sku_name", sku_name);
            object.put("sku_grade", sku_grade);
            object.put("sku_subject",sku_subject);
            object.put("sku_term",sku_term);
            object.put("learn_status", learn_status);
            object.put("book_status", book_status);
            BookTrackUtil.track("show_learn_bookcase_card", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 图书卡片点击
     */
    public static void learnBookSkuClickTrack(String unionid, String book_name, String book_grade, String book_subject, String book_term, String learn_status, String book_status) {

        try {
            JSONObject object = new JSONObject();
            object.put("page_name","learn");
            object.put("module_name", "bookcase");
            object.put("button_name","card");
            object.put("event_type", "click");
            object.put("event_name","点击图书卡片");
            object.put("unionid", unionid);
            // The book_* parameters are stored under the sku_* keys that the show event uses, so a
            // card's show and click events carry the same property names.
            object.put("sku_name", book_name);
            object.put("sku_grade", book_grade);
            object.put("sku_subject",book_subject);
            object.put("sku_term",book_term);
            object.put("learn_status", learn_status);
            object.put("book_status", book_status);
            // Adds a fixed type value that the show event does not carry.
            object.put("type","正式图书");
            BookTrackUtil.track("click_learn_bookcase_card", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 激活图书按钮点击
     */
    public static void clickLearnActiveAddTrack(String user_activate_status) {

        try {
            JSONObject object = new JSONObject();
            object.put("page_name","learn");
            object.put("module_name","active");
            object.put("button_name","add");
            object.put("event_type", "click");
            object.put("event_name","激活图书按钮点击");
            // user_activate_status is the only caller value; showLearnActiveAddTrack reports the
            // same module and button with event_type show and no status.
            object.put("user_activate_status",user_activate_status);
            BookTrackUtil.track("click_learn_active_add", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 激活图书按钮曝光
     */
    public static void showLearnActiveAddTrack() {

        try {
            JSONObject object = new JSONObject();
            // Takes no parameters and every property is a constant, so each call sends an
            // identical payload.
            object.put("page_name","learn_tab");
            object.put("module_name","active");
            object.put("button_name","add");
            object.put("event_type", "show");
            object.put("event_name","激活图书按钮曝光");
            BookTrackUtil.track("show_learn_active_add", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private static void buttonClickTrack(String event_name, String eventName, String page_name) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", event_name);
            object.put("event_type", "click");
            object.put("page_name", page_name);
            BookTrackUtil.track(eventName, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 激活页面pv
     */
    public static void jihuoPagePvTrack(String source) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "激活页面pv");
            object.put("event_type", "pv");
            object.put("page_name", "jihuo_page");
            // source goes through jihuoSourceMapper before it is stored, so the payload carries a
            // bucket from "1" to "5" rather than the raw code. A null or non-numeric source throws
            // NumberFormatException, which this JSONException catch does not handle, so it reaches
            // the caller and no event is sent.
            object.put("source", jihuoSourceMapper(source));
            BookTrackUtil.track("jihuo_page_pv", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 将激活来源码映射为上报的 source 值
     */
    public static String jihuoSourceMapper(String source){

        // Integer.parseInt throws NumberFormatException for null or non-numeric input, and nothing
        // in this method catches it.
        int code = Integer.parseInt(source);
        // Four exact codes map to "1" through "4", and any other integer, negative ones included,
        // falls to the default "5". Example: "10007" returns "2", "10000" returns "4" and "10009"
        // returns "5".
        switch (code){
            case 10006:
               return "1";
            case 10007:
                return "2";
            case 10008:
                return "3";
            case 10000:
                return "4";
            default:
                return "5";

        }

    }

    /**
     * 激活成功弹窗的曝光
     */
    public static void jihuoSuccessShowTrack(String level_1_module_name, String level_1_module_id, String level_2_module_name, String level_2_module_id,String sku_id ,String sku_name,String sku_card, String source) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "激活成功弹窗的曝光");
            object.put("event_type", "show");
            object.put("page_name", "jihuo_success");
            // The four module fields and the three sku fields are passed through unchanged; only
            // source is transformed.
            object.put("level_1_module_name",level_1_module_name);
            object.put("level_1_module_id", level_1_module_id);
            object.put("level_2_module_name", level_2_module_name);
            object.put("level_2_module_id",level_2_module_id);
            object.put("sku_id", sku_id);
            object.put("sku_name",sku_name);
            object.put("sku_card",sku_card);
            // Same mapping as jihuoPagePvTrack, so a non-numeric source throws out of this method
            // before track is called.
            object.put("source", jihuoSourceMapper(source));
            BookTrackUtil.track("jihuo_success_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 激活成功弹窗的按钮点击
     */
    public static void jihuoSuccessClickTrack(String level_1_module_name, String level_1_module_id, String level_2_module_name, String level_2_module_id) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "激活成功弹窗的按钮点击");
            object.put("event_type", "click");
            object.put("page_name", "jihuo_success");
            // Takes the same four module fields as jihuoSuccessShowTrack but no sku fields and no
            // source, so it cannot fail in source mapping.
            object.put("level_1_module_name",level_1_module_name);
            object.put("level_1_module_id", level_1_module_id);
            object.put("level_2_module_name", level_2_module_name);
            object.put("level_2_module_id",level_2_module_id);
            BookTrackUtil.track("jihuo_success_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 登录页曝光
     */
    public static void loginPageShow(String behavior_desc) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "登录页曝光");
            object.put("event_type", "show");
            object.put("page_name", "login_page");
            // behavior_desc is the only caller value; page_name is fixed to login_page.
            object.put("behavior_desc", behavior_desc);
            BookTrackUtil.track("login_page_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * app冷启动时长
     */
    public static void appColdLaunchTrack(long time) {
        // Durations above 10000 are dropped before any JSON is built, while exactly 10000 is still
        // reported. Example: 9500 is sent and 10001 returns at once.
        if (time > 10000) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "APP冷启动时长");
            object.put("event_type", "close");
            object.put("biz_name", "app_basics");
            // duration is stored as a long number, whereas appCloseTrack takes and sends its
            // duration as a String.
            object.put("duration", time);
            BookTrackUtil.track("app_cold_launch_time", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports overall usage duration under the event id app_close; both arguments are strings
     * passed through as given, so the caller chooses the duration's format.
     */
    public static void appCloseTrack(String duration, String behavior_desc) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "APP整体使用时长");
            object.put("event_type", "close");
            object.put("biz_name", "app_basics");
            object.put("duration", duration);
            object.put("behavior_desc", behavior_desc);
            BookTrackUtil.track("app_close", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 分享入口页面点击
     * <p>page_name 在X页面进行了点击行为
     * sku_name 正式图书sku名字
     * sku_unid 正式图书sku_unid
     * card_name 正式图书名称
     * source_location 来源(填写点击的模块唯一名称)
     */
    public static void startShareClickTrack(String page_name, String sku_name, String sku_unid, String card_name, String source_location) {

        // Shares the sku_name, sku_unid and card_name keys with shareChannelClickTrack; only that
        // method adds channel_name.
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "分享入口_点击");
            object.put("event_type", "click");
            object.put("page_name", source_location);
            object.put("sku_name", sku_name);
            object.put("sku_unid", sku_unid);
            object.put("card_name", card_name);
            object.put("source_location", page_name);
            BookTrackUtil.track("start_share_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击分享渠道
     * <p>sku_name 正式图书sku名字
     * source_location 来源(填写点击的模块唯一名称)
     * sku_unid  正式图书sku_unid
     * card_name 正式图书名称
     * page_name 在X页面进行了点击行为
     * channel_name 分享渠道名称
     */
    public static void shareChannelClickTrack(String sku_name, String source_location, String sku_unid, String card_name, String page_name, String channel_name) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "分享渠道_点击");
            object.put("event_type", "click");
            // Each argument is stored under the key of the same name, and channel_name is the one
            // field the share entry event lacks.
            object.put("page_name", page_name);
            object.put("sku_name", sku_name);
            object.put("sku_unid", sku_unid);
            object.put("card_name", card_name);
            object.put("source_location", source_location);
            object.put("channel_name", channel_name);
            BookTrackUtil.track("share_channel_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a video view with card_id and video_show_time passed through as strings; event_type
     * is pv and page_name is fixed to video_view.
     */
    public static void videoViewTrack(String card_id, String video_show_time) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "视频播放");
            object.put("event_type", "pv");
            object.put("page_name", "video_view");
            object.put("card_id", card_id);
            object.put("video_show_time", video_show_time);
            BookTrackUtil.track("video_view", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * page_name	弹框出现在哪个页面（填写页面唯一标识）
     * card_name    	弹框出现的模块和卡牌名称
     * pop_up_name	    弹框的名称
     * pop_up_status    弹框状态
     * card_type        卡牌类型
     * sku_unid         sku_unid
     */
    public static void starDialogShowTrack(String source, String card_name, String pop_up_name, String pop_up_status, String card_type, String sku_unid) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "弹窗曝光");
            object.put("event_type", "show");
            // The source parameter fills the page_name key. Putting card_type after sku_unid has
            // no effect, since JSON object keys are unordered.
            object.put("page_name", source);
            object.put("card_name", card_name);
            object.put("pop_up_name", pop_up_name);
            object.put("pop_up_status", pop_up_status);
            object.put("sku_unid", sku_unid);
            object.put("card_type", card_type);
            BookTrackUtil.track("pop_up_element_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * page_name	    弹框出现在哪个页面（填写页面唯一标识）
     * card_name    	弹框出现的模块和卡牌名称
     * button_name	            按钮
     * pop_up_button_status     按钮状态
     * card_type                卡牌类型
     * sku_unid                 sku_unid
     */
    public static void starDialogClickTrack(String source, String card_name, String button_name, String pop_up_button_status, String card_type, String sku_unid) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "弹窗按钮点击");
            object.put("event_type", "click");
            // Same layout as starDialogShowTrack, with button_name and pop_up_button_status in
            // place of the popup name and status, reported under the shared event id button_click.
            object.put("page_name", source);
            object.put("card_name", card_name);
            object.put("button_name", button_name);
            object.put("pop_up_button_status", pop_up_button_status);
            object.put("sku_unid", sku_unid);
            object.put("card_type", card_type);
            BookTrackUtil.track("button_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 提示激活弹窗
     */
    public static void activateDialog(String source) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "提示激活弹窗");
            object.put("event_type", "show");
            // activateDialog and activateDialogClick send the same single source field and differ
            // only in label, event_type and event id.
            object.put("source", source);
            BookTrackUtil.track("show_activate_window", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 去激活
     */
    public static void activateDialogClick(String source) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "去激活");
            object.put("event_type", "click");
            object.put("source", source);
            BookTrackUtil.track("click_activate_window_activate", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 扫码视频结果页
     */
    public static void scanResultVideo(String source) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "扫码视频结果页");
            object.put("event_type", "show");
            // The video and audio scan result events carry only source, with event_type show and
            // their own event ids.
            object.put("source", source);
            BookTrackUtil.track("show_scan_result_video_page", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 扫码音频结果页
     */
    public static void scanResultAudio(String source) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "扫码音频结果页");
            object.put("event_type", "show");
            object.put("source", source);
            BookTrackUtil.track("show_scan_result_frequency_page", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 扫码PDF结果页
     */
    public static void scanResultPdf(String source, String pageName) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "扫码pdf结果页");
            object.put("event_type", "show");
            // The PDF result event is the only scan result event with a page_name, supplied by the
            // caller.
            object.put("page_name", pageName);
            object.put("source", source);
            BookTrackUtil.track("show_scan_result_pdf_page", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点赞
     * like 是否点赞
     */
    public static void scanResultVideoClickLike(String source, String like) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "点赞");
            object.put("event_type", "click");
            object.put("source", source);
            // like is sent as a String, so its textual form is whatever the caller passes.
            object.put("like", like);
            BookTrackUtil.track("show_scan_result_video_page_like", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 倍速
     * playertype : isFidUrl 为 true 时上报 1，否则 0
     */
    public static void scanResultVideoClickSpeed(String speed, boolean isFidUrl) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", "倍速");
            object.put("event_type", "click");
            // speed is sent as the caller's string; no source or page fields are attached to this
            // event.
            object.put("speed", speed);
            object.put("playertype", isFidUrl ? "1" : "0");
            BookTrackUtil.track("show_video_watch_speed", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 学习页学习记录
     * 封装
     *
     * @param source 点击来源
     */
    public static void studyMaterialClickTrack(String source, String eventName, String eventId) {
        try {
            JSONObject object = new JSONObject();
            // Here and in the three generic methods below, the caller supplies both the readable
            // event_name and the event id passed to track, and nothing checks that they belong
            // together; only event_type is fixed.
            object.put("event_name", eventName);
            object.put("event_type", "click");
            object.put("page_name", source);
            BookTrackUtil.track(eventId, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 下载
     * 封装
     *
     * @param pageName    页面唯一标识
     * @param clickAction 点击动作
     */
    public static void pdfDownLoadClickTrack(String pageName, String clickAction, String eventName, String eventId) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", eventName);
            object.put("event_type", "click");
            object.put("page_name", pageName);
            // clickAction goes under click_action next to page_name; event_type is fixed to click.
            object.put("click_action", clickAction);
            BookTrackUtil.track(eventId, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 查看关于书本/栏目，什么学习方法  曝光
     * 封装
     *
     * @param eventName 事件名称
     *                  event_type  pv
     */
    public static void pdfColumnAboutShowTrack(String eventName, String eventId) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", eventName);
            // Only event_name and event_type are sent, with no page or source fields.
            object.put("event_type", "pv");
            BookTrackUtil.track(eventId, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 在线音频  在线视频   更新 收藏  报告  pdf 曝光
     *
     * @param source   触发来源
     */
    public static void pdfDetailShowTrack(String pageName, String source, String eventName, String eventId) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_name", eventName);
            object.put("event_type", "pv");
            // pageName and source are both passed through, and event_type is fixed to pv.
            object.put("page_name", pageName);
            object.put("source", source);
            BookTrackUtil.track(eventId, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * eventName serves as both the event_name property and the event id, and the caller chooses
     * event_type. Example: myPageClickMeTopSetTrack sends page "me", module "top", button "set",
     * type "click", with label and id both "click_me_top_set".
     */
    public static void myPageClickTrack(String pageName, String moduleName, String buttonName, String eventType, String eventName) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", pageName);
            object.put("module_name", moduleName);
            object.put("button_name", buttonName);
            object.put("event_type", eventType);
            object.put("event_name", eventName);

            BookTrackUtil.track(eventName, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields as myPageClickTrack, but event_name is always the fixed coupon label, so the
     * eventName argument only selects the event id.
     */
    public static void myCouponClickTrack(String pageName, String moduleName, String buttonName, String eventType, String eventName) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", pageName);
            object.put("module_name", moduleName);
            object.put("button_name", buttonName);
            object.put("event_type", eventType);
            object.put("event_name", "点击我的我的优惠券按钮");

            BookTrackUtil.track(eventName, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void myCouponCLickMeQuickLearnMaterialsTrack() {
        // Sends the coupon button click on the "me" page's server module under the id
        // click_me_server_coupon.
        myCouponClickTrack("me", "server", "coupon", "click", "click_me_server_coupon");
    }

    public static void myPageClickMeQuickLearnMaterialsTrack() {
        // These wrappers each fix page "me", a module and a button, and report through
        // myPageClickTrack, whose event id equals the last argument.
        myPageClickTrack("me", "quicklearn", "materials", "click", "click_me_quicklearn_materials");
    }

    public static void myPageClickMeQuickLearnTrackTrack() {
        myPageClickTrack("me", "quicklearn", "track", "click", "click_me_quicklearn_track");
    }

    public static void myPageClickMeQuickLearnRecordTrack() {
        myPageClickTrack("me", "quicklearn", "record", "click", "click_me_quicklearn_record");
    }

    public static void myPageClickMeQuickLearnPhotoTrack() {
        myPageClickTrack("me", "quicklearn", "photo", "click", "click_me_quicklearn_photo");
    }

    public static void myPageClickMeQuickLearnReportTrack() {
        myPageClickTrack("me", "quicklearn", "report", "click", "click_me_quicklearn_report");
    }

    public static void myPageClickMeQuickLearnCollectTrack() {
        myPageClickTrack("me", "quicklearn", "collect", "click", "click_me_quicklearn_collect");
    }

    public static void myPageClickMeQuickLearnMistakesTrack() {
        // Reports the deletebook button of the quicklearn module under
        // click_me_quicklearn_deletebook.
        myPageClickTrack("me", "quicklearn", "deletebook", "click", "click_me_quicklearn_deletebook");
    }

    public static void myPageClickMeServerAboutUSTrack() {
        // The server module wrappers differ only in the button and the matching event id.
        myPageClickTrack("me", "server", "aboutus", "click", "click_me_server_aboutus");
    }

    public static void myPageClickMeServerServiceTrack() {
        myPageClickTrack("me", "server", "service", "click", "click_me_server_service");
    }

    public static void myPageClickMeTopSetTrack() {
        // The top module wrappers follow the same pattern with module "top".
        myPageClickTrack("me", "top", "set", "click", "click_me_top_set");
    }

    public static void myPageClickMeOrderAwaitPayTrack() {
        // The order module wrappers cover each order status button plus "all", each with its own
        // event id.
        myPageClickTrack("me", "order", "awaitpay", "click", "click_me_order_awaitpay");
    }

    public static void myPageClickMeOrderDeliveryTrack() {
        myPageClickTrack("me", "order", "delivery", "click", "click_me_order_delivery");
    }

    public static void myPageClickMeOrderTakeGoodsTrack() {
        myPageClickTrack("me", "order", "takegoods", "click", "click_me_order_takegoods");
    }

    public static void myPageClickMeOrderDoneTrack() {
        myPageClickTrack("me", "order", "done", "click", "click_me_order_done");
    }

    public static void myPageClickMeOrderAfterSaleTrack() {
        myPageClickTrack("me", "order", "aftersale", "click", "click_me_order_aftersale");
    }

    public static void myPageClickMeOrderAllTrack() {
        myPageClickTrack("me", "order", "all", "click", "click_me_order_all");
    }

    public static void myPageClickMeServerActivateTrack() {
        myPageClickTrack("me", "server", "activate", "click", "click_me_server_activate");
    }

    public static void myPageClickMeTopProfileTrack() {
        myPageClickTrack("me", "top", "profile", "click", "click_me_top_profile");
    }

    public static void myPageClickMeTopMessageTrack() {
        myPageClickTrack("me", "top", "message", "click", "click_me_top_message");
    }

    public static void myPagePvMeBlankBlankTrack() {
        // Passes empty strings for page, module and button with event_type pv; unlike null, these
        // keep the keys present in the payload.
        myPageClickTrack("", "", "", "pv", "pv_me_blank_blank");
    }


    /**
     * All labels and the event id come from the caller; the method adds version_num from
     * AppUtils.getVersionNameNoV.
     */
    public static void updateDialogShowTrack(String event_name, String event_type, String event_id, String page_name, String source) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", event_name);
            object.put("event_type", event_type);
            object.put("page_name", page_name);
            object.put("source", source);
            // The version is fetched inside this call, so each event carries the value returned
            // when it is reported.
            object.put("version_num", AppUtils.getVersionNameNoV());
            BookTrackUtil.track(event_id, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends only popup_name under show_home_popup_blank. showSevenDaysRightsDialogTrack uses the
     * same event id with other keys, so both popups report under one id.
     */
    public static void pvShowNewGiftsDialogTrack(String dialogName) {
        try {
            JSONObject object = new JSONObject();
            object.put("popup_name", dialogName);
            BookTrackUtil.track("show_home_popup_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The caller supplies the event id; the payload holds only popup_name, with no event_name or
     * event_type.
     */
    public static void clickNewGiftsDialogTrack(String event_id, String dialogName) {

        try {
            JSONObject object = new JSONObject();
            object.put("popup_name", dialogName);
            BookTrackUtil.track(event_id, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击立即领取-三领取
     */
    public static void clickOkSevenDaysRightsDialogTrack(String dialogContent) {
        try {
            JSONObject object = new JSONObject();
            // The ok and close methods build the same home popup payload and differ only in
            // button_name and event id; none of the three popup methods here sets event_name.
            object.put("event_type", "click");
            object.put("button_name", "ok");
            object.put("module_name", "popup");
            object.put("page_name", "home");
            object.put("content", dialogContent);
            BookTrackUtil.track("click_home_popup_ok", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭-三领取
     */
    public static void clickCloseSevenDaysRightsDialogTrack(String dialogContent) {
        try {
            JSONObject object = new JSONObject();
            object.put("event_type", "click");
            object.put("button_name", "close");
            object.put("module_name", "popup");
            object.put("page_name", "home");
            object.put("content", dialogContent);
            BookTrackUtil.track("click_home_popup_close", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 弹窗页面弹出行为--三领取
     */
    public static void showSevenDaysRightsDialogTrack(String dialogContent) {
        try {
            JSONObject object = new JSONObject();
            // The show event has no button_name and shares its event id with
            // pvShowNewGiftsDialogTrack.
            object.put("event_type", "show");
            object.put("module_name", "popup");
            object.put("page_name", "home");
            object.put("content", dialogContent);
            BookTrackUtil.track("show_home_popup_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 拍照-页浏览
     */
    public static void takePhotoShow(String source_location) {
        // Delegates with a fixed label, page take_photo, type view and id page_view, so only
        // source_location varies.
        takePhotoShow(source_location, "拍照页浏览", "take_photo", "view", "page_view");
    }

    /**
     * 拍照-点击
     */
    public static void takePhotoClick(String source_location) {
        // Passes a fixed button label; takePhotoClickRetake differs only in that label, so both
        // report under camera_click and are told apart by button_name.
        takePhotoClick(source_location, "使用照片", "拍照页点击", "take_photo", "click", "camera_click");
    }

    /**
     * 拍照-点击-重拍
     */
    public static void takePhotoClickRetake(String source_location) {
        takePhotoClick(source_location, "重拍", "拍照页点击", "take_photo", "click", "camera_click");
    }

    /**
     * 打开-相册选择页
     */
    public static void openAlbumShow() {
        // Supplies a fixed source_location instead of taking one, with page album_choose_show and
        // the same page_view id as takePhotoShow(String).
        takePhotoShow("卡牌任务", "相册选择页浏览", "album_choose_show", "view", "page_view");
    }

    /**
     * All five parameters are Strings in the order source_location, event_name, page_name,
     * event_type, event_id, so swapped arguments still compile but send values under the wrong
     * keys; the wrappers above follow this order.
     */
    public static void takePhotoShow(String source_location, String event_name, String page_name, String event_type, String event_id) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", event_name);
            object.put("event_type", event_type);
            object.put("page_name", page_name);
            object.put("source_location", source_location);
            BookTrackUtil.track(event_id, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as the five-argument takePhotoShow with button_name inserted second: source_location,
     * button_name, event_name, page_name, event_type, event_id.
     */
    public static void takePhotoClick(String source_location, String button_name, String event_name, String page_name, String event_type, String event_id) {

        try {
            JSONObject object = new JSONObject();
            object.put("event_name", event_name);
            object.put("event_type", event_type);
            object.put("page_name", page_name);
            object.put("button_name", button_name);
            object.put("source_location", source_location);
            BookTrackUtil.track(event_id, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 客服链接跳转失败
     */
    public static void customerLinkError(String type) {

        try {
            JSONObject object = new JSONObject();
            // This event stores its label under event_displayname rather than event_name, and
            // sends the type argument under the erro_code key.
            object.put("event_displayname", "客服链接跳转失败");
            object.put("event_type", "click");
            object.put("erro_code", type);
            BookTrackUtil.track("customer_link_error", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 我的vip会员卡片曝光
     */
    public static void mainMyVipShow(String paperVipStatus, String photoSearchVipStatus) {

        try {
            JSONObject object = new JSONObject();
            // content is fixed, while the two VIP status strings come from the caller unchanged.
            object.put("page_name", "me");
            object.put("module_name", "vipcard");
            object.put("event_type", "show");
            object.put("event_name", "我的vip会员卡片曝光");
            object.put("content", "vip会员");
            object.put("papervipstatus", paperVipStatus);
            object.put("photosearchvipstatus", photoSearchVipStatus);
            BookTrackUtil.track("show_me_vipcard_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击vip会员卡片
     */
    public static void mainMyVipClick() {

        try {
            JSONObject object = new JSONObject();
            // Takes no parameters, so every click on the VIP card sends an identical payload.
            object.put("page_name", "me");
            object.put("module_name", "vipcard");
            object.put("event_type", "click");
            object.put("event_name", "点击vip会员卡片");
            BookTrackUtil.track("click_me_vipcard_dredge", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 我的智能学+模块曝光
     */
    public static void mainMyEquityShow(String content, String paperVipStatus, String photoSearchVipStatus, String button_name) {

        try {
            JSONObject object = new JSONObject();
            // The intellect module show event carries content, both VIP statuses and a
            // caller-supplied button_name.
            object.put("page_name", "me");
            object.put("module_name", "intellect");
            object.put("event_type", "show");
            object.put("event_name", "我的智能学+模块曝光");
            object.put("content", content);
            object.put("papervipstatus", paperVipStatus);
            object.put("photosearchvipstatus", photoSearchVipStatus);
            object.put("button_name", button_name);
            BookTrackUtil.track("show_me_intellect_blank", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击智能学+去开通按钮
     */
    public static void mainMyEquityDredgeClick(String status) {

        try {
            JSONObject object = new JSONObject();
            // status is the only caller value; button_name is fixed to dredge.
            object.put("page_name", "me");
            object.put("module_name", "intellect");
            object.put("button_name", "dredge");
            object.put("event_type", "click");
            object.put("event_name", "点击智能学+去开通");
            object.put("status", status);
            BookTrackUtil.track("click_me_intellect_dredge", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击智能学+去续费按钮
     */
    public static void mainMyEquityRenewClick(String content, String paperVipStatus, String photoSearchVipStatus, String button_name) {

        try {
            JSONObject object = new JSONObject();
            // Carries the same four caller fields as mainMyEquityShow and reports them under
            // click_me_intellect_renew.
            object.put("page_name", "me");
            object.put("module_name", "intellect");
            object.put("button_name", "renew");
            object.put("event_type", "click");
            object.put("event_name", "点击智能学+去续费");
            object.put("content", content);
            object.put("papervipstatus", paperVipStatus);
            object.put("photosearchvipstatus", photoSearchVipStatus);
            object.put("button_name", button_name);
            BookTrackUtil.track("click_me_intellect_renew", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 学习页面-点击学习页面头部智能解题
     */
    public static void clickLearnTopIntellectSolveTrack() {

        try {
            JSONObject object = new JSONObject();
            // Sends no event_name key, only page, module, button and type.
            object.put("page_name", "learn");
            object.put("module_name", "top");
            object.put("button_name", "intellectsolve");
            object.put("event_type", "click");
            BookTrackUtil.track("click_learn_top_intellectsolve", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 我的底部tab点击
     */
    public static void mineTabClickTrack(String content) {

        try {
            JSONObject object = new JSONObject();
            // mineTabClickTrack and mineTabShowTrack send the same keys with the caller's content
            // and differ only in event_type and event id.
            object.put("page_name", "me");
            object.put("module_name", "bottom");
            object.put("button_name", "tab");
            object.put("event_type", "click");
            object.put("content", content);
            BookTrackUtil.track("click_me_bottom_tab", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 我的底部tab曝光
     */
    public static void mineTabShowTrack(String content) {

        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "me");
            object.put("module_name", "bottom");
            object.put("button_name", "tab");
            object.put("event_type", "show");
            object.put("content", content);
            BookTrackUtil.track("show_me_bottom_tab", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 我的成就-曝光
     */
    public static void showMeTopOwnerSpaceTrack() {

        try {
            JSONObject object = new JSONObject();
            // Together with clickMeTopOwnerSpaceTrack, this reports the ownerspace button in the
            // top module; the two differ only in event_type, label and event id.
            object.put("page_name", "me");
            object.put("module_name", "top");
            object.put("button_name", "ownerspace");
            object.put("event_type", "show");
            object.put("event_name", "我的成就模块曝光");
            BookTrackUtil.track("show_me_top_ownerspace", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击我的成就
     */
    public static void clickMeTopOwnerSpaceTrack() {

        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "me");
            object.put("module_name", "top");
            object.put("button_name", "ownerspace");
            object.put("event_type", "click");
            object.put("event_name", "点击我的成就");
            BookTrackUtil.track("click_me_top_ownerspace", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 有学习排行的曝光
     */
    public static void showMeTopRankingTrack() {

        try {
            JSONObject object = new JSONObject();
            // The ranking show and click methods mirror the ownerspace pair, with button_name
            // ranking and their own event ids.
            object.put("page_name", "me");
            object.put("module_name", "top");
            object.put("button_name", "ranking");
            object.put("event_type", "show");
            object.put("event_name", "有学习排行的曝光");
            BookTrackUtil.track("show_me_top_ranking", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 有学习排行的点击
     */
    public static void clickMeTopRankingTrack() {

        try {
            JSONObject object = new JSONObject();
            object.put("page_name", "me");
            object.put("module_name", "top");
            object.put("button_name", "ranking");
            object.put("event_type", "click");
            object.put("event_name", "有学习排行的点击");
            BookTrackUtil.track("click_me_top_ranking", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
