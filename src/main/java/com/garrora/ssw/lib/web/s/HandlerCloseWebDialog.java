/*
 * Handles the web action registered as "dismissWebDialogHandler" by asking the current page's
 * protocol to close its dialog, but only when that protocol is a WebDialogHandlerProtocol; any
 * other protocol is ignored.
 */
package com.garrora.ssw.lib.web.s;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.ssw.lib.web.in.WebDialogHandlerProtocol;

@Action(actionName = "dismissWebDialogHandler")
public class HandlerCloseWebDialog implements IHandleWebActionStrategy {
    @Override
    public void handleAction(WebViewContext context) {
        IWebProtocol iWebProtocol = context.getProtocol();
        if (iWebProtocol instanceof WebDialogHandlerProtocol){
            ((WebDialogHandlerProtocol) iWebProtocol).dismissDialog();
        }
    }

    @Override
    public void onRelease() {

    }
}
