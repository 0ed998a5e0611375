/*
 * Base for the bridge APIs: each subclass handles a command and its request params in call, and
 * replies through the static nativeCallUnity, which passes the index, api name and payload string
 * to the UnityApiBridge singleton.
 */
package com.evrirex.unitybridge.api;

import com.evrirex.unitybridge.bridge.UnityApiBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description API的基类
 * 所有 api 必须从此类继承.
 */
public abstract class BaseBridge {
    private static final String TAG = "BaseBridge";


    /**
     * @param index   通讯index
     * @param api     通讯api
     * @param dataStr 数据
     */
    public static void nativeCallUnity(int index, String api, String dataStr) {
        UnityApiBridge.getInstance().nativeCallUnity(index, api, dataStr);
    }

    /**
     * Wraps a reply as Index, API and Result; a null payload becomes the text "{}", stored as a
     * string value rather than a nested object.
     */
    private static JSONObject buildJson(int index, String api, String jsonObject) {
        JSONObject result = new JSONObject();
        if (jsonObject == null) jsonObject = "{}";
        try {
            result.put("Index", index);
            result.put("API", api);
            result.put("Result", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public abstract void call(String cmd, BridgeRequestParams data);
}
