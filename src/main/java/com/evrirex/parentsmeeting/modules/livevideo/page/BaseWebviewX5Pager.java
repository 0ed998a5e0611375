package com.evrirex.parentsmeeting.modules.livevideo.page;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.ErrorWebViewClient;

import ren.yale.android.cachewebviewlib.CacheWebView;

/**
 * Base of the live pages shown in an X5 web view. {@link #initWebView()} puts a caching web view
 * (wvSubjectWeb) under the subclass's own view, with a loading view and an error view over it; a
 * tap on the error view loads the page again.
 */
public abstract class BaseWebviewX5Pager extends LiveBasePager {
    protected WebView wvSubjectWeb;
    protected View errorView;
    protected View loadingView;

    public BaseWebviewX5Pager(Context context) {
        super(context);
    }

    /** The page's address, logged with its load errors. */
    public abstract String getUrl();

    /** Loads the page again (the error view's retry). */
    public abstract void reloadUrl();

    protected void initWebView() {
        FrameLayout frame = new FrameLayout(mContext);
        wvSubjectWeb = new CacheWebView(mContext);
        WebSettings webSettings = wvSubjectWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        frame.addView(wvSubjectWeb, match());
        if (mView != null) {
            frame.addView(mView, match());
        }
        TextView error = new TextView(mContext);
        error.setText("加载失败，点击重试");
        error.setGravity(Gravity.CENTER);
        error.setVisibility(View.GONE);
        error.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            reloadUrl();
        });
        errorView = error;
        frame.addView(errorView, match());
        loadingView = new ProgressBar(mContext);
        loadingView.setVisibility(View.GONE);
        frame.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mView = frame;
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initData() {
        wvSubjectWeb.setWebViewClient(new MyWebViewClient());
    }

    protected void showLoadingView() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    protected void loadUrl(String url) {
        wvSubjectWeb.loadUrl(url);
    }

    protected void onPageFinished(WebView view, String url) {
    }

    /** A failed answer (4xx, 5xx) for the page shows the error view. */
    protected void onReceivedHttpError(WebView view, String url, int httpCode, String description) {
        mLogtf.d("onReceivedHttpError:url=" + url + ",code=" + httpCode + ",page=" + getUrl() + "," + description);
        if (httpCode >= 400 && url != null && url.equals(getUrl())) {
            hideLoadingView();
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public class MyWebViewClient extends ErrorWebViewClient {
        public MyWebViewClient() {
            super(TAG);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            BaseWebviewX5Pager.this.onPageFinished(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            BaseWebviewX5Pager.this.onReceivedHttpError(view, String.valueOf(request.getUrl()),
                    errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
        }
    }
}
