/*
 * Renders a course description section: a title plus a holder that embeds a lazily created web
 * view, which either loads a URL or renders an inline HTML fragment. The factory builds each
 * controller from the context alone. onCreateView inflates the layout and gives the holder a
 * minimum height derived from the screen. onBindData sets the title and reloads only when the
 * detail string differs from currentUrl. onDestory releases the web view and clears the field.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDescriptionGeneralEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;

/**
 * 素养--课程标签统一化
 * 课详详情-课程描述-控制器
 */
public class SuYangDescriptionGeneralController extends TemplateController<CourseDescriptionGeneralEntity> {
    /**
     * Ignores the entity, fragment and lifecycle owner; every call returns a new controller built
     * only from the context.
     */
    public static Factory FACTORY = new Factory<SuYangDescriptionGeneralController>() {

        @Override
        public SuYangDescriptionGeneralController get(
                Context context,
                CourseDetailMallEntity entity,
                Fragment fragment,
                LifecycleOwner lifecycleOwner) {
            return new SuYangDescriptionGeneralController(context);
        }
    };
    private XesWebView wvCourseDescription;
    private TextView tvTitle;
    private FrameLayout flHolder;
    /**
     * Last detail string passed to setCourseGeneral; onBindData compares against it so rebinding
     * the same non-null content does not reload the page.
     */
    private String currentUrl;

    private Context mContext;

    public SuYangDescriptionGeneralController(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public int getControllerId() {
        return 808;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_desc_general, parent, false);
        tvTitle = inflate.findViewById(R.id.tv_course_detail_desc_general_title);
        flHolder = inflate.findViewById(R.id.fl_course_detail_desc_general_holder);
        setControllerRootView(inflate);
        // Keeps the section at least this tall even when the loaded content is short or still
        // loading.
        flHolder.setMinimumHeight(getMinHight());
        return inflate;
    }

    /**
     * Screen height minus an 8dp margin, the status bar, two 44dp bars and a 56dp bottom bar. At
     * density 3 with a 2400px screen and a 75px status bar, the result is 2400 - 24 - 75 - 132 -
     * 132 - 168 = 1869px.
     */
    private int getMinHight() {
        int bottomMarginSize = XesDensityUtils.dp2px(8);
        int topMarginSize = XesBarUtils.getStatusBarHeight(mContext);
        //公共头部tab栏高度
        int tabTitleViewHeight = XesDensityUtils.dp2px(44);
        int webViewTitleHeight = XesDensityUtils.dp2px(44);
        int mBottomViewHeight = XesDensityUtils.dp2px(56);
        //目标webview高度= 屏幕高度-总margin -tabView 高度，title高度，底部栏高度
        return XesScreenUtils.getScreenHeight() - bottomMarginSize - topMarginSize - tabTitleViewHeight - webViewTitleHeight - mBottomViewHeight;
    }

    @Override
    public void onBindData(View itemView, CourseDescriptionGeneralEntity data, int pos) {
        // An empty title leaves whatever text the view already shows, from the layout or an
        // earlier bind.
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvTitle.setText(data.getTitle());
        }
        String detailUrl = data.getDetailUrl();
        // A null string always passes this check, so it hides the holder on every bind. An equal
        // non-null string skips the reload.
        if (detailUrl == null || !detailUrl.equals(currentUrl)) {
            setCourseGeneral(detailUrl);
            currentUrl = detailUrl;
        }

