/*
 * Builds analytics events for lecture lists, picture-book and animation chapter pages, component
 * lists, and courseware or video playback, then hands each one to BookTrackUtil under a fixed
 * event key. Every method follows the same path: it creates a fresh JSONObject, puts event_name,
 * event_type and page, sku, chapter or resource fields, and then calls BookTrackUtil.track or
 * BookTrackUtil.trackTimerEnd. A JSONException is printed and swallowed, so callers never see a
 * failure. The object holds no state, so the methods can be called in any order and share nothing
 * between calls.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Has no fields; each method builds its own properties object, so concurrent calls cannot see each
 * other's data here.
 */
object LectureTrackUtil {

    /**
     * 讲次列表页-浏览
     */
    fun listShow(difficultyName:String,dataSize:Int){
        try {
            val properties = JSONObject()
            properties.put("event_name","讲次列表页-浏览")
            properties.put("event_type","pv")
            properties.put("page_name","lectures_list（cards）_page")
            // Status is derived from the size alone: any negative size such as -1 is reported as
            // "fail", 0 as "no_data", and any positive size such as 5 as "success".
            properties.put("page_status",if(dataSize < 0){"fail"}else if(dataSize == 0){"no_data"}else{"success"})
            properties.put("book_level_id",difficultyName)
            // The key uses full-width parentheses, the same as page_name; editing them in only one
            // place would send the event under a different key.
            BookTrackUtil.track("lectures_list（cards）_page_pv", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }

    }

    /**
     * 励步绘本馆章列表页曝光
     */
    fun listShowWithLeapBook(sku_name:String,sku_id:String ){
        try {
            val properties = JSONObject()
            properties.put("event_name","励步绘本馆章列表页曝光")
            properties.put("event_type","pv")
            properties.put("sku_name",sku_name)
            properties.put("sku_id",sku_id)
            // Carries only the SKU fields; the chapter click and resource click events below add
            // chapter and resource fields on top of these.
            BookTrackUtil.track("pv_leapbookchapterlist_blank_blank", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * 励步绘本馆章按钮点击
     */
    fun listClickWithLeapBook(sku_name:String,sku_id:String,chapter_name:String,chapter_id:String){
        try {
            val properties = JSONObject()
            properties.put("event_name","励步绘本馆章按钮点击")
            properties.put("event_type","click")
            properties.put("sku_name",sku_name)
            properties.put("sku_id",sku_id)
            properties.put("chapter_name",chapter_name)
            properties.put("chapter_id",chapter_id)
            // Shares the "click_leapbookchapterlist_blank" prefix with the resource click; only
            // the "class" or "book" suffix tells the two apart.
            BookTrackUtil.track("click_leapbookchapterlist_blank_class", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * 励步绘本馆章内绘本资源点击
     */
    fun resourceClickWithLeapBook(sku_name:String,sku_id:String,chapter_name:String,chapter_id:String,resource_id:String){
        try {
            val properties = JSONObject()
            properties.put("event_name","励步绘本馆章内绘本资源点击")
            properties.put("event_type","click")
            properties.put("sku_name",sku_name)
            properties.put("sku_id",sku_id)
            properties.put("chapter_name",chapter_name)
            properties.put("chapter_id",chapter_id)
            // resource_id is the only field added beyond what listClickWithLeapBook sends.
            properties.put("resource_id",resource_id)
            BookTrackUtil.track("click_leapbookchapterlist_blank_book", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * 励步动画屋章列表页曝光
     */
    fun listShowWithLeapVideo(sku_name:String,sku_id:String){
        try {
            val properties = JSONObject()
            properties.put("event_name","励步动画屋章列表页曝光")
            properties.put("event_type","pv")
            properties.put("sku_name",sku_name)
            properties.put("sku_id",sku_id)
            // The key string must match what the analytics side expects, letter for letter, so it
            // should be kept exactly as written.
            BookTrackUtil.track("pv_leapvideochapterlistt_blank_blank", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * 励步动画屋章按钮点击
     */
    fun listClickWithLeapVideo(sku_name:String,sku_id:String,chapter_name:String,chapter_id:String){
        try {
            val properties = JSONObject()
            properties.put("event_name","励步动画屋章按钮点击")
            properties.put("event_type","click")
            properties.put("sku_name",sku_name)
            properties.put("sku_id",sku_id)
            properties.put("chapter_name",chapter_name)
            properties.put("chapter_id",chapter_id)
            // Has the same field set as the picture-book chapter click, but uses the video key
            // prefix and its own event_name.
            BookTrackUtil.track("click_leapvideochapterlist_blank_class", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * 励步动画屋视频学习入口点击
     */
    fun resourceClickWithLeapVideo(sku_name:String,sku_id:String,chapter_name:String,chapter_id:String,resource_id:String){
        try {
            val properties = JSONObject()
            properties.put("event_name","励步动画屋视频学习入口点击")
            properties.put("event_type","click")
            properties.put("sku_name",sku_name)
            properties.put("sku_id",sku_id)
            properties.put("chapter_name",chapter_name)
            properties.put("chapter_id",chapter_id)
            // resource_id is the only field added beyond what listClickWithLeapVideo sends.
            properties.put("resource_id",resource_id)
            BookTrackUtil.track("click_leapvideochapterlist_blank_play", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }


    /**
     * 讲次列表页-讲次点击
     */
    fun listClick(lectureId:String){
        try {
            val properties = JSONObject()
            properties.put("event_name","讲次列表页-讲次点击")
            properties.put("event_type","click")
            properties.put("page_name","lectures_list（cards）_page")
            // The property key is "lectures_id" even though the parameter is lectureId; only the
            // key string reaches analytics.
            properties.put("lectures_id",lectureId)
            BookTrackUtil.track("lectures_list（cards）_page_click", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }




    /**
     * 讲次详情页-浏览
     */
    fun detailShow(from:String){
        try {
            val properties = JSONObject()
            properties.put("event_name","讲次详情页-浏览")
            properties.put("event_type","pv")
            properties.put("page_name","lectures_page")
            // The caller's from value is passed through unchanged as the source location.
            properties.put("source_location",from)
            BookTrackUtil.track("lectures_page_pv", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * 讲次详情页-学习点击
     */
    fun detailStudyClick(){
        try {
            val properties = JSONObject()
            properties.put("event_name","讲次详情页-学习点击")
            properties.put("event_type","click")
            properties.put("page_name","lectures_page")
            // Carries only the page fields; this event and the my-works click differ only in
            // event_name and event key.
            BookTrackUtil.track("lectures_page_click", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * 讲次详情页-我的作品点击
     */
    fun detailMyWorksClick(){
        try {
            val properties = JSONObject()
            properties.put("event_name","讲次详情页-我的作品点击")
            properties.put("event_type","click")
            properties.put("page_name","lectures_page")
            BookTrackUtil.track("lectures_page_mywork_click", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * 章节页-点击选配模块
     */
    fun chapterListClick(type:String,skuName:String,sku_id:String){
        try {
            val properties = JSONObject()
            properties.put("event_name","点击选配模块")
            properties.put("event_type","click")
            // The caller's type value is sent as function_type; this method does no mapping of its
            // own.
            properties.put("function_type",type)
            properties.put("page_name","chapter_page")
            properties.put("sku_name",skuName)
            properties.put("sku_id",sku_id)
            BookTrackUtil.track("click_resource_list_toppart", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * 组件列表页-点击测评报告
     */
    fun componentListClick(sku_name:String,sku_id:String,function_type:String){
        try {
            val properties = JSONObject()
            properties.put("event_name","点击测评报告")
            properties.put("event_type","click")
            properties.put("page_name","componentlist")
            properties.put("sku_id",sku_id)
            properties.put("sku_name",sku_name)
            properties.put("function_type",function_type)
            // sku_id is put before sku_name here, but a JSONObject's key order has no effect on
            // the event's content.
            BookTrackUtil.track("click_componentlist_top_report", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }
    /**
     * 组件列表页-点击互动
     */
    fun componentListInteractionClick(sku_name:String,sku_id:String,name:String,type:String,function_type:String){
        try {
            val properties = JSONObject()
            properties.put("event_name","点击互动")
            properties.put("event_type","click")
            properties.put("page_name","componentlist")
            properties.put("sku_id",sku_id)
            properties.put("sku_name",sku_name)
            properties.put("component_name",name)
            properties.put("component_type",type)
            properties.put("function_type",function_type)
            // The name and type parameters become component_name and component_type alongside
            // function_type.
            BookTrackUtil.track("click_componentlist_blank_interaction", properties)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * 课件播放页pv
     */
    fun showCoursewarelearnPv(skuId:String,skuName: String, resourceId:String,resourceName: String, studyChannel:String, type:String, isAliPlayer: Boolean? = false) {
        try {
            // Only the exact value "scan" maps to the scan-code label; any other channel,
            // including an empty string, is reported as the study-list label.
            val page = if (ObjectUtils. isNotEmpty(studyChannel) && "scan" == studyChannel) {
                "扫码"

            } else {
                "学习列表"

            }
            val properties = JSONObject()
            properties.put("event_name","课件播放页PV")
            properties.put("event_type", "pv")
            properties.put("page_name", "coursewarelearn")
            properties.put("resource_id", resourceId)
            properties.put("resource_name", resourceName)
            properties.put("sku_id", skuId)
            properties.put("sku_name", skuName)
            properties.put("study_channel", page)
            properties.put("type", type)
            // isAliPlayer is nullable and defaults to false; only true gives "ali", while both
            // false and null give "ijk".
            properties.put("player_type",if (isAliPlayer == true) "ali" else "ijk")
            BookTrackUtil.track("pv_coursewarelearn_blank_blank", properties)
            // Logging runs only after every put and the track call finish without a JSONException,
            // so a logged event has always been handed to BookTrackUtil.
            BookLogger.e("视频埋点-", "pv " + GsonUtil.getInstance().objToJson(properties))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 播放器开始加载视频
     */
    fun trackBookVideoLoadStart(skuId: String, isAliPlayer: Boolean? = false){
        try {
            val properties = JSONObject()
            properties.put("event_name","播放器开始加载视频")
            properties.put("event_type", "pv")
            // page_name here is "courseWare", a different string from the "coursewarelearn" page
            // used by showCoursewarelearnPv.
            properties.put("page_name", "courseWare")
            properties.put("sku_id", skuId)
            properties.put("player_type", if ( isAliPlayer == true) "ali" else "ijk")
            // Sends the same fields as trackBookVideoShowFirstFrame; the two events differ only in
            // event_name and event key.
            BookTrackUtil.track("book_video_load_start", properties)
            BookLogger.e("视频埋点-", "pv " + GsonUtil.getInstance().objToJson(properties))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * 播放器首帧加载完成
     */
    fun trackBookVideoShowFirstFrame(skuId: String, isAliPlayer: Boolean? = false){
        try {
            val properties = JSONObject()
            properties.put("event_name","播放器首帧加载完成")
            properties.put("event_type", "pv")
            properties.put("page_name", "courseWare")
            properties.put("sku_id", skuId)
            properties.put("player_type", if (isAliPlayer == true) "ali" else "ijk")
            // Uses the same player_type rule as the load-start event, so events from one playback
            // report the same player when called with the same flag.
            BookTrackUtil.track("book_video_show_firstframe", properties)
            BookLogger.e("视频埋点-", "pv " + GsonUtil.getInstance().objToJson(properties))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    /**
     * 视频播放页pv
     */
    fun hmkPvVideoViewBlankBlank(column_id: String?, content_id: String?){
        try {
            val properties = JSONObject()
            properties.put("page_name", "videoview")
            properties.put("event_type", "pv")
            properties.put("event_name", "视频播放页pv")
            // The column and content ids are sent as sku_id and resource_id; both are nullable,
            // and on Android, putting a null value into a JSONObject removes that key instead of
            // storing null.
            properties.put("sku_id", column_id)
            // Unlike showCoursewarelearnPv, the study channel here is fixed and does not depend on
            // any argument.
            properties.put("study_channel", "学习列表")
            properties.put("resource_id", content_id)
            BookTrackUtil.track("pv_videoview_blank_blank", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
    /**
     * 课件学习结束
     */
    fun showCoursewarelearnTimeEnd(column_id: String?, skuName: String?, content_id: String?,
                                   resourceName: String?, state: String, type: String){
        try {
            val properties = JSONObject()
            properties.put("page_name", "coursewarelearn")
            // event_type is "show" rather than "pv", because the event marks the end of a timed
            // session.
            properties.put("event_type", "show")
            properties.put("event_name", "课件学习结束")
            properties.put("sku_id", column_id)
            properties.put("sku_name", skuName)
            properties.put("resource_id", content_id)
            properties.put("resource_name", resourceName)
            properties.put("status", state)
            properties.put("type", type)
            // trackTimerEnd is used instead of track; how the duration is measured and paired with
            // a start call is decided inside BookTrackUtil.
            BookTrackUtil. trackTimerEnd("show_coursewarelearn_blank_end", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
    /**
     * 视频结束
     */
    fun hmkShowVideoTimeEnd(column_id: String?, content_id: String?, totalduration: Int, currentduration: Float, speed: Float){
        // No event is sent when either duration is zero or negative; this also stops the division
        // below from dividing by zero.
        if (currentduration <= 0 || totalduration <= 0) {
            return
        }
        // The percentage is a Float because currentduration is a Float, so both durations must use
        // the same unit. For example, 57000 of 60000 gives 95.0, and 58000 of 60000 gives about
        // 96.7.
        val percent = currentduration / totalduration * 100
        try {
            // The threshold is strictly greater than 95, so 95.0 counts as not finished and 96.7
            // counts as finished.
            val state = if (percent > 95) "完成" else "未完成"
            // A speed of zero or below is reported as normal speed 1.0; any positive speed is sent
            // as given.
            val speedN = if (speed <= 0) 1.0f else speed
            val properties = JSONObject()
            properties.put("page_name", "videoview")
            properties.put("event_type", "show")
            properties.put("event_name", "视频播放结束")
            properties.put("resource_type", "课件")
            properties.put("sku_id", column_id)
            properties.put("resource_id", content_id)
            // This uses integer division, so the fraction is dropped: 125500 becomes 125.
            // currentduration itself is not sent; it only decides status.
            properties.put("totalduration", totalduration / 1000)
            properties.put("status", state)
            properties.put("speed", speedN)
            BookTrackUtil.trackTimerEnd("show_videoview_blank_end", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


}
