/*
 * Collects method timing entries and, in appOnCreate, turns them into one analytics debug event.
 * Startup entries are reported as offsets from the first one, keeping only those marked key, while
 * entries from addAppCreateMethod are reported with their raw times and then discarded. Both
 * arrays go into a string map that is sent through UmsAgentManager under the AppConfig
 * activity-create log type. Any failure while building or sending the event goes to XrsCrashReport
 * instead of propagating.
 */
package com.evrirex.common.entity;

import android.app.Activity;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MethodTimeListEntity {
    static String TAG = "MethodTimeListEntity";
    protected Logger logger = LoggerFactory.getLogger(TAG);
    private String processName;
    private ArrayList<MethodTimeEntity> methodTimeEntities = new ArrayList<>();
    private ArrayList<MethodTimeEntity> appMethodTimeEntities = new ArrayList<>();
    private MethodTimeEntity methodTimeEntity1;
    /**
     * appOnCreate sets this to the number of startup entries at the time of the call.
     */
    private int activityIndex = 0;

    public MethodTimeListEntity() {
        logger.setLogMethod(false);
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void add(MethodTimeEntity methodTimeEntity) {
    }

    public void launchOnCreate() {
    }

    public static void addActivityMethod(Activity activity, String method, boolean isKey) {
        addMethod(method, isKey);
    }

    public static void addMethod(final String method, boolean isKey) {
    }

    /**
     * Stores the time the caller passes unchanged, so its meaning depends on the clock the caller
     * used.
     */
    public void addAppCreateMethod(String method, long time) {
        MethodTimeEntity methodTimeEntity = new MethodTimeEntity(method, time);
        appMethodTimeEntities.add(methodTimeEntity);
        logger.d("addAppCreateMethod:method=" + methodTimeEntity.method + ",time=" + time);
    }

    public void onWindowFocus(Activity activity) {
    }

    public void appOnCreate() {
        // While the startup list is empty nothing is reported, and app entries are kept for a
        // later call.
        if ((activityIndex = methodTimeEntities.size()) == 0) {
            return;
        }
        try {
            // The first entry is the baseline and is not reported itself; each later entry reports
            // its time minus this one, e.g. 250 - 100 gives '150'.
            MethodTimeEntity methodTimeEntity0 = methodTimeEntities.get(0);
            JSONArray methodTimeJsonArray = new JSONArray();
            for (int i = 1; i < methodTimeEntities.size(); i++) {
                MethodTimeEntity methodTimeEntity1 = methodTimeEntities.get(i);
                logger.d("appOnCreate:method=" + methodTimeEntity1.method + ",time=" + (methodTimeEntity1.time - methodTimeEntity0.time));
                // Every entry after the first is logged, but only entries marked key reach the
                // report.
                if (methodTimeEntity1.isKey) {
                    JSONObject methodTimeJson = new JSONObject();
                    methodTimeJson.put("method", methodTimeEntity1.method);
                    methodTimeJson.put("time", "" + (methodTimeEntity1.time - methodTimeEntity0.time));
                    methodTimeJsonArray.put(methodTimeJson);
                }
            }
            HashMap<String, String> umsAgentDebugMap = new HashMap<>();
            umsAgentDebugMap.put("logtype", "appOnCreateV2");
            umsAgentDebugMap.put("processname", "" + processName);
            // The map holds only strings, so each JSON array is stored as its text form.
            umsAgentDebugMap.put("methodandtime", "" + methodTimeJsonArray);
            JSONArray appMethodTimeJsonArray = new JSONArray();
            // Starts at 0, so every app entry is reported.
            for (int i = 0; i < appMethodTimeEntities.size(); i++) {
                MethodTimeEntity methodTimeEntity2 = appMethodTimeEntities.get(i);
                JSONObject appMethodTimeJson = new JSONObject();
                appMethodTimeJson.put("method", methodTimeEntity2.method);
                appMethodTimeJson.put("time", "" + methodTimeEntity2.time);
                appMethodTimeJsonArray.put(appMethodTimeJson);
            }
            // Cleared before sending, so app entries are dropped even if the upload then throws;
            // methodTimeEntities is not cleared, so another call reports the same startup entries
            // again.
            appMethodTimeEntities.clear();
            umsAgentDebugMap.put("appmethodandtime", "" + appMethodTimeJsonArray);
            UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), AppConfig.LOG_ACTIVITY_CREAT, umsAgentDebugMap);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }
}
