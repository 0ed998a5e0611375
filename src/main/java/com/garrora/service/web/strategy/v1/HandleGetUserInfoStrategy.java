/*
 * Answers "getHeadInfoHandler" with the user info string that WebParamHelper.getUserInfo returns
 * for the web view. The protocol and the body are passed through but never read.
 */
package com.garrora.service.web.strategy.v1;

import android.text.TextUtils;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.engine.tool.WebParamHelper;

@Action(actionName = "getHeadInfoHandler")
public class HandleGetUserInfoStrategy implements IHandleWebActionStrategy {

    public void handleAction(IWebProtocol protocol, IWebView webView, String parameter, CallBackFunction function) {
        String userInfo = WebParamHelper.getUserInfo(webView);
        // An empty or null result is replaced by a plain setup hint, not a CommonResponse error,
        // so in that case the page receives that text in place of user info.
        if (!TextUtils.isEmpty(userInfo)) {
            function.onCallBack(userInfo);
        } else {
            function.onCallBack("please setParamCallback() into ConfigProvider");
        }
    }

    @Override
    public void handleAction(WebViewContext webViewContext) {
        handleAction(webViewContext.getProtocol(), webViewContext.getWebView(), webViewContext.getBody(), webViewContext.getFunction());
    }

    @Override
    public void onRelease() {

    }
}
