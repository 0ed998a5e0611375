/*
 * Hosts a titled web view in a pager and shows it in a blur popup anchored to a given view.
 * initView inflates the layout, sets a minimum height of two fifths of the screen and configures
 * the web view with default settings and a client. setData puts the title in the header and loads
 * the URL. It needs initView to have assigned tvHeader and webView first, or those fields are
 * null. show wraps the pager's view in a BlurPopupWindow. On an SSL error the client always
 * cancels the load, and it shows a warning and reports the error whenever an error object is
 * supplied.
 */
package com.evrirex.parentsmeeting.module.browser.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebSettings;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

public class WebViewPage extends BasePager {

    private XesWebView webView;
    private TextView tvHeader;

    public WebViewPage(Context context) {
        super(context);
        initData();
    }

    @Override
    public View initView() {
        View viewInflate = View.inflate(mContext, R.layout.layout_contain_webview_dialog, null);
        // The multiplication happens before the division, so a 2000-pixel screen gives 4000 / 5 =
        // 800. Dividing 2/5 first would give 0 in integer math.
        viewInflate.findViewById(R.id.rl_course_details_service).setMinimumHeight(XesScreenUtils.getScreenHeight() * 2/5);
        tvHeader = (TextView) viewInflate.findViewById(R.id.tv_course_service_title);
        webView = (XesWebView) viewInflate.findViewById(R.id.st_webview);
        setWebView();
        // Clears any scroll listener on the web view.
        webView.setOnScrollListener(null);
        return viewInflate;
    }

    private void setWebView() {
        // The default settings are applied before the clients are attached.
        XesWebSettings.getDefaultSettings(webView);
        webView.setWebViewClient(new MyWebClient());
        webView.setWebChromeClient(new XesWebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }


    public void setData(String head, String url) {
        tvHeader.setText(head);
        webView.loadUrl(url);
    }


    /**
     * Writes page-finish and load-error events to the "privacyweb" logger and keeps the base
     * client's handling by calling super.
     */
    private class MyWebClient extends XesWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            LoggerFactory.getLogger("privacyweb").i("onPageFinish");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String url) {
            super.onReceivedError(webView, i, s, url);
            LoggerFactory.getLogger("privacyweb").i("onError:" + s + url);
        }

        /**
         * This is the request-based error callback. It logs the error object's string form.
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            LoggerFactory.getLogger("privacyweb").i("onError:" + webResourceError.toString());
        }


        /**
         * The load is always cancelled, never continued. When an error object is present, a toast
         * is shown and the URL and certificate are sent as a debug analytics event.
         */
        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler,
                                       SslError sslError) {
            if (sslErrorHandler != null) {
                sslErrorHandler.cancel();
            }
            if (sslError != null) {
                XesToastUtils.showToast("啊哦！页面好像被劫持了");
                UmsAgentManager.umsAgentDebug(webView.getContext(),
                        "xes_browse_onReceivedSslError_cancel",
                        sslError.getUrl() + "," + sslError.getCertificate());
            }

        }
    }

    /**
     * Left empty, though the constructor calls it.
     */
    @Override
    public void initData() {

    }

    /**
     * Holds only the most recent popup. Each call to show replaces the reference with a new one.
     */
    BlurPopupWindow mPopup;

    /**
     * mContext is cast to Activity, so this throws ClassCastException for a non-Activity context.
     * mView is shown as the popup content, anchored to the given view.
     */
    public void show(View anchor){
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(anchor);
    }
}
