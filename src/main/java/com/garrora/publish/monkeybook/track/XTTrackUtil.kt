/*
 * Sends analytics events for the music app's chapter list, playlist and audio playback screens
 * through BookTrackUtil.track. Every function builds a new JSONObject with page_name,
 * chapter_page, event_type and event_name fixed per event, then appends whatever identifiers the
 * caller passes. Each payload is tracked under an event name equal to the function name. Nullable
 * String arguments are sent as empty strings, and the one Boolean is mapped to a text label. No
 * state is shared, so the calls are independent and can happen in any order.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * 听力埋点
 */
object XTTrackUtil {

    /**
     *  PV	章列表页	音乐小应用章列表页_page名	pv_musicchapterlist_blank_blank
     *  音乐小应用章列表页
     */
    fun pv_musicchapterlist_blank_blank(
        skuId: String?,
        skuName: String?,
        pageSource: String?
    ) {
        // The three chapter-list events share page_name "chapter_page". Their chapter_page value
        // tells apart the list itself from the part of it that was tapped.
        val obj = JSONObject()
        obj.put("page_name", "chapter_page")
        obj.put("chapter_page", "章列表")
        obj.put("event_type", "PV")//PV、show、click
        obj.put("event_name", "章列表曝光")
        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")
        // Among this object's functions, only this event records page_source. A null value becomes
        // "".
        obj.put("page_source", pageSource ?: "")
        BookTrackUtil.track("pv_musicchapterlist_blank_blank", obj)
    }


    /**
     *  	点击	章列表页	顶部_每日推荐入口(（ 资源名）)	click_musicchapterlist_top_dailyrecommend
     *  	每日推荐资源
     */
    fun click_musicchapterlist_top_dailyrecommend(
        skuId: String?,
        skuName: String?,
        chapterName: String?
    ) {
        val obj = JSONObject()
        obj.put("page_name", "chapter_page")
        // This click sends chapter_name but no chapter_id, unlike the chapter click below.
        obj.put("chapter_page", "章列表-顶部每日推荐")
        obj.put("event_type", "click")//PV、show、click
        obj.put("event_name", "点击顶部每日推荐")
        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")
        obj.put("chapter_name", chapterName ?: "")
        BookTrackUtil.track("click_musicchapterlist_top_dailyrecommend", obj)
    }


    /**
     *  点击	章列表页	章信息（章名）	click_musicchapterlist_blank_chapter
     *  点击章专辑
     */
    fun click_musicchapterlist_blank_chapter(
        skuId: String?,
        skuName: String?,
        chapterName: String?,
        chapterId: String?,
        levelName: String?
    ) {
        // In this signature chapterName comes before chapterId, while WordAppTrackUtil takes
        // chapterId first. Both are plain Strings, so a caller that swaps them gets no compile
        // error.
        val obj = JSONObject()
        obj.put("page_name", "chapter_page")
        obj.put("chapter_page", "章列表-章专辑")
        obj.put("event_type", "click")//PV、show、click
        obj.put("event_name", "点击章")
        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")
        obj.put("chapter_name", chapterName ?: "")
        obj.put("chapter_id", chapterId ?: "")
        // level_name is sent only by this chapter click. A null value becomes "".
        obj.put("level_name", levelName ?: "")
        BookTrackUtil.track("click_musicchapterlist_blank_chapter", obj)
    }

    /**
     *  PV	播放列表页	播放列表页_page名	pv_playlist_blank_blank
     *  音乐小应用播放列表页
     */
    fun pv_playlist_blank_blank(
        skuId: String?,
        skuName: String?,
        chapterName: String?,
        chapterId: String?,
        totalNum: String?
    ) {
        // totalNum is a String and is sent exactly as given, so a caller passing "12" records "12"
        // and a caller passing null records "".
        val obj = JSONObject()
        obj.put("page_name", "playlist")
        obj.put("chapter_page", "播放列表页")
        obj.put("event_type", "PV")//PV、show、click
        obj.put("event_name", "访问播放列表页")
        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")
        obj.put("chapter_name", chapterName ?: "")
        obj.put("chapter_id", chapterId ?: "")
        obj.put("total_num", totalNum ?: "")
        BookTrackUtil.track("pv_playlist_blank_blank", obj)
    }

