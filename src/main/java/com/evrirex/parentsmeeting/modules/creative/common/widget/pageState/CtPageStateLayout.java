/*
 * Shows one content view and overlays it with a loading, empty, network-error or server-error
 * page. It keeps the content view as a child and adds at most one extra page view on top of it.
 * Each showXxx call goes through showPage, which clears the old extra page, builds the new one in
 * handPageByState from the inflated layout resources and notifies the state listener. Layout ids,
 * hints, colours, padding and click targets come from XML attributes read once in the constructor.
 * The loading page can also be shown as a dialog, which needs an Activity given through
 * attachToActivity first.
 */
package com.evrirex.parentsmeeting.modules.creative.common.widget.pageState;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.ui.dataload.XesCommonLoadingView;

public class CtPageStateLayout extends RelativeLayout implements CtPageStateChange {
    public static final String DEFAULT_LOADING_HINT = "加载中...";
    /**
     * Page states passed to showPage; values not in this list fall to the switch default, which
     * leaves the content visible and adds no extra page.
     */
    public static final int PAGE_STATE_CONTENT = 0;
    public static final int PAGE_STATE_ERROR_NET = -1;
    public static final int PAGE_STATE_ERROR_SERVER = -2;
    public static final int PAGE_STATE_EMPTY = -3;
    public static final int PAGE_STATE_LOADING = -4;
    /**
     * NORMAL adds a loading layout over the content, DIALOG shows a dialog instead, and NULL shows
     * nothing; any other value is handled like NORMAL.
     */
    public static final int LOADING_STYLE_NORMAL = 1;
    public static final int LOADING_STYLE_DIALOG = 2;
    public static final int LOADING_STYLE_NULL = 3;
    /**
     * Only the default loading layout reads this: CONTENT draws a card behind a visible hint, and
     * EMPTY fills the page with loadingBgColor and hides the hint.
     */
    public static final int LOADING_TYPE_EMPTY = 1;
    public static final int LOADING_TYPE_CONTENT = 2;
    /**
     * Applied as top and bottom padding to every extra page view; the left and right padding of
     * those views is set to 0.
     */
    protected int childViewPaddingTop;
    protected int childViewPaddingBottom = 0;
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    protected OnPageStateChangeListener onPageStateChangeListener;
    protected OnStatePageClickListener onStatePageClickListener;

    protected int emptyResId;
    protected int errorNetResId;
    protected int errorServerResId;
    protected int loadingResId;

    /**
     * Ids of the views inside the error layouts that receive the retry click; both default to the
     * same retry button id.
     */
    protected int errorServerClickResId;
    protected int errorNetClickResId;

    protected int loadingStyle;
    protected int loadingType;
    protected String loadingHint;
    protected String emptyHint;
    protected String errorNetHint;
    protected String errorServerHint;

    protected int loadingBgColor;
    protected int emptyBgColor;
    protected int errorNetBgColor;
    protected int errorServerBgColor;

    /**
     * When true, the content view and each extra page are made clickable, so they take touches
     * instead of passing them to views behind them.
     */
    protected boolean isChildClickable = true;

    /**
     * The single view kept across state changes; showPage removes the other children and leaves
     * this one in place.
     */
    protected ViewGroup contentLayout;

    /**
     * Starts as loading, so a loading view that exists when the layout is attached to the window
     * starts animating.
     */
    protected int curPageState = PAGE_STATE_LOADING;

    protected LayoutInflater layoutInflater;

    /**
     * Replaced on each dialog-style loading call and dismissed whenever the state leaves loading.
     */
    private CtPageLoadingDialog ctPageLoadingDialog;
    /**
     * Set only when the default loading layout is built; lifecycle callbacks start and stop its
     * animation through this field.
     */
    private XesCommonLoadingView loadingView;
    /**
     * Needed only for LOADING_STYLE_DIALOG; while it is null, dialog-style loading shows nothing.
     */
    protected Activity mActivity;

    public CtPageStateLayout(Context context) {
        this(context, null);
    }

