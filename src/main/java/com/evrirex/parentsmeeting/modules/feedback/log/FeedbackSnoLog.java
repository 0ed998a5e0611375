/*
 * Writes numbered business events for the feedback flow. Each sno_ method starts from getMapData,
 * which holds the three ids set by setCommonData, the event type and id, and the current time. It
 * then adds its own "sno" number, a "logtype" and its own fields, and sends the map through
 * UnifyLog.writeLiveBusLog with 0, the module appid and false. The numbers follow the flow: page
 * enter 100.1, load result 100.2 or 100.2.1, start of recording 100.3 to 100.5, token 100.6 and
 * 100.7, room join 100.8, record request 100.9 and 100.10, speech-to-text 100.11 and 100.12, and
 * stop 100.13 and 100.14. Course preload is 0.0 and camera settings are 10.1.
 */
package com.evrirex.parentsmeeting.modules.feedback.log;

import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

public class FeedbackSnoLog {
    private static final String SNO_EVENT_ID = "afterclass_feedback";
    /**
     * 课后问问产生的日志的appid
     */
    private static final String appid = "YOUR_LOG_APP_ID";
    /**
     * These static ids are shared by all events and stay null until setCommonData runs. HashMap
     * accepts null values, so events logged earlier carry null ids.
     */
    private static String mLiveid;
    private static String mStucouid;
    private static String mCourseid;

    public static void setCommonData(String liveid, String stucouid, String courseid) {
        mLiveid = liveid;
        mStucouid = stucouid;
        mCourseid = courseid;
    }

    /**
     * Builds a new map on every call, so fields that one event adds never leak into another. s_t
     * is the time in milliseconds when the event is built.
     */
    public static Map<String, String> getMapData() {
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("liveid", mLiveid);
        valueMap.put("stucouid", mStucouid);
        valueMap.put("courseid", mCourseid);
        // Both keys carry the same constant.
        valueMap.put("eventtype", SNO_EVENT_ID);
        valueMap.put("eventid", SNO_EVENT_ID);
        valueMap.put("s_t", String.valueOf(System.currentTimeMillis()));
        return valueMap;
    }

    /**
     * 触发进入页面
     */
    public static void sno_100_1() {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.1");
        valueMap.put("logtype", "start_h5");
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 页面加载完成
     */
    public static void sno_100_2(long loadtime) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.2");
        valueMap.put("logtype", "load_complete");
        valueMap.put("loadtime", String.valueOf(loadtime));
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * The counterpart to 100.2, for a page that has not finished loading. It records the elapsed
     * loadtime under logtype "not_load_complete".
     */
    public static void sno_100_2_1(long loadtime) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.2.1");
        valueMap.put("logtype", "not_load_complete");
        valueMap.put("loadtime", String.valueOf(loadtime));
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 课程预加载
     */
    public static void sno_0_0(int loadCount, int preload, int online, int hybridCount, int interCount, boolean isPreloadCallback) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "0.0");
        valueMap.put("logtype", "load_courese_preload");
        valueMap.put("loadCount", String.valueOf(loadCount));
        valueMap.put("preload", String.valueOf(preload));
        valueMap.put("online", String.valueOf(online));
        valueMap.put("hybridCount", String.valueOf(hybridCount));
        valueMap.put("interCount", String.valueOf(interCount));
        // The boolean is written as "Y" or "N", the same encoding that every "ex" field in this
        // class uses.
        valueMap.put("ex", isPreloadCallback ? "Y" : "N");
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 点击对应的授权按钮，后开始获取资源
     */
    public static void sno_100_3() {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.3");
        valueMap.put("logtype", "start_record");
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 开始录屏服务
     */
    public static void sno_100_4() {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.4");
        valueMap.put("logtype", "screen_record_start");
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 结束录屏服务
     */
    public static void sno_100_5(boolean ex, String reason) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.5");
        valueMap.put("logtype", "screen_record_end");
        valueMap.put("ex", ex ? "Y" : "N");
        valueMap.put("reason", reason);
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 发起token请求
     */
    public static void sno_100_6() {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.6");
        valueMap.put("logtype", "request_token");
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 结束token请求
     */
    public static void sno_100_7(boolean ex) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.7");
        valueMap.put("logtype", "token_result");
        valueMap.put("ex", ex ? "Y" : "N");
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 加入rtc房间
     * roomid
     * 拿到token后加入rtc房间
     */
    public static void sno_100_8(boolean ex, String roomid) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.8");
        valueMap.put("logtype", "join_room");
        valueMap.put("ex", ex ? "Y" : "N");
        // A null room id is kept as a null value, the same as the common ids.
        valueMap.put("roomid", roomid);
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 请求录制接口
     */
    public static void sno_100_9() {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.9");
        valueMap.put("logtype", "request_record");
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 请求录制接口 -> 回调接口
     */
    public static void sno_100_10(boolean ex) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.10");
        valueMap.put("logtype", "request_record_result");
        valueMap.put("ex", ex ? "Y" : "N");
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 开启语音转文字
     */
    public static void sno_100_11(String speech_mode, String asr_mode) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.11");
        valueMap.put("logtype", "asr_start");
        valueMap.put("speech_mode", speech_mode);//录制模式
        valueMap.put("asr_mode", asr_mode);//识别模式
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 结束语音转文字
     */
    public static void sno_100_12(String result, String speech_mode, String asr_mode, boolean rtcAudioVolumeCallback) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.12");
        valueMap.put("logtype", "asr_end");
        valueMap.put("result", result);
        valueMap.put("speech_mode", speech_mode);//录制模式
        valueMap.put("asr_mode", asr_mode);//识别模式
        // Unlike the "ex" fields, this flag is written as "1" or "0".
        valueMap.put("rtcAudioVolume", rtcAudioVolumeCallback ? "1" : "0");//是否收到rtc音量回调
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 请求停止接口
     */
    public static void sno_100_13() {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.13");
        valueMap.put("logtype", "request_stop");
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }

    /**
     * 请求停止接口返回
     */
    public static void sno_100_14(boolean ex) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "100.14");
        valueMap.put("logtype", "request_stop_result");
        valueMap.put("ex", ex ? "Y" : "N");
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }
    //10.1	用户点击拍照或视频录制记录设备支持分辨率以及帧率
    public static void sno_10_1(String cameraStrategy,String resolution, String fps) {
        Map<String, String> valueMap = getMapData();
        valueMap.put("sno", "10.1");
        valueMap.put("logtype", "camera_strategy");
        valueMap.put("cameraStrategy", cameraStrategy);
        valueMap.put("resolution", resolution);
        valueMap.put("fps", fps);
        UnifyLog.writeLiveBusLog(0, valueMap, appid, false);
    }
}
