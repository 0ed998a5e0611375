/*
 * A process-wide singleton that answers events from Flutter pages through FlutterBoost. init
 * registers four listeners (application events, user info, app info and network requests), and
 * release removes them through the stored ListenerRemover handles. Each listener builds a reply
 * map and sends it back to Flutter under the same key it listens on, so the Dart side matches
 * replies by key. Network requests go through one HttpManager that is created lazily and kept for
 * the life of the singleton.
 */
package com.evrirex.flutterbridge.bridge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.flutterbridge.http.HttpManager;
import com.evrirex.flutterbridge.utils.FlutterBridgeUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.log.Loger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FlutterEventReceiver {

    private static final String TAG = "FlutterEventReceiver";
    /**
     * Sent to Flutter as trainProtocolUrl in the GetAppInfo reply.
     */
    public final static String URL_CONTRACT_HTML = "https://h5.example/5ee89463e4a4a2ab64ecc592.html";

    /**
     * 监听
     */
    private ListenerRemover applicationLR = null;
    /**
     * Each handle comes from addEventListener; null means that listener is not registered.
     */
    private ListenerRemover userInfoLR = null;
    private ListenerRemover getAppInfoLR = null;
    private ListenerRemover netWorkLR = null;

    private HttpManager homeHttpManager = null;


    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialisation
     * makes that thread-safe.
     */
    private static final class InstanceHolder {
        private final static FlutterEventReceiver INSTANCE = new FlutterEventReceiver();
    }

    private FlutterEventReceiver() {
    }

    public static FlutterEventReceiver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Registers all four listeners; release removes them.
     */
    public void init() {
        registApplicationEvent();
        registGetUserInfo();
        registGetAppInfo();
        registHttpRequest();

    }

    /**
     * 注册APP相关监听
     */
    private void registApplicationEvent() {
        EventListener applicationEventListener = (key, arguments) -> {
            // arguments must carry a non-null type string. Types other than getAppInfo and
            // jumpToAppStore are ignored.
            String type = (String) arguments.get("type");
            if (type.equals("getAppInfo")) {

                Map<Object, Object> appInfoMap = new HashMap<>();
                Map<String, Object> signMap = new HashMap<>();

                appInfoMap.put("type", "getAppInfo");

                // The reply goes under applicationEvent, with arguments.appVersionNumber holding
                // the app version code.
                signMap.put("appVersionNumber", AppUtils.getAppVersionCode(ContextManager.getContext()));

                appInfoMap.put("arguments", signMap);

                FlutterBridgeUtils.sendEventToFlutter("applicationEvent", appInfoMap);
            } else if (type.equals("jumpToAppStore")) {
                // Nothing is sent back to Flutter for jumpToAppStore; the success callback is
                // empty.
                AppBll.getInstance().checkUpdate(false, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                    }
                });
            }

        };
        applicationLR = FlutterBoost.instance().addEventListener("applicationEvent", applicationEventListener);
    }

    /**
     * 注册获取用户信息监听
     */
    private void registGetUserInfo() {
        // 注册 flutter 获取用户信息回调
        EventListener eventListener = (key, map) -> {
            Loger.d(TAG, "registGetUserInfo onEvent:" + key);
            // ue is read only in the logged-in branch.
            MyUserInfoEntity ue = UserBll.getInstance().getMyUserInfoEntity();
            Map<Object, Object> resultMap = new HashMap<>();
            boolean isLogInStatus = AppBll.getInstance().isAlreadyLogin();
            resultMap.put("isLogInStatus", isLogInStatus);
            if (isLogInStatus) {
                resultMap.put("userId", ue.getStuId());
                resultMap.put("userNickName", ue.getNickName());
                resultMap.put("userRealName", ue.getRealName());
                resultMap.put("sex\tString", ue.getSex());
                resultMap.put("userHead", ue.getHeadImg());
                // userBigHead carries the same head image as userHead.
                resultMap.put("userBigHead", ue.getHeadImg());
                resultMap.put("defend_phone", ue.getMobile());
            }
            Loger.d(TAG, "commentHW:" + PzcenterBll.getInstance().getConfigure("commentHW"));
            // appChannelType is 1 only when the channel name contains "huawei" and the commentHW
            // config is not "true". For example, channel "huawei" with the config "false" or
            // missing gives 1; any other channel gives 0.
            if (AppBll.getAppChannel().contains("huawei") && !TextUtils.equals("true", PzcenterBll.getInstance().getConfigure("commentHW"))) {
                Loger.d(TAG, "commentHW: closed");
                resultMap.put("appChannelType", 1);
            } else {
                Loger.d(TAG, "commentHW: open");
                resultMap.put("appChannelType", 0);
            }
            resultMap.put("appChannel", AppBll.getAppChannel());
            FlutterBridgeUtils.sendEventToFlutter("GetUserInfo", resultMap);
        };
        userInfoLR = FlutterBoost.instance().addEventListener("GetUserInfo", eventListener);
    }

    /**
     * 获取app信息监听
     */
    private void registGetAppInfo() {
        // 注册 flutter 获取app信息回调
        EventListener eventListener = (key, map) -> {
            Map<Object, Object> resultMap = new HashMap<>();
            resultMap.put("appName", SDKInfo.appName);
            resultMap.put("appChannel", AppBll.getInstance().getAppChannel());
            // appDomain is always an empty string.
            resultMap.put("appDomain", "");
            resultMap.put("appVersion", AppUtils.getAppVersionName(BaseApplication.getContext()));
            //用户服务协议
            resultMap.put("userUrl", AppBaseInfo.getUserAgreement(false));
            //隐私政策说明
            resultMap.put("privacyUrl", AppBaseInfo.getPrivacyHtml(false));
            //儿童协议
            resultMap.put("childPolicyUrl", AppBaseInfo.getChildrenAgreement(false));
            resultMap.put("trainProtocolUrl", URL_CONTRACT_HTML);
            resultMap.put("copyrightName", SDKInfo.appName + " 版权所有");
            // The year comes from the device clock when the event arrives.
            resultMap.put("copyrightReservedDes", "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " " + AppBaseInfo.getCopyRight() + " All  Rights Reserved");
            FlutterBridgeUtils.sendEventToFlutter("GetAppInfo", resultMap);
        };
        getAppInfoLR = FlutterBoost.instance().addEventListener("GetAppInfo", eventListener);
    }

    /**
     * 注册网络请求监听
     */
    private void registHttpRequest() {
        // Created only on the first registration and reused after release and a later init.
        if (homeHttpManager == null) {
            homeHttpManager = new HttpManager(BaseApplication.getContext());
        }
        // 接受flutter请求网络请求
        EventListener eventListener = new EventListener() {
            @Override
            public void onEvent(String key, Map<Object, Object> args) {
                // 请求参数
                Loger.d(TAG, "registHttpRequest onEvent:" + key);
                // Expected args are url (String), requestType (Integer, 1 for GET), isJsonRequest
                // (Boolean, false when absent) and params (Map). Other types fail the casts.
                String url = (String) args.get("url");
                Integer requestType = (Integer) args.get("requestType");
                Object isJsonRequestObj = args.get("isJsonRequest");
                boolean isJsonRequest = false;
                if (isJsonRequestObj != null) {
                    isJsonRequest = (boolean) isJsonRequestObj;
                }
                Object params = args.get("params");
                HttpRequestParams requestParams = new HttpRequestParams();
                if (params instanceof Map) {
                    Map map = (Map) params;
                    Loger.d(TAG, "Key:" + key + " url:" + url);
                    // Every value is sent as its string form, so numbers and booleans arrive as
                    // text. In form mode a null value is sent as an empty string.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (isJsonRequest) {
                            requestParams.addBodyParam(entry.getKey().toString(), entry.getValue().toString());
                        } else {
                            if (entry.getValue() != null) {
                                requestParams.addBodyParam(entry.getKey().toString(), entry.getValue().toString());
                            } else {
                                requestParams.addBodyParam(entry.getKey().toString(), "");
                            }
                        }
                    }
                }
                // All three outcomes reply on the NetWork key and include url so Flutter can match
                // the reply to its request. errorType is 0 for success, 1 for a business error and
                // 2 for a transport failure; code is 1, the business code, or 0.
                HttpCallBack httpCallBack = new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        Map<Object, Object> resultMap = new HashMap<>();
                        resultMap.put("url", url);
                        resultMap.put("code", 1);
                        resultMap.put("desc", "成功");
                        resultMap.put("errorType", 0);
                        // 如果解析到 不是 json , 就当作字符串传给dart
                        Object dataObject;
                        try {
                            // The response JSON is re-parsed into a Map so Flutter receives a
                            // structured object. If parsing fails, the raw text is sent as data.
                            dataObject = JSONObject.parseObject(responseEntity.getJsonObject().toString(), new TypeReference<Map<String, Object>>() {
                            });
                        } catch (Exception e) {
                            dataObject = responseEntity.getJsonObject().toString();
                        }
                        resultMap.put("data", dataObject);
                        Loger.d(TAG, "onPmSuccess1:" + responseEntity.getResult());

                        FlutterBridgeUtils.sendEventToFlutter("NetWork", resultMap);

                        Loger.d(TAG, "onPmSuccess2:" + url);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // The base-class failure handling runs before the reply is built.
                        super.onPmFailure(error, msg);
                        Map<Object, Object> resultMap = new HashMap<>();
                        resultMap.put("url", url);
                        resultMap.put("code", 0);
                        resultMap.put("desc", msg);
                        resultMap.put("errorType", 2);

                        FlutterBridgeUtils.sendEventToFlutter("NetWork", resultMap);

                        Loger.d(TAG, "onPmFailure:" + url);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        Map<Object, Object> resultMap = new HashMap<>();
                        resultMap.put("url", url);
                        resultMap.put("code", responseEntity.getBusinessCode());
                        resultMap.put("desc", responseEntity.getErrorMsg());
                        resultMap.put("errorType", 1);

                        FlutterBridgeUtils.sendEventToFlutter("NetWork", resultMap);
                        Loger.d(TAG, "onPmError:" + url);
                    }
                };

                // requestType 1 selects GET. Null or any other value posts, with a JSON body when
                // isJsonRequest is true and as a form otherwise.
                if (requestType != null && requestType == 1) {
                    homeHttpManager.sendGet(url, requestParams, httpCallBack);
                } else {
                    if (isJsonRequest) {
                        homeHttpManager.sendJsonPost(url, requestParams, httpCallBack);
                    } else {
                        homeHttpManager.sendPost(url, requestParams, httpCallBack);
                    }
                }
            }
        };
        netWorkLR = FlutterBoost.instance().addEventListener("NetWork", eventListener);
    }

    /**
     * 注销网络请求的监听
     */
    private void unregistHttpRequest() {
        // Each unregister removes the handle once and then clears it, so repeated calls do
        // nothing.
        if (netWorkLR != null) {
            netWorkLR.remove();
            netWorkLR = null;
        }
    }

    /**
     * 注销 app监听
     **/
    private void unRegistApplicationEvent() {
        if (applicationLR != null) {
            applicationLR.remove();
            applicationLR = null;
        }
    }

    /**
     * 注销用户信息监听
     */
    private void unregistGetUserInfo() {
        if (userInfoLR != null) {
            userInfoLR.remove();
            userInfoLR = null;
        }
    }

    /**
     * 注销获取APP信息监听
     */
    private void unregistGetAppInfo() {
        if (getAppInfoLR != null) {
            getAppInfoLR.remove();
            getAppInfoLR = null;
        }
    }

    /**
     * Removes all four listeners; because the handles are cleared, init can register them again.
     */
    public void release() {
        // 注销监听
        unRegistApplicationEvent();
        unregistGetUserInfo();
        unregistGetAppInfo();
        unregistHttpRequest();
    }
}
