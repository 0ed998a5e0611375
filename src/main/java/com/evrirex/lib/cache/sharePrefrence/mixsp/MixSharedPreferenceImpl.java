/*
 * Backs the SharedPreferences interface with a multi-process MMKV store named after the preference
 * file, so preference callers read and write MMKV directly. Each put writes the value and, beside
 * it, a type marker under the key prefixed by SUFFIX_OF_KEY_TYPE. getAll and getStringSet read
 * those markers to decide how to decode a key. The single Editor writes through at once and
 * reports each change to registered listeners on the main thread, so commit and apply have nothing
 * left to do. The constructor initialises MMKV before opening the store, then hands the store and
 * editor to SpUtils.moveOldData.
 */
package com.evrirex.lib.cache.sharePrefrence.mixsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.evrirex.lib.cache.MmkvManager;
import com.evrirex.lib.cache.sharePrefrence.SpUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Logger;

public class MixSharedPreferenceImpl implements SharedPreferences {

    /**
     * Prepended to a key to form its type-marker key; for example "name" gets the marker key
     * "xes_mmkv_key_typename", which holds "string".
     */
    private static final String SUFFIX_OF_KEY_TYPE = "xes_mmkv_key_type";
    public static final String TYPE_BOOL = "bool";
    public static final String TYPE_INT = "int";
    public static final String TYPE_FLOAT = "float";
    public static final String TYPE_LONG = "long";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_SET = "set";
    /**
     * Dummy value, because mListeners is used only as a set of listeners.
     */
    private static final Object CONTENT = new Object();
    private static final boolean DEBUG = false;
    private static final String TAG = "MixSharedPreferenceImpl";

    /**
     * Weak keys let a listener be collected once the caller drops it, even without an unregister
     * call; all access is guarded by mLock.
     */
    private final WeakHashMap<OnSharedPreferenceChangeListener, Object> mListeners =
            new WeakHashMap<OnSharedPreferenceChangeListener, Object>();
    private final Object mLock = new Object();
    MMKV mmkv;
    private String spName;
    /**
     * Created lazily by edit() and then reused for every later call.
     */
    private volatile Editor mEditor;

    public MixSharedPreferenceImpl(Context context, String name, int mode) {
        spName = name;
        // MMKV must be initialised before mmkvWithID opens the named store.
        initMmkvIfNeed(context);
        mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);

        logd("MixSharedPreferenceImpl: " + name + " " + context.getApplicationInfo()
                .dataDir);

