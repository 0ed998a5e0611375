/*
 * Tencent X5 web view for courseware pages that drives a loading, success or error overlay through
 * DataLoadManager as pages load. Any client a caller sets is wrapped in an inner client that
 * updates the overlay first and then forwards the call. configLoadPage must run first, because
 * every overlay method does nothing while the entity is null. mIsErrorShown keeps delayed success
 * posts from hiding an error, and mIsTabsLoaded decides whether load errors are shown.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

public class CoursewareWebView extends XesWebView {
    private static final String TAG = "CoursewareWebView";

    /**
     * Overlay state for the configured container; while it is null the overlay methods do nothing.
     */
    private DataLoadEntity mDataLoadEntity;
    /**
     * True only once checkX5CoreInit finds an initialised core with a positive version; while
     * false, load errors are neither shown nor forwarded.
     */
    private boolean mIsTabsLoaded;
    /**
     * Set by showError and cleared by startLoading; read when a delayed success runs.
     */
    private boolean mIsErrorShown;

    public CoursewareWebView(Context context) {
        this(context, null);
    }

    public CoursewareWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursewareWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSetting();
    }

    private void initSetting() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false); //播放音频，多媒体需要用户手动？设置为false为可自动播放
        webSettings.setMixedContentMode(1); // MIXED_CONTENT_NEVER_ALLOW
    }

    /**
     * Builds the overlay entity for the given container view; call it before any loading starts.
     */
    public void configLoadPage(int containerViewId) {
        mDataLoadEntity = new DataLoadEntity(containerViewId, 1).setOverrideBackgroundColor();
    }

    public void startLoading() {
        if (null != mDataLoadEntity) {
            // Clearing the flag lets success posts made after this call take effect again; the
            // context must be an Activity or the cast throws.
            mIsErrorShown = false;
            DataLoadManager.newInstance().loadDataStyle((Activity) getContext(), mDataLoadEntity.beginLoading());
        }
    }

    public void stopLoading(long delayMillis) {
        if (null != mDataLoadEntity) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs: if showError ran during the delay, for
                    // example 300 ms into the 800 ms wait after onPageFinished, success is skipped
                    // and the error stays.
                    if (!mIsErrorShown) {
                        DataLoadManager.newInstance().loadDataStyle((Activity) getContext(), mDataLoadEntity.webDataSuccess());
                    }
                }
            }, delayMillis);
        }
    }

    public void showError(int tipResId) {
        if (null != mDataLoadEntity) {
            // The retry action shows the spinner again, which clears the error flag, and reloads
            // the page.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    reload();
                }
            });
            mDataLoadEntity.setWebErrorTip(tipResId);
            // Set before the error view appears, so any success runnable still pending is
            // suppressed.
            mIsErrorShown = true;
            DataLoadManager.newInstance().loadDataStyle((Activity) getContext(), mDataLoadEntity.webDataError());
        }
    }

    public void setErrorMessage(int tipResId) {
        if (null != mDataLoadEntity) {
            mDataLoadEntity.setWebErrorTip(tipResId);
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // The overlay logic runs for every client a caller sets; a null client is accepted and
        // simply not forwarded to.
        super.setWebChromeClient(new DefaultWebChromeClient(webChromeClient));
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        super.setWebViewClient(new DefaultWebViewClient(webViewClient));
    }

    /**
     * Sets mIsTabsLoaded from the X5 core state; it uses mDataLoadEntity without a null check, so
     * configLoadPage must come first.
     */
    private void checkX5CoreInit() {
        int x5CoreVersion = QbSdk.getTbsVersion(getContext());
        XesLog.dt(TAG, "x5 core version: " + x5CoreVersion);
        XesLog.dt(TAG, "x5 core inited: " + QbSdk.isTbsCoreInited());
        QbSdk.initX5Environment(getContext(), null);
        // Core not ready: the listener shows download progress as a percent tip, success when the
        // download ends, and a restart error when install reports 200.
        if (!QbSdk.isTbsCoreInited()) {
            mIsTabsLoaded = false;
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    XesLog.dt(TAG, "onDownloadFinish: " + i);
                    DataLoadManager.newInstance().loadDataStyle((Activity) getContext(), mDataLoadEntity.webDataSuccess());
                }

                @Override
                public void onInstallFinish(int i) {
                    if (200 == i) {
                        DataLoadManager.newInstance().loadDataStyle((Activity) getContext(), mDataLoadEntity.webDataError("请重新启动app"));
                    }
                    XesLog.dt(TAG, "onInstallFinish: " + i);
                }

                @Override
                public void onDownloadProgress(int i) {
                    XesLog.dt(TAG, "downloadProgress: " + i);
                    mDataLoadEntity.setProgressTip(i + "%");
                    DataLoadManager.newInstance().loadDataStyle((Activity) getContext(), mDataLoadEntity.beginLoading());
                }
            });
        } else if (x5CoreVersion <= 0) {
            // The core reports itself initialised but has no valid version, so a restart error is
            // shown and page errors stay hidden.
            DataLoadManager.newInstance().loadDataStyle((Activity) getContext(), mDataLoadEntity.webDataError("请重新启动app"));
            mIsTabsLoaded = false;
        } else {
            mIsTabsLoaded = true;
        }
    }


    private class DefaultWebViewClient extends XesWebViewClient {
        private WebViewClient mClient;

        public DefaultWebViewClient(WebViewClient webViewClient) {
            this.mClient = webViewClient;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Success is delayed 800 ms so that an error callback can set mIsErrorShown first.
            stopLoading(800);
            if (null != mClient) {
                mClient.onPageFinished(webView, s);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // Returning here also skips forwarding, so the caller's client gets no error callback
            // while the flag is false.
            if (!mIsTabsLoaded) { //X5核心未加载
                return;
            }
            showError(R.string.orator_record_web_error);
            if (null != mClient) {
                mClient.onReceivedError(webView, i, s, s1);
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            if (!mIsTabsLoaded) { //X5核心未加载
                return;
            }
            showError(R.string.orator_record_web_error);
            if (null != mClient) {
                mClient.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        }
    }

    private class DefaultWebChromeClient extends XesWebChromeClient {
        private WebChromeClient mClient;

        public DefaultWebChromeClient(WebChromeClient chromeClient) {
            this.mClient = chromeClient;
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // At 80% or more the page counts as loaded. For example, progress 85 on a URL
            // containing "blank" shows the bad-URL tip, while on any other URL it schedules
            // success in 1.5 s.
            if (i >= 80) {
                if (webView.getUrl().contains("blank")) {
                    showError(R.string.orator_record_web_error_url);
                } else {
                    stopLoading(1500);
                }
            } else {
                // Each update below 80 calls startLoading, which clears mIsErrorShown, so a later
                // success can replace an earlier error.
                startLoading();
            }

            if (null != mClient) {
                mClient.onProgressChanged(webView, i);
            }
        }
    }
}
