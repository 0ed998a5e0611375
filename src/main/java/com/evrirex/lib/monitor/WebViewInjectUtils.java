/*
 * Injects two remote scripts into a web view passed as a plain Object, calling its public
 * loadUrl(String) by reflection so any class with that method works without a compile-time
 * dependency. The collector script goes first and calls startWebViewMonitor() once loaded; the
 * second script is then added with no callback. Nothing happens for null input or below API 17,
 * and any reflection or invocation error is logged and swallowed.
 */
package com.evrirex.lib.monitor;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SALog;

import java.lang.reflect.Method;

public class WebViewInjectUtils {
    public final static String SEHNCHE_JS_URL ="https://cdn.monitor.example/Android/appjavascript/inject_js_sdk_to.js";

    public final static String COLLECTOR_JS_URL ="https://cdn.monitor.example/Android/appjavascript/collector.js";

    public static void injectX5WebView(Object x5WebView) {
        if (x5WebView==null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return;
            }
            if (x5WebView==null) {
                return;
            }


            // getMethod finds only public methods, inherited ones included, and throws
            // NoSuchMethodException when the method is absent, which the catch below handles.
            Method loadUrl = x5WebView.getClass().getMethod("loadUrl", String.class);
            if (loadUrl==null) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // The pieces join into one javascript: URL whose anonymous function creates a script
            // element, sets its src to COLLECTOR_JS_URL, appends it to the document head and
            // starts the monitor from onload.
            StringBuilder sb = stringBuilder.append("javascript:   (function() {        var script=document.createElement('script');         script.setAttribute('type','text/javascript');         script.setAttribute('src', '");
            sb.append(COLLECTOR_JS_URL);
            sb.append("'");
            StringBuilder append = sb.append(");        document.head.appendChild(script);        script.onload = function() {           startWebViewMonitor();       };     }    )();");
            loadUrl.invoke(x5WebView, append.toString());
            String builder = new StringBuilder().append("javascript:   (function() {        var script=document.createElement('script');         script.setAttribute('type','text/javascript');         script.setAttribute('src', '")
                    .append(SEHNCHE_JS_URL)
                    .append("'")
                    .append(");        document.head.appendChild(script);     }    )();")

                    .toString();
            loadUrl.invoke(x5WebView,builder);
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }
}
