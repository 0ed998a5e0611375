/*
 * Reports numbered system-log events for the after-class timed drill through the analytics
 * manager. setCommonData stores the context and three ids in static fields. Each sno method starts
 * from getMapData, adds its own sequence number and fields, and then sends the map. Until
 * setCommonData runs, the ids are null and the context passed to systemLog is null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.HashMap;
import java.util.Map;

public class LimitTimeSnoLog {

    /**
     * Serves as the event id passed to systemLog and also fills both the eventtype and eventid
     * keys.
     */
    private static final String SNO_EVENT_ID = "afterclass_limittime";

    private static String mLiveid;
    private static String mStucouid;
    private static String mCourseid;
    private static Context mContext;

    /**
     * Call this before any sno method so events carry the right context and ids; a later call
     * overwrites the earlier values.
     */
    public static void setCommonData(Context context,String liveid, String stucouid, String courseid) {
        mContext = context;
        mLiveid = liveid;
        mStucouid = stucouid;
        mCourseid = courseid;
    }

    /**
     * Builds a new map on each call, so one event's extra keys never leak into another. s_t is the
     * time in milliseconds when the map is built, not when it is sent.
     */
    public static Map<String, String> getMapData() {
        Map<String, String> map = new HashMap<>();
        map.put("liveid", mLiveid);
        map.put("stucouid", mStucouid);
        map.put("courseid", mCourseid);
        map.put("eventtype", SNO_EVENT_ID);
        map.put("eventid", SNO_EVENT_ID);
        map.put("s_t",String.valueOf(System.currentTimeMillis()));
        return map;
    }

    /**
     * 100.1 logs the given h5url; its partner 100.2 logs an ex string under the same major number.
     */
    public static void sno_100_1(String h5url) {
        Map<String, String> map = getMapData();
        map.put("sno", "100.1");
        map.put("h5url", h5url);
        map.put("logtype", "limittime");
        UmsAgentManager.systemLog(mContext, SNO_EVENT_ID, map);
    }

    public static void sno_100_2(String ex) {
        Map<String, String> map = getMapData();
        map.put("sno", "100.2");
        map.put("ex", ex);
        map.put("logtype", "limittime");
        UmsAgentManager.systemLog(mContext, SNO_EVENT_ID, map);
    }

    public static void sno_101_1(String h5url) {
        Map<String, String> map = getMapData();
        map.put("sno", "101.1");
        map.put("h5url", h5url);
        map.put("logtype", "limittime");
        UmsAgentManager.systemLog(mContext, SNO_EVENT_ID, map);
    }

    public static void sno_101_2(String ex) {
        Map<String, String> map = getMapData();
        map.put("sno", "101.2");
        map.put("ex", ex);
        map.put("logtype", "limittime");
        UmsAgentManager.systemLog(mContext, SNO_EVENT_ID, map);
    }

    public static void sno_102_1(String type) {
        Map<String, String> map = getMapData();
        map.put("sno", "102.1");
        map.put("type", type);
        map.put("logtype", "limittime");
        UmsAgentManager.systemLog(mContext, SNO_EVENT_ID, map);
    }

    /**
     * ex is derived here rather than passed in: it is "Y" only when type is exactly "1", so "2" or
     * null gives "N".
     */
    public static void sno_102_2(String type, String status) {
        Map<String, String> map = getMapData();
        map.put("sno", "102.2");
        map.put("type", type);
        map.put("status", status);
        map.put("ex", TextUtils.equals(type, "1") ? "Y" : "N");
        map.put("logtype", "limittime");
        UmsAgentManager.systemLog(mContext, SNO_EVENT_ID, map);
    }

    public static void sno_103_1(String type) {
        Map<String, String> map = getMapData();
        map.put("sno", "103.1");
        map.put("type", type);
        map.put("logtype", "limittime");
        UmsAgentManager.systemLog(mContext, SNO_EVENT_ID, map);
    }

    /**
     * score, speech content and ex are stored as given, and a null argument is stored as null.
     */
    public static void sno_103_2(String score, String mSpeechContent, String ex) {
        Map<String, String> map = getMapData();
        map.put("sno", "103.2");
        map.put("score", score);
        map.put("mSpeechContent", mSpeechContent);
        map.put("ex", ex);
        map.put("logtype", "limittime");
        UmsAgentManager.systemLog(mContext, SNO_EVENT_ID, map);
    }

    /**
     * Sends only the common fields, the sequence number and logtype.
     */
    public static void sno_104_1() {
        Map<String, String> map = getMapData();
        map.put("sno", "104.1");
        map.put("logtype", "limittime");
        UmsAgentManager.systemLog(mContext, SNO_EVENT_ID, map);
    }

    /**
     * 104.2 adds the given type and ex to the common fields.
     */
    public static void sno_104_2(String type, String ex) {
        Map<String, String> map = getMapData();
        map.put("sno", "104.2");
        map.put("type", type);
        map.put("ex", ex);
        map.put("logtype", "limittime");
        UmsAgentManager.systemLog(mContext, SNO_EVENT_ID, map);
    }

}
