/*
 * Hosts a web page inside a multi-state container. It also holds a title bar supplied by
 * getHeaderView, a floating back icon, a progress bar and a separate container for full-screen
 * custom views. The web view's owner adds the web view, then forwards page start, progress, title,
 * error and finish events to the handle methods. These switch the state view between loading,
 * error and content and update the title bar. Back, close and error-retry taps go back through the
 * ICallback given to setCallback, and handleTitleBar and changeNavBar restyle the layout and
 * system bars from style values supplied by the page.
 */
package com.garrora.ssw.lib.web.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.kennyc.view.MultiStateView;
import com.garrora.app.utils.OnClickListener2;
import com.garrora.service.web.util.BarUtils;
import com.garrora.service.web.util.JSUtils;
import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.web.banner.view.BannerWebView;
import com.garrora.tiku.state.MultiStateUtils;
import com.garrora.tiku.utils.NetworkUtils;
import com.garrora.tiku.utils.ToastUtils;

public class WebContainerView extends RelativeLayout {
    /**
     * Set by handlePageLoadError. While it is true, reaching 100% progress does not switch to
     * content; the next handlePageStart clears it and shows loading.
     */
    private boolean isPageLoadError;
    protected MultiStateView msv;
    LinearLayout ll_web_container;
    /**
     * Assigned inside getHeaderView during construction; a subclass override that does not call
     * the default leaves it null, which is why several methods null-check it.
     */
    protected WebCommonTitleView tppCompatTitleView;
    protected ImageView ivTransBack;
    FrameLayout fl_title_parent;
    FrameLayout fl_video_container;
    protected ProgressBar progressBar2;
    /**
     * Receives reload, finish and back requests; while it is null those taps do nothing.
     */
    private ICallback mCallback;

    private int currentSelectType;
    private boolean rightActionCallbackJs;
    private String actionToH5;
    /**
     * When false, handlePageFinish leaves the close icon's visibility untouched.
     */
    private boolean isShowCloseIcon = true;
    private String filter_buttons;
    protected BannerWebView bannerWebView;
    /**
     * When false, handleTitleBar still changes the layout but skips all status and navigation bar
     * styling.
     */
    private boolean isNeedInitImmersionBar = true;

    /**
     * Every other constructor delegates here, so initView runs exactly once per instance.
     */
    public WebContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public WebContainerView(@NonNull Context context) {
        this(context, (AttributeSet)null);
    }

