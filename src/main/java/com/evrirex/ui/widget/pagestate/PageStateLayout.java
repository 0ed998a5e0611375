/*
 * A RelativeLayout that keeps one content child and lays inflated pages over it for the
 * network-error, server-error, empty and loading states. showContent, showError, showErrorNet,
 * showErrorServer, showEmpty and showLoading all call showPage. showPage removes the previous
 * overlay, records the state, lets handPageByState inflate and add the new page, then notifies the
 * state listener. Loading either adds an inline layout or, in dialog style, shows a
 * PageStateLoadingDialog, which needs attachToActivity first. The dialog is dismissed on the next
 * non-loading state, and its animation is paused and resumed with window attach. State changes do
 * nothing until onContentViewAdded has captured the content child; onFinishInflate calls it after
 * XML inflation.
 */
package com.evrirex.ui.widget.pagestate;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.ui.component.R;
import com.evrirex.ui.dataload.XesCommonLoadingView;

/**
 * 状态切换框架
 */
public class PageStateLayout extends RelativeLayout implements PageStateChange {

    /**
     * State codes passed to showPage and onPageStateChanged; only CONTENT is non-negative, and
     * showError forwards any code, where an unknown value falls into the default branch and acts
     * like CONTENT.
     */
    public static final int PAGE_STATE_CONTENT = 0;
    public static final int PAGE_STATE_ERROR_NET = -1;
    public static final int PAGE_STATE_ERROR_SERVER = -2;
    public static final int PAGE_STATE_EMPTY = -3;
    public static final int PAGE_STATE_LOADING = -4;

    /**
     * The single original child, captured by onContentViewAdded; while null, showPage returns
     * early so no state page is ever shown.
     */
    protected ViewGroup contentLayout;
    protected int emptyResId;
    protected int errorNetResId;
    protected int errorServerResId;
    protected int loadingResId;
    /**
     * Ids looked up inside the inflated error pages to find the view that gets the retry click
     * listener; both default to the same built-in retry button id.
     */
    protected int errorServerClickResId;
    protected int errorNetClickResId;
    protected int childViewPaddingTop;
    protected int childViewPaddingBottom;
    /**
     * Read by handPageByState when the state is LOADING; showLoading overwrites both, so they
     * persist for later loads.
     */
    protected int loadingStyle;
    protected int loadingType;
    protected boolean isChildClickable = true;
    protected int loadingBgColor;
    protected int emptyBgColor;
    protected int errorNetBgColor;
    protected int errorServerBgColor;
    protected String loadingHint;
    protected String emptyHint;
    protected String errorNetHint;
    protected String errorServerHint;
    private PageStateLoadingDialog pageStateLoadingDialog;

    protected OnPageStateChangeListener onPageStateChangeListener;
    protected OnStatePageClickListener onStatePageClickListener;
    protected Activity mActivity;

    /**
     * Starts as LOADING, but no loading page or dialog exists until a show method is called.
     */
    protected int curPageState = PAGE_STATE_LOADING;
    protected View curExtraPageView;
    /**
     * Field initializers run after the RelativeLayout constructor, so getContext() already returns
     * the context passed in.
     */
    protected LayoutInflater layoutInflater = LayoutInflater.from(getContext());

    public static final int LOADING_STYLE_NORMAL = 1;
    public static final int LOADING_STYLE_DIALOG = 2;
    public static final int LOADING_TYPE_EMPTY = 1;
    public static final int LOADING_TYPE_CONTENT = 2;

    private static final String DEFAULT_LOADING_HINT = "加载中...";

    public PageStateLayout(Context context) {
        this(context, null);
    }

