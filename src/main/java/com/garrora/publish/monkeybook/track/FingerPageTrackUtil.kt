/*
 * Reports each stage of the finger recognition flow: the guide is shown or closed, the SDK returns
 * the image and finger, the upload ends, and server recognition ends. Every function builds a
 * JSONObject with page_name "recognize" and a module_name for its stage, then passes it to
 * BookTrackUtil.track. A JSONException while building or sending is caught and printed rather than
 * thrown. All parameters are nullable with defaults, so callers may omit the trailing flags.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONException
import org.json.JSONObject

object FingerPageTrackUtil {
    /**
     * 引导页曝光
     * @param isSmall 是否是小图引导
     */
    fun pvGuide(isSmall: Boolean? = false) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event_name", "引导页展示")
            jsonObject.put("event_type", "pv")
            jsonObject.put("page_name", "recognize")
            jsonObject.put("module_name", "guide")
            // When the argument is omitted, is_small is sent as false; an explicit null removes
            // the key, because org.json's put with null deletes it.
            jsonObject.put("is_small", isSmall)
            BookTrackUtil.track("pv_recognize_guide_blank", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 引导页点击返回按钮
     * @param isSmall 是否是小图引导
     */
    fun clickGuideBack(isSmall: Boolean? = false) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event_name", "引导页点击返回")
            jsonObject.put("event_type", "click")
            jsonObject.put("page_name", "recognize")
            jsonObject.put("module_name", "guide")
            jsonObject.put("button_name", "return")
            jsonObject.put("is_small", isSmall)
            BookTrackUtil.track("click_recognize_guide_back", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * sdk返回图像手指获取成功
     * @param guideShowing 是否显示引导图
     */
    fun recognizeSdkDone(guideShowing: Boolean? = false) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event_name", "图像手指获取成功")
            jsonObject.put("event_type", "show")
            jsonObject.put("page_name", "recognize")
            jsonObject.put("module_name", "sdk")
            jsonObject.put("button_name", "done")
            // Same rule as is_small: it defaults to false, and a null value drops the key.
            jsonObject.put("is_guide_showing", guideShowing)
            BookTrackUtil.track("show_recognize_sdk_done", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 图片上传结束
     * @param guideShowing 是否显示引导图
     * @param uploadSucceed 是否上传成功
     * @param isTimeout 是否超时
     */
    fun recognizeUploadDone(guideShowing: Boolean? = false, uploadSucceed: Boolean? = true, isTimeout: Boolean? = false) {
        // Unless the caller says otherwise, the upload is reported as succeeded and not timed out.
        // For example, recognizeUploadDone(true) sends is_guide_showing true, is_success true and
        // is_timeout false.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event_name", "图像上传结束")
            jsonObject.put("event_type", "show")
            jsonObject.put("page_name", "recognize")
            jsonObject.put("module_name", "upload")
            jsonObject.put("button_name", "done")
            jsonObject.put("is_guide_showing", guideShowing)
            jsonObject.put("is_success", uploadSucceed)
            jsonObject.put("is_timeout", isTimeout)
            BookTrackUtil.track("show_recognize_upload_done", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 服务端识别结束
     * @param guideShowing 是否显示引导图
     * @param isSuccess 识别是否成功
     * @param isTimeout 是否超时
     * @param buttonType 点击按钮类型
     * @param message 失败原因
     */
    fun recognizeServerDone(guideShowing: Boolean? = false, isSuccess: Boolean? = true, isTimeout: Boolean? = false, buttonType: String? = "", message: String? = "") {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event_name", "服务端识别结束")
            jsonObject.put("event_type", "show")
            jsonObject.put("page_name", "recognize")
            jsonObject.put("module_name", "server")
            jsonObject.put("button_name", "done")
            jsonObject.put("is_guide_showing", guideShowing)
            jsonObject.put("is_success", isSuccess)
            jsonObject.put("is_timeout", isTimeout)
            // buttonType and message default to "", so both keys are present but empty on success;
            // passing null removes them.
            jsonObject.put("button_type", buttonType)
            jsonObject.put("err_message", message)
            BookTrackUtil.track("show_recognize_server_done", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
