/*
 * Rewrites an intent aimed at the HomeActivity class so it targets HomeV2Activity in the caller's
 * package, after logging the intent's extras to the analytics agent and the crash reporter.
 * startActivity only changes the intent and does not launch it, so the caller starts it
 * afterwards.
 */
package com.evrirex.common.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动Activity的代理类,主要是拦截HomeActivity
 */
public class XrsStartActivity {
    public static void startActivity(Context context, Intent intent) {
        try {
            // Intents without an explicit component, such as ones resolved by action alone, pass
            // through unchanged.
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                String mClass = componentName.getClassName();
                Log.d("XrsStartActivity", "startActivity:mClass=" + mClass);
                if ("com.evrirex.parentsmeeting.module.home.HomeActivity".equals(mClass)) {
                    XrsCrashReport.d("XrsStartActivity", "startActivity:intent=" + intent.getExtras());
                    postLog(context, intent);
                    intent.setClassName(context.getPackageName(), "com.evrirex.parentsmeeting.module.home.HomeV2Activity");
                    // Posts a new exception so the crash reporter records a stack trace of where
                    // the redirect happened.
                    XrsCrashReport.postCatchedException(new Exception());
                }
            }
        } catch (Exception e) {

        }
    }

    public static void postLog(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Map<String, String> map = new HashMap<String, String>();
                // Each extra becomes an entry keyed "home_" plus its key, with its value turned
                // into a string; a null value becomes "null".
                for (String str : bundle.keySet()) {
                    map.put("home_" + str, "" + bundle.get(str));
                }
                UmsAgentManager.umsAgentDebug(context, "XrsStartActivity_onCreate", map);
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }
}
