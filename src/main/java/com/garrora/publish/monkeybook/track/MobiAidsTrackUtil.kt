/*
 * Sends analytics events for lesson detail pages, interactive-question overlays, chapter and
 * resource lists, and courseware end and reward screens. Every function builds a new JSONObject
 * per call. The object mixes fixed metadata (event_name, event_type, page_name) with the caller's
 * identifiers, then passes it with an event key to BookTrackUtil.track. Nothing is stored,
 * returned or batched, so the functions need no set-up and no call order. A JSONException from
 * building or tracking is printed instead of thrown; one function catches every Exception.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * A Kotlin object, so there is a single shared instance; it has no fields, and each call builds
 * and sends its own payload independently of earlier calls.
 */
object MobiAidsTrackUtil {

    // 埋点上报-------start---------

    /**
     * 埋点-讲次概述页-浏览
     */
    fun detailShow() {
        // Every method below follows this shape: new JSONObject, literal metadata keys, then one
        // track call. Only JSONException is caught, so any other exception from track reaches the
        // caller.
        try {
            val json = JSONObject()
            json.put("event_name", "讲次详情页（4层）-浏览")
            json.put("event_type", "pv")
            json.put("page_name", "lectures_aijiaoju_page")
            // The first argument is the event key given to BookTrackUtil.track. The payload holds
            // only page-level metadata, so this view event differs from the three click events
            // below only by this key, event_name and event_type.
            BookTrackUtil.track("lectures_aijiaoju_page_pv", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点-讲次概述页-单元点击
     */
    fun detailUnitClick() {
        try {
            val json = JSONObject()
            json.put("event_name", "讲次详情页（4层）-单元点击")
            json.put("event_type", "click")
            json.put("page_name", "lectures_aijiaoju_page")
            // Uses the same page_name as detailShow. The unit, section and my-work clicks are told
            // apart only by their event key and event_name.
            BookTrackUtil.track("lectures_aijiaoju_page_unit_click", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点-讲次概述页-小节点击
     */
    fun detailChapterClick() {
        try {
            val json = JSONObject()
            json.put("event_name", "讲次详情页（4层）-小节点击")
            json.put("event_type", "click")
            json.put("page_name", "lectures_aijiaoju_page")
            BookTrackUtil.track("lectures_aijiaoju_page_section_click", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点-讲次概述页-我的作品
     */
    fun detailWorkClick() {
        try {
            val json = JSONObject()
            json.put("event_name", "讲次详情页（4层）-我的作品")
            json.put("event_type", "click")
            json.put("page_name", "lectures_aijiaoju_page")
            // The payload has no identifiers, so this event records only that the button was
            // clicked, not which lesson it was on.
            BookTrackUtil.track("lectures_aijiaoju_page_mywork_click", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // ---------互动题的埋点---------

    /** 埋点-出现互动题浮层 */
    fun detailShowPopupInteract(videoId: String) {
        try {
            val json = JSONObject()
            json.put("page_name", "video_view")
            json.put("event_name", "出现互动题浮层")
            json.put("event_type", "show")
            // request_type and test_type are fixed strings, and the click event below sends the
            // same values, so the show and click events for an overlay carry the same
            // classification.
            json.put("request_type", "4")
            json.put("test_type", "0") // 交互 =0，播放 =1
            // videoId is put as given; an empty string is sent as an empty value, not left out.
            json.put("video_id", videoId) // 互动题收起状态小太阳播放视频ID
            BookTrackUtil.track("show_interact_test_blank", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** 埋点-点击互动题浮层 */
    fun detailClickPopupInteract(videoId: String, noAnswerType: Boolean, ansDuration: Long) {
        try {
            val json = JSONObject()
            json.put("page_name", "video_view")
            json.put("event_name", "点击互动")
            json.put("event_type", "click")
            json.put("request_type", "4")
            json.put("test_type", "0") // 交互 =0，播放 =1
            json.put("video_id", videoId) // 互动题收起状态小太阳播放视频ID
            // True sends "0" and false sends "2"; this method never sends any other value for
            // no_answer_type.
            json.put("no_answer_type", if (noAnswerType) "0" else "2") // 答题行为 按钮，收起
            // ansDuration is a Long, so the payload holds a JSON number rather than a string: 12
            // seconds is stored as 12, not "12".
            json.put("ans_duration", ansDuration) // ans_duration ,答题时长 单位s
            BookTrackUtil.track("click_interact_test_blank", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    // ---------所有组件的埋点---------

    /**
     * 埋点-处理章节列表页
     * @param pageSource 用来区分从哪个页面跳转到当前页面。0：从播放页菜单，挑战进入。1：从我的课程点击跳入。2：播放页挑战失败重新也挑战弹窗中去章列表进入
     * @param skuId 购买商品id
     * @param skuName 章节名称
     */
    fun detailPvChapterPagelistBlank(pageSource: String, skuId: String, skuName: String) {
        try {
            val json = JSONObject()
            json.put("event_name", "章列表曝光")
            json.put("event_type", "pv")
            // pageSource is passed on unchecked. The doc comment lists 0, 1 and 2, but any string
            // the caller gives is sent as is.
            json.put("page_source", pageSource)
            json.put("sku_id", skuId)
            json.put("sku_name", skuName)
            json.put("page_name", "chapter_page")
            BookTrackUtil.track("pv_chapterlist_blank_blank", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     *  埋点-学习资源详情页
     */
    fun detailPvResourceListResourceBlank(pageSource: String, skuId: String, chapterName: String, chapterId: String, skuName: String) {
        try {
            val json = JSONObject()
            json.put("event_name", "学习资源详情页曝光")
            json.put("event_type", "pv")
            // The inline note names entry paths, but the value comes entirely from the caller;
            // this method does not derive it.
            json.put("page_source", pageSource) // 学堂选课-课程购买-我的课程   课程舱-课程购买-我的课程
            json.put("sku_id", skuId)
            json.put("sku_name", skuName)
            json.put("chapter_name", chapterName)
            json.put("chapter_id", chapterId)
            json.put("page_name", "resource_list")
            BookTrackUtil.track("pv_resource_list_resource", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点 点击顶部章分组
     */
    fun detailClickChapterPageToplevel(skuId:String, skuName: String, levelName: String) {
        try {
            val json = JSONObject()
            json.put("event_name", "点击顶部章分组")
            json.put("event_type", "click")
            json.put("sku_id", skuId)
            json.put("sku_name", skuName)
            json.put("level_name", levelName)
            json.put("page_name", "chapter_page")
            BookTrackUtil.track("click_chapterlist_top_level", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点 点击章
     */
    fun detailClickChapterPageBlank(skuId: String = "", skuName: String = "", chapterId: String = "", chapterName: String = "") {
        // All four parameters default to empty strings. A call such as
        // detailClickChapterPageBlank(skuId = "9") still sends every key, with sku_name,
        // chapter_id and chapter_name empty rather than absent.
        try {
            val json = JSONObject()
            json.put("event_name", "点击章")
            json.put("event_type", "click")
            json.put("sku_id", skuId)
            json.put("sku_name", skuName)
            json.put("chapter_id", chapterId)
            json.put("chapter_name", chapterName)
            json.put("page_name", "chapter_page")
            BookTrackUtil.track("click_chapterlist_blank_chapter", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点 点击顶部选配模块
     */
    fun detailClickChapterPageNodeToppart(skuId: String, chapterName: String, chapterId: String, partName: String, skuName: String) {
        try {
            val json = JSONObject()
            json.put("event_name", "点击顶部选配模块")
            json.put("event_type", "click")
            json.put("sku_id", skuId)
            json.put("sku_name", skuName)
            json.put("chapter_name", chapterName)
            json.put("chapter_id", chapterId)
            json.put("part_name", partName)
            json.put("page_name", "chapter_page")
            // page_name says chapter_page while the event key is in the resource_list family. Both
            // are literals, so changing either one changes what gets reported.
            BookTrackUtil.track("click_resource_list_toppart", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点 点击节
     * @param skuId 购买商品id
     * @param chapterName 章名称
     * @param chapterId 章节id
     * @param subSectionId 节ID
     */
    fun detailClickChapterPageNodeBlank(skuId:String, chapterName: String, chapterId: String, subSectionId: String) {
        try {
            val json = JSONObject()
            json.put("event_name", "点击节")
            json.put("event_type", "click")
            json.put("sku_id", skuId)
            json.put("chapter_name", chapterName)
            json.put("chapter_id", chapterId)
            // The key is spelled subSection_id in mixed case, the same as in the small-section and
            // paid-course events. A different spelling would report under a different property.
            json.put("subSection_id", subSectionId)
            json.put("page_name", "resource_list")
            BookTrackUtil.track("click_resource_list_pagenode", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点 点击小节
     * @param skuId 购买商品id
     * @param chapterName 章名称
     * @param chapterId 章节id
     * @param subSectionTitle 节名称
     * @param subSectionId 节ID
     */
    fun detailClickChapterPageSmallnodeBlank(skuId:String, chapterName: String, chapterId: String, subSectionTitle: String, subSectionId: String, skuName: String) {
        try {
            val json = JSONObject()
            json.put("event_name", "点击小节")
            json.put("event_type", "click")
            json.put("sku_id", skuId)
            json.put("sku_name", skuName)
            json.put("chapter_name", chapterName)
            json.put("chapter_id", chapterId)
            // subSection_title and subSection_id are both sent, so the event carries the section's
            // display name as well as its id. The other section click sends only the id.
            json.put("subSection_title", subSectionTitle)
            json.put("subSection_id", subSectionId)
            json.put("page_name", "resource_list")
            BookTrackUtil.track("click_resource_list_pagesmallnode", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点 点击学习资源
     * @param skuId 购买商品id
     * @param resourceId 资源id
     * @param learnResourceType 资源类型
     * @param resourceName 资源名称
     * @param learnStatus 学习状态
     */
    fun detailClickResourcelistResourceBlank(skuId: String, resourceId: String, learnResourceType: String, resourceName: String, learnStatus: String) {
        try {
            val json = JSONObject()
            json.put("event_name", "点击学习资源")
            json.put("event_type", "click")
            json.put("sku_id", skuId)
            json.put("resource_id", resourceId)
            json.put("learn_resource_type", learnResourceType)
            json.put("resource_name", resourceName)
            json.put("learn_status", learnStatus)
            json.put("page_name", "resource_list")
            // learn_status and learn_resource_type are strings the caller supplies; this method
            // sends them without mapping or checks.
            BookTrackUtil.track("click_resource_list_resource", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点 点击付费课程解锁开关
     */
    fun detailClickLockResourceBtn(skuId:String, skuName: String, chapterName: String, chapterId: String, subSectionTitle: String, subSectionId: String, content: String) {
        try {
            val json = JSONObject()
            json.put("event_name", "点击付费课程开关")
            json.put("event_type", "click")
            json.put("sku_id", skuId)
            json.put("sku_name", skuName)
            json.put("chapter_name", chapterName)
            json.put("chapter_id", chapterId)
            json.put("subSection_title", subSectionTitle)
            json.put("subSection_id", subSectionId)
            // content is the only free-form field of this event and is sent exactly as the caller
            // passes it.
            json.put("content", content)
            // page_name here is "resource", not the "resource_list" used by the other
            // resource-list click events.
            json.put("page_name", "resource")
            BookTrackUtil.track("click_resource_list_paycourse", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点-曝光结束浮层页
     */
    fun endPageShow() {
        try {
            val json = JSONObject()
            json.put("event_name", "曝光结束浮层页")
            json.put("event_type", "show")
            json.put("page_name", "coursewarelearn")
            BookTrackUtil.track("show_coursewarelearn_endfloat_blank", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点-实时学习激励页
     */
    fun studyReward(sku_id:String, chapter_id: String, resource_name: String, resource_id: String,
                    resource_type: String, play_duration: String, video_duration: String,
                    interactive_accuracy: String, courseware_type: String) {
        try {
            val json = JSONObject()
            json.put("event_name", "学习激励页面") //事件名称
            // event_type is upper-case "PV" here, while the other page-view events send lower-case
            // "pv"; the literal is sent exactly as written.
            json.put("event_type", "PV")//事件类型
            json.put("page_name", "studyreward")//页面名称
            json.put("sku_id", sku_id)//购买商品id【对应sku的sku_id】
            json.put("chapter_id", chapter_id)//章节id【对应resource_info的krn_chapter_id】
            json.put("resource_name", resource_name)//资源名称
            json.put("resource_id", resource_id)//资源id【对应resource_info的krn_resource_id】
            json.put("resource_type", resource_type)//资源类型
            // The durations and the accuracy arrive as strings and are sent unparsed, so their
            // units and rounding are whatever the caller formatted.
            json.put("play_duration", play_duration)//资源播放时长【单位为秒】
            json.put("video_duration", video_duration)//视频总时长
            json.put("interactive_accuracy", interactive_accuracy)//互动题正确率【精确到百分位】
            // Always an empty string: the key is in every payload of this event but never carries
            // a value.
            json.put("practice_duration", "")//PV、展示类事件没有
            // courseware_type is the one field here without an inline note; like the rest, it is
            // passed through from the caller.
            json.put("courseware_type", courseware_type)
            BookTrackUtil.track("pv_studyreward_blank_blank", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点-课件加载状态上报
     */
    fun courseWareHotfixStatus(skuId:String, resourceId: String, isSuccess: String) {
        try {
            val json = JSONObject()
            json.put("event_name", "低幼组件热更曝光")
            json.put("event_type", "pv")
            json.put("page_name", "coursewarelearn")
            json.put("sku_id", skuId)
            json.put("resource_id", resourceId)
            // isSuccess is a string, not a Boolean, so the caller's encoding of success is sent
            // through unchanged.
            json.put("is_success", isSuccess)
            BookTrackUtil.track("pv_black_hotupdate_black", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点 视频结束领取宝箱
     * @param type 0 为金币和经验，其他为卡片
     */
    fun videoRewardBlankClick(type:Int) {
        // Unlike every other method here, this one catches Exception. A failure inside
        // BookTrackUtil.track is therefore also printed and swallowed instead of reaching the
        // caller.
        try {
            val json = JSONObject()
            json.put("event_name", "点击领取宝箱")
            json.put("event_type", "click")
            json.put("page_name", "videoreward")
            // Only exactly 0 maps to "coin&exp"; any other value, such as 1 or -1, is reported as
            // "card".
            json.put("reward_type", if (type == 0) "coin&exp" else "card")
            BookTrackUtil.track("click_videoreward_blank_blank", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点-点击再学一遍
     */
    fun endPageClickLearnAgain() {
        // Shares page_name "coursewarelearn" with endPageShow and endPageClickContinue. The
        // end-page events differ only in their key, event_name and event_type.
        try {
            val json = JSONObject()
            json.put("event_name", "再学一遍点击")
            json.put("event_type", "click")
            json.put("page_name", "coursewarelearn")
            BookTrackUtil.track("click_coursewarelearn_blank_learnagain", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点-点击继续学习
     */
    fun endPageClickContinue() {
        // Like the learn-again click, this payload has no resource or sku ids, so the event
        // records only that the end-page button was pressed.
        try {
            val json = JSONObject()
            json.put("event_name", "继续学习点击")
            json.put("event_type", "click")
            json.put("page_name", "coursewarelearn")
            BookTrackUtil.track("click_coursewarelearn_blank_continue", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    // 埋点上报-------end---------


}
