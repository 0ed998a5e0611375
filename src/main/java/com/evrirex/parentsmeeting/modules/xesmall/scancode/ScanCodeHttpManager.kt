/*
 * Builds a JSON body from whichever of the subject, video and student ids are non-empty, converts
 * each to an Int, and posts it through the inherited sendJsonPost, which passes the response to
 * the caller's callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.scancode

import android.content.Context
import android.text.TextUtils

import com.evrirex.common.base.BaseHttpBusiness
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.HttpRequestParams
import com.evrirex.lib.framework.utils.JsonUtil

import java.util.HashMap

class ScanCodeHttpManager(context: Context?) : BaseHttpBusiness(context) {
    /**
     * 获取视频url
     */
    fun getVideoUrl(subjectId: String = "",videoId: String = "",stuId: String = "",httpCallBack: HttpCallBack) {
        val params = HttpRequestParams()
        // Empty ids are left out of the map rather than sent as zero. A non-numeric id makes toInt
        // throw NumberFormatException, and nothing here catches it.
        val paramsMap = HashMap<String, Int>()
        if (!TextUtils.isEmpty(subjectId)) {
            paramsMap["subjectId"] = subjectId.toInt()
        }
        if (!TextUtils.isEmpty(videoId)) {
            paramsMap["videoId"] = videoId.toInt()
        }
        if (!TextUtils.isEmpty(stuId)) {
            paramsMap["stuId"] = stuId.toInt()
        }
        val paramJson = JsonUtil.toJson(paramsMap)
        params.json = paramJson
        sendJsonPost("https://app.example/neptune/v1/student/getReadVideoUrl", params, httpCallBack)
    }
}
