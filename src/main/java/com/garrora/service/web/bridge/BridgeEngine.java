package com.garrora.service.web.bridge;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge state of one web view: the registered handlers, the callbacks waiting for the page's
 * answer and the messages sent before the page was ready. The view runs the scripts through
 * {@link JsRunner}.
 */
public class BridgeEngine implements WebViewJavascriptBridge {

    public interface JsRunner {
        void loadUrl(String url);
    }

    private final JsRunner runner;
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<JSONObject> startupMessage = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeEngine(JsRunner runner) {
        this.runner = runner;
    }

    public List<JSONObject> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<JSONObject> startupMessage) {
        this.startupMessage = startupMessage;
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject m = new JSONObject();
        try {
            if (!TextUtils.isEmpty(data)) {
                m.put("data", data);
            }
            if (responseCallback != null) {
                String callbackStr = String.format(BridgeUtil.CALLBACK_ID_FORMAT,
                        ++uniqueId + (BridgeUtil.UNDERLINE_STR + SystemClock.currentThreadTimeMillis()));
                responseCallbacks.put(callbackStr, responseCallback);
                m.put("callbackId", callbackStr);
            }
            if (!TextUtils.isEmpty(handlerName)) {
                m.put("handlerName", handlerName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueMessage(m);
    }

    private void queueMessage(JSONObject m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    public void dispatchMessage(JSONObject m) {
        String messageJson = m.toString();
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(')", "\\\\'");
        String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, messageJson);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runner.loadUrl(javascriptCommand);
        }
    }

    /** Called once the page is ready: the messages kept until now are sent. */
    public void onPageReady() {
        if (startupMessage != null) {
            for (JSONObject m : startupMessage) {
                dispatchMessage(m);
            }
            startupMessage = null;
        }
    }

    /** The page has messages: ask it for its queue. */
    public void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    handleQueue(data);
                }
            });
        }
    }

    private void handleQueue(String data) {
        JSONArray list;
        try {
            list = new JSONArray(data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject m = list.optJSONObject(i);
            if (m == null) {
                continue;
            }
            String responseId = m.optString("responseId", null);
            if (!TextUtils.isEmpty(responseId)) {
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(m.optString("responseData", null));
                }
                continue;
            }
            final String callbackId = m.optString("callbackId", null);
            CallBackFunction responseFunction;
            if (!TextUtils.isEmpty(callbackId)) {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        JSONObject response = new JSONObject();
                        try {
                            response.put("responseId", callbackId);
                            response.put("responseData", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        queueMessage(response);
                    }
                };
            } else {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                };
            }
            String handlerName = m.optString("handlerName", null);
            BridgeHandler handler = TextUtils.isEmpty(handlerName) ? defaultHandler : messageHandlers.get(handlerName);
            if (handler != null) {
                handler.handler(m.optString("data", null), responseFunction);
            }
        }
    }

    private void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        runner.loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }

    /** A "yy://return/<function>/<data>" url: hands the data to the callback waiting for it. */
    public void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (f != null) {
            f.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    /** Handler of messages that name no handler: answers that nothing handled them. */
    static class DefaultHandler implements BridgeHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (function != null) {
                function.onCallBack("DefaultHandler response data");
            }
        }
    }
}
