/*
 * Sends one analytics click event for the knowledge checklist on the scan-result video page,
 * tagged with biz_name "int_lear" and the chapter name.
 */
package com.garrora.publish.course.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeTrackUtil {
    /**
     * chapterName is stored as given; a JSONException is printed and the event is not sent.
     */
    public static void knowledgeClick(String chapterName) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("biz_name", "int_lear");
            jsonObject.put("chapter_name", chapterName);

            jsonObject.put("event_name", "扫码视频结果页-知识清单点击");
            jsonObject.put("event_type", "click");

            jsonObject.put("page_name", "show_scan_result_video_page");

            BookTrackUtil.track("show_scan_result_video_page_checklist_click", jsonObject);

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
