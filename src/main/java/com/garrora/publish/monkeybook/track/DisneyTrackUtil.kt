/*
 * Reports Disney page events by building a JSONObject of properties and passing it to
 * BookTrackUtil.track under a fixed event key. Every function sets page_name to "disney" and keeps
 * no state between calls.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

object DisneyTrackUtil {
    /**
     * 点击跳过开场视频
     */
    fun clickDisneyOpeningVideoSkip() {
        val jsonObject = JSONObject()
        jsonObject.put("page_name", "disney")
        jsonObject.put("module_name", "openingvideo")
        jsonObject.put("button_name", "skip")
        jsonObject.put("event_type", "click")
        jsonObject.put("event_name", "点击跳过开场视频")
        BookTrackUtil.track("click_disney_openingvideo_skip", jsonObject)
    }

    /**
     * disney 框架曝光
     */
    fun pvDisneyMap(skuId: String?, bookName: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("page_name", "disney")
        jsonObject.put("event_type", "pv")
        jsonObject.put("event_name", "迪士尼框架曝光")
        // Null arguments are sent as empty strings, so the sku_id and sku_name keys are always
        // present.
        jsonObject.put("sku_id", skuId ?: "")
        jsonObject.put("sku_name", bookName ?: "")
        // Falls back to an empty string if the user manager, the current user info or its grade id
        // is null.
        jsonObject.put("grade_id", BookUserManager.getInstance()?.currentUserInfo?.gradeId ?: "")
        BookTrackUtil.track("pv_disney_blank_blank", jsonObject)
    }

    /**
     * disney 学习环节曝光
     */
    fun pvDisneyClassroom() {
        val jsonObject = JSONObject()
        jsonObject.put("page_name", "disney")
        jsonObject.put("module_name", "link")
        jsonObject.put("event_type", "pv")
        jsonObject.put("event_name", "学习环节曝光")
        BookTrackUtil.track("pv_disney_link_blank", jsonObject)
    }

    /**
     * 点击切换学习环节
     */
    fun clickDisneyPartSection(sectionName: String?, studyState: String?) {
        // Any exception is caught and printed, so a failed event is dropped instead of reaching
        // the caller; this is the only function here with such a guard.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "disney")
            jsonObject.put("module_name", "link")
            jsonObject.put("event_type", "click")
            jsonObject.put("event_name", "点击切换学习环节")
            // org.json's put with a null value removes the key, so a null sectionName or
            // studyState leaves that property out, unlike pvDisneyMap, which substitutes "".
            jsonObject.put("link_name", sectionName)
            jsonObject.put("study_state", studyState)
            BookTrackUtil.track("click_disney_link_blank", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