        // Runs on every bind, whether or not the content was reloaded.
        buryShow(data);
    }

    /**
     * @param parent  webview的父布局
     * @param webView 课详webview
     */
    private void addWebViewToParent(ViewGroup parent, WebView webView) {
        // Clearing the old parent also removes any other views it holds, not just the web view.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) (webView.getParent())).removeAllViews();
        }
        if (parent != null && webView != null) {
            // Emptied first so the holder ends up containing only the web view.
            parent.removeAllViews();
            parent.addView(webView);
        }
    }

    private void setCourseGeneral(String detailUrl) {
        // Null or empty content hides the holder but leaves an existing web view and its page in
        // place.
        if (TextUtils.isEmpty(detailUrl)) {
            flHolder.setVisibility(View.GONE);
        } else {
            flHolder.setVisibility(View.VISIBLE);
            // Created once and reused across binds. If getWebView fails it returns null, the load
            // below is skipped, and the next bind tries again.
            if (wvCourseDescription == null) {
                wvCourseDescription = this.getWebView();
            }
            addWebViewToParent(flHolder, wvCourseDescription);

            if (wvCourseDescription != null) {
                // Strings starting with "http", which includes "https", are loaded as URLs;
                // anything else is treated as HTML markup.
                if (detailUrl.startsWith("http")) {
                    wvCourseDescription.loadUrl(detailUrl);
                } else {
                    // 给img标签补充宽度自适应样式
                    if (detailUrl != null && detailUrl.contains("img") && !detailUrl.contains("style")) {
                        try {
                            // Splits after the first "img" and inserts a width style there, so
                            // <img src="a.png"> becomes <img style=" width:100%; object-fit:
                            // cover"  src="a.png">. Only the first image gets the style, and
                            // nothing is added if "style" appears anywhere in the string.
                            String oldVa = detailUrl.substring(0, detailUrl.indexOf("img") + 3);
                            String newVa = detailUrl.substring(detailUrl.indexOf("img") + 3);
                            detailUrl = oldVa + " style=\" " + "width:100%; object-fit: cover" + "\" " + newVa;
                        } catch (Exception e) {
                        }

                    }
                    // Loads the markup as UTF-8 HTML with an empty base URL and an empty history
                    // URL.
                    wvCourseDescription.loadDataWithBaseURL("", detailUrl, "text/html", "UTF-8", "");
                }

            }
        }
    }

    // 获取webview
    private XesWebView getWebView() {
        XesWebView xesWebView = null;
        try {
            // Uses the context stored at construction. On any failure the error is reported and
            // null is returned.
            xesWebView = new XesWebView(mContext);
            initWebView(xesWebView);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(new Throwable("Handle CourseDetailFragment WebView init crash."));
        }
        return xesWebView;
    }

    private void initWebView(XesWebView webView) {
        if (null != webView) {
            // Enables JavaScript and DOM storage and disables zoom. It appends the app version
            // code and the web UA text to the user agent, and removes three named JavaScript
            // interfaces.
            webView.setWebViewClient(new CourseDetailWebViewClient());
            webView.setWebChromeClient(new CourseDetailChromeClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setSupportZoom(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUserAgentString(webSettings.getUserAgentString()
                    + " Version/" + AppUtils.getAppVersionCode(mContext) + AppBaseInfo.getWebUa(true));
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * 释放WebView
     *
     * @param webView 要释放的WebView
     */
    private void releaseWebView(XesWebView webView) {
        if (null != webView) {
            try {
                // Detaches the view by clearing its parent, then pauses, hides and empties it.
                // destroy sits in finally so it runs even if an earlier step throws.
                webView.stopLoading();
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeAllViews();
                }
                webView.stopLoading();
                webView.onPause();
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroyDrawingCache();
            } catch (Exception e) {
                XesLog.e("releaseWebView", e);
            } finally {
                webView.destroy();
            }
        }
    }

    /*-----------------------WebView自定义设置类-------------------------*/
    public static class CourseDetailWebViewClient extends XesWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        /**
         * Does not call the superclass, so this error callback has no effect here.
         */
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {

        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }

    }

    public static class CourseDetailChromeClient extends XesWebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Falls back to the bundled play icon when the superclass supplies no poster.
            if (super.getDefaultVideoPoster() == null) {
                return BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.ic_video_play);
            } else {
                return super.getDefaultVideoPoster();
            }
        }
    }

    /*------------------ 生命周期相关 ---------------------*/
    @Override
    public void onDestory() {
        super.onDestory();
        // The field is nulled after release so a later setCourseGeneral builds a new web view
        // instead of reusing the destroyed one.
        releaseWebView(wvCourseDescription);
        wvCourseDescription = null;
    }
}
