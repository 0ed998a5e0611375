/*
 * Shows a course description section made of a title and a web view that displays the entity's
 * detail URL, loading it as a page when it starts with "http" and as inline HTML otherwise.
 * onCreateView inflates the layout and gives the holder a screen-based minimum height. onBindData
 * sets the title, reloads the web view only when the URL differs from currentUrl, and then calls
 * buryShow. The web view is created lazily on the first non-empty URL and reused afterwards.
 * onDestory releases it and clears both fields, so the next bind builds a new web view and loads
 * again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller;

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

public class CourseDescriptionGeneralController extends TemplateController<CourseDescriptionGeneralEntity> {

    /**
     * Only the context is used; the course entity, fragment and lifecycle passed to get are
     * ignored.
     */
    public static Factory FACTORY = new Factory<CourseDescriptionGeneralController>() {

        @Override
        public CourseDescriptionGeneralController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycle) {
            return new CourseDescriptionGeneralController(context);
        }
    };
    private TextView tvTitle;
    private XesWebView wvCourseDescription;
    private Context mContext;
    /**
     * Last URL passed to setCourseGeneral, compared in onBindData so rebinding the same content
     * does not reload the page.
     */
    private String currentUrl;

    public CourseDescriptionGeneralController(Context context) {
        super(context);
        mContext = context;
    }

    private FrameLayout flHolder;

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        //创建view，记得用parent rootview去创建!!
        View rootView = LayoutInflater.from(context).inflate(R.layout.controller_course_detail_desc_general, parentView, false);
        tvTitle = rootView.findViewById(R.id.tv_course_detail_desc_general_title);
        flHolder = rootView.findViewById(R.id.fl_course_detail_desc_general_holder);
        setControllerRootView(rootView);
        // The minimum height keeps the section filling the visible area even while the web content
        // is short or still loading.
        flHolder.setMinimumHeight(getMinHight());
        return rootView;
    }

    /**
     * Subtracts fixed chrome heights from the screen height: with dp2px at 3 px per dp, a 2400 px
     * screen and a 72 px status bar give 2400 - 24 - 72 - 132 - 132 - 168 = 1872.
     */
    private int getMinHight() {
        int marginTop = XesDensityUtils.dp2px(8);
        int statusBarHeight = XesBarUtils.getStatusBarHeight(mContext);
        int titleBarHeight = XesDensityUtils.dp2px(44);
        int tabLayoutHeight = XesDensityUtils.dp2px(44);
        int payViewHeight = XesDensityUtils.dp2px(56);
        return XesScreenUtils.getScreenHeight() - marginTop - statusBarHeight - titleBarHeight - tabLayoutHeight - payViewHeight;
    }

    @Override
    public void onBindData(View rootView, CourseDescriptionGeneralEntity entity, int position) {
        // An empty title leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            tvTitle.setText(entity.getTitle());
        }
        String detailUrl = entity.getDetailUrl();
        // A null URL never matches, so null reaches setCourseGeneral on every bind and the holder
        // is hidden; buryShow runs on every bind either way.
        if (detailUrl != null && detailUrl.equals(currentUrl)) {

        } else {
            setCourseGeneral(detailUrl);
            currentUrl = detailUrl;
        }
        buryShow(entity);
    }

    /**
     * Detaches the web view by clearing every child of its current parent, then makes it the only
     * child of the new parent.
     */
    private void addWebViewToParent(ViewGroup parent, WebView webView) {
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeAllViews();
        }
        if (parent != null && webView != null) {
            parent.removeAllViews();
            parent.addView(webView);
        }
    }

    private void setCourseGeneral(String url) {
        // A null or empty URL only hides the holder; an existing web view keeps its old content.
        if (TextUtils.isEmpty(url)) {
            flHolder.setVisibility(View.GONE);
            return;
        } else {
            flHolder.setVisibility(View.VISIBLE);
        }
        // getWebView can return null; in that case nothing loads, and creation is attempted again
        // on the next call.
        if (wvCourseDescription == null) {
            wvCourseDescription = getWebView();
        }
        addWebViewToParent(flHolder, wvCourseDescription);
        if (wvCourseDescription != null) {
            // The "http" prefix covers both http and https; any other string is treated as HTML
            // markup.
            if (url.startsWith("http")) {
                wvCourseDescription.loadUrl(url);
            } else {
                if (url != null && url.contains("img")) {
                    // Only markup with no "style" text anywhere is changed, and the attribute goes
                    // after the first "img": "<img src=a>" gives index 1 + 3 = 4 and becomes "<img
                    // style=... src=a>".
                    if (!url.contains("style")) {
                        try {
                            int indexOfImg = url.indexOf("img") + 3;
                            url = url.substring(0, indexOfImg) + " style=\" width:100%; object-fit: cover\" " + url.substring(indexOfImg);
                        } catch (Exception e) {

                        }
                    }
                }
                // The markup is loaded with an empty base URL, as text/html in UTF-8.
                wvCourseDescription.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
            }
        }
    }

    /**
     * Any exception is reported to the crash reporter; if construction succeeded but initWebView
     * threw, the partly configured view is still returned.
     */
    private XesWebView getWebView() {
        XesWebView mWebView = null;
        try {
            mWebView = new XesWebView(mContext);
            initWebView(mWebView);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(new Throwable("Handle CourseDetailFragment WebView init crash."));
        }
        return mWebView;
    }

    private void initWebView(XesWebView webView) {
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(new CourseDetailWebViewClient());
        webView.setWebChromeClient(new CourseDetailChromeClient());

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // The user agent becomes the default string, then " Version/" with the app version code,
        // then the app's web UA suffix.
        String webUa = settings.getUserAgentString() + " Version/" + AppUtils.getAppVersionCode(mContext) + AppBaseInfo.getWebUa(true);
        settings.setUserAgentString(webUa);

        // These three named bridges are removed from the page's JavaScript scope.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Supplies the bundled play icon as the video poster whenever the base client returns none.
     */
    public static class CourseDetailChromeClient extends XesWebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (super.getDefaultVideoPoster() == null) {
                return BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.ic_video_play);
            }
            return super.getDefaultVideoPoster();
        }
    }

    public static class CourseDetailWebViewClient extends XesWebViewClient {

        /**
         * The empty body means load errors get no handling at all, not even the base client's; the
         * other callbacks only delegate to it.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, WebViewClient.RenderProcessGoneDetail renderProcessGoneDetail) {
            return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    /**
     * Stops loading, detaches, pauses, hides and clears the view; destroy sits in finally so it
     * runs even when an earlier step throws.
     */
    private void releaseWebView(XesWebView webView) {
        if (webView != null) {
            try {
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

    @Override
    public int getControllerId() {
        // Fixed identifier for this section type.
        return 808;
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // After release the fields are reset, so a later bind creates a fresh web view and
        // reloads, because currentUrl no longer matches.
        releaseWebView(wvCourseDescription);
        wvCourseDescription = null;
        currentUrl = null;
    }
}
