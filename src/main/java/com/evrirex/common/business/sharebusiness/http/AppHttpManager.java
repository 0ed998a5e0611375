/*
 * Builds request bodies for app-level server calls and hands each one to the inherited sendPost,
 * sendJsonPost or sendGet together with the caller's HttpCallBack. The calls cover startup
 * parameters, update and patch checks, ad conversion reports, remote config, a message switch and
 * an agreement submit. No method here reads a response, so results reach the caller only through
 * that callback. Device and user values are read at call time from shared singletons such as
 * UserBll, DeviceInfo, AppSDkInfo and ContextManager, so each request reflects whatever those hold
 * when it is built. The three config getters go through setConfig, which times the send and
 * reports slow calls.
 */
package com.evrirex.common.business.sharebusiness.http;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.CheckUpdateRequestEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.cache.util.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHttpManager extends BaseHttpBusiness {

    public AppHttpManager(Context context) {
        super(context);
    }

    /**
     * Posts form fields for startup settings. userABTestStuId comes from the current UserBll user,
     * so a null user entity would throw here before anything is sent. deviceMemory is the int from
     * DeviceUtils.getTotalRam turned into a string, and apiLevel is the running SDK_INT as text,
     * for example "30".
     */
    public void requestAppInitParams(String enstuId, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);
        httpRequestParams.addBodyParam("userABTestStuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        httpRequestParams.addBodyParam("deviceMemory", Integer.toString(DeviceUtils.getTotalRam(mContext)));
        httpRequestParams.addBodyParam("apiLevel", Build.VERSION.SDK_INT + "");
        sendPost(ShareBusinessConfig.URL_APP_REQUEST_INIT_PARAMS, httpRequestParams, requestCallBack);
    }

    /**
     * Sends a JSON body instead of form fields. stuId, bizId and planVersion are always included,
     * from is fixed at 1, and each time bound is added only when it is positive. For example,
     * startTime 0 and endTime 1700 give a body with an endTime key but no startTime key.
     */
    public void checkAPPUpdateByBusiness(long stuId, int bizId, int planVersion, long startTime, long endTime,
                                         HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuId", stuId);
            jsonObject.put("bizId", bizId);
            jsonObject.put("planVersion", planVersion);
            jsonObject.put("from", 1);
            if (startTime > 0) {
                jsonObject.put("startTime", startTime);
            }
            if (endTime > 0) {
                jsonObject.put("endTime", endTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setJson(jsonObject.toString());
        sendJsonPost(ShareBusinessConfig.CHECK_APP_UPDATE_BY_BUSINESS, params, requestCallBack);
    }

    /**
     * Copies the update-check fields from the request entity as they are. The exceptions are the
     * app id, which is always AppSDkInfo.getShenDunId(), and the CPU and so-type fields, which are
     * read from the device here.
     */
    public void checkUpdates(CheckUpdateRequestEntity checkUpdateRequestEntity, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("shendunAppId", AppSDkInfo.getShenDunId());
        httpRequestParams.addBodyParam("shendunClientVersion", checkUpdateRequestEntity.getShendunClientVersion());
        httpRequestParams.addBodyParam("shendunModel", checkUpdateRequestEntity.getShendunModel());
        httpRequestParams.addBodyParam("shendunCity", checkUpdateRequestEntity.getShendunCity());
        httpRequestParams.addBodyParam("shendunSystemVersion", checkUpdateRequestEntity.getShendunSystemVersion());
        httpRequestParams.addBodyParam("shendunOperator", checkUpdateRequestEntity.getShendunOperator());
        httpRequestParams.addBodyParam("shendunGrade", checkUpdateRequestEntity.getShendunGrade());
        httpRequestParams.addBodyParam("shendunSubject", checkUpdateRequestEntity.getShendunSubject());
        httpRequestParams.addBodyParam("shendunChannelName", checkUpdateRequestEntity.getShendunChannelName());
        httpRequestParams.addBodyParam("shendunDeviceId", checkUpdateRequestEntity.getShendunDeviceId());
        // shendunExtend is left out entirely when it is null or empty, instead of being sent
        // blank.
        if (!TextUtils.isEmpty(checkUpdateRequestEntity.getShendunExtend())) {
            httpRequestParams.addBodyParam("shendunExtend", checkUpdateRequestEntity.getShendunExtend());
        }
        // Uses ContextManager's context rather than mContext; getApkURL reads the same two values
        // the same way.
        httpRequestParams.addBodyParam("shendunxcp", XesDeviceInfoUtils.getCpu(ContextManager.getContext()));
        httpRequestParams.addBodyParam("shendunxso", XesDeviceInfoUtils.getSoType(ContextManager.getContext()));
        sendJsonPost(ShareBusinessConfig.URL_CHECK_UPDATE, httpRequestParams, requestCallBack);
    }

    /**
     * Asks for a package address for the given channel. It sends the same app id and CPU/so-type
     * fields as checkUpdates, but puts the app id under the key appId.
     */
    public void getApkURL(String channel, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("appId", AppSDkInfo.getShenDunId());
        httpRequestParams.addBodyParam("channel", channel);
        httpRequestParams.addBodyParam("shendunxcp", XesDeviceInfoUtils.getCpu(ContextManager.getContext()));
        httpRequestParams.addBodyParam("shendunxso", XesDeviceInfoUtils.getSoType(ContextManager.getContext()));
        sendJsonPost(ShareBusinessConfig.URL_CHECK_PART_UPDATE, httpRequestParams, requestCallBack);
    }

    /**
     * 热更新获取信息
     *
     * @param userId    stuId
     * @param patchId   patchCode
     * @param versionId versionCode
     */
    public void getPatchInfo(String userId, String patchId, String versionId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", userId);
        httpRequestParams.addBodyParam("patchId", patchId);
        httpRequestParams.addBodyParam("versionId", versionId);
        // All three ids go as strings in a form post, and nothing checks that they are numeric.
        sendPost(ShareBusinessConfig.APP_GET_PATCH, httpRequestParams, httpCallBack);
    }

    /*oaid上传*/
    public void requestOppoOcpd(String oaID, String imei, String pName, String timeStamp,
                                int cvType, String channelPackage, String callBack, String sourceId, String webViewUA, HttpCallBack httpCallBack) {
        // Nothing is sent unless AppBaseInfo.isWxAPP() is true, and in that case the callback is
        // never invoked, so callers cannot rely on hearing back. cvType is the only non-string
        // input and is sent in decimal form.
        if (AppBaseInfo.isWxAPP()) {
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            httpRequestParams.addBodyParam("imei", imei);
            httpRequestParams.addBodyParam("appPackage", pName);
            httpRequestParams.addBodyParam("cvTimestamp", timeStamp);
            httpRequestParams.addBodyParam("cvType", cvType + "");
            httpRequestParams.addBodyParam("channelPackage", channelPackage);
            httpRequestParams.addBodyParam("oaid", oaID);
            httpRequestParams.addBodyParam("callBack", callBack);
            httpRequestParams.addBodyParam("sourceId", sourceId);
            httpRequestParams.addBodyParam("webViewUA", webViewUA);
            sendPost(ShareBusinessConfig.URL_HUAWEI_CLIENTOCPD, httpRequestParams, httpCallBack);
        }
    }

    /*deeplink接口*/
    public void requestOcpcDeeplink(String oaID, String appFrom, String params, String idfa, String webViewUA, HttpCallBack httpCallBack) {
        // Uses the same isWxAPP gate as requestOppoOcpd: when it is false, the method returns with
        // no request and no callback. idfa is sent under the key identifierForClient.
        if (AppBaseInfo.isWxAPP()) {
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            httpRequestParams.addBodyParam("oaid", oaID);
            httpRequestParams.addBodyParam("appFromChannel", appFrom);
            httpRequestParams.addBodyParam("appParams", params);
            httpRequestParams.addBodyParam("identifierForClient", idfa);
            httpRequestParams.addBodyParam("webViewUA", webViewUA);
            sendPost(ShareBusinessConfig.URL_OCPC_DEEPLINK, httpRequestParams, httpCallBack);
        }
    }

    public void getChildCount(HttpCallBack callBack) {
        HttpRequestParams urlParams = new HttpRequestParams();
        // A GET that carries no parameters of its own.
        sendGet(ShareBusinessConfig.URL_GET_CHILDCOUNT, urlParams, callBack);
    }

    public void getShowLoockAroud(HttpCallBack callBack) {
        HttpRequestParams urlParams = new HttpRequestParams();
        // Posts an empty body.
        sendPost(ShareBusinessConfig.URL_GET_SHOW_LOOKAROUND, urlParams, callBack);
    }

    /**
     * The three config getters call the same endpoint and differ only in appid and the label that
     * setConfig logs. Each one always sends lastDataVersion 0.
     */
    public void getBrowserConfig(HttpCallBack callBack) {
        HttpRequestParams bodyParams = new HttpRequestParams();
        bodyParams.addBodyParam("appid", "AndroidWebViewConfig");
        bodyParams.addBodyParam("lastDataVersion", "0");
        setConfig(AppConfig.HOST_MAIN_STANDARD + "/appbaseapi/v1/app/config", bodyParams, callBack, "Browser");
    }

    public void getAppConfig(HttpCallBack callBack) {
        HttpRequestParams bodyParams = new HttpRequestParams();
        bodyParams.addBodyParam("appid", "androidappconfig");
        bodyParams.addBodyParam("lastDataVersion", "0");
        setConfig(AppConfig.HOST_MAIN_STANDARD + "/appbaseapi/v1/app/config", bodyParams, callBack, "app");
    }

    public void getDemotionConfig(HttpCallBack callBack) {
        HttpRequestParams bodyParams = new HttpRequestParams();
        bodyParams.addBodyParam("appid", "androidDemotionConfig");
        bodyParams.addBodyParam("lastDataVersion", "0");
        setConfig(AppConfig.HOST_MAIN_STANDARD + "/appbaseapi/v1/app/config", bodyParams, callBack, "Demotion");
    }

    /**
     * 请求配置，耗时超过3秒时上报日志
     */
    private void setConfig(String url, HttpRequestParams bodyParams, HttpCallBack callBack, final String method) {
        // elapsedRealtime is monotonic, so a wall-clock change during the send cannot skew time1.
        // The span covers only the sendPost call on this thread; anything that happens after it
        // returns is not counted.
        long start1 = SystemClock.elapsedRealtime();
        sendPost(url, bodyParams, callBack);
        long time1 = SystemClock.elapsedRealtime() - start1;
        XesLog.dt("AppHttpManager", "setConfig:method=" + method + ",t=" + Thread.currentThread() + ",time1=" + time1);
        // Only sends longer than 3000 ms are reported: a time1 of 3200 writes the event, while
        // 2900 produces only the debug line above. The main-looper check flags the case where that
        // stall happened on the UI thread.
        if (time1 > 3000) {
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("time1", time1 + "");
            eventParams.put("method", method + "");
            eventParams.put("thread", Thread.currentThread() + "");
            if (Looper.getMainLooper() == Looper.myLooper()) {
                eventParams.put("app_main_long_time", "1");
            }
            eventParams.put("eventtype", "App_getConfig");
            // The event carries time1, method, the thread description and the eventtype label. It
            // also carries app_main_long_time, but only when the call ran on the main thread.
            UnifyLog.writeLiveBusLog(-1, eventParams, "1001829", true);
        }
    }

    /**
     * Sends the switch value as given, together with the current user's stuId and DeviceInfo's
     * device id; device is the fixed string "7".
     */
    public void updateMsgTurnSwitch(String type, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("userId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        requestParams.addBodyParam("deviceId", DeviceInfo.getDeviceId());
        requestParams.addBodyParam("switch", type);
        requestParams.addBodyParam("device", "7");
        sendPost(ShareBusinessConfig.URL_POST_MSG_TURN, requestParams, requestCallBack);
    }

    /**
     * Posts a fixed auth_id of "1" to the agreement endpoint, and no caller data goes into the
     * body.
     */
    public void purChasingCoursesSubmit(HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("auth_id", "1");
        sendPost(AppConfig.HOST_MAIN_STANDARD + "/account/authv3/agree", requestParams, requestCallBack);
    }
}
