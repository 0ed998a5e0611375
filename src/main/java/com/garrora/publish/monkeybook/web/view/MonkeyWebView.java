/*
 * Extends the SDK WebView with page settings and a JavaScript bridge through which page script
 * calls Java methods. The page calls `call` on the object exposed as `_dsbridge`, passing a dotted
 * method name and a JSON argument string. The name's namespace decides where the target comes
 * from: `_dsb` resolves to the built-in object registered in init, while any other name goes
 * through classNames and then classNames2. The target method is found by reflection and answered
 * either at once as JSON text or later through a script that calls a page callback. Scripts, loads
 * and reloads all go through runOnMainThread, and loads and reloads also reset the queue that the
 * page's `dsinit` flushes.
 */
package com.garrora.publish.monkeybook.web.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;

import com.garrora.publish.common.views.dsweb.OnReturnValue;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * web基础控件
 */
public class MonkeyWebView extends WebView {

    /**
     * When true, PrintDebugInfo also shows each bridge error as an alert inside the page, besides
     * logging it.
     */
    private static boolean isDebug;
    private final static String LOG_TAG = "dsBridge";
    /**
     * Name under which InnerJavascriptInterface is exposed to page script; on API 16 and below it
     * is only appended to the user agent.
     */
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String TAG = "MonkeyWebView";
    /**
     * Set in init to the app files directory plus "/webcache"; clearCache deletes this directory.
     */
    private String APP_CACHE_DIRNAME;
    /**
     * When an async handler completes with a value whose string form equals this, the page
     * callback is deleted without being called.
     */
    public static final String DELETEHANDLER = "deleteHandler";
    /**
     * Calls waiting for the page's `dsinit`; load and reload set a fresh empty list, and a flush
     * sets it to null so a second `dsinit` does nothing.
     */
    private ArrayList<CallInfo> callInfoList;
    /**
     * Maps a bare method name (the part after the last dot) to a key of classNames2; stays null
     * until setClassNames is first called.
     */
    private Map<String, String> classNames;
    /**
     * Maps the keys stored in classNames to the objects whose methods the bridge invokes.
     */
    private Map<String, Object> classNames2;
    /**
     * Namespace to handler object; call only reads the "_dsb" entry, which init fills with the
     * built-in object.
     */
    private Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    /**
     * Flipped by the page through disableJavascriptDialogBlock; volatile so a write from the
     * bridge call is seen by other threads.
     */
    private volatile boolean alertBoxBlock = true;
    private JavascriptCloseWindowListener javascriptCloseWindowListener = null;
    private InnerJavascriptInterface innerJavascriptInterface = new InnerJavascriptInterface();
    private Handler mainHandler;
    private boolean isOldAgreement = false;//是否使用老的协议
    /**
     * Passed as the trailing String argument to handler methods whose signature takes one.
     */
    private String mWebViewIdentify = "";

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        // Created first because runOnMainThread posts through it whenever it is called off the
        // main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        APP_CACHE_DIRNAME = getContext().getFilesDir().getAbsolutePath() + "/webcache";
        WebSettings webSettings = getSettings();
        webSettings.setDomStorageEnabled(true);

