/*
 * Builds analytics events for the learning-content page and related screens, one static method per
 * event. Each method creates a fresh JSONObject, fills it with fixed descriptor values such as
 * event_name, event_type and page_name, adds the caller's values, and passes it with an event id
 * to BookTrackUtil.track. The methods share no state, so they can be called in any order. A
 * JSONException is caught inside each method and printed, and that event is not sent. Every method
 * except wxSdkBannerLearn hard-codes its event id.
 */
package com.garrora.publish.course.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *概述:学习埋点
 */

public class StudyTrackUtil {

    /**
     * 章点击
     */
    public static void chapterFilterClickTrack(String sku_name, String sku_grade, String sku_subject, String sku_term, String difficulty, int level, String
            sku_id) {
        // The try covers the whole build, so if any put fails, the track call is skipped and the
        // caller sees no exception.
        try {
            // A new object per call keeps properties from one event out of the next.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "资源章节点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "resource");
            jsonObject.put("button_name", "contents");
            jsonObject.put("page_name", "learncontent");
            // Caller strings go in as given, and a null string leaves its key out, because
            // JSONObject.put removes the mapping for a null value.
            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_grade", sku_grade);
            jsonObject.put("sku_subject", sku_subject);
            jsonObject.put("sku_term", sku_term);
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("difficulty", difficulty);
            // Maps the level to the label for the chapter tier: 2 gives the sub-section label, 1
            // the section label and 0 the chapter label. Any other value, such as 3 or -1, gives
            // an empty string. Unlike learnResourceClickTrack, level 3 is not mapped to the
            // section label here.
            jsonObject.put("content_type", level == 2 ? "小节" : level == 1 ? "节" : level == 0 ? "章" : "");

            // The id is passed separately from the properties, so changing event_name does not
            // change the id the event is filed under.
            BookTrackUtil.track("click_learncontent_resource_contents", jsonObject);
        } catch (JSONException e) {
            // On failure only the stack trace is printed, and the method returns normally without
            // sending anything.
            e.printStackTrace();

        }
    }