    public PageStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    protected void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Styles are resolved with no default style attribute or resource; each missing attribute
        // falls back to the default given in its getter below.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PageStateLayout, 0, 0);
        try {
            emptyResId = a.getResourceId(R.styleable.PageStateLayout_emptyLayoutId, R.layout.page_state_empty);
            errorNetResId = a.getResourceId(R.styleable.PageStateLayout_errorNetLayoutId, R.layout.page_state_error_net);
            errorServerResId = a.getResourceId(R.styleable.PageStateLayout_errorServerLayoutId, R.layout.page_state_error_server);
            loadingResId = a.getResourceId(R.styleable.PageStateLayout_loadingLayoutId, R.layout.page_state_loading);
            errorServerClickResId = a.getResourceId(R.styleable.PageStateLayout_errorServerClickId, R.id.page_state_btn_error_retry);
            errorNetClickResId = a.getResourceId(R.styleable.PageStateLayout_errorNetClickId, R.id.page_state_btn_error_retry);
            loadingStyle = a.getInt(R.styleable.PageStateLayout_loadStyle, LOADING_STYLE_NORMAL);
            loadingType = a.getInt(R.styleable.PageStateLayout_loadType, LOADING_TYPE_EMPTY);
            loadingHint = a.getString(R.styleable.PageStateLayout_loadingHint);
            emptyHint = a.getString(R.styleable.PageStateLayout_emptyHint);
            errorNetHint = a.getString(R.styleable.PageStateLayout_errorNetHint);
            errorServerHint = a.getString(R.styleable.PageStateLayout_errorServerHint);
            Resources resources = this.getResources();
            // One shared fallback, so all four state pages get the same background unless each is
            // set in XML.
            int loadingBgDefaultColor = resources.getColor(R.color.page_bg_default);
            loadingBgColor = a.getColor(R.styleable.PageStateLayout_loadingLayoutBg, loadingBgDefaultColor);
            emptyBgColor = a.getColor(R.styleable.PageStateLayout_emptyLayoutBg, loadingBgDefaultColor);
            errorNetBgColor = a.getColor(R.styleable.PageStateLayout_errorNetLayoutBg, loadingBgDefaultColor);
            errorServerBgColor = a.getColor(R.styleable.PageStateLayout_errorServerLayoutBg, loadingBgDefaultColor);

            childViewPaddingTop = a.getDimensionPixelSize(R.styleable.PageStateLayout_childViewPaddingTop, 0);
            childViewPaddingBottom = a.getDimensionPixelSize(R.styleable.PageStateLayout_childViewPaddingBottom, 0);
            isChildClickable = a.getBoolean(R.styleable.PageStateLayout_isChildClickable, true);
            // Covers both a missing attribute (null) and an empty string, so the loading text is
            // never blank.
            if (TextUtils.isEmpty(loadingHint)) {
                loadingHint = DEFAULT_LOADING_HINT;
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if a resource lookup throws.
            a.recycle();
        }
    }

    public void attachToActivity(Activity activity) {
        // Needed only for LOADING_STYLE_DIALOG; without an Activity the dialog branch shows
        // nothing at all.
        mActivity = activity;
    }

    @Override
    public void showContent() {
        showPage(PAGE_STATE_CONTENT);
    }

    @Override
    public void showError(int errorCode) {
        showPage(errorCode);
    }

    public void showErrorServer() {
        showError(PAGE_STATE_ERROR_SERVER);
    }

    public void showErrorNet() {
        showError(PAGE_STATE_ERROR_NET);
    }

    @Override
    public void showEmpty() {
        showPage(PAGE_STATE_EMPTY);
    }

    /**
     * 加载方法,可以使用LOADING_STYLE_NORMAL或LOADING_STYLE_DIALOG
     *
     * @param style 加载样式
     * @param type  加载类型
     */
    @Override
    public void showLoading(int style, int type) {
        // Stored before showPage so handPageByState and getLoadingLayout read the new style and
        // type.
        loadingStyle = style;
        loadingType = type;
        showPage(PAGE_STATE_LOADING);
    }

    /**
     * 加载指定page
     *
     * @param pageState
     */
    private void showPage(int pageState) {
        //取出加载前的View列表
        int count = getChildCount();
        // No children or no captured content means nothing to switch, and the state and listener
        // are left untouched.
        if (count < 1 || null == contentLayout) {
            return;
        }

        //移除除内容区域外的其它View
        View view;
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            // Skips the content child, so only overlay pages from earlier states are removed;
            // since each state adds at most one page, usually one view is dropped here.
            if (view != contentLayout) {
                removeView(view);
            }
        }

        curPageState = pageState;

        //加载指定page
        curExtraPageView = handPageByState(pageState);

