package com.garrora.user.fusion.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

/**
 * Login state kept in the SDK's preferences: token, account id, status and the time of the last
 * change.
 */
public class TalAccSessionApiImp implements ITalAccSessionApi {
    private static final String SP_NAME = "tal_acc_session";
    private static final String KEY_TOKEN = "tal_token";
    private static final String KEY_TAL_ID = "tal_id";
    private static final String KEY_STATUS = "login_status";
    private static final String KEY_UPDATE_TIME = "update_time";

    private SharedPreferences prefs() {
        Application application = TalAccSdk.getInstance().getApplication();
        return application == null ? null : application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public int getLoginStatus() {
        SharedPreferences sp = prefs();
        return sp == null ? 0 : sp.getInt(KEY_STATUS, 0);
    }

    @Override
    public String getToken() {
        SharedPreferences sp = prefs();
        return sp == null ? "" : sp.getString(KEY_TOKEN, "");
    }

    public String getTalId() {
        SharedPreferences sp = prefs();
        return sp == null ? "" : sp.getString(KEY_TAL_ID, "");
    }

    public void setTalId(String talId) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_TAL_ID, talId).putLong(KEY_UPDATE_TIME, System.currentTimeMillis()).apply();
        }
    }

    public long getUpdateTime() {
        SharedPreferences sp = prefs();
        return sp == null ? 0L : sp.getLong(KEY_UPDATE_TIME, 0L);
    }

    /** Keeps a sign-in: its token and account id, logged in. */
    void login(String token, String talId) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_TOKEN, token).putString(KEY_TAL_ID, talId).putInt(KEY_STATUS, 1)
                    .putLong(KEY_UPDATE_TIME, System.currentTimeMillis()).apply();
        }
    }

    /** Replaces the token of a logged-in session. */
    @Override
    public boolean setModifiedToken(String token) {
        SharedPreferences sp = prefs();
        if (sp == null || TextUtils.isEmpty(token) || getLoginStatus() == 0) {
            return false;
        }
        sp.edit().putString(KEY_TOKEN, token).putLong(KEY_UPDATE_TIME, System.currentTimeMillis()).apply();
        return true;
    }

    @Override
    public boolean logout(int type) {
        return logout(type, "");
    }

    /**
     * Clears the session and sends the logout broadcast with the type and message.
     */
    @Override
    public boolean logout(int type, String msg) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return false;
        }
        sp.edit().remove(KEY_TOKEN).remove(KEY_TAL_ID).putInt(KEY_STATUS, 0)
                .putLong(KEY_UPDATE_TIME, System.currentTimeMillis()).apply();
        Application application = TalAccSdk.getInstance().getApplication();
        Intent intent = new Intent(TalAccConstant.LOGOUT_ACTION(application.getPackageName()));
        intent.setPackage(application.getPackageName());
        intent.putExtra("type", type);
        intent.putExtra("msg", msg);
        application.sendBroadcast(intent);
        return true;
    }

    /** A tourist token is issued by the account service. */
    @Override
    public void touristLogin(TalAccApiCallBack<TalAccResp.TouristLoginResp> callBack) {
        TalAccCalls.serviceCall("touristLogin", callBack);
    }
}
