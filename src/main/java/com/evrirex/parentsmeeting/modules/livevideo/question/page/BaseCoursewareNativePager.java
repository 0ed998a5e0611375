package com.evrirex.parentsmeeting.modules.livevideo.question.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.File;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.ErrorWebViewClient;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * Base of the live courseware pages shown in a web view (wvSubjectWeb): its web view and chrome
 * clients hand the page events on to the hooks below, which subclasses override.
 */
public class BaseCoursewareNativePager extends LiveBasePager {

    protected WebView wvSubjectWeb;
    /** When this page was made; the courseware is told it with every message. */
    protected long creattime = System.currentTimeMillis();
    /** 3 once the page is destroyed: results that arrive later are dropped. */
    protected int mState = 0;

    public BaseCoursewareNativePager(Context context) {
        super(context);
    }

    public BaseCoursewareNativePager(Context context, boolean isNewView) {
        super(context, isNewView);
    }

    /** Turns on what the courseware pages need: scripts, DOM storage, media without a tap. */
    protected void addJavascriptInterface() {
        WebSettings webSettings = wvSubjectWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(1);
        }
    }

    @Override
    public void onDestroy() {
        mState = 3;
        super.onDestroy();
    }

    protected void onPageFinished(WebView view, String url) {

    }

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    protected void onProgressChanged(WebView view, int newProgress) {

    }

    public class MyWebViewClient extends ErrorWebViewClient {

        public MyWebViewClient() {
            super(TAG);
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
            StableLogHashMap logHashMap = new StableLogHashMap("webviewError");
            logHashMap.put("url", "" + failingUrl);
            logHashMap.put("errorCode", "" + errorCode);
            logHashMap.put("description", "" + description);
            otherMsg(logHashMap, failingUrl);
            getLiveAndBackDebug().umsAgentDebugSys(LogerTag.DEBUG_WEBVIEW_ERROR, logHashMap);
            BaseCoursewareNativePager.this.onReceivedError(view, errorCode, description, failingUrl);
        }

        /** Lets a page add its own fields to the load error log. */
        protected void otherMsg(StableLogHashMap logHashMap, String failingUrl) {

        }
    }

    public class MyWebChromeClient extends XesWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            BaseCoursewareNativePager.this.onProgressChanged(view, newProgress);
        }

        /**
         * A console error is logged with the local copy of the file it comes from (whether it
         * exists and its size), so errors of cached files can be told from network ones.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                File file = getLocalFile(consoleMessage);
                StableLogHashMap logHashMap = new StableLogHashMap("consoleError");
                logHashMap.put("message", "" + consoleMessage.message());
                logHashMap.put("source", "" + consoleMessage.sourceId());
                logHashMap.put("line", "" + consoleMessage.lineNumber());
                if (file != null) {
                    logHashMap.put("file", file.getPath());
                    logHashMap.put("fileLength", "" + (file.exists() ? file.length() : -1));
                }
                getLiveAndBackDebug().umsAgentDebugSys(LogerTag.DEBUG_WEBVIEW_ERROR, logHashMap);
            }
            return super.onConsoleMessage(consoleMessage);
        }

        /** The local copy of the file a console message comes from; null when there is none. */
        protected File getLocalFile(ConsoleMessage consoleMessage) {
            return null;
        }
    }
}
