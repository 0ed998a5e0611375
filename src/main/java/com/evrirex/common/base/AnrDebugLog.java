/*
 * Sends ANR and native-hook debugging events to the unified log. Each static method builds a
 * string map holding a type value, the shared eventtype and the process name, then writes it
 * through UnifyLog.writeLiveBusLog with the same fixed arguments. initRun stores the process name
 * in a static field, so events sent before it runs carry an empty process name.
 */
package com.evrirex.common.base;

import com.bytedance.android.bytehook.Sliver;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnrDebugLog {

    static String eventtype = "anr_debug_log";
    /**
     * Set by initRun and copied into every later event; it stays empty until then.
     */
    static String processName = "";
    /**
     * Device names that add an extra crashDevice field to log events.
     */
    private static ArrayList<String> devices = new ArrayList<>();

    static {
        devices.add("Samsung SM-T505C");
        devices.add("Motorola XT2175-2");
    }

    /**
     * Numbers are turned into strings by appending "", and a null processName is written as the
     * text "null".
     */
    public static void initRun(int crash, int times, String processName) {
        AnrDebugLog.processName = processName;
        Map<String, String> map = new HashMap<>();
        map.put("crash", crash + "");
        map.put("times", times + "");
        map.put("processName", processName + "");
        map.put("type", "initrun");
        map.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
    }

    public static void initSliver(int init, int sdk) {
        Map<String, String> map = new HashMap<>();
        map.put("init", init + "");
        map.put("sdk", sdk + "");
        map.put("processName", processName + "");
        // Each of the two Sliver success codes gets its own type value; any other init value is
        // logged with the error type.
        if (init == Sliver.SUC_CODE) {
            map.put("type", "initsliversuc1");
        } else if (init == Sliver.SUC_CODE_2) {
            map.put("type", "initsliversuc2");
        } else {
            map.put("type", "initslivererr");
        }
        map.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
    }

    /**
     * The msg argument is stored under the key path, not msg.
     */
    public static void suspendStop(String msg, long time, int anrtime) {
        Map<String, String> map = new HashMap<>();
        map.put("time", time + "");
        map.put("anrtime", anrtime + "");
        map.put("path", msg + "");
        map.put("processName", processName + "");
        map.put("type", "suspendstop");
        map.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
    }

    /**
     * Here msg is again written as path, and url is written as cloudUrl.
     */
    public static void uploadPathSucc(String msg, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("path", msg + "");
        map.put("cloudUrl", url + "");
        map.put("processName", processName + "");
        map.put("type", "uploadpathsucc");
        map.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
    }

    public static void uploadPathErr(String path, String errorcode, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("path", path + "");
        map.put("errorcode", errorcode + "");
        map.put("msg", msg + "");
        map.put("processName", processName + "");
        map.put("type", "uploadpatherr");
        map.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
    }

    /**
     * This is the only method that checks the device name; it adds crashDevice when DeviceInfo
     * reports one of the listed devices.
     */
    public static void log(String tag, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("tag", tag + "");
        map.put("msg", msg + "");
        map.put("processName", processName + "");
        map.put("type", "sliverlog");
        String deviceName = DeviceInfo.getDeviceName();
        if (devices.contains(deviceName)) {
            map.put("crashDevice", deviceName);
        }
        map.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
    }
}
