package com.evrirex.lib.framework.utils.jsevaluator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.evrirex.lib.framework.utils.jsevaluator.interfaces.HandlerWrapperInterface;
import com.evrirex.lib.framework.utils.jsevaluator.interfaces.JsCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Runs JavaScript in a hidden WebView, off screen, and hands back the result. The WebView is made
 * and used on the main thread; the callback runs on the thread that created this evaluator.
 */
public class JsEvaluator {

    private final Context mContext;
    private final HandlerWrapperInterface mHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WebView mWebView;

    public JsEvaluator(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mHandler = Looper.myLooper() != null ? new HandlerWrapper() : new HandlerWrapperInterface() {
            @Override
            public void post(Runnable runnable) {
                runnable.run();
            }
        };
    }

    /**
     * Loads jsCode, then calls functionName with args and gives its return value to callback.
     * Strings among args are passed as JavaScript strings, JSON objects and arrays as they are,
     * other values by their text.
     */
    public void callFunction(String jsCode, JsCallback callback, String functionName, Object... args) {
        StringBuilder call = new StringBuilder(functionName).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    call.append(',');
                }
                call.append(toJsValue(args[i]));
            }
        }
        call.append(')');
        evaluate(jsCode + ";\n" + call, callback);
    }

    /**
     * Runs the script and gives the value of its last expression to callback (a string result
     * without quotes; "null" when there is none).
     */
    public void evaluate(final String jsCode, final JsCallback callback) {
        mMainHandler.post(new Runnable() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void run() {
                if (mWebView == null) {
                    mWebView = new WebView(mContext);
                    mWebView.getSettings().setJavaScriptEnabled(true);
                }
                mWebView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        if (callback == null) {
                            return;
                        }
                        final String result = fromJsValue(value);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });
                    }
                });
            }
        });
    }

    /** Frees the WebView. */
    public void destroy() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.destroy();
                    mWebView = null;
                }
            }
        });
    }

    private static String toJsValue(Object arg) {
        if (arg == null) {
            return "null";
        }
        if (arg instanceof String) {
            return JSONObject.quote((String) arg);
        }
        if (arg instanceof JSONObject || arg instanceof JSONArray || arg instanceof Number || arg instanceof Boolean) {
            return arg.toString();
        }
        return JSONObject.quote(arg.toString());
    }

    /** evaluateJavascript hands back JSON; a JSON string becomes its plain text. */
    private static String fromJsValue(String value) {
        if (value != null && value.length() >= 2 && value.startsWith("\"")) {
            try {
                Object decoded = new JSONTokener(value).nextValue();
                if (decoded instanceof String) {
                    return (String) decoded;
                }
            } catch (Exception ignored) {
            }
        }
        return value;
    }
}
