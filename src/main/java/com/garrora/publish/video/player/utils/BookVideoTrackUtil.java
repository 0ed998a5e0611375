/*
 * Builds analytics events for player actions and hands each one to BookVideoPlayerManager's track
 * method as an event key plus a JSONObject of parameters. Click events carry fixed fields. The
 * play, first-frame, error and seek events first copy every entry of the caller's sensor map and
 * then add the URL, the measurements, playertype ("1" for a fid URL, else "0") and module_type 1.
 * Because the fixed keys are written after the map, they replace map entries that have the same
 * name. A JSONException is printed and that event is not sent.
 */
package com.garrora.publish.video.player.utils;

import com.garrora.publish.video.player.manager.BookVideoPlayerManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放埋点
 */
public class BookVideoTrackUtil {

    /**
     * 点击护眼模式
     */
    public static void hmkVideoEyeProtection() {
        try {
            JSONObject params = new JSONObject();
            params.put("event_name", "click_video_eyeshield");
            params.put("event_displayname", "点击护眼模式");
            params.put("page_name", "video_view");
            // For this click event, playertype is fixed to "1" and module_type is 0, unlike the
            // play events.
            params.put("playertype", "1");
            params.put("module_type", 0);
            BookVideoPlayerManager.getInstance().track("click_video_eyeshield",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换音轨
     */
    public static void hmkVideoChangeAudioTrack(){
        try {
            JSONObject params = new JSONObject();
            // Unlike the other click events, event_name holds display text, and the event key is
            // passed to track separately.
            params.put("event_name", "点击音轨切换");
            params.put("event_type", "click");
            params.put("button_name", "audioswitch");
            params.put("page_name", "video");
            params.put("module_name", "top");
            params.put("module_type", 0);
            BookVideoPlayerManager.getInstance().track("click_video_top_audioswitch",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 投屏入口
     */
    public static void hmkClickVideoProjection(){
        try {
            JSONObject params = new JSONObject();
            // The projection entry and exit events carry only page_name.
            params.put("page_name", "video_view");
            BookVideoPlayerManager.getInstance().track("click_video_projection",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 投屏选择投屏类型
     */
    public static void hmkClickVideoProjectionType(int type){
        try {
            JSONObject params = new JSONObject();
            // The type is sent as a number and is the only parameter.
            params.put("projection_type", type);
            BookVideoPlayerManager.getInstance().track("click_video_projection_type",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出投屏
     */
    public static void hmkClickVideoProjectionExit(){
        try {
            JSONObject params = new JSONObject();
            params.put("page_name", "video_view");
            BookVideoPlayerManager.getInstance().track("click_video_projection_exit",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频播放总数
     */
    public static void hmkVideoAllCount(Map<String,String> sensorMap, String playUrl, boolean isFidUrl) {
        try {
            JSONObject params = new JSONObject();
            params.put("event_name", "hmk_video_count_all");
            params.put("event_displayname", "视频播放总次数");
            if (sensorMap != null && sensorMap.size() > 0) {
                for (Map.Entry<String, String> entry : sensorMap.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            // org.json's put removes the key when the value is null, so a null playUrl leaves
            // video_url out of the event.
            params.put("video_url", playUrl);
            params.put("playertype", isFidUrl ? "1" : "0");
            params.put("module_type", 1);
            BookVideoPlayerManager.getInstance().track("hmk_video_count_all", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频启播第一帧时长
     * firstFrame 第一帧耗时，仅上报 0~15 秒之间的值
     * isFidUrl 是否是fid格式
     */
    public static void hmkVideoStart(Map<String,String> sensorMap, String playUrl, float hmkDuration, long firstFrame, boolean isFidUrl) {
        // Only values with 0 < firstFrame < 15,000 ms are reported; 0, negative values and
        // anything from 15,000 up are dropped without any log.
        if (firstFrame > 0 && firstFrame < 15 * 1000) {
            try {
                JSONObject params = new JSONObject();
                params.put("event_name", "first_frame_rendered_time");
                params.put("event_displayname", "视频启播的第一帧时长");
                if (sensorMap != null && sensorMap.size() > 0) {
                    for (Map.Entry<String, String> entry : sensorMap.entrySet()) {
                        params.put(entry.getKey(), entry.getValue());
                    }
                }
                params.put("video_url", playUrl);
                // The float is widened to double, and org.json rejects NaN or infinity with a
                // JSONException, so such a value drops the whole event.
                params.put("hmkDuration", hmkDuration);
                params.put("firstFrame", firstFrame);
                params.put("playertype", isFidUrl ? "1" : "0");
                params.put("module_type", 1);
                BookVideoPlayerManager.getInstance().track("first_frame_rendered_time", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频播放错误次数
     * error_type 播放错误类型码
     * error_msg 播放错误信息
     * isFidUrl 是否是fid格式
     */
    public static void hmkVideoErrorCount(Map<String,String> sensorMap, String playUrl, String error_type, String error_msg, boolean isFidUrl) {
        try {
            JSONObject params = new JSONObject();
            params.put("event_name", "hmk_video_count_error");
            params.put("event_displayname", "视频播放错误次数");
            if (sensorMap != null && sensorMap.size() > 0) {
                for (Map.Entry<String, String> entry : sensorMap.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            params.put("video_url", playUrl);
            params.put("error_type", error_type);//播放错误类型码
            params.put("error_msg", error_msg);
            //时间戳
            params.put("action_time", System.currentTimeMillis());
            params.put("playertype", isFidUrl ? "1" : "0");
            params.put("module_type", 1);
            BookVideoPlayerManager.getInstance().track("hmk_video_count_error", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频拖动开始
     * seek_start_index 拖动开始的播放位置
     * video_duration 当次播放视频总时长
     * isFidUrl 是否是fid格式
     */

    public static void hmkVideoSeekCountStart(Map<String,String> sensorMap, String playUrl, long seek_start_index, long video_duration, boolean isFidUrl) {
        try {
            JSONObject params = new JSONObject();
            params.put("event_name", "hmk_video_seek_start");
            params.put("event_displayname", "视频拖动开始");
            if (sensorMap != null && sensorMap.size() > 0) {
                for (Map.Entry<String, String> entry : sensorMap.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            params.put("video_url", playUrl);
            // seek_start_index and video_duration are sent as given, in whatever unit the caller
            // uses.
            params.put("seek_start_index", seek_start_index);
            params.put("playertype", isFidUrl ? "1" : "0");
            params.put("video_duration", video_duration);
            if (video_duration > 0) {
                // The ratio is added only for a positive duration, because dividing by 0 would
                // give infinity or NaN, which put rejects, losing the event; for example, 30,000
                // of 120,000 gives 0.25.
                params.put("seek_start_pro", seek_start_index*1.f/video_duration);
            }
            params.put("module_type", 1);
            BookVideoPlayerManager.getInstance().track("hmk_video_seek_start",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
