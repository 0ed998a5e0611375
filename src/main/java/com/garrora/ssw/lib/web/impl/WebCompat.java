/*
 * Static bridge from web-page callbacks to app services. Tokens and the device id come from
 * RetrofitService, user info from TempUtils, routing from SSWRouter, analytics from SensorsHelper
 * and logs from TLog, and value updates go to LiveDataSingle. It has no fields, so all state lives
 * in those services.
 */
package com.garrora.ssw.lib.web.impl;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.garrora.log.TLog;
import com.garrora.service.web.LiveDataSingle;
import com.garrora.service.web.engine.tool.ResultCallback;
import com.garrora.ssw.lib.net.RetrofitService;
import com.garrora.ssw.lib.route.SSWRouter;
import com.garrora.ssw.lib.web.util.TempUtils;
import com.garrora.track.SensorsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WebCompat {

    public static String getToken() {
        return RetrofitService.getToken();
    }

    public static String getTalToken() {
        return RetrofitService.getTalToken();
    }

    public static String getDeviceId() {
        return RetrofitService.getDeviceId();
    }

    public static boolean isLogin() {
        // Login state is worked out on each call: a null or empty token means logged out.
        return !TextUtils.isEmpty(RetrofitService.getToken());
    }

    public static String getTalId() {
        return "";
    }

    public static String getUserInfo() {
        return TempUtils.buildUserInfo();
    }

    public static void decodeExamInfo(String exam_info, ResultCallback<String> callback) {
        // Parsing runs on an io thread, and the result or the error message is delivered on the
        // main thread. With a null callback the parse still runs but the outcome is dropped.
        Observable.just(exam_info).map(s -> RetrofitService.parse(exam_info))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    public static void goLogin(FragmentActivity activity, String method, Runnable runnable) {
    }

    public static void schemeTo(FragmentActivity activity, String scheme) {
        SSWRouter.routerTo(activity, scheme);
    }

    public static void onSensorsEvent(String event, ArrayMap<String, Object> postParam) {
        // A null or empty map sends the event alone, through the overload that takes no
        // parameters.
        if (postParam == null || postParam.isEmpty()) {
            SensorsHelper.onCommonEvent(event);
        } else {
            SensorsHelper.onCommonEvent(event, postParam);
        }
    }

    public static void logInfo(String msg, Object... o) {
        TLog.getInstance().logInfo(msg, o);
    }

    public static void onUpdate(String event, String value) {
        // Pushes the key and value to the shared LiveDataSingle instance.
        LiveDataSingle.getInstance().update(event, value);
    }

    public static void startTimer(String key) {
    }

    public static void endTimer(String key, Object... args) {
    }
}