        //混合内容：release 不允许，其他环境允许
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are accepted for this view only on API 21 and above, where this
            // call exists.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            if (AppConfig.isRelease()) {
                webSettings.setMixedContentMode(1);
            } else {
                webSettings.setMixedContentMode(0);
            }
        }
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(2);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCachePath(APP_CACHE_DIRNAME);
        webSettings.setUseWideViewPort(true);
        // Registers the built-in object under "_dsb" before the bridge is exposed, so "_dsb.*"
        // calls can resolve from the first page.
        addInternalJavascriptObject();
        // From API 17 the bridge object is added to page script; on API 16 and below only the user
        // agent is tagged and no object is exposed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            super.addJavascriptInterface(innerJavascriptInterface, BRIDGE_NAME);
        } else {
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + BRIDGE_NAME);
        }
    }

    /* 分割命名空间和方法名 */
    private String[] parseNamespace(String method) {
        // Splits at the last dot: "_dsb.returnValue" gives ["_dsb", "returnValue"], "a.b.c" gives
        // ["a.b", "c"], and "log" gives ["", "log"].
        int pos = method.lastIndexOf('.');
        String namespace = "";
        if (pos != -1) {
            namespace = method.substring(0, pos);
            method = method.substring(pos + 1);
        }
        return new String[]{namespace, method};
    }


    /**
     * Both constructors run init, so every instance gets the same settings and bridge
     * registration.
     */
    public MonkeyWebView(Context context) {
        super(context);
        init();
    }

    public MonkeyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Merges rather than replaces: a key passed again overwrites its old class name, and the other
     * entries are kept.
     */
    public void setClassNames(Map<String, String> datas) {
        if (classNames == null) {
            classNames = new HashMap<>();
        }
        classNames.putAll(datas);
    }

    /**
     * Merges into the lazily created map in the same way as setClassNames.
     */
    public void setClassNames2(Map<String, Object> datas) {
        if (classNames2 == null) {
            classNames2 = new HashMap<>();
        }
        classNames2.putAll(datas);
    }

    /**
     * Its only effect in this class is that hasNativeMethod answers false while it is set.
     */
    public void setUseOldAgreement(boolean agreement) {
        isOldAgreement = agreement;
    }

    /**
     * Each method takes the parsed "data" value of the bridge call as its Object argument and is
     * found by call through reflection under the "_dsb" namespace.
     */
    private void addInternalJavascriptObject() {
        addJavascriptObject(new Object() {
            @JavascriptInterface
            public boolean hasNativeMethod(Object jsonObject) throws JSONException {
                // The argument must have both "name" and "type", or getString throws; call then
                // catches the wrapped exception and replies with code -1. Otherwise the answer is
                // true for any name unless the old protocol is set.
                JSONObject obj = (JSONObject) jsonObject;
                String methodName = obj.getString("name").trim();
                String type = obj.getString("type").trim();
                String[] nameStr = parseNamespace(methodName);

                if (isOldAgreement) {
                    return false;
                }
                return true;
            }

            @JavascriptInterface
            public String closePage(Object jsonObject) throws JSONException {
                // Runs on the main thread and goes back in the hosting Activity only when no
                // listener is set or the listener's onClose returns true; returning null makes
                // call reply with code 0 and no data.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (javascriptCloseWindowListener == null || javascriptCloseWindowListener.onClose()) {
                            if (getContext() instanceof Activity) {
                                ((Activity) getContext()).onBackPressed();
                            }
                        }
                    }
                });
                return null;
            }

            @JavascriptInterface
            public void disableJavascriptDialogBlock(Object jsonObject) throws JSONException {
                JSONObject obj = (JSONObject) jsonObject;
                // {"disable": true} sets alertBoxBlock to false, and {"disable": false} sets it
                // back to true.
                alertBoxBlock = !obj.getBoolean("disable");
            }

            @JavascriptInterface
            public void dsinit(Object jsonObject) {
                // Sent by the page once its bridge script is ready, so queued native calls are
                // delivered only after that point.
                dispatchStartupQueue();
            }

            @JavascriptInterface
            public void returnValue(final Object jsonObject) throws JSONException {
                // Handled on the main thread. For {"id":3,"complete":false,"data":5}, handler 3
                // receives 5 and stays registered, while "complete":true removes it after the
                // call; a missing "id" or "complete" is only printed.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject obj = (JSONObject) jsonObject;
                        try {
                            int id = obj.getInt("id");
                            boolean isComplete = obj.getBoolean("complete");
                            OnReturnValue retValue = handlerMap.get(id);
                            Object data = null;
                            if (obj.has("data")) {
                                data = obj.get("data");
                            }
                            if (retValue != null) {
                                retValue.onValue(data);
                                if (isComplete) {
                                    handlerMap.remove(id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, "_dsb");
    }

    /**
     * Must run on the main thread, so callers reach it through runOnMainThread; before KitKat the
     * script is run as a "javascript:" URL.
     */
    private void _evaluateJavascript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.evaluateJavascript(script, null);
        } else {
            super.loadUrl("javascript:" + script);
        }
    }

    /**
     * When called off the main thread the script is posted, so it runs later, in the order the
     * posts were made.
     */
    public void evaluateJavascript(final String script) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                _evaluateJavascript(script);
            }
        });
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        final String scriptTemp = script;
        final ValueCallback<String> resultCallbackTemp = resultCallback;
        runOnMainThread(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MonkeyWebView.super.evaluateJavascript(scriptTemp, resultCallbackTemp);
            } else {
                MonkeyWebView.super.loadUrl("javascript:" + scriptTemp);
            }
        });
    }

    @Override
    public void loadUrl(final String url) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Starts an empty queue before each load, so the new page's `dsinit` flushes only
                // calls queued for it.
                callInfoList = new ArrayList<>();
                MonkeyWebView.super.loadUrl(url);
            }
        });
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callInfoList = new ArrayList<>();
                MonkeyWebView.super.loadUrl(url, additionalHttpHeaders);
            }
        });
    }


    /**
     * Synchronized on the view; each queued call is sent in order, and the list is then set to
     * null so a repeated flush does nothing.
     */
    private synchronized void dispatchStartupQueue() {
        if (callInfoList != null) {
            for (CallInfo info : callInfoList) {
                dispatchJavascriptCall(info);
            }
            callInfoList = null;
        }
    }

    private void dispatchJavascriptCall(CallInfo info) {
        // Sends JSON such as {"method":"m","callbackId":1,"data":"[1,2]"}; "data" holds the
        // argument array as JSON text, so the page receives it as a string.
        evaluateJavascript(String.format("window._handleMessageFromNative(%s)", info.toString()));
    }

    public void addJavascriptObject(Object object, String namespace) {
        // A null namespace is stored under "", a null object is ignored, and an existing namespace
        // is replaced by the new object.
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }


    /**
     * Arguments are turned into JSON array text once, when the object is built; null arguments
     * become "[]".
     */
    private class CallInfo {
        public String data = null;
        public String method;

        public CallInfo(String method, int callbackId, Object[] args) {
            if (args == null) {
                args = new Object[0];
            }
            JSONArray jsonArray = new JSONArray(Arrays.asList(args));
            this.data = jsonArray.toString();
            this.callbackId = callbackId;
            this.method = method;
        }

        public int callbackId;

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

    /**
     * Exposed to page script as BRIDGE_NAME; its call method is the only Java entry point the page
     * uses.
     */
    class InnerJavascriptInterface {

        private void PrintDebugInfo(String error) {
            Log.d(LOG_TAG, error);

            // only print debug info on debug mode
            if (isDebug) {
                // The regex replace turns each single quote into backslash-quote, so "it's"
                // becomes "it\'s" and stays inside the alert('...') literal.
                evaluateJavascript(String.format("alert('%s')", "DEBUG ERR MSG:\\n" + error.replaceAll("\\'", "\\\\'"))
                );
            }
        }

        @JavascriptInterface
        public String call(String _methodName, String _args) {

            BookLogger.i(TAG, "methodName:" + _methodName);
            // Only the parsed copy is trimmed; the log checks below compare the untrimmed name.
            String[] nameStr = parseNamespace(_methodName.trim());

            if (!"_dsb.hasNativeMethod".equals(_methodName) && !"base.log".equals(_methodName)) {
                BookLogger.e(TAG, "js调试：收到的js消息：methodName：" + _methodName + "----argStr：" + _args);
            }

            String methodName = nameStr[1];

            Object jsb = null;
            Class<?> jsbCls = null;
            // Any namespace other than "_dsb" is ignored, so "book.getInfo" and "getInfo" both
            // resolve through the key "getInfo".
            if ("_dsb".equals(nameStr[0])) {
                jsb = javaScriptNamespaceInterfaces.get(nameStr[0]);
                if (jsb == null) {
                    jsbCls = null;
                } else {
                    jsbCls = jsb.getClass();
                }
            } else {
                // setClassNames must have run before such a call arrives, and the class name it
                // maps to needs an entry in classNames2.
                if (classNames.containsKey(nameStr[1])) {
                    String className = classNames.get(nameStr[1]);
                    jsb = classNames2.get(className);
                    jsbCls = jsb.getClass();
                } else {
                    jsb = null;
                    jsbCls = null;
                }

            }

            String callback = null;
            JSONObject ret = new JSONObject();
            try {
                // Default reply, returned unchanged on every failure path below.
                ret.put("code", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsb == null) {
                PrintDebugInfo("Js bridge  called, but can't find a corresponded JavascriptInterface object , please check your code!");
                return ret.toString();
            }


            Object arg;
            try {
                // _args must be a JSON object: "_dscbstub" names the page's global callback for
                // async results and "data" is the argument; a parse error replies with code -1.
                JSONObject argObj = new JSONObject(_args);
                if (argObj.has("_dscbstub")) {
                    callback = argObj.getString("_dscbstub");
                }
                if (argObj.has("data")) {
                    arg = argObj.get("data");
                } else {
                    arg = null;
                }
            } catch (JSONException e) {
                BookLogger.e(TAG, "js调试:JSONObject 失败：" + Log.getStackTraceString(e));

                e.printStackTrace();
                return ret.toString();
            }

            // 依次匹配：异步、异步带页面标识、同步、同步带页面标识
            Method method;
            boolean asyn;
            boolean withIdentify;
            try {
                // Signatures are tried in this order and the first public match wins, so an async
                // overload hides a sync method of the same name.
                method = jsbCls.getMethod(methodName, new Class[]{Object.class, MonkeyCompletionHandler.class});
                asyn = true;
                withIdentify = false;
            } catch (Exception e) {
                try {
                    method = jsbCls.getMethod(methodName, new Class[]{Object.class, MonkeyCompletionHandler.class, String.class});
                    asyn = true;
                    withIdentify = true;
                } catch (Exception e1) {
                    try {
                        method = jsbCls.getMethod(methodName, new Class[]{Object.class});
                        asyn = false;
                        withIdentify = false;
                    } catch (Exception e2) {
                        try {
                            method = jsbCls.getMethod(methodName, new Class[]{Object.class, String.class});
                            asyn = false;
                            withIdentify = true;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            asyn = false;
                            withIdentify = false;
                            method = null;
                        }
                    }
                }
            }
            if (method == null) {
                return ret.toString();
            }

            // A method is invoked only if it carries @JavascriptInterface, even when its signature
            // matched.
            JavascriptInterface annotation = method.getAnnotation(JavascriptInterface.class);
            if (annotation == null) {
                PrintDebugInfo("Method " + methodName + " is not invoked, since  it is not declared with JavascriptInterface annotation! ");
                return ret.toString();
            }
            // Needed so public methods of non-public classes, such as the anonymous built-in
            // object, can be invoked by reflection.
            method.setAccessible(true);
            // A missing or null "data" is passed as the String "{}", not as a JSONObject.
            if (arg == null || arg.toString().equals("null")) {
                arg = "{}";
            }


            try {
                if (!asyn) {
                    Object retData;
                    if (!withIdentify) {
                        retData = method.invoke(jsb, arg);
                    } else {
                        retData = method.invoke(jsb, arg, mWebViewIdentify);
                    }
                    // A null result removes "data", so the reply is then just {"code":0}.
                    ret.put("code", 0);
                    ret.put("data", retData);
                    if (!"log".equals(method.getName()) && !"hasNativeMethod".equals(method.getName())) {
                        BookLogger.e(TAG, "js调试：发给课件消息：同步：" + method.getName() + "----retData：" + retData);
                    }
                    return ret.toString();
                }
                final Method finalMethod = method;
                final String finalCallback = callback;
                final Object finalArg = arg;
                // complete(v) and complete() mean complete(v, true). With callback "cb" and value
                // 5, the script is window["cb"]({"code":0,"data":5}.data); followed by delete
                // window["cb"]. Passing false keeps the callback for further results, and with no
                // callback nothing is sent.
                MonkeyCompletionHandler handler = new MonkeyCompletionHandler() {
                    @Override
                    public void complete(Object retValue) {
                        complete(retValue, true);
                    }

                    @Override
                    public void complete() {
                        complete(null, true);
                    }

                    @Override
                    public void complete(Object retValue, boolean complete) {
                        try {
                            JSONObject ret = new JSONObject();
                            ret.put("code", 0);
                            ret.put("data", retValue);
                            if (finalCallback != null) {
                                final String callbackKey = JSONObject.quote(finalCallback);
                                if (DELETEHANDLER.equals(retValue + "")) {
                                    final String script = "delete window[" + callbackKey + "]";
                                    // The one-argument evaluateJavascript posts to the main
                                    // thread, so a handler may complete from any thread.
                                    evaluateJavascript(script);
                                } else {
                                    String format = "window[%s](%s.data);";
                                    final String script = String.format(format, callbackKey, ret.toString()) + (complete ? ("delete window[" + callbackKey + "]") : "");
                                    BookLogger.e(TAG, "js调试：发给js消息：methodName:" + finalMethod.getName() + "--异步：cb:" + finalCallback + "----retValue：" + retValue);
                                    evaluateJavascript(script);
                                }
                            }
                        } catch (Throwable e) {
                            // Errors while building or sending the reply are logged here and never
                            // reach the code that called complete.
                            BookLogger.e(TAG, "js调试:complete 失败：" + Log.getStackTraceString(e));

                            e.printStackTrace();
                        }
                    }
                };
                // Returns as soon as the handler method does; the result goes to the page only
                // when complete is called.
                if (!withIdentify) {
                    method.invoke(jsb, finalArg, handler);
                } else {
                    method.invoke(jsb, finalArg, handler, mWebViewIdentify);
                }

            } catch (Throwable e) {
                // Exceptions thrown inside the invoked method arrive wrapped and are logged with
                // the method name and raw arguments.
                e.printStackTrace();
                BookLogger.e(TAG, "js调试：js消息错误:" + "----：methodName:" + methodName + "argStr:" + _args + "////Throwable:" + Log.getStackTraceString(e));
                return ret.toString();
            }


            // An async call reaches this point with the reply still at code -1; its real result
            // goes through the page callback.
            return ret.toString();
        }

    }

    /**
     * Returning true lets closePage go back in the Activity, and returning false keeps the page
     * open.
     */
    public interface JavascriptCloseWindowListener {
        boolean onClose();
    }

    @Deprecated
    public interface FileChooser {
        void openFileChooser(ValueCallback uploadMsg, String acceptType);

        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);
    }

    /**
     * Besides the view's own cache, this removes every cookie held by the shared CookieManager,
     * two named databases and both cache directories.
     */
    public void clearCache(boolean includeDiskFiles) {
        super.clearCache(includeDiskFiles);
        BookLogger.i(TAG, "clearCache");
        CookieManager.getInstance().removeAllCookie();
        Context context = getContext();
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File appCacheDir = new File(APP_CACHE_DIRNAME);
        File webviewCacheDir = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //WebView 缓存文件
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }

    }

    public void deleteFile(File file) {
        // Directories are emptied depth-first before being deleted, since a directory that still
        // has children cannot be deleted.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e("Webview", "delete file no exists " + file.getAbsolutePath());
        }
    }

    private void runOnMainThread(Runnable runnable) {
        // Work runs inline on the main thread; otherwise it is posted, and after destroy it is
        // dropped because the handler is null.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            if (mainHandler != null) {
                mainHandler.post(runnable);
            }
        }
    }

    @Override
    public void reload() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Resets the queue like loadUrl, so the reloaded page's `dsinit` flushes only new
                // calls.
                callInfoList = new ArrayList<>();
                MonkeyWebView.super.reload();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removes pending posts so queued scripts and loads never run on the destroyed view;
        // clearing the handler makes later off-thread calls no-ops.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        mainHandler = null;
    }

    private boolean enableTouch = true;

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d(TAG, "dispatchTouchEvent: enableTouch ：" + enableTouch);
        // When disabled, touches are neither handled nor passed to children, and false is reported
        // to the parent.
        if (enableTouch) {
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * Result handlers keyed by the id the page sends; returnValue reads them and removes one only
     * when the page marks it complete.
     */
    Map<Integer, OnReturnValue> handlerMap = new HashMap<>();

}
