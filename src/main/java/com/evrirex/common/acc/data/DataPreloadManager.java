/*
 * Turns a Bundle of page arguments into a FetcherMetadata request and hands it to a replaceable
 * fetcher, which by default only logs it. submit reads the Bundle's internal map through a
 * reflected getMap method and copies it. It then drops skipped keys and renames mapped keys. The
 * result is passed on with host, method, strategy, cache tag and convert class. The instance is
 * created lazily, and setDataAcceleratedFetcher swaps the fetcher.
 */
package com.evrirex.common.acc.data;

import android.os.Bundle;
import android.util.Log;

import com.evrirex.common.acc.data.fetcher.FetcherMetadata;
import com.evrirex.common.acc.data.fetcher.IDataAcceleratedFetcher;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * @description: 数据预加载管理器
 */
public class DataPreloadManager {

    private static final String TAG = "DataPreloadManager";

    private static DataPreloadManager sDataPreloadManager;

    private static Method METHOD_BUNDLE_GET_MAP = null;

    static {
        // The reflective lookup runs once at class load; on failure it only logs and leaves the
        // field null, so submit retries it.
        try {
            METHOD_BUNDLE_GET_MAP = Bundle.class.getSuperclass().getDeclaredMethod("getMap");
            METHOD_BUNDLE_GET_MAP.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DataPreloadManager getInstance() {
        if (sDataPreloadManager == null) {
            sDataPreloadManager = new DataPreloadManager();
        }
        return sDataPreloadManager;
    }

    private IDataAcceleratedFetcher dataAcceleratedFetcher = new DefaultFetcher();

    public IDataAcceleratedFetcher getDataAcceleratedFetcher() {
        return dataAcceleratedFetcher;
    }

    public void setDataAcceleratedFetcher(IDataAcceleratedFetcher dataAcceleratedFetcher){
        this.dataAcceleratedFetcher = dataAcceleratedFetcher;
    }

    /**
     * A null fetcher set through setDataAcceleratedFetcher turns this into a no-op.
     */
    public void fetcher(FetcherMetadata fetcherMetadata){
        if (this.dataAcceleratedFetcher != null) {
            this.dataAcceleratedFetcher.fetcher(fetcherMetadata);
        }
    }

    public static Map<String, String> convertBundle2Map(Bundle bundle) {
        int count = bundle.size();//public int size() 返回此Bundle中的映射数。
        Map<String, String> map = null;
        try {
            // Unlike submit, this looks up getMap on every call and returns null if reflection
            // fails.
            Method m = Bundle.class.getSuperclass().getDeclaredMethod("getMap");
            m.setAccessible(true);
            map = (Map<String, String>) m.invoke(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static class DefaultFetcher implements IDataAcceleratedFetcher{
        @Override
        public void fetcher(FetcherMetadata metaData) {
            Log.d(TAG, "fetcher: metaData -> " + metaData);
        }
    }

    public static void submit(String host, String method, int strategy, Class<?> convertClass, String  cacheTag,
                              String[] skipKeys, String[] skipMap, Bundle bundle) {
        int count = bundle.size();//public int size() 返回此Bundle中的映射数。
        Map<String, Object> map = null;
        try {
            if (METHOD_BUNDLE_GET_MAP == null) {
                METHOD_BUNDLE_GET_MAP = Bundle.class.getSuperclass().getDeclaredMethod("getMap");
                METHOD_BUNDLE_GET_MAP.setAccessible(true);
            }
            map = (Map<String, Object>) METHOD_BUNDLE_GET_MAP.invoke(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int mapSize = map == null ? 0 : map.size();
        // Metadata is sent only when the reflected map has as many entries as the Bundle reports.
        // If reflection failed, map is null and its size counts as 0, so only an empty Bundle
        // passes, and it sends empty params.
        if (mapSize == count){
            FetcherMetadata fetcherMetadata = new FetcherMetadata();
            HashMap<String, Object> sendMap = new HashMap<>();
            washKeys(skipKeys, skipMap, map, sendMap);
            fetcherMetadata.setHost(host);
            fetcherMetadata.setMethod(method);
            fetcherMetadata.setParams(sendMap);
            fetcherMetadata.setStrategy(strategy);
            fetcherMetadata.setCacheTag(cacheTag);
            fetcherMetadata.setConvertClass(convertClass);
            getInstance().fetcher(fetcherMetadata);
        }
    }

    /**
     * Worked case: map {method=a, classId=2}, skipKeys {"method"} and skipMap {"classId=class_id"}
     * give sendMap {class_id=2}. Skips run before renames, so skip keys use the original names.
     */
    private static void washKeys(String[] skipKeys, String[] skipMap, Map<String, Object> map, Map<String, Object> sendMap) {
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                sendMap.put(entry.getKey(), entry.getValue());
            }
            if (skipKeys != null) {
                for (String key : skipKeys) {
                    if (key != null) {
                        sendMap.remove(key);
                    }
                }
            }
            if (skipMap != null) {
                for (String key : skipMap) {
                    if (key != null) {
                        // Only entries that split into exactly two parts are used, so "a=b=c" and
                        // "a=" are ignored, and a rename whose source key is absent does nothing.
                        String[] keyAndMap = key.split("=");
                        if (keyAndMap.length == 2 && sendMap.containsKey(keyAndMap[0])) {
                            if (keyAndMap[1] != null) {
                                Object value = sendMap.get(keyAndMap[0]);
                                sendMap.remove(keyAndMap[0]);
                                // If the target name already exists, its value is replaced by the
                                // moved value.
                                sendMap.put(keyAndMap[1], value);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new random UUID string on each call.
     */
    public String genId() {
        return UUID.randomUUID().toString();
    }
}
