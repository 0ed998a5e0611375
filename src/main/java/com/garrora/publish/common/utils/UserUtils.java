/*
 * Stores the login token and user id in MMKV, under the "login" and "user" store ids, behind a
 * lazily created singleton. Being logged in means the stored token is non-empty.
 */
package com.garrora.publish.common.utils;

import android.text.TextUtils;

import com.garrora.publish.framework.utils.MMKV.MMKVUtil;

@Deprecated
public class UserUtils {

    private static final String TAG = "UserUtils";
    private String user_id;
    public static final String LOGIN_MMKV_ID = "login";//登录标识
    public static final String MMKV_ID = "user";//用户信息
    private static final String LOGIN_TOKEN = "is_have_logined";
    private static final String LOGIN_USER_ID = "login_user_id";

    private static class LazyHolder {
        /**
         * The holder class is initialised on the first getUserInstance call, and JVM class
         * initialisation creates the instance only once.
         */
        private static UserUtils INSTANCE = new UserUtils();
    }


    private UserUtils() {}

    public static UserUtils getUserInstance() {
        return LazyHolder.INSTANCE;
    }
    // 登陆获取用户Tokenid存储
    public void setToken(String token) {
        MMKVUtil.putString(LOGIN_MMKV_ID, LOGIN_TOKEN, token);
    }


    /**
     * 是否已经登陆
     *
     * @return 如果已经登陆返回true，否则false
     */
    public boolean isLogin() {
        String token = getToken();
        // A missing token reads as "", so it counts as logged out just like an empty one.
        return !TextUtils.isEmpty(token);
    }

    public String getToken() {
        return MMKVUtil.getString(LOGIN_MMKV_ID, LOGIN_TOKEN, "");
    }



    public String getUser_id() {
        // The id is read again from storage on every call; the field only keeps the last value
        // read.
        user_id = MMKVUtil.getString(MMKV_ID, LOGIN_USER_ID, "");
        return user_id;
    }

    public void storeUserId(String id) {
        MMKVUtil.putString(MMKV_ID, LOGIN_USER_ID, id);
    }


}
