/*
 * Reports three speech recognition rate events: a tap on the top part of the chapter list, a visit
 * to the rate configuration page, and setting an accuracy value. Each function builds a JSONObject
 * of page, module and event properties plus the sku id and name, then passes it to
 * BookTrackUtil.track under its own event key.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

object EvalAccuracyTrackUtil {

    /**
     * 点击顶部语音识别率
     */
    fun clickChapterlistTopRecognitionrate(sku_id:String?,sku_name:String?) {
        val jsonObject = JSONObject()
        jsonObject.put("page_name", "chapterlist")
        jsonObject.put("module_name", "toppart")
        jsonObject.put("button_name", "recognitionrate")
        jsonObject.put("event_type", "click")
        jsonObject.put("event_name", "点击顶部语音识别率")
        // A null sku_id or sku_name removes that key, because org.json's put with a null value
        // deletes the mapping.
        jsonObject.put("sku_id",sku_id)
        jsonObject.put("sku_name",sku_name)
        BookTrackUtil.track("click_chapterlist_top_recognitionrate", jsonObject);
    }

    /**
     * 语音识别率配置页面访问
     */
    fun pvRecognitionrateBlankBlank(sku_id:String?,sku_name:String?) {
        val jsonObject = JSONObject()
        jsonObject.put("page_name", "recognitionrate")
        jsonObject.put("module_name", "toppart")
        jsonObject.put("event_type", "PV")
        jsonObject.put("event_name", "语音识别率配置页面访问")
        jsonObject.put("sku_id",sku_id)
        jsonObject.put("sku_name",sku_name)
        BookTrackUtil.track("pv_recognitionrate_blank_blank", jsonObject);
    }

    /**
     * 配置语音识别率
     */
    fun clickRecognitionrateSetAccuracy(sku_id:String?,sku_name:String?,content:String) {
        val jsonObject = JSONObject()
        jsonObject.put("page_name", "recognitionrate")
        jsonObject.put("module_name", "set")
        jsonObject.put("button_name", "accuracy")
        jsonObject.put("event_type", "click")
        jsonObject.put("event_name", "配置语音识别率")
        jsonObject.put("sku_id",sku_id)
        jsonObject.put("sku_name",sku_name)
        // content is non-null, so this key is always sent with whatever string the caller passes
        // for the chosen setting.
        jsonObject.put("content",content)
        BookTrackUtil.track("click_recognitionrate_set_accuracy", jsonObject);
    }
}
