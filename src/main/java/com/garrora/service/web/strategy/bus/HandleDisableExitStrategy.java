/*
 * Handles "disableExitHandler" by calling disableExitHandler(true) when the protocol is an
 * IWebAdapterProtocol. Other protocol types are ignored, and the page gets no callback.
 * HandleEnableExitStrategy sends false to undo this.
 */
package com.garrora.service.web.strategy.bus;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebAdapterProtocol;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;

/**
 * 拦截返回按钮
 */
@Action(actionName = "disableExitHandler")
public class HandleDisableExitStrategy implements IHandleWebActionStrategy {

    /**
     * Only the protocol is needed, so the body and the callback are never read.
     */
    public void handleAction(IWebProtocol protocol) {
        if(protocol instanceof IWebAdapterProtocol){
            IWebAdapterProtocol webAdapterProtocol = (IWebAdapterProtocol) protocol;
            webAdapterProtocol.disableExitHandler(true);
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
