/*
 * Wraps a CustomTppWebView behind the BaseWebView interface, so callers can load pages, run
 * scripts, register bridge handlers and forward lifecycle events without touching the web view
 * directly. The constructor replaces the contents of the given container with the new view. It
 * then installs settings, the page client, the chrome client and the download listener before any
 * page loads. Page events flow out through mCallback and webClientHelp, while request
 * interception, URL overrides, post injection and console output go to the delegate from
 * ConfigProvider. A file chooser request parks a ValueCallback in one of two fields until
 * onActivityResult or resetFilePathCallback answers it. onDestroy releases the view and nulls the
 * field, and most methods dereference webView, so they must not run after it.
 */
package com.garrora.service.web.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.CustomTppWebView;
import com.garrora.service.web.CustomTppWebViewClient;
import com.garrora.service.web.bridge.BridgeHandler;
import com.garrora.service.web.bridge.BridgeUtil;
import com.garrora.service.web.dns.H5NetProxy;
import com.garrora.service.web.engine.api.BaseWebView;
import com.garrora.service.web.engine.api.ValueProxyCallback;
import com.garrora.service.web.engine.tool.WebLog;
import com.garrora.service.web.engine.tool.WebParamHelper;
import com.garrora.service.web.util.JSUtils;
import com.garrora.service.web.util.ScreenShotUtils;
import com.garrora.tiku.utils.WebUtils;
import com.garrora.evrirex.hybrid.api.web.TalHybridClient;

import java.util.Map;

public class TWebView extends BaseWebView {
    /**
     * The single web view this wrapper owns; it is null after onDestroy.
     */
    private CustomTppWebView webView;
    /**
     * Non-null only while page content is shown full screen through the two-argument
     * onShowCustomView; onBackPress uses it to decide whether back is consumed.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Pending callback from the single-Uri openFileChooser entry points, answered and cleared by
     * onFileChooseCallback or resetFilePathCallback.
     */
    private ValueCallback<Uri> mFilePathCallback4;
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uri or null.
     */
    private ValueCallback<Uri[]> mFilePathCallback5;

