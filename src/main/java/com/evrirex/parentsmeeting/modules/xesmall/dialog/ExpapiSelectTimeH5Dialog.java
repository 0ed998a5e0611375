/*
 * Shows a dialog that the user cannot cancel by back press or outside touch, hosting a web page
 * loaded from the URL passed to the constructor. The constructor inflates the layout and calls
 * initView. initView prepares login state for the URL, gives the web view a page client and a
 * logging chrome client, starts loading, and shows a loading animation until the page client
 * reports a finished page. Navigation to a URL containing fullscreen=1 goes to the browser module
 * route and closes the dialog; any other navigation follows the base client. The close view
 * dismisses the dialog, and destroy must be called separately to release the web view.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.corebrowser.view.XesWebSettings;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.browser.business.XesWebViewCookieUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.dataload.XesCommonLoadingView;

public class ExpapiSelectTimeH5Dialog extends Dialog {

    private XesWebView mWebView;
    private String mUrl;
    private XesCommonLoadingView ivLoading;
    private RelativeLayout rlContent;
    private View vClose;

    public ExpapiSelectTimeH5Dialog(Context context, String url) {
        super(context, R.style.TransparentDialog);

        setContentView(R.layout.dialog_expapi_select_time_h5);

        // The close view and the fullscreen redirect are the only dismiss calls inside this class,
        // so the user has no other way out from inside the dialog.
        setCancelable(false);

        mUrl = url;
        initView();
    }

    private void initView() {
        vClose = findViewById(R.id.tv_expapi_select_time_close);
        rlContent = findViewById(R.id.rl_expapi_select_time_content);

        // Runs before loadUrl so that whatever login state it sets up for this URL and the given
        // cookie domain is in place when the first request goes out.
        XesWebViewCookieUtils.syncWebLogin(mUrl,".evrirex.com");
        mWebView = findViewById(R.id.wv_expapi_select_time);
        XesWebSettings.getDefaultSettings(mWebView);
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LoggerFactory.getLogger("ExpapiSelectTimeH5Dialog").i("progress:" + newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LoggerFactory.getLogger("ExpapiSelectTimeH5Dialog").i(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // The loading animation starts right after this and is hidden by
        // MyWebClient.onPageFinished, so it stays on screen until a page first finishes.
        mWebView.loadUrl(mUrl);
        ivLoading = (XesCommonLoadingView) findViewById(R.id.lott_expapi_select_load_view);
        // A failure to start or stop the animation is printed and swallowed, so a broken animation
        // does not stop the dialog from being built or the page from showing.
        try {
            ivLoading.startLoadingView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setListener();
    }

    private class MyWebClient extends XesWebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            LoggerFactory.getLogger("ExpapiSelectTimeH5Dialog").i("onPageFinish");
            super.onPageFinished(webView, url);
            if (ivLoading != null) {
                ivLoading.setVisibility(View.GONE);
                try {
                    ivLoading.stopLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LoggerFactory.getLogger("ExpapiSelectTimeH5Dialog").i("shoudOverride");
            // This is a substring test on the whole URL, so fullscreen=1 anywhere in it counts.
            // Such a link leaves the dialog and opens in the browser module, with the URL passed
            // under the key url. Returning true stops this web view from loading it itself.
            if (url.contains("fullscreen=1")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                EvriRexRouter.startModule(getContext(), "/module/Browser", bundle);
                dismiss();
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // The request-based callback delegates to the string overload, so both callback paths
            // apply the same fullscreen rule.
            return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            LoggerFactory.getLogger("ExpapiSelectTimeH5Dialog").i("onError:" + description + failingUrl);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            LoggerFactory.getLogger("ExpapiSelectTimeH5Dialog").i("onError:" + webResourceError.toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            LoggerFactory.getLogger("ExpapiSelectTimeH5Dialog").i("onSslError:" + sslError.getPrimaryError());
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    private void setListener() {
        vClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Dismissing does not release the web view. The owner calls this once the dialog is finished
     * with, and the web view must not be used after it is destroyed.
     */
    public void destroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
