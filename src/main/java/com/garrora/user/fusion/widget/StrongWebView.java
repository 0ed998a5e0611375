/*
 * WebView that reports page loads and page script events through one StatusListener. init applies
 * shared settings, installs a JavaScript bridge named talAccSdk and the page and console clients.
 * Load results come from the WebViewClient, while script events arrive through the bridge and are
 * posted to the main thread. Each event reaches the listener as a ReceiveStatus plus a string.
 */
package com.garrora.user.fusion.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccWebViewUtil;

public class StrongWebView extends WebView {
    /**
     * Bound to the main looper so bridge callbacks, which WebView runs off the UI thread, reach
     * the listener on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read once per event into a local, so it can be replaced or cleared at any time; a null
     * listener drops events.
     */
    private StatusListener statusListener;
    private static final String TAG = "StrongWebView";

    /**
     * Runs init(), but getFixedContext is not applied.
     */
    public StrongWebView(Context context) {
        super(context);
        init();
    }

    public StrongWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public StrongWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context),attrs,defStyleAttr);
        init();
    }


    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }


    /**
     * 在 Android 5.x 上返回一个使用新 Configuration 创建的上下文，其余版本原样返回
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Configuration configuration = new Configuration();
            return context.createConfigurationContext(configuration);
        }
        return context;
    }


    private void init() {
        initSettings();
        addJavascriptInterface(new JSInterface(), "talAccSdk");
        setWebViewClient(new StrongWevViewClicent());
        setWebChromeClient(new StrongChromeClicent());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    /**
     * Calls window.method with parm as a single-quoted string; for method onResult and parm it's,
     * the URL becomes javascript:window.onResult('it\'s'). A null parm is concatenated as the text
     * null, so the page receives the string 'null'.
     */
    public void loadJs(String method, String parm) {
        // 转义参数，避免其内容跳出 JS 字符串字面量
        String safeParm = parm == null ? null : parm.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        String js = "javascript:window." + method + "('" + safeParm + "')";
        loadUrl(js);
    }

    private void initSettings() {
        WebSettings webSettings = getSettings();
        // Shared settings go first, so the four settings below override whatever it set for those
        // same properties.
        TalAccWebViewUtil.setTalAccWebSettings(webSettings);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
    }


    private class StrongWevViewClicent extends WebViewClient {

        /**
         * Holds the error for the current load: reset to empty at each page start and filled by
         * onReceivedError, so onPageFinished can tell success from failure.
         */
        private String errorDescription;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            errorDescription = "";
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            errorDescription=description;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            StatusListener listener = statusListener;
            if (null == listener) {
                return;
            }
            // A null description also counts as empty, so an error reported without text still
            // yields SUCCESS.
            if (TextUtils.isEmpty(errorDescription)) {
                listener.onReceived(ReceiveStatus.SUCCESS,"");
            } else {
                listener.onReceived(ReceiveStatus.FAIL,errorDescription);
            }
        }
    }

    private class StrongChromeClicent extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR
                    || consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
            }
            TalAccLoggerFactory.getLogger(TAG).i("onConsoleMessage" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

    }

    /**
     * FAIL comes both from a page error and from loadJsFailedMessage; SUCCESS only from a clean
     * page finish; FINISH, SHOW and CLOSE only from the bridge.
     */
    public enum ReceiveStatus {
        FINISH,
        FAIL,
        SUCCESS,
        SHOW,
        CLOSE
    }


    /**
     * Each bridge method follows the same steps: capture the listener, return silently if none is
     * set, post the matching ReceiveStatus with the page's string to the main thread, then log it;
     * nothing is logged when no listener is set.
     */
    private class JSInterface {
        @JavascriptInterface
        public void fetchCaptchaSuccessedMessage(final String failMessage) {
            final StatusListener listener = statusListener;
            if (null == listener) {
                return;
            }
            // The Runnable uses the captured listener, so it still runs if the field changes
            // before the post executes.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceived(ReceiveStatus.FINISH, failMessage);
                }
            });
            TalAccLoggerFactory.getLogger("TalFusion").i("fetchCaptchaSuccessedMessage:" + failMessage);
        }

        @JavascriptInterface
        public void loadJsFailedMessage(final String failMessage) {
            final StatusListener listener = statusListener;
            if (null == listener) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceived(ReceiveStatus.FAIL, failMessage);
                }
            });
            TalAccLoggerFactory.getLogger("TalFusion").i("loadJsFailedMessage:" + failMessage);
        }

        @JavascriptInterface
        public void captchaReadyShow(final String failMessage) {
            final StatusListener listener = statusListener;
            if (null == listener) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceived(ReceiveStatus.SHOW, failMessage);
                }
            });
            TalAccLoggerFactory.getLogger("TalFusion").i("captchaReadyShow:" + failMessage);
        }

        @JavascriptInterface
        public void fetchCaptchaClosedMessage(final String failMessage) {
            final StatusListener listener = statusListener;
            if (null == listener) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceived(ReceiveStatus.CLOSE, failMessage);
                }
            });
            TalAccLoggerFactory.getLogger("TalFusion").i("fetchCaptchaClosedMessage:" + failMessage);
        }
    }

    public interface StatusListener {
        /**
         * Called on the main thread for every event; data is the page's string, the error
         * description, or empty for SUCCESS.
         */
        void onReceived(ReceiveStatus event,String data);
    }
}
