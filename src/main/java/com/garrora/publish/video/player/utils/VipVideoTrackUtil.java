/*
 * Builds analytics payloads for video playback and hands each to
 * BookVideoPlayerManager.getInstance().track with an event key. It covers error counts,
 * first-frame time, total play count, seek start and definition clicks. Most reporting methods
 * come in two forms: one takes column, small-column and content IDs plus a boolean that becomes
 * playertype "1" or "0"; the other copies a caller-supplied string map into the payload, takes
 * playertype from an int and adds module_type 1. No state is kept between calls; each call builds
 * a fresh JSONObject. A JSONException from put is caught and printed, so the track call is
 * skipped.
 */
package com.garrora.publish.video.player.utils;

import com.garrora.publish.video.player.manager.BookVideoPlayerManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods with no shared fields, so calls can come from any place in the player
 * in any order.
 */
public class VipVideoTrackUtil {
    /**
     * 视频播放器-渲染错误
     */
    public static void hmkVideoErrorCount(String column_id, String min_column_id, String content_id, String video_url, String error_type, String error_msg, boolean playertype){

        // The payload gets the fixed event fields, then the three IDs, then the error details, and
        // is passed to track under the same key as its event_name.
        try {
            JSONObject hmkVideoErrorCountObject = new JSONObject();

            // 公共字段
            hmkVideoErrorCountObject.put("event_name", "hmk_video_count_error");
            hmkVideoErrorCountObject.put("event_displayname", "视频播放错误次数");

            // 私有字段
            hmkVideoErrorCountObject.put("column_id", column_id); // 栏目ID
            hmkVideoErrorCountObject.put("min_column_id", min_column_id); // 小栏目ID
            hmkVideoErrorCountObject.put("content_id", content_id); // 内容ID

            hmkVideoErrorCountObject.put("video_url", video_url); // 视频地址
            hmkVideoErrorCountObject.put("error_type", error_type); // 错误类型
            hmkVideoErrorCountObject.put("error_msg", error_msg); // 播放错误码
            // The timestamp is taken when this method runs, in epoch milliseconds, not when the
            // player raised the error.
            hmkVideoErrorCountObject.put("action_time", System.currentTimeMillis()); // 触发时间
            // Stored as the string "1" or "0" rather than a boolean, so it has the same JSON type
            // as the String.valueOf(urlType) used by the map-based overloads.
            hmkVideoErrorCountObject.put("playertype", playertype ? "1" : "0"); // 播放方式：0 cdn ，1fid

            BookVideoPlayerManager.getInstance().track("hmk_video_count_error", hmkVideoErrorCountObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频播放器-渲染错误
     */
    public static void hmkVideoErrorCount(Map<String, String> mTeachingContentParam, String video_url, String error_type, String error_msg, int urlType){

        // Map-based form: the caller's map supplies the content context instead of three fixed ID
        // arguments.
        try {
            JSONObject hmkVideoErrorCountObject = new JSONObject();

            // 公共字段
            hmkVideoErrorCountObject.put("event_name", "hmk_video_count_error");
            hmkVideoErrorCountObject.put("event_displayname", "视频播放错误次数");

            // 私有字段
            if (mTeachingContentParam != null){
                for (Map.Entry<String, String> entry : mTeachingContentParam.entrySet()) {
                    hmkVideoErrorCountObject.put(entry.getKey(), entry.getValue());
                }
            }

            hmkVideoErrorCountObject.put("video_url", video_url); // 视频地址
            hmkVideoErrorCountObject.put("error_type", error_type); // 错误类型
            hmkVideoErrorCountObject.put("error_msg", error_msg); // 播放错误码
            hmkVideoErrorCountObject.put("action_time", System.currentTimeMillis()); // 触发时间
            // Any int is passed through as its decimal text, e.g. 2 becomes "2", unlike the
            // boolean form, which can only give "0" or "1".
            hmkVideoErrorCountObject.put("playertype", String.valueOf(urlType)); // 播放方式
            // Added as an integer, not a string, and only in the map-based overloads and the
            // definition-click events.
            hmkVideoErrorCountObject.put("module_type", 1);

            BookVideoPlayerManager.getInstance().track("hmk_video_count_error", hmkVideoErrorCountObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频播放器-首屏加载时长
     */
    public static void hmkVideoStart(String column_id, String min_column_id, String content_id, String video_url, float hmkDuration,long firstFrame,boolean playertype){

        // 只上报合理范围内的首帧耗时
        if (firstFrame <= 0 || firstFrame >= 15000) {
            return;
        }

        try {
            JSONObject hmkVideoStartObject = new JSONObject();
            // 公共字段
            hmkVideoStartObject.put("event_name", "first_frame_rendered_time");
            hmkVideoStartObject.put("event_displayname", "视频启播的第一帧时长");

            // 私有参数
            hmkVideoStartObject.put("column_id", column_id); // 栏目ID
            hmkVideoStartObject.put("min_column_id", min_column_id); // 小栏目ID
            hmkVideoStartObject.put("content_id", content_id); // 内容ID
            hmkVideoStartObject.put("video_url", video_url); // 视频地址
            // hmkDuration is stored as given and is not range-checked like firstFrame.
            hmkVideoStartObject.put("hmkDuration", hmkDuration);
            hmkVideoStartObject.put("firstFrame", firstFrame); // 启播耗时
            hmkVideoStartObject.put("playertype", playertype ? "1" : "0"); // 播放类型 cdn/fid

            BookVideoPlayerManager.getInstance().track("first_frame_rendered_time", hmkVideoStartObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 视频播放器-首屏加载时长
     */
    public static void hmkVideoStart(Map<String, String> mTeachingContentParam, String video_url, float hmkDuration, long firstFrame, int urlType){

        // 只上报合理范围内的首帧耗时
        if (firstFrame <= 0 || firstFrame >= 15000) {
            // Same range rule as the ID-based overload, so both forms drop the same out-of-range
            // starts.
            return;
        }

        try {
            JSONObject hmkVideoStartObject = new JSONObject();
            // 公共字段
            hmkVideoStartObject.put("event_name", "first_frame_rendered_time");
            hmkVideoStartObject.put("event_displayname", "视频启播的第一帧时长");

            // 私有参数
            if (mTeachingContentParam != null){
                for (Map.Entry<String, String> entry : mTeachingContentParam.entrySet()) {
                    hmkVideoStartObject.put(entry.getKey(), entry.getValue());
                }
            }
            hmkVideoStartObject.put("video_url", video_url); // 视频地址
            hmkVideoStartObject.put("hmkDuration", hmkDuration);
            hmkVideoStartObject.put("firstFrame", firstFrame); // 启播耗时
            // playertype again comes from the int rather than a boolean, matching the other
            // map-based methods.
            hmkVideoStartObject.put("playertype", String.valueOf(urlType)); // 播放类型
            hmkVideoStartObject.put("module_type", 1);

            BookVideoPlayerManager.getInstance().track("first_frame_rendered_time", hmkVideoStartObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 视频播放器-播放总次数
     */
    public static void hmkVideoAllCount(String column_id, String min_column_id, String content_id, String videoUrl, boolean playertype){
        // Carries no timing or error data, only the content IDs, the URL and the player type.
        try {
            JSONObject hmkVideoAllCountObject = new JSONObject();
            // 公共字段
            hmkVideoAllCountObject.put("event_name", "hmk_video_count_all");
            hmkVideoAllCountObject.put("event_displayname", "视频播放总次数");

            // 私有参数
            hmkVideoAllCountObject.put("column_id", column_id); // 栏目ID
            hmkVideoAllCountObject.put("min_column_id", min_column_id); // 小栏目ID
            hmkVideoAllCountObject.put("content_id", content_id); // 内容ID
            hmkVideoAllCountObject.put("video_url", videoUrl); // 视频播放地址
            hmkVideoAllCountObject.put("playertype", playertype ? "1" : "0"); // 播放方式：0 cdn ，1fid

            BookVideoPlayerManager.getInstance().track("hmk_video_count_all", hmkVideoAllCountObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频播放器-拖动条拖动开始
     */
    public static void hmkVideoSeekCountStart(String column_id, String min_column_id, String content_id, String video_url, long seek_start_index,long video_duration, boolean playertype){
        // seek_start_index and video_duration are written unchanged, then used to derive
        // seek_start_pro.
        try {
            JSONObject hmkVideoSeekCountObject = new JSONObject();

            // 公共字段
            hmkVideoSeekCountObject.put("event_name", "hmk_video_seek_start");
            hmkVideoSeekCountObject.put("event_displayname", "视频拖动开始");

            // 私有字段
            hmkVideoSeekCountObject.put("column_id", column_id); // 栏目ID
            hmkVideoSeekCountObject.put("min_column_id", min_column_id); // 小栏目ID
            hmkVideoSeekCountObject.put("content_id", content_id); // 内容ID

            hmkVideoSeekCountObject.put("video_url", video_url); // 视频播放地址
            hmkVideoSeekCountObject.put("seek_start_index", seek_start_index); // 拖拽开始的进度位置
            hmkVideoSeekCountObject.put("playertype", playertype ? "1" : "0"); // 播放类型 cdn/fid

            // Written even when zero or negative, so receivers can see the duration that caused
            // seek_start_pro to be left out.
            hmkVideoSeekCountObject.put("video_duration", video_duration); // 视频时长

            // The 1.0f factor forces float division. For example, 30000 / 120000 gives 0.25, where
            // long division would give 0. The guard keeps a zero duration from producing Infinity
            // or NaN, so for zero or negative durations the key is simply absent.
            if (video_duration > 0){
                hmkVideoSeekCountObject.put("seek_start_pro", seek_start_index * 1.0f / video_duration); // 拖拽开始的进度百分比
            }
            BookVideoPlayerManager.getInstance().track("hmk_video_seek_start", hmkVideoSeekCountObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频播放器-拖动条拖动开始
     */
    public static void hmkVideoSeekCountStart(Map<String, String> mTeachingContentParam, String video_url, long seek_start_index,
                                              long video_duration, int urlType){
        try {
            JSONObject hmkVideoSeekCountObject = new JSONObject();

            // 公共字段
            hmkVideoSeekCountObject.put("event_name", "hmk_video_seek_start");
            hmkVideoSeekCountObject.put("event_displayname", "视频拖动开始");

            // 私有字段
            if (mTeachingContentParam != null){
                for (Map.Entry<String, String> entry : mTeachingContentParam.entrySet()) {
                    hmkVideoSeekCountObject.put(entry.getKey(), entry.getValue());
                }
            }

            hmkVideoSeekCountObject.put("video_url", video_url); // 视频播放地址
            hmkVideoSeekCountObject.put("seek_start_index", seek_start_index); // 拖拽开始的进度位置
            hmkVideoSeekCountObject.put("playertype", String.valueOf(urlType)); // 播放类型

            hmkVideoSeekCountObject.put("video_duration", video_duration); // 视频时长

            // The same guard as the ID-based form: with video_duration 0 the payload has
            // video_duration but no seek_start_pro.
            if (video_duration > 0){
                hmkVideoSeekCountObject.put("seek_start_pro", seek_start_index * 1.0f / video_duration); // 拖拽开始的进度百分比
            }
            hmkVideoSeekCountObject.put("module_type", 1);

            BookVideoPlayerManager.getInstance().track("hmk_video_seek_start", hmkVideoSeekCountObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 视频播放器-播放总次数
     */
    public static void hmkVideoAllCount(Map<String, String> mTeachingContentParam, String videoUrl,int urlType) {
        // Only URL and player type are added beyond the map; unlike the ID-based form there are no
        // column arguments.
        try {
            JSONObject hmkVideoAllCountObject = new JSONObject();
            // 公共字段
            hmkVideoAllCountObject.put("event_name", "hmk_video_count_all");
            hmkVideoAllCountObject.put("event_displayname", "视频播放总次数");

            // 私有参数
            if (mTeachingContentParam != null){
               for (Map.Entry<String, String> entry : mTeachingContentParam.entrySet()) {
                   hmkVideoAllCountObject.put(entry.getKey(), entry.getValue());
               }
            }

            hmkVideoAllCountObject.put("video_url", videoUrl); // 视频播放地址
            hmkVideoAllCountObject.put("playertype", String.valueOf(urlType)); // 播放方式
            hmkVideoAllCountObject.put("module_type", 1);

            BookVideoPlayerManager.getInstance().track("hmk_video_count_all", hmkVideoAllCountObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  清晰度入口点击事件打点
     */
    public static void videoDefinitionConClick(){
        // Takes no arguments. The track key "click_video_definition" differs from the event_name
        // text, unlike the playback events, where both are the same string.
        try {
            JSONObject videoDefinitionObj = new JSONObject();
            // 公共字段
            videoDefinitionObj.put("event_name", "视频播放页-清晰度");
            videoDefinitionObj.put("event_type", "click");
            videoDefinitionObj.put("page_name", "video_view");
            videoDefinitionObj.put("module_type", 1);

            BookVideoPlayerManager.getInstance().track("click_video_definition", videoDefinitionObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  清晰度item 点击事件打点
     */
    public static void videoDefinitionItemClick(){
        // Same fixed click payload shape as the definition entry click, reported under the
        // "click_video_definition_switch" key.
        try {
            JSONObject videoDefinitionItemClickObj = new JSONObject();
            // 公共字段
            videoDefinitionItemClickObj.put("event_name", "视频播放页-选集-切换清晰度");
            videoDefinitionItemClickObj.put("event_type", "click");
            videoDefinitionItemClickObj.put("page_name", "video_view");
            videoDefinitionItemClickObj.put("module_type", 1);

            BookVideoPlayerManager.getInstance().track("click_video_definition_switch", videoDefinitionItemClickObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
