/*
 * Builds the JSON for a page display log from state kept in UmsConstants. The page's LogIdData
 * supplies logid and prelogid, and getDataLogResult supplies the data log IDs recorded for that
 * page. The H5 values are added only when isH5DataParm holds. addLogIdByPageName must have run for
 * the page first, or prepareUsinglogJSON returns null.
 */
package com.evrirex.lib.analytics.umsagent;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UmsFrontShowManager {

    private Context context;

    private final String PREFIX = "frontShow";

    private SharedPrefUtil sp;

    public UmsFrontShowManager(Context context) {
        this.context = context;
        sp = SharedPrefUtil.getSharedPrefUtil(context);
    }

    /**
     * Returns null when the page has no LogIdData, so callers must handle a missing log rather
     * than an empty one.
     */
    JSONObject prepareUsinglogJSON(String pageid, String sessid, String appid, String clits,
                                   String durationTime) throws JSONException {

        UmsConstants.LogIdData logIdData = UmsConstants.getLogIdByPageName(pageid);
        if (logIdData == null) {
            return null;
        }

        String curLogID = logIdData.getCurLogID();
        String preLogID = logIdData.getPreLogID();

        if (curLogID == null) {
            return null;
        }

        JSONObject usingJSON = new JSONObject();
        usingJSON.put("logid", curLogID);
        usingJSON.put("xesid", "");
        usingJSON.put("userid", CommonUtil.getUserIdentifier(context));
        usingJSON.put("pageid", pageid);
        usingJSON.put("sessid", sessid);
        usingJSON.put("clits", clits);
        usingJSON.put("devid", UmsConstants.DEV_ID);
        usingJSON.put("clientid", UmsConstants.CLIENT_ID);
        usingJSON.put("appid", appid);

        JSONObject data = new JSONObject();
        // A null or empty duration is sent as "".
        data.put("duration", TextUtils.isEmpty(durationTime) ? "" : durationTime);
        // On a page's first log no rotation has happened yet, so prelogid is "".
        data.put("prelogid", preLogID == null ? "" : preLogID);
        data.put("pageindex", UmsConstants.getPageIndex());
        data.put("version", sp.getValue(
                "version", ""));

        if (UmsConstants.isH5DataParm()) {
            data.put("xesid", UmsConstants.getH5XesID());
            data.put("eventid", UmsConstants.getH5EventID());
            data.put("origin", UmsConstants.getH5Origin());
        }

        List<UmsConstants.DataLogResult> listDataLogResult = UmsConstants.getDataLogResult(pageid);
        if (listDataLogResult != null && listDataLogResult.size() > 0) {
            JSONArray arr = new JSONArray();
            for (UmsConstants.DataLogResult result : listDataLogResult) {
                JSONObject obj = new JSONObject();
                obj.put("datalogid", result.getDataLogID());
                obj.put("date", result.getCits());
                arr.put(obj);
            }
            // The list is stored as the array's serialized string, not as a nested JSON array. It
            // is added only when the page has at least one recorded result.
            data.put("dataloglist", arr.toString());
        }
        usingJSON.put("data", data);
        return usingJSON;
    }

    /**
     * readLine drops line terminators, so the lines are joined with no separator, and "a\nb"
     * becomes "ab". The method returns null if the file is missing or a read fails.
     */
    public String readFromFile(File file) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }

    @Deprecated
    public void uploadFrontShow(String pageName, String durationTime) {

    }

    @Deprecated
    public void uploadHistroy() {

    }

}
