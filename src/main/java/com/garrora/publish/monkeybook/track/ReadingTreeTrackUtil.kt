/*
 * Builds analytics payloads for the reading tree page and its chapter, part and resource
 * interactions, and sends each through BookTrackUtil.track under a fixed event id. Each method
 * fills a fresh JSONObject with fixed page, module and event fields plus the caller's values, and
 * no state is kept between calls. Nullable arguments are replaced with the empty string, so every
 * key a method sets is present in its payload. Nothing is caught here, so an exception from put or
 * track reaches the caller.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

object ReadingTreeTrackUtil {

    /**
     * 图书章列表页访问，参数 sku_id、sku_name、grade_id
     */
    fun pvReadingTreeList(skuId: String?, bookName: String?) {
        val payload = JSONObject()
        payload.put("page_name", "readingtree")
        payload.put("event_type", "pv")
        payload.put("event_name", "图书章列表页访问")
        payload.put("sku_id", skuId ?: "")
        payload.put("sku_name", bookName ?: "")
        // grade_id is not passed in; it is read from the current user at send time. If the manager
        // instance, the current user info or gradeId is null, an empty string is sent and the
        // event still goes out.
        payload.put("grade_id", BookUserManager.getInstance()?.currentUserInfo?.gradeId ?: "")
        BookTrackUtil.track("pv_readingtree_blank_blank", payload)
    }


    /**
     * 点击汉字学习，参数 sku_id、sku_name、chapter_id、chapter_name
     */
    fun wordLearnClick(
        skuId: String?,
        bookName: String?,
        chapterId: String?,
        chapterName: String?
    ) {
        val payload = JSONObject()
        payload.put("page_name", "readingtree")
        payload.put("event_type", "click")
        payload.put("event_name", "点击汉字学习")
        // wordLearnClick, pictureBookLearnClick and iconListClick all send this button_name and
        // module_name; only event_name and the event id tell these clicks apart.
        payload.put("button_name", "startword")
        payload.put("module_name", "chapter")
        payload.put("sku_id", skuId ?: "")
        payload.put("sku_name", bookName ?: "")
        payload.put("chapter_id", chapterId ?: "")
        payload.put("chapter_name", chapterName ?: "")
        BookTrackUtil.track("click_readingtree_chapter_word", payload)
    }

    /**
     * 点击绘本学习，参数 sku_id、sku_name、chapter_id、chapter_name
     */
    fun pictureBookLearnClick(
        skuId: String?, bookName: String?,
        chapterId: String?, chapterName: String?
    ) {
        val payload = JSONObject()
        payload.put("page_name", "readingtree")
        payload.put("event_type", "click")
        payload.put("event_name", "点击绘本学习")
        payload.put("button_name", "startword")
        payload.put("module_name", "chapter")
        payload.put("sku_id", skuId ?: "")
        payload.put("sku_name", bookName ?: "")
        payload.put("chapter_id", chapterId ?: "")
        payload.put("chapter_name", chapterName ?: "")
        BookTrackUtil.track("click_readingtree_chapter_book", payload)
    }


    /**
     * 点击选配模块，参数 sku_id、sku_name、part_name
     */
    fun iconListClick(
        skuId: String?, bookName: String?,
        partName: String?
    ) {
        val payload = JSONObject()
        payload.put("page_name", "readingtree")
        payload.put("event_type", "click")
        payload.put("event_name", "点击选配模块")
        payload.put("button_name", "startword")
        payload.put("module_name", "chapter")
        payload.put("sku_id", skuId ?: "")
        payload.put("sku_name", bookName ?: "")
        // partName fills part_name, and no chapter fields are sent for this click.
        payload.put("part_name", partName ?: "")
        BookTrackUtil.track("click_readingtree_chapter_toppart", payload)
    }

    /**
     * 学习环节曝光，参数 sku_id、sku_name、part_name
     */
    fun pvReadingTreeDetail(
        skuId: String?, bookName: String?,
        partName: String?
    ) {
        val payload = JSONObject()
        payload.put("page_name", "readingtree")
        payload.put("module_name", "part")
        // Exposure event under the part module with event_type show and no button_name.
        payload.put("event_type", "show")
        payload.put("event_name", "学习环节曝光")
        payload.put("sku_id", skuId ?: "")
        payload.put("sku_name", bookName ?: "")
        payload.put("part_name", partName ?: "")
        BookTrackUtil.track("show_readingtree_part_blank", payload)
    }


    /**
     * 资源按钮点击，参数 sku_id、sku_name、content
     */
    fun clickReadingTreePartSectionClick(
        skuId: String?, bookName: String?,
        contentName: String?
    ) {
        val payload = JSONObject()
        payload.put("page_name", "readingtree")
        payload.put("event_type", "click")
        payload.put("module_name", "part")
        payload.put("event_name", "资源按钮点击")
        payload.put("button_name", "resource")
        payload.put("sku_id", skuId ?: "")
        payload.put("sku_name", bookName ?: "")
        // contentName is sent under the key content, as the parameter list in the doc comment
        // names it.
        payload.put("content", contentName ?: "")
        BookTrackUtil.track("click_readingtree_part_resource", payload)
    }

}
