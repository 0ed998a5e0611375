/*
 * Handles "closeWebviewHandler" by finishing the protocol's activity, if there is one. The body is
 * not read, and the page gets no callback.
 */
package com.garrora.service.web.strategy.v1;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;

@Action(actionName = "closeWebviewHandler")
public class HandleCloseWebViewStrategy implements IHandleWebActionStrategy {

    public void handleAction(IWebProtocol protocol) {
        FragmentActivity activity = protocol.getActivity();
        // With no activity there is nothing to close, so the request is dropped silently.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void handleAction(WebViewContext webViewContext) {
        handleAction(webViewContext.getProtocol());
    }

    @Override
    public void onRelease() {

    }
}
