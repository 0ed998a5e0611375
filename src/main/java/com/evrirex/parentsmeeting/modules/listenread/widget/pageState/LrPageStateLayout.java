/*
 * Wraps a single content ViewGroup in a RelativeLayout and overlays inflated loading, empty,
 * network-error or server-error pages on it. The constructor reads layout ids, hint texts,
 * background colours, paddings and clickability from styled XML attributes, and setters can change
 * the layout ids later. showPage removes the previous state page and records the new state. It
 * then has handPageByState build the matching page through the get...Layout methods and add it,
 * and finally notifies the state-change listener. Content must be set before any state is shown,
 * either as the only XML child or through setContentView; without it showPage does nothing.
 * Loading can appear as a dialog instead of a page, which needs attachToActivity first, and the
 * loading animation and dialog are stopped or dismissed whenever a state other than loading is
 * shown.
 */
package com.evrirex.parentsmeeting.modules.listenread.widget.pageState;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.listenread.R;

/**
 * Implements LrIPageStateChange, so callers drive it through showContent, showError(LrPageError),
 * showEmpty and showLoading, which all end in showPage.
 */
public class LrPageStateLayout extends RelativeLayout implements LrIPageStateChange {

    /**
     * The one child kept across state changes; showPage compares children to it by identity to
     * decide which to remove, and it stays null until content is set.
     */
    protected ViewGroup contentLayout;
    /**
     * Only used by the dialog loading style; while it is null a dialog-style loading request shows
     * nothing at all.
     */
    protected Activity mActivity;

    /**
     * Content is 0 and every other state is negative; curPageState starts as loading, so the
     * loading animation restarts on attach if it was running before detach.
     */
    public static final int PAGE_STATE_CONTENT = 0;
    public static final int PAGE_STATE_ERROR_NET = -1;
    public static final int PAGE_STATE_ERROR_SERVER = -2;
    public static final int PAGE_STATE_EMPTY = -3;
    public static final int PAGE_STATE_LOADING = -4;

    /**
     * NORMAL inflates the loading page inside this layout, while DIALOG shows a
     * LrPageLoadingDialog over the activity instead.
     */
    public static final int LOADING_STYLE_NORMAL = 1;
    public static final int LOADING_STYLE_DIALOG = 2;

    /**
     * Only affects the default loading layout: EMPTY gives an opaque page with the hint hidden,
     * CONTENT gives a transparent page with a badge background and the hint visible.
     */
    public static final int LOADING_TYPE_EMPTY = 1;
    public static final int LOADING_TYPE_CONTENT = 2;

    /**
     * A value of 0 or below disables that page: the matching get...Layout returns null and
     * handPageByState adds nothing.
     */
    protected int emptyResId;
    protected int loadingResId;
    protected int errorNetResId;
    protected int errorServerResId;
    protected String emptyHint;
    protected String loadingHint;
    protected String errorNetHint;
    protected String errorServerHint;
    /**
     * Applied only to the default layouts; for the empty and error pages a colour of 0 means the
     * background is left as inflated.
     */
    protected int emptyBgColor;
    protected int loadingBgColor;
    protected int errorNetBgColor;
    protected int errorServerBgColor;
    /**
     * Set as top and bottom padding on every inflated state page, with left and right forced to 0.
     */
    protected int childViewPaddingTop;
    protected int childViewPaddingBottom = 0;
    /**
     * Clickable views consume touches, so marking the content and state pages clickable keeps taps
     * from passing through to views underneath.
     */
    protected boolean isChildClickable = true;
    protected int curPageState = PAGE_STATE_LOADING;
    protected int loadingStyle;
    protected int loadingType;
    public static final String DEFAULT_LOADING_HINT = "加载中...";
    /*加载中动画*/
    private AnimationDrawable loadingAnimDrawable;
    /**
     * At most one dialog at a time: an existing one is dismissed before a new one is created.
     */
    private LrPageLoadingDialog lrPageLoadingDialog;

    protected LayoutInflater layoutInflater;
    protected OnPageStateChangeListener onPageStateChangeListener;
    protected OnStatePageClickListener onStatePageClickListener;
    /**
     * Null for the content state, for dialog-style loading and when the state's layout id is
     * disabled.
     */
    protected View curExtraPageView;//加载/空/错误页面布局

