/*
 * Sends analytics events for the PDF material study page, each built as a JSONObject of string
 * properties and handed to BookTrackUtil under a fixed event id. The methods share no state and
 * need no call order. Each one catches JSONException, so a failed put skips sending and logging
 * without telling the caller. One method uses BookTrackUtil.trackTimerEnd instead of track.
 */
package com.garrora.publish.course.track;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: pdf 埋点
 */
public class PdfTrackUtil {

    /**
     * pdf pv 页面曝光
     */
    public static void hmkPvPdfBlankBlank(String unionid, String resourceId, String source) {

        // study_channel is 学习列表 only when source is exactly "2"; null, "", "1" or any other value
        // give 扫码.
        try {

            // 扫码 ，学习列表
            String study_channel = ObjectUtils.isNotEmpty(source) && "2".equals(source) ? "学习列表" : "扫码";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "materialslearn");
            jsonObject.put("event_type", "pv");
            jsonObject.put("event_name", "资料学习页pv");
            // The unionid argument is sent under the key sku_id, not unionid.
            jsonObject.put("sku_id", unionid);
            jsonObject.put("study_channel", study_channel);
            jsonObject.put("resource_id", resourceId);
            // The event is sent before the debug log, so an exception thrown by the Gson call
            // below cannot stop the event.
            BookTrackUtil.track("pv_materialslearn_blank_blank", jsonObject);
            // Logs at error level through BookLogger.e, with the payload serialized by the Gson
            // helper.
            BookLogger.e("pdf埋点-", "pdf页面PV " + GsonUtil.getInstance().objToJson(jsonObject));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * pdf 学习时长
     */
    public static void hmkShowPdfTimeEnd(String unionid, String resourceId, boolean measure_status) {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "materialslearn");
            jsonObject.put("event_type", "show");
            jsonObject.put("event_name", "资料学习结束");
            jsonObject.put("sku_id", unionid);
            jsonObject.put("resource_id", resourceId);
            // The boolean becomes text: true gives 完成 and false gives 未完成.
            jsonObject.put("status", measure_status ? "完成" : "未完成");
            // Goes to trackTimerEnd rather than track, with an event id ending in _end.
            BookTrackUtil.trackTimerEnd("show_materialslearn_blank_end", jsonObject);
            BookLogger.e("pdf埋点-", "pdf学习时长 " + GsonUtil.getInstance().objToJson(jsonObject));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * pdf 下载显示
     */
    public static void hmkShowPdfDownload() {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "materialslearn");
            jsonObject.put("event_type", "show");
            jsonObject.put("event_name", "资料下载按钮曝光");
            jsonObject.put("button_name", "pdfdownload");
            BookTrackUtil.track("show_materialslearn_blank_pdfdownload", jsonObject);
            // Unlike the two methods above, only a fixed message is logged here, not the payload.
            BookLogger.e("pdf埋点-", "pdf下载按钮显示");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * pdf 下载按钮点击
     */
    public static void hmkClickPdfDownload() {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "materialslearn");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "资料下载按钮点击");
            jsonObject.put("button_name", "pdfdownload");
            BookTrackUtil.track("click_materialslearn_blank_pdfdownload", jsonObject);
            BookLogger.e("pdf埋点-", "pdf下载按钮点击");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
