/*
 * Builds analytics payloads for the audio player and hands each one to BookTrackUtil under a fixed
 * event id, one static method per event. Play count, play errors and startup time carry an event
 * name and display name; the page-view, end-of-play and button-click methods carry page_name
 * "musicdisplay", an event_type and an event_name instead. Callers supply raw values, and only the
 * page-view and end-of-play methods translate flags or clamp input before sending. No state is
 * kept between calls, and every method catches JSONException, prints it and returns without
 * tracking.
 */
package com.garrora.publish.course.track;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioTrackUtil {
    // 播放总次数
    public static void audioPlayAllCount() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("event_name", "audio_play_total_count");
            jsonObject.put("event_displayname", "音频播放总次数");

            BookTrackUtil.track("audio_play_total_count", jsonObject);
        } catch (JSONException jsonException) {
            // A failed put skips the track call, so the event is dropped rather than sent
            // half-built.
            jsonException.printStackTrace();
        }
    }

    // 播放失败次数
    public static void audioPlayErrorCount(String audio_url, String error_type, String error_msg) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("event_name", "audio_play_error_count");
            jsonObject.put("event_displayname", "音频播放失败总次数");
            jsonObject.put("audioUrl", audio_url);
            jsonObject.put("error_type", error_type);
            jsonObject.put("error_msg", error_msg);
            // Wall-clock milliseconds taken when this method runs, not when the error happened.
            jsonObject.put("action_time", System.currentTimeMillis());

            BookTrackUtil.track("audio_play_error_count", jsonObject);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    // 起播时长
    public static void audioPlayFirstTime(String audioUrl, long intt, long current) {
        // intt goes to audio_duration and current to firstFrameTime exactly as given; any
        // subtraction to get a startup time must happen in the caller.
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("event_name", "audio_play_first_time");
            jsonObject.put("event_displayname", "音频起播时长");
            jsonObject.put("audioUrl", audioUrl);
            jsonObject.put("audio_duration", intt);
            jsonObject.put("firstFrameTime", current);

            BookTrackUtil.track("audio_play_first_time", jsonObject);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Sends the player page view; enterType "1" maps study_channel to 学习列表, and any other value,
     * including null or empty, maps it to 扫码.
     */
    public static void hmkPvAudioDisPlayBlankBlank(String course_id,String resource_id,String enterType) {
        try {
            String method;
            if (ObjectUtils.isNotEmpty(enterType) && "1".equals(enterType)) {
                method = "学习列表";
            } else {
                method = "扫码";
            }
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("page_name", "musicdisplay");
            jsonObject.put("event_type", "pv");
            jsonObject.put("event_name", "音频播放页pv");

            jsonObject.put("sku_id", course_id);
            jsonObject.put("study_channel", method);
            jsonObject.put("resource_id", resource_id);

            BookTrackUtil.track("pv_musicdisplay_blank_blank", jsonObject);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Reports the end of a listening session; use_time is expected in milliseconds and is sent as
     * whole seconds, and full "1" marks the play as 完成, anything else as 未完成.
     */
    public static void hmkShowAudioTimeEnd(String course_id,String resource_id,long use_time,String full,float speed) {
        try {
            String finishType;
            if (ObjectUtils.isNotEmpty(full) && "1".equals(full)) {
                finishType = "完成";
            } else {
                finishType = "未完成";
            }
            float playSpeed;
            // Zero or negative speed is reported as normal 1.0 speed; NaN fails this test and is
            // passed through unchanged.
            if (speed <= 0.0f) {
                playSpeed = 1.0f;
            } else {
                playSpeed = speed;
            }
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("page_name", "musicdisplay");
            jsonObject.put("event_type", "show");
            jsonObject.put("event_name", "音频播放结束");

            jsonObject.put("sku_id", course_id);
            jsonObject.put("resource_id", resource_id);
            // Integer division truncates, so 2500 ms is sent as 2 and anything under 1000 ms as 0.
            jsonObject.put("totalduration", use_time / 1000);
            jsonObject.put("status", finishType);
            jsonObject.put("speed", playSpeed);
            // Unlike the other methods, this one goes through trackTimerEnd, so the tracker can
            // treat it as the closing event of a timed span.
            BookTrackUtil.trackTimerEnd("show_musicdisplay_blank_end", jsonObject);


            // Logged after tracking, so the log shows the exact payload that was handed off.
            BookLogger.e("音频埋点-", "音频播放统计 " + GsonUtil.getInstance().objToJson(jsonObject));
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * The four click methods share page_name and module_name and differ only in button_name,
     * event_name and event id; this one is the 15-second rewind button.
     */
    public static void hmkClickAudioRetreat() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("page_name", "musicdisplay");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "moperation");
            jsonObject.put("event_name", "点击音频播放页后退15s按钮");
            jsonObject.put("button_name", "retreat");

            BookTrackUtil.track("click_musicdisplay_moperation_retreat", jsonObject);

            BookLogger.e("音频埋点-", "后退15秒");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * 15-second forward button, same shape as the rewind click.
     */
    public static void hmkClickAudioAdvance() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("page_name", "musicdisplay");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "moperation");
            jsonObject.put("event_name", "点击音频播放页前进15s按钮");
            jsonObject.put("button_name", "advance");

            BookTrackUtil.track("click_musicdisplay_moperation_advance", jsonObject);

            BookLogger.e("音频埋点-", "前进15秒");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Loop-play button; only the click is recorded, not whether looping was switched on or off.
     */
    public static void hmkClickAudioLoop() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("page_name", "musicdisplay");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "moperation");
            jsonObject.put("event_name", "点击音频播放页循环播放按钮");
            jsonObject.put("button_name", "loop");

            BookTrackUtil.track("click_musicdisplay_moperation_loop", jsonObject);

            BookLogger.e("音频埋点-", "循环播放");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Speed button click; the chosen speed is not included here and reaches analytics only through
     * the end-of-play event.
     */
    public static void hmkClickAudioSpeed() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("page_name", "musicdisplay");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "moperation");
            jsonObject.put("event_name", "点击音频播放页倍速按钮");
            jsonObject.put("button_name", "speed");

            BookTrackUtil.track("click_musicdisplay_moperation_speed", jsonObject);

            BookLogger.e("音频埋点-", "倍速");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
