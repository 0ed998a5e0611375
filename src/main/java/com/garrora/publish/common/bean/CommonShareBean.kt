/*
 * Holds share dialog content and builds a tracking JSON payload from it. shareTrack fills fields
 * only for the order detail page type, re-parsing the raw data object into ContentBean to extract
 * its id and text.
 */
package com.garrora.publish.common.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.garrora.publish.framework.utils.GsonUtil
import org.json.JSONException
import org.json.JSONObject

class CommonShareBean {
    companion object {
        const val PAGE_ORDER_DETAIL = "booklist"
    }


    var url: String? = null
    var title: String? = null
    var img: String? = null
    var dialogTitle: String? = null
    var desc: String? = null
    var data: JsonObject? = null
    var pageType: String? = ""

    @Throws(JSONException::class)
    fun shareTrack(): JSONObject {
        val json = JSONObject()
        if (data != null) {
            if (PAGE_ORDER_DETAIL == pageType) {
                val bean = GsonUtil.getInstance()
                    .fromJson(data.toString(), ContentBean::class.java)
                if (bean != null) {
                    json.put("content_id", bean.contentId)
                    json.put("content", bean.content)
                }
            }
        }
        return json
    }

    inner class ContentBean {
        @SerializedName("content_id")
        val contentId: String? = ""
        val content: String? = ""


    }
}
