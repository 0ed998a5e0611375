/*
 * Shows a web page in a WebDialogContainer and, after each page finish, runs the JavaScript given
 * at construction. It adds feedback and score handlers to the base ones and closes through a hide
 * action set by its owner.
 */
package com.garrora.ssw.lib.web.logic;

import android.text.TextUtils;

import com.socks.library.KLog;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.ssw.lib.web.dialog.HandlerFeedback;
import com.garrora.ssw.lib.web.dialog.HandlerScore;
import com.garrora.ssw.lib.web.dialog.WebDialogContainer;
import com.garrora.ssw.lib.web.in.WebDialogHandlerProtocol;
import com.garrora.ssw.lib.web.view.WebContainerView;

public class DialogWebPageLogic extends BaseWebPageLogic implements WebDialogHandlerProtocol {
    /**
     * May be null or empty, and then no script runs after a page finishes.
     */
    private final String jsFunction;
    private Runnable hideRunnable = null;

    public DialogWebPageLogic(String jsFunction) {
        this.jsFunction = jsFunction;
        KLog.d("TtSy", "jsFunction:" + jsFunction);
    }

    @Override
    public WebContainerView getWebContainerView() {
        return new WebDialogContainer(getActivity());
    }

    public void setHideRunnable(Runnable hideRunnable) {
        this.hideRunnable = hideRunnable;
    }

    @Override
    public void registerAction() {
        // super runs first, so the close-dialog and ad-banner handlers stay registered alongside
        // these two.
        super.registerAction();
        webViewControl.addHandlerDynamic(HandlerFeedback.class);
        webViewControl.addHandlerDynamic(HandlerScore.class);
    }

    @Override
    public void handlePageFinished() {
        super.handlePageFinished();
        IWebView webView = getWebView();
        if (webView != null && !TextUtils.isEmpty(jsFunction)) {
            webView.evaluateJavascript(jsFunction, value -> KLog.d("TtSy", "onReceiveValue:" + value));
        }
    }

    @Override
    public void dismissDialog() {
        // The action is cleared after it runs, so repeated dismiss calls run it once until it is
        // set again.
        if (hideRunnable != null) {
            hideRunnable.run();
            hideRunnable = null;
        }
    }

}
