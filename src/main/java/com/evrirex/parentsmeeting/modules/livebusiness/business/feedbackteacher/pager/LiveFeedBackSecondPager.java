package com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.listener.FeedBackTeacherInterface;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * The course evaluation as an H5 page, shown over the playback once most of it was watched. The
 * page calls xesApp.close() when the student is done; the close mark leaves at once. Either way the
 * page is removed and the playback ends.
 */
public class LiveFeedBackSecondPager extends LiveBasePager {
    private final LiveGetInfo mGetInfo;
    private final String mUrl;
    private WebView mWebView;
    private FeedBackTeacherInterface feedBackTeacherInterface;

    public LiveFeedBackSecondPager(Context context, LiveGetInfo getInfo, String url) {
        super(context, false);
        mGetInfo = getInfo;
        mUrl = url;
        mView = initView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View initView() {
        FrameLayout root = new FrameLayout(mContext);
        mWebView = new WebView(mContext);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void close() {
                mainHandler.post(LiveFeedBackSecondPager.this::close);
            }
        }, "xesApp");
        root.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView closeView = new TextView(mContext);
        closeView.setText("×");
        closeView.setTextSize(24);
        closeView.setPadding(24, 12, 24, 12);
        closeView.setOnClickListener(v -> close());
        root.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END | android.view.Gravity.TOP));
        return root;
    }

    public void setFeedbackSelectInterface(FeedBackTeacherInterface feedBackTeacherInterface) {
        this.feedBackTeacherInterface = feedBackTeacherInterface;
    }

    /** Loads the evaluation page; called once the page is on the screen. */
    public void startLoading() {
        mLogtf.d("startLoading:plan=" + (mGetInfo == null ? "" : mGetInfo.getId()) + ",url=" + mUrl);
        mWebView.loadUrl(mUrl);
    }

    private void close() {
        if (onPagerClose != null) {
            onPagerClose.onClose(this);
        }
        if (feedBackTeacherInterface != null) {
            feedBackTeacherInterface.onClose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }
}
