/*
 * Fetches three remote configuration documents, copies their contents into ShareDataManager, and
 * serves configuration values back from an in-memory cache layered over that storage. Each fetch
 * unwraps a JSON string nested under data, a config section and configdata, then parses that
 * string as a second JSON object. The browser configuration is written key by key on the callback
 * thread and can start resource caching through reflection. The app and demotion configurations
 * are flattened to strings and written on a thread pool. getConfigure and getObjectConfigure share
 * one cache map, keyed by configuration key.
 */
package com.evrirex.common.business;

import com.evrirex.common.business.sharebusiness.http.AppHttpManager;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.ReflexCenter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PzcenterBll {

    public final static String TAG = "Pzcenter";

    /**
     * The JVM initializes this holder class, and so creates the single instance, only when
     * getInstance first touches it.
     */
    private static class Intance {
        private static PzcenterBll student = new PzcenterBll();
    }

    /**
     * Both getters share this map, so one key can hold either a String or a parsed object; each
     * getter replaces an entry of the other kind with its own kind on its next read.
     */
    private Map<String, Object> mCacheMap = new HashMap<>();

    protected ShareDataManager mShareDataManager = ShareDataManager.getInstance();
    private AppHttpManager appHttpManager;

    public static PzcenterBll getInstance() {
        return Intance.student;
    }


    PzcenterBll() {

    }

    /**
     * Synchronized so that concurrent first callers build only one AppHttpManager, which is
     * created lazily with the context from ContextManager.
     */
    private synchronized AppHttpManager getAppHttpManager() {
        if (appHttpManager == null) {
            appHttpManager = new AppHttpManager(ContextManager.getContext());
        }
        return appHttpManager;

    }


    /**
     * On success, stores schemeInfo, the whost, jmpWhost and blacklist arrays, the preload flag
     * and finally the cache flag.
     */
    public void getBrowseConfig() {
        getAppHttpManager().getBrowserConfig(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                try {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    XesLog.dt(TAG, "getBrowseConfig:res=" + jsonObject);
                    // Each level uses optJSONObject, so a missing level yields null and the next
                    // call throws NullPointerException; that exception lands in the catch below,
                    // which falls back to test().
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data").optJSONObject("config").optJSONObject("configdata");
                    String content = jsonObject1.optString("data");
                    JSONObject object = new JSONObject(content);
                    JSONArray whostJsonArray = object.optJSONArray("whost");
                    JSONArray jmpWhostArray = object.optJSONArray("jmpWhost");
                    JSONArray blackListJsonArray = object.optJSONArray("blacklist");
                    JSONArray schemeInfoJsonArray = object.optJSONArray("schemeInfo");

                    // schemeInfo is optional and is skipped when absent. The other three arrays
                    // are not checked, so a missing one throws on toString after any earlier puts
                    // have already been written.
                    if (schemeInfoJsonArray != null) {
                        mShareDataManager.put("xes_common_browser_w_scheme_key", schemeInfoJsonArray.toString(), 2, true);
                    }

                    boolean enablePreLoad = object.optBoolean("enablePreLoad");
                    mShareDataManager.put("xes_common_browser_w_host_key", whostJsonArray.toString(), 2, true);
                    mShareDataManager.put("xes_common_browser_call_center_w_host_key", jmpWhostArray.toString(), 2, true);
                    mShareDataManager.put("future_course_pre_load", enablePreLoad, 2, true);
                    mShareDataManager.put("xes_common_browser_black_host_key", blackListJsonArray.toString(), 2, true);

                    boolean enableCache = false;
                    int curVersion = AppUtils.getAppVersionCode(ContextManager.getApplication());
                    int minVersion = object.optInt("minVersion");
                    int maxVersion = object.optInt("maxVersion");
                    // The range check is inclusive: with version code 120, minVersion 100 and
                    // maxVersion 150, the flag is true. If both bounds are missing, optInt returns
                    // 0, and only a version code of 0 would pass.
                    enableCache = (curVersion >= minVersion && curVersion <= maxVersion) ? true : false;

                    // Debug builds always end up with caching enabled, whatever the range says.
                    if (!enableCache && AppConfig.DEBUG) {
                        enableCache = true;
                    }

                    mShareDataManager.put("sp_browser_enable_cache_key",
                            enableCache,
                            2,
                            false);

                    if (enableCache) {
                        // The target is reached only by class and method name through
                        // ReflexCenter, so renaming that class or method breaks this call without
                        // a compile error.
                        ReflexCenter.invokeMethod("com.evrirex.parentsmeeting.module.browser.Utils.BrowserCacheUtil","cacheResource");
                    }
                } catch (Exception e) {
                    // Parsing stopped partway, so the debug-only fallback still enables caching in
                    // debug builds.
                    test();
                    if (e != null) {
                        Loger.e(e.getMessage());
                    }
                }

            }

            // A network failure and a server error both fall back to test(), the same as a parse
            // failure.
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesLog.dt(TAG, "getBrowseConfig:Failure=" + msg);
                test();
            }

            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                XesLog.dt(TAG, "getBrowseConfig:Error=" + responseEntity.getErrorMsg());
                test();
            }
        });
    }

    /**
     * 调试包下强制开启浏览器资源缓存
     */
    private void test() {
        // Writes the same cache flag and makes the same reflective call as the success path.
        // Outside debug builds it does nothing, so any previously stored flag stays as it was.
        if (AppConfig.DEBUG) {
            mShareDataManager.put("sp_browser_enable_cache_key",
                    true,
                    2,
                    false);

            ReflexCenter.invokeMethod("com.evrirex.parentsmeeting.module.browser.Utils.BrowserCacheUtil","cacheResource");
        }
    }

    /**
     * 获取app_config
     */
    public void getAppConfig() {
        getAppHttpManager().getAppConfig(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) {
                XesLog.dt(TAG, "getAppConfig:res=" + responseEntity.getJsonObject().toString());
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                try {

                    // This reads the configv2 section, while getDemotionConfig reads config. The
                    // nested data string must itself be a JSON object, or the constructor below
                    // throws JSONException, which is only logged.
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data").optJSONObject("configv2").optJSONObject("configdata");
                    String content = jsonObject1.optString("data");
                    JSONObject jsonObject2 = new JSONObject(content);
                    XesLog.dt(TAG, jsonObject2.toString());

                    // An empty object writes nothing. A non-empty one adds or overwrites keys but
                    // never removes keys stored earlier.
                    if (jsonObject2.length() > 0) {
                        saveConfigureMaps(jsonObject2);
                    }
                } catch (Exception e) {
                    if (e != null) {
                        Loger.e(e.getMessage());
                    }
                }
            }

            // Errors and failures are only logged; unlike the browser request, there is no
            // fallback.
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                XesLog.dt(TAG, "getAppConfig:Error=" + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesLog.dt(TAG, "getAppConfig:Failure=" + msg);
            }
        });
    }

    /**
     * 获取禁降级相关配置
     */
    public void getDemotionConfig() {
        getAppHttpManager().getDemotionConfig(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) {
                XesLog.dt(TAG, "getDemotionConfig:res=" + responseEntity.getJsonObject().toString());
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                try {

                    // The unwrapping matches getAppConfig but uses the config section. Both
                    // requests feed saveConfigureMaps, so keys from the two documents share one
                    // namespace, and the later response overwrites an equal key from the earlier
                    // one.
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data").optJSONObject("config").optJSONObject("configdata");
                    String content = jsonObject1.optString("data");
                    JSONObject jsonObject2 = new JSONObject(content);
                    XesLog.dt(TAG, jsonObject2.toString());

                    if (jsonObject2.length() > 0) {
                        saveConfigureMaps(jsonObject2);
                    }
                } catch (Exception e) {
                    if (e != null) {
                        Loger.e(e.getMessage());
                    }
                }
            }

            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                XesLog.dt(TAG, "getDemotionConfig:error=" + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesLog.dt(TAG, "getDemotionConfig:Failure=" + msg);
            }
        });
    }

    /**
     * 在线程池中把配置逐项存入ShareDataManager
     */
    private void saveConfigureMaps(final JSONObject jsonData) {
        // The write runs asynchronously, so a getConfigure call made right after this returns may
        // still read the old stored value. Entries already held in mCacheMap are not updated here
        // either.
        if (mShareDataManager != null) {
            ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HashMap<String, String> hashMapData = parseJsonObjectToHashMap(jsonData);
                        // Each key is written separately, so readers on other threads can see a
                        // partly updated set of keys while the loop runs.
                        for (Map.Entry<String, String> entry : hashMapData.entrySet()) {
                            mShareDataManager.put(entry.getKey(), entry.getValue(), 2, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 解析json，把解析出来的key放在HashMap中
     */
    private HashMap<String, String> parseJsonObjectToHashMap(final JSONObject jsonObj) throws JSONException {
        HashMap<String, String> hashMap = new HashMap<>();
        Iterator<String> it = jsonObj.keys();
        while (it.hasNext()) {
            // For example, {"a":1,"b":{"c":true}} yields a → "1" and b → {"c":true} as text.
            // Nested objects and arrays are kept as their JSON text rather than flattened, and a
            // JSON null becomes the string "null".
            String k = String.valueOf(it.next().toString());
            String v = jsonObj.get(k).toString();
            XesLog.dt(TAG, "key :" + k + " value :" + v);
            hashMap.put(k, v);
        }

        return hashMap;
    }

    /**
     * 根据key获取value
     */
    public String getConfigure(String key) {
        Object obj = mCacheMap.get(key);
        // A non-empty cached String is returned without reading storage. An empty one is re-read on
        // every call.
        if (obj instanceof String && !"".equals(obj)) {
            return String.valueOf(obj);
        }
        if (mShareDataManager != null) {
            String json = mShareDataManager.getString(key, "", 2);
            // Whatever storage returns is cached, including the "" default used when the key is
            // absent.
            mCacheMap.put(key, json);
            return json;
        }
        // This is reached only when mShareDataManager is null.
        return "";
    }

    /**
     * Returns the cached object when it is already an instance of classOfT. Otherwise it reads the
     * stored JSON string, converts it with JsonUtil.jsonToObject and caches the result for the
     * next call.
     */
    public <T> T getObjectConfigure(String key, Class<T> classOfT) {
        Object obj = mCacheMap.get(key);
        if (obj == null || !classOfT.isInstance(obj)) {
            obj = null;
            // If mShareDataManager is null, the method returns null and caches nothing.
            if (mShareDataManager != null) {
                String json = mShareDataManager.getString(key, "", 2);
                obj = JsonUtil.jsonToObject(json, classOfT);
                mCacheMap.put(key, obj);
            }
        }
        // Unchecked cast. A cached value that is not an instance of T is parsed again above.
        return (T) obj;
    }

}
