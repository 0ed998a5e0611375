/*
 * Sends the two server calls of a performance test run: a form POST that opens a task and a JSON
 * POST that closes it. createTask gathers device, app and user details, reads the raw OkHttp
 * response itself and passes a parsed PerformanceRepEntity, or null on failure, to the caller's
 * callback through the main handler. endTask sends the task id with start and end times in
 * milliseconds and only toasts the server's message; nothing is reported back to its caller.
 */
package com.evrirex.common.performance;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.CommonUtil;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PerformanceHttpManager extends BaseHttpBusiness {
    private static final String TASK_CREATE = "https://performance-test.example/app/ptest/create_task";
    private static final String TASK_END = "https://performance-test.example/app/ptest/data_collection";

    public PerformanceHttpManager(Context context) {
        super(context);
    }


    /**
     * PerformanceTask passes its creator name and scene here; every value goes out as a body
     * parameter of a form POST.
     */
    public void createTask(String taskCreator, String taskName, PerformanceCallback<PerformanceRepEntity> performanceCallback) {
        boolean isPad = XesDeviceInfoUtils.isPad(mContext);
        HttpRequestParams httpParams = new HttpRequestParams();
        httpParams.addBodyParam("creator_name", taskCreator);
        httpParams.addBodyParam("task_name", taskName);
        httpParams.addBodyParam("app_version", AppUtils.getAppVersionName(mContext));
        httpParams.addBodyParam("device_id", DeviceInfo.getDeviceId());
        httpParams.addBodyParam("system_name", "Android");
        httpParams.addBodyParam("system_version_number", DeviceInfo.getOsVersion());
        httpParams.addBodyParam("task_state", "1"); // 1-开始 2-结束
        // The app_source value differs between devices detected as pads and all others.
        httpParams.addBodyParam("app_source", isPad ? "3" : "1");
        httpParams.addBodyParam("student_id", CommonUtil.getUserIdentifier(mContext));
        sendPost(TASK_CREATE, httpParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // A transport failure also yields null, which PerformanceTask treats as a failed
                // create, and the screen answers by enabling Start again.
                performanceCallback.onCall(null);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // A non-2xx reply toasts and hands the callback null, so no task id is set.
                if (response.code() < 200 || response.code() >= 300) {
                    XesToastUtils.showToast(mContext, "请求失败。请重试");
                    AppMainHandler.post(() -> performanceCallback.onCall(null));
                } else {
                    // The body is read and parsed inside this callback; only the resulting entity
                    // is posted to the main thread, so the callback may touch views.
                    ResponseBody responseBody = response.body();
                    if (response.body() != null) {
                        String jsonStr = responseBody.string();
                        PerformanceRepEntity repEntity = JsonUtil.getEntityFromJson(jsonStr, PerformanceRepEntity.class);
                        AppMainHandler.post(() -> performanceCallback.onCall(repEntity));
                    } else {
                        // A 2xx reply without a body is treated the same as a failure.
                        AppMainHandler.post(() -> performanceCallback.onCall(null));
                    }
                }
            }
        });
    }

    /**
     * taskStartTime is the timestamp taken when creation succeeded and the end time is read here,
     * so after the one-hour timer a start of 1000 gives an end near 3601000.
     */
    public void endTask(String taskId, long taskStartTime) {
        HttpRequestParams httpParams = new HttpRequestParams();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("task_id", taskId);
        paramMap.put("task_state", "2"); // 1.开始 2.结束
        paramMap.put("app_source", "1");
        paramMap.put("student_id", CommonUtil.getUserIdentifier(mContext));
        paramMap.put("task_start_time", String.valueOf(taskStartTime));
        paramMap.put("task_end_time", String.valueOf(System.currentTimeMillis()));
        // Unlike createTask, all parameters are serialized into one JSON string and sent with
        // sendJsonPost.
        httpParams.setJson(JsonUtil.toJson(paramMap));
        sendJsonPost(TASK_END, httpParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // A failed end only toasts; nothing is retried and the caller is not told.
                if (response.code() < 200 || response.code() >= 300) {
                    XesToastUtils.showToast(mContext, "请求失败。请重试");
                } else {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        String jsonStr = responseBody.string();
                        PerformanceRepEntity repEntity = JsonUtil.getEntityFromJson(jsonStr, PerformanceRepEntity.class);

                        // The server's msg is shown with a fixed notice appended; if the body does
                        // not parse or has no msg, no toast appears.
                        AppMainHandler.post(() -> {
                            if (repEntity != null) {
                                if (repEntity.getMsg() != null) {
                                    XesToastUtils.showToast(mContext, repEntity.getMsg() + "\n性能测试结束，前往性能平台查看报告");
                                }
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Result hook for createTask, always invoked on the main thread; a failed create hands it null.
     */
    interface PerformanceCallback<T> {
        void onCall(T bean);
    }

}
