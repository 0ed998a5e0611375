/*
 * Builds and drives one web page. init stores its inputs, then initInner attaches a
 * WebContainerView, creates the IWebView through ConfigProvider, wires its callbacks to the
 * container and loads the URL. WebViewControl links the web view to JS action handlers, and this
 * object is the adapter those handlers call for loading dialogs, the nav bar and exit control.
 * Subclasses change behaviour by overriding getWebContainerView, registerAction and
 * handlePageFinished. Back presses go first to the web view, then to the page's JS, then to
 * history or finish.
 */
package com.garrora.ssw.lib.web.logic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.IJsCallback;
import com.garrora.service.web.WebViewControl;
import com.garrora.service.web.base.IWebAdapterProtocol;
import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.engine.api.WebCallback;
import com.garrora.service.web.util.JSUtils;
import com.garrora.ssw.lib.web.impl.ParamCallbackImpl;
import com.garrora.ssw.lib.web.in.WebPageInterface;
import com.garrora.ssw.lib.web.s.HandlerCloseWebDialog;
import com.garrora.ssw.lib.web.s.HandlerShowAdBanner;
import com.garrora.ssw.lib.web.util.TempUtils;
import com.garrora.ssw.lib.web.view.WebContainerView;
import com.garrora.tiku.dialog.CommonLoadingFragment;
import com.garrora.tiku.utils.MemoryLeakUtil;
import com.garrora.tiku.utils.NetworkUtils;

public class BaseWebPageLogic implements WebPageInterface, IWebAdapterProtocol {
    protected ViewGroup mContainer;
    protected FragmentActivity activity;
    protected WebViewControl webViewControl;
    protected String mUrl;
    private IWebView webView;
    /**
     * Set by disableExitHandler. When true, a hardware back press that neither the web view nor
     * the page's JS handles is ignored, so the page does not go back or finish.
     */
    private boolean disableFinish;
    private String mTitle;
    private String mExtraData;
    protected WebContainerView webContainerView;
    private CommonLoadingFragment loadingLottieFragment;
    //当前加载webView的开始时间
    private long loadStartTime = System.currentTimeMillis();

    /**
     * Stops showLoadingDialog from adding the loading fragment twice; it is reset only when a
     * fragment is dismissed.
     */
    private boolean isAdded = false;

    public void init(ViewGroup mContainer, FragmentActivity activity, String mUrl, String mTitle, String mExtraData) {
        this.mContainer = mContainer;
        this.activity = activity;
        this.mUrl = mUrl;
        this.mTitle = mTitle;
        this.mExtraData = mExtraData;
        // The fields must be set first, because initInner and the container factory read the
        // activity and the URL.
        initInner();
    }

    protected void initInner() {
        webContainerView = getWebContainerView();
        webContainerView.setCallback(new WebContainerView.ICallback() {
            @Override
            public void onWebViewBack(boolean pressBack) {
                BaseWebPageLogic.this.onWebViewBack(pressBack);
            }

            @Override
            public void finish() {
                BaseWebPageLogic.this.finish();
            }

            @Override
            public void reload() {
                // Does nothing until the web view exists. After a reload the stored URL is loaded
                // again, which also runs the no-network check again.
                if (webView != null) {
                    webView.reload();
                    loadUrl();
                }
            }
        });
        mContainer.removeAllViews();
        mContainer.addView(webContainerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // initWebView must run before loadUrl, which calls the web view directly.
        initWebView();
        compatTitleBar();

        loadUrl();
    }

    protected void compatTitleBar() {
        webContainerView.handleTitleBar(mUrl, isNoNet());
    }

    private boolean isNoNet() {
        // Only URLs starting with http count as offline, so local pages still load. Offline with
        // an https URL gives true; offline with a file URL gives false.
        return !NetworkUtils.isConnected(getActivity()) && !TextUtils.isEmpty(mUrl) && mUrl.startsWith("http");
    }

    protected void loadUrl() {
        // When offline, the container shows its error state with code -1 and nothing is loaded; an
        // empty URL also loads nothing.
        if (isNoNet()) {
            webContainerView.handlePageLoadError(-1, "");
            return;
        }
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
        }
    }

