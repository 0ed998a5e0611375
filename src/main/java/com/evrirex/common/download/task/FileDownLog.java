/*
 * Sends file-related events to the unified live log as flat string maps. Each map carries the
 * shared event type and a logtype naming the event.
 */
package com.evrirex.common.download.task;

import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

public class FileDownLog {

    static String eventtype = "file_download_log_v2";

    public static void fileChooser(String[] acceptTypes) {
        Map<String, String> logmap = new HashMap<>();
        logmap.put("logtype", "fileChooser");
        if (acceptTypes != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < acceptTypes.length; i++) {
                builder.append(acceptTypes[i]);
            }
            logmap.put("acceptTypes", "" + builder);
        }
        logmap.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, logmap, "1001829", true);
    }

    public static void downLoad(String url, String savePath, boolean suc, String tipMsg, String fileType) {
        Map<String, String> logmap = new HashMap<>();
        // The "" prefix turns null arguments into the text "null", so no map value is ever null.
        logmap.put("error", "" + tipMsg);
        logmap.put("zipPath", "" + url);
        logmap.put("savepath", "" + savePath);
        logmap.put("fileType", "" + fileType);
        if (suc) {
            logmap.put("logtype", "downLoadSuc");
        } else {
            logmap.put("logtype", "downLoadErr");
        }
        logmap.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, logmap, "1001829", true);
    }
}
