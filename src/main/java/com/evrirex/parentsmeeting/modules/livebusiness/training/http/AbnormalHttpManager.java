/*
 * Posts an operation log entry as JSON to a URL the caller supplies, through the LiveHttpManager
 * given at construction. The body holds the student, plan and teacher ids, the operation type, a
 * timestamp and a fixed mode value. The call does not return anything: success and error only
 * reach the log, so callers cannot see whether the report arrived.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.training.http;

import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.XesLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常模式的http manager
 */

public class AbnormalHttpManager {
    /**
     * 日志tag
     */
    private String TAG = "AbnormalHttpManager";
    /**
     * Set only in the constructor and used by every report; a null value here makes the first post
     * throw.
     */
    private LiveHttpManager liveHttpManager;

    public AbnormalHttpManager(LiveHttpManager liveHttpManager) {
        this.liveHttpManager = liveHttpManager;
    }

    /**
     * 操作日志上报
     *
     * @param url
     */
    public void operationReport(String url, int stuId, int planId, int teacherId, long timestamp, int type) {
        XesLog.dt(TAG, "operationReport:url=" + url + ",type=" + type);
        HttpRequestParams params = new HttpRequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("stuId", stuId);
            object.put("planId", planId);
            object.put("teacherId", teacherId);
            object.put("operation", type);
            // Unlike the numeric ids and operation, the timestamp is sent as a string.
            object.put("timestamp", timestamp + "");
            object.put("mode", 1);
        } catch (JSONException e) {
            // A failed put is only printed, and the request is still sent with the fields added
            // before it.
            e.printStackTrace();
        }
        params.setJson(object.toString());
        liveHttpManager.sendJsonPostDefault(url, params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                XesLog.dt(TAG, "operationReport:onPmSuccess=" + responseEntity.getJsonObject());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesLog.dt(TAG, "operationReport:onPmError=" + responseEntity.getErrorMsg());
            }
        });
    }


}