    private void initWebView() {
        webView = ConfigProvider.getInstance().getWebViewCreator().create(getActivity(), webContainerView.getWebViewContainer(), mUrl);
        // The param callback is registered under the web view's hash, so each web view gets its
        // own ParamCallbackImpl.
        ConfigProvider.getInstance().addParamCallback(JSUtils.hash(webView), new ParamCallbackImpl());
        webView.setWebCallback(new WebCallback() {
            @Override
            public void onProgressChanged(int newProgress) {
                webContainerView.handleProgressBar(newProgress, false);
            }

            @Override
            public void onReceivedTitle(String title, String url) {
                webContainerView.handleReceiveTitle(title, url);
            }

            @Override
            public void onPageStarted() {
                webContainerView.handlePageStart();
                loadStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPageFinished() {
                // The subclass hook runs before the container is told that the page finished and
                // whether history allows going back.
                handlePageFinished();
                webContainerView.handlePageFinish(webView.canGoBack());
            }

            @Override
            public void onPageLoadError(int errorCode, String description) {
                webContainerView.handlePageLoadError(errorCode, description);
            }

            @Override
            public void onShowCustomView(View view) {
                webContainerView.onShowCustomView(view);
            }

            @Override
            public void onHideCustomView() {
                webContainerView.onHideCustomView();
            }
        });
        // The control is built after the callbacks are set. registerAction comes last because it
        // adds handlers to that control.
        webViewControl = new WebViewControl(this, webView);
        webViewControl.registerJsActionHandler(webView);
        registerAction();
    }

    public void handlePageFinished() {}

    /**
     * Factory called from initInner, after the activity has been set; subclasses return their own
     * container type.
     */
    public WebContainerView getWebContainerView() {
        return new WebContainerView(this.activity);
    }

    @Override
    public void onVisible(boolean isFromBack) {
        if (webView != null) {
            // Resume and pause reach both the web view and the control, and both calls are skipped
            // until initWebView has created the web view.
            webView.onResume();
            webViewControl.pageOnShow(webView);
        }
    }

    @Override
    public void onInvisible() {
        if (webView != null) {
            webView.onPause();
            webViewControl.pageOnPause(webView);
        }
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        MemoryLeakUtil.fixInputMethodMemoryLeak(getActivity());
        if (webView != null) {
            // The callback is cleared before the web view is destroyed, so web events stop
            // reaching the container through it.
            webView.setWebCallback(null);
            webView.onDestroy();
        }
        if (webViewControl != null) {
            webViewControl.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void onWebViewBack(final boolean pressBack) {
        // Back handling runs in order: the web view's own handling, then the page's JS back
        // handler, and only if JS fails, history or finish.
        if (webView.onBackPress()) { //webView 已自行处理返回事件
            return;
        }
        webViewControl.handleJsBack(webView, new IJsCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                // Only a hardware press is blocked; a call with pressBack false still goes back or
                // finishes even when exit is disabled.
                if (pressBack && disableFinish) {
                    return;
                }
                if (webView != null && TempUtils.isActivityLive(activity)) {
                    // If there is history it steps back one page; otherwise the whole activity
                    // finishes.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        onWebViewBack(true);
        // Always consumes the back press; what actually happens is decided in onWebViewBack.
        return true;
    }

    @Override
    public void finish() {
        // The activity finishes before the control is told, and each step is skipped when its
        // object is null.
        FragmentActivity currentActivity = getActivity();
        if (currentActivity != null) {
            currentActivity.finish();
        }
        if (webViewControl != null) {
            webViewControl.finish();
        }
    }

    @Override
    public void registerAction() {
        // Subclasses that override this call super to keep these two handlers.
        webViewControl.addHandlerDynamic(HandlerCloseWebDialog.class);
        webViewControl.addHandlerDynamic(HandlerShowAdBanner.class);
    }

    @Override
    public String getExtraInfo() {
        return this.mExtraData;
    }

    @Override
    public void showDownLoad() {
    }

    @Override
    public View getBannerView() {
        return webContainerView.getBannerWebView();
    }

    @Override
    public void disableExitHandler(boolean disable) {
        this.disableFinish = disable;
    }

    @Override
    public void changeNavBar(String defaultBackBtn, String defaultExitBtn, String defaultMenuBtn, String status_bar_mode, String pull_down_to_refresh) {
        webContainerView.changeNavBar(defaultBackBtn, defaultExitBtn, defaultMenuBtn, status_bar_mode, pull_down_to_refresh);
    }

    @Override
    public void hideTitleLayout() {
        webContainerView.hideTitleLayout();
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public void handleAddWxServiceResult() {

    }

    @Override
    public void showRightView(String btnStyle, boolean show_red_dot, boolean show_cart_num) {
    }

    @Override
    public void showLoadingDialog() {
        try {
            if (isAdded) {
                return;
            }
            isAdded = true;
            FragmentActivity activity = getActivity();
            // When the fragment state is already saved, the show is skipped, because committing
            // the dialog then throws IllegalStateException; any other such throw is caught below.
            if (activity.getSupportFragmentManager().isStateSaved()) return;
            loadingLottieFragment = new CommonLoadingFragment();
            loadingLottieFragment.show(activity.getSupportFragmentManager(), "webLoading");
        } catch (IllegalStateException ie) {
            ie.printStackTrace();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        FragmentActivity activity = getActivity();
        // dismissAllowingStateLoss works even after the state is saved, and the field is cleared
        // whether or not a dismiss happened.
        if (loadingLottieFragment != null && TempUtils.isActivityLive(activity)) {
            loadingLottieFragment.dismissAllowingStateLoss();
            isAdded = false;
        }
        loadingLottieFragment = null;
    }

    @Override
    public long getLoadStartTime() {
        return loadStartTime;
    }

    public IWebView getWebView() {
        return webView;
    }
}
