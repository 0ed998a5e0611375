/*
 * Host callbacks the web layer uses for scheme navigation, login, user info and tokens, analytics
 * events, logging and exam-info decoding; ConfigProvider stores one globally and others per
 * WebView hash code.
 */
package com.garrora.service.web.engine;

import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.engine.tool.ResultCallback;

public interface ParamCallback {

    void schemeTo(FragmentActivity fragment, String scheme);

    void goLogin(FragmentActivity fragment, String loginMark, Runnable runnable);

    boolean isLogin();

    String getUserInfo();

    void onSensorsEvent(String eventName, ArrayMap<String, Object> map);


    void onUpdate(String eventId, String json);

    void decodeExamInfo(String url, ResultCallback<String> resultCallback);

    void logInfo(String logMark, Object... args);

    String getToken();

    String getDeviceId();

    String getTalToken();
}
