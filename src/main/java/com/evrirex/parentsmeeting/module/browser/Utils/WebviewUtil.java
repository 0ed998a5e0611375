/*
 * Static helpers for the browser module's X5 web views: teardown, probing and calling page
 * JavaScript, trimming share URLs, finding the hosting Activity and deciding which URLs belong to
 * another app. releaseWebview is the full teardown path: cleanBeforeReleaseWebview detaches and
 * quiets the view, destoryWebview destroys it now or later depending on the process, and the
 * hybrid client detaches it last. getJsFuncResult chains onto isJsFuncExist, so a page function is
 * only called after a typeof check.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garrora.evrirex.hybrid.api.web.TalHybridX5Client;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.browser.config.XesBrowseCofing;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

public class WebviewUtil {
    public static String TAG = "BaseBrowser";

    /**
     * Order matters: cleaning comes before destroy, and the TalHybridX5Client detach comes last;
     * any exception skips the remaining steps and is only logged.
     */
    public static void releaseWebview(@Nullable Context context, @Nullable final XesWebView wvBrowser) {
        if (null != wvBrowser) {
            try {
                cleanBeforeReleaseWebview(wvBrowser);
                destoryWebview(context, wvBrowser);
                TalHybridX5Client.detachWebView(wvBrowser);
            } catch (Exception e) {
                e.printStackTrace();
                Loger.e("Webview", e);
            }
        }
    }

    /**
     * 释放WebView资源前 清理WebVeiw释放内存
     */
    public static void cleanBeforeReleaseWebview(final XesWebView webview) {
        if (null != webview) {
            if (webview.getX5WebViewExtension() != null) {
                webview.getX5WebViewExtension().cancelLongPress();
            }
            final ViewParent parent = webview.getParent();
            if (parent != null) {
                //ViewGroup需要remove
                try {
                    // Removal from the parent is posted to the main handler, so it runs after the
                    // rest of this method; only a failure to post is caught here.
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((ViewGroup) parent).removeView(webview);
                        }
                    });
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
            // CookieSyncManager is a shared instance, so this stops syncing beyond this one view.
            CookieSyncManager.getInstance().stopSync();

            webview.stopLoading();
            webview.onPause();
            webview.removeAllViews();
            webview.setVisibility(View.GONE);
            webview.setOnLongClickListener(null);
            webview.setWebChromeClient(new AreaWebView.DefaultVideo());
            webview.setWebViewClient(null);
            webview.destroyDrawingCache();
        }

    }

    public static void destoryWebview(@Nullable Context context, @Nullable final XesWebView wvBrowser) {
        // Delay is the platform zoom-controls timeout in milliseconds plus one second; a 3000 ms
        // timeout gives a 4000 ms wait.
        long time = ViewConfiguration.getZoomControlsTimeout();
        // In the main process, as BaseApplication reports for context, the view is destroyed at
        // once; otherwise destroy is posted to the main handler after the delay. A null wvBrowser
        // does nothing in the first case and posts a runnable that does nothing in the second.
        if (BaseApplication.isMainProcess(context)) {
            if (wvBrowser != null) {
                try {
                    wvBrowser.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            XesMainHandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (wvBrowser != null) {
                            wvBrowser.destroy();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, time + 1000);
        }
    }

    /**
     * 释放视图
     *
     * @param webView 需要释放的视图
     */
    public static void destroyWebView(WebView webView) {
        // Unlike releaseWebview, this destroys synchronously with no process check or
        // hybrid-client detach, and also clears history; every exception is printed and swallowed.
        try {
            ViewUtils.removeSelf(webView);
            if (null != webView) {
                webView.stopLoading();
                webView.onPause();
                webView.clearHistory();
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroyDrawingCache();
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 方法描述：判断js方法是否存在  仅支持tbs x5sdk
     *
     * @param webView xeswebview
     * @param fun     js 方法名
     */
    public static void isJsFuncExist(WebView webView, final String fun, final JsFuncResultListener listener) {
        String scriptStr;
        // fun is inserted verbatim into both typeof checks; for fun = "window.share" the script
        // returns true only if window.share is defined and is a function.
        scriptStr = String.format(
                "function judge(){\n" +
                        "  if(typeof %s != \"undefined\" && typeof %s == \"function\"){\n" +
                        "     return true;\n" +
                        "  }else{\n" +
                        "     return false;\n" +
                        "  }\n" +
                        "}\n" +
                        "judge()",
                fun,
                fun
        );

        // The result arrives asynchronously as a string; only the exact text "true" counts as
        // existing. listener must be non-null.
        webView.evaluateJavascript(scriptStr, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                listener.jsFuncExist("true".equals(s));
            }
        });

    }

    public static void getJsFuncResult(final WebView webView, final String fun, final JsFuncResultListener listener) {
        // Two asynchronous steps: fun() is evaluated only after the probe succeeds, and its raw
        // result string goes to jsFuncResult; a missing function is reported to jsFuncResult as
        // the string "false", and the caller's jsFuncExist is never called.
        isJsFuncExist(webView, fun, new JsFuncResultListener() {
            @Override
            public void jsFuncExist(boolean exist) {
                if (exist) {
                    String url;
                    url = "javascript:" + fun + "()";
                    webView.evaluateJavascript(url, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            listener.jsFuncResult(s);
                        }
                    });
                } else {
                    listener.jsFuncResult("false");
                }
            }
        });
    }

    /**
     * 获取分享真实url
     */
    public static String getRealUrl(String url) {
        String returl = "";
        if (!TextUtils.isEmpty(url)) {
            String urls[] = null;
            if (url.contains("?")) {
                urls = url.split("\\?");
            } else if (url.contains("%3F")) {
                urls = url.split("%3F");
            }
            if (urls != null && urls.length > 1) {
                returl = urls[0];
            }
        }
        return returl;
    }

    /**
     * 获取当前的activity
     *
     * @return Activity
     */
    public static Activity scanForActivity(Context cont) {
        // Unwraps base contexts recursively until an Activity appears; null input, or a chain
        // ending in a context that is neither Activity nor ContextWrapper, returns null.
        if (cont == null) {
            return null;
        } else if (cont instanceof Activity) {
            return (Activity) cont;
        } else if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        }
        return null;
    }

    /**
     * 过滤schema,不能使用h5的webview跳转，调起其他app处理
     */
    public static boolean jumScheme(String url) {
        // A non-empty stored list replaces SCHEME_LIST entirely rather than adding to it; matching
        // is a case-sensitive prefix test, and url must be non-null.
        JSONArray json = getWHSchemeList();
        if (json != null && json.length() > 0) {
            for (int i = 0; i < json.length(); i++) {
                if (url.startsWith(json.optString(i))) {
                    return true;
                }
            }
        } else {
            for (int i = 0; i < XesBrowseCofing.SCHEME_LIST.length; i++) {
                if (url.startsWith(XesBrowseCofing.SCHEME_LIST[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static JSONArray getWHSchemeList() {
        try {
            // Empty stored text, or text that does not parse as a JSON array, yields null, which
            // jumScheme treats like an empty list.
            String schemeJson = ShareDataManager.getInstance().getString("xes_common_browser_w_scheme_key", "", 2);
            if (!TextUtils.isEmpty(schemeJson)) {
                return new JSONArray(schemeJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
