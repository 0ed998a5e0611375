/*
 * Shows an interactive H5 page for a live lesson inside a WebView that is overlaid on the live
 * view, and tears it down when it is closed. A caller sets the data and the sub-logic handler,
 * then calls loadUrl, which lazily builds the view and the WebView, attaches them, and starts a
 * timed load. Messages from the page arrive through a JavaScript bridge and are moved to the UI
 * thread; two message types are handled here and all others go to the sub-logic handler.
 * closeH5Page destroys the WebView and detaches everything, so each open after a close builds a
 * fresh WebView.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.base.BaseSubBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.log.LCH5Log;
import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.log.SnoLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.ErrorWebViewClient;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheWebView;

public class LiveCommonH5Pager extends LiveBasePager implements View.OnClickListener {
  private LiveViewAction liveViewAction;
  private LiveGetInfo liveGetInfo;
  private LCH5CacheManager cacheManager;
  private CacheWebView webView;
  private LiveCommonH5JsProvider jsProvider;
  private BaseSubBll baseSubBll;
  private LiveCommonH5Driver driver;

  private ConfirmAlertDialog backAlertDialog;
  private ConfirmAlertDialog timeoutDialog;

  private View loadingView;
  private String mCurrrentUrl;
  /**
   * Load mode passed to the cache manager: loadUrl sets it to 1, and the timeout dialog's reload
   * sets it to 0. A refresh reuses whichever value was last set.
   */
  private int mCurrentMode = 1;
  /**
   * True from loadUrl until closeH5Page; while true, back presses open the exit confirmation
   * instead of reaching the base pager.
   */
  private boolean isOpen;
  /**
   * Reset to false at the start of each load and set only by the page's "loadComplete" message;
   * the loading timeout reads it.
   */
  private boolean isLoadComplete;

  private String mInteractionId;
  private String mH5Url;
  private int mH5type;
  /**
   * When 1, loadUrl gives the view side margins taken from LiveVideoPoint; any other value clears
   * both margins.
   */
  private int mRatio;

  public LiveCommonH5Pager(Context context, LiveViewAction liveViewAction, LiveGetInfo liveGetInfo) {
    super(context, false);
    this.liveViewAction = liveViewAction;
    this.liveGetInfo = liveGetInfo;
    cacheManager = new LCH5CacheManager(mContext);

    // Cookies are only set when live info is present, and getStudentLiveInfo() must then be
    // non-null or this throws.
    if (liveGetInfo != null) {
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      cookieManager.setCookie(".learning.example", "stuCouId=" + liveGetInfo.getStuCouId());
      cookieManager.setCookie(".learning.example", "classId=" + liveGetInfo.getStudentLiveInfo().getClassId());
      cookieManager.setCookie(".learning.example", "courseId=" + liveGetInfo.getStudentLiveInfo().getCourseId());
      cookieManager.setCookie(".learning.example", "planId=" + liveGetInfo.getId());
    }
  }

  public void setData(String interactionId, String h5Url, int type, int ratio) {
    mInteractionId = interactionId;
    mH5Url = h5Url;
    mH5type = type;
    mRatio = ratio;
  }

  public void setBaseSubBll(BaseSubBll baseSubBll) {
    this.baseSubBll = baseSubBll;
  }

  @Override
  public boolean onUserBackPressed() {
    if (isOpen) {
      showBackDialog();
      return true;
    }
    return super.onUserBackPressed();
  }

  @Override
  public View initView() {
    mView = LayoutInflater.from(mContext).inflate(R.layout.live_business_live_common_h5, null);
    loadingView = mView.findViewById(R.id.live_business_rl_webView_loading_container);
    loadingView.setVisibility(View.GONE);

    mView.findViewById(R.id.live_business_live_commonh5_back).setOnClickListener(this);
    mView.findViewById(R.id.live_business_live_commonh5_refresh).setOnClickListener(this);
    return mView;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    // The two checks are independent ifs, but a view has only one id, so at most one branch runs.
    if (view.getId() == R.id.live_business_live_commonh5_back) {
      onUserBackPressed();
    }
    if (view.getId() == R.id.live_business_live_commonh5_refresh) {
      LCH5Log.log("user refresh");
      // Reloads the last decorated URL with the current mode; this does nothing if no URL has been
      // loaded or the WebView has been destroyed.
      loadUrl_(mCurrentMode, mCurrrentUrl);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private void createWebView() {

    // The WebView and its bridge are built once and reused until release() nulls the WebView.
    if (webView == null) {
      webView = new CacheWebView(mContext);
      webView.setBackgroundColor(0x00000000); //透明背景
      webView.getBackground().setAlpha(0);

      webView.setWebViewClient(new MyWebViewClient());
      webView.setWebChromeClient(new MyWebChromeClient());

      //初始化交互桥梁
      jsProvider = new LiveCommonH5JsProvider(webView, new LiveCommonH5JsProvider.OnMessage() {
        @Override
        public void postMessage(final String where, final JSONObject message, final String origin) {
          // The bridge callback may run off the UI thread, so every view change and handler call
          // below is posted to the UI thread.
          LCH5Log.log("postMessage(h5----->android): " + message);

          try {
            String type = message.optString("type");

            if ("loadComplete".equals(type)) {
              isLoadComplete = true;
              post(new Runnable() {
                @Override
                public void run() {
                  loadingView.setVisibility(View.GONE);
                }
              });
              return;
            }
            if ("closeWebview".equals(type)) {
              post(new Runnable() {
                @Override
                public void run() {
                  closeH5Page();
                }
              });
              return;
            }

            // A message of any other type is dropped when no sub-logic handler is set.
            if (baseSubBll != null) {
              post(new Runnable() {
                @Override
                public void run() {
                  baseSubBll.onMessageFromH5(where, message, origin);
                }
              });
              return;
            }
          } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
          }
        }
      });
      webView.addJavascriptInterface(jsProvider, "xesApp");

      if (AppConfig.DEBUG) {
        LCH5Log.log("webview open debug");
        //仅供调试用
        CacheWebView.setWebContentsDebuggingEnabled(true);
      }
    }
    // Index 0 puts the WebView behind the loading container and the back and refresh buttons. The
    // cast requires the inflated root to be a ViewGroup.
    if (webView.getParent() == null) {
      ((ViewGroup) mView).addView(webView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  public void loadUrl(String url) {
    // Any open back or timeout dialog is dismissed before a new load starts.
    cancelDialogs();

    if (mView == null) {
      initView();
    }
    createWebView();

    if (!TextUtils.isEmpty(url)) {
      // Margins can only be applied after mView is attached, because getLayoutParams() stays null
      // until then. The cast assumes the container from liveViewAction is a RelativeLayout.
      if (mView.getParent() == null) {
        liveViewAction.addView(mView);
      }

      LCH5Log.log("ratio = " + mRatio);
      if (mRatio == 1) {
        //右边挤压
        int x = LiveVideoPoint.getInstance().getRightMargin();
        int x2 = LiveVideoPoint.getInstance().x2;
        RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        if (pm != null) {
          pm.rightMargin = x;
          pm.leftMargin = x2;
          mView.requestLayout();
        }
      } else {
        RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        if (pm != null) {
          pm.rightMargin = 0;
          pm.leftMargin = 0;
          mView.requestLayout();
        }
      }

      // Appends the platform flag with the correct separator: "page.html" becomes
      // "page.html?cw_platform=android", and "page.html?a=1" becomes
      // "page.html?a=1&cw_platform=android".
      if (url.contains("?")) {
        mCurrrentUrl = url + "&cw_platform=android";
      } else {
        mCurrrentUrl = url + "?cw_platform=android";
      }

      mCurrentMode = 1;
      loadUrl_(mCurrentMode, mCurrrentUrl);
    }
    // The page counts as open even when the URL is empty, in which case nothing is loaded and
    // mCurrrentUrl keeps its earlier value.
    isOpen = true;
  }

  private void loadUrl_(int mode, String url) {
    if (webView == null || TextUtils.isEmpty(url)) {
      return;
    }
    LCH5Log.log("webview load url: " + mCurrrentUrl + ", mode=" + mode);
    isLoadComplete = false;
    loadingView.setVisibility(View.VISIBLE);
    // The cache manager is told the mode before the load starts, so the requests that
    // shouldInterceptRequest routes to it are served under that mode.
    cacheManager.loadUrl(mode);
    webView.loadUrl(url);
    //超时提示
    removeCallbacks(loadingTimeout);
    // Removing any pending timeout first keeps only one timeout queued. The page must report
    // completion within 10,000 ms, or the timeout check runs.
    postDelayed(loadingTimeout, 10000);
  }

  public void sendToH5(final JSONObject jsDataObj, final String callBack) {
    if (jsProvider != null) {
      jsProvider.transmitToCourseware(jsDataObj, callBack);
    }
  }

  public void handlePubFalse(JSONObject obj) {
    // A visible loading view means the page never reported loadComplete, so the page is closed
    // outright instead of being passed to the handler.
    if (webView != null && loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
      closeH5Page();
    } else {
      if (baseSubBll != null) {
        baseSubBll.onPubFalse(obj);
      } else {
        closeH5Page();
      }
    }
  }

  public void closeH5Page() {
    // The pending timeout is removed first so it cannot show the dialog after the WebView is gone.
    removeCallbacks(loadingTimeout);
    release();

    if (liveViewAction != null && mView != null && mView.getParent() != null) {
      liveViewAction.removeView(mView);
    }

    // The handler is dropped on every close, so setBaseSubBll must be called again before the next
    // open if messages should be forwarded.
    baseSubBll = null;
    cancelDialogs();
    isOpen = false;
  }

  private void cancelDialogs() {
    if (backAlertDialog != null && backAlertDialog.isDialogShow()) {
      backAlertDialog.cancelDialog();
    }

    if (timeoutDialog != null && timeoutDialog.isDialogShow()) {
      timeoutDialog.cancelDialog();
    }
  }

  private void release() {
    try {
      if (webView != null) {
        // The WebView is detached from its parent before destroy(), and nulling it makes the next
        // createWebView build a new one.
        webView.clearHistory();
        if (webView.getParent() != null) {
          ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        webView = null;

        LCH5Log.log("webview destroy");
      }
    } catch (Exception e) {
      e.printStackTrace();
      LCH5Log.loge("webview destroy error", e);
    }
  }

  private void showBackDialog() {
    // The dialog is created once and reused; its text and listeners are set again on every show.
    if (backAlertDialog == null) {
      backAlertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
      backAlertDialog.setDarkStyle();
    }
    backAlertDialog.initInfo("确认退出互动页面？\n需要退出直播间重新进入才能继续。");

    backAlertDialog.setVerifyShowText("退出");
    backAlertDialog.setCancelShowText("取消");
    backAlertDialog.showDialog();
    backAlertDialog.setVerifyBtnListener(new View.OnClickListener() {

      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        LCH5Log.log("user close");
        // Confirming closes the whole H5 page, which also resets isOpen so later back presses
        // reach the base pager.
        closeH5Page();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    backAlertDialog.setCancelBtnListener(new View.OnClickListener() {

      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        backAlertDialog.cancelDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  private void timeoutDialog() {
    // Created once and reused, like the back dialog. Only the confirm button gets a listener here;
    // it reloads the current URL with mode 0.
    if (timeoutDialog == null) {
      timeoutDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
      timeoutDialog.setDarkStyle();
    }
    timeoutDialog.initInfo("加载异常，是否重新加载？");

    timeoutDialog.setVerifyShowText("确定");
    timeoutDialog.setCancelShowText("取消");
    timeoutDialog.showDialog();
    timeoutDialog.setVerifyBtnListener(new View.OnClickListener() {

      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        LCH5Log.log("load timeout, user reload");
        mCurrentMode = 0;
        loadUrl_(mCurrentMode, mCurrrentUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  /**
   * Runs 10 s after each load. The dialog is shown only when the WebView still exists, the cache
   * manager reports preload, and the page has not sent loadComplete.
   */
  private Runnable loadingTimeout = new Runnable() {

    @Override
    public void run() {
      if (webView != null) {
        if (cacheManager != null && cacheManager.isPreload()) {
          if (!isLoadComplete) {
            if (driver != null) {
              LCH5Log.log("load timeout");
            }
            timeoutDialog();
          }
        }
      }
    }
  };

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Destroying the pager also removes the timeout, destroys the WebView and detaches the view.
    closeH5Page();
  }

  private class MyWebViewClient extends ErrorWebViewClient {

    /**
     * Tracks whether the current page load hit any error. It is reset on each page start and set
     * by either error callback or by the SSL error callback.
     */
    private boolean isError;

    public MyWebViewClient() {
      super(LiveCommonH5Pager.this.TAG);
      isError = false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      isError = false;

      logger.d("onPageStarted: url = " + url);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
      super.onPageFinished(webView, s);
      logger.d("onPageFinished: isError = " + isError + ", url = " + s);

      // The load result is reported with success = !isError, together with the interaction id,
      // type and original URL stored by setData.
      if (isError) {
        SnoLog.sno11(getLiveAndBackDebug(), mInteractionId, mH5type, mH5Url, s, false);
      } else {
        SnoLog.sno11(getLiveAndBackDebug(), mInteractionId, mH5type, mH5Url, s, true);
      }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      String url = request.getUrl().toString();
      // A response from the cache manager takes priority; a null result falls back to the default
      // network handling.
      WebResourceResponse ret = cacheManager.shouldInterceptRequest(view, url);
      if (ret != null) {
        return ret;
      }
      return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      isError = true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      isError = true;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
      super.onReceivedSslError(webView, sslErrorHandler, sslError);
      isError = true;
    }
  }

  private class MyWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView webView, int i) {
      super.onProgressChanged(webView, i);
    }
  }

}
