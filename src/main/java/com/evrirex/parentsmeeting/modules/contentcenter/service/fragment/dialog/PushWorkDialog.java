/*
 * Shows a full-screen translucent dialog that has a title and a web page loaded from a given URL.
 * The constructor only stores the title and URL. onCreate inflates the layout, then initView binds
 * the views, sets up the web view and starts the load, and initData wires the two close controls.
 * Either close control calls hide(), which dismisses the dialog and stops and destroys the web
 * view. The web client only logs page completion and load or SSL errors under the "privacyweb"
 * tag, then defers to the base client.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebSettings;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class PushWorkDialog extends Dialog {
    private TextView textView;
    private XesWebView webView;
    private Context context;
    private DisplayMetrics mDm = null;
    private String title;
    private String url;
    private ImageView dialogClose;
    private TextView tipTitle;
    private final int mAnimDuration = 250;
    private ObjectAnimator mShowAnim = null;
    private ObjectAnimator mHideAnim = null;

    public PushWorkDialog(Context context, String title,String url) {
        // The dialog window is built on the Activity that scanForActivity finds behind the given
        // context, while the context as passed is kept in its own field.
        super(scanForActivity(context), R.style.Translucent_NoTitle_FullScreen);
        this.context = context;
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_comm_view);
        // initView has to run before initData, because initData sets listeners on views that
        // initView looks up.
        initView();
        initData();
    }

    private void initView() {
        dialogClose = findViewById(R.id.iv_dialog_suggest_close);
        webView = findViewById(R.id.st_webview);
        textView = findViewById(R.id.text_dismiss);
        tipTitle = findViewById(R.id.tip_title);
        tipTitle.setText(title);
        // Settings and clients are applied before loadUrl, so the first page load already goes
        // through MyWebClient.
        setWebView();
        webView.loadUrl(url);
    }

    private void setWebView() {
        XesWebSettings.getDefaultSettings(webView);
        webView.setWebViewClient(new MyWebClient());
        // Both overrides only call the base implementation, so this chrome client behaves like a
        // plain XesWebChromeClient.
        webView.setWebChromeClient(new XesWebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    private void initData(){
        dialogClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The isShowing check makes a tap after the dialog is hidden do nothing, so hide
                // and its cleanup are not run again from here.
                if(isShowing()){
                    hide();
                }
            }
        });
        // This second close control does the same thing as dialogClose.
        textView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if(isShowing()){
                    hide();
                }
            }
        });
    }

    /**
     * Walks down nested ContextWrapper base contexts until it reaches an Activity. For example, a
     * theme wrapper around an Activity resolves in one recursive step. It returns null for a null
     * context, or when the chain ends in a context that is neither an Activity nor a wrapper, as
     * happens with an application context.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    /**
     * Logs load events and errors, and calls super in each override so the base client's handling
     * still applies.
     */
    private class MyWebClient extends XesWebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            LoggerFactory.getLogger("privacyweb").i("onPageFinish");
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            LoggerFactory.getLogger("privacyweb").i("onError:" + s + s1);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            LoggerFactory.getLogger("privacyweb").i("onError:" + webResourceError.toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            LoggerFactory.getLogger("privacyweb").i("onSslError:" + sslError.getPrimaryError());
            // After logging the primary error code, the decision to proceed or cancel is left to
            // the base client.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    /**
     * Hiding also dismisses the dialog and tears down the web view. Nulling the field after
     * destroy makes any later call skip the stopLoading and destroy steps.
     */
    @Override
    public void hide() {
        super.hide();
        dismiss();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }
}
