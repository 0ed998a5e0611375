/*
 * Wraps the Sensors Analytics SDK singleton in static helpers for setup, user identity and event
 * tracking. initApplication has to run first: it stores the debug flag that the onCommonEvent
 * overloads read, and it starts the SDK with data collection disabled until enableDataCollect is
 * called. The other methods forward to SensorsDataAPI.sharedInstance(), and several of them turn
 * their inputs into JSONObject properties on the way.
 */
package com.garrora.track;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.core.business.SAPropertyManager;
import com.sensorsdata.analytics.android.sdk.internal.beans.LimitKey;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SensorsHelper {
    /**
     * Set only by initApplication; while it is true, each onCommonEvent call flushes straight
     * after tracking instead of waiting for the batch or interval trigger.
     */
    private static boolean isDebug;

    public static void initApplication(Context context, String serverUrl, boolean isDebug) {
        SensorsHelper.isDebug = isDebug;
        // 初始化SDK配置选项
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        // 设置自动采集事件
        options.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_CLICK |
                SensorsAnalyticsAutoTrackEventType.APP_END |
                SensorsAnalyticsAutoTrackEventType.APP_START |
                SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)

                .enableLog(isDebug)
                .enableTrackAppCrash();

        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        //启用数据缓存
        options.setMaxCacheSize(16 * 1024 * 1024);
        // Cached events are uploaded once 10 have collected, and the cache above is capped at 16 *
        // 1024 * 1024 = 16 777 216 bytes.
        options.setFlushBulkSize(10);
        //允许 JS 访问原生的方法
        options.enableJavaScriptBridge(true);
        // 30 * 1000 = 30 000 ms, so events are also flushed at least every 30 seconds even when
        // fewer than 10 are cached.
        options.setFlushInterval(30 * 1000);
        // Collection stays off after start, so events are not gathered until enableDataCollect is
        // called.
        options.disableDataCollect();
        SensorsDataAPI.sharedInstance().enableLog(isDebug);
        // 初始化
        SensorsDataAPI.startWithConfigOptions(context, options);

    }

    public static void enableDataCollect() {
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    /**
     * A null or empty map returns early without reaching the property manager.
     */
    public static void registerLimitKeys(Map<String, String> limitKeys) {
        if (limitKeys == null || limitKeys.isEmpty()) return;
        SAPropertyManager.getInstance().registerLimitKeys(limitKeys);
    }


    /**
     * A null or empty id is skipped; otherwise it goes through registerLimitKeys as a one-entry
     * map under LimitKey.ANDROID_ID.
     */
    public static void registerAndroidId(String androidId) {
        if (!TextUtils.isEmpty(androidId)) {
            Map<String, String> map = new HashMap<>();
            map.put(LimitKey.ANDROID_ID, androidId);
            registerLimitKeys(map);
        }
    }

    /**
     * Sends the "AppInstall" event with the channel under "DownloadChannel"; any exception is
     * printed, not rethrown.
     */
    public static void trackInstallation(String channel) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", channel);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void registerSuperProperties(JSONObject superProperties) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
    }

    /**
     * A null or empty id is ignored, so whatever login id was set before stays in place.
     */
    public static void login(String userId) {
        if (!TextUtils.isEmpty(userId))
            SensorsDataAPI.sharedInstance().login(userId);
    }

    public static void trackInitSDK() {
        onCommonEvent("SDKLaunch");
    }

    /**
     * The map is copied into a JSONObject before tracking, and failures in the conversion or the
     * tracking are printed and swallowed.
     */
    public static void onCommonEvent(String eventId, Map<String, Object> params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            SensorsDataAPI.sharedInstance().track(eventId, jsonObject);
            if (isDebug)
                SensorsDataAPI.sharedInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void onCommonEvent(String eventId, JSONObject params) {
        try {
            SensorsDataAPI.sharedInstance().track(eventId, params);
            if (isDebug)
                SensorsDataAPI.sharedInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other two overloads, this one has no try/catch, so exceptions from track or flush
     * reach the caller.
     */
    public static void onCommonEvent(String eventId) {
        SensorsDataAPI.sharedInstance().track(eventId);
        if (isDebug)
            SensorsDataAPI.sharedInstance().flush();
    }

    public static void onTimerStartEvent(String eventId) {
        SensorsDataAPI.sharedInstance().trackTimerStart(eventId);
    }

    /**
     * A null or empty map becomes a null JSON object, so the timer ends with no custom properties.
     * It is paired by eventId with onTimerStartEvent.
     */
    public static void onTimerEndEvent(String eventId, ArrayMap<String, Object> params) {
        try {
            JSONObject jsonObject = (params == null || params.isEmpty()) ? null : new JSONObject(params);
            SensorsDataAPI.sharedInstance().trackTimerEnd(eventId, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showUpWebView(WebView webView, boolean enableVerify) {
        // enableVerify is passed through while the middle argument is always false.
        SensorsDataAPI.sharedInstance().showUpWebView(webView, false, enableVerify);
    }

    /**
     * Returns null when the SDK has no shared instance; getLoginId handles that case the same way.
     */
    public static String getDistinctId() {
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
        if (sensorsDataAPI != null) {
            return sensorsDataAPI.getDistinctId();
        }
        return null;
    }

    public static String getLoginId() {
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
        if (sensorsDataAPI != null) {
            return sensorsDataAPI.getLoginId();
        }
        return null;
    }
}
