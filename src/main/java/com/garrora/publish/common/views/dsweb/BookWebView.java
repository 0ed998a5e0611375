package com.garrora.publish.common.views.dsweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.garrora.publish.framework.logger.BookLogger;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 带 js 桥的 WebView：js 通过 "_dsbridge" 调用 addJavascriptObject 注册的对象方法（命名空间.方法名），
 * native 通过 callHandler 调用 js 方法，js 就绪（dsinit）前的调用先排队。
 */
public class BookWebView extends WebView {

    private static final String TAG = "BookWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new ConcurrentHashMap<>();
    private ArrayList<CallInfo> callInfoList;
    private int callID = 0;
    private Handler mainHandler;

    public BookWebView(Context context) {
        super(context);
        init();
    }

    public BookWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 多进程使用 WebView 时为本进程的数据目录加后缀
     */
    public static void setDataDirectorySuffix(String suffix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.webkit.WebView.setDataDirectorySuffix(suffix);
        }
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void init() {
        mainHandler = new Handler(Looper.getMainLooper());
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        addInternalJavascriptObject();
        super.addJavascriptInterface(new InnerJavascriptInterface(), BRIDGE_NAME);
    }

    private void addInternalJavascriptObject() {
        addJavascriptObject(new Object() {
            @JavascriptInterface
            public boolean hasNativeMethod(Object args) throws JSONException {
                JSONObject obj = (JSONObject) args;
                String[] names = parseNamespace(obj.getString("name").trim());
                Object jsb = javaScriptNamespaceInterfaces.get(names[0]);
                if (jsb == null) {
                    return false;
                }
                for (Method method : jsb.getClass().getMethods()) {
                    if (method.getName().equals(names[1]) && method.getAnnotation(JavascriptInterface.class) != null) {
                        return true;
                    }
                }
                return false;
            }

            @JavascriptInterface
            public String closePage(Object args) {
                runOnMainThread(() -> {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                });
                return null;
            }

            @JavascriptInterface
            public void dsinit(Object args) {
                dispatchStartupQueue();
            }

            @JavascriptInterface
            public void returnValue(final Object args) {
                runOnMainThread(() -> {
                    JSONObject obj = (JSONObject) args;
                    try {
                        int id = obj.getInt("id");
                        boolean isComplete = obj.getBoolean("complete");
                        OnReturnValue handler = handlerMap.get(id);
                        Object data = obj.has("data") ? obj.get("data") : null;
                        if (handler != null) {
                            handler.onValue(data);
                            if (isComplete) {
                                handlerMap.remove(id);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        }, "_dsb");
    }

    /* 分割命名空间和方法名 */
    private String[] parseNamespace(String method) {
        int pos = method.lastIndexOf('.');
        String namespace = "";
        if (pos != -1) {
            namespace = method.substring(0, pos);
            method = method.substring(pos + 1);
        }
        return new String[]{namespace, method};
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /**
     * 调用 js 方法；args 为数组时逐个作为参数，否则作为唯一参数
     */
    public void callHandler(String method, Object args) {
        callHandler(method, toArgs(args), null);
    }

    public void callHandler(String method, OnReturnValue handler) {
        callHandler(method, null, handler);
    }

    public synchronized void callHandler(String method, Object[] args, OnReturnValue handler) {
        CallInfo callInfo = new CallInfo(method, ++callID, args);
        if (handler != null) {
            handlerMap.put(callInfo.callbackId, handler);
        }
        if (callInfoList != null) {
            callInfoList.add(callInfo);
        } else {
            dispatchJavascriptCall(callInfo);
        }
    }

    private static Object[] toArgs(Object args) {
        if (args == null) {
            return null;
        }
        if (args instanceof Object[]) {
            return (Object[]) args;
        }
        return new Object[]{args};
    }

    public synchronized void dispatchStartupQueue() {
        if (callInfoList != null) {
            for (CallInfo info : callInfoList) {
                dispatchJavascriptCall(info);
            }
            callInfoList = null;
        }
    }

    private void dispatchJavascriptCall(CallInfo info) {
        evaluateJavascript(String.format("window._handleMessageFromNative(%s)", info.toString()));
    }

    private void _evaluateJavascript(String script) {
        super.evaluateJavascript(script, null);
    }

    public void evaluateJavascript(final String script) {
        runOnMainThread(() -> _evaluateJavascript(script));
    }

    @Override
    public void evaluateJavascript(final String script, final ValueCallback<String> resultCallback) {
        runOnMainThread(() -> BookWebView.super.evaluateJavascript(script, resultCallback));
    }

    @Override
    public void loadUrl(final String url) {
        runOnMainThread(() -> {
            callInfoList = new ArrayList<>();
            BookWebView.super.loadUrl(url);
        });
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        runOnMainThread(() -> {
            callInfoList = new ArrayList<>();
            BookWebView.super.loadUrl(url, additionalHttpHeaders);
        });
    }

    @Override
    public void reload() {
        runOnMainThread(() -> {
            callInfoList = new ArrayList<>();
            BookWebView.super.reload();
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        mainHandler = null;
    }

    private void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    /** 转成 JSONArray 能放的值：基本类型/JSON/集合原样，其他对象按 json 转换 */
    private static Object toJsonValue(Object arg) {
        if (arg == null || arg instanceof String || arg instanceof Number || arg instanceof Boolean
                || arg instanceof JSONObject || arg instanceof JSONArray) {
            return arg;
        }
        if (arg instanceof Map) {
            return new JSONObject((Map<?, ?>) arg);
        }
        if (arg instanceof Collection) {
            return new JSONArray((Collection<?>) arg);
        }
        try {
            return new JSONObject(new Gson().toJson(arg));
        } catch (Exception e) {
            return String.valueOf(arg);
        }
    }

    private static class CallInfo {
        private final String data;
        private final int callbackId;
        private final String method;

        CallInfo(String method, int callbackId, Object[] args) {
            JSONArray jsonArray = new JSONArray();
            if (args != null) {
                for (Object arg : args) {
                    jsonArray.put(toJsonValue(arg));
                }
            }
            this.data = jsonArray.toString();
            this.callbackId = callbackId;
            this.method = method;
        }

        @Override
        public String toString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("method", method);
                jsonObject.put("callbackId", callbackId);
                jsonObject.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }

    class InnerJavascriptInterface {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String[] names = parseNamespace(methodName.trim());
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Object jsb = javaScriptNamespaceInterfaces.get(names[0]);
            if (jsb == null) {
                BookLogger.e(TAG, "no JavascriptInterface object for namespace: " + names[0]);
                return ret.toString();
            }
            Object arg = null;
            String callback = null;
            try {
                JSONObject args = new JSONObject(argStr);
                if (args.has("_dscbstub")) {
                    callback = args.getString("_dscbstub");
                }
                if (args.has("data")) {
                    arg = args.get("data");
                }
            } catch (JSONException e) {
                BookLogger.e(TAG, "call args error: " + Log.getStackTraceString(e));
                return ret.toString();
            }

            Class<?> cls = jsb.getClass();
            Method method;
            boolean async;
            try {
                method = cls.getMethod(names[1], Object.class, CompletionHandler.class);
                async = true;
            } catch (Exception e) {
                try {
                    method = cls.getMethod(names[1], Object.class);
                    async = false;
                } catch (Exception e1) {
                    BookLogger.e(TAG, "method not found: " + methodName);
                    return ret.toString();
                }
            }
            if (method.getAnnotation(JavascriptInterface.class) == null) {
                BookLogger.e(TAG, "method " + methodName + " is not declared with JavascriptInterface");
                return ret.toString();
            }
            method.setAccessible(true);
            try {
                if (!async) {
                    Object retData = method.invoke(jsb, arg);
                    ret.put("code", 0);
                    ret.put("data", retData);
                    return ret.toString();
                }
                final String cb = callback;
                method.invoke(jsb, arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        send(retValue, true);
                    }

                    @Override
                    public void complete() {
                        send(null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        send(value, false);
                    }

                    private void send(Object retValue, boolean complete) {
                        if (cb == null) {
                            return;
                        }
                        try {
                            JSONObject result = new JSONObject();
                            result.put("code", 0);
                            result.put("data", retValue);
                            String key = JSONObject.quote(cb);
                            String script = String.format("%s(%s.data);", "window[" + key + "]", result.toString());
                            if (complete) {
                                script += "delete window[" + key + "]";
                            }
                            evaluateJavascript(script);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                BookLogger.e(TAG, "call " + methodName + " error: " + Log.getStackTraceString(e));
                return ret.toString();
            }
            return ret.toString();
        }
    }
}