        //回调
        if (onPageStateChangeListener != null) {
            // Fires even if the new state equals the old one, and before any child layout pass.
            onPageStateChangeListener.onPageStateChanged(pageState);
        }
    }

    /**
     * 处理非内容情况的展示Page
     *
     * @param pageState PAGE_STATE_ERROR_NET, PAGE_STATE_ERROR_SERVER, PAGE_STATE_EMPTY, PAGE_STATE_LOADING
     * @return 需要展示的page
     */
    protected View handPageByState(int pageState) {
        ViewGroup loadView = null;
        boolean isContentGone = false;

        switch (pageState) {
            case PAGE_STATE_ERROR_NET:
                // Error and empty pages hide the content; a null page (id 0) leaves the content
                // visible and adds nothing.
                loadView = getErrorNetLayout();
                if (null != loadView) {
                    addView(loadView);
                    isContentGone = true;
                }
                break;

            case PAGE_STATE_ERROR_SERVER:
                loadView = getErrorServerLayout();
                if (null != loadView) {
                    addView(loadView);
                    isContentGone = true;
                }
                break;

            case PAGE_STATE_EMPTY:
                loadView = getEmptyLayout();
                if (null != loadView) {
                    addView(loadView);
                    isContentGone = true;
                }
                break;

            //加载中
            case PAGE_STATE_LOADING:
                //设置为dialog方式加载
                if (loadingStyle == LOADING_STYLE_DIALOG) {
                    if (mActivity != null) {
                        // An older dialog is dismissed before a new one replaces it, so repeated
                        // dialog loads never stack two dialogs.
                        if (pageStateLoadingDialog != null) {
                            pageStateLoadingDialog.dismiss();
                        }
                        pageStateLoadingDialog = new PageStateLoadingDialog(mActivity);
                        pageStateLoadingDialog.show();
                    }
                } else {
                    // Inline loading keeps isContentGone false: the page is added after the
                    // content, so it draws on top while the content stays visible beneath it.
                    loadView = getLoadingLayout();
                    if (loadView != null) {
                        addView(loadView);
                    }
                }
                break;

            //成功获取到内容时,显示为content(恢复到原始状态)
            case PAGE_STATE_CONTENT:
            default:
                break;
        }

        // INVISIBLE rather than GONE keeps the content's layout space while an error or empty page
        // covers it.
        contentLayout.setVisibility(isContentGone ? INVISIBLE : VISIBLE);

        // The dialog is dismissed whenever the new state is not LOADING; a later inline loading
        // call leaves an existing dialog showing.
        if (pageStateLoadingDialog != null && pageState != PAGE_STATE_LOADING) {
            pageStateLoadingDialog.dismiss();
        }

        if (loadView != null && isChildClickable) {
            // A clickable overlay takes its own touches, so taps on the page do not reach the
            // content underneath.
            loadView.setClickable(true);
        }

        return loadView;
    }

    /**
     * @return error net view
     */
    @SuppressWarnings("ConstantConditions")
    protected ViewGroup getErrorNetLayout() {
        // An id of 0, from XML, disables this page and returns null.
        if (errorNetResId > 0) {
            ViewGroup v = (ViewGroup) layoutInflater.inflate(errorNetResId, this, false);
            // Background and hint are applied only to the built-in layout, whose view ids are
            // known; a custom layout is used as inflated.
            if (errorNetResId == R.layout.page_state_error_net) {
                // Transparent is treated as "not set" and keeps the layout's own background.
                if (errorNetBgColor != Color.TRANSPARENT) {
                    v.setBackgroundColor(errorNetBgColor);
                }
                if (!TextUtils.isEmpty(errorNetHint)) {
                    TextView errorView = (TextView) v.findViewById(R.id.page_state_tv_error_msg);
                    errorView.setText(errorNetHint);
                }

            }
            // A custom layout without this id gets no retry listener; the listener field is read
            // at click time, so it may be set after the page is created.
            View ret = v.findViewById(errorNetClickResId);
            if (ret != null) {
                ret.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onStatePageClickListener) {
                            onStatePageClickListener.onErrorNetStateClick();
                        }
                    }
                });
            }
            // Overrides any padding from the layout XML and forces left and right padding to 0.
            v.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
            return v;
        }
        return null;
    }

    /**
     * @return error server view
     */
    @SuppressWarnings("ConstantConditions")
    protected ViewGroup getErrorServerLayout() {
        // Same flow as getErrorNetLayout, but with the server-error fields and callback.
        if (errorServerResId > 0) {
            ViewGroup v = (ViewGroup) layoutInflater.inflate(errorServerResId, this, false);
            if (errorServerResId == R.layout.page_state_error_server) {
                if (errorServerBgColor != Color.TRANSPARENT) {
                    v.setBackgroundColor(errorServerBgColor);
                }
                if (!TextUtils.isEmpty(errorServerHint)) {
                    TextView errorView = (TextView) v.findViewById(R.id.page_state_tv_error_msg);
                    errorView.setText(errorServerHint);
                }

            }
            View ret = v.findViewById(errorServerClickResId);
            if (ret != null) {
                ret.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onStatePageClickListener) {
                            onStatePageClickListener.onErrorServerStateClick();
                        }
                    }
                });
            }
            v.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
            return v;
        }
        return null;
    }

    /**
     * @return empty view
     */
    protected ViewGroup getEmptyLayout() {
        // Unlike the error pages, the empty page gets no click listener, so it never triggers
        // OnStatePageClickListener.
        if (emptyResId > 0) {
            ViewGroup v = (ViewGroup) layoutInflater.inflate(emptyResId, this, false);
            if (emptyResId == R.layout.page_state_empty) {
                if (emptyBgColor != Color.TRANSPARENT) {
                    v.setBackgroundColor(emptyBgColor);
                }
                if (!TextUtils.isEmpty(emptyHint)) {
                    TextView emptyView = (TextView) v.findViewById(R.id.page_state_tv_empty_msg);
                    emptyView.setText(emptyHint);
                }

            }
            v.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
            return v;
        }
        return null;
    }

    /**
     * @return loading view
     */
    protected ViewGroup getLoadingLayout() {
        if (loadingResId > 0) {
            ViewGroup v = (ViewGroup) layoutInflater.inflate(loadingResId, this, false);
            // Padding is applied to custom loading layouts as well; the styling below applies only
            // to the built-in one.
            v.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
            if (loadingResId == R.layout.page_state_loading) {
                TextView loadingView = (TextView) v.findViewById(R.id.page_state_tv_loading_msg);
                loadingView.setText(loadingHint);
                ViewGroup mLoadLayout = (ViewGroup) v.findViewById(R.id.page_state_ll_container);
                // CONTENT type shows a small rounded box with visible text over a transparent
                // page, so the content stays in view; EMPTY type fills the page with
                // loadingBgColor and hides the text, keeping its space. Other values leave the
                // layout's default look.
                if (loadingType == LOADING_TYPE_CONTENT) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                    mLoadLayout.setBackgroundResource(R.drawable.ic_common_loading_bg);
                    loadingView.setVisibility(VISIBLE);
                } else if (loadingType == LOADING_TYPE_EMPTY) {
                    mLoadLayout.setBackgroundColor(Color.TRANSPARENT);
                    v.setBackgroundColor(loadingBgColor);
                    loadingView.setVisibility(INVISIBLE);
                }
                //开始加载动画
                XesCommonLoadingView mLoadingView = (XesCommonLoadingView) v.findViewById(R.id.xes_comm_load_view);
                // The animation is started only for the built-in layout; a custom layout must
                // animate itself.
                mLoadingView.startLoadingView();
            }
            return v;
        }
        return null;
    }

    public void onContentViewAdded() {
        // Exactly one child is required: with zero or several children contentLayout stays unset.
        // It is public so code that adds the child in Java can call it after addView.
        if (getChildCount() != 1) {
            return;
        }

        //获取原始view
        contentLayout = (ViewGroup) getChildAt(0);
        if (isChildClickable) {
            // Keeps taps on the content from passing through to views behind this layout.
            contentLayout.setClickable(true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        onContentViewAdded();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pageStateLoadingDialog != null && pageStateLoadingDialog.isShowing()) {
            // Resumes the dialog animation when this view is reattached, pairing with the stop in
            // onDetachedFromWindow.
            pageStateLoadingDialog.startLoadingView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageStateLoadingDialog != null && pageStateLoadingDialog.isShowing()) {
            // Stops the animation while detached but leaves the dialog shown.
            pageStateLoadingDialog.stopLoadView();
        }
    }

    public void setOnPageStateChangeListener(OnPageStateChangeListener listener) {
        onPageStateChangeListener = listener;
    }

    public void setOnStatePageClickListener(OnStatePageClickListener listener) {
        onStatePageClickListener = listener;
    }

    public interface OnPageStateChangeListener {
        void onPageStateChanged(int pageState);
    }

    public interface OnStatePageClickListener {
        /**
         * Called from the retry views of the server and network error pages respectively.
         */
        void onErrorServerStateClick();

        void onErrorNetStateClick();
    }
}
