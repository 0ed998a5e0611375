package com.evrirex.parentsmeeting.start;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric shadow of MMKV (com.tencent:mmkv), whose store is a native library built for Android devices only
 * and can't be loaded on the host JVM: initialize skips loading it, and the native calls keep each store
 * (an mmap id) as a map in memory, emptied at each test's end (TestEnd).
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {

    private static final Map<String, Long> HANDLES = new ConcurrentHashMap<>();
    private static final Map<Long, String> IDS = new ConcurrentHashMap<>();
    private static final Map<Long, Map<String, Object>> STORES = new ConcurrentHashMap<>();
    private static final String DEFAULT_ID = "mmkv.default";

    @RealObject
    private MMKV realMMKV;

    /**
     * Empties every store, as a new test's fresh app data has none; the handles stay, as the app's singletons keep the
     * MMKV instances they opened. Robolectric runs the resetters of its own shadows alone, so TestEnd calls this.
     */
    @Resetter
    public static void reset() {
        for (Map<String, Object> store : STORES.values()) {
            store.clear();
        }
    }

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader,
                                         MMKVLogLevel logLevel, boolean wantLogReDirecting) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    private static synchronized long handle(String mmapID) {
        Long handle = HANDLES.get(mmapID);
        if (handle == null) {
            handle = (long) HANDLES.size() + 1;
            HANDLES.put(mmapID, handle);
            IDS.put(handle, mmapID);
            STORES.put(handle, new ConcurrentHashMap<>());
        }
        return handle;
    }

    private static Map<String, Object> store(long handle) {
        Map<String, Object> store = STORES.get(handle);
        return store != null ? store : new ConcurrentHashMap<>();
    }

    private long own() {
        return ReflectionHelpers.getField(realMMKV, "nativeHandle");
    }

    private static boolean put(long handle, String key, Object value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            store(handle).remove(key);
        } else {
            store(handle).put(key, value);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, Class<T> type, T defaultValue) {
        Object value = key == null ? null : store(handle).get(key);
        return type.isInstance(value) ? (T) value : defaultValue;
    }

    // ---- opening stores ----

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        return handle(mmapID);
    }

    @Implementation
    protected static long getMMKVWithIDAndSize(String mmapID, int size, int mode, String cryptKey) {
        return handle(mmapID);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handle(DEFAULT_ID);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected String mmapID() {
        return IDS.get(own());
    }

    // ---- values ----

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeBool_2(long handle, String key, boolean value, int expireDuration) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, Boolean.class, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeInt_2(long handle, String key, int value, int expireDuration) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Number n = get(handle, key, Number.class, null);
        return n == null ? defaultValue : n.intValue();
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeLong_2(long handle, String key, long value, int expireDuration) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Number n = get(handle, key, Number.class, null);
        return n == null ? defaultValue : n.longValue();
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeFloat_2(long handle, String key, float value, int expireDuration) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Number n = get(handle, key, Number.class, null);
        return n == null ? defaultValue : n.floatValue();
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeDouble_2(long handle, String key, double value, int expireDuration) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        Number n = get(handle, key, Number.class, null);
        return n == null ? defaultValue : n.doubleValue();
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean encodeString_2(long handle, String key, String value, int expireDuration) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, String.class, defaultValue);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected boolean encodeSet_2(long handle, String key, String[] value, int expireDuration) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        String[] value = get(handle, key, String[].class, null);
        return value == null ? null : value.clone();
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected boolean encodeBytes_2(long handle, String key, byte[] value, int expireDuration) {
        return put(handle, key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        byte[] value = get(handle, key, byte[].class, null);
        return value == null ? null : value.clone();
    }

    // ---- keys ----

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return key != null && store(handle).containsKey(key);
    }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        return store(handle).keySet().toArray(new String[0]);
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) {
        return store(handle).size();
    }

    @Implementation
    protected int valueSize(long handle, String key, boolean actualSize) {
        Object value = key == null ? null : store(handle).get(key);
        return value == null ? 0 : value instanceof byte[] ? ((byte[]) value).length : String.valueOf(value).length();
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        if (key != null) {
            store(handle).remove(key);
        }
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        for (String key : keys) {
            removeValueForKey(own(), key);
        }
    }

    @Implementation
    protected void clearAll() {
        store(own()).clear();
    }
}
