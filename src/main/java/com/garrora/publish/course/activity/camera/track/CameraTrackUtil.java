/*
 * Builds analytics events for the camera and correction-record screens and sends each one through
 * BookTrackUtil.track under a fixed event key. Each method fills a fresh JSONObject with a page
 * name, a module name, a button or tab name, an event type and a readable event name, then tracks
 * it. A JSONException only prints a stack trace, so an event that fails to build is dropped. The
 * two clickRecord overloads report different events: the String version covers the record button
 * on the photo page, the no-argument version a tap on a record image on the record page.
 */
package com.garrora.publish.course.activity.camera.track;

import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraTrackUtil {

    /**
     * 用户进入相机界面停留
     *
     * @param from_type 选择哪一个 tab
     */
    public static void tabSelect(String from_type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "相机界面停留");
            jsonObject.put("event_type", "show");
            jsonObject.put("page_name", "photo");
            jsonObject.put("module_name", "tab");
            // On Android's JSONObject, putting a null value removes the key, so a null from_type
            // sends the event without photo_tab.
            jsonObject.put("photo_tab", from_type);
            BookTrackUtil.track("show_photo_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击用户点击相册
     *
     * @param from_type 选择哪一个 tab
     */
    public static void clickPhotoAlbum(String from_type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "photo");
            jsonObject.put("module_name", "bottom");
            jsonObject.put("button_name", "album");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击相册");
            // The tab value goes under from_type here, whereas tabSelect uses photo_tab and
            // clickRecord(String) uses record_tab.
            jsonObject.put("from_type", from_type);
            BookTrackUtil.track("click_photo_bottom_album", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 点击用户查看智能批改记录
     *
     * @param from_type 选择哪一个 tab
     */
    public static void clickRecord(String from_type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "photo");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "record");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击智能批改记录按钮");
            // A null from_type leaves record_tab out of the event, as with the other tab keys.
            jsonObject.put("record_tab", from_type);

            BookTrackUtil.track("click_photo_top_record", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 点击用户查看智能批改记录 管理
     *
     */
    public static void clickManage() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The page name switches to photorecord for events from the record screen.
            jsonObject.put("page_name", "photorecord");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "manage");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击智能批改记录管理按钮");
            BookTrackUtil.track("click_photorecord_top_manage", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 点击批改记录中的图片再次查看
     *
     */
    public static void clickRecord() {
        // Takes no tab argument. CameraCorrectRecordListAdapter calls it when a record image is
        // opened outside edit mode.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "photorecord");
            jsonObject.put("module_name", "top");
            jsonObject.put("button_name", "review");
            jsonObject.put("event_type", "click");
            jsonObject.put("event_name", "点击图片再次查看拍批记录");
            BookTrackUtil.track("click_photorecord_blank_review", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
