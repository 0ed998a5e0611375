/*
 * Shows a purchase agreement web page inside a blurred popup. The constructor stores the URL and
 * then calls initData, which loads it into the web view that initView built. While the page loads,
 * the chrome client drives the progress bar and hides it once progress reaches 100. show wraps the
 * inflated view in a popup and keeps it in mPopup, so the confirm text can close that popup.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.module.browser.view.XESNoZoomWebView;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

/**
 * 类描述：购买协议界面
 */

public class OrderAgreementPager extends BasePager {

    ProgressBar progressBar;
    XESNoZoomWebView webView;
    TextView tvKnow;
    RelativeLayout rlClose;

    /**
     * URL handed to loadUrl; the constructor assigns it before calling initData, so the load uses
     * the caller's value.
     */
    String webUrl;

    /**
     * Null until show is called; the confirm click checks it before dismissing.
     */
    BlurPopupWindow mPopup;

    public OrderAgreementPager(Activity mContext, String webUrl) {
        super(mContext);
        this.webUrl = webUrl;
        initData();
    }


    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_course_detail_agreement, null);
        webView = (XESNoZoomWebView) view.findViewById(R.id.cwv_course_detail_agreement);
        tvKnow = (TextView) view.findViewById(R.id.tv_course_detail_agreement_know);
        progressBar = (ProgressBar) view.findViewById(R.id
                .probar_pager_order_agreement_browser_loading);

        WebSettings webSettings = webView.getSettings();
        webView.setWebViewClient(new OrderAgreementPagerViewClient());
        webView.setWebChromeClient(new MyClient());

        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置缩放属性
        webSettings.setUseWideViewPort(true);
        //注意下面一行，要加上这个
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above, lets the page load insecure sub-resources whatever the page's
            // own scheme; older versions skip this call.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //启用内置缩放装置
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 100 sets the page's starting scale to 100 percent rather than leaving the initial scale
        // to the WebView.
        webView.setInitialScale(100);

        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // If show was never called there is no popup, so the click is only tracked.
                if (mPopup != null) {
                    mPopup.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public void initData() {
        // Dereferences webView, which only initView assigns, so the view must already be inflated
        // when this runs.
        webView.loadUrl(webUrl);
    }

    public class OrderAgreementPagerViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every navigated link itself rather than
            // handing it elsewhere.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }


    /**
     * 类描述：webview加载的动画
     */
    public class MyClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                // A later load can start after an earlier one hid the bar at 100, so the bar is
                // made visible again before the progress is set.
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    public void show(View anchor) {
        // A new popup is built on each call and replaces the reference, so the confirm click
        // dismisses the latest one.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView).show(anchor);
    }

}
