package com.evrirex.parentsmeeting.modules.livebusiness.basepager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.ErrorWebViewClient;

/**
 * Base of the courseware pages of the plugin rooms: a plugin view (added to the room with addView)
 * holding a web view (wvSubjectWeb) whose clients hand the page events on to the hooks below.
 * livevideo's BaseCoursewareNativePager is the same for the older LiveBasePager rooms.
 */
public abstract class BaseCoursewareNativePager extends BaseLivePluginView {

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final DLLogger dlLogger;
    protected DLLoggerToDebug mLogtf;
    protected WebView wvSubjectWeb;
    /** When this page was made; the page bridge logs it with the page's messages. */
    protected final long creattime = System.currentTimeMillis();

    public BaseCoursewareNativePager(Context context, DLLogger dlLogger, String interactId) {
        super(context);
        this.dlLogger = dlLogger;
        mLogtf = new DLLoggerToDebug(dlLogger, getClass());
        mLogtf.addInteractId(interactId);
    }

    /** Turns on what the courseware pages need: scripts, DOM storage, media without a tap. */
    protected void addJavascriptInterface() {
        WebSettings webSettings = wvSubjectWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setMixedContentMode(1);
    }

    /** A long press on the page is taken here, so no text selection or link menu opens over it. */
    protected void initWebViewClick() {
        wvSubjectWeb.setOnLongClickListener(v -> true);
    }

    protected void onPageFinished(WebView view, String url) {
    }

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mLogtf.d("onReceivedError:errorCode=" + errorCode + ",description=" + description + ",url=" + failingUrl);
    }

    protected void onProgressChanged(WebView view, int newProgress) {
    }

    public class MyWebViewClient extends ErrorWebViewClient {

        public MyWebViewClient() {
            super(BaseCoursewareNativePager.this.getClass().getSimpleName());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            BaseCoursewareNativePager.this.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            BaseCoursewareNativePager.this.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            BaseCoursewareNativePager.this.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public class MyWebChromeClient extends XesWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            BaseCoursewareNativePager.this.onProgressChanged(view, newProgress);
        }
    }
}
