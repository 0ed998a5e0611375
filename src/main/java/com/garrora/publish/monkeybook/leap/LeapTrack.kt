/*
 * Builds JSON payloads for analytics from the shared values in ReportManager.ParamsConfig and
 * sends them through BookTrackUtil.track under fixed event names. The builders nest, and each one
 * starts from the level above and adds keys, so a resource payload also holds the base, chapter
 * and lecture fields. Callers build a payload first and then hand it to an event method. The event
 * methods send it unchanged.
 */
package com.garrora.publish.monkeybook.leap

import com.garrora.publish.monkeybook.leap.report.ReportManager
import com.garrora.publish.third.sensorsdata.BookTrackUtil

import org.json.JSONObject

object LeapTrack {

    /**
     * ParamsConfig is read at call time, so the payload reflects whatever values were set last.
     * study_channel is always the same literal.
     */
    fun genBaseJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("sku_name", ReportManager.ParamsConfig.bookName)
        jsonObject.put("sku_id", ReportManager.ParamsConfig.bookId)
        jsonObject.put("study_channel", "图书APP")
        return jsonObject
    }

    fun genChapterJSONObject(): JSONObject {
        val jsonObject = genBaseJSONObject()
        jsonObject.put("chapter_name", ReportManager.ParamsConfig.chapterName)
        jsonObject.put("chapter_id", ReportManager.ParamsConfig.chapterId)
        return jsonObject
    }

    fun genLectureJSONObject(): JSONObject {
        val jsonObject = genChapterJSONObject()
        jsonObject.put("part_name", ReportManager.ParamsConfig.lectureName)
        return jsonObject
    }

    /**
     * Adds resource_id plus the caller's duration, status and page name to the lecture payload,
     * for up to ten keys in all. org.json drops a key whose value is null.
     */
    fun genResourceJSONObject(status: Int, duration: Long,pageName:String): JSONObject {
        val jsonObject = genLectureJSONObject()
        jsonObject.put("resource_id",ReportManager.ParamsConfig.resourceId)
        jsonObject.put("duration", duration)
        jsonObject.put("status", status)
        jsonObject.put("page_name",pageName)
        return jsonObject
    }


    /**
     * Each event method only tags the given payload with its event name, so the caller decides
     * which builder fills it.
     */
    fun showChapterList(jsonObject: JSONObject) {
        BookTrackUtil.track("pv_leapchapterlist_blank_blank", jsonObject)

    }


    fun clickChapter(jsonObject:JSONObject){
        BookTrackUtil.track("click_leapchapterlist_blank_class", jsonObject)
    }



    fun showLectureList(jsonObject: JSONObject) {
        BookTrackUtil.track("pv_leappartlist_blank_blank", jsonObject)
    }



    fun clickLectureItem(jsonObject:JSONObject){
        BookTrackUtil.track("click_leappartlist_blank_part",jsonObject)
    }



    /**
     * Sends the same event name as clickKHLX, so the two clicks can be told apart only by what
     * their payloads contain.
     */
    fun clickHDKT(jsonObject: JSONObject) {
        BookTrackUtil.track("click_leappartlist_blank_start", jsonObject)
    }


    //口语练习
    fun clickKHLX(jsonObject: JSONObject) {
        BookTrackUtil.track("click_leappartlist_blank_start", jsonObject)
    }

    //口语对练
    fun clickKQDX(jsonObject: JSONObject) {
        // Shares its event name with clickKHDH, just as clickHDKT shares one with clickKHLX.
        BookTrackUtil.track("click_leappartlist_blank_play", jsonObject)
    }

    //看图读写
    fun clickKHDH(jsonObject: JSONObject) {
        BookTrackUtil.track("click_leappartlist_blank_play", jsonObject)
    }

    //课中阅读
    fun clickKZYD(jsonObject: JSONObject) {
       BookTrackUtil.track("click_leappartlist_blank_book", jsonObject)
    }


    fun clickXXBG(jsonObject: JSONObject){
        BookTrackUtil.track("click_leappartlist_blank_report",jsonObject)
    }

    /**
     * Each show method from here down sends its payload under its own event name.
     */
    fun showVideoOnline(jsonObject: JSONObject) {
        BookTrackUtil.track("show_leapvideo_blank_blank", jsonObject)
    }

    fun showHDKTOnline(jsonObject: JSONObject) {
        BookTrackUtil.track("show_leapaiclass_blank_blank", jsonObject)
    }

    fun showKHLXOnline(jsonObject: JSONObject) {
        BookTrackUtil.track("show_leappractise_blank_blank", jsonObject)
    }

    fun showKZYDOnline(jsonObject: JSONObject) {
        BookTrackUtil.track("show_leapbook_blank_blank", jsonObject)
    }



}
