/*
 * Renders a page from a ContentWebEntity inside a single lazily created XesWebView, which replaces
 * whatever the inflated layout contained. setItem stores the item and bury entity, reports a show
 * event, and loads showUrl with extra request headers. Navigation inside the page is swallowed; a
 * plain tap, meaning down and up with no movement or second finger, opens jumpUrl through JumpBll
 * instead. Page JavaScript reaches WebFunctionProvider as "xesApp", and that provider also
 * receives onResume and onPause. onDestroy tears the WebView down and nulls it, after which
 * setItem loads nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentWebEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页类型
 */
public class ContentWebViewHolder extends BaseViewHolder<ContentWebEntity> {

    /**
     * Created once by getWebView; it is null before initView and after releaseWebView, which is
     * why setItem and the lifecycle methods check it.
     */
    private XesWebView webView;
    private WebFunctionProvider webFunctionProvider;
    /**
     * Kept from the last setItem so the tap handler and onResume read the current item's URLs.
     */
    private ContentWebEntity webEntity;
    private OrderSuccessBuryEntity buryEntity;

    public ContentWebViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_order_pay_success_content_web, parent, false));
    }

    @Override
    protected void initView(View view) {
        // The inflated layout's children are dropped, so the WebView becomes the root's only
        // child.
        ViewGroup root = (ViewGroup) itemView;
        root.removeAllViews();
        root.addView(getWebView(root.getContext()));
    }

    @Override
    public void setItem(ContentWebEntity item, OrderSuccessBuryEntity buryEntity, BaseContentEntity preEntity) {
        this.buryEntity = buryEntity;
        webEntity = item;
        if (webView != null) {
            if (buryEntity != null) {
                buryShow(R.string.show_02_45_014, buryEntity.getCourseIds());
            }
            // Reloads showUrl on every bind, even when the URL is unchanged, sending the headers
            // built by getHeader.
            webView.loadUrl(item.getShowUrl(), getHeader());
        }
    }

    @Override
    public void onResume() {
        // Before the first bind there is no URL to pass, so nothing is forwarded.
        if (webFunctionProvider != null && webEntity != null) {
            webFunctionProvider.onResume(webEntity.getShowUrl());
        }
    }

    @Override
    public void onPause() {
        if (webFunctionProvider != null) {
            webFunctionProvider.onPause();
        }
    }

    @Override
    public void onDestroy() {
        releaseWebView();
    }

    private Map<String, String> getHeader() {
        Map<String, String> headers = new HashMap<>();
        // The version code becomes a string through concatenation with an empty string.
        headers.put("appVersionNumber", "" + AppUtils.getAppVersionCode(itemView.getContext()));
        headers.put("device", "8");
        headers.put("userAgent", AppBaseInfo.getWebUa(false));
        headers.put("systemName", "android");
        return headers;
    }

    private WebView getWebView(Context context) {
        // The guard limits webViewConfig to one run per WebView, so a repeat call returns the same
        // view without adding a second JavaScript interface or touch listener.
        if (webView == null) {
            webView = new XesWebView(context);
            webViewConfig();
        }
        return webView;
    }


    private void webViewConfig() {

        webView.setWebViewClient(new XesWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from following links clicked in the page;
                // leaving the page happens only through the tap handler.
                return true;
            }
        });

        webView.setWebChromeClient(new XesWebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webView.setInitialScale(0);

        // A fixed text zoom of 100 keeps the system font size setting from rescaling the page
        // text.
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        String ua = webSettings.getUserAgentString();
        // The user agent becomes the existing one plus " Version/", the version code and the
        // getWebUa(true) suffix; e.g. code 123 gives "... Version/123" followed by that suffix,
        // while the headers use getWebUa(false).
        webSettings.setUserAgentString(ua + " Version/" + AppUtils.getAppVersionCode(BaseApplication.getContext()) + AppBaseInfo.getWebUa(true));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 媒体播放无需用户手势
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // The provider is bound to this WebView, and the same instance receives the lifecycle
        // callbacks.
        webFunctionProvider = new WebFunctionProvider(webView);
        webView.addJavascriptInterface(webFunctionProvider, "xesApp");

        // 点击（未拖动）抬起时跳转
        webView.setOnTouchListener(new View.OnTouchListener() {
            // ACTION_UP jumps only in state TOUCHED. A MOVE coming from TOUCHED or
            // DRAGGING marks dragging. Any other MOVE, any extra pointer, a second DOWN or an
            // unknown action sets UNDEFINED. Every UP or CANCEL resets the state to RELEASED.
            final int FINGER_RELEASED = 0;
            final int FINGER_TOUCHED = 1;
            final int FINGER_DRAGGING = 2;
            final int FINGER_UNDEFINED = 3;
            private int fingerState = FINGER_RELEASED;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking strips the pointer index bits, so a second finger's ACTION_POINTER_DOWN
                // or ACTION_POINTER_UP matches its case.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (fingerState == FINGER_RELEASED) {
                            fingerState = FINGER_TOUCHED;
                        } else {
                            fingerState = FINGER_UNDEFINED;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        fingerState = FINGER_UNDEFINED;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        fingerState = FINGER_UNDEFINED;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (fingerState == FINGER_TOUCHED) {
                            fingerState = FINGER_RELEASED;
                            // Trace: DOWN gives TOUCHED and UP jumps; DOWN, MOVE, UP goes through
                            // DRAGGING and ends RELEASED with no jump, since any MOVE event counts
                            // as dragging.
                            handlerJump();
                        } else {
                            fingerState = FINGER_RELEASED;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING) {
                            fingerState = FINGER_DRAGGING;
                        } else {
                            fingerState = FINGER_UNDEFINED;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        fingerState = FINGER_RELEASED;
                        break;
                    default:
                        fingerState = FINGER_UNDEFINED;
                }

                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles the touch itself.
                return false;
            }
        });
    }

    /**
     * Jumps only when jumpUrl is non-null, but reports the click whenever a bury entity exists,
     * even if there is no jump.
     */
    private void handlerJump() {
        if (webEntity != null && webEntity.getJumpUrl() != null) {
            Uri uri = Uri.parse(webEntity.getJumpUrl());
            JumpBll.getInstance(itemView.getContext()).startMoudle(uri);
        }
        if (buryEntity != null) {
            buryClick(R.string.click_02_45_014, buryEntity.getCourseIds());
        }
    }

    private void handlerJump(String url) {
        Uri uri;
        if (!TextUtils.isEmpty(url) && AppSchemeInfo.isAppScheme(url)) {
            uri = Uri.parse(url);
        } else {
            if (webEntity != null && webEntity.getJumpUrl() != null) {
                uri = Uri.parse(webEntity.getJumpUrl());
            } else {
                uri = null;
            }
        }
        JumpBll.getInstance(itemView.getContext()).startMoudle(uri);
        if (buryEntity != null) {
            buryClick(R.string.click_02_45_014, buryEntity.getCourseIds());
        }
    }

    /**
     * 释放WebView
     */
    private void releaseWebView() {
        if (webView != null) {
            try {
                // Detached from its parent before being destroyed; any exception during teardown
                // is logged, and webView is nulled either way.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                webView.removeAllViews();
                webView.setOnLongClickListener(null);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
                // Stops syncing on the shared CookieSyncManager instance, not only for this view.
                CookieSyncManager.getInstance().stopSync();
            } catch (Exception e) {
                XesLog.e("releaseWebView", e);
            }
            webView = null;
        }
        // Nulled even when no WebView existed, so onResume and onPause do nothing afterwards.
        webFunctionProvider = null;
    }

    /**
     * 是否是重定向的url
     */
    private boolean isRedirect(String oldUrl, String newUrl) {

        if (TextUtils.isEmpty(oldUrl) || TextUtils.isEmpty(newUrl)) {
            return true;
        }
        oldUrl = getUrlWithoutSchema(oldUrl);
        newUrl = getUrlWithoutSchema(newUrl);
        return TextUtils.equals(oldUrl, newUrl);
    }

    /**
     * 获取url中http://，https://之后的url.
     */
    private String getUrlWithoutSchema(String url) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        int schemaEndIndex = url.indexOf("://");

        if (schemaEndIndex < 0) {
            return "";
        }

        return url.substring(schemaEndIndex + "://".length());
    }
}
