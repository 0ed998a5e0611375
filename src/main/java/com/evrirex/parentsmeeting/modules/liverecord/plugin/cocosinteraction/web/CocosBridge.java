/*
 * Relays messages between a Cocos courseware page and native code. The page calls postMessage with
 * a JSON string of the form {"type":...,"data":{...}}, which is parsed and handed to the
 * registered CocosNativeListener. transmitToCourseware sends text back by loading a javascript:
 * URL in that listener's WebView. The listener is the only shared state, and without one, messages
 * in both directions are dropped.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.web;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.log.XesLog;

import org.json.JSONObject;

public class CocosBridge {

    private CocosNativeListener listener;

    public void setListener(CocosNativeListener listener) {
        this.listener = listener;
    }

    /**
     * The first argument is not read, so both overloads handle the JSON string the same way.
     */
    @JavascriptInterface
    public void postMessage(String message, String data) {
        //javascript 接口的兼容
        dealMessage(data);
    }

    @JavascriptInterface
    public void postMessage(String data) {
        dealMessage(data);
    }

    /**
     * Text that is not valid JSON throws inside the try and is only printed. A missing or
     * non-object "data" is replaced by an empty object, so the listener never receives null.
     */
    private void dealMessage(String data) {
        try {
            JSONObject js = new JSONObject(data);
            String type = js.optString("type");
            JSONObject messageData = js.optJSONObject("data");
            if (listener != null) {
                if (messageData == null) {
                    listener.onReceiveMessage(type, new JSONObject("{}"));
                } else {
                    listener.onReceiveMessage(type, messageData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is spliced in unquoted, so it must already be a JavaScript expression: {"a":1}
     * becomes javascript:transmitToCourseware({"a":1}).
     */
    public void transmitToCourseware(String message) {
        String queryString = "javascript:transmitToCourseware(" + message + ")";
        if (AppConfig.DEBUG) {
            XesLog.i("998Interaction", "cocos transmitToCourseware: " + message);
        }
        if (listener != null && listener.getWebview() != null) {
            listener.getWebview().loadUrl(queryString);
        }
    }

    public interface CocosNativeListener {

        void onReceiveMessage(String messageType, JSONObject messageData);

        WebView getWebview();

    }

}
