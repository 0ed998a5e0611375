/*
 * Static helpers for the web pages. One checks whether an Activity can still be used. One builds a
 * JSON string of user and device details taken from CommonUtils. The rest read flags out of a URL
 * by plain substring search, to decide whether a page belongs here and whether the landscape or
 * portrait web Activity should open it.
 */
package com.garrora.ssw.lib.web.util;

import android.app.Activity;
import android.text.TextUtils;

import com.garrora.ssw.lib.common.CommonUtils;
import com.garrora.ssw.lib.web.SSWWebActivity;
import com.garrora.ssw.lib.web.SSWWebLandscapeActivity;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TempUtils {
    /**
     * Returns false for a null, finishing or already destroyed Activity, so callers can skip UI
     * work on it.
     */
    public static boolean isActivityLive(Activity act) {
        if (act == null || act.isFinishing()) {
            return false;
        } else {
            if (act.isDestroyed()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * An empty uid, token or udcDeviceId is left out, while gradeId is always written as a number.
     * An empty device id is replaced with a fresh random UUID, so two calls then give different
     * deviceId values. putOpt skips null values, so a null app key or secret leaves out the nonce
     * or uuid key.
     */
    public static String buildUserInfo(){
        JSONObject jsonObject = new JSONObject();
        String uid = CommonUtils.getUserId();
        if (!TextUtils.isEmpty(uid)) {
            try {
                jsonObject.putOpt("uid", uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int grade = CommonUtils.getGradeId();
        try {
            jsonObject.putOpt("gradeId", grade);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String token = CommonUtils.getToken();
        if (!TextUtils.isEmpty(token)) {
            try {
                jsonObject.putOpt("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String deviceId = CommonUtils.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            try {
                jsonObject.putOpt("deviceId", deviceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            try {
                jsonObject.putOpt("deviceId", UUID.randomUUID().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String udcDeviceId = CommonUtils.getUDCDeviceId();
        if (!TextUtils.isEmpty(udcDeviceId)) {
            try {
                jsonObject.putOpt("udcDeviceId", udcDeviceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String ospApiKey = CommonUtils.getAppKey();
        try {
            jsonObject.putOpt("nonce", ospApiKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ospApiSecret = CommonUtils.getAppSecret();
        try {
            jsonObject.putOpt("uuid", ospApiSecret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Matches "func=ssw" anywhere in the string, not only as a whole query parameter.
     */
    public static boolean isSSWPage(String url){
        if (!TextUtils.isEmpty(url) && url.contains("func=ssw")){
            return true;
        }
        return false;
    }

    /**
     * Example: a URL containing screenOrientation=1 opens SSWWebLandscapeActivity; any other URL,
     * including null or empty, opens SSWWebActivity.
     */
    public static Class<?> getWebClazz(String url){
        return isLandscape(url)?SSWWebLandscapeActivity.class: SSWWebActivity.class;
    }

    /**
     * Plain substring check, so "screenOrientation=12" also counts as landscape.
     */
    public static boolean isLandscape(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("screenOrientation=1")) {
            return true;
        }
        return false;
    }
}
