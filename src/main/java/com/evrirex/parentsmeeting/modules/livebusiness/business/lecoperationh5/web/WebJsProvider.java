/*
 * Base bridge between a web page and native code. Page calls to postMessage, close and
 * addMessageListener each become a JSONObject plus a type string, which go to the single OnMessage
 * given at construction. The native side answers through sendToWeb. It can only reach the page
 * after addMessageListener has stored the page's callback name, which sendToWeb then passes to the
 * inherited jsCallBack.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsProvider extends WebFunctionProvider{

    private static String TAG = "WebJsProvider";

    /**
     * Single sink for every message that comes from the page, keyed by a type string.
     */
    public interface OnMessage{
        void postMessage(JSONObject data, String type);
    }

    private Activity mContext;
    private WebView wvSubjectWeb;
    protected OnMessage onMessage;
    /**
     * Holds the page callback name set by addMessageListener; it stays null until then, and while
     * it is null sendToWeb does nothing.
     */
    private String callback;
    public WebJsProvider(Activity activity, WebView wvSubjectWeb, OnMessage onMessage){
        super(wvSubjectWeb);
        this.wvSubjectWeb = wvSubjectWeb;
        this.onMessage = onMessage;
        mContext = activity;
    }

    /**
     * 跟前端的消息交互：通过发送post发送消息
     * @param eventJson 事件json，其中type字段为事件类型
     */
    @JavascriptInterface
    public void postMessage(String eventJson){
        try {
            JSONObject jsonObject = new JSONObject(eventJson);
            // A message with no type field is still delivered, carrying an empty type rather than
            // failing.
            String type = jsonObject.optString("type");
            onMessage.postMessage(jsonObject, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    @JavascriptInterface
    public void close() {
        try {
            // org.json accepts '=' as a key separator and unquoted words, so this text parses to
            // an object whose type is close.
            JSONObject jsonObject = new JSONObject("{"+"type = close"+"}");
            onMessage.postMessage(jsonObject, "close");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听事件，接受前端的回调,如果native有请求就执行回调
     */
        @JavascriptInterface
    public void addMessageListener(String callback){
        // The name is stored before the JSON is built, so sendToWeb works even if the callback
        // name cannot be parsed as an unquoted value and the callback message is skipped.
        this.callback = callback;
        Log.d(TAG, "OperationH5Pager addMessageListener: callback "+callback);
        try {
            JSONObject jsonObject = new JSONObject("{"+"type = "+callback+"}");
            onMessage.postMessage(jsonObject, "callback");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void sendToWeb(String msg){
        if(callback != null){
            jsCallBack(callback,msg);
        }
    }

}
