/*
 * Hands the web engine its host-app values and actions. Each method passes its arguments unchanged
 * to the WebCompat static method of the same name and returns that result. BaseWebPageLogic
 * registers a new instance for each web view it creates.
 */
package com.garrora.ssw.lib.web.impl;

import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.engine.ParamCallback;
import com.garrora.service.web.engine.tool.ResultCallback;

public class ParamCallbackImpl implements ParamCallback {
    @Override
    public String getToken() {
        return WebCompat.getToken();
    }

    @Override
    public String getTalToken() {
        return WebCompat.getTalToken();
    }

    @Override
    public String getDeviceId() {
        return WebCompat.getDeviceId();
    }

    @Override
    public boolean isLogin() {
        // True only when a token is present, because WebCompat works out login state from the
        // token and does not store it.
        return WebCompat.isLogin();
    }

    @Override
    public String getUserInfo() {
        return WebCompat.getUserInfo();
    }

    @Override
    public void decodeExamInfo(String exam_info, ResultCallback<String> callback) {
        // Returns at once; the decoded text or the error message reaches the callback later, on
        // the main thread.
        WebCompat.decodeExamInfo(exam_info,callback);
    }

    @Override
    public void goLogin(FragmentActivity activity, String method, Runnable runnable) {
        WebCompat.goLogin(activity,method,runnable);
    }

    @Override
    public void schemeTo(FragmentActivity activity, String scheme) {
        WebCompat.schemeTo(activity,scheme);
    }

    @Override
    public void onSensorsEvent(String postEventModel, ArrayMap<String, Object> map) {
        WebCompat.onSensorsEvent(postEventModel,map);
    }

    @Override
    public void onUpdate(String key, String value) {
        WebCompat.onUpdate(key,value);
    }

    @Override
    public void logInfo(String msg, Object... tags) {
        WebCompat.logInfo(msg,tags);
    }
}
