/*
 * Handles "sensorsReportHandler" by reading an event name and an optional "data" object from the
 * JSON body and reporting them through WebParamHelper.onEvent for the request's web view. Only
 * errors are sent back; a reported event gets no callback.
 */
package com.garrora.service.web.strategy.v1;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.engine.tool.WebParamHelper;
import com.garrora.service.web.response.CommonResponse;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@Action(actionName = "sensorsReportHandler")
public class HandleSensorsReportS implements IHandleWebActionStrategy {

    public void handleAction(IWebProtocol protocol, IWebView webView, String parameter, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(parameter);

            String eventName = jsonObject.optString("eventName");
            // A missing or empty eventName ends the request with an error, and nothing is
            // reported.
            if (TextUtils.isEmpty(eventName)) {
                function.onCallBack(CommonResponse.error("eventName is null"));
                return;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            // When "data" is missing, is not an object or is empty, the event is reported with a
            // null map rather than an empty one.
            if (data == null || data.length() == 0) {
                onWebEvent(eventName, webView, null, function);
            } else {
                // Copies each top-level key and its raw value into an ArrayMap, skipping empty
                // keys. Nested objects stay as JSONObject values. For example, {"a":1,"b":{"c":2}}
                // gives a mapped to 1 and b mapped to the inner JSONObject.
                Iterator<String> keys = data.keys();
                ArrayMap<String, Object> map = new ArrayMap<>();
                while (keys.hasNext()) {
                    String next = keys.next();
                    if (!TextUtils.isEmpty(next)) {
                        map.put(next, data.opt(next));
                    }
                }
                onWebEvent(eventName, webView, map, function);
            }

        } catch (JSONException e) {
            // Reached when the body does not parse as a JSON object, and answered with "body is
            // error".
            e.printStackTrace();
            function.onCallBack(CommonResponse.error("body is error"));
        }
    }

    /**
     * Static, so it can be called without an instance. The callback argument is accepted but never
     * called.
     */
    public static void onWebEvent(String eventName, IWebView webView, ArrayMap<String, Object> map, CallBackFunction function) {
        WebParamHelper.onEvent(
                webView,
                eventName,
                map
        );
    }

    @Override
    public void handleAction(WebViewContext webViewContext) {
        handleAction(webViewContext.getProtocol(), webViewContext.getWebView(), webViewContext.getBody(), webViewContext.getFunction());
    }

    @Override
    public void onRelease() {

    }
}