    /**
     *  	点击	播放列表页	右上角播放全部_原播放状态	click_playlist_top_play
     *  	点击播放全部按钮
     */
    @Throws(JSONException::class)
    fun click_playlist_top_play(
        skuId: String?,
        skuName: String?,
        chapterName: String?,
        chapterId: String?,
        totalNum: String?,
        isPlay: Boolean
    ) {
        // The @Throws annotation declares that put's JSONException can reach Java callers. The
        // payload matches the playlist page view and adds a button status.
        val obj = JSONObject()
        obj.put("page_name", "playlist")
        obj.put("chapter_page", "播放列表页")
        obj.put("event_type", "click")//PV、show、click
        obj.put("event_name", "点击播放全部按钮")
        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")
        obj.put("chapter_name", chapterName ?: "")
        obj.put("chapter_id", chapterId ?: "")
        obj.put("total_num", totalNum ?: "")
        // button_status holds a text label rather than a Boolean. isPlay = true records the first
        // label and false records the second.
        obj.put(
            "button_status", if (isPlay) {
                "播放"
            } else {
                "暂停"
            }
        )
        BookTrackUtil.track("click_playlist_top_play", obj)
    }

    /**
     *  	点击	播放列表页	中部_单条音频(资源名序号)	click_playlist_middle_playmusic
     *  	点击单条音频
     */
    @Throws(JSONException::class)
    fun click_playlist_middle_playmusic(
        skuId: String?,
        skuName: String?,
        chapterName: String?,
        chapterId: String?,
        totalNum: String?,
        resourceName: String?,
        num: String?
    ) {
        // The @Throws annotation applies here as well. This payload extends the playlist fields
        // with the tapped resource's name and num.
        val obj = JSONObject()
        obj.put("page_name", "playlist")
        obj.put("chapter_page", "播放列表页")
        obj.put("event_type", "click")//PV、show、click
        obj.put("event_name", "点击单条音频")
        obj.put("sku_id", skuId ?: "")
        obj.put("sku_name", skuName ?: "")
        obj.put("chapter_name", chapterName ?: "")
        obj.put("chapter_id", chapterId ?: "")
        obj.put("total_num", totalNum ?: "")
        obj.put("resource_name", resourceName ?: "")
        // num is sent as a String next to totalNum, and a null num becomes "".
        obj.put("num", num ?: "")
        BookTrackUtil.track("click_playlist_middle_playmusic", obj)
    }

    /**
     *  	点击	音频播放页	右侧_操作_文稿按钮	click_musicdisplay_moperation_doc
     *  	点击音频文稿按钮
     */
    fun click_musicdisplay_moperation_doc() {
        // Takes no arguments, so the event carries only the four fixed fields and no SKU or
        // resource identifiers.
        val obj = JSONObject()
        obj.put("page_name", "musicdisplay")
        obj.put("chapter_page", "音频播放页")
        obj.put("event_type", "click")//PV、show、click
        obj.put("event_name", "点击音频文稿按钮")
        BookTrackUtil.track("click_musicdisplay_moperation_doc", obj)
    }

    /**
     *  	显示	音频播放页	音频文稿（SKU id /文件id/ 内容）	show_musicdisplay_moperation_doc
     *  	显示音频文稿页
     */
    fun show_musicdisplay_moperation_doc(skuId: String?, resourceId: String?, resourceName: String?, content:String?) {
        // Sends sku_id without sku_name, plus the resource fields and the caller's content text.
        // It shares page_name with the doc-button click above, and event_type "show" marks it as a
        // display event rather than a tap.
        val obj = JSONObject()
        obj.put("page_name", "musicdisplay")
        obj.put("chapter_page", "音频播放页")
        obj.put("event_type", "show")//PV、show、click
        obj.put("event_name", "音频文稿")
        obj.put("sku_id" ,skuId?:"")
        obj.put("resource_id" ,resourceId?:"")
        obj.put("resource_name" ,resourceName?:"")
        obj.put("content" ,content?:"")
        BookTrackUtil.track("show_musicdisplay_moperation_doc", obj)
    }
}
