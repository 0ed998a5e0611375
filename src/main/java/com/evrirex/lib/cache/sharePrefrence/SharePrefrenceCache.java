/*
 * Implements the Cache interface as a layered key-value store over three backends: a process-local
 * MMKV named after the cache and the current process, a shared MMKV opened in multi-process mode,
 * and a lazily created ProcessTrayPreference that is read as a fallback. Every key passes through
 * CacheSDKManager.getCacheKey before it reaches any backend. Typed reads look in the local store,
 * then the shared store, then a read-record marker, then the tray store. Any tray hit, or any
 * default that qualifies, is copied into the shared store so later reads stop earlier. Writes go
 * to the local editor unless the caller asks for the multi-process store.
 */
package com.evrirex.lib.cache.sharePrefrence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.evrirex.lib.cache.Cache;
import com.evrirex.lib.cache.CacheSDKManager;
import com.evrirex.lib.cache.util.CacheStringUtils;

import java.util.Set;

/**
 * @Description SharePrefrenceCache  存储
 */
public final class SharePrefrenceCache implements Cache {
    /**
     * 保存在临时的辅助文件  计数
     */
    private static final String COUNT = "XRS_APP_CACHE_SharePreference_Count";

    private static final String TAG = "SharePrefrenceCache";
    /**
     * Store name used by the one-argument constructor, which also passes MODE_PRIVATE and version
     * 1.
     */
    private final static String CACHE_NAME = "CACHE_SHAREPREFRENCE";
    /**
     * Editor of the process-local MMKV; every write that is not multi-process goes through it.
     */
    private SharedPreferences.Editor mEditor;
    private String mName;
    private Context mContext;
    private int mVersion;
    /**
     * Running key count, mirrored under COUNT in the tray store and first loaded when the tray
     * store is created.
     */
    private volatile int mCount;

    //当前进程的MMKV
    private volatile SharedPreferences mCacheSharedPreferences;
    //多线程跨进程的MMKV
    private MMKV processMMkv;

    /**
     * Prefix of the read-record marker key. When the marker is present, reads return the caller's
     * default without consulting the tray store.
     */
    private static final String RECORD_SUFFIX = "TRAY_READED_";

    //是否开启回写多进程
    private boolean WRITE_BACK_ENABLE = true;

    /**
     * Tray store for this name and version; stays null until getProcessTrayPreference first runs.
     */
    private ProcessTrayPreference mProcessTrayPreference;

    public SharePrefrenceCache(Context ctx) throws Exception {
        this(ctx, CACHE_NAME, Context.MODE_PRIVATE);
    }

    public SharePrefrenceCache(Context ctx, String name, int mode) throws Exception {
        this(ctx, name, mode, 1);
    }

    /**
     * Creates the tray store on first use and at that moment loads mCount from its persisted COUNT
     * entry, so clear and size also create it when they run.
     */
    private ProcessTrayPreference getProcessTrayPreference() {
        if (mProcessTrayPreference == null) {
            mProcessTrayPreference = new ProcessTrayPreference(mContext, mName, mVersion);
            mCount = mProcessTrayPreference.getInt(COUNT, 0);
        }
        return mProcessTrayPreference;
    }

    /**
     * Throws when ctx is null or name is null or empty; the same message is used in both cases.
     */
    public SharePrefrenceCache(Context ctx, String name, int mode, int version) throws Exception {
        if (ctx == null || TextUtils.isEmpty(name)) {
            throw new Exception("context is null");
        }
        mContext = ctx;
        mName = name;
        mVersion = version;
        // The MMKV id is the name with the process name appended, so each process gets its own
        // local store under the same cache name.
        MMKV mmkv = MMKV.mmkvWithID(name + SpUtils.getCurProcessName(ctx));
        mCacheSharedPreferences = mmkv;
        mEditor = mmkv.edit();
        // The shared store has one id per cache name in every process and is opened with
        // MULTI_PROCESS_MODE.
        processMMkv = MMKV.mmkvWithID(name + "_multi_process", MMKV.MULTI_PROCESS_MODE);
        // Runs on every construction, but the copy only happens while the local MMKV is still
        // empty and a platform preferences file with this name exists.
        SpUtils.moveOldData(ctx,mmkv,mEditor,name,mode);
    }

