/*
 * Handles "passCertHandler" by passing the raw request body to WebParamHelper.onUpdate and then
 * finishing the hosting activity if it is still alive. The body is kept in a field so finish() can
 * send it again, and so can onRelease() when finish() has not run.
 */
package com.garrora.service.web.strategy;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.BaseHandleWebActionStrategy;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.service.web.engine.tool.WebParamHelper;

@Action(actionName = "passCertHandler")
public class HandleSecurityS extends BaseHandleWebActionStrategy {

    String body;
    /**
     * Set only by finish(), so onRelease() does not repeat the update that finish() has already
     * sent.
     */
    private boolean isFinish = false;

    @Override
    public void handleAction(WebViewContext webViewContext) {
        body = webViewContext.getBody();
        WebParamHelper.onUpdate("passCertHandler",body);
        FragmentActivity activity = webViewContext.getProtocol().getActivity();
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRelease() {
        if(!isFinish) {
            WebParamHelper.onUpdate("passCertHandler",body);
        }
    }

    @Override
    public void finish() {
        isFinish = true;
        super.finish();
        WebParamHelper.onUpdate("passCertHandler", body);
    }

}