    public TWebView(FragmentActivity context, ViewGroup viewGroup, String url) {
        super(context, url);
        // The web view is built on the activity context, so dialogs and popups it opens can
        // attach to the activity window.
        webView = new CustomTppWebView(context);
        // Any previous children of the container are dropped, so the web view fills it alone.
        viewGroup.removeAllViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(webView, params);
        // Settings go first, so the user agent and cache options are in place before the clients
        // are attached and before any load.
        setWebSetting();
        setWebViewClient();
        setWebChromeClient();
        setDownloadListener();
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;// consume long presses on API 23 and below
            }
        });
        // The hybrid client is attached only when mUrl enables it, and onDestroy repeats the same
        // check on mUrl to detach it.
        if (WebParamHelper.isEnableHybrid(mUrl)) {
            TalHybridClient.attachWebView(webView, webView.getWebViewClient());
        }
    }

    @Override
    public boolean onBackPress() {
        // While a full-screen view is showing, back asks the page to leave full screen and is
        // consumed; otherwise false lets the caller handle back navigation.
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            return true;
        }

        return false;
    }

    @Override
    public void reloadCookies() {
        // Cookies are written for mUrl rather than for whatever page is current, using the debug
        // flag and the token from WebParamHelper.
        JSUtils.setCookie(mContext, mUrl, webView, ConfigProvider.getInstance().isDebug(), WebParamHelper.getTalToken(this));
    }

    @Override
    public void setWebBackground(int color) {
        webView.setBackgroundColor(color);
    }

    @Override
    public Bitmap snapBitmap(int start, int end) {
        return ScreenShotUtils.webViewConvert(webView, start, end);
    }

    @Override
    public void loadUrl(String url) {
        // This overload sets cookies for mUrl before each load and takes its headers from
        // WebParamHelper; the overload with explicit headers skips both steps.
        JSUtils.setCookie(mContext, mUrl, webView, ConfigProvider.getInstance().isDebug(), WebParamHelper.getTalToken(this));
        webView.loadUrl(url, WebParamHelper.getLoadUrlParams(this));
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                                    String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public void registerHandler(String handlerName, BridgeHandler handler) {
        webView.registerHandler(handlerName, handler);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }


    @Override
    public void evaluateJavascript(String script, ValueProxyCallback<String> resultCallback) {
        // A web view callback is always installed, and a null resultCallback simply discards the
        // script result.
        webView.evaluateJavascript(script, value -> {
            if (resultCallback != null) {
                resultCallback.onReceiveValue(value);
            }
        });
    }

    @Override
    public FragmentActivity getContext() {
        return mContext;
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the hybrid client is detached while the view still exists,
        // and only then is the view released.
        super.onDestroy();
        if (WebParamHelper.isEnableHybrid(mUrl)) {
            TalHybridClient.detachWebView(webView);
        }
        WebUtils.releaseWebView(webView, true);
        // Clearing the field lets the released view be collected; later calls that use webView
        // would throw NullPointerException.
        webView = null;
    }

    private void setDownloadListener() {
        // The web view does not handle downloads itself: any non-empty URL is passed to
        // JSUtils.startActivity, and empty ones are only logged.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            WebLog.d("TWebView", "onDownloadStart:" + url);
            if (!TextUtils.isEmpty(url)) {
                JSUtils.startActivity(mContext, url);
            }
        });
    }

    private void setWebViewClient() {
        webView.setWebViewClient(new CustomTppWebViewClient(webView) {
            @Override
            protected boolean handleCommonUrl(WebView view, String url) {
                // The configured delegate decides URL overrides, receiving JSUtils.hash of this
                // wrapper together with the URL and the activity.
                return ConfigProvider.getInstance().getWebViewClientDelegate().shouldOverrideUrl(JSUtils.hash(TWebView.this), url, mContext);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The delegate gets the first chance at each request through an H5NetProxy built
                // from mUrl and the view hash; a null response falls back to the default client
                // handling.
                WebResourceResponse response = ConfigProvider.getInstance().getWebViewClientDelegate()
                        .shouldInterceptRequest(view, new H5NetProxy(mUrl, true, view.hashCode(), ""), request);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                WebLog.i("TWebView", "onPageStarted:" + url);
                if (mCallback != null) {
                    mCallback.onPageStarted();
                }
                webClientHelp.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebLog.i("TWebView", "onPageFinished:" + url);
                // The post interceptor is injected after every finished page, because each
                // navigation starts a fresh document without earlier injected script.
                ConfigProvider.getInstance().getWebViewClientDelegate().injectPostInterceptor(view);
                if (mCallback != null) {
                    mCallback.onPageFinished();
                }
                webClientHelp.onPageFinished(url);
            }

            @Override
            public void onReceivedHttpError(final WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                WebLog.e("TWebView", "onReceivedHttpError: " + errorResponse.getStatusCode() + " url:" + request.getUrl());
                webClientHelp.onReceivedHttpError(request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebLog.e("TWebView", "onReceivedError:" + errorCode + " msg:" + description + " failingUrl:" + failingUrl);
                if (mCallback != null) {
                    mCallback.onPageLoadError(errorCode, description);
                }
                webClientHelp.onReceivedError(failingUrl, errorCode, description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                WebLog.e("TWebView", "onReceivedSslError:" + error + " errorCode:" + error.getPrimaryError());
                // webClientHelp decides first: true proceeds with the load despite the SSL error.
                // Otherwise the error reaches mCallback only when it is for mUrl itself, and the
                // default handling runs.
                if (webClientHelp.onReceivedSslError(error.getUrl(), error.getPrimaryError(), "")) {
                    handler.proceed();
                } else {
                    if (mUrl != null && mUrl.equals(error.getUrl()) && mCallback != null) {
                        mCallback.onPageLoadError(error.getPrimaryError(), "ssl exception");
                    }
                    super.onReceivedSslError(view, handler, error);
                }
            }
        });
    }

    private void setWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mCallback != null) {
                    mCallback.onProgressChanged(newProgress);
                }
                if (newProgress == 100) {
                    // The local bridge script WebViewJavascriptBridge.js is injected only once
                    // progress reports 100, so page scripts get the bridge after the page has
                    // loaded.
                    BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mCallback != null) {
                    mCallback.onReceivedTitle(view.getUrl(), title);
                }
            }


            // These openFileChooser overloads only store the callback in mFilePathCallback4, where
            // onFileChooseCallback or resetFilePathCallback later answers it.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mFilePathCallback4 = uploadMsg;
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mFilePathCallback4 = uploadMsg;
            }

            //For Android 4.1 include to 5.0 below
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mFilePathCallback4 = uploadMsg;
            }

            //For Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the web view that this client owns filePathCallback and
                // will invoke it.
                handleFileChooserAbove5(filePathCallback, fileChooserParams);
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The callback is kept so a back press can end full screen, and the web view is
                // hidden while mCallback shows the custom view.
                mCustomViewCallback = callback;
                webView.setVisibility(View.GONE);
                if (mCallback != null) {
                    mCallback.onShowCustomView(view);
                }
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                super.onShowCustomView(view, requestedOrientation, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (mCallback != null) {
                    mCallback.onHideCustomView();
                }
                // Clearing the callback makes onBackPress return false again, and the web view
                // becomes visible once more.
                mCustomViewCallback = null;
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                ConfigProvider.getInstance().getWebViewClientDelegate().onConsoleMessage(consoleMessage);
                // The delegate sees every console message, while the default return value still
                // decides whether the platform logs it too.
                return super.onConsoleMessage(consoleMessage);
            }

        });
    }

    private void setWebSetting() {
        WebSettings webSetting = webView.getSettings();
        // The app cache lives in a private app directory named cache.
        webSetting.setAppCachePath(mContext.getDir("cache", Context.MODE_PRIVATE).getPath());
        WebView.setWebContentsDebuggingEnabled(WebParamHelper.isWebDebug());
        webSetting.setAppCacheEnabled(true);
        // File URLs cannot be loaded, while DOM storage and databases stay on so pages can keep
        // local state.
        webSetting.setAllowFileAccess(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // Text zoom is fixed at 100 percent, so the system font size setting does not rescale
        // pages.
        webSetting.setTextZoom(100);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        // Mixed content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebParamHelper.getWebMixedContentMode());
        }
        // The app suffix is appended to the default user agent, which keeps the platform part
        // intact.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + WebParamHelper.getUseAgent(mContext, this));
    }

    private void handleFileChooserAbove5(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mFilePathCallback5 = filePathCallback;
        // acceptTypes is replaced only when the page supplies at least one type; otherwise the
        // previous value stays.
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            acceptTypes = fileChooserParams.getAcceptTypes();
        }
        showImgSelectDialog();
    }

    @Override
    protected void resetFilePathCallback() {
        // Each pending callback is answered with null and then cleared, since the web view waits
        // for an answer before it can start another chooser.
        if (mFilePathCallback5 != null) {
            mFilePathCallback5.onReceiveValue(null);
            mFilePathCallback5 = null;
        }
        if (mFilePathCallback4 != null) {
            mFilePathCallback4.onReceiveValue(null);
            mFilePathCallback4 = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            // A result that is not RESULT_OK answers pending choosers with null only for request
            // codes 6 and 5; results for other codes are ignored.
            if (requestCode == 6 || requestCode == 5) {
                resetFilePathCallback();
            }
            return;
        }
        switch (requestCode) {
            case 6:
                // Request 6 takes the Uri from the returned intent, which may be null; request 5
                // uses mImageUri instead.
                onFileChooseCallback(data == null ? null : data.getData());
                break;
            case 5:
                onFileChooseCallback(mImageUri);
                break;
            default:
                break;
        }

    }

    private void onFileChooseCallback(Uri data) {
        // Both callback kinds are answered and then cleared, so a later result cannot reach a
        // callback that has already been used.
        if (mFilePathCallback4 != null) {
            mFilePathCallback4.onReceiveValue(data);
            mFilePathCallback4 = null;
        }
        if (mFilePathCallback5 != null) {
            // A null Uri becomes a null array rather than an empty one, which the multi-file
            // callback treats as a cancel.
            if (data != null) {
                mFilePathCallback5.onReceiveValue(new Uri[]{data});
            } else {
                mFilePathCallback5.onReceiveValue(null);
            }
            mFilePathCallback5 = null;
        }
    }
}
