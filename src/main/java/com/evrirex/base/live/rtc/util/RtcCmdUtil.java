/*
 * Decides whether an interaction mode is enabled by turning its name into a short code and looking
 * for that code in a comma-separated remote setting. It also offers helpers that pick mode names
 * and read per-user audio and video flags. The code table is filled once in a static block and
 * only read afterwards.
 */
package com.evrirex.base.live.rtc.util;

import android.text.TextUtils;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class RtcCmdUtil {
    /**
     * Keys are interaction-type names, including those returned by the getInteractType helpers
     * below. Values are the codes expected inside the planMode setting.
     */
    private static final Map<String, String>  configMap = new HashMap<>();
    static {
        configMap.put("live_frame_1v6","01");
        configMap.put("speech_1v1_3v3","02");
        configMap.put("speech_1v1_1v6","03");
        configMap.put("reading_together_3v3","04");
        configMap.put("reading_together_1v6","05");
        configMap.put("together_reading_3v3","06");
        configMap.put("together_reading_1v6","07");
        configMap.put("order_speech_3v3","08");
        configMap.put("order_speech_1v6","09");
        configMap.put("group_speech_1v6","10");
        configMap.put("live_frame_18","11");
        configMap.put("multiple_on_stage","12");
        configMap.put("debate_race_1v6","9999");
    }
    private static DLLoggerToDebug loggerToDebug ;
    private static boolean NEW_CMD = true;
    private static void debugToLog(String message) {
        if (loggerToDebug != null && isDebug()) {
            loggerToDebug.d(message);
        }
    }
    public static boolean isDebug()
    {
        // Debug logging needs both the app debug flag and NEW_CMD to be true.
        return AppConfig.DEBUG && NEW_CMD;
    }
    public static void add(ILiveRoomProvider iLiveRoomProvider) {
    }

    /**
     * Example: if planMode is "01,03" and INTERACT_TYPE is "speech_1v1_1v6", its code "03" matches
     * the second entry and the result is true. An unknown type looks up null, which no split entry
     * equals, so the result is false.
     */
    public static boolean isConfig(String INTERACT_TYPE) {
        String configs = PzcenterBll.getInstance().getConfigure("planMode");
        String[] split = configs.split(",");
        if(!XesEmptyUtils.isEmpty(split)){
            for (String s : split) {
                if(TextUtils.equals(s,configMap.get(INTERACT_TYPE))){
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean userOpenV(GroupClassUserRtcStatus gc) {
        // A state value of 1 counts as open; any other value counts as closed.
        return gc.getUserVideoState() == 1;
    }public static boolean userOpenA(GroupClassUserRtcStatus gc) {
        return gc.getUserAudioState() == 1;
    }
    private static final boolean S_18_OPEN = false;
    /**
     * 1v8 是否配置如此
     */
    public static boolean s18Config() {
        return false;
    }
    /**
     * multi chooses the 1v6 variant of the mode name, otherwise the 3v3 one. The result is a
     * configMap key that can be passed to isConfig.
     */
    public static String getInteractType1v1(boolean multi){
        return multi ? "speech_1v1_1v6" : "speech_1v1_3v3";
    }
    public static String getInteractTypeGroupRead(boolean multi){
        return multi ? "reading_together_1v6" : "reading_together_3v3";
    }
    public static String getInteractTypeRead(boolean multi){
        return multi ? "together_reading_1v6" : "together_reading_3v3";
    }
}
