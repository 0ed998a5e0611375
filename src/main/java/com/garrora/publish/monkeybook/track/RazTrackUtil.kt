/*
 * Builds analytics payloads for the RAZ evaluation pages, the chapter list, its search results,
 * the resource list and the RAZ study plan, and sends each to BookTrackUtil under a fixed event
 * id. Every method creates a fresh JSONObject, fills page_name, event_type and event_name plus any
 * caller values, and sends it in one call. No state is kept between calls, so the methods can be
 * called in any order. The four evaluation-page methods send through trackTimerEnd, write a debug
 * log and catch any Exception. The rest send through track and catch only JSONException. Caught
 * failures are printed, not rethrown.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields, so each call is independent of the others.
 */
object RazTrackUtil {


    /**
     * 测评等级选择页访问
     */
    fun hmkPvRazTestPage() {
        // The whole build, send and log sequence sits in one try. Any Exception, including one
        // from trackTimerEnd or the logger, is printed instead of reaching the page code.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "raz_evaluationchecklist")
            jsonObject.put("event_type", "pv")
            jsonObject.put("event_name", "测评等级选择页访问")
            // Sent through trackTimerEnd rather than track, as are the other three evaluation-page
            // events.
            BookTrackUtil.trackTimerEnd("pv_raz_evaluationchecklist_blank", jsonObject);
            // The log runs only after the send returns; if trackTimerEnd throws, the catch skips
            // it. hmkClickStageNext writes the same log text, so the log alone does not tell these
            // two events apart.
            BookLogger.d("RAZ埋点", "RAZ测评-选择测评等级页")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 测评等级选择页点击下一步
     */
    fun hmkClickStageNext(stage: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "raz_evaluationchecklist")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "测评等级选择页点击")
            // In org.json, putting a null value removes the key. A null stage therefore sends the
            // event without raz_stage rather than with an empty value.
            jsonObject.put("raz_stage", stage)
            BookTrackUtil.trackTimerEnd("click_raz_evaluationchecklist_next", jsonObject);
            BookLogger.d("RAZ埋点", "RAZ测评-选择测评等级页")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 测评等级确认页访问
     * @param stage 测评等级
     */
    fun hmkPvStageConfirm(stage: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "raz_evaluationchecklist_confirm")
            jsonObject.put("event_type", "pv")
            jsonObject.put("event_name", "测评等级选择页确认页访问")
            // The same null rule applies: when stage is null, no raz_stage key is sent.
            jsonObject.put("raz_stage", stage)
            BookTrackUtil.trackTimerEnd("pv_raz_evaluationchecklist_confirm", jsonObject);
            BookLogger.d("RAZ埋点", "RAZ测评-选择测评等级-确认页")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 测评等级确认页点击开始
     * */
    fun hmkClickStageConfirm(stage: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "raz_evaluationchecklist_confirm")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "点击测评等级选择页访问")
            jsonObject.put("raz_stage", stage)
            // Uses the same page_name and raz_stage as the confirm page view; event_type click and
            // this event id are what set it apart.
            BookTrackUtil.trackTimerEnd("click_raz_evaluationchecklist_confirmstart", jsonObject);
            BookLogger.d("RAZ埋点", "RAZ测评-选择测评等级-确认页-点击")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 图书章节列表页曝光
     * @param  pageSource 页面来源
     */
    fun detailPvChapterListBlank(pageSource: String, skuId: String, skuName: String) {
        // From here on the methods catch only JSONException, so a runtime failure inside
        // BookTrackUtil.track reaches the caller.
        try {
            val jsonObject = JSONObject()
            // pageSource, skuId and skuName are non-null Kotlin Strings, so these keys are present
            // on every call.
            jsonObject.put("page_source", pageSource)
            jsonObject.put("sku_id", skuId)
            jsonObject.put("sku_name", skuName)
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("event_type", "pv")
            jsonObject.put("event_name", "章列表曝光")
            BookTrackUtil.track("pv_chapterlist_blank_blank", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * 学习模式弹窗曝光
     */
    fun detailPvChapterListLearnhabitBlank(skuId: String, skuName: String) {
        // Carries the same book fields as the chapter list view but no page_source, and is sent
        // under the learnhabit event id.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("sku_id", skuId)
            jsonObject.put("sku_name", skuName)
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("event_type", "pv")
            jsonObject.put("event_name", "RAZ学习模式弹窗曝光")
            BookTrackUtil.track("pv_chapterlist_learnhabit_blank", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * 学习模式弹窗点击切换
     */
    fun detailChangeChapterListLearnhabitChange(
        content: String
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("content", content)
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "learnhabit")
            jsonObject.put("button_name", "change")
            jsonObject.put("event_type", "click")
            // event_name is the same label used by detailClickChapterListLearnhabitAction. Within
            // the learnhabit module, button_name change versus action and the event id are what
            // separate the two.
            jsonObject.put("event_name", "操作结果")
            BookTrackUtil.track("click_chapterlist_learnhabit_change", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 学习模式弹窗点击操作按钮
     */
    fun detailClickChapterListLearnhabitAction(
        content: String,
        result: String
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("content", content)
            // result is the only field this event adds over the change event.
            jsonObject.put("result", result)
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "learnhabit")
            jsonObject.put("button_name", "action")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "操作结果")
            BookTrackUtil.track("click_chapterlist_learnhabit_action", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击顶部级别切换
     */
    fun detailClickChapterListTopLevel(skuId: String, skuName: String, levelName: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("sku_id", skuId)
            jsonObject.put("sku_name", skuName)
            // levelName records the level picked in the top switch, alongside the book
            // identifiers.
            jsonObject.put("level_name", levelName)
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "toppart")
            jsonObject.put("button_name", "level")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "点击顶部难度切换")
            BookTrackUtil.track("click_chapterlist_top_level", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 点击顶部功能导航
     * @param  buttonName 模块按钮
     * @param  eventId 上报的事件id
     * @param  eventName 事件名称
     */
    fun detailClickChapterPageNodeToppart(
        skuId: String,
        buttonName: String,
        eventId: String,
        eventName: String
    ) {
        // Generic top-part click: the caller supplies both the event id and event_name, and
        // buttonName fills button_name, so one method serves several buttons. Unlike the other
        // top-part clicks, it sends no sku_name.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("sku_id", skuId)
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "toppart")
            jsonObject.put("button_name", buttonName)
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", eventName)
            BookTrackUtil.track(eventId, jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * 点击顶部搜索
     */
    fun detailClickChapterTopSearch(skuId: String, skuName: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("sku_id", skuId)
            jsonObject.put("sku_name", skuName)
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "toppart")
            // Fixed search-button variant of the top-part click, with the event id and event_name
            // set here instead of by the caller.
            jsonObject.put("button_name", "search")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "点击顶部搜索模块")
            BookTrackUtil.track("click_chapterlist_top_search", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 搜索结果页访问
     */
    fun detailPvRazsearchresultBlank(
        skuId: String,
        skuName: String,
        content: String,
        queryWord: String
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("sku_id", skuId)
            jsonObject.put("sku_name", skuName)
            // This page view sends both content and query_word; the result card click below sends
            // query_word but not content.
            jsonObject.put("content", content)
            jsonObject.put("query_word", queryWord)
            jsonObject.put("page_name", "razsearchresult")
            jsonObject.put("event_type", "pv")
            jsonObject.put("event_name", "raz搜索结果页访问")
            BookTrackUtil.track("pv_razsearchresult_blank_blank", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 搜索结果图书卡片点击
     */
    fun detailClickRazsearchresultRecomstreamBookcard(
        skuId: String,
        skuName: String,
        queryWord: String,
        chapterId: String,
        chapterName: String,
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("sku_id", skuId)
            jsonObject.put("sku_name", skuName)
            jsonObject.put("query_word", queryWord)
            // The chapter fields identify the card's chapter, in place of the content field sent
            // by the result page view.
            jsonObject.put("chapter_id",chapterId)
            jsonObject.put("chapter_name",chapterName)
            jsonObject.put("page_name", "razsearchresult")
            jsonObject.put("module_name", "recomstream")
            jsonObject.put("button_name", "bookcard")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "搜索结果图书卡片点击")
            BookTrackUtil.track(
                "click_razsearchresult_recomstream_bookcard",
                jsonObject
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

        /**
         * 点击章
         */
        fun detailClickChapterPageBlank(skuId: String = "",
                                        skuName: String = "",
                                        chapterId: String = "",
                                        chapterName: String = "",
                                        chapterType: String = "") {
            // Every parameter defaults to the empty string, so an omitted argument still produces
            // its key with an empty value. For example, detailClickChapterPageBlank(skuId = "12")
            // sends chapter_id as "".
            try {
                val jsonObject = JSONObject()
                jsonObject.put("sku_id", skuId)
                jsonObject.put("sku_name", skuName)
                jsonObject.put("chapter_id", chapterId)
                jsonObject.put("chapter_name", chapterName)
                jsonObject.put("chapter_type", chapterType)
                jsonObject.put("page_name", "chapterlist")
                // No module_name is set, unlike the top-part clicks on the same chapterlist page.
                jsonObject.put("button_name", "chapter")
                jsonObject.put("event_type", "click")
                jsonObject.put("event_name", "点击章")

                BookTrackUtil.track("click_chapterlist_blank_chapter", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        /**
         * 学习资源列表页 - 点击学习资源
         */
        fun detailClickResourceListResourceBlank(skuId: String,
                                                 skuName: String,
                                                 resourceId: String,
                                                 learnResourceType: String,
                                                 resourceName: String,
                                                 resourceType: String,
                                                 learnStatus: String){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("sku_id", skuId)
                jsonObject.put("sku_name", skuName)
                jsonObject.put("resource_id",resourceId)
                jsonObject.put("learn_resource_type", learnResourceType)
                jsonObject.put("resource_name",resourceName)
                jsonObject.put("resource_type",resourceType)
                jsonObject.put("learn_status",learnStatus)
                // This event belongs to the resource_list page, not chapterlist. It carries
                // learn_resource_type and resource_type as two separate fields, and no
                // module_name.
                jsonObject.put("page_name","resource_list")
                jsonObject.put("event_type", "click")
                jsonObject.put("event_name", "点击学习资源")
                BookTrackUtil.track("click_resource_list_resource", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    /**
     * Takes no arguments, so the payload is identical on every call and carries no book
     * identifiers.
     */
    fun planClick() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "razplan")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "点击RAZ学习计划")
            BookTrackUtil.track("click_chapterlist_razplan_blank", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Exposure counterpart of planClick: same razplan module, but with event_type pv.
     */
    fun planPv() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "razplan")
            jsonObject.put("event_type", "pv")
            jsonObject.put("event_name", "RAZ学习计划曝光")
            BookTrackUtil.track("pv_chapterlist_razplan_blank", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Only the press is recorded; the chosen number of books is not part of the payload.
     */
    fun planClickBookNum() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "razplan")
            jsonObject.put("button_name", "booknumber")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "选定绘本数量")
            BookTrackUtil.track("click_chapterlist_razplan_booknumber", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Like the other razplan clicks, it sends no book or user fields, only the fixed page, module
     * and button names.
     */
    fun planClickStart() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "razplan")
            jsonObject.put("button_name", "start")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "开始阅读")
            BookTrackUtil.track("click_chapterlist_razplan_start", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses event_type show, the only show event in this object, with button_name reward.
     */
    fun planRewardShow() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "razplan")
            jsonObject.put("button_name", "reward")
            jsonObject.put("event_type", "show")
            jsonObject.put("event_name", "奖励可领取")
            BookTrackUtil.track("show_chapterlist_razplan_reward", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Pairs with planRewardShow but sets no button_name, so the two differ by event_type and event
     * id.
     */
    fun planRewardClick() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "chapterlist")
            jsonObject.put("module_name", "razplan")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "点击领取奖励")
            BookTrackUtil.track("click_chapterlist_razplan_reward", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
