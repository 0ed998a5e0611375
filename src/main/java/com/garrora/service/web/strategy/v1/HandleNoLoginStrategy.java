/*
 * Handles "noLoginHandler". If the user is not logged in, it opens the login route through the
 * ParamCallback. It answers later with fresh user info when a "noLoginHandler" event arrives
 * through LiveDataSingle. The constructor registers that listener, handleAction(WebViewContext)
 * stores the context the listener replies through, and onRelease clears the context and
 * unregisters the listener, so events after release get no reply.
 */
package com.garrora.service.web.strategy.v1;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.LiveDataSingle;
import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.engine.ParamCallback;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.engine.tool.WebParamHelper;
import com.garrora.service.web.response.CommonResponse;

import org.json.JSONException;
import org.json.JSONObject;

@Action(actionName = "noLoginHandler")
public class HandleNoLoginStrategy implements IHandleWebActionStrategy {


    /**
     * Holds the context of the latest request. The listener replies through it and onRelease sets
     * it to null, so the listener does nothing after release.
     */
    private WebViewContext mWebViewContext;

    /**
     * Every instance registers its own listener, so every instance needs onRelease to be taken off
     * LiveDataSingle again.
     */
    public HandleNoLoginStrategy() {
        LiveDataSingle.getInstance().addCallBack(callBack);
    }


    /**
     * Field initializers run before the constructor body, so callBack is already set when the
     * constructor registers it. Events with any other action name are ignored. Before replying,
     * the web view reloads its cookies, so the user info sent reflects the new login.
     */
    private final LiveDataSingle.IWebCallBack callBack = (actionName, param) -> {
        if (mWebViewContext != null) {
            if (TextUtils.equals(actionName, "noLoginHandler")) {
                IWebView webView = mWebViewContext.getWebView();
                mWebViewContext.getWebView().reloadCookies();
                mWebViewContext.getFunction().onCallBack(WebParamHelper.getUserInfo(webView));
            }
        }
    };

    public void handleAction(IWebProtocol protocol, IWebView webView, String parameter, CallBackFunction function) {
        ParamCallback paramCallback = WebParamHelper.getParamCallback(webView);
        // Without a ParamCallback, the page gets a plain setup hint and no login is attempted.
        if (paramCallback == null) {
            function.onCallBack("please setParamCallback() into ConfigProvider");
            return;
        }
        // A user who is already logged in is answered with an error response instead of being sent
        // to login again.
        if (paramCallback.isLogin()) {
            function.onCallBack(CommonResponse.error("已登录"));
        } else {
            FragmentActivity activity = protocol.getActivity();
            if (activity != null) {
                int isShowThirdLogin = 0;
                if (!TextUtils.isEmpty(parameter)) {
                    try {
                        JSONObject jsonObject = new JSONObject(parameter);
                        isShowThirdLogin = jsonObject.optInt("isShowThirdLogin", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String uri = "tpp://login?isShowThirdLogin=" + isShowThirdLogin;
                // The page's reply is sent by the LiveDataSingle listener, not by this call.
                paramCallback.goLogin(activity, uri, () -> {

                });
            }
        }
    }

    @Override
    public void handleAction(WebViewContext webViewContext) {
        mWebViewContext = webViewContext;
        handleAction(webViewContext.getProtocol(), webViewContext.getWebView(), webViewContext.getBody(), webViewContext.getFunction());
    }

    @Override
    public void onRelease() {
        mWebViewContext = null;
        if (callBack != null)
            LiveDataSingle.getInstance().removeCallback(callBack);
    }
}
