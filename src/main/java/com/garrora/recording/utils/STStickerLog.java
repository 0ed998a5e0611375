/*
 * Sends sticker-related diagnostic events through UnifyLog, each as a header map tagged with a
 * type and the shared eventtype. checkLicenseError forwards the diagnostics text built up by
 * STLicenseUtils together with its return code.
 */
package com.garrora.recording.utils;

import android.util.Log;

import com.evrirex.lib.unifylog.UnifyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class STStickerLog {
    
    private static String TAG = "STStickerLog";
    private static String eventtype = "st_sticker_log_v4";
    public static void checkLicenseError(StringBuilder checkLicenseInfo, int ret) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("type", "checkLicenseError");
        headerMap.put("log", checkLicenseInfo+"");
        headerMap.put("code", ret+"");
        headerMap.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, headerMap, "1001829", true);
    }

    /**
     * paths is serialized as a JSON array string; any exception, such as a null paths list, is
     * caught and logged locally, so this method never throws to the caller.
     */
    public static void bitmapLog(String name, String bitmapPahtPath, ArrayList<String> paths) {
        try {
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("type", "bitmapLog");
            headerMap.put("business", name);
            headerMap.put("httpFilePath", bitmapPahtPath);
            JSONArray stringArray = new JSONArray();
            for (int i = 0; i < paths.size(); i++) {
                stringArray.put(paths.get(i));
            }
            headerMap.put("paths", stringArray.toString());
            headerMap.put("eventtype", eventtype);
            UnifyLog.writeLiveBusLog(-1, headerMap, "1001829", true);
        } catch (Exception e) {
            Log.e(TAG, "bitmapLog", e);
        }
    }

    /**
     * Both counts are sent as decimal strings, so 30 frames and 12 faces become "30" and "12".
     */
    public static void frameCount(int frameLength, int faceActionDetectLength) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("type", "frameCount");
        headerMap.put("frameCount", "" + frameLength);
        headerMap.put("faceCount", "" + faceActionDetectLength);
        headerMap.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, headerMap, "1001829", true);
    }
}