    /**
     * 是否允许回写String类型
     * 为空才会回写
     * @param defaultStr
     * @return
     */
    private boolean isWriteBackDefaultStringEnable(String defaultStr) {
        // Null, the empty string and the literal "{}" all qualify for write-back; any other string
        // default only leaves a read marker.
        return  WRITE_BACK_ENABLE && (TextUtils.isEmpty(defaultStr) || TextUtils.equals(defaultStr,"{}"));
    }

    /**
     * 是否允许回写int类型
     * 为 0 回写
     * @param defaultStr
     * @return
     */
    private boolean isWriteBackDefaultIntEnable(int defaultStr) {
        // The same rule holds for the long and float checks below: only a default of exactly zero
        // qualifies.
        return  WRITE_BACK_ENABLE &&  defaultStr == 0 ? true : false;
    }

    /**
     * 是否允许回写Long类型
     * 为0 回写
     * @param defaultStr
     * @return
     */
    private boolean isWriteBackDefaultLongEnable(long defaultStr) {
        return  WRITE_BACK_ENABLE &&  defaultStr == 0 ? true : false;
    }

    /**
     * 是否允许回写Float类型
     * 为 0 回写
     * @param defaultStr
     * @return
     */
    private boolean isWriteBackDefaultFloatEnable(float defaultStr) {
        return  WRITE_BACK_ENABLE &&  defaultStr == 0 ? true : false;
    }

    /**
     * Always true, so getBoolean always stores a missing key's default under the key itself.
     */
    private boolean isWriteBackDefaultBooleanEnable(boolean defaultStr) {
        return  true;
    }

    /**
     * The single-process overloads write only to this process's local store. The multi-process
     * overloads skip it and encode straight into the shared MMKV, where reads find the value in
     * the second lookup step; a value under the same key in the local store still shadows it.
     */
    public synchronized void putString(String key, String value) {
        mEditor.putString(CacheSDKManager.getCacheKey(key), value);
    }

    public synchronized void putString(String key, String value, boolean isMultiProcess) {
        if (isMultiProcess) {
            processMMkv.encode(CacheSDKManager.getCacheKey(key), value);
        } else {
            putString(key, value);
        }
    }

    public synchronized void putBoolean(String key, Boolean value) {
        mEditor.putBoolean(CacheSDKManager.getCacheKey(key), value);
    }

    public synchronized void putBoolean(String key, Boolean value, boolean isMultiProcess) {
        if (isMultiProcess) {
            processMMkv.encode(CacheSDKManager.getCacheKey(key), value);
        } else {
            putBoolean(key, value);
        }
    }

    public synchronized void putInt(String key, int value) {
        mEditor.putInt(CacheSDKManager.getCacheKey(key), value);
    }

    public synchronized void putInt(String key, int value, boolean isMultiProcess) {
        if (isMultiProcess) {
            processMMkv.encode(CacheSDKManager.getCacheKey(key), value);
        } else {
            putInt(key, value);
        }
    }

    public synchronized void putFloat(String key, Float value) {
        mEditor.putFloat(CacheSDKManager.getCacheKey(key), value);
    }

    public synchronized void putFloat(String key, Float value, boolean isMultiProcess) {
        if (isMultiProcess) {
            processMMkv.encode(CacheSDKManager.getCacheKey(key), value);
        } else {
            putFloat(key, value);
        }
    }

    public synchronized void putLong(String key, Long value) {
        mEditor.putLong(CacheSDKManager.getCacheKey(key), value);
    }

    public synchronized void putLong(String key, Long value, boolean isMultiProcess) {
        if (isMultiProcess) {
            processMMkv.encode(CacheSDKManager.getCacheKey(key), value);
        } else {
            putLong(key, value);
        }
    }

    /**
     * String sets are kept only in the local store, and getSet reads only from there.
     */
    public synchronized void putSet(String key, Set<String> value) {
        mEditor.putStringSet(CacheSDKManager.getCacheKey(key), value);
    }

    /**
     * Serializes the value with CacheStringUtils.objectToString and stores the result as a string;
     * any exception raised here is ignored.
     */
    private synchronized void putObject(Object key, Object value) {
        try {
            mEditor.putString(CacheSDKManager.getCacheKey((String) key), CacheStringUtils.objectToString(value));
        } catch (Exception e) {
        }
    }

