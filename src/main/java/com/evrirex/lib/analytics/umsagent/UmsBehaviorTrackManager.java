/*
 * Builds behavior-tracking log records as JSON and reads stored log text back from files.
 * prepareUsinglogJSON puts the user, the page's current log id, the session, the timestamp and the
 * app id at the top level. The app version, OS version, device id and event details go in a nested
 * "data" object. The version and device id are read from SharedPrefUtil each time a record is
 * built.
 */
package com.evrirex.lib.analytics.umsagent;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UmsBehaviorTrackManager {
    private Context context;
    private final String PREFIX = "behavior";
    private SharedPrefUtil sp;

    public UmsBehaviorTrackManager(Context c) {
        context = c;
        sp = SharedPrefUtil.getSharedPrefUtil(c);
    }

    /**
     * 采集模块生成LogJson数据
     *
     * @param pageid
     * @param sessionId
     * @param appId
     * @return
     * @throws JSONException
     */
    JSONObject prepareUsinglogJSON(String pageid, String sessionId, String appId, long clits, String action,
                                   String nodePath, String extrainfo, String level) throws JSONException {
        String logid = null;
        // The log id is the page's current id when UmsConstants has an entry for the page;
        // otherwise logid stays null and an empty string is written.
        UmsConstants.LogIdData logIdData = UmsConstants.getLogIdByPageName(pageid);
        if (logIdData != null) {
            logid = logIdData.getCurLogID();
        }

        JSONObject logJson = new JSONObject();
        logJson.put("userid", CommonUtil.getUserIdentifier(context));
        logJson.put("logid", logid == null ? "" : logid);
        logJson.put("xesid", "");
        logJson.put("pageid", pageid);
        logJson.put("sessid", sessionId);
        logJson.put("clits", clits);
        // Fixed device and client ids, written as strings in every record.
        logJson.put("devid", "8");
        logJson.put("clientid", "9");
        logJson.put("appid", appId);

        JSONObject data = new JSONObject();
        // Read with an empty string passed as the default.
        data.put("version", sp.getValue("version", ""));
        data.put("systemVersion", DeviceInfo.getOsVersion());
        data.put("action", action);
        data.put("nodePath", nodePath);
        // The level argument is stored under "type" and extrainfo under "message".
        data.put("type", level);
        data.put("message", extrainfo);
        data.put("deviceId", sp.getValue("deviceid",""));
        // The same clits value also appears raw at the top level; here it is formatted as a date.
        data.put("date", CommonUtil.getFormatTime(clits));

        logJson.put("data", data);

        return logJson;
    }

    /**
     * 读取本地LogJson文件内容
     *
     * @param file
     * @return
     */
    public String readFromFile(File file) {
        // Lines are joined with no separator, so line breaks are lost. It returns null when the
        // file cannot be opened or read, and the reader is closed in finally on both paths.
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    public void uploadBehaviorTrack(String eventName, String sessionid, String appid, String logJson) {

    }

    @Deprecated
    public void uploadHistroy() {

    }

}
