/*
 * Routes action calls from a WebView to strategy objects. Strategy classes are registered under
 * their @Action name in a class map. On the first call for a name, handleAction builds the class
 * through its public no-argument constructor and caches the instance, so later calls reuse it.
 * Host lifecycle calls (onPause, onResume, finish) reach only cached instances that extend
 * BaseHandleWebActionStrategy. onDestroy releases those instances and empties both maps.
 */
package com.garrora.service.web.base;

import android.text.TextUtils;

import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.engine.tool.WebLog;
import com.garrora.service.web.response.CommonResponse;
import com.garrora.service.web.strategy.HandleSecurityS;
import com.garrora.service.web.strategy.bus.HandleChangeNavBarS;
import com.garrora.service.web.strategy.bus.HandleDisableExitStrategy;
import com.garrora.service.web.strategy.bus.HandleEnableExitStrategy;
import com.garrora.service.web.strategy.bus.HandleGetExtraInfoStrategy;
import com.garrora.service.web.strategy.v1.HandleCloseWebViewStrategy;
import com.garrora.service.web.strategy.v1.HandleDecryptStrategy;
import com.garrora.service.web.strategy.v1.HandleGetStatusBarHeightS;
import com.garrora.service.web.strategy.v1.HandleGetUserInfoStrategy;
import com.garrora.service.web.strategy.v1.HandleHideTitleBarStrategy;
import com.garrora.service.web.strategy.v1.HandleNoLoginStrategy;
import com.garrora.service.web.strategy.v1.HandleSchemeToS;
import com.garrora.service.web.strategy.v1.HandleSensorsReportS;
import com.garrora.service.web.strategy.v1.HandlerGetSafeArea;

import java.util.HashMap;

/**
 * 处理webView传递过来的信息，按action统一分发到对应的策略处理
 */

public class HandleJsAction {

    private static final String TAG = "HandleJsAction";

    /**
     * Maps each action name to its strategy class; registration fills it, and it is read whenever
     * an instance must be created.
     */
    private final HashMap<String, Class<?>> mActionClassMap = new HashMap<>();

    /**
     * Cached instances, at most one per action name for the lifetime of this object; only these
     * receive lifecycle calls.
     */
    private final HashMap<String, IHandleWebActionStrategy> mActionHandleMap = new HashMap<>();

    private final IWebView mWebView;

    private IWebProtocol iWebProtocol;

    public HandleJsAction(IWebProtocol iWebProtocol, IWebView webView) {
        this.iWebProtocol = iWebProtocol;
        this.mWebView = webView;
        registerDefaultAction();
    }

    /**
     * Only HandleSecurityS is created at once; the other classes are created on their first call.
     */
    private void registerDefaultAction() {
        _register(HandleCloseWebViewStrategy.class);
        _register(HandleDisableExitStrategy.class);
        _register(HandleEnableExitStrategy.class);
        _register(HandleSensorsReportS.class);
        _register(HandleGetUserInfoStrategy.class);
        _register(HandleNoLoginStrategy.class);
        _register(HandleSchemeToS.class);
        _register(HandleDecryptStrategy.class);
        _register(HandleGetStatusBarHeightS.class);
        _register(HandleHideTitleBarStrategy.class);
        _register(HandleChangeNavBarS.class);
        _register(HandlerGetSafeArea.class);
        _register(HandleGetExtraInfoStrategy.class);
        _register(HandleSecurityS.class, true);
    }

    /**
     * Every outcome, including failure, is reported through function; an unknown name answers with
     * error code 10040 instead of throwing.
     */
    public void handleAction(String action, String body, final CallBackFunction function) {
        WebLog.d(TAG, "action:" + action + " body:" + body + " function:" + function);
        try {
            IHandleWebActionStrategy handle = mActionHandleMap.get(action);
            if (handle == null) {
                Class<?> aClass = mActionClassMap.get(action);
                if (aClass == null) {
                    function.onCallBack(CommonResponse.error(10040, "action:" + action + " 不存在"));
                    return;
                }
                // Reflection failures, such as a missing public no-argument constructor or a class
                // that does not implement the interface, land in the catch below.
                handle = (IHandleWebActionStrategy) aClass.getConstructor().newInstance();
                mActionHandleMap.put(action, handle);
            }
            handle.handleAction(new WebViewContext(iWebProtocol, mWebView, body, function));
        } catch (Exception e) {
            function.onCallBack(CommonResponse.error(e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Creates and caches the instance before its first call; any exception is only printed, and
     * nothing is cached, so handleAction tries the creation again later.
     */
    public void createStrategy(String action) {
        try {
            IHandleWebActionStrategy handle = mActionHandleMap.get(action);
            if (handle == null) {
                handle = (IHandleWebActionStrategy) mActionClassMap.get(action).getConstructor().newInstance();
                mActionHandleMap.put(action, handle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets callers add strategies after construction. They are created lazily, and an already
     * registered name now points to the new class unless an instance was already cached.
     */
    public void registerActionHandle(Class<?> clazz) {
        _register(clazz);
    }

    private void _register(Class clazz) {
        _register(clazz, false);
    }

    private void _register(Class clazz, boolean needCreate) {
        if (clazz.isAnnotationPresent(Action.class)) {
            Action action = (Action) clazz.getAnnotation(Action.class);
            if (action == null) {
                return;
            }
            if (!TextUtils.isEmpty(action.actionName())) {
                mActionClassMap.put(action.actionName(), clazz);
                if (needCreate) {
                    createStrategy(action.actionName());
                }
            }
        }
    }

    /**
     * Releases each cached strategy before the maps are cleared; afterwards every action name
     * answers 10040 until classes are registered again.
     */
    public void onDestroy() {
        for (IHandleWebActionStrategy value : mActionHandleMap.values()) {
            value.onRelease();
        }
        mActionHandleMap.clear();
        mActionClassMap.clear();
        iWebProtocol = null;
    }

    /**
     * Strategies that implement only IHandleWebActionStrategy, or that have not been created yet,
     * get no pause, resume or finish call.
     */
    public void onPause() {
        for (IHandleWebActionStrategy value : mActionHandleMap.values()) {
            if (value instanceof BaseHandleWebActionStrategy) {
                ((BaseHandleWebActionStrategy) value).onPause();
            }
        }
    }

    public void finish() {
        for (IHandleWebActionStrategy value : mActionHandleMap.values()) {
            if (value instanceof BaseHandleWebActionStrategy) {
                ((BaseHandleWebActionStrategy) value).finish();
            }
        }
    }

    public void onResume() {
        for (IHandleWebActionStrategy value : mActionHandleMap.values()) {
            if (value instanceof BaseHandleWebActionStrategy) {
                ((BaseHandleWebActionStrategy) value).onResume();
            }
        }
    }

}
