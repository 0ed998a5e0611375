/*
 * Keeps track of which version of each red-dot badge has already been seen. It uses a lazily
 * created singleton backed by an MMKV store named per process. needShowRedDot compares a new
 * version with the stored one, and put records a version once it has been seen. If the store fails
 * to open, reads return their defaults and writes are dropped.
 */
package com.evrirex.common.util;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.data.RedDotBean;
import com.evrirex.lib.cache.sharePrefrence.SpUtils;
import com.evrirex.lib.log.Loger;

public class RedDotHelper {
    private SharedPreferences mDotPreferences = null;

    private SharedPreferences.Editor mEditor;

    private RedDotHelper() {
        // This is the only call to initIfNeed, and the holder creates the single instance, so
        // initialisation runs once.
        initIfNeed();
    }

    public static RedDotHelper getInstance() {
        return RedDotHelper.InstanceHolder.INSTANCE;
    }

    private void initIfNeed() {
        if (mDotPreferences == null) {
            try {
                // The process name is part of the store ID, so each process gets its own store.
                // MMKV implements SharedPreferences, which lets the fields use that type.
                mDotPreferences = MMKV.mmkvWithID("REDDOT_" + SpUtils.getCurProcessName(BaseApplication.getContext()));
                mEditor = mDotPreferences.edit();
            } catch (Exception e) {
                Loger.e("红点MMKV初始化失败", e);
                mDotPreferences = null;
                mEditor = null;
            }
        }
    }

    public String createKey(String modeType, String key) {

        // Example: "home" and "banner" give the key "home_banner".
        return (modeType + "_" + key);
    }

    public boolean needShowRedDot(String redDotId, int newVersion) {
        // A negative version means the dot is always shown, whatever has been stored.
        if (newVersion < 0) {
            return true;
        }

        if (mDotPreferences == null) {
            return false;
        }
        // -1 means no version is stored. Example: with 3 stored, a new version of 3 gives false
        // and 4 gives true; with nothing stored, the result is true. This method only reads, so
        // callers record a seen version with put.
        int oldVersion = mDotPreferences.getInt(redDotId, -1);
        if (oldVersion >= 0) {
            if (oldVersion >= newVersion) {
                if (newVersion == oldVersion) {
                    return false;
                } else {
                    Loger.e("dot的版本号降低了");
                    return false;
                }
            }
        }

        return true;
    }

    public int getInt(String key) {

        if (mDotPreferences == null) {
            return -1;
        }
        return mDotPreferences.getInt(key, -1);
    }

    public int getInt(String key, int DefaultValue) {

        if (mDotPreferences == null) {
            return DefaultValue;
        }
        return mDotPreferences.getInt(key, DefaultValue);
    }

    public void put(String key, RedDotBean redDotBean) {
        if (mEditor == null) {
            return;
        }

        mEditor.putInt(key, redDotBean.getVersion()).apply();
    }

    public void put(String key, int newVersion) {
        if (mEditor == null) {
            return;
        }
        mEditor.putInt(key, newVersion).apply();
    }

    /**
     * The holder class is initialised on first use, which makes creation lazy and thread-safe
     * through the JVM class-loading rules.
     */
    private static final class InstanceHolder {
        private static final RedDotHelper INSTANCE = new RedDotHelper();
    }
}
