/*
 * Connects a web view to HandleJsAction. registerJsActionHandler listens on the bridge, turns each
 * message into an action/body pair and hands it, with the reply function, to handleJsAction.
 * Lifecycle events go the other way: page-side JavaScript hooks are called, and pause, resume,
 * destroy and finish are forwarded to the same HandleJsAction. handleJsBack asks the page whether
 * it may close and reports the answer through IJsCallback.
 */
package com.garrora.service.web;

import android.text.TextUtils;
import android.util.Pair;

import com.garrora.service.web.base.HandleJsAction;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.engine.api.ValueProxyCallback;
import com.garrora.service.web.engine.tool.WebLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewControl {
    private final HandleJsAction handleJsAction;

    public WebViewControl(IWebProtocol webProtocol, IWebView bridgeWebView) {
        // Every action handler lives in this one HandleJsAction, built from the protocol and view
        // passed here.
        handleJsAction = new HandleJsAction(webProtocol, bridgeWebView);
    }

    /**
     * 动态插入新的能力
     */
    public void addHandlerDynamic(Class<?> clazz) {
        handleJsAction.registerActionHandle(clazz);
    }

    public void registerJsActionHandler(IWebView bridgeWebView){
        bridgeWebView.registerHandler("sswJS", (data, function) -> {
            Pair<String, String> result = parseJsBridgeData(data);
            // Empty or unparsable messages are dropped without calling the reply function.
            if (result == null) {
                return;
            }
            handleJsAction.handleAction(result.first, result.second,function);
        });
    }

    /**
     * 解析js端的请求参数
     */
    public Pair<String, String> parseJsBridgeData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            // optString yields an empty string for a missing key, so
            // {"action":"closeWebviewHandler"} gives the pair (closeWebviewHandler, ""); only
            // empty input or invalid JSON returns null.
            JSONObject json = new JSONObject(data);
            String action = json.optString(JSConstants.KEY_ACTION);
            String body = json.optString(JSConstants.KEY_BODY);
            return Pair.create(action, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 页面onPause
     */
    public void pageOnPause(IWebView bridgeWebView) {
        // The page hook is started before the handlers are paused, and its result is only logged.
        bridgeWebView.evaluateJavascript("javascript:pageOnHide()", new ValueProxyCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                WebLog.i("WebViewControl","javascript:pageOnHide()"+value);
            }
        });
        if (handleJsAction != null) {
            handleJsAction.onPause();
        }
    }

    /**
     * 页面onResume
     */
    public void pageOnShow(IWebView bridgeWebView) {
        bridgeWebView.evaluateJavascript("javascript:pageOnShow()", new ValueProxyCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                WebLog.i("WebViewControl","javascript:pageOnShow() "+s);
            }
        });
        if (handleJsAction != null) {
            handleJsAction.onResume();
        }
    }

    /**
     * 销毁所有能力
     */
    public void onDestroy() {
        if (handleJsAction != null) {
            handleJsAction.onDestroy();
        }
    }

    /**
     * 当webview宿主关闭
     */
    public void finish() {
        if (handleJsAction != null) {
            handleJsAction.finish();
        }
    }

    /**
     * 点击返回键，执行前端特殊处理
     */
    public void handleJsBack(IWebView bridgeWebView, final IJsCallback callback) {
        bridgeWebView.evaluateJavascript("javascript:beforeCloseWeb()", new ValueProxyCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // With no callback the script still runs, but its result is ignored.
                if (callback == null) {
                    return;
                }
                // Only a JSON object whose status is 200, e.g. {"status":200}, leads to onSuccess;
                // an empty reply, the text null, any other status or unparsable text all call
                // onFailed.
                if (TextUtils.isEmpty(value) || TextUtils.equals(value, "null")) {
                    callback.onFailed();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        if (jsonObject.optInt("status") == 200) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed();
                        }
                    } catch (JSONException e) {
                        callback.onFailed();
                    }
                }
            }
        });
    }
}
