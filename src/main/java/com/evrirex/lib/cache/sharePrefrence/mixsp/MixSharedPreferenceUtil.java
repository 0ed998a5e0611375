/*
 * Hands out one MixSharedPreferenceImpl per package name and preference name, creating it on the
 * first request and reusing it afterwards. The public methods are synchronized on the class, which
 * also guards the lazily built two-level cache. The mode helpers pack a flag into the high 16 bits
 * of a mode and read it back.
 */
package com.evrirex.lib.cache.sharePrefrence.mixsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;

public class MixSharedPreferenceUtil {
    private static ArrayMap<String, ArrayMap<String, MixSharedPreferenceImpl>>
            sSharedPrefsCache;

    public static synchronized SharedPreferences getSharedPreference(Context mContext, String name, int mode) {
        ArrayMap<String, MixSharedPreferenceImpl> cache = getSharedPreferencesCacheLocked(mContext);
        MixSharedPreferenceImpl sharedPreferences = cache.get(name);
        if (sharedPreferences == null) {
            // Only the first call's mode takes effect; later calls with the same name get the
            // cached instance whatever mode they pass.
            sharedPreferences = new MixSharedPreferenceImpl(mContext, name, getSystemSpMode(mode));
            cache.put(name, sharedPreferences);
        }
        return sharedPreferences;
    }

    public static synchronized boolean deleteSharedPreference(Context mContext, String name) {
        ArrayMap<String, MixSharedPreferenceImpl> cache = getSharedPreferencesCacheLocked(mContext);
        MixSharedPreferenceImpl sharedPreferences = cache.get(name);

        // Clears the store but keeps it cached; returns false for a name not yet opened in this
        // process.
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reached only from the synchronized methods, which hold the class lock for it.
     */
    private static ArrayMap<String, MixSharedPreferenceImpl> getSharedPreferencesCacheLocked(
            Context mContext) {
        if (sSharedPrefsCache == null) {
            sSharedPrefsCache = new ArrayMap<>();
        }

        final String packageName = mContext.getPackageName();
        ArrayMap<String, MixSharedPreferenceImpl> packagePrefs = sSharedPrefsCache.get(packageName);
        if (packagePrefs == null) {
            packagePrefs = new ArrayMap<>();
            sSharedPrefsCache.put(packageName, packagePrefs);
        }

        return packagePrefs;
    }

    /**
     * 只取 mode 的低16位当作真正的mode
     */
    public static int getRealSpModel(int mode) {
        return mode & 0xffff;
    }

    /**
     * 将 mode 的高16位全部置为1，作为调用系统sp的标记
     */
    public static int getSystemSpMode(int mode) {
        // For example, mode 0 becomes 0xffff0000, and getRealSpModel turns that back into 0.
        return mode | 0xffff0000;
    }

    /**
     * mode 右移4位后的低16位非0，则表示需要调用系统sp相应的mode，用于数据迁移
     */
    public static boolean isNeedCallSystemSp(int mode) {
        // The arithmetic shift turns 0xffff0000 into 0xfffff000, whose low 16 bits 0xf000 are
        // non-zero, so any mode from getSystemSpMode gives true; plain modes 0 or 4 shift to 0 and
        // give false.
        return ((mode >> 4) & 0xffff) > 0;
    }
}