    /**
     * Records a click on the top card of the learning-content page with the same sku fields as the
     * chapter click, but without difficulty or a level label.
     */
    public static void knowledgeCardClickTrack(String sku_name, String sku_grade, String sku_subject, String sku_term, String sku_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "点击顶部卡牌");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "card");

            jsonObject.put("page_name", "learncontent");

            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_grade", sku_grade);
            jsonObject.put("sku_subject", sku_subject);
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("sku_term", sku_term);

            BookTrackUtil.track("click_learncontent_top_card", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a click on a top function button. It uses the same event id as studyPlanClick, so
     * the two differ only in their properties, such as is_have, content and class.
     */
    public static void knowledgeTopClickTrack(String sku_name, String sku_grade, String sku_subject, String sku_term, String function_type, String sku_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "点击顶部功能");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "function");

            jsonObject.put("page_name", "learncontent");

            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_grade", sku_grade);
            jsonObject.put("sku_subject", sku_subject);
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("sku_term", sku_term);
            // function_type is stored as passed, with no check against a fixed set.
            jsonObject.put("function_type", function_type);
            BookTrackUtil.track("click_learncontent_top_function", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 学习内容页pv
     */

    public static void studyContentPv(String sku_name, String page_source, String sku_id, String sku_term) {
        // Page-view event: event_type is "pv", and neither module_name nor button_name is set,
        // which is why the id ends in blank_blank.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "学习内容页pv");
            json.put("event_type", "pv");
            json.put("page_name", "learncontent");
            // page_source is recorded as given, so a null argument drops the key.
            json.put("page_source", page_source);
            json.put("sku_id", sku_id);
            json.put("sku_name", sku_name);
            json.put("sku_term", sku_term);
            BookTrackUtil.track("pv_learncontent_blank_blank", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 列表章内资源曝光
     * sku_name	string	书册名称
     * sku_id	string	书册id
     * resource_id	int	资源id
     * learn_resource_type	string	资源类型
     * learn_status	string	资源学习类型
     */
    public static void learnResourcePvTrack(String sku_name, String learn_resource_type, String learn_status, String sku_id, int resource_id) {
        // Exposure of one resource inside a chapter list, with one event per call and no grouping
        // of several resources.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "列表章内资源曝光");
            json.put("event_type", "pv");
            json.put("page_name", "learncontent");
            json.put("module_name", "resource");

            json.put("sku_name", sku_name);
            json.put("sku_id", sku_id);
            // resource_id is an int, so it is stored as a JSON number, while sku_id stays a
            // string: an id of 42 goes out as 42, not "42".
            json.put("resource_id", resource_id);
            json.put("learn_resource_type", learn_resource_type);
            json.put("learn_status", learn_status);
            // The trailing 2 keeps this exposure id apart from
            // click_learncontent_resource_resource, which learnResourceClickTrack uses.
            BookTrackUtil.track("pv_learncontent_resource_resource2", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource click with the most fields of any event here, including a label for the chapter
     * tier derived from level.
     */
    public static void learnResourceClickTrack(String sku_name, String sku_grade, String sku_subject, String sku_term, int level, String learn_resource_type, String resource_name, String learn_status, String sku_id, int resource_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "资源点击");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "learncontent");
            jsonObject.put("module_name", "resource");

            jsonObject.put("sku_name", sku_name);
            jsonObject.put("sku_grade", sku_grade);
            jsonObject.put("sku_subject", sku_subject);
            jsonObject.put("sku_term", sku_term);
            jsonObject.put("sku_id", sku_id);
            jsonObject.put("resource_id", resource_id);

            // level 当前章节level      level = 2 小节       level = 1 节      level = 0 章  page level  = 3 节
            String contentsbelong = level == 2 ? "小节" : level == 1 || level == 3 ? "节" : level == 0 ? "章" : "";
            // Worked through: level 3 (a page level) and level 1 both give the section label,
            // level 2 gives the sub-section label, and 5 gives an empty string. The key is
            // contentsbelong, not the content_type key used by chapterFilterClickTrack.
            jsonObject.put("contentsbelong", contentsbelong);

            // These three strings pass through unchanged, so the caller decides their vocabulary.
            jsonObject.put("learn_resource_type", learn_resource_type);
            jsonObject.put("resource_name", resource_name);
            jsonObject.put("learn_status", learn_status);
            BookTrackUtil.track("click_learncontent_resource_resource", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按页码搜索资源点击
     * sku_name	string	书册名称
     * sku_id	string	书册id
     * search_page	string	搜索页码
     * search_book	string	搜索册码
     * learn_resource_type	string	资源类型
     * resource_name	string	资源名称
     * learn_status	string	学习状态
     */
    public static void clickFloatSearch(String sku_name, String sku_id, String search_page, String search_book, String learn_resource_type, String resource_name, String learn_status) {
        // Click on a resource found by page-number search, filed under the float module with no
        // button_name.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "按页码搜索资源点击");
            json.put("event_type", "click");
            json.put("page_name", "learncontent");
            json.put("module_name", "float");

            json.put("sku_name", sku_name);
            json.put("sku_id", sku_id);
            // search_page and search_book are strings, so page 12 is sent as the text "12", not
            // the number 12.
            json.put("search_page", search_page);
            json.put("search_book", search_book);
            json.put("learn_resource_type", learn_resource_type);
            json.put("resource_name", resource_name);
            json.put("learn_status", learn_status);
            // The id carries pagesearchdone while the page_name property stays learncontent, so
            // filtering by id and filtering by page_name group this event differently.
            BookTrackUtil.track("click_pagesearchdone_float_blank", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按页码进行搜索
     * sku_name	string	书册名称
     * sku_id	string	书册id
     * search_page	string	搜索页码
     * search_book	string	搜索册码
     */
    public static void floatSearch(String sku_name, String sku_id, String search_page, String search_book) {
        // The search action itself, carrying only the sku fields and the page and book searched
        // for.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "按页码进行搜索");
            json.put("event_type", "click");
            json.put("page_name", "learncontent");
            // The button value pagesearch is repeated as the last part of the event id.
            json.put("button_name", "pagesearch");
            json.put("module_name", "float");

            json.put("sku_name", sku_name);
            json.put("sku_id", sku_id);
            json.put("search_page", search_page);
            json.put("search_book", search_book);
            BookTrackUtil.track("click_pagesearch_float_pagesearch", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按页码搜索入口曝光
     */
    public static void floatSearchShow(String sku_name, String sku_id) {
        // Exposure of the page-search entry, with event_type "show" instead of "click".
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "按页码搜索曝光");
            json.put("event_type", "show");
            json.put("page_name", "learncontent");
            json.put("module_name", "top");

            json.put("sku_name", sku_name);
            json.put("sku_id", sku_id);
            // The id ends in pagebar, but no button_name property is put, so only the id carries
            // that part.
            BookTrackUtil.track("show_learncontent_top_pagebar", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sku_name	string	书册名称
     * sku_id	string	书册id
     * is_have	String	是否已预约
     * function_type	String	功能名称
     */
    public static void studyPlanShow(String sku_name, String sku_id, String is_have, String tab_name, String function_type, String classStr) {
        // Exposure half of a pair with studyPlanClick: the properties are the same, and only
        // event_name, event_type and the id differ.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "学习应用曝光");
            json.put("event_type", "show");
            json.put("page_name", "learncontent");
            json.put("button_name", "function");
            json.put("module_name", "top");

            json.put("sku_name", sku_name);
            json.put("sku_id", sku_id);
            // is_have is kept as a string, so the caller chooses its encoding.
            json.put("is_have", is_have);
            json.put("function_type", function_type);
            // tab_name is stored under the key content and classStr under class, because class is
            // a Java keyword and can't name a parameter.
            json.put("content", tab_name);
            json.put("class", classStr);
            BookTrackUtil.track("show_learncontent_top_function", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sku_name	string	书册名称
     * sku_id	string	书册id
     * is_have	String	是否已预约
     * function_type	String	功能名称
     */
    public static void studyPlanClick(String sku_name, String sku_id, String is_have, String tab_name, String function_type, String classStr) {
        // Click half of the pair, built the same way as studyPlanShow apart from the event type
        // and id.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "学习应用点击");
            json.put("event_type", "click");
            json.put("page_name", "learncontent");
            json.put("button_name", "function");
            json.put("module_name", "top");

            json.put("sku_name", sku_name);
            json.put("sku_id", sku_id);
            json.put("is_have", is_have);
            json.put("content", tab_name);
            json.put("function_type", function_type);
            json.put("class", classStr);
            BookTrackUtil.track("click_learncontent_top_function", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sku_name	string	书册名称
     * sku_id	string	书册id
     */
    public static void studyTalkTopShow(String sku_name, String sku_id, String btn_name) {
        // Exposure of the chat button, although button_name and the id both use clock.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "曝光聊天按钮");
            json.put("event_type", "show");
            json.put("page_name", "learncontent");
            json.put("button_name", "clock");
            json.put("module_name", "top");

            json.put("sku_name", sku_name);
            json.put("sku_id", sku_id);
            // btn_name goes under content, the same key the study-plan events use for the tab
            // name.
            json.put("content", btn_name);
            BookTrackUtil.track("show_learncontent_top_clock", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sku_name	string	书册名称
     * sku_id	string	书册id
     */
    public static void studyTalkTopClick(String sku_name, String sku_id, String btn_name) {
        // Click counterpart of studyTalkTopShow, with identical properties apart from the event
        // name and type.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "聊天按钮点击");
            json.put("event_type", "click");
            json.put("page_name", "learncontent");
            json.put("button_name", "clock");
            json.put("module_name", "top");

            json.put("sku_name", sku_name);
            json.put("sku_id", sku_id);
            json.put("content", btn_name);
            BookTrackUtil.track("click_learncontent_top_clock", json);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * sku_name	string	书册名称
     * sku_id	string	书册id
     */
    public static void studyFloatShow(String sku_name, String sku_id) {
        // Exposure of the floating advertisement entry on the learning-content page.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "曝光导流入口");
            json.put("event_type", "show");
            json.put("page_name", "learncontent");
            json.put("button_name", "advertisement");
            json.put("module_name", "float");

            json.put("sku_name", sku_name);
            json.put("sku_id", sku_id);
            BookTrackUtil.track("show_learncontent_float_advertisement", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * sku_name	string	书册名称
     * sku_id	string	书册id
     */
    public static void studyFloatClick(String sku_name, String sku_id) {
        // Click counterpart of studyFloatShow, with the same two sku fields.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "导流入口点击");
            json.put("event_type", "click");
            json.put("page_name", "learncontent");
            json.put("button_name", "advertisement");
            json.put("module_name", "float");

            json.put("sku_name", sku_name);
            json.put("sku_id", sku_id);
            BookTrackUtil.track("click_learncontent_float_advertisement", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 学习列表页头部条曝光
     * book_id	string	书册id
     * book_name	string	书册名称
     */
    public static void showDiversionBannerGet(String book_id, String book_name) {
        // Diversion-page events use book_id and book_name in place of sku_id and sku_name, so they
        // share no id keys with the learncontent events.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "学习列表页马上领取曝光");
            json.put("event_type", "show");
            json.put("page_name", "Diversion");
            json.put("button_name", "get");
            json.put("module_name", "banner");

            json.put("book_id", book_id);
            json.put("book_name", book_name);
            // The id repeats Diversion with its capital D, matching page_name exactly.
            BookTrackUtil.track("show_Diversion_banner_get", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * book_id	string	书册id
     * book_name	string	书册名称
     */
    public static void studyFloatBannerClick(String book_id, String book_name) {
        // Click counterpart of showDiversionBannerGet, with the same page, module and button
        // values.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "学习列表页点击马上领取");
            json.put("event_type", "click");
            json.put("page_name", "Diversion");
            json.put("button_name", "get");
            json.put("module_name", "banner");

            json.put("book_id", book_id);
            json.put("book_name", book_name);
            BookTrackUtil.track("click_Diversion_banner_get", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 学习列表页悬浮层按钮曝光
     * book_id	string	书册id
     * book_name	string	书册名称
     */
    public static void showDiversionFloatinglayerSkip(String book_id, String book_name) {
        // Book fields are put before the descriptor keys here; the order of puts does not change
        // which keys the object holds.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "学习列表页浮层按钮曝光");
            json.put("book_id", book_id);
            json.put("book_name", book_name);
            json.put("event_type", "show");
            json.put("page_name", "Diversion");
            json.put("button_name", "skip");
            // Floatinglayer keeps its capital F in both the property and the id.
            json.put("module_name", "Floatinglayer");
            BookTrackUtil.track("show_Diversion_Floatinglayer_skip", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * book_id	string	书册id
     * book_name	string	书册名称
     */
    public static void studyFloatinglayerClick(String book_id, String book_name) {
        // Click counterpart of showDiversionFloatinglayerSkip.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "学习列表页点击浮层按钮");
            json.put("event_type", "click");
            json.put("page_name", "Diversion");
            json.put("button_name", "skip");
            json.put("module_name", "Floatinglayer");

            json.put("book_id", book_id);
            json.put("book_name", book_name);
            BookTrackUtil.track("click_Diversion_Floatinglayer_skip", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * video_id	string	视频id
     * video_name	string	视频名称
     * request_type	string	请求状态
     */
    public static void showTipInteractTrack(String video_id, String video_name, String request_type) {
        // Shown when the interactive-question layer appears on the video_view page. request_type
        // comes from the caller here, while the submit event fixes it.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "出现互动题浮层");
            json.put("event_type", "show");
            json.put("page_name", "video_view");


            json.put("video_id", video_id);
            json.put("video_name", video_name);
            json.put("request_type", request_type);
            // test_type and que_ids get the four-letter text "null", not a JSON null, so both keys
            // are always present with a string value.
            json.put("test_type", "null");
            json.put("que_ids", "null");
            // inter_type is fixed at "2" in both interactive events, so the two can be joined on
            // it.
            json.put("inter_type", "2");
            BookTrackUtil.track("show_interact_test", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * event_name	string	提交作答结果
     * video_id	string	视频id
     * video_name	string	视频名称
     * request_type	string	请求状态
     * no_answer_type	string	未作答类型
     * ans_duration	long	作答耗时
     * inter_type	string	互动问题类型
     * test_type	string	题类型
     * que_ids	string	题id
     *
     * @param video_id       视频id
     * @param video_name     视频名称
     * @param no_answer_type 未作答类型
     * @param ans_duration   作答耗时
     */
    public static void clickTipInteractTrack(String video_id, String video_name, boolean no_answer_type, long ans_duration) {
        // Submission of an answer on the video page, with request_type fixed at "3" instead of
        // taken from the caller.
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "提交作答结果");
            json.put("event_type", "click");
            json.put("page_name", "video_view");

            json.put("video_id", video_id);
            json.put("video_name", video_name);
            json.put("request_type", "3");
            // The boolean becomes a code: true sends "0" and false sends "2". No other value is
            // produced.
            json.put("no_answer_type", no_answer_type ? "0" : "2");
            // ans_duration is stored as a JSON number, and its unit is whatever the caller
            // measured in.
            json.put("ans_duration", ans_duration);
            json.put("inter_type", "2");
            json.put("test_type", "null");
            json.put("que_ids", "null");
            BookTrackUtil.track("click_interact_test", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * General banner event: the caller supplies both the event id and event_type, so one method
     * covers whatever event kind the caller names.
     */
    public static void wxSdkBannerLearn(String eventId, String eventType, String bannerId, String bannerName, int position) {
        try {
            JSONObject json = new JSONObject();
            json.put("page_name", "wxsdklearn");
            json.put("module_name", "banner");
            // button_name is the literal text "blank", not an absent key.
            json.put("button_name", "blank");
            json.put("event_type", eventType);
            json.put("banner_id", bannerId);
            json.put("banner_name", bannerName);
            // position is turned into text, so 3 is sent as "3". resource_id elsewhere, by
            // contrast, stays numeric.
            json.put("position", String.valueOf(position));
            // eventId is passed straight through, so an empty or mistyped id reaches track
            // unchanged.
            BookTrackUtil.track(eventId, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