    public synchronized void putObject(String key, Object value, boolean isMultiProcess) {
        if (isMultiProcess) {
            processMMkv.encode(CacheSDKManager.getCacheKey(key), CacheStringUtils.objectToString(value));
        } else {
            putObject(key, value);
        }
    }

    @Override
    public boolean put(Object key, Object value) {
        // A key that is not a String raises ClassCastException at the cast and yields false.
        try {
            putObject((String) key, value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized boolean put(Object key, Object value, boolean isMultiProcess) {
        if (isMultiProcess) {
            // Returns the boolean result of MMKV's encode rather than always true.
            return processMMkv.encode(CacheSDKManager.getCacheKey((String) key), CacheStringUtils.objectToString(value));
        } else {
            return put(key, value);
        }
    }



    @Override
    public Object get(Object key) {
        try {
            // Exceptions from the cast or from deserializing are swallowed, so failures look the
            // same as a missing key.
            return getObject((String) key);
        } catch (Exception e) {
        }
        return null;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return getString(key,defValue,false);
    }



    /**
     * Passing needPut as true forces the default to be stored under the key itself even when it is
     * not empty.
     */
    public String getString(String key, String defValue, boolean needPut) {
        String cachekey = CacheSDKManager.getCacheKey(key);
        if (mCacheSharedPreferences.contains(cachekey)) {
            return mCacheSharedPreferences.getString(cachekey, defValue);
        }
        if (processMMkv.contains(cachekey)) {
            return processMMkv.getString(cachekey, defValue);
        }

        // The marker key is getCacheKey(RECORD_SUFFIX + key). The prefix is added before the
        // cache-key transform, which matches how the marker is written below.
        final String trayRecordKey = CacheSDKManager.getCacheKey(getTrayRecordKey(key));
        if (processMMkv.contains(trayRecordKey)) {
            return defValue;
        }
        // A value found only in the tray store is copied into the shared store, so the next read
        // returns at the shared-store check.
        if (getProcessTrayPreference().contains(cachekey)) {
            String defValue2 = getProcessTrayPreference().getString(cachekey, defValue);
            putString(key, defValue2, true);
            return defValue2;
        }
        // 默认值允许回写时写入原key，否则只写入已读记录key
        if(isWriteBackDefaultStringEnable(defValue) || needPut){
            // Example: with nothing stored, getString("k", "abc") writes "abc" under the marker
            // for k. A later getString("k", "xyz") then returns "xyz" at the marker check.
            // getString("k", "") instead stores "" under k itself, and every later call returns ""
            // whatever default it passes.
            putString(key, defValue, true);
        }else {
            putString(getTrayRecordKey(key), defValue, true);
        }

        return defValue;
    }

    /**
     * Takes the raw key, before getCacheKey, so callers must apply getCacheKey to the result
     * themselves.
     */
    private String getTrayRecordKey(String key) {
        return RECORD_SUFFIX + key;
    }

    public Long getLong(String key) {
        return getLong(key, 0L);
    }

    /**
     * There is no needPut variant, so only a default of 0 is stored under the key itself.
     */
    public Long getLong(String key, long defValue) {
        String cachekey = CacheSDKManager.getCacheKey(key);
        if (mCacheSharedPreferences.contains(cachekey)) {
            return mCacheSharedPreferences.getLong(cachekey, defValue);
        }
        if (processMMkv.contains(cachekey)) {
            return processMMkv.getLong(cachekey, defValue);
        }
        final String trayRecordKey = CacheSDKManager.getCacheKey(getTrayRecordKey(key));
        if (processMMkv.contains(trayRecordKey)) {
            return defValue;
        }
        if (getProcessTrayPreference().contains(cachekey)) {
            Long defValue2 = getProcessTrayPreference().getLong(cachekey, defValue);
            putLong(key, defValue2, true);
            return defValue2;
        }

        // 默认值允许回写时写入原key，否则只写入已读记录key
        if(isWriteBackDefaultLongEnable(defValue)){
            putLong(key, defValue, true);
        }else {
            putLong(getTrayRecordKey(key), defValue, true);
        }

        return defValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
       return getInt(key,defValue,false);
    }

    /**
     * Example: with nothing stored, getInt("n", 0) stores 0 under n, so a later getInt("n", 7)
     * returns 0 from the shared store. With getInt("n", 7) first, only the marker is written, and
     * a later getInt("n", 3) returns 3.
     */
    public int getInt(String key, int defValue,boolean needPut) {
        String cachekey = CacheSDKManager.getCacheKey(key);
        if (mCacheSharedPreferences.contains(cachekey)) {
            return mCacheSharedPreferences.getInt(cachekey, defValue);
        }
        if (processMMkv.contains(cachekey)) {
            return processMMkv.getInt(cachekey, defValue);
        }
        final String trayRecordKey = CacheSDKManager.getCacheKey(getTrayRecordKey(key));
        if (processMMkv.contains(trayRecordKey)) {
            return defValue;
        }
        if (getProcessTrayPreference().contains(cachekey)) {
            int defValue2 = getProcessTrayPreference().getInt(cachekey, defValue);
            putInt(key, defValue2, true);
            return defValue2;
        }
        // 默认值允许回写时写入原key，否则只写入已读记录key
        if(isWriteBackDefaultIntEnable(defValue)|| needPut){
            putInt(key, defValue, true);
        }else {
            putInt(getTrayRecordKey(key), defValue, true);
        }
        return defValue;
    }

    public Float getFloat(String key) {
        return getFloat(key, 0f);
    }

    /**
     * Both 0f and -0f compare equal to 0, so either one is written back under the key.
     */
    public Float getFloat(String key, float defValue) {
        String cachekey = CacheSDKManager.getCacheKey(key);
        if (mCacheSharedPreferences.contains(cachekey)) {
            return mCacheSharedPreferences.getFloat(cachekey, defValue);
        }
        if (processMMkv.contains(cachekey)) {
            return processMMkv.getFloat(cachekey, defValue);
        }

        final String trayRecordKey = CacheSDKManager.getCacheKey(getTrayRecordKey(key));
        if (processMMkv.contains(trayRecordKey)) {
            return defValue;
        }

        if (getProcessTrayPreference().contains(cachekey)) {
            float defValue2 = getProcessTrayPreference().getFloat(cachekey, defValue);
            putFloat(key, defValue2, true);
            return defValue2;
        }
        // 默认值允许回写时写入原key，否则只写入已读记录key
        if(isWriteBackDefaultFloatEnable(defValue)){
            putFloat(key, defValue, true);
        }else {
            putFloat(getTrayRecordKey(key), defValue, true);
        }
        return defValue;
    }

    public Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Because write-back always qualifies, the first default sticks: getBoolean("f", true) on a
     * missing key stores true, and a later getBoolean("f", false) returns true.
     */
    public Boolean getBoolean(String key, boolean defValue) {
        String cachekey = CacheSDKManager.getCacheKey(key);
        if (mCacheSharedPreferences.contains(cachekey)) {
            return mCacheSharedPreferences.getBoolean(cachekey, defValue);
        }
        if (processMMkv.contains(cachekey)) {
            return processMMkv.getBoolean(cachekey, defValue);
        }

        final String trayRecordKey = CacheSDKManager.getCacheKey(getTrayRecordKey(key));
        if (processMMkv.contains(trayRecordKey)) {
            return defValue;
        }

        if (getProcessTrayPreference().contains(cachekey)) {
            boolean defValue2 = getProcessTrayPreference().getBoolean(cachekey, defValue);
            putBoolean(key, defValue2, true);
            return defValue2;
        }
        // 默认值允许回写时写入原key，否则只写入已读记录key
        if (isWriteBackDefaultBooleanEnable(defValue)) {
            putBoolean(key, defValue, true);
        } else {
            putBoolean(getTrayRecordKey(key), defValue, true);
        }
        return defValue;
    }

    /**
     * Returns null when the set is absent from the local store.
     */
    public Set<String> getSet(String key) {
        return mCacheSharedPreferences.getStringSet(CacheSDKManager.getCacheKey(key), null);
    }

    /**
     * Unlike the typed getters, this method neither checks the read marker nor writes a default. A
     * stored empty string is returned as null without being deserialized.
     */
    private Object getObject(String key) {
        if (mCacheSharedPreferences.contains(CacheSDKManager.getCacheKey(key))) {
            String value = mCacheSharedPreferences.getString(CacheSDKManager.getCacheKey(key), "");
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            return CacheStringUtils.stringToObject(value);
        }
        if (processMMkv.contains(CacheSDKManager.getCacheKey(key))) {
            String value = processMMkv.getString(CacheSDKManager.getCacheKey(key), "");
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            return CacheStringUtils.stringToObject(value);
        }
        if (getProcessTrayPreference().contains(CacheSDKManager.getCacheKey(key))) {
            String value2 = getProcessTrayPreference().getString(CacheSDKManager.getCacheKey(key), "");
            if (TextUtils.isEmpty(value2)) {
                return null;
            }
            // The raw serialized string is copied into the shared store before being deserialized
            // for the caller.
            putString(key, value2, true);
            return CacheStringUtils.stringToObject(value2);
        }
        return null;
    }

    @Override
    public synchronized boolean remove(Object key) {
        if (mCacheSharedPreferences.contains(CacheSDKManager.getCacheKey((String) key))) {
            mEditor.remove(CacheSDKManager.getCacheKey((String) key));
            // The local removal is applied at once before returning.
            mEditor.apply();
            return true;
        }
        if (processMMkv.contains(CacheSDKManager.getCacheKey((String) key))) {
            processMMkv.remove(CacheSDKManager.getCacheKey((String) key));

            // The read marker is dropped along with the value, so a later miss falls through to
            // the tray store again.
            String trayRecordKey = CacheSDKManager.getCacheKey(getTrayRecordKey((String) key));
            processMMkv.remove(trayRecordKey);

            return true;
        }

        // A key found only in the tray store is deleted there without being copied into the shared
        // store.
        if (getProcessTrayPreference().contains(CacheSDKManager.getCacheKey((String) key))) {
            getProcessTrayPreference().remove(CacheSDKManager.getCacheKey((String) key));
            return true;
        }

        return false;
    }

    /**
     * 清空所有的缓存
     */
    @Override
    public void clear() {
        // Clears the local store through its editor, then the whole shared MMKV, which other
        // processes use as well.
        if (mEditor != null) {
            mEditor.clear();
            mEditor.apply();
        }

        if (processMMkv != null) {
            processMMkv.clear();
        }
        if (getProcessTrayPreference() != null) {
            getProcessTrayPreference().clear();
        }
        // Resets the in-memory counter. The tray store's own clear is relied on to drop the
        // persisted COUNT entry.
        mCount = 0;
    }

    /**
     * @return 存储了多少个key
     */
    @Override
    public int size() {
        // Reports the COUNT entry kept in the tray store, not the number of entries held in either
        // MMKV store.
        if (getProcessTrayPreference() != null) {
            return getProcessTrayPreference().getInt(COUNT, 0);
        }

        return 0;
    }

    public boolean contains(String key) {
        if (mCacheSharedPreferences.contains(CacheSDKManager.getCacheKey(key))) {
            return true;
        }
        if (processMMkv.contains(CacheSDKManager.getCacheKey(key))) {
            return true;
        }

        // A read marker makes the key count as absent even if the tray store still holds it, which
        // matches what the getters return.
        if (processMMkv.contains(CacheSDKManager.getCacheKey(getTrayRecordKey(key)))) {
            return false;
        }
        return getProcessTrayPreference().contains(CacheSDKManager.getCacheKey(key));
    }

    /**
     * @param key
     * @param operateFlag 0:putXXX  1:remove
     */
    private void initCount(Object key, int operateFlag) {
        // Changes the counter only when the key is absent from the local store. A flag of 0
        // increments it; any other flag decrements it and clamps it at zero, so from 0 a remove
        // stores 0, not -1. The result is then persisted under COUNT.
        if (!mCacheSharedPreferences.contains(CacheSDKManager.getCacheKey((String) key)) ) {
            if (operateFlag == 0) {
                mCount ++;
            } else {
                mCount --;
                if (mCount < 0) {
                    mCount = 0;
                }
            }
            getProcessTrayPreference().put(COUNT, mCount);
        }
    }

    private void initProcessCount(Object key, int operateFlag) {
        // Same counting rule as initCount, but keyed on presence in the tray store instead of the
        // local store.
        if (!getProcessTrayPreference().contains(CacheSDKManager.getCacheKey((String) key))) {
            if (operateFlag == 0) {
                mCount ++;
            } else {
                mCount --;
                if (mCount < 0) {
                    mCount = 0;
                }
            }
            getProcessTrayPreference().put(COUNT, mCount);
        }
    }
}
