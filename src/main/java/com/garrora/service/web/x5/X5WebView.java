/*
 * Wraps an X5BridgeWebView behind the BaseWebView API so callers can drive the X5 engine without
 * touching its types. The constructor builds the view, fills the given layout with it, and
 * installs settings, clients and a download listener. After that, page events flow to mCallback
 * and webClientHelp, while the ConfigProvider delegate can override URL loads, intercept requests,
 * inject a post interceptor and see console messages. File chooser requests store a callback, show
 * the base class dialog, and are answered once through onActivityResult or resetFilePathCallback.
 * onDestroy detaches and releases the view and then nulls it, so no other method may be called
 * afterwards.
 */
package com.garrora.service.web.x5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.garrora.app.AppBuildConfig;
import com.garrora.service.web.bridge.BridgeHandler;
import com.garrora.service.web.dns.H5NetProxy;
import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.api.BaseWebView;
import com.garrora.service.web.engine.api.ValueProxyCallback;
import com.garrora.service.web.engine.tool.WebLog;
import com.garrora.service.web.engine.tool.WebParamHelper;
import com.garrora.service.web.util.JSUtils;
import com.garrora.service.web.util.ScreenShotUtils;
import com.garrora.service.web.x5.compat.X5BridgeUtils;
import com.garrora.service.web.x5.compat.X5BridgeWebView;
import com.garrora.service.web.x5.compat.X5BridgeWebViewClient;
import com.garrora.evrirex.hybrid.api.web.TalHybridX5Client;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class X5WebView extends BaseWebView {

  /**
   * The wrapped engine view that nearly every method forwards to; it is null once onDestroy has
   * run.
   */
  private X5BridgeWebView webView;
  /**
   * Non-null only while a custom view is shown, that is, between onShowCustomView and
   * onHideCustomView; onBackPress uses it to tell whether a full screen view is open.
   */
  private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
  /**
   * Pending single-Uri file chooser callback, set by the openFileChooser overloads and cleared
   * after one reply.
   */
  private ValueCallback<Uri> mFilePathCallback4;
  /**
   * Pending Uri-array file chooser callback, set by onShowFileChooser and cleared after one reply.
   */
  private ValueCallback<Uri[]> mFilePathCallback5;

  public X5WebView(FragmentActivity context, ViewGroup layout, String url) {
    super(context, url);
    this.mUrl = url;
    webView = new X5BridgeWebView(context);
    // The layout is emptied first, so the web view ends up as its only child and fills it.
    layout.removeAllViews();
    ViewGroup.LayoutParams params =
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layout.addView(webView, params);
    // Settings and clients are installed before any load, because this constructor starts no page
    // itself.
    setWebSetting();
    setWebViewClient();
    setWebChromeClient();
    setDownloadListener();
    // Returning true consumes the long click, which suppresses the default long-press handling
    // only on API 23 and below; newer versions return false and keep the default.
    webView.setOnLongClickListener(view -> Build.VERSION.SDK_INT <= Build.VERSION_CODES.M);
    if (WebParamHelper.isEnableHybrid(this.mUrl)) {
      // Hybrid support is attached only when the initial URL enables it, and it receives the
      // bridge client set just above, so setWebViewClient must run first; onDestroy runs the same
      // check to detach.
      TalHybridX5Client.attachWebView(webView, webView.getWebViewClient());
    }
    enableX5FullscreenFunc();
  }

  @Override
  public boolean onBackPress() {
    // While a custom view is shown, Back hides it and reports the press as handled; otherwise
    // false lets the caller handle Back.
    if (mCustomViewCallback != null) {
      mCustomViewCallback.onCustomViewHidden();
      return true;
    }
    return false;
  }

  @Override
  public void reloadCookies() {
    X5BridgeUtils.setCookie(mContext, mUrl, webView, AppBuildConfig.isDebug(), WebParamHelper.getTalToken(this));
  }

  @Override
  public void setWebBackground(int color) {
    webView.setBackgroundColor(color);
  }

  @Override
  public Bitmap snapBitmap(int width, int height) {
    return ScreenShotUtils.webViewConvertByX5(webView, width, height);
  }

  @Override
  public void loadUrl(String url) {
    // Cookies are refreshed for mUrl, the initial URL, rather than the URL being loaded, and the
    // helper's extra headers are sent; the two-argument overload below skips both steps.
    X5BridgeUtils.setCookie(mContext, mUrl, webView, AppBuildConfig.isDebug(), WebParamHelper.getTalToken(this));
    Map<String, String> params = WebParamHelper.getLoadUrlParams(this);
    webView.loadUrl(url, params);
  }

  @Override
  public void loadUrl(String url, Map<String, String> params) {
    webView.loadUrl(url, params);
  }

  @Override
  public void loadData(String data, String mimeType, String encoding) {
    webView.loadData(data, mimeType, encoding);
  }

  @Override
  public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
  }

  @Override
  public void stopLoading() {
    webView.stopLoading();
  }

  @Override
  public void registerHandler(String s, BridgeHandler bridgeHandler) {
    webView.registerHandler(s, bridgeHandler);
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
  public void evaluateJavascript(String script, final ValueProxyCallback<String> resultCallback) {
    webView.evaluateJavascript(script, value -> {
      // The result callback is optional; with null, the script still runs and its result is
      // dropped.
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
    // The base cleanup runs first, then the hybrid detach guarded by the same URL check as the
    // attach in the constructor, then the view is released.
    super.onDestroy();
    if (WebParamHelper.isEnableHybrid(this.mUrl)) {
      TalHybridX5Client.detachWebView(webView);
    }
    X5BridgeUtils.releaseWebView(webView, true);
    webView = null;
  }

  private void setDownloadListener() {
    webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
      // Every non-empty download URL is handed to JSUtils.startActivity instead of being
      // downloaded in place; empty URLs are ignored.
      if (!TextUtils.isEmpty(url)) {
        JSUtils.startActivity(mContext, url);
      }
    });
  }

  private void setWebViewClient() {
    webView.setWebViewClient(new X5BridgeWebViewClient(webView) {
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The configured delegate gets first say, keyed by this wrapper's hash; only if it
        // declines does the bridge client handle the URL, given the wrapped field rather than the
        // callback's view argument.
        if (ConfigProvider.getInstance().getWebViewClientDelegate().shouldOverrideUrl(JSUtils.hash(X5WebView.this), url, X5WebView.this.mContext)) {
          return true;
        }
        return super.shouldOverrideUrlLoading(X5WebView.this.webView, url);
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // A fresh H5NetProxy for the initial URL and this view's hash is built per request; a
        // non-null delegate response is served, and null falls back to normal loading.
        WebResourceResponse response = ConfigProvider.getInstance().getWebViewClientDelegate().shouldInterceptRequest(webView, new H5NetProxy(mUrl, true, webView.hashCode(), ""), webResourceRequest);
        if (response != null) {
          return response;
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
      }

      @Override
      public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        WebLog.i("X5WebView", "onPageStarted:" + s);
        if (mCallback != null) {
          mCallback.onPageStarted();
        }
        // mCallback is optional and null-checked, while webClientHelp is called unconditionally,
        // so it must be set before the first page starts.
        webClientHelp.onPageStarted(s);
      }

      @Override
      public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        WebLog.i("X5WebView", "onPageFinished:" + s);
        // The post interceptor is injected after every finished page, including in-page
        // navigations, since each new document needs it again.
        ConfigProvider.getInstance().getWebViewClientDelegate().injectPostInterceptor(webView);
        if (mCallback != null) {
          mCallback.onPageFinished();
        }
        webClientHelp.onPageFinished(s);
      }

      @Override
      public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, errorResponse);
        WebLog.e("X5WebView", "onReceivedHttpError: " + errorResponse.getStatusCode() + " url:" + webResourceRequest.getUrl());
        webClientHelp.onReceivedHttpError(webResourceRequest.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
      }

      @Override
      public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        WebLog.e("X5WebView", "onReceivedError:" + i + " msg:" + s + " failingUrl:" + s1);
        if (mCallback != null) {
          mCallback.onPageLoadError(i, s);
        }
        webClientHelp.onReceivedError(s1, i, s);
      }

      @Override
      public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        WebLog.e("X5WebView", "onReceivedSslError:" + sslError + " errorCode:" + sslError.getPrimaryError());
        // If the helper accepts the error, for example for a URL it allows, the load goes on.
        // Otherwise a load error is reported only when the failing URL equals the initial mUrl, so
        // errors on sub-resources or later pages are not sent to mCallback. The default handling
        // then takes over.
        if (webClientHelp.onReceivedSslError(sslError.getUrl(), sslError.getPrimaryError(), "")) {
          sslErrorHandler.proceed();
        } else {
          if (mUrl != null && mUrl.equals(sslError.getUrl())) {
            if (mCallback != null) {
              mCallback.onPageLoadError(sslError.getPrimaryError(), "ssl exception");
            }
          }
          super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
      }
    });

  }

  private void setWebChromeClient() {
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (mCallback != null) {
          mCallback.onProgressChanged(i);
        }
      }

      @Override
      public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        if (mCallback != null) {
          mCallback.onReceivedTitle(webView.getUrl(), s);
        }
      }

      // These openFileChooser overloads are the older single-Uri entry points; all three keep the
      // callback and open the same dialog, ignoring accept type and capture.
      public void openFileChooser(ValueCallback<Uri> valueCallback) {
        mFilePathCallback4 = valueCallback;
        showImgSelectDialog();
      }

      public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        mFilePathCallback4 = valueCallback;
        showImgSelectDialog();
      }

      @Override
      public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        mFilePathCallback4 = filePathCallback;
        showImgSelectDialog();
      }

      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        handleFileChooserAbove5(filePathCallback, fileChooserParams);
        // Returning true tells the engine the callback will be answered later, through
        // onActivityResult or resetFilePathCallback.
        return true;
      }

      @Override
      public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        WebLog.d("X5WebView", "onShowCustomView");
        // The callback is kept so Back can close the custom view, and the page view is hidden
        // while the custom view is shown.
        mCustomViewCallback = customViewCallback;
        webView.setVisibility(View.GONE);
        if (mCallback != null) {
          mCallback.onShowCustomView(view);
        }
      }

      @Override
      public void onShowCustomView(View view, int i, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, i, customViewCallback);
        WebLog.d("X5WebView", "onShowCustomView:" + i);
      }

      @Override
      public void onHideCustomView() {
        super.onHideCustomView();
        WebLog.d("X5WebView", "onHideCustomView:");
        if (mCallback != null) {
          mCallback.onHideCustomView();
        }
        // Clearing the callback makes onBackPress return false again; the page view is made
        // visible again.
        mCustomViewCallback = null;
        webView.setVisibility(View.VISIBLE);
      }

      @Override
      public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        ConfigProvider.getInstance().getWebViewClientDelegate().onConsoleMessage(consoleMessage);
        return super.onConsoleMessage(consoleMessage);
      }

    });
  }

  private void setWebSetting() {
    WebSettings webSettings = webView.getSettings();
    // Mode 0 is Context.MODE_PRIVATE; the app cache lives in the app's private "cache" directory.
    webSettings.setAppCachePath(mContext.getDir("cache", 0).getPath());
    //启动调试功能
    WebView.setWebContentsDebuggingEnabled(WebParamHelper.isWebDebug());
    webSettings.setAppCacheEnabled(true);
    webSettings.setAllowFileAccess(false);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    // Text zoom is fixed at 100 percent, so the system font size setting does not rescale pages.
    webSettings.setTextZoom(100);
    webSettings.setMediaPlaybackRequiresUserGesture(false);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebParamHelper.getWebMixedContentMode());
    }
    //加上自定义UA
    String userAgent = webSettings.getUserAgentString();
    // The custom UA is appended to the engine's default string rather than replacing it, so pages
    // still see the default tokens.
    webSettings.setUserAgentString(userAgent + WebParamHelper.getUseAgent(mContext, this));
  }


  private void handleFileChooserAbove5(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    mFilePathCallback5 = valueCallback;
    // acceptTypes is only overwritten when the page supplies at least one type; otherwise the
    // previous value, set in the base class, stays.
    if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
      acceptTypes = fileChooserParams.getAcceptTypes();
    }
    showImgSelectDialog();
  }

  @Override
  protected void resetFilePathCallback() {
    // Each pending callback is answered with null and cleared, which tells the page the choice was
    // cancelled and lets a later chooser open.
    if (mFilePathCallback5 != null) {
      mFilePathCallback5.onReceiveValue(null);
      mFilePathCallback5 = null;
    }
    if (mFilePathCallback4 != null) {
      mFilePathCallback4.onReceiveValue(null);
      mFilePathCallback4 = null;
    }
  }

  private void enableX5FullscreenFunc() {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // On success, code 5 answers with mImageUri held by the base class, and code 6 with the
    // returned Intent's data, or null if no Intent came back. On failure, only these two codes
    // cancel the pending callbacks; other codes are ignored.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 5) {
        onFileChooseCallback(mImageUri);
      } else if (requestCode == 6) {
        if (data != null) {
          //拍照或者调用系统图片选择
          onFileChooseCallback(data.getData());
        } else {
          onFileChooseCallback(null);
        }
      }
    } else {
      if (requestCode == 6 || requestCode == 5) {
        resetFilePathCallback();
      }
    }
  }

  /**
   * Both callback styles get the same single Uri: the legacy one as is, the array one wrapped, for
   * example uri becomes [uri], or null when nothing was picked. Each is cleared so it is answered
   * only once.
   */
  private void onFileChooseCallback(Uri uri) {
    if (this.mFilePathCallback4 != null) {
      this.mFilePathCallback4.onReceiveValue(uri);
      this.mFilePathCallback4 = null;
    }

    if (this.mFilePathCallback5 != null) {
      if (uri != null) {
        this.mFilePathCallback5.onReceiveValue(new Uri[]{uri});
      } else {
        this.mFilePathCallback5.onReceiveValue(null);
      }
      this.mFilePathCallback5 = null;
    }
  }
}
