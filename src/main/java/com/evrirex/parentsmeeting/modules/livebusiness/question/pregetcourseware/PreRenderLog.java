/*
 * Records each stage of a courseware pre-render lifecycle (request, playback position, question
 * and pager fetch, pager create/add/attach/remove, URL load, show) as a structured log event.
 * Every method builds a fresh string map whose "type" entry names the stage, adds planId, pattern
 * and the shared eventtype plus stage-specific fields, and hands it to UnifyLog. It then writes a
 * matching debug line through XesLog. Three methods also show an on-screen toast in debug builds.
 * The class holds no mutable state between calls and does not enforce any call order.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.question.pregetcourseware;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;

import java.util.HashMap;
import java.util.Map;

public class PreRenderLog {

    /**
     * Tag for every XesLog debug line written here, so all stages can be filtered together.
     */
    private static String TAG = "PreRenderLog";
    /**
     * Stored under "eventtype" in every map, so all records from this class share one value;
     * changing it regroups every stage at once.
     */
    private static String eventtype = "live_pre_render_v2";

    /**
     * Logs the plural keys string of a request, unlike the later stages which each carry a single
     * key.
     */
    public static void request(String keys, String planId, int pattern) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "request");
        data.put("keys", keys);
        data.put("planId", planId);
        // The map holds only strings, so the int is concatenated with "" to get its decimal form,
        // e.g. pattern 3 becomes "3".
        data.put("pattern", pattern + "");
        data.put("eventtype", eventtype);
        // Every method passes the same -1, "1001829" and true arguments; only the map contents
        // differ between stages.
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        // Java string concatenation turns a null keys into the text "null" here, while the map
        // above stores the null itself.
        XesLog.dt(TAG, "request:" + "keys=" + keys);
    }

    public static void onPlaying(long currentPosition, String key, String planId, int pattern) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "onPlaying");
        // The long position is stringified the same way as pattern, e.g. 15000 becomes "15000".
        data.put("currentPosition", currentPosition + "");
        data.put("key", key);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "onPlaying:" + "currentPosition=" + currentPosition + ",key=" + key);
    }

    public static void getQuestion(String key, String planId, int pattern) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "getQuestion");
        data.put("key", key);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "getQuestion:" + "key=" + key);
    }

    public static void getCoursePager(String key, String planId, int pattern) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "getCoursePager");
        data.put("key", key);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "getCoursePager:" + "key=" + key);
    }

    /**
     * Like the fetch stages, but the preRender flag is added as "true" or "false".
     */
    public static void createPager(String key, String planId, int pattern, boolean preRender) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "createPager");
        data.put("key", key);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("preRender", preRender + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "createPager:" + "key=" + key + ",preRender=" + preRender);
        // The toast appears only in debug builds. With preRender true its text reads "创建课件预渲染"
        // (courseware created, pre-rendered), and with false it reads "创建课件非预渲染".
        if (AppConfig.DEBUG) {
            BigLiveToast.showTopToast("创建课件" + (preRender ? "预渲染" : "非预渲染"));
        }
    }

    /**
     * The nowtime value is logged exactly as the caller passed it; this class never reads a clock
     * itself.
     */
    public static void addPager(String key, String planId, int pattern, boolean preRender, long nowtime) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "addPager");
        data.put("key", key);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("nowtime", nowtime + "");
        data.put("preRender", preRender + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "addPager:" + "key=" + key + ",preRender=" + preRender);
    }

    /**
     * The duration is also supplied by the caller, so its unit and start point depend on how it is
     * measured upstream.
     */
    public static void attachPager(String key, String planId, int pattern, boolean preRender, long nowtime, long duration) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "attachPager");
        data.put("key", key);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("nowtime", nowtime + "");
        data.put("duration", duration + "");
        data.put("preRender", preRender + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "attachPager:" + "key=" + key + ",preRender=" + preRender);
    }

    /**
     * Carries the same fields as attachPager and differs only in the "type" value.
     */
    public static void removePager(String key, String planId, int pattern, boolean preRender, long nowtime, long duration) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "removePager");
        data.put("key", key);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("nowtime", nowtime + "");
        data.put("duration", duration + "");
        data.put("preRender", preRender + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "removePager:" + "key=" + key + ",preRender=" + preRender);
    }

    public static void loadQuestion(String key, String planId, int pattern, boolean preRender) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "loadQuestion");
        data.put("key", key);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("preRender", preRender + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "loadQuestion:" + "key=" + key + ",preRender=" + preRender);
    }

    /**
     * Records the url instead of a key, so this record cannot be joined to the others by key;
     * loadUrlComp carries both.
     */
    public static void loadUrlStart(String url, String planId, int pattern, boolean preRender) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "loadUrlStart");
        data.put("url", url);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("preRender", preRender + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "loadUrlStart:" + "url=" + url + ",preRender=" + preRender);
    }

    public static void loadUrlComp(String key, String url, String planId, int pattern, boolean preRender, boolean startShow) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "loadUrlComp");
        data.put("key", key);
        data.put("url", url);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("preRender", preRender + "");
        // startShow is logged as "true" or "false" beside preRender.
        data.put("startShow", startShow + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "loadUrlComp:" + "url=" + url + ",preRender=" + preRender + ",startShow=" + startShow);
        // Debug-only toast announcing load completion, with the same pre-rendered or not suffix as
        // createPager.
        if (AppConfig.DEBUG) {
            BigLiveToast.showTopToast("课件加载完成" + (preRender ? "预渲染" : "非预渲染"));
        }
    }

    public static void startShow(String key, String planId, int pattern, boolean preRender, boolean isLoadComplete) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "startShow");
        data.put("key", key);
        data.put("planId", planId);
        data.put("pattern", pattern + "");
        data.put("preRender", preRender + "");
        // Stores the caller's isLoadComplete flag as "true" or "false" beside preRender, so both
        // conditions appear in one record.
        data.put("isLoadComplete", isLoadComplete + "");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
        XesLog.dt(TAG, "startShow:" + "key=" + key + ",preRender=" + preRender);
        if (AppConfig.DEBUG) {
            BigLiveToast.showTopToast("显示课件" + (preRender ? "预渲染" : "非预渲染"));
        }
    }
}