        // Runs after mmkv is assigned, since it receives both the store and the editor that writes
        // to it.
        SpUtils.moveOldData(context, mmkv, edit(), name, mode);
    }

    private void initMmkvIfNeed(Context context) {
        MmkvManager.initMMKV(context.getApplicationContext());
    }

    private void logd(String data) {
        Logger.getLogger(TAG)
                .info(spName + "   " + data);
    }

    @Override
    public Map<String, ?> getAll() {
        Map map = new HashMap();
        // An empty store returns an empty map without asking MMKV for its keys.
        if (mmkv.count() == 0) {
            return map;
        }

        String[] allKeys = mmkv.allKeys();
        if (allKeys != null) {
            for (String key : allKeys) {
                // 跳过记录类型的辅助 key
                if (key.startsWith(SUFFIX_OF_KEY_TYPE)) {
                    continue;
                }
                // A key with no marker yields "UNDEFINED", which matches no case and falls to the
                // default branch.
                String keyType = mmkv.getString(SUFFIX_OF_KEY_TYPE + key, "UNDEFINED");

                // containsKey skips a marker whose value key is gone.
                if (keyType != null && mmkv.containsKey(key)) {
                    switch (keyType) {
                        case TYPE_BOOL:
                            map.put(key, mmkv.getBoolean(key, false));
                            break;
                        case TYPE_INT:
                            map.put(key, mmkv.getInt(key, 0));
                            break;
                        case TYPE_FLOAT:
                            map.put(key, mmkv.getFloat(key, 0));
                            break;
                        case TYPE_LONG:
                            map.put(key, mmkv.getLong(key, 0));
                            break;
                        case TYPE_STRING:
                            map.put(key, mmkv.getString(key, null));
                            break;
                        case TYPE_SET:
                            map.put(key, mmkv.getStringSet(key, null));
                            break;
                        // Unknown or missing markers are read as strings, and a warning is logged.
                        default:
                            map.put(key, mmkv.getString(key, null));
                            Logger.getLogger(TAG)
                                    .warning("UNSUPPORT TYPE " + key + " " + keyType);
                            break;
                    }
                }
            }
        }

        return map;
    }

    @Override
    public String getString(String key, String defValues) {
        return mmkv.getString(key, defValues);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        // Unlike the other getters, this returns a set only when the marker says "set"; a set
        // stored without a marker, or a key of any other type, yields defValues.
        String s = mmkv.getString(SUFFIX_OF_KEY_TYPE + key, "");
        if (TextUtils.equals(TYPE_SET, s)) {
            return mmkv.getStringSet(key, defValues);
        } else {
            return defValues;
        }
    }

    @Override
    public int getInt(String key, int defValue) {
        return mmkv.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return mmkv.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return mmkv.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return mmkv.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    @Override
    public Editor edit() {
        if (mEditor == null) {
            mEditor = new Editor();
        }
        return mEditor;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(
            OnSharedPreferenceChangeListener listener) {
        synchronized (mLock) {
            mListeners.put(listener, CONTENT);
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(
            OnSharedPreferenceChangeListener listener) {
        synchronized (mLock) {
            mListeners.remove(listener);
        }
    }

    /**
     * Copies the listeners under mLock and calls them outside it, so a listener may register or
     * unregister during the callback without altering the set being iterated.
     */
    private void notifyListeners(final String key) {
        final Set<OnSharedPreferenceChangeListener> listeners;
        synchronized (mLock) {
            boolean notify = mListeners.size() > 0;
            if (!notify) {
                return;
            }
            listeners = new HashSet<OnSharedPreferenceChangeListener>(mListeners.keySet());
        }
        // On the main thread, listeners are called synchronously before the put returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (OnSharedPreferenceChangeListener listener : listeners) {
                if (listener != null) {
                    listener.onSharedPreferenceChanged(MixSharedPreferenceImpl.this, key);
                }
            }
        } else {
            // 切换到主线程后再通知
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Re-enters on the main thread and takes a fresh snapshot there, so a listener
                    // unregistered before the post runs is not called.
                    notifyListeners(key);
                }
            });
        }
    }

    /**
     * Writes each value and its type marker to MMKV immediately and notifies listeners per key;
     * nothing is batched.
     */
    class Editor implements SharedPreferences.Editor {
        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            mmkv.putString(key, value).putString(SUFFIX_OF_KEY_TYPE + key, TYPE_STRING);
            notifyListeners(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            mmkv.putStringSet(key, values).putString(SUFFIX_OF_KEY_TYPE + key, TYPE_SET);
            notifyListeners(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            mmkv.putInt(key, value).putString(SUFFIX_OF_KEY_TYPE + key, TYPE_INT);
            notifyListeners(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            mmkv.putLong(key, value).putString(SUFFIX_OF_KEY_TYPE + key, TYPE_LONG);
            notifyListeners(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            mmkv.putFloat(key, value).putString(SUFFIX_OF_KEY_TYPE + key, TYPE_FLOAT);
            notifyListeners(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            mmkv.putBoolean(key, value).putString(SUFFIX_OF_KEY_TYPE + key, TYPE_BOOL);
            notifyListeners(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            // Also removes the marker, so getAll and getStringSet no longer see the key.
            mmkv.remove(key).remove(SUFFIX_OF_KEY_TYPE + key);
            notifyListeners(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor clear() {
            // Wipes values and markers alike; no listener is notified.
            mmkv.clearAll();
            return this;
        }

        @Override
        public boolean commit() {
            // Every put has already been written to MMKV, so there is nothing to flush and the
            // result is always true.
            return true;
        }

        @Override
        public void apply() {
        }

    }
}
