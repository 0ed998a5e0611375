/*
 * Keeps the user's privacy-authorization status as a "1" or "0" string in shared data under mode
 * 1, reads the server status along with ad-privacy texts, and sends status changes to the server.
 * getPrivacyStatusCache reads the cache and defaults to enabled. updatePrivacyStatusOnline writes
 * to the server first and updates the cache only after the server answers "success".
 * getPrivacyStatusOnline fills the four ad-privacy fields as a side effect, so their getters
 * return null until a fetch succeeds or a setter is called. migrateOldStatus moves a legacy
 * boolean key into this scheme.
 */
package com.evrirex.common.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.sharebusiness.http.UserPrivacyManager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;

import org.json.JSONObject;

/**
 * 用户隐私授权设置相关bll
 *
 * @see #updatePrivacyStatusOnline
 */
public class UserPrivacyBll extends BaseBll {

    public static final String USER_PRIVACY_ENABLED = "1";
    public static final String USER_PRIVACY_DISABLED = "0";
    private static final String USER_PRIVACY_STATUS = "xes_user_privacy_status";
    /**
     * Each instance builds its own UserPrivacyManager from the constructor's context, and every
     * network call here goes through it.
     */
    private final UserPrivacyManager manager;

    public UserPrivacyBll(Context context) {
        super(context);
        manager = new UserPrivacyManager(context);
    }

    //广告隐私
    private String adPricvacy;
    /**
     * On each successful online fetch these fields, and adPricvacy above, are overwritten from the
     * JSON keys title, subTitle, copyTitle and copyContent. A missing key becomes an empty string.
     */
    private String adPrivacyTitle;
    private String adPrivacyDesc;
    private String adPrivacyCopyDesc;

    public String getAdPricvacy() {
        return adPricvacy;
    }

    public void setAdPricvacy(String adPricvacy) {
        this.adPricvacy = adPricvacy;
    }

    public String getAdPrivacyTitle() {
        return adPrivacyTitle;
    }

    public void setAdPrivacyTitle(String adPrivacyTitle) {
        this.adPrivacyTitle = adPrivacyTitle;
    }

    public String getAdPrivacyDesc() {
        return adPrivacyDesc;
    }

    public void setAdPrivacyDesc(String adPrivacyDesc) {
        this.adPrivacyDesc = adPrivacyDesc;
    }

    public String getAdPrivacyCopyDesc() {
        return adPrivacyCopyDesc;
    }

    public void setAdPrivacyCopyDesc(String adPrivacyCopyDesc) {
        this.adPrivacyCopyDesc = adPrivacyCopyDesc;
    }


    /**
     * 隐私授权状态用户缓存
     *
     * @return 是否启用隐私授权{@link #USER_PRIVACY_ENABLED}/{@link #USER_PRIVACY_DISABLED}
     */
    public String getPrivacyStatusCache() {
        //默认 USER_PRIVACY_ENABLED
        return mShareDataManager.getString(USER_PRIVACY_STATUS, USER_PRIVACY_ENABLED, 1);
    }

    /**
     * 获取在线隐私授权状态
     * 目前包括广告隐私提示信息
     *
     * @param callback 通过回调返回是否启用隐私授权
     */
    public void getPrivacyStatusOnline(final PrivacyStatusCallback callback) {
        // The "recommend" value goes to the callback unchanged, or as "" when it is absent, and is
        // never cached here. updatePrivacyStatusCache would ignore "" anyway.
        manager.getPrivacyStatus(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                //目前返回的是JsonObject类型
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                String privacyStatus = jsonObject.optString("recommend", "");

                // The ad fields are assigned before the callback runs, so onSuccess can already
                // read them through the getters.
                adPricvacy = jsonObject.optString("copyContent", "");
                adPrivacyTitle = jsonObject.optString("title", "");
                adPrivacyDesc = jsonObject.optString("subTitle", "");
                adPrivacyCopyDesc = jsonObject.optString("copyTitle", "");

                if (callback != null) {
                    callback.onSuccess(privacyStatus);
                }
            }

            // Both failure paths report onFailure with no detail, and the ad fields keep their
            // previous values.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 更新隐私授权状态，成功之后调用 {@link #updatePrivacyStatusCache}更新缓存
     *
     * @param status isEnabled 是否启用隐私授权{@link #USER_PRIVACY_ENABLED}/{@link #USER_PRIVACY_DISABLED}
     * @see #updatePrivacyStatusCache
     */
    public void updatePrivacyStatusOnline(final String status, final PrivacyStatusCallback callback) {
        // Success requires the response JSON's string form to equal "success" exactly. Any other
        // body reports failure and leaves the cache unchanged.
        manager.updatePrivacyStatus(status, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                String out = responseEntity.getJsonObject().toString();
                if (TextUtils.equals("success", out)) {
                    // The cache is written before onSuccess, so a callback that reads
                    // getPrivacyStatusCache sees the new value. A status other than "1" or "0" is
                    // still sent to the server but is not cached.
                    updatePrivacyStatusCache(status);
                    if (callback != null) {
                        callback.onSuccess(status);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 更新隐私设置本地缓存，只接受有效的状态值
     *
     * @param status {@link #USER_PRIVACY_ENABLED} or {@link #USER_PRIVACY_DISABLED}
     * @see #updatePrivacyStatusOnline
     */
    public void updatePrivacyStatusCache(String status) {
        // Any other value, including null or "", is dropped silently, so reads only ever yield "1"
        // or "0".
        if (USER_PRIVACY_ENABLED.equals(status) || USER_PRIVACY_DISABLED.equals(status)) {
            mShareDataManager.put(USER_PRIVACY_STATUS, status, 1);
        }
    }

    /**
     * 将旧key中保存的隐私授权状态迁移到新key，同步到服务端，并移除旧key
     */
    public void migrateOldStatus() {
        // Runs only when the mode-1 store exists and the legacy key is present. For example, a
        // stored false becomes "0", is cached locally, and is then sent online.
        if (mShareDataManager.getSelectSP(1) != null) {
            if (mShareDataManager.hasKey("sp_about_privacy_setting_status_new", 1)) {
                boolean old = mShareDataManager.getBoolean("sp_about_privacy_setting_status_new", true, 1);
                String status = old ? USER_PRIVACY_ENABLED : USER_PRIVACY_DISABLED;
                updatePrivacyStatusCache(status);
                updatePrivacyStatusOnline(status, null);
                // The legacy key is removed as soon as the request starts, whatever the server
                // answers, because the null callback discards the result. Later calls then do
                // nothing.
                mShareDataManager.remove(1, "sp_about_privacy_setting_status_new");
            }
        }
    }

    /**
     * onSuccess receives either the server's "recommend" value, which may be "", or the status
     * that was submitted.
     */
    public interface PrivacyStatusCallback {
        void onSuccess(String status);

        void onFailure();
    }
}
