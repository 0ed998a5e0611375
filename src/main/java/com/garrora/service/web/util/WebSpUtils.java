/*
 * Namespaced string key-value store for web code, built on KvUtils. The public put, get and remove
 * methods validate key, value and module, then build the stored key "web_<key>_<module>". They
 * then call synchronized private methods that touch KvUtils. Only one instance exists, created on
 * first use through a holder class.
 */
package com.garrora.service.web.util;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.app.AppBuildConfig;
import com.garrora.common.KvUtils;

public final class WebSpUtils {

    private static String PREFIX = "web";

    private WebSpUtils() {
        init(AppBuildConfig.getContext());
    }

    public static final class SingleHolder {
        /**
         * The holder creates INSTANCE when getInstance first loads SingleHolder; JVM class
         * initialization makes that creation happen once.
         */
        private static final WebSpUtils INSTANCE = new WebSpUtils();
    }

    public static WebSpUtils getInstance() {
        return SingleHolder.INSTANCE;
    }

    public boolean put(String key, String value, String module) {
        // Keys must have 1–16 characters and modules 1–6. Values must be empty or at most 10240
        // bytes in the default charset. Failing input stores nothing and returns false.
        if (!(verifyKey(key) && verifyValue(value) && verifyModule(module))) {
            return false;
        }
        return put(generateKey(key, module), value);
    }

    public String get(String key, String defaultValue, String module) {
        if (!(verifyKey(key) && verifyValue(defaultValue) && verifyModule(module))) {
            // Invalid input returns "", not defaultValue.
            return "";
        }
        return getString(generateKey(key, module), defaultValue);
    }

    public boolean remove(String key, String module) {
        if (!(verifyKey(key) && verifyModule(module))) {
            return false;
        }
        return remove(generateKey(key, module));
    }

    private String generateKey(String key, String module) {
        // For example, key "token" with module "user" is stored as "web_token_user".
        return PREFIX + "_" + key + "_" + module;
    }

    public boolean verifyKey(String key) {
        return !TextUtils.isEmpty(key) && key.length() <= 16;
    }

    public boolean verifyValue(String value) {
        // Null and empty values pass, so an empty string can be stored.
        return TextUtils.isEmpty(value) || value.getBytes().length <= 10240;
    }

    public boolean verifyModule(String module) {
        return !TextUtils.isEmpty(module) && module.length() <= 6;
    }

    private void init(Context mContext) {

    }

    private synchronized boolean put(String key, String value) {
        KvUtils.setStringValue(key, value);
        return true;
    }

    private synchronized String getString(String key, String defaultValue) {
        try {
            // If KvUtils throws, the caller's default is returned unchanged.
            defaultValue = KvUtils.getStringValue(key, defaultValue);
        } catch (Exception v) {
            v.printStackTrace();
        }
        return defaultValue;
    }

    private synchronized boolean remove(String key) {
        // Returns false when the key is absent, so callers can tell whether anything was removed.
        if (KvUtils.contains(key)) {
            KvUtils.remove(key);
            return true;
        }
        return false;
    }
}