    public LrPageStateLayout(Context context) {
        this(context, null);
    }

    public LrPageStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every attribute falls back to a default: the lr default layouts, NORMAL style, EMPTY type,
     * the page background colour and zero padding.
     */
    public LrPageStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(getContext());
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LrPageStateLayout, 0, 0);
        try {
            emptyResId = typedArray.getResourceId(R.styleable.LrPageStateLayout_emptyLayoutId,
                    R.layout.lr_common_layout_default_page_state_empty);
            errorNetResId = typedArray.getResourceId(R.styleable.LrPageStateLayout_errorNetLayoutId,
                    R.layout.lr_layout_default_page_state_error_net);
            errorServerResId = typedArray.getResourceId(R.styleable.LrPageStateLayout_errorServerLayoutId,
                    R.layout.lr_layout_default_page_state_error_server);
            loadingResId = typedArray.getResourceId(R.styleable.LrPageStateLayout_loadingLayoutId,
                    R.layout.lr_layout_default_page_state_loading);
            loadingStyle = typedArray.getInt(R.styleable.LrPageStateLayout_pageLoadingStyle, LOADING_STYLE_NORMAL);
            loadingType = typedArray.getInt(R.styleable.LrPageStateLayout_pageLoadingType, LOADING_TYPE_EMPTY);
            loadingHint = typedArray.getString(R.styleable.LrPageStateLayout_loadingHint);
            emptyHint = typedArray.getString(R.styleable.LrPageStateLayout_emptyHint);
            errorNetHint = typedArray.getString(R.styleable.LrPageStateLayout_errorNetHint);
            errorServerHint = typedArray.getString(R.styleable.LrPageStateLayout_errorServerHint);
            // One shared colour serves as the default background for all four state pages.
            int defaultBgColor = getResources().getColor(R.color.ct_ctcommon_color_page_bg_default);
            loadingBgColor = typedArray.getColor(R.styleable.LrPageStateLayout_loadingLayoutBg, defaultBgColor);
            emptyBgColor = typedArray.getColor(R.styleable.LrPageStateLayout_emptyLayoutBg, defaultBgColor);
            errorNetBgColor = typedArray.getColor(R.styleable.LrPageStateLayout_errorNetLayoutBg, defaultBgColor);
            errorServerBgColor = typedArray.getColor(R.styleable.LrPageStateLayout_errorServerLayoutBg,
                    defaultBgColor);
            childViewPaddingTop = typedArray.getDimensionPixelSize(R.styleable.LrPageStateLayout_childViewPaddingTop, 0);
            childViewPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.LrPageStateLayout_childViewPaddingBottom, 0);
            isChildClickable = typedArray.getBoolean(R.styleable.LrPageStateLayout_isChildClickable, true);
            // getString returns null when the attribute is absent, and isEmpty covers both null
            // and "", so the loading hint is never blank.
            if (TextUtils.isEmpty(loadingHint)) {
                loadingHint = DEFAULT_LOADING_HINT;
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When the layout was inflated from XML with exactly one child, that child becomes the
        // content.
        onContentViewAdded();
    }

    /**
     * Only acts when exactly one child exists. For example, after setContentView while an error
     * page is shown, the count is 2, so it returns and the new content is not made clickable. The
     * single child must be a ViewGroup or the cast throws.
     */
    public void onContentViewAdded() {
        int childCount = getChildCount();
        if (childCount != 1) {
            return;
        }
        contentLayout = (ViewGroup) getChildAt(0);
        if (isChildClickable) {
            contentLayout.setClickable(true);
        }
    }

    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    /**
     * Inflates against this as parent without attaching, so the root's layout attributes are
     * resolved, and then fills the parent.
     */
    public void setContentView(int layoutResID) {
        setContentView(
                (ViewGroup) layoutInflater.inflate(
                        layoutResID, this, false),
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(int layoutResID, LayoutParams layoutParams) {
        setContentView(
                (ViewGroup) layoutInflater.inflate(
                        layoutResID, this, false),
                layoutParams);
    }

    public void setContentView(ViewGroup contentView) {
        setContentView(contentView,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The new view goes in at index 0 so it draws beneath any state page. The old content is
     * pushed to index 1 and removed only if it is exactly there. The current state is not
     * re-applied to the new content.
     */
    public void setContentView(ViewGroup contentView, LayoutParams layoutParams) {
        boolean changed = contentLayout != null;
        addView(contentView, 0, layoutParams);
        if (changed) {
            View childView = getChildAt(1);
            if (childView == contentLayout) {
                removeView(childView);
            }
        }
        contentLayout = contentView;
        onContentViewAdded();
    }

    public void setOnPageStateChangeListener(OnPageStateChangeListener onPageStateChangeListener) {
        this.onPageStateChangeListener = onPageStateChangeListener;
    }

    public void setOnStatePageClickListener(OnStatePageClickListener onStatePageClickListener) {
        this.onStatePageClickListener = onStatePageClickListener;
    }

    /**
     * Style and type are read only when a loading page is next built, so changing them does not
     * affect a page already shown.
     */
    public void setLoadingStyle(int loadingStyle) {
        this.loadingStyle = loadingStyle;
    }

    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    @Override
    public void showContent() {
        showPage(LrPageStateLayout.PAGE_STATE_CONTENT);
    }

    @Override
    public void showError(LrPageError pageError) {
        // Code 1 shows the network error page and codes 2 and 3 both show the server error page.
        // Any other code changes nothing, so the previous page stays.
        int errCode = pageError.getErrCode();
        switch (errCode) {
            case 1:
                showErrorNet();
                break;
            case 2:
                showErrorServer();
                break;
            case 3:
                showErrorCode();
                break;
            default:

        }
    }

    public void showErrorServer() {
        showError(LrPageStateLayout.PAGE_STATE_ERROR_SERVER);
    }

    public void showErrorNet() {
        showError(LrPageStateLayout.PAGE_STATE_ERROR_NET);
    }

    /**
     * Uses the same server error state as showErrorServer, so codes 2 and 3 look identical.
     */
    public void showErrorCode() {
        showError(LrPageStateLayout.PAGE_STATE_ERROR_SERVER);
    }

    public void showError(int pageState) {
        showPage(pageState);
    }

    @Override
    public void showEmpty() {
        showPage(LrPageStateLayout.PAGE_STATE_EMPTY);
    }

    @Override
    public void showLoading(int loadingStyle, int loadingType) {
        this.loadingStyle = loadingStyle;
        this.loadingType = loadingType;
        showPage(LrPageStateLayout.PAGE_STATE_LOADING);
    }

    public void showPage(int pageState) {
        int childCount = getChildCount();
        // Without content there is nothing to keep visible or hide, so no state is applied and the
        // listener is not called.
        if (childCount < 1 || contentLayout == null) {
            return;
        }

        //remove所有扩展页面
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView != contentLayout) {
                removeView(childView);
            }
        }
        curPageState = pageState;
        curExtraPageView = handPageByState(curPageState);
        // The listener fires even when no page was added, for example when the layout id is
        // disabled or when dialog loading has no activity.
        if (onPageStateChangeListener != null) {
            onPageStateChangeListener.onPageStateChanged(pageState);
        }
    }

    public void attachToActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns the added page or null. showContent stays true for loading and content, so a loading
     * page overlays visible content. Empty and error states hide the content only when their page
     * was actually added, so a disabled layout id leaves the content showing.
     */
    protected View handPageByState(int pageState) {
        boolean showContent = true;
        View pageView = null;
        switch (pageState) {
            case LrPageStateLayout.PAGE_STATE_EMPTY:
                pageView = getEmptyLayout();
                if (pageView != null) {
                    showContent = false;
                    addView(pageView);
                }
                break;
            case LrPageStateLayout.PAGE_STATE_LOADING:
                // In dialog style no view is added to this layout and pageView stays null, so the
                // content remains visible under the dialog.
                if (loadingStyle == LOADING_STYLE_DIALOG) {
                    if (mActivity != null) {
                        if (lrPageLoadingDialog != null) {
                            lrPageLoadingDialog.dismiss();
                        }
                        lrPageLoadingDialog = new LrPageLoadingDialog(mActivity);
                        lrPageLoadingDialog.show();
                    }
                } else {
                    pageView = getLoadingLayout();
                    if (pageView != null) {
                        addView(pageView);
                    }
                }
                break;
            case LrPageStateLayout.PAGE_STATE_ERROR_NET:
                pageView = getErrorNetLayout();
                if (pageView != null) {
                    showContent = false;
                    addView(pageView);
                }
                break;
            case LrPageStateLayout.PAGE_STATE_ERROR_SERVER:
                pageView = getErrorServerLayout();
                if (pageView != null) {
                    showContent = false;
                    addView(pageView);
                }
                break;
            case LrPageStateLayout.PAGE_STATE_CONTENT:
            default:
                break;
        }
        // INVISIBLE rather than GONE keeps the content laid out and measured behind the state
        // page.
        contentLayout.setVisibility(showContent ? View.VISIBLE : View.INVISIBLE);
        // The reference is cleared after stopping, so onAttachedToWindow cannot restart an
        // animation from a removed page.
        if (loadingAnimDrawable != null && pageState != PAGE_STATE_LOADING) {
            loadingAnimDrawable.stop();
            loadingAnimDrawable = null;
        }
        // The reference is kept after dismissal; the next dialog-style loading dismisses it again
        // before replacing it.
        if (lrPageLoadingDialog != null && pageState != PAGE_STATE_LOADING) {
            lrPageLoadingDialog.dismiss();
        }
        if (pageView != null && isChildClickable) {
            pageView.setClickable(true);
        }
        return pageView;
    }

    /**
     * Custom layouts only get the padding. The default layout also gets the background colour, the
     * hint text and a retry click that forwards to onStatePageClickListener and then reports the
     * click to the SensorsData analytics helper.
     */
    protected ViewGroup getErrorNetLayout() {
        ViewGroup viewGroup = null;
        if (errorNetResId > 0) {
            viewGroup = (ViewGroup) layoutInflater.inflate(
                    errorNetResId, this, false);
            if (errorNetResId == R.layout.lr_layout_default_page_state_error_net) {
                //默认布局设置
                if (errorNetBgColor != 0) {
                    viewGroup.setBackgroundColor(errorNetBgColor);
                }
                if (!TextUtils.isEmpty(errorNetHint)) {
                    TextView errorTextView =
                            viewGroup.findViewById(R.id.ct_ctcommon_tv_error_msg);
                    errorTextView.setText(errorNetHint);
                }
                View retryLayout =
                        viewGroup.findViewById(R.id.ct_ctcommon_btn_error_retry);
                if (retryLayout != null) {
                    retryLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (onStatePageClickListener != null) {
                                onStatePageClickListener.onErrorNetStateClick();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            viewGroup.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
        }
        return viewGroup;
    }

    /**
     * Mirrors getErrorNetLayout, but its retry click calls onErrorServerStateClick.
     */
    protected ViewGroup getErrorServerLayout() {
        ViewGroup viewGroup = null;
        if (errorServerResId > 0) {
            viewGroup = (ViewGroup) layoutInflater.inflate(
                    errorServerResId, this, false);
            if (errorServerResId == R.layout.lr_layout_default_page_state_error_server) {
                //默认布局设置
                if (errorServerBgColor != 0) {
                    viewGroup.setBackgroundColor(errorServerBgColor);
                }
                if (!TextUtils.isEmpty(errorServerHint)) {
                    TextView errorTextView =
                            viewGroup.findViewById(R.id.ct_ctcommon_tv_error_msg);
                    errorTextView.setText(errorServerHint);
                }
                View retryLayout =
                        viewGroup.findViewById(R.id.ct_ctcommon_btn_error_retry);
                if (retryLayout != null) {
                    retryLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (onStatePageClickListener != null) {
                                onStatePageClickListener.onErrorServerStateClick();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            viewGroup.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
        }
        return viewGroup;
    }

    /**
     * Same pattern as the error pages, but the default empty layout has no retry button, so it
     * only gets the background and the hint.
     */
    protected ViewGroup getEmptyLayout() {
        ViewGroup viewGroup = null;
        if (emptyResId > 0) {
            viewGroup = (ViewGroup) layoutInflater.inflate(
                    emptyResId, this, false);
            if (emptyResId == R.layout.lr_common_layout_default_page_state_empty) {
                //默认布局设置
                if (emptyBgColor != 0) {
                    viewGroup.setBackgroundColor(emptyBgColor);
                }
                if (!TextUtils.isEmpty(emptyHint)) {
                    TextView emptyTextView =
                            viewGroup.findViewById(R.id.ct_ctcommon_tv_empty_msg);
                    emptyTextView.setText(emptyHint);
                }
            }
            viewGroup.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
        }
        return viewGroup;
    }

    protected ViewGroup getLoadingLayout() {
        ViewGroup viewGroup = null;
        // Unlike the other pages, padding is applied before the default-layout checks, so it is
        // set whether or not the layout is the default.
        if (loadingResId > 0) {
            viewGroup = (ViewGroup) layoutInflater.inflate(
                    loadingResId, this, false);
            viewGroup.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
            if (loadingResId == R.layout.lr_layout_default_page_state_loading) {
                //默认布局设置
                TextView loadingTextView =
                        viewGroup.findViewById(R.id.ct_ctcommon_tv_loading_msg);
                // The hint is always set because the constructor guarantees it is non-empty; its
                // visibility depends on loadingType.
                loadingTextView.setText(loadingHint);
                ViewGroup imgContainer =
                        viewGroup.findViewById(R.id.ct_ctcommon_ll_container);
                // A loadingType other than 1 or 2 leaves both backgrounds and the hint's
                // visibility as inflated.
                if (loadingType == LOADING_TYPE_CONTENT) {
                    viewGroup.setBackgroundColor(Color.TRANSPARENT);
                    imgContainer.setBackgroundResource(R.drawable.ic_common_loading_bg);
                    loadingTextView.setVisibility(View.VISIBLE);
                } else if (loadingType == LOADING_TYPE_EMPTY) {
                    imgContainer.setBackgroundColor(Color.TRANSPARENT);
                    viewGroup.setBackgroundColor(loadingBgColor);
                    loadingTextView.setVisibility(View.INVISIBLE);
                }
                ImageView loadingImg =
                        viewGroup.findViewById(R.id.ct_ctcommon_iv_loading);
                // The cast requires the loading ImageView's drawable to be an AnimationDrawable.
                // The animation starts right away and is stopped by handPageByState when another
                // state is shown.
                loadingAnimDrawable =
                        (AnimationDrawable) loadingImg.getDrawable();
                if (loadingAnimDrawable != null) {
                    loadingAnimDrawable.start();
                }
            }
        }
        return viewGroup;
    }

    public int getCurPageState() {
        return curPageState;
    }

    public View getCurExtraPageView() {
        return curExtraPageView;
    }

    /**
     * Layout id setters take effect the next time that state is shown; a page already on screen is
     * not rebuilt.
     */
    public void setEmptyResId(int emptyResId) {
        this.emptyResId = emptyResId;
    }

    public void setLoadingResId(int loadingResId) {
        this.loadingResId = loadingResId;
    }

    public void setErrorNetResId(int errorNetResId) {
        this.errorNetResId = errorNetResId;
    }

    public void setErrorServerResId(int errorServerResId) {
        this.errorServerResId = errorServerResId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only while the state is still loading, because the reference is cleared when
        // any other state is shown.
        if (loadingAnimDrawable != null && curPageState == PAGE_STATE_LOADING) {
            loadingAnimDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation but keeps the reference, so reattaching while loading resumes it.
        if (loadingAnimDrawable != null) {
            loadingAnimDrawable.stop();
        }
    }

    /**
     * Receives the raw state value passed to showPage, one of the PAGE_STATE_ constants for the
     * built-in paths.
     */
    public interface OnPageStateChangeListener {
        void onPageStateChanged(int pageState);
    }

    /**
     * Called from the retry buttons of the default network and server error layouts only; custom
     * error layouts get no click wiring.
     */
    public interface OnStatePageClickListener {
        void onErrorNetStateClick();

        void onErrorServerStateClick();
    }

    public interface OnLoadingCancelListener {
        void onLoadingCancel();
    }
}
