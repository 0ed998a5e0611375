/*
 * Builds flat JSON property maps for video-playback analytics and hands each one, under a fixed
 * event key, to BookTrackUtil.track or, for the playback-end events, to
 * BookTrackUtil.trackTimerEnd. The events cover popup exposure and clicks, page views, playback
 * end, first-frame time, errors, seeks, speed, definition and reward clicks. The class holds no
 * state, and its methods are static and independent. The two short overloads only supply a default
 * visit type "横屏" and resolution 0. Some methods return without sending anything when durations or
 * first-frame times fall outside their accepted ranges. A JSONException, or in the last method any
 * Exception, is caught and printed, so the caller never sees a failure and the event is simply not
 * sent.
 */
package com.garrora.publish.course.track;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of the reporting methods. Every method ends in a single tracking call, so the
 * order in which callers invoke them is not enforced here.
 */
public class VideoTrackUtil {

    /**
     * Reports the exposure of the "get" button in the "overpop" module of the "Diversion" page.
     * The wxOverPopGet method sends the same page, module, button and book fields with event_type
     * "click", so the exposures and clicks of one book line up.
     */
    public static void showDiversionOverpopGet(String book_id, String book_name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "视频结束弹窗马上领取曝光");
            jsonObject.put("book_id", book_id);
            jsonObject.put("book_name", book_name);
            jsonObject.put("event_type", "show");
            jsonObject.put("page_name", "Diversion");
            jsonObject.put("button_name", "get");
            jsonObject.put("module_name", "overpop");
            BookTrackUtil.track("show_Diversion_overpop_get", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of showDiversionOverpopGet. It sends the same keys in a different
     * insertion order under its own tracking key.
     */
    public static void wxOverPopGet(String book_id, String book_name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "视频结束弹窗点击马上领取");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "Diversion");
            jsonObject.put("button_name", "get");
            jsonObject.put("module_name", "overpop");
            jsonObject.put("book_id", book_id);
            jsonObject.put("book_name", book_name);
            BookTrackUtil.track("click_Diversion_overpop_get", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts every playback with column, sub-column, content and URL fields. Here playertype is
     * the string "1" when isFidUrl is true and "0" otherwise, unlike the player_type key that
     * other events use for "ali" or "ijk".
     */
    public static void hmkVideoAllCount(String column_id, String min_column_id,
            String content_id, String playUrl, boolean isFidUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "hmk_video_count_all");
            jsonObject.put("event_displayname", "视频播放总次数");
            jsonObject.put("column_id", column_id);
            jsonObject.put("min_column_id", min_column_id);
            jsonObject.put("content_id", content_id);
            jsonObject.put("video_url", playUrl);
            jsonObject.put("playertype", isFidUrl ? "1" : "0");
            BookTrackUtil.track("hmk_video_count_all", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void hmkPvVideoViewBlankBlank(String column_id, String content_id, int pageFrom,
            boolean isAliPlayer) {
        // Overload for callers that have no orientation or resolution. It forwards "横屏" as the
        // visit type and 0 as video_res.
        hmkPvVideoViewBlankBlank(column_id, content_id, pageFrom, isAliPlayer, "横屏", 0);
    }

    public static void hmkPvVideoViewBlankBlank(String column_id, String content_id, int pageFrom,
            boolean isAliPlayer, String visintType, int videoRes) {
        try {
            // Maps pageFrom to a channel label: 1 gives "扫码" and 2 gives "学习列表". Any other value,
            // including 0 or a negative number, stays "H5".
            String studyChannel = "H5";
            if (pageFrom == 1) {
                studyChannel = "扫码";
            } else if (pageFrom == 2) {
                studyChannel = "学习列表";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "videoview");
            jsonObject.put("event_type", "pv");
            jsonObject.put("event_name", "视频播放页pv");
            jsonObject.put("player_type", isAliPlayer ? "ali" : "ijk");
            // The same column and content ids are reported here under sku_id and resource_id, not
            // under the column_id and content_id keys of the count events.
            jsonObject.put("sku_id", column_id);
            jsonObject.put("study_channel", studyChannel);
            jsonObject.put("resource_id", content_id);
            jsonObject.put("visit_type", visintType);
            jsonObject.put("video_res", videoRes);
            BookTrackUtil.track("pv_videoview_blank_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void hmkShowVideoTimeEnd(String column_id,
            String content_id, int totalduration, float currentduration, float speed) {
        // Same defaults as the page-view overload: "横屏" as the visit type and 0 as the resolution.
        hmkShowVideoTimeEnd(column_id, content_id, totalduration, currentduration, speed, "横屏", 0);
    }

    public static void hmkShowVideoTimeEnd(String column_id,
            String content_id, int totalduration, float currentduration, float speed,
            String visintType, int videoRes) {
        // Nothing is sent when either duration is zero or negative. The check also keeps the rate
        // below from dividing by a zero total.
        if (currentduration <= 0 || totalduration <= 0) {
            return;
        }
        // The rate is the watched share as a percentage. For example, a current duration of 58000
        // against a total of 60000 gives about 96.7.
        float rate = currentduration / totalduration * 100;
        try {
            String status = "未完成";
            // Only a rate strictly above 95 counts as complete. A current duration of 57000 of
            // 60000 is exactly 95.0 and stays "未完成", while 57100 of 60000, about 95.2, becomes
            // "完成".
            if (rate > 95) {
                status = "完成";
            }
            // A zero or negative speed is reported as 1. Only the local parameter is reassigned.
            if (speed <= 0) {
                speed = 1;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "videoview");
            jsonObject.put("event_type", "show");
            jsonObject.put("event_name", "视频播放结束");
            jsonObject.put("resource_type", "mp4");
            jsonObject.put("sku_id", column_id);
            jsonObject.put("resource_id", content_id);
            // Integer division truncates, so a total of 60999 is sent as 60. The event_duration
            // line uses float division and keeps the fraction, so 58500 becomes 58.5.
            jsonObject.put("totalduration", totalduration / 1000);
            jsonObject.put("status", status);
            jsonObject.put("speed", speed);
            jsonObject.put("visit_type", visintType);
            jsonObject.put("video_res", videoRes);
            jsonObject.put("event_duration", currentduration / 1000f);
            BookTrackUtil.trackTimerEnd("show_videoview_blank_end", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard and duration fields as hmkShowVideoTimeEnd, but without status or speed. It is
     * sent as a "pv" event under its own key, and it has no shorter overload with defaults.
     */
    public static void hmkPvVideoViewBlankEnd(String column_id,
            String content_id, int totalduration, float currentduration, float speed,
            String visintType, int videoRes) {
        if (currentduration <= 0 || totalduration <= 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "videoview");
            jsonObject.put("event_type", "pv");
            jsonObject.put("event_name", "视频播放时长");
            jsonObject.put("resource_type", "mp4");
            jsonObject.put("sku_id", column_id);
            jsonObject.put("resource_id", content_id);
            jsonObject.put("totalduration", totalduration / 1000);
            jsonObject.put("event_duration", currentduration / 1000f);
            jsonObject.put("visit_type", visintType);
            jsonObject.put("video_res", videoRes);
            BookTrackUtil.trackTimerEnd("pv_videoview_blank_end", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 视频来源
    public static void hmkVideoSourceType(int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "video_view");
            // The type is sent as its decimal string, so 3 becomes "3", whereas other methods put
            // numeric values directly.
            jsonObject.put("type", String.valueOf(type));
            BookTrackUtil.track("pv_video_source", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 视频选集资源点击
    public static void hmkClickVideoListBlank() {
        try {
            JSONObject jsonObject = new JSONObject();
            // This click uses page_name "videoview" without an underscore, while the neighbouring
            // video-list clicks use "video_view".
            jsonObject.put("page_name", "videoview");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "videolist");
            jsonObject.put("event_name", "视频选集资源点击");
            BookTrackUtil.track("click_videoview_videolist_blank", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 视频选集
    public static void hmkClickVideoList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // hmkClickVideoList and the two methods after it send only page_name. Their tracking
            // keys alone separate them: the base "videolist" key and its "_section" and "_minutia"
            // suffixes.
            jsonObject.put("page_name", "video_view");
            BookTrackUtil.track("click_video_videolist", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void hmkClickVideoListSection() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "video_view");
            BookTrackUtil.track("click_video_videolist_section", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void hmkClickVideoListMinutia() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "video_view");
            BookTrackUtil.track("click_video_videolist_minutia", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 视频切屏
    public static void hmkClickVideoSwtichOver() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Like the video-list clicks, it carries no event_type or event_name, only the page
            // name and the key "click_video_swtichover".
            jsonObject.put("page_name", "video_view");
            BookTrackUtil.track("click_video_swtichover", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void hmkVideoStart(String column_id, String min_column_id,
            String content_id, String playUrl, float hmkDuration, long firstFrame,
            boolean isFidUrl, boolean isAliPlayer) {
        // 只上报合理范围内的首帧时长
        if (firstFrame <= 0 || firstFrame >= 15000) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "first_frame_rendered_time");
            jsonObject.put("event_displayname", "视频启播的第一帧时长");
            jsonObject.put("column_id", column_id);
            jsonObject.put("min_column_id", min_column_id);
            jsonObject.put("content_id", content_id);
            jsonObject.put("video_url", playUrl);
            // hmkDuration and firstFrame go out as numbers. player_type carries the engine, "ali"
            // or "ijk", and playertype carries the isFidUrl flag as "1" or "0".
            jsonObject.put("hmkDuration", hmkDuration);
            jsonObject.put("firstFrame", firstFrame);
            jsonObject.put("player_type", isAliPlayer ? "ali" : "ijk");
            jsonObject.put("playertype", isFidUrl ? "1" : "0");
            BookTrackUtil.track("first_frame_rendered_time", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same range check and fields as hmkVideoStart. Only event_name and the tracking key differ,
     * by the "zy_" prefix.
     */
    public static void zyHmkVideoStart(String column_id, String min_column_id,
            String content_id, String playUrl, float hmkDuration, long firstFrame,
            boolean isFidUrl, boolean isAliPlayer) {
        // 只上报合理范围内的首帧时长
        if (firstFrame <= 0 || firstFrame >= 15000) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "zy_first_frame_rendered_time");
            jsonObject.put("event_displayname", "视频启播的第一帧时长");
            jsonObject.put("column_id", column_id);
            jsonObject.put("min_column_id", min_column_id);
            jsonObject.put("content_id", content_id);
            jsonObject.put("video_url", playUrl);
            jsonObject.put("hmkDuration", hmkDuration);
            jsonObject.put("firstFrame", firstFrame);
            jsonObject.put("player_type", isAliPlayer ? "ali" : "ijk");
            jsonObject.put("playertype", isFidUrl ? "1" : "0");
            BookTrackUtil.track("zy_first_frame_rendered_time", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //	new analytics event_name=播放器开始加载视频 event_type=pv page_name=K12Book
    public static void trackBookVideoLoadStart(String skuId, boolean isAliPlayer) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "播放器开始加载视频");
            jsonObject.put("event_type", "pv");
            jsonObject.put("page_name", "K12Book");
            jsonObject.put("sku_id", skuId);
            jsonObject.put("player_type", isAliPlayer ? "ali" : "ijk");
            BookTrackUtil.track("book_video_load_start", jsonObject);
            // The same object is also written to BookLogger, serialised through GsonUtil, after
            // the track call. A JSONException from any put skips both the track call and this log
            // line.
            BookLogger.e("视频埋点-", "pv " + GsonUtil.getInstance().objToJson(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 播放器首帧加载完成 event_name=播放器首帧加载完成 event_type=pv page_name=K12Book
    public static void trackBookVideoShowFirstFrame(String skuId, boolean isAliPlayer) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "播放器首帧加载完成");
            jsonObject.put("event_type", "pv");
            jsonObject.put("page_name", "K12Book");
            jsonObject.put("sku_id", skuId);
            jsonObject.put("player_type", isAliPlayer ? "ali" : "ijk");
            // Same fields as trackBookVideoLoadStart with a different event name and key. Neither
            // event carries a content id, so they are told apart only by sku_id and player_type.
            BookTrackUtil.track("book_video_show_firstframe", jsonObject);
            BookLogger.e("视频埋点-", "pv " + GsonUtil.getInstance().objToJson(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频播放错误
     */
    public static void hmkVideoErrorCount(String column_id, String min_column_id,
            String content_id, String playUrl, String error_type, String error_msg,
            boolean isFidUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "hmk_video_count_error");
            jsonObject.put("event_displayname", "视频播放错误次数");
            jsonObject.put("column_id", column_id);
            jsonObject.put("min_column_id", min_column_id);
            jsonObject.put("content_id", content_id);
            jsonObject.put("video_url", playUrl);
            jsonObject.put("error_type", error_type);
            jsonObject.put("error_msg", error_msg);
            // action_time is the wall-clock time in milliseconds at the moment this method runs,
            // taken from System.currentTimeMillis.
            jsonObject.put("action_time", System.currentTimeMillis());
            jsonObject.put("playertype", isFidUrl ? "1" : "0");
            BookTrackUtil.track("hmk_video_count_error", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // =====================拖动===============================
    public static void hmkVideoSeekCountStart(String column_id, String min_column_id,
            String content_id, String playUrl, long seek_start_index, long video_duration,
            boolean isFidUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "hmk_video_seek_start");
            jsonObject.put("event_displayname", "视频拖动开始");
            jsonObject.put("column_id", column_id);
            jsonObject.put("min_column_id", min_column_id);
            jsonObject.put("content_id", content_id);
            jsonObject.put("video_url", playUrl);
            jsonObject.put("seek_start_index", seek_start_index);
            jsonObject.put("playertype", isFidUrl ? "1" : "0");
            jsonObject.put("video_duration", video_duration);
            // The start ratio is added only for a positive duration. For example, a seek start of
            // 30000 in a duration of 120000 gives 0.25. A zero duration would give Infinity or
            // NaN, which JSONObject.put rejects with a JSONException, dropping the whole event.
            // The guard instead leaves out only seek_start_pro.
            if (video_duration > 0) {
                float seekPro = ((seek_start_index) * 1.0F) / video_duration;
                jsonObject.put("seek_start_pro", seekPro);
            }
            BookTrackUtil.track("hmk_video_seek_start", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //new analytics event_name = "倍速" event_type = click
    public static void videoWatchSpeedClick(String source, float speed) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "倍速");
            jsonObject.put("event_type", "click");
            jsonObject.put("source", source);
            // The speed is sent exactly as given, with no mapping of zero or negative values like
            // the one hmkShowVideoTimeEnd applies.
            jsonObject.put("speed", speed);
            BookTrackUtil.track("show_video_watch_speed", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //new analytics event_name=视频播放页-清晰度 event_type=click page_name=video_view
    public static void videoDefinitionConClick() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "视频播放页-清晰度");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "video_view");
            BookTrackUtil.track("click_video_definition", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //new analytics event_name=视频播放页-选集-切换清晰度 event_type=click page_name=video_view
    public static void videoDefinitionItemClick() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "视频播放页-选集-切换清晰度");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "video_view");
            // Differs from videoDefinitionConClick only in event_name and in the "_switch" suffix
            // of the tracking key.
            BookTrackUtil.track("click_video_definition_switch", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //new analytics event_name=点击领取宝箱 event_type=click page_name=videoreward reward_type=coin&exp|card
    public static void videoRewardBlankClick(int rewardType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_name", "点击领取宝箱");
            jsonObject.put("event_type", "click");
            jsonObject.put("page_name", "videoreward");
            // A rewardType of 0 gives "coin&exp", and any other value, for example 1 or -1, gives
            // "card".
            jsonObject.put("reward_type", rewardType == 0 ? "coin&exp" : "card");
            BookTrackUtil.track("click_videoreward_blank_blank", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
