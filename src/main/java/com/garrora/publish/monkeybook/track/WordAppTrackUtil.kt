/*
 * Sends analytics events for the word app's chapter list, chapter detail and notebook screens
 * through BookTrackUtil.track. Each function builds a fresh JSONObject with fixed page_name,
 * chapter_page, event_type and event_name values, adds the identifiers the caller passes, and
 * tracks it under an event name identical to the function's own name. The functions hold no state,
 * so they can be called in any order. A null argument is sent as an empty string, so each key is
 * still present in the payload.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil

import org.json.JSONObject

object WordAppTrackUtil {

    /**
     *   PV	单词小应用章列表页	单词小应用章列表页_page名	pv_vocabulary_blank_blank
     *   曝光单词小应用章列表页
     */
    fun pv_vocabulary_blank_blank(skuId: String?, skuName: String?) {
        // The four fixed fields identify the screen and the kind of event. Here event_type is "PV"
        // for a page view; the other functions in this object use "click" for taps.
        val obj = JSONObject()
        obj.put("page_name", "vocabulary_page")
        obj.put("chapter_page", "单词小应用章列表页")
        obj.put("event_type", "PV")
        obj.put("event_name", "单词小应用章列表页曝光")

        // A null SKU becomes "", so the payload carries the same keys whether or not the caller
        // knows the SKU, instead of the key being left out.
        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")

        BookTrackUtil.track("pv_vocabulary_blank_blank", obj)
    }


    /**
     *   点击	单词小应用列表页	空白处_名字	click_vocabulary_blank_blank
     *   点击单词小应用列表页
     */
    fun click_vocabulary_blank_blank(
        skuId: String?,
        skuName: String?,
        chapterId: String?,
        chapterName: String?
    ) {
        // Shares page_name and chapter_page with the page-view event above, so the two are told
        // apart only by event_type and the tracked event name.
        val obj = JSONObject()
        obj.put("page_name", "vocabulary_page")
        obj.put("chapter_page", "单词小应用章列表页")
        obj.put("event_type", "click")
        obj.put("event_name", "点击单词小应用列表页")

        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")


        // The chapter fields identify which chapter row was tapped. Missing values are sent as
        // empty strings, not omitted.
        obj.put("chapter_id", chapterId ?: "")
        obj.put("chapter_name", chapterName ?: "")

        BookTrackUtil.track("click_vocabulary_blank_blank", obj)
    }


    /**
     *   点击	单词小应用列表页	右上角生词本	click_vocabulary_blank_notebook
     *   点击生词本
     */
    fun click_vocabulary_blank_notebook(
        skuId: String?,
        skuName: String?
    ) {
        // Carries only the SKU pair and no chapter fields, unlike the row click above.
        val obj = JSONObject()
        obj.put("page_name", "vocabulary_page")
        obj.put("chapter_page", "单词小应用章列表页")
        obj.put("event_type", "click")
        obj.put("event_name", "点击生词本")

        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")


        BookTrackUtil.track("click_vocabulary_blank_notebook", obj)
    }

    /**
     *   PV	单词小应用章内页	单词小应用章内页_page名	pv_vocabularyinside_blank_blank
     *   显示单词小应用章内页
     */
    fun pv_vocabularyinside_blank_blank(
        skuId: String?,
        skuName: String?,
        chapterId: String?,
        chapterName: String?
    ) {
        // Uses page_name "vocabularyinside_page", which keeps chapter detail events separate from
        // the list screen's "vocabulary_page".
        val obj = JSONObject()
        obj.put("page_name", "vocabularyinside_page")
        obj.put("chapter_page", "单词小应用章内页")
        obj.put("event_type", "PV")
        obj.put("event_name", "显示单词小应用章内页")

        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")


        obj.put("chapter_id", chapterId ?: "")
        obj.put("chapter_name", chapterName ?: "")
        BookTrackUtil.track("pv_vocabularyinside_blank_blank", obj)
    }

    /**
     *   点击	单词小应用章内页	是否认识「我认识（元素名宫格）」_宫格类型	click_vocabularyinside_blank_blank
     *   点击单词小应用章内页
     */
    fun click_vocabularyinside_blank_blank(
        skuId: String?,
        skuName: String?,
        chapterId: String?,
        chapterName: String?,
        resourceId: String?,
        resourceName: String?
    ) {
        val obj = JSONObject()
        obj.put("page_name", "vocabularyinside_page")
        obj.put("chapter_page", "单词小应用章内页")
        obj.put("event_type", "click")
        obj.put("event_name", "点击单词小应用章内页")

        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")


        obj.put("chapter_id", chapterId ?: "")
        obj.put("chapter_name", chapterName ?: "")

        // Of all the functions in this object, only this event sends SKU, chapter and resource
        // fields together.
        obj.put("resource_id", resourceId ?: "")
        obj.put("resource_name", resourceName ?: "")
        BookTrackUtil.track("click_vocabularyinside_blank_blank", obj)
    }


    /**
     *   PV	生词本内页	生词本内页_page名	pv_vocabularynotebook_blank_blank
     *   生词本内页
     */
    fun pv_vocabularynotebook_blank_blank(
        skuId: String?,
        skuName: String?
    ) {
        // Its event_name is the same string as the notebook click event below, so only event_type
        // and the tracked event name separate the two.
        val obj = JSONObject()
        obj.put("page_name", "vocabularynotebook_page")
        obj.put("chapter_page", "生词本内页")
        obj.put("event_type", "PV")
        obj.put("event_name", "生词本内页")

        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")

        BookTrackUtil.track("pv_vocabularynotebook_blank_blank", obj)
    }

    /**
     *   点击	生词本内页	右上角拼写_宫格类型 / 空白/ 音频元素	click_vocabularynotebook_blank_blank
     *   生词本内页
     */
    fun click_vocabularynotebook_blank_blank(
        skuId: String?,
        skuName: String?,
        resourceId: String?,
        resourceName: String?
    ) {
        val obj = JSONObject()
        obj.put("page_name", "vocabularynotebook_page")
        obj.put("chapter_page", "生词本内页")
        obj.put("event_type", "click")
        obj.put("event_name", "生词本内页")

        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")

        // The resource fields identify the item tapped on the notebook screen. A null value
        // becomes "".
        obj.put("resource_id", resourceId ?: "")
        obj.put("resource_name", resourceName ?: "")

        BookTrackUtil.track("click_vocabularynotebook_blank_blank", obj)
    }

    /**
     *   点击	生词本内页	点击删除按钮	click_vocabularynotebook_blank_delete
     *   点击生词本删除按钮
     */
    fun click_vocabularynotebook_blank_delete(
        skuId: String?,
        skuName: String?,
        resourceId: String?,
        resourceName: String?
    ) {
        // Has the same payload shape as the notebook click above and differs only in event_name
        // and the tracked event name, so deletes can be counted apart from other taps.
        val obj = JSONObject()
        obj.put("page_name", "vocabularynotebook_page")
        obj.put("chapter_page", "生词本内页")
        obj.put("event_type", "click")
        obj.put("event_name", "点击生词本删除按钮")

        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")

        obj.put("resource_id", resourceId ?: "")
        obj.put("resource_name", resourceName ?: "")

        BookTrackUtil.track("click_vocabularynotebook_blank_delete", obj)
    }
}
