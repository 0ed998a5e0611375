/*
 * Builds analytics events for audio playback and for the audio player's buttons. Each static
 * method fills a fresh JSONObject with fixed page, module and event names plus the caller's
 * values, then hands it to BookTrackUtil under a fixed event id. Most also log the payload through
 * BookLogger. No state is kept between calls, and if building the payload throws a JSONException,
 * the exception is printed and the event is not sent.
 */
package com.garrora.publish.monkeybook.track;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioTrackUtil {

    /**
     * 音频播放次数
     */
    public static void audioPlayAllCount() {
        // Carries only the event name and display name, so each call counts one play.
        try {
            JSONObject jo = new JSONObject();
            jo.put("event_name", "audio_play_total_count");
            jo.put("event_displayname", "音频播放总次数");
            BookTrackUtil.track("audio_play_total_count", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频播放失败次数
     */
    public static void audioPlayErrorCount(String audioUrl, String type, String failMsg) {
        // Any of the three strings may be null; org.json's put removes the key for a null value
        // instead of failing, so the event is still sent without that key.
        try {
            JSONObject jo = new JSONObject();
            jo.put("event_name", "audio_play_error_count");
            jo.put("event_displayname", "音频播放失败总次数");
            jo.put("audioUrl", audioUrl);
            jo.put("error_type", type);
            jo.put("error_msg", failMsg);
            // Stamps the wall-clock time of this call in milliseconds since the epoch; the caller
            // cannot supply its own time.
            jo.put("action_time", System.currentTimeMillis());
            BookTrackUtil.track("audio_play_error_count", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频起播时长
     */
    public static void audioPlayFirstTime(String audioUrl, long audio_duration, long firstFrameTime) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("event_name", "audio_play_first_time");
            jo.put("event_displayname", "音频起播时长");
            jo.put("audioUrl", audioUrl);
            // Both values go in exactly as passed, with no unit conversion, unlike the
            // end-of-playback event, which divides by 1000.
            jo.put("audio_duration", audio_duration);
            jo.put("firstFrameTime", firstFrameTime);
            BookTrackUtil.track("audio_play_first_time", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 读书树音频pv
     * 页面pv	pv_musicdisplay_blank_blank
     *
     * @param musicdisplay_from 音频播放页面来自
     */
    public static void hmkPvAudioDisPlayBlankBlank(String courseId, String musicId, String musicdisplay_from, String pageMeta) {
        try {
            // Only the exact string scan switches the channel to 扫码; null, empty or any other
            // value keeps the 学习列表 default.
            String source = "学习列表";
            if (ObjectUtils.isNotEmpty(musicdisplay_from) && "scan".equals(musicdisplay_from)) {
                source = "扫码";
            }
            JSONObject jo = new JSONObject();
            jo.put("page_name", "musicdisplay");
            jo.put("event_type", "pv");
            jo.put("event_name", "音频播放页pv");
            jo.put("sku_id", courseId);
            jo.put("study_channel", source);
            jo.put("resource_id", musicId);
            // pageMeta, not musicdisplay_from, fills musicdisplay_type here; the from value only
            // chooses study_channel.
            jo.put("musicdisplay_type", pageMeta);
            BookLogger.e("音频埋点", GsonUtil.getInstance().objToJson(jo));
            BookTrackUtil.track("pv_musicdisplay_blank_blank", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频播放
     * 页面结束	show_musicdisplay_blank_end
     *
     * @param totalduration 音频文件总时长
     * @param isover        是否播完
     * @param speed         播放速度
     */
    public static void hmkShowAudioTimeEnd(String courseId, String musicId, long totalduration, String isover, float speed, String musicdisplay_from) {
        // Passes an empty name and uses totalduration for both durations, so this overload always
        // reports the whole file as played, whatever isover says.
        hmkShowAudioTimeEnd(courseId, musicId, "", totalduration, totalduration, isover, speed, musicdisplay_from);
    }

    /**
     * 音频播放
     * 页面结束	show_musicdisplay_blank_end
     *
     * @param totalduration 音频文件总时长
     * @param duration      播放时长
     * @param isover        是否播完
     * @param speed         播放速度
     */
    public static void hmkShowAudioTimeEnd(String courseId, String musicId, String musicName, long totalduration, long duration, String isover, float speed, String musicdisplay_from) {
        try {
            String isover_msg = "未完成";
            // Only the string 1 marks completion; null, 0 or true all report 未完成.
            if (ObjectUtils.isNotEmpty(isover) && "1".equals(isover)) {
                isover_msg = "完成";
            }
            // A zero or negative speed is reported as 1. A NaN speed passes this test, and
            // JSONObject.put rejects NaN with a JSONException, so such an event is never sent.
            if (speed <= 0) {
                speed = 1;
            }
            JSONObject jo = new JSONObject();
            jo.put("page_name", "musicdisplay");
            jo.put("event_type", "show");
            jo.put("event_name", "音频播放结束");
            jo.put("sku_id", courseId);
            jo.put("resource_id", musicId);
            jo.put("resource_name", musicName);
            // Long division truncates: 125900 becomes 125, and anything under 1000 becomes 0.
            jo.put("totalduration", (totalduration) / 1000);
            jo.put("duration", (duration) / 1000);
            jo.put("status", isover_msg);
            jo.put("speed", speed);
            // Here the caller's musicdisplay_from fills musicdisplay_type, whereas the page-view
            // event takes that key from pageMeta.
            jo.put("musicdisplay_type", musicdisplay_from);
            BookTrackUtil.trackTimerEnd("show_musicdisplay_blank_end", jo);
            BookLogger.e("音频埋点-", "音频播放统计 " + GsonUtil.getInstance().objToJson(jo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击音频播放页后退15s按钮
     */
    public static void hmkClickAudioRetreat() {
        // Same click shape as the other player buttons: page musicdisplay, module moperation, and
        // a distinct button_name that also ends the event id.
        try {
            JSONObject jo = new JSONObject();
            jo.put("page_name", "musicdisplay");
            jo.put("event_type", "click");
            jo.put("module_name", "moperation");
            jo.put("event_name", "点击音频播放页后退15s按钮");
            jo.put("button_name", "retreat");
            BookTrackUtil.track("click_musicdisplay_moperation_retreat", jo);
            BookLogger.e("音频埋点-", "后退15秒");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击音频播放页前进15s按钮
     */
    public static void hmkClickAudioAdvance() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("page_name", "musicdisplay");
            jo.put("event_type", "click");
            jo.put("module_name", "moperation");
            jo.put("event_name", "点击音频播放页前进15s按钮");
            jo.put("button_name", "advance");
            BookTrackUtil.track("click_musicdisplay_moperation_advance", jo);
            BookLogger.e("音频埋点-", "前进15秒");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击音频播放页循环播放按钮
     */
    public static void hmkClickAudioLoop() {
        // Delegates with an empty content string, so the content key is present but blank.
        hmkClickAudioLoop("");
    }

    /**
     * 点击音频播放页循环播放按钮
     *
     * @param content 内容
     */
    public static void hmkClickAudioLoop(String content) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("page_name", "musicdisplay");
            jo.put("event_type", "click");
            jo.put("module_name", "moperation");
            jo.put("event_name", "点击音频播放页循环播放按钮");
            jo.put("button_name", "loop");
            // content is stored as given; a null removes the key instead of failing.
            jo.put("content", content);
            BookTrackUtil.track("click_musicdisplay_moperation_loop", jo);
            BookLogger.e("音频埋点-", "循环播放");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击音频播放页倍速按钮
     */
    public static void hmkClickAudioSpeed() {
        // The empty string keeps the content key in the payload, whereas a null passed to the
        // other overload is dropped by org.json.
        hmkClickAudioSpeed("");
    }

    /**
     * 点击音频播放页倍速按钮
     */
    public static void hmkClickAudioSpeed(String content) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("page_name", "musicdisplay");
            jo.put("event_type", "click");
            jo.put("module_name", "moperation");
            jo.put("event_name", "点击音频播放页倍速按钮");
            jo.put("button_name", "speed");
            jo.put("content", content);
            BookTrackUtil.track("click_musicdisplay_moperation_speed", jo);
            BookLogger.e("音频埋点-", "倍速");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击展开列表按钮
     */
    public static void hmkClickAudioList(String skuId, String skuName) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("page_name", "musicdisplay");
            jo.put("event_type", "click");
            jo.put("module_name", "moperation");
            jo.put("event_name", "点击展开列表按钮");
            jo.put("button_name", "list");
            // Null values for skuId or skuName leave those keys out of the payload.
            jo.put("sku_id", skuId);
            jo.put("sku_name", skuName);
            BookTrackUtil.track("click_musicdisplay_moperation_list", jo);
            BookLogger.e("音频埋点-", "列表点击");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
