/*
 * A WebView subclass that starts two monitors, named "common" and "browser", each time a URL is
 * loaded. It ends the "browser" monitor when a hosting FragmentActivity pauses, turns password
 * saving off whenever settings are read, and reports vertical scroll offsets to an optional
 * listener. All constructors funnel into the three-argument one, so the lifecycle hookup and the
 * resource helper run once per instance.
 */
package com.evrirex.lib.corebrowser.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.corebrowser.utils.WebViewResourceHelper;
import com.evrirex.lib.corebrowser.utils.WebViewUtil;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;

import java.util.HashMap;
import java.util.Map;

public class XesWebView extends WebView {

    /**
     * Public, and also set through setOnScrollListener; while it is null, scroll changes are not
     * reported.
     */
    public OnScrollListener mOnScrollListener;

    public XesWebView(Context context) {
        this(context, null);
    }

    public XesWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lifecycle registration and the resource helper run after the superclass constructor, so they
     * work on a fully constructed view.
     */
    public XesWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        WebViewResourceHelper.addChromeResourceIfNeeded(context);

    }

    private void init(Context context) {
        // Any other context, including a wrapper around an activity, registers no observer, so the
        // "browser" monitor is not ended from this class.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                public void onPause() {
                    XesMonitor.endMonitor("browser",new XesMonitorConfig().addMem());
                }
            });
        }
    }

    @Override
    public com.tencent.smtt.sdk.WebSettings getSettings() {
        WebSettings settings = super.getSettings();
        // Applied on every call, so if a caller re-enables password saving on the returned object,
        // it is turned off again the next time settings are fetched.
        settings.setSavePassword(false);
        return settings;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // Monitoring starts after the load has been handed to the superclass, once per call, and
        // both loadUrl overloads do the same.
        initProperty(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        initProperty(url);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void release() {

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != mOnScrollListener) {
            // Only the new vertical offset t is passed on; the horizontal and previous offsets are
            // dropped.
            mOnScrollListener.scrollHeight(t);
        }
    }

    /**
     * 开始对当前加载页面的监控
     */
    private void initProperty(String mUri) {
        Map<String, String> extraParam = new HashMap<>();
        // For "page?a=1" the "url" entry becomes "page" and "allUrl" keeps "page?a=1"; a URL
        // without a query gives an empty "url".
        extraParam.put("url",WebViewUtil.getRealUrl(mUri));
        extraParam.put("allUrl",mUri);
        XesMonitor.startMonitor("common",new XesMonitorConfig().addWeb().setExtraParam(extraParam));
        XesMonitor.startMonitor("browser",new XesMonitorConfig().addMem().setExtraParam(extraParam).uploadToAllApp());
    }

    /**
     * 设置滚动监听
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    /**
     * 监听webview滚动
     */
    public interface OnScrollListener {
        void scrollHeight(int top);
    }
}