    public WebContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    private void initView() {
        inflate(getContext(), R.layout.ssw_web_view_inner, this);

        msv = findViewById(R.id.msv);
        ll_web_container = findViewById(R.id.ll_web_container);
        progressBar2 = findViewById(R.id.progressBar2);
        ivTransBack = findViewById(R.id.iv_trans_back);
        fl_title_parent = findViewById(R.id.fl_title_parent);
        fl_video_container = findViewById(R.id.fl_video_container);
        bannerWebView = findViewById(R.id.banner_web_view);
        // getHeaderView is an overridable hook called from the constructor, so a subclass override
        // runs before that subclass's own field initialisers. Returning null hides the title
        // container entirely.
        View view = getHeaderView();
        if (view != null){
            fl_title_parent.addView(view);
        }else {
            fl_title_parent.setVisibility(GONE);
        }
        ivTransBack.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                innerWebViewBack();
            }
        });
        addEvent();
    }

    /**
     * Both the title bar's back icon and the floating back icon end up here, always passing false
     * as isBackJs.
     */
    protected void innerWebViewBack() {
        if (mCallback != null) {
            mCallback.onWebViewBack(false);
        }
    }

    protected void innerClosePage(){
        if (mCallback != null) {
            mCallback.finish();
        }
    }

    private void addEvent() {
        // Retry from the error state: with no network a toast is shown and nothing reloads;
        // otherwise the owner is asked to reload.
        MultiStateUtils.setErrorClick(msv, () -> {
            if (!NetworkUtils.isConnected(getContext())) {
                ToastUtils.showCenterShort("网络不给力，请稍后重试");
                return;
            }
            if (mCallback != null) {
                mCallback.reload();
            }
        });
    }

    /**
     * Clears the container first, so only one web view is hosted at a time.
     */
    public void addWebView(View onlineWebView) {
        ll_web_container.removeAllViews();
        ll_web_container.addView(onlineWebView);
    }

    public ViewGroup getWebViewContainer(){
        return ll_web_container;
    }
    
    /**
     * Example: progress 40 with isShowProgress shows the bar at 40, while 95 or more hides it, so
     * values from 95 to 100 are never drawn. Separately, progress of exactly 100 switches to
     * content unless a load error was recorded, and this happens even when isShowProgress is
     * false.
     */
    public void handleProgressBar(int newProgress, boolean isShowProgress) {
        // 进度条
        if (progressBar2 != null && isShowProgress){
            if (newProgress >= 95){
                if (progressBar2.getVisibility() == View.VISIBLE){
                    progressBar2.setVisibility(View.GONE);
                }
            }else{
                if (progressBar2.getVisibility() == View.GONE){
                    progressBar2.setVisibility(View.VISIBLE);
                }
                progressBar2.setProgress(newProgress);
            }
        }
        // 处理异常
        if (!isPageLoadError) {
            if (newProgress == 100){
                isPageLoadError = false;
                MultiStateUtils.toContent(msv);
            }
        }
    }

    /**
     * Acts only after an error: it clears the flag and shows loading, so the retried page can
     * reach content again at 100%.
     */
    public void handlePageStart() {
        // 处理异常
        if (isPageLoadError) {
            isPageLoadError = false;
            MultiStateUtils.toLoading(msv);
        }
    }

    /**
     * Shows the close icon when canClose is true and hides it otherwise, unless isShowCloseIcon is
     * false or there is no title view.
     */
    public void handlePageFinish(boolean canClose) {
        if (tppCompatTitleView != null && isShowCloseIcon) {
            tppCompatTitleView.setCloseIconVisible(canClose ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Marks the load as failed and shows the error state; the flag stops a later 100% progress
     * from replacing the error view.
     */
    public void handlePageLoadError(int errorCode, String description) {
        isPageLoadError = true;
        MultiStateUtils.toError(msv);
    }

    public void handleReceiveTitle(String url, String title) {
        // Skips empty titles, titles contained in the URL and titles starting with "http", so a
        // page showing its address as its title keeps the old text. Example: url ending in
        // "index.html" with title "index.html" is ignored.
        if (tppCompatTitleView != null && !TextUtils.isEmpty(title) && !url.contains(title) && !title.startsWith("http")) {
            tppCompatTitleView.setTitle(title);
        }
    }

    /**
     * The full-screen custom view goes into its own container and is made visible;
     * onHideCustomView empties and hides that container again.
     */
    public void onShowCustomView(View view) {
        fl_video_container.setVisibility(VISIBLE);
        fl_video_container.removeAllViews();
        fl_video_container.addView(view);
    }

    public void onHideCustomView() {
        fl_video_container.setVisibility(GONE);
        fl_video_container.removeAllViews();
    }

    public void handleTitleBar(String style, boolean isManualStatusBar) {
        // The style string is turned into two flags, read here as whiteTitle (first) and
        // isLandscape (second); isLandscape_p is the device's current orientation, which is
        // separate from the style flag.
        Pair<Boolean, Boolean> statusBarFun = JSUtils.getStatusBarFun(style);
        boolean whiteTitle = statusBarFun.first;
        boolean isLandscape = statusBarFun.second;
        final boolean isLandscape_p = isLandscape();
        // 两者都为 true 时布局不变
        if (!isLandscape || !whiteTitle) {
            if (isLandscape) {
                //1、布局：原生标题栏漂浮在webView上，sdk需要发送h5状态，切换图标之类的
                // 透明通知 状态栏(深色字)
                ((RelativeLayout.LayoutParams)msv.getLayoutParams()).removeRule(BELOW);
                // The title view sits in the FrameLayout title parent, so its params are
                // FrameLayout params. After the BELOW rule is removed, the page extends up under
                // the title, and a top margin of the status bar height keeps the title below the
                // status bar.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tppCompatTitleView.getLayoutParams();
                layoutParams.topMargin = BarUtils.compatStatusBarHeight(getContext());
                tppCompatTitleView.setLayoutParams(layoutParams);
                tppCompatTitleView.showUnderline(GONE);
            } else if (whiteTitle) {
                //2、布局：沉浸式，页面可在状态栏展示，添加返回按钮，响应点击事件，sdk 隐藏
                tppCompatTitleView.setVisibility(View.GONE);
                // The floating back icon appears only when the caller manages the status bar
                // manually.
                ivTransBack.setVisibility(isManualStatusBar ?View.VISIBLE : View.GONE);
            } else {
                //3、布局：原生title在最底层，h5页面展示后在状态栏以下，sdk什么也不做,p状态隐藏
                tppCompatTitleView.setVisibility(View.GONE);
                // If the device is in landscape the floating back icon is hidden; in portrait it
                // follows isManualStatusBar and is pushed below the status bar.
                if(isLandscape_p){
                    ivTransBack.setVisibility(View.GONE);
                }else {
                    ivTransBack.setVisibility(isManualStatusBar ?View.VISIBLE : View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) ivTransBack.getLayoutParams();
                    layoutParams.topMargin = BarUtils.compatStatusBarHeight(getContext());
                    ivTransBack.setLayoutParams(layoutParams);
                }
            }
        }
        // Everything after this point styles the system bars, and it also does nothing when the
        // context is not an Activity.
        if (!isNeedInitImmersionBar){
            return;
        }
        Context context = getContext();
        if (context instanceof Activity){
            // Landscape device: transparent status bar and hidden navigation bar. Portrait without
            // whiteTitle: transparent status bar with dark icons. Portrait with whiteTitle: white
            // status bar with fitsSystemWindows. The keyboard resize mode is set only in the first
            // two cases.
            if(isLandscape_p){
                ImmersionBar.with(((Activity) context))
                    .transparentStatusBar()
                    .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) //隐藏导航栏
                    .init();
            }else {
                if (!whiteTitle){
                    ImmersionBar.with((Activity) context)
                        .transparentStatusBar()
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        .statusBarDarkFont(true)
                        .navigationBarDarkIcon(true)
                        .navigationBarColor(R.color.app_ffffff)
                        .init();
                }else {
                    ImmersionBar.with((Activity) context)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .navigationBarDarkIcon(true)
                        .statusBarColor(R.color.app_ffffff)
                        .navigationBarColor(R.color.app_ffffff)
                        .init();
                }

            }
        }
    }

    protected boolean isLandscape() {
        int currentOrientation = getContext().getResources().getConfiguration().orientation;
        return Configuration.ORIENTATION_LANDSCAPE == currentOrientation;
    }

    /**
     * Applies a nav bar style requested by the page. Only "white-back" and "black-back" change the
     * icon tint; any other value keeps dark status bar font and leaves the icons as they were.
     * Color.parseColor throws on a bad colour string, and the cast to Activity throws for other
     * contexts. Either exception is caught, so steps already done stay in place; for example, a
     * bad titleColor means bgColor is never applied to the title view.
     */
    public void changeNavBar(String backIcon, String titleColor, String title, String bgColor, String borderLine) {
        // 改变 头部显示样式
        if (tppCompatTitleView == null) {
            return;
        }
        try {
            boolean isDarkFont = true;
            if ("white-back".equals(backIcon)) {
                // 状态栏字体 白色
                isDarkFont = false;
                // 左侧返回图标 白色
                tppCompatTitleView.setLeftViewDark(false);
            } else if ("black-back".equals(backIcon)) {
                // 状态栏字体 黑色
                isDarkFont = true;
                // 左侧返回图标 深色
                tppCompatTitleView.setLeftViewDark(true);
            }
            ImmersionBar.with((Activity)getContext())
                    .statusBarColor(bgColor)
                    .autoDarkModeEnable(isDarkFont)
                    .init();
            tppCompatTitleView.setTitleAndColor(title, Color.parseColor(titleColor));

            tppCompatTitleView.setBackgroundColor(Color.parseColor(bgColor));
            // 底部线条
            tppCompatTitleView.showUnderline("1".equals(borderLine) ? VISIBLE:GONE);
            // The floating back icon is tinted to match only while it is visible.
            if (ivTransBack.getVisibility() == VISIBLE){
                if (isDarkFont){
                    ivTransBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_333333)));
                }else{
                    ivTransBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_ffffff)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideTitleLayout() {
        ivTransBack.setVisibility(View.GONE);
        if (tppCompatTitleView != null) {
            tppCompatTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * The default header is a white WebCommonTitleView whose back and close taps route to
     * innerWebViewBack and innerClosePage; right-view taps are ignored. It also sets
     * tppCompatTitleView as a side effect.
     */
    protected View getHeaderView() {
        tppCompatTitleView = new WebCommonTitleView(getContext());
        tppCompatTitleView.setBackgroundColor(Color.WHITE);
        tppCompatTitleView.setOnCommonTitleCallback(new OnCommonTitleCallback() {
            @Override
            public void onBackPage() {
                innerWebViewBack();
            }

            @Override
            public void onClosePage() {
                innerClosePage();
            }

            @Override
            public void onRightViewClick() {

            }
        });
        return tppCompatTitleView;
    }

    public void setCallback(ICallback callback) {
        this.mCallback = callback;
    }

    public void setNeedInitImmersionBar(boolean needInitImmersionBar) {
        isNeedInitImmersionBar = needInitImmersionBar;
    }

    /**
     * Implemented by the web view's owner: reload comes from the error retry, finish from the
     * close icon, and onWebViewBack from either back icon.
     */
    public interface ICallback {
        void reload();
        void finish();
        void onWebViewBack(boolean isBackJs);
    }

    public BannerWebView getBannerWebView() {
        return bannerWebView;
    }

}
