/*
 * Wraps an ILiveLogger with a per-owner tag and a set of common fields carried by later entries: d
 * sends level-filtered analytics logs, e sends exceptions, and two trace methods attach formatted
 * call stacks. The shared mData map accumulates across calls, keeping the tag, interactId, pageId
 * and custom keys as well as the last logtype, attachment and xes_level written by d or e. Each
 * send copies mData into a fresh HashMap, so the logger's stamping does not leak back into it. The
 * trace methods build their own maps and do not include these common fields.
 */
package com.evrirex.base.live.framework.livelogger;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.base.live.framework.enums.XeslogLevel;
import com.evrirex.lib.log.XesLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点输出日志类型
 */
public class DLLoggerToDebug {

    public static final String interactId = "interactId";
    public static final String pageId = "pageId";

    private String TAG;
    private ILiveLogger mDLLogger;

    /**
     * Values persist between calls: a logtype passed to one d call is still present on a later d
     * call whose logType is empty.
     */
    private Map<String, String> mData = new HashMap<>();

    /**
     * Blocks construction without a logger and tag.
     */
    private DLLoggerToDebug() {

    }

    public DLLoggerToDebug(ILiveLogger dlLogger, Class clazz) {
        mDLLogger = dlLogger;
        TAG = clazz.getSimpleName();
        mData.put("tag", TAG);
    }

    public DLLoggerToDebug(ILiveLogger dlLogger, Object clazz) {
        mDLLogger = dlLogger;
        // Uses the runtime class of the given object.
        TAG = clazz.getClass().getSimpleName();
        mData.put("tag", TAG);
    }

    public DLLoggerToDebug(ILiveLogger dlLogger, String tag) {
        mDLLogger = dlLogger;
        TAG = tag;
        mData.put("tag", tag);
    }

    /**
     * Replaces the tag both as the event id sent to the logger and as the "tag" field.
     */
    public void addTag(String tag) {
        TAG = tag;
        mData.put("tag", tag);
    }

    public void addInteractId(String interactId) {
        mData.put(DLLoggerToDebug.interactId, interactId);
    }

    public void addPageId(String pageId) {
        mData.put(DLLoggerToDebug.pageId, pageId);
    }

    public void addCommon(String key, String value) {
        mData.put(key, value);
    }

    @Deprecated
    public void d(String message) {
        d(message, XeslogLevel.LEVEL_DEFAULT);
    }

    public void d(String message, XeslogLevel xeslogLevel) {
        d("", message, xeslogLevel);
    }

    public void e(String message, Throwable throwable) {
        // Marks the shared map as an error, writes the stack text to the local log, then sends a
        // copy to the exception channel.
        mData.put("xes_level", "xes_error");
        XesLog.e(TAG, message, Log.getStackTraceString(throwable));
        mData.put("attachment", message);
        HashMap<String,String> map = new HashMap<>();
        map.putAll(mData);
        mDLLogger.log2HuatuoException(TAG, map, throwable);
    }

    @Deprecated
    public void d(String logType, String message) {
        d(logType, message, XeslogLevel.LEVEL_DEFAULT);
    }

    public void d(String logType, String message, XeslogLevel xeslogLevel) {
        // An empty or null logType keeps whatever logtype an earlier call left in mData.
        if (!TextUtils.isEmpty(logType)) {
            mData.put("logtype", logType);
        }
        mData.put("attachment", message);
        // xes_level is always set to "xes_error"; the level argument only decides whether the
        // logger keeps the entry.
        mData.put("xes_level", "xes_error");
        HashMap<String,String> map = new HashMap<>();
        map.putAll(mData);
        mDLLogger.log2Huatuo(TAG, map, xeslogLevel);
    }

    /**
     * 输出当前调用栈（最多30行）
     *
     * @param logType - a logType of String.
     * @param message - a {@link java.lang.String} object.
     */
    public void logTrace(String logType, String message) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("logtype", logType);
        hashMap.put("xes_level", "xes_error");
        // Frame 0 is logTrace itself.
        StackTraceElement[] stackTraceElements = new Exception().getStackTrace();

        String stackTraceString = "";
        // With more than five frames, at most 30 are written and the last frame is always left
        // out: 40 frames give 30 lines and 12 frames give the first 11. Otherwise the full stack
        // text of a fresh exception is used.
        if (stackTraceElements.length > 5) {
            int length = stackTraceElements.length;
            length -= 1;
            final int maxLen = 30;
            int min = Math.min(maxLen, length);
            for (int i = 0; i < min; i++) {
                stackTraceString += stackTraceElements[i] + "\n";
            }
        } else {
            stackTraceString = Log.getStackTraceString(new Exception());
        }
        hashMap.put("message", stackTraceString + "");
        hashMap.put("attachment", message);
        // Uses the two-argument overload, so the default level filter applies.
        mDLLogger.log2Huatuo(TAG, hashMap);
    }

    /**
     * 输出调用栈，跳过 TeamRtcServer 与本类的栈帧
     * @param logType
     * @param message
     * @param count  要输出的行数
     */
    public void logTeamServerTrace(String logType, String message, int count) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("logtype", logType);
        hashMap.put("xes_level", "xes_error");
        StackTraceElement[] stackTraceElements = new Exception().getStackTrace();

        String stackTraceString = "";
        int min = stackTraceElements.length;
        int index = 0;
        // Frames from TeamRtcServer and from this class are skipped, so the first kept frame is
        // the caller. The loop stops after count kept frames, and since the check follows the
        // increment, a count of 0 or less still keeps one frame.
        for (int i = 0; i < min; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            String className = stackTraceElement.getClassName();
            if ("com.evrirex.base.live.rtc.server.TeamRtcServer".equals(className)) {
                continue;
            }
            if ("com.evrirex.base.live.framework.livelogger.DLLoggerToDebug".equals(className)) {
                continue;
            }
            stackTraceString += stackTraceElements[i] + "\n";
            index++;
            if (index >= count) {
                break;
            }
        }
        hashMap.put("message", stackTraceString + "");
        hashMap.put("attachment", message);
        mDLLogger.log2Huatuo(TAG, hashMap);
    }
}
