/*
 * Base for exam pages that render a question in a web view. Event hooks with empty defaults let
 * subclasses react to page start, finish, errors, progress, title and url loading. MyWebViewClient
 * and MyWebChromeClient forward the web view's events to those hooks. The client also answers
 * requests from a local H5 cache: when a url contains h5CacheName, the part after it is looked up
 * under h5CachePath. failingUrl is cleared on every page start and set on each error, so it holds
 * the latest failure of the current load. Subclasses must assign wvSubjectWeb before
 * addJavascriptInterface or console logging run.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * 针对包含WebView显示的界面
 *
 */

public class BaseExamCoursewarePager extends BaseExamQuestionPager {

    /**
     * Never assigned here; the subclass that builds the view must set it.
     */
    protected XesWebView wvSubjectWeb;

    protected String failingUrl = null;

    public BaseExamCoursewarePager(Context context, List<TestInfo> questionList) {
        super(context, questionList);
    }

    public BaseExamCoursewarePager(Context context, List<TestInfo> questionList,
                                   boolean isShowAnswer, TestRecord answerEntity) {
        super(context, questionList, isShowAnswer, answerEntity);
    }

    @Override
    public View initView() {
        // Returns null, so a subclass has to supply the real view.
        return null;
    }

    @Override
    public void initData() {

    }

    protected void onPageFinished(WebView view, String url) {

    }

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    /**
     * Returning false lets the web view load the url itself.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    protected void onProgressChanged(WebView view, int newProgress) {

    }

    public void onReceivedTitle(WebView view, String title) {

    }

    /**
     * Despite the annotation, this only configures settings: JavaScript and DOM storage on,
     * overview layout, no zoom buttons. Media autoplay without a user gesture is enabled on API
     * 17+, and the mixed content mode is set on API 21+.
     */
    @JavascriptInterface
    protected void addJavascriptInterface(){
        WebSettings webSettings = wvSubjectWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);//不显示缩放按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(1);
        }
    }

    public class MyWebViewClient extends ExamErrorWebViewClient {

        public MyWebViewClient() {
            // TAG is handed to ExamErrorWebViewClient for its own logging.
            super(TAG);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            BaseExamCoursewarePager.this.onPageFinished(view, url);
            logger.i("onPageFinished");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            logger.i("onPageStarted");
            // Cleared before the subclass hook runs, so a new load never reports the previous
            // page's failure.
            BaseExamCoursewarePager.this.failingUrl = null;
            super.onPageStarted(view, url, favicon);
            BaseExamCoursewarePager.this.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    final String failingUrl) {
            logger.i("onReceivedError");
            // The error is reported to analytics as TAG, failingUrl, errorCode and description
            // joined with "&&,".
            UmsAgentManager.umsAgentDebug(mContext, LogerTag.DEBUG_WEBVIEW_ERROR, TAG + ",failingUrl=" + failingUrl +
                    "&&," + errorCode + "&&," + description);
            // Stored before the subclass hook runs, so the hook can read it.
            BaseExamCoursewarePager.this.failingUrl = failingUrl;
            BaseExamCoursewarePager.this.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String s) {

            return BaseExamCoursewarePager.this.shouldOverrideUrlLoading(view, s);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // The local cache is tried first; only a cache miss goes through the parent client.
            WebResourceResponse webResponse = getWebResource(url);
            if (webResponse != null) {
                logger.i("cacheHit:" + url);
                return webResponse;
            } else {
                logger.i("noCache:" + url);
                return super.shouldInterceptRequest(webView, url);
            }
        }
    }

    private WebResourceResponse getWebResource(String url) {
        WebResourceResponse webResource = null;
        // An empty url or an unset cache name skips the cache entirely.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(h5CacheName)){
            return webResource;
        }
        String[] split = url.split(h5CacheName);
        if(split.length > 1){
            File file = new File(h5CachePath + split[1]);
            if (file.exists()) {
                try {
                    // The extension comes from the lower-cased url, so "A.JS" resolves as "js".
                    String fileName = url.toLowerCase();
                    String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
                    String mimeType =  MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    if(TextUtils.isEmpty(mimeType)){
                        // Fallback types apply only when the platform map knows no type for js or
                        // json.
                        if("js".equals(extension)){
                            mimeType = "application/x-javascript";
                        }
                        if("json".equals(extension)){
                            mimeType = "application/json";
                        }
                    }
                    // Files of unknown type are not served from the cache even when they exist.
                    if (mimeType != null) {
                        // The open stream passes to the response for the web view to read.
                        FileInputStream fis=new FileInputStream(file);
                        webResource = new WebResourceResponse(mimeType, "utf-8",fis);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return webResource;
    }

    public class MyWebChromeClient extends XesWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            BaseExamCoursewarePager.this.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {

            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, final JsResult jsResult) {
            // The confirm is shown as a native dialog with the page's message s1. Returning true
            // tells the web view the call is handled, and the page waits until one of the buttons
            // confirms or cancels jsResult.
            VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(),
                    false, 1);
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jsResult.confirm();
                }
            });
            dialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jsResult.cancel();
                }
            });
            dialog.setCancelShowText("取消").setVerifyShowText("确定")
                    .initInfo(s1, 200)
                    .showDialog();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
            // Both errors and warnings are flagged as errors for the analytics report.
            boolean error = messageLevel == ConsoleMessage.MessageLevel.ERROR || messageLevel == ConsoleMessage.MessageLevel.WARNING;
            UmsAgentUtil.webConsoleMessage(mContext, TAG, wvSubjectWeb.getUrl(), consoleMessage, error);
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String s) {
            super.onReceivedTitle(view, s);
            BaseExamCoursewarePager.this.onReceivedTitle(view, s);
        }
    }

    @Override
    public void showAnswer() {

    }
}
