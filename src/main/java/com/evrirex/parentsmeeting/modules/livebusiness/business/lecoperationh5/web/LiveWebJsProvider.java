/*
 * Exposes the live room to JavaScript in a web page: most methods hand the call straight to the
 * ILiveInfoProvider given at construction and return its answer. Two methods first turn the page's
 * JSON text into native form. takeControlWithEvents builds a string map, and sendRects wraps a
 * rectangle array and posts it through the inherited OnMessage callback. The provider must not be
 * null, because every forwarding method calls it without a check.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveWebJsProvider extends WebJsProvider{

    private ILiveInfoProvider mLiveInfoProvider;

    /**
     *
     * @param webView   被注入webview
     * @param onMessage 消息回调
     * @param liveInfoProvider  获取直播间信息
     */
    public LiveWebJsProvider(Activity activity, WebView webView, OnMessage onMessage, ILiveInfoProvider liveInfoProvider) {
        super(activity, webView, onMessage);
        this.mLiveInfoProvider = liveInfoProvider;
    }

    @JavascriptInterface
    public int getScreenDirection(){
        return mLiveInfoProvider.getScreenDirection();
    }

    @JavascriptInterface
    public String getChatRegionRect(){
        Log.d("wng","getChatRegionRect mLiveInfoProvider = "+mLiveInfoProvider.toString());
        return mLiveInfoProvider.getChatRegionRect();
    }

    @JavascriptInterface
    public int getDuration(){
        return mLiveInfoProvider.getDuration();
    }

    @JavascriptInterface
    public int getAcquiredCoins(){
        return mLiveInfoProvider.getAcquiredCoins();
    }
    @JavascriptInterface
    public void exitLiveRoom(){
        mLiveInfoProvider.exitLiveRoom();
    }

    @JavascriptInterface
    public String getLiveRoomInfo(){
        return mLiveInfoProvider.getLiveRoomInfo();
    }

    @JavascriptInterface
    public void takeControlWithEvents(String eventJson){
        try {
            Map<String, String> eventMap = new HashMap<>();
            JSONObject jsonObject = new JSONObject(eventJson);
            JSONArray keys = jsonObject.names();
            for(int i = 0; keys != null && i < keys.length(); i++){
                String key = keys.getString(i);
                String val = jsonObject.getString(key);
                eventMap.put(key, val);
            }

            mLiveInfoProvider.takeControlWithEvents(eventMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void sendRects(String jsonRects){
        try {
            // Posts {"rect": [...]} with type rect_change, the same shape that
            // X5TouchEventConsumer.updateRect reads. If the text is not a JSON array, nothing is
            // posted.
            JSONArray array = new JSONArray(jsonRects);
            JSONObject rects = new JSONObject();
            rects.put("rect", array);
            onMessage.postMessage(rects, "rect_change");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void dispatchLiveRoomEventToNativeModule(String eventJson){
        mLiveInfoProvider.dispatchLiveRoomEventToNativeModule(eventJson);
    }


}
