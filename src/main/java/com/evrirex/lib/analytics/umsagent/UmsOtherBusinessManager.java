/*
 * Sends business logs, but only for LIVE_BUSINESS_APP_ID; any other appid is ignored.
 * uploadOtherBusinessNew forms the URL, signs appid and time with that app's key, and reads the
 * current and previous page names from SharedPrefUtil. It builds the JSON through
 * prepareUsinglogJSON, then posts it at once under the realtime policy with a network available.
 * Otherwise, or when the post fails, it saves the log to a file.
 */
package com.evrirex.lib.analytics.umsagent;

import android.content.Context;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.string.MD5Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UmsOtherBusinessManager {

    private Context context;

    private String USINGLOG_URL;

    private final String PREFIX = "otherbusiness";

    private SharedPrefUtil sp;

    /**
     * The context argument is not kept. The application context from ContextManager is used for
     * both preferences and the user identifier.
     */
    public UmsOtherBusinessManager(Context context) {
        this.context = ContextManager.getContext();
        sp = SharedPrefUtil.getSharedPrefUtil(this.context);
    }

    /**
     * Unlike the front-show builder, a page with no LogIdData still gets a log, with logid "".
     * mData must be non-null and mutable, because the fixed fields below are written into the
     * caller's map.
     */
    JSONObject prepareUsinglogJSON(String currentPageName, String preCurrentPageName, String sessid, String appid, long clits,
                                   Map<String, String> mData, Map<String, String> analysis) throws JSONException {


        UmsConstants.LogIdData logIdData = UmsConstants.getLogIdByPageName(currentPageName);
        String curLogID = null;
        if (logIdData != null) {
            curLogID = logIdData.getCurLogID();
        }

        JSONObject usingJSON = new JSONObject();
        usingJSON.put("userid", CommonUtil.getUserIdentifier(context));
        usingJSON.put("logid", curLogID == null ? "" : curLogID);
        usingJSON.put("xesid", "");
        usingJSON.put("pageid", currentPageName);
        usingJSON.put("sessid", sessid);
        usingJSON.put("clits", clits);
        usingJSON.put("devid", UmsConstants.DEV_ID);
        usingJSON.put("clientid", UmsConstants.CLIENT_ID);
        usingJSON.put("appid", appid);

        // A failure here is caught, so the log is still sent with the fields already put.
        try {
            usingJSON.put("app_session", UmsAgentTrayPreference.getInstance().getString(UmsAgentTrayPreference.UMSAGENT_XES_APP_SESSID, ""));
            usingJSON.put("xeswx_sourceid", UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID, ""));
            usingJSON.put("xeswx_adsiteid", UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_ADSITE_ID, ""));
            usingJSON.put("xeswx_siteid", UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SITE_ID, ""));
            usingJSON.put("xeswx_extra", UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_EXTRA, ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // With a null analysis map, no "analysis" key is written.
        if (analysis != null) {
            JSONObject jsonAnalysis = new JSONObject();
            try {
                for (Map.Entry<String, String> entry : analysis.entrySet()) {
                    jsonAnalysis.put(entry.getKey(), entry.getValue());
                }
                usingJSON.put("analysis", jsonAnalysis);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        JSONObject data = new JSONObject();
        // These puts overwrite any caller values under the same keys. "date" is formatted from
        // clits, the same time used for the sign.
        mData.put("version", sp.getValue("version", ""));
        mData.put("systemVersion", DeviceInfo.getOsVersion());
        mData.put("prepagename", preCurrentPageName);
        mData.put("date", CommonUtil.getFormatTime(clits));
        mData.put("clientIdentifier", UmsConstants.SessionCode);

        if (UmsConstants.isH5DataParm()) {
            mData.put("xesid", UmsConstants.getH5XesID());
            mData.put("eventid", UmsConstants.getH5EventID());
            mData.put("origin", UmsConstants.getH5Origin());
        }
        for (Map.Entry<String, String> entry : mData.entrySet()) {
            try {
                // A key containing "$json" has that marker removed and its value parsed as an
                // object, so "extra$json" with "{\"a\":1}" becomes data.extra = {"a":1}. An entry
                // that fails to parse is dropped silently.
                if (entry.getKey().contains("$json")) {
                    data.put(entry.getKey().replace("$json", ""), new JSONObject(entry.getValue()));
                } else {
                    data.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception ex) {
            }
        }

        usingJSON.put("data", data);
        return usingJSON;
    }

    public void uploadOtherBusinessNew(String appid, String logtype, Map<String, String> mData, Map<String, String> analysis) {
        if (UmsConstants.LIVE_BUSINESS_APP_ID.equals(appid)) {
            // With LIVE_BUSINESS_APP_ID, the URL becomes UMS_APP_DJ + "1001829/" + logtype.
            USINGLOG_URL = UmsConstants.UMS_APP_DJ + appid + "/" + logtype;
            SharedPrefUtil instance = SharedPrefUtil.getSharedPrefUtil(context);
            long time = System.currentTimeMillis();
            String appkey = UmsConstants.mAppKeyData.get(appid);
            // 签名: md5(appid&time+appkey)
            String sign = MD5Utils.disgest(appid + "&" + time + (appkey == null ? "" : appkey));
            // Both page names default to "" when the preferences lack them.
            String pageName = instance.getValue("CurrentPage", "");
            String prePageName = instance.getValue("PREVPageName", "");
            JSONObject jsonLog = null;
            try {
                jsonLog = prepareUsinglogJSON(
                        pageName,
                        prePageName,
                        UmsConstants.SessionId,
                        appid,
                        time,
                        mData, analysis);
            } catch (JSONException e) {
                // If building the JSON fails, the log is dropped and nothing is saved.
                return;
            }
            // Sending now needs both the realtime policy and an available network. Otherwise the
            // log goes to a file named from PREFIX + logtype, such as "otherbusiness" + logtype.
            if (CommonUtil.getReportPolicyMode(context) == UmsAgent.SendPolicy.REALTIME && CommonUtil.isNetworkAvailable(context)) {
                Map<String, String> headers = new HashMap<String, String>();
                // The headers carry the same time and sign that were hashed above, so the receiver
                // can recompute the sign.
                headers.put("X-Log-TimeStamp", time + "");
                headers.put("X-Log-Sign", sign);
                headers.put("X-Log-Appid", appid);
                boolean sendStatus = NetworkNewUtil.sendPostRequest(
                        USINGLOG_URL,
                        jsonLog.toString(),
                        headers);
                // A failed post falls back to the same file save as the offline path.
                if (!sendStatus) {
                    CommonUtil.saveInfoLogToFile(PREFIX + logtype, jsonLog);
                }
            } else {
                CommonUtil.saveInfoLogToFile(PREFIX + logtype, jsonLog);
            }
        }
    }

    /**
     * Sets the URL for the business appid and delegates, and uploadOtherBusinessNew sets the same
     * URL again.
     */
    public void uploadOtherBusiness(String appid, String logtype, Map<String, String> mData, Map<String, String> analysis) {
        if (UmsConstants.LIVE_BUSINESS_APP_ID.equals(appid)) {
            USINGLOG_URL = UmsConstants.UMS_APP_DJ + appid + "/" + logtype;
            uploadOtherBusinessNew(appid, logtype, mData, analysis);
        }
    }

    /**
     * Lines are joined with no separator, as in the front-show reader. The method returns null on
     * a missing file or read error, and the finally block closes the reader in every case.
     */
    public String readFromFile(File file) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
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
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public void uploadHistroy() {
    }

}
