/*
 * A singleton that turns schema broadcasts into Flutter page launches. init registers a receiver
 * that is not exported, for the build's schema action (".debug" suffix in debug builds). Each
 * broadcast's "schema" extra is parsed into a page name and a parameter map, and
 * TranslateFlutterBoostActivity is started from the last tracked activity on the cached engine.
 * release unregisters the receiver.
 */
package com.evrirex.flutterbridge.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.flutterbridge.app.TranslateFlutterBoostActivity;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.unifylog.UnifyLog;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlutterEventSender {
    private static final String TAG = "FlutterEventSender";

    /**
     * Held so release can unregister it; null when no receiver is registered.
     */
    private BroadcastReceiver shemaProcessBR = null;

    private final static class InstanceHolder {
        private final static FlutterEventSender INSTANCE = new FlutterEventSender();
    }

    private FlutterEventSender() {

    }

    public static FlutterEventSender getInstance() {
        return FlutterEventSender.InstanceHolder.INSTANCE;
    }

    public void init() {
        registProcessStatus();
    }


    /**
     * 接收 schema 广播并打开 flutter 页面
     */
    public void registProcessStatus() {
        // Must match the action FlutterDemoActivity sends. Debug and release builds use different
        // actions.
        String LAUNCHER_ACTION;
        if (AppConfig.DEBUG) {
            LAUNCHER_ACTION = "com.evrirex.wx.flutter.SCHEMA.debug";
        } else {
            LAUNCHER_ACTION = "com.evrirex.wx.flutter.SCHEMA";
        }
        shemaProcessBR = new BroadcastReceiver() {
            Intent intent1 = null;

            @Override
            public void onReceive(Context context, Intent intent) {
                String url = intent.getStringExtra("schema");
                try {
                    // The launch is made from the last activity in the list. An empty list gives
                    // index -1, and that exception is logged and the launch is dropped.
                    int i = BaseApplication.getInstance().getListActivity().size() - 1;
                    Activity remove = BaseApplication.getInstance().getListActivity().get(i);

                    // Opaque background, engine destroyed with the activity, route from p.pageName
                    // and arguments from p.params.
                    intent1 = new FlutterBoostActivity.CachedEngineIntentBuilder(TranslateFlutterBoostActivity.class)
                            .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque).destroyEngineWithActivity(true)
                            .url(xrsAppParserName(url))
                            .urlParams(xrsAppParserParmas(url))
                            .build(remove);
                    remove.startActivity(intent1);
                    // Logged only after startActivity returns without throwing.
                    onReceiveLog(url);
                } catch (Exception e) {
                    // Any failure, including malformed JSON in d, is logged and no page opens.
                    Log.e(TAG, "schema launch dropped", e);
                }

            }
        };
        IntentFilter intentFilter = new IntentFilter(LAUNCHER_ACTION);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(BaseApplication.getContext(), shemaProcessBR, intentFilter, null, null,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * 注销 schema 广播
     */
    private void unregistProcessStatus() {
        if (shemaProcessBR != null) {
            try {
                // Unregistering a receiver that is not registered throws; that is ignored and the
                // field is still cleared.
                BaseApplication.getContext().unregisterReceiver(shemaProcessBR);
            } catch (Exception ex) {
                // ignore
            }
            shemaProcessBR = null;
        }
    }

    /**
     * Applies AppSchemeInfo.changeScheme, then reads p.pageName from d only when en is empty or
     * "0" and d is non-empty; otherwise it returns "". For example,
     * d={"p":{"pageName":"mainPage"}} gives "mainPage".
     */
    private static String xrsAppParserName(String url) throws JSONException {
        Uri uri = Uri.parse(AppSchemeInfo.changeScheme(url));
        String en = uri.getQueryParameter("en");
        String d = uri.getQueryParameter("d");
        Bundle arguments = new Bundle();
        String pageName = "";
        if (TextUtils.isEmpty(en) || "0".equals(en)) {
            if (!TextUtils.isEmpty(d)) {
                JSONObject jsonObject = new JSONObject(d);
                jsonObject = jsonObject.optJSONObject("p");
                pageName = jsonObject.optString("pageName");
            }
        }
        return pageName;
    }

    /**
     * Uses the same en/d gate and copies every key of p.params with its JSON value. For example,
     * {"compositionId":125,"status":1} gives compositionId→125 and status→1. The map is empty when
     * the gate fails or params is absent.
     */
    private static Map<String, Object> xrsAppParserParmas(String url) throws JSONException {
        Uri uri = Uri.parse(AppSchemeInfo.changeScheme(url));
        String en = uri.getQueryParameter("en");
        String d = uri.getQueryParameter("d");
        Bundle arguments = new Bundle();
        Iterator<String> keys = null;
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(en) || "0".equals(en)) {
            if (!TextUtils.isEmpty(d)) {
                JSONObject jsonObject = new JSONObject(d);
                jsonObject = jsonObject.optJSONObject("p");
                JSONObject paramsJson = jsonObject.optJSONObject("params");
                if (paramsJson != null) {
                    keys = paramsJson.keys();
                }
                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        params.put(key, paramsJson.opt(key));

                    }

                }
            }
        }
        return params;
    }

    public void release() {
        unregistProcessStatus();
    }


    /**
     * Same eventtype and log id as TranslateFlutterBoostActivity, so receive, create and finish
     * entries fall into one stream.
     */
    static String eventtype = "flutter_boost_log";

    public static void onReceiveLog(String schema) {
        Map appLog = new HashMap<>();
        appLog.put("schema", "" + schema);
        appLog.put("type", "onReceive");
        appLog.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, appLog, "1001829", true);
    }
}
