/*
 * Handles "hideNavigationBarHandler" by calling hideTitleLayout when the protocol is an
 * IWebAdapterProtocol. Other protocol types are ignored, the body is not read, and the page gets
 * no reply.
 */
package com.garrora.service.web.strategy.v1;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebAdapterProtocol;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;

@Action(actionName = "hideNavigationBarHandler")
public class HandleHideTitleBarStrategy implements IHandleWebActionStrategy {

    /**
     * The context overload passes only the protocol, because nothing else is needed.
     */
    public void handleAction(IWebProtocol protocol) {
        if (protocol instanceof IWebAdapterProtocol) {
            IWebAdapterProtocol adapterProtocol = (IWebAdapterProtocol) protocol;
            adapterProtocol.hideTitleLayout();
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