    public CtPageStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtPageStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(getContext());
        initAttrs(context, attrs, defStyleAttr);
    }

    protected void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Both default-style arguments are passed as 0, so the defStyleAttr parameter does not
        // change the values read here.
        TypedArray typedArrays = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CtPageStateLayout, 0, 0);
        try {
            emptyResId = typedArrays
                    .getResourceId(R.styleable.CtPageStateLayout_emptyLayoutId, R.layout.ct_ctcommon_layout_default_page_state_empty);
            errorNetResId = typedArrays
                    .getResourceId(R.styleable.CtPageStateLayout_errorNetLayoutId, R.layout.ct_ctcommon_layout_default_page_state_error_net);
            errorServerResId = typedArrays
                    .getResourceId(R.styleable.CtPageStateLayout_errorServerLayoutId, R.layout.ct_ctcommon_layout_default_page_state_error_server);
            loadingResId = typedArrays
                    .getResourceId(R.styleable.CtPageStateLayout_loadingLayoutId, R.layout.ct_ctcommon_layout_default_page_state_loading);
            // An attribute that is left unset keeps the library default passed as the second
            // argument.
            errorServerClickResId = typedArrays
                    .getResourceId(R.styleable.CtPageStateLayout_errorServerClickId, R.id.ct_ctcommon_btn_error_retry);
            errorNetClickResId = typedArrays
                    .getResourceId(R.styleable.CtPageStateLayout_errorNetClickId, R.id.ct_ctcommon_btn_error_retry);
            loadingStyle = typedArrays.getInt(R.styleable.CtPageStateLayout_loadingStyle, LOADING_STYLE_NORMAL);
            loadingType = typedArrays.getInt(R.styleable.CtPageStateLayout_loadingType, LOADING_TYPE_EMPTY);
            loadingHint = typedArrays.getString(R.styleable.CtPageStateLayout_loadingHint);

            emptyHint = typedArrays.getString(R.styleable.CtPageStateLayout_emptyHint);
            errorNetHint = typedArrays.getString(R.styleable.CtPageStateLayout_errorNetHint);
            errorServerHint = typedArrays.getString(R.styleable.CtPageStateLayout_errorServerHint);
            // The four backgrounds share one default colour resource, read through the view's
            // resources.
            loadingBgColor = typedArrays.getColor(R.styleable.CtPageStateLayout_loadingLayoutBg, getResources().getColor(R.color.ct_ctcommon_color_page_bg_default));
            emptyBgColor = typedArrays.getColor(R.styleable.CtPageStateLayout_emptyLayoutBg, getResources().getColor(R.color.ct_ctcommon_color_page_bg_default));
            errorNetBgColor = typedArrays.getColor(R.styleable.CtPageStateLayout_errorNetLayoutBg, getResources().getColor(R.color.ct_ctcommon_color_page_bg_default));
            errorServerBgColor = typedArrays.getColor(R.styleable.CtPageStateLayout_errorServerLayoutBg, getResources().getColor(R.color.ct_ctcommon_color_page_bg_default));
            childViewPaddingTop = typedArrays.getDimensionPixelSize(R.styleable.CtPageStateLayout_childViewPaddingTop, 0);
            childViewPaddingBottom = typedArrays.getDimensionPixelSize(R.styleable.CtPageStateLayout_childViewPaddingBottom, 0);
            isChildClickable = typedArrays.getBoolean(R.styleable.CtPageStateLayout_isChildClickable, true);

            // Only the loading hint gets a fallback; the other hints stay null, and the default
            // layouts then keep their own text.
            if (TextUtils.isEmpty(loadingHint)) {
                loadingHint = DEFAULT_LOADING_HINT;
            }
        } finally {
            // Recycled in finally so the TypedArray is released even when reading an attribute
            // throws.
            typedArrays.recycle();
        }
    }

    public void setErrorServerHint(String hint) {
        errorServerHint = hint;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A layout declared in XML with exactly one child gets that child as its content without a
        // setContentView call.
        this.onContentViewAdded();
    }


    //同时处理一个view的场景，取第一个view活动为内容部分
    public void onContentViewAdded() {
        // With zero children or more than one, nothing is picked and contentLayout keeps its
        // earlier value.
        if (getChildCount() != 1) {
            return;
        }
        contentLayout = (ViewGroup) this.getChildAt(0);
        if (isChildClickable) {
            contentLayout.setClickable(true);
        }
    }

    public void setContentView(int layoutId) {
        setContentView(layoutId, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContentView(int layoutId, RelativeLayout.LayoutParams layoutParams) {
        // Inflated without attaching, so the root's XML layout params are ignored and the params
        // given here are used; a root that is not a ViewGroup fails the cast.
        View view = layoutInflater.inflate(layoutId, this, false);
        setContentView((ViewGroup) view, layoutParams);
    }

    public void setContentView(ViewGroup contentView) {
        setContentView(contentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContentView(ViewGroup contentView, RelativeLayout.LayoutParams layoutParams) {
        boolean isChanged = false;
        if (this.contentLayout != null) {
            isChanged = true;
        }
        // Inserting at index 0 keeps the content below any extra page view and moves a former
        // content view to index 1.
        this.addView(contentView, 0, layoutParams);

        if (isChanged) {
            //已有内容view时，移除旧的内容view
            View oldContentView = this.getChildAt(1);
            // The old view is removed only when it is the one now at index 1.
            if (oldContentView == contentLayout) {
                this.removeView(oldContentView);
            }
        }
        contentLayout = contentView;
        // The clickable flag is applied here only when the new view is the sole child.
        onContentViewAdded();
    }

    public void setOnStatePageClickListener(OnStatePageClickListener onStatePageClickListener) {
        this.onStatePageClickListener = onStatePageClickListener;
    }

    @Override
    public void showContent() {
        showPage(PAGE_STATE_CONTENT);
    }

    @Override
    public void showError(CtPageError error) {
        int errCode = error.getErrCode();
        // Error codes map as 1 to the network page and 2 or 3 to the server page; any other code
        // leaves the current page unchanged.
        if (errCode == 1) {
            showErrorNet();
        } else if (errCode == 2) {
            showErrorServer();
        } else if (errCode == 3) {
            showErrorCode();
        }
    }

    public void showErrorServer() {
        showError(PAGE_STATE_ERROR_SERVER);
    }

    public void showErrorNet() {
        showError(PAGE_STATE_ERROR_NET);
    }

    public void showErrorCode() {
        showError(PAGE_STATE_ERROR_SERVER);
    }

    public void showError(int errorState) {
        showPage(errorState);
    }

    @Override
    public void showEmpty() {
        showPage(PAGE_STATE_EMPTY);
    }

    @Override
    public void showLoading(int loadingStyle, int loadingType) {
        // The style and type are stored in fields, so they also apply to any later
        // showPage(PAGE_STATE_LOADING) call.
        this.loadingStyle = loadingStyle;
        this.loadingType = loadingType;
        showPage(PAGE_STATE_LOADING);
    }

    protected View curExtraPageView;

    public void showPage(int pageState) {
        int childCount = this.getChildCount();
        // Without a content view nothing changes: the state is not recorded and the listener is
        // not called.
        if (childCount < 1 || contentLayout == null) {
            return;
        }
        // Clears the previous state page so the new one is added over the content alone.
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            if (childView == contentLayout) {
                continue;
            }
            this.removeView(childView);
        }
        // The state is recorded before the page is built, and the listener is called after the
        // page has been added.
        curPageState = pageState;
        curExtraPageView = handPageByState(pageState);
        if (onPageStateChangeListener != null) {
            onPageStateChangeListener.onPageStateChanged(pageState);
        }
    }

    public void attachToActivity(Activity activity) {
        this.mActivity = activity;
    }

    protected View handPageByState(int pageState) {
        // Starts true, so content and loading states keep the content visible; only an empty or
        // error page that was built hides it.
        boolean isShowContent = true;
        View extraPageView = null;
        switch (pageState) {
            case PAGE_STATE_CONTENT:
                break;
            case PAGE_STATE_LOADING:
                // 加载中时内容view保持可见
                if (loadingStyle == LOADING_STYLE_DIALOG) {
                    if (mActivity != null) {
                        // The previous dialog is dismissed first, so repeated loading calls leave
                        // a single dialog on screen.
                        if (ctPageLoadingDialog != null) {
                            ctPageLoadingDialog.dismiss();
                        }
                        ctPageLoadingDialog = new CtPageLoadingDialog(mActivity);
                        ctPageLoadingDialog.show();
                    }
                } else if (loadingStyle == LOADING_STYLE_NULL) {
                    //do nothing
                } else {
                    // An exception while building the loading layout is printed and swallowed, and
                    // the content simply stays visible.
                    try {
                        extraPageView = getLoadingLayout();
                        if (extraPageView != null) {
                            this.addView(extraPageView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case PAGE_STATE_EMPTY:
                // getEmptyLayout returns null when the resource id is not positive, and then the
                // content stays visible.
                extraPageView = getEmptyLayout();
                if (extraPageView != null) {
                    isShowContent = false;
                    this.addView(extraPageView);
                }
                break;
            case PAGE_STATE_ERROR_SERVER:
                extraPageView = getErrorServerLayout();
                if (extraPageView != null) {
                    isShowContent = false;
                    this.addView(extraPageView);
                }
                break;
            case PAGE_STATE_ERROR_NET:
                extraPageView = getErrorNetLayout();
                if (extraPageView != null) {
                    isShowContent = false;
                    this.addView(extraPageView);
                }
                break;
            default:
                break;
        }
        // INVISIBLE rather than GONE keeps the content's layout size while a state page covers it.
        contentLayout.setVisibility(isShowContent ? View.VISIBLE : View.INVISIBLE);
        // Leaving the loading state stops the animation; the old loading view was already removed
        // by showPage.
        if (loadingView != null && pageState != PAGE_STATE_LOADING) {
            loadingView.stopLoadingView();
        }
        if (ctPageLoadingDialog != null && pageState != PAGE_STATE_LOADING) {
            ctPageLoadingDialog.dismiss();
        }
        if (extraPageView != null && isChildClickable) {
            extraPageView.setClickable(true);
        }

        return extraPageView;
    }

    protected ViewGroup getErrorNetLayout() {
        // A non-positive resource id disables this page, and the caller then keeps the content
        // visible.
        if (errorNetResId > 0) {
            ViewGroup errorNetView = (ViewGroup) layoutInflater.inflate(errorNetResId, this, false);
            // Colour and hint are set only on the default layout, whose message view id is known;
            // a custom layout is used as inflated.
            if (errorNetResId == R.layout.ct_ctcommon_layout_default_page_state_error_net) {
                // The color is applied only when its int value is non-zero.
                if (errorNetBgColor != 0) {
                    errorNetView.setBackgroundColor(errorNetBgColor);
                }
                if (!TextUtils.isEmpty(errorNetHint)) {
                    TextView tipView = errorNetView.findViewById(R.id.ct_ctcommon_tv_error_msg);
                    tipView.setText(errorNetHint);
                }
            }
            View clickView = errorNetView.findViewById(errorNetClickResId);
            if (clickView != null) {
                // The listener is read when the click happens, so one set after the page is shown
                // still receives it.
                clickView.setOnClickListener(v -> {
                    if (onStatePageClickListener != null) {
                        onStatePageClickListener.onErrorNetStateClick();
                    }
                });
            }
            // Overwrites any horizontal padding from the layout file with 0.
            errorNetView.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
            return errorNetView;
        }
        return null;
    }

    protected ViewGroup getErrorServerLayout() {
        if (errorServerResId > 0) {
            ViewGroup errorServerView = (ViewGroup) layoutInflater.inflate(errorServerResId, this, false);
            // Same handling as the network page, with the server hint and colour; the default
            // message view id is the same for both.
            if (errorServerResId == R.layout.ct_ctcommon_layout_default_page_state_error_server) {
                if (errorServerBgColor != 0) {
                    errorServerView.setBackgroundColor(errorServerBgColor);
                }
                if (!TextUtils.isEmpty(errorServerHint)) {
                    TextView tipView = errorServerView.findViewById(R.id.ct_ctcommon_tv_error_msg);
                    tipView.setText(errorServerHint);
                }
            }
            // Looked up in the inflated view, so a custom layout without a view of this id gets no
            // retry click.
            View clickView = errorServerView.findViewById(errorServerClickResId);
            if (clickView != null) {
                clickView.setOnClickListener(v -> {
                    if (onStatePageClickListener != null) {
                        onStatePageClickListener.onErrorServerStateClick();
                    }
                });
            }
            errorServerView.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
            return errorServerView;
        }
        return null;
    }

    protected ViewGroup getEmptyLayout() {
        // The empty page has no click target or listener callback.
        if (emptyResId > 0) {
            ViewGroup emptyView = (ViewGroup) layoutInflater.inflate(emptyResId, this, false);
            if (emptyResId == R.layout.ct_ctcommon_layout_default_page_state_empty) {
                if (emptyBgColor != 0) {
                    emptyView.setBackgroundColor(emptyBgColor);
                }
                if (!TextUtils.isEmpty(emptyHint)) {
                    TextView tipView = emptyView.findViewById(R.id.ct_ctcommon_tv_empty_msg);
                    tipView.setText(emptyHint);
                }
            }
            emptyView.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
            return emptyView;
        }
        return null;
    }

    protected ViewGroup getLoadingLayout() {

        ViewGroup loadingView = null;
        if (loadingResId > 0) {
            loadingView = (ViewGroup) layoutInflater.inflate(loadingResId, this, false);
            // Padding is applied before the default-layout check, so custom loading layouts also
            // get it.
            loadingView.setPadding(0, childViewPaddingTop, 0, childViewPaddingBottom);
            if (loadingResId == R.layout.ct_ctcommon_layout_default_page_state_loading) {
                TextView tipView = loadingView.findViewById(R.id.ct_ctcommon_tv_loading_msg);
                tipView.setText(loadingHint);
                ViewGroup container = loadingView.findViewById(R.id.ct_ctcommon_ll_container);
                // For example, showLoading(LOADING_STYLE_NORMAL, LOADING_TYPE_CONTENT) gives a
                // transparent page with a card and a visible hint over the visible content.
                if (loadingType == LOADING_TYPE_CONTENT) {
                    loadingView.setBackgroundColor(Color.TRANSPARENT);
                    container.setBackgroundResource(R.drawable.ic_common_loading_bg);
                    tipView.setVisibility(VISIBLE);
                } else if (loadingType == LOADING_TYPE_EMPTY) {
                    container.setBackgroundColor(Color.TRANSPARENT);
                    // Unlike the other pages, this color is applied even when zero.
                    loadingView.setBackgroundColor(loadingBgColor);
                    tipView.setVisibility(INVISIBLE);
                }
                // Assigned only for the default layout; a custom loading layout gets no animation
                // start or stop from this class.
                this.loadingView = loadingView.findViewById(R.id.ct_ctcommon_load_view);
                // Started here when the page is built; onAttachedToWindow restarts it only while
                // the state is still loading.
                this.loadingView.startLoadingView();
            }
        }
        return loadingView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animation after a re-attach, but only while loading is the current state.
        if (loadingView != null && curPageState == PAGE_STATE_LOADING) {
            loadingView.startLoadingView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach stops the animation while the view is out of the window.
        if (loadingView != null) {
            loadingView.stopLoadingView();
        }
    }

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        try {
            // An exception thrown while visibility is sent to the children is reported through
            // XrsCrashReport and not rethrown.
            super.dispatchWindowVisibilityChanged(visibility);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Receives retry clicks from the error pages; the click views come from errorNetClickResId and
     * errorServerClickResId.
     */
    public interface OnStatePageClickListener {
        /**
         * 网络错误点击
         */
        void onErrorNetStateClick();

        /**
         * 服务器错误点击
         */
        void onErrorServerStateClick();
    }

    /**
     * Called from showPage with the PAGE_STATE value it was given, after the new extra page is in
     * place.
     */
    public interface OnPageStateChangeListener {
        void onPageStateChanged(int state);
    }
}
