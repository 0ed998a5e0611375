/*
 * Static helpers for the cache. They resolve and cache the current process name used to name
 * per-process MMKV stores, test for a platform SharedPreferences XML file, and move that file's
 * contents once into an empty MMKV. moveOldData relies on isSystemSpFileExist and
 * importFromSharedPreferences. The process name is kept in a static field for the life of the
 * process.
 */
package com.evrirex.lib.cache.sharePrefrence;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.evrirex.lib.cache.sharePrefrence.mixsp.MixSharedPreferenceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class SpUtils {

    private static final String TAG = "SpUtils";
    /**
     * Once set to a non-empty value, it is returned without looking up the name again.
     */
    private static String mProcessName;

    private static int processID;

    public static String getCurProcessName(Context context) {

        if (!TextUtils.isEmpty(mProcessName)) {
            return mProcessName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mProcessName = Application.getProcessName();
            return mProcessName;
        }

        try {
            Class activityThread = Class.forName("android.app.ActivityThread");
            // On JELLY_BEAN_MR2 and later this calls ActivityThread.currentProcessName; earlier
            // releases call currentPackageName. Any reflection failure falls through to the
            // cmdline read.
            Method method = activityThread.getDeclaredMethod(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "currentProcessName" : "currentPackageName");
            mProcessName = (String) method.invoke(null);
            return mProcessName;
        } catch (Exception e) {
        }

        // 反射失败时从 /proc/self/cmdline 读取进程名
        if (TextUtils.isEmpty(mProcessName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Reads characters until read returns 0 (a NUL separator) or -1 (end of stream), so
            // only the first NUL-terminated entry is kept. If every method fails, the name stays
            // null.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")))) {
                StringBuilder processName = new StringBuilder();
                int c;
                while ((c = reader.read()) > 0) {
                    processName.append((char) c);
                }
                mProcessName = processName.toString();
                return mProcessName;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mProcessName;
    }

    public static boolean isSystemSpFileExist(Context context, String spName) {
        File prefsDir = null;
        // On N and later the data directory comes from Context.getDataDir; older releases use
        // ApplicationInfo.dataDir.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            prefsDir = new File(context.getDataDir(), "shared_prefs");
        } else {
            prefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        }

        if (prefsDir.exists()) {
            File file = new File(prefsDir, spName + ".xml");
            return file.exists();
        } else {
            return false;
        }
    }

    public static void moveOldData(Context context,MMKV mmkv,SharedPreferences.Editor editor,String spName,int mode) {
        // The count is checked twice around a class-wide lock so that only one caller imports into
        // a given empty store.
        if (mmkv.count() == 0 && isSystemSpFileExist(context,spName)) {
            synchronized (SpUtils.class) {
                if (mmkv.count() == 0) {
                    // A timestamped marker entry is written first so the store's count becomes
                    // non-zero, which stops a caller waiting on the lock from importing again.
                    editor.putBoolean("mmkv_is_inited_" + System.currentTimeMillis(), true).apply();
                    SharedPreferences sp = context.getSharedPreferences(spName, MixSharedPreferenceUtil.getRealSpModel(mode));
                    importFromSharedPreferences(sp, editor);
                    // The old file's contents are cleared after the copy, so on later runs no
                    // preferences remain to import.
                    sp.edit().clear().apply();
                }
            }
        }
    }

    /**
     * Copies each entry with the editor method matching its runtime type. Entries with a null key
     * or value are skipped, and unknown types are only logged.
     */
    private static int importFromSharedPreferences(SharedPreferences preferences, SharedPreferences.Editor editor) {
        Map<String, ?> kv = preferences.getAll();
        if (kv != null && kv.size() > 0) {
            for (Map.Entry<String, ?> entry : kv.entrySet()) {
                final String k = entry.getKey();
                final Object v = entry.getValue();
                if (k == null || v == null) {
                    continue;
                }
                if (v instanceof Boolean) {
                    editor.putBoolean(k, (Boolean) v);
                } else if (v instanceof Integer) {
                    editor.putInt(k, (Integer) v);
                } else if (v instanceof Long) {
                    editor.putLong(k, (Long) v);
                } else if (v instanceof Float) {
                    editor.putFloat(k, (Float) v);
                } else if (v instanceof String) {
                    editor.putString(k, (String) v);
                } else if (v instanceof Set) {
                    editor.putStringSet(k, (Set) v);
                } else {
                    Log.i(TAG, "unknown type: " + v.getClass());
                }
            }
            // The returned total counts every entry in the source map, including skipped and
            // unknown ones.
            return kv.size();
        }
        return 0;
    }

    public static SharedPreferences getSystemSharedPreferences(Context context, String name, int mode) {
        // 0xFFFF << 0x10 equals 0xFFFF0000, so the upper 16 bits of the mode are all set and the
        // caller's lower 16 bits are kept; mode 0 becomes -65536.
        return context.getSharedPreferences(name, mode | (0xFFFF << 0x10));
    }
}
