/*
 * Switches a ConstraintLayout between its own XML children (the content) and one of several status
 * screens: loading, empty, no network, page missing, no data, error, scanning and scanning
 * failure. Each screen is inflated lazily from a layout resource, cached in its own field and
 * added as an extra child. Most show methods report the new status through changeViewStatus,
 * inflate or reuse the cached view, attach it once, and then pass it to showView, which hides
 * every other child and removes the status view shown before. Content children's visibility is
 * recorded the first time a status screen covers them, and showContent removes all status views
 * and restores those values. Retry click listeners are wired only when a screen is first created,
 * so setOnViewClickListener must be called before the first show call.
 */
package com.garrora.publish.common.utils.data;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.R;
import com.garrora.publish.common.utils.LottieFileUtils;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.utils.data.listener.OnViewStatusChangeListener;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Multiple status view.
 */

public class MultipleStatusView extends ConstraintLayout {

    /**
     * The page state is [content state]
     */
    public static final int STATUS_CONTENT = 0x00;

    /**
     * The page state is [Loading State]
     */
    public static final int STATUS_LOADING = 0x01;
    /**
     * The page state is [no data]
     */
    public static final int STATUS_EMPTY = 0x02;
    /**
     * The page state is [network error]
     */
    public static final int STATUS_NO_NETWORK = 0x03;
    /**
     * The page state is [page no]
     */
    public static final int STATUS_NO_PAGE_NOT = 0x04;
    /**
     * The page state is [Wrong State]
     */
    public static final int STATUS_ERROR = 0x05;

    /**
     * Status reported by showDataNot.
     */
    public static final int STATUS_DATA = 0x06;
    /**
     * The page state is [scanning state]
     */
    public static final int STATUS_SCANING = 0x07;
    /**
     * The page status is [scanning failure state]
     */
    public static final int STATUS_SCANING_FAILURE = 0x08;
    private static final String TAG = "MultipleStatusView";

    /**
     * One match-parent instance shared by every status view in every instance; when these params
     * are not the container's own type, addView converts them to its generated params.
     */
    private static final RelativeLayout.LayoutParams DEFAULT_LAYOUT_PARAMS = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private View mLoadingView;
    private View mEmptyView;
    private View mNoNetworkView;
    private View mPageNotView;
    private View mErrorView;
    private View mDataNotView;
    private View mScaningView;
    private View mScaningFailureView;
    /**
     * Status view last passed to showView; showView removes it from the layout when a different
     * screen is shown, and clearAll sets it to null when content is shown.
     */
    private View mCurrentView;
    /**
     * Asset path that the loading animation plays; a non-null path passed to showLoading replaces
     * it and is kept for later calls.
     */
    private String animationLoadingPath = LottieFileUtils.INSTANCE.getLoadingJson();

    /**
     * Starts at -1, so the first status change reports -1 as the old status to the listener.
     */
    private int mViewStatus = -1;
    /**
     * Original visibility of each content child, taken the first time showView hides it;
     * showContent restores it, so a child that was INVISIBLE in XML does not come back VISIBLE.
     */
    private Map<View, Integer> mContentViewVisibility = new HashMap<>();
    private int mLoadingViewResId;
    private int mEmptyViewResId;
    private int mNoNetworkViewResId;
    private int mPageNotResId;
    private int mErrorResId;
    private int mDataNotResId;
    private int mDataNotImgResId;
    private int mScaningViewResId;
    private int mScaningFailureResId;
    private int mNoVideoResId;
    private int mNoVideoWebResId;
    private int mNoShopResId;
    private int mShopShowResId;
    /**
     * Layout used to inflate the current error view; 0 until the first showError, so the first
     * call never counts as a layout change.
     */
    private int mErrorLayoutId;
    private LayoutInflater mInflater;

    private OnViewStatusChangeListener mViewStatusListener;

    private OnViewClickListener mOnViewClickListener;


    public MultipleStatusView(Context context) {
        this(context, null, 0);
        // Code-created instances get match-parent width and height after the three-argument
        // constructor has run.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each state with its own attribute falls back to its bundled layout when the attribute is
        // not set; the other states use their bundled layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.common_multiple_status_view, defStyleAttr, 0);
        // A loadingView attribute, when set, also replaces the shop loading layout below, because
        // both read that attribute.
        mLoadingViewResId = ta.getResourceId(R.styleable.common_multiple_status_view_loadingView, R.layout.common_data_loading_view);
        mEmptyViewResId = ta.getResourceId(R.styleable.common_multiple_status_view_emptyView, R.layout.common_data_empty_view);
        mNoNetworkViewResId = ta.getResourceId(R.styleable.common_multiple_status_view_noNetworkView, R.layout.common_data_net_error_view);
        mPageNotResId = ta.getResourceId(R.styleable.common_multiple_status_view_pageNotView, R.layout.common_data_page_not_view);
        mErrorResId = ta.getResourceId(R.styleable.common_multiple_status_view_errorView, R.layout.common_data_error_view);
        // The data-not, data-not-image, scanning, no-video, no-video-web and no-shop screens read
        // no attribute and always use their bundled layouts.
        mDataNotResId = R.layout.common_data_data_not_view;
        mDataNotImgResId = R.layout.common_data_data_not_img_view;
        mScaningViewResId = R.layout.common_data_scaning_view;
        mScaningFailureResId = ta.getResourceId(R.styleable.common_multiple_status_view_scaningFailureView, R.layout.common_data_scaning_failure);
        mNoVideoResId = R.layout.common_data_novideo_view;
        mNoVideoWebResId = R.layout.common_data_novideo_web_view;
        mNoShopResId = R.layout.common_data_noshop_view;
        mShopShowResId = ta.getResourceId(R.styleable.common_multiple_status_view_loadingView, R.layout.common_shop_loading_view);
        ta.recycle();
        // Stored for inflateView; every status layout is inflated through it.
        mInflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children now exist, so the layout starts in the content state with every status
        // view removed.
        showContent();
    }

    public void setOnViewStatusChangeListener(OnViewStatusChangeListener l) {
        mViewStatusListener = l;
    }

    public void setOnViewClickListener(OnViewClickListener l) {
        mOnViewClickListener = l;
    }


    /**
     * Content state: removes every status view and restores the recorded visibility of the content
     * children.
     */
    public final void showContent() {
        changeViewStatus(STATUS_CONTENT);
        showContentView();
    }

    /**
     * Shows one status view by hiding every other child, including content children and any
     * loading view still attached. A different previous status view is removed and its field
     * cleared, so returning to that screen inflates it again. A content child's visibility is
     * recorded before the first time it is hidden, which is what showContentView later restores.
     */
    private void showView(View view) {
        if (view == null) return;

        if (mCurrentView != null && mCurrentView != view) {
            clear(mCurrentView);
            mCurrentView = null;
        }

        mCurrentView = view;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (checkIsContentView(child) && !mContentViewVisibility.containsKey(child)) {
                mContentViewVisibility.put(child, child.getVisibility());
            }
            if (view == mLoadingView && child == view) {
                child.setVisibility(VISIBLE);
            }
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
    }

    /**
     * Plays the animation at animationLoadingPath inside the R.id.animation_view child of the
     * loading layout.
     */
    public final void showLoading() {
        showLoading(mLoadingViewResId, animationLoadingPath, DEFAULT_LAYOUT_PARAMS, R.id.animation_view);
    }

    /**
     * Loading does not go through showView. The view is appended as the last child, so it draws
     * above the others, and no other child is hidden. mCurrentView stays unchanged, so the next
     * screen shown by showView still removes the screen that was shown before loading. Once
     * mLoadingView exists, layoutId is ignored. A later showShopLoading therefore reuses whichever
     * loading layout was inflated first, until showContent clears it.
     */
    private void showLoading(int layoutId, String path, ViewGroup.LayoutParams params, int animId) {
        checkNull(params, "Layout params is null.");

        View view = mLoadingView == null ? inflateView(layoutId) : mLoadingView;
        checkNull(view, "Loading view is null.");

        LottieAnimationView lottieAnimationView = view.findViewById(animId);
        if (path != null) {
            animationLoadingPath = path;
        }

        if (lottieAnimationView != null) {
            // Applied on every call, so a new path given to showLoading takes effect even when the
            // cached view is reused.
            lottieAnimationView.setAnimation(animationLoadingPath);
            lottieAnimationView.playAnimation();
        }

        changeViewStatus(STATUS_LOADING);

        if (mLoadingView == null) {
            mLoadingView = view;
            addView(mLoadingView, params);
        }
        // Makes the view visible again after showView set it to GONE while it was still attached.
        view.setVisibility(VISIBLE);
    }

    public final void showScaning() {
        showScaning(mScaningViewResId, DEFAULT_LAYOUT_PARAMS);
    }

    public final void showShopLoading() {
        showLoading(mShopShowResId, animationLoadingPath, DEFAULT_LAYOUT_PARAMS, R.id.animation_view);
    }

    /**
     * The given layout is used only when no scanning view is cached; otherwise that view is reused
     * as it is.
     */
    public void showScaning(int layoutId, ViewGroup.LayoutParams params) {
        View view = mScaningView == null ?
                inflateView(layoutId) : mScaningView;
        showScaning(view, params);
    }

    public void showScaning(View view, ViewGroup.LayoutParams params) {
        checkNull(view, "Scaning view is null");
        checkNull(params, "layout params is null");

        changeViewStatus(STATUS_SCANING);

        if (mScaningView == null) {
            mScaningView = view;
            // Scanning views are appended at the end of the child list, unlike the other status
            // screens, which are inserted at index 0.
            addView(view, params);
        }
        showView(mScaningView);
    }

    public final void showScaningFailure() {
        showScaningFailure(mScaningFailureResId, DEFAULT_LAYOUT_PARAMS);
    }

    /**
     * Same pattern as showScaning: layoutId is only used when no scanning-failure view is cached.
     */
    public void showScaningFailure(int layoutId, ViewGroup.LayoutParams params) {
        View view = mScaningFailureView == null ?
                inflateView(layoutId) : mScaningFailureView;
        showScaningFailure(view, params);
    }

    public void showScaningFailure(View view, ViewGroup.LayoutParams params) {
        checkNull(view, "ScaningFailure view is null");
        checkNull(params, "layout params is null");

        changeViewStatus(STATUS_SCANING_FAILURE);

        if (mScaningFailureView == null) {
            mScaningFailureView = view;
            addView(view, params);
        }
        showView(mScaningFailureView);
    }

    public void showEmpty() {
        showEmpty(mEmptyViewResId, DEFAULT_LAYOUT_PARAMS);
    }

    /**
     * layoutId is ignored while an empty view is cached; it takes effect after the cached view has
     * been removed by another screen or by showContent.
     */
    public void showEmpty(int layoutId, ViewGroup.LayoutParams params) {
        View view = mEmptyView == null ?
                inflateView(layoutId) : mEmptyView;
        showEmpty(view, params);
    }

    private void showEmpty(View view, ViewGroup.LayoutParams params) {
        checkNull(view, "Empty view is null.");
        checkNull(params, "Layout params is null.");

        changeViewStatus(STATUS_EMPTY);

        if (mEmptyView == null) {
            mEmptyView = view;
            // The retry listener is attached only at creation and only if a click listener was
            // already set; the callback checks again at click time, so clearing the listener
            // afterwards stops the call.
            View bgEmptyBtn = mEmptyView.findViewById(R.id.comm_data_empty_bg_view);
            if (mOnViewClickListener != null && bgEmptyBtn != null) {
                bgEmptyBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.OnRetryClick();
                        }
                    }
                });
            }

            // Index 0 places the screen behind the content in draw order; showView hides the
            // content, so it is still what the user sees.
            addView(mEmptyView, 0, params);
        }
        showView(mEmptyView);
    }

    public final void showNoNetwork() {
        showNoNetwork(mNoNetworkViewResId, DEFAULT_LAYOUT_PARAMS);
    }

    /**
     * The value goes to setBackgroundColor, so it is a packed color value. It is applied only if
     * the no-network view exists at this moment and is lost when that view is inflated again.
     */
    public void setNoNetworkBg(int colorId) {
        if (mNoNetworkView != null) {
            View view = mNoNetworkView.findViewById(R.id.comm_data_content);
            view.setBackgroundColor(colorId);
        }
    }

    /**
     * Reuses the cached no-network view if there is one, else inflates layoutId.
     */
    private void showNoNetwork(int layoutId, ViewGroup.LayoutParams params) {
        View view = mNoNetworkView == null ?
                inflateView(layoutId) : mNoNetworkView;
        showNoNetwork(view, params);
    }

    private void showNoNetwork(View view, ViewGroup.LayoutParams params) {
        checkNull(view, "No network view is null.");
        checkNull(params, "Layout params is null.");

        changeViewStatus(STATUS_NO_NETWORK);

        if (mNoNetworkView == null) {
            mNoNetworkView = view;
            View bgView = mNoNetworkView.findViewById(R.id.comm_data_net_error_bg_view);
            if (mOnViewClickListener != null && bgView != null) {
                bgView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.OnRetryClick();
                        }
                    }
                });
            }
            addView(mNoNetworkView, 0, params);
        }
        showView(mNoNetworkView);
    }

    /**
     * Shows the page-missing screen; its background view triggers OnRetryClick when a click
     * listener was set before it was created.
     */
    public void showPageNot() {
        showPageNot(mPageNotResId, DEFAULT_LAYOUT_PARAMS);
    }

    public void showPageNot(int layoutId, ViewGroup.LayoutParams params) {
        View view = mPageNotView == null ?
                inflateView(layoutId) : mPageNotView;
        showPageNot(view, params);
    }

    private void showPageNot(View view, ViewGroup.LayoutParams params) {
        checkNull(view, "Empty view is null.");
        checkNull(params, "Layout params is null.");

        changeViewStatus(STATUS_NO_PAGE_NOT);

        if (mPageNotView == null) {
            mPageNotView = view;
            View bgBtn = mPageNotView.findViewById(R.id.comm_data_page_not_bg_view);
            if (mOnViewClickListener != null && bgBtn != null) {
                bgBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.OnRetryClick();
                        }
                    }
                });
            }

            addView(mPageNotView, 0, params);
        }
        showView(mPageNotView);
    }

    /**
     * iconId and text are applied only when the data-not view is first created. Calling this again
     * while that view is still cached, for example with another message, leaves the first icon and
     * text in place.
     */
    public void showDataNot(int iconId, String text) {
        showDataNot(mDataNotResId, DEFAULT_LAYOUT_PARAMS, iconId, text);
    }

    /**
     * Same contract as setNoNetworkBg, applied to the data-not view.
     */
    public void setDataNotBg(int colorId) {
        if (mDataNotView != null) {
            View view = mDataNotView.findViewById(R.id.comm_data_content);
            view.setBackgroundColor(colorId);
        }
    }

    public void showDataNot(int layoutId, ViewGroup.LayoutParams params, int iconId, String text) {
        View view = mDataNotView == null ?
                inflateView(layoutId) : mDataNotView;
        showDataNot(view, params, iconId, text);
    }

    private void showDataNot(View view, ViewGroup.LayoutParams params, int iconId, String text) {
        checkNull(view, "Empty view is null.");
        checkNull(params, "Layout params is null.");

        changeViewStatus(STATUS_DATA);

        if (mDataNotView == null) {
            mDataNotView = view;
            ImageView imgIv = mDataNotView.findViewById(R.id.comm_data_data_iv);
            if (imgIv != null) {
                // iconId is handed to ImageLoadingUtil to load into the image view.
                ImageLoadingUtil.loadImg(getContext(), iconId, imgIv);
            }
            TextView tv = mDataNotView.findViewById(R.id.comm_data_data_tv);
            if (tv != null) {
                tv.setText(text);
            }

            View bg = mDataNotView.findViewById(R.id.comm_data_data_bg_view);

            if (mOnViewClickListener != null && bg != null) {
                bg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.OnRetryClick();
                        }
                    }
                });
            }

            addView(mDataNotView, 0, params);
        }

        showView(mDataNotView);
    }

    public void showError() {
        showError(mErrorResId, DEFAULT_LAYOUT_PARAMS, null);
    }

    public void showNoVideoError() {
        showError(mNoVideoResId, DEFAULT_LAYOUT_PARAMS, null);
    }

    public void showDateNoImgError() {
        showError(mDataNotImgResId, DEFAULT_LAYOUT_PARAMS, null);
    }

    public void showNoVideoWebError() {
        showError(mNoVideoWebResId, DEFAULT_LAYOUT_PARAMS, null);
    }

    /**
     * Prefixes the message with the "fromMarket" marker, so showError shows it without the generic
     * error text. For example "Sold out" becomes "fromMarketSold out", and the error text view
     * shows "Sold out".
     */
    public void showNoShopError(String err) {
        err = "fromMarket" + err;
        showError(mNoShopResId, DEFAULT_LAYOUT_PARAMS, err);
    }

    /**
     * A non-empty code is shown after the generic message, for example "E42" gives
     * "<common_data_error_txt> (E42)". A null or empty code gives the generic message alone.
     */
    public void showError(String errorCode) {
        showError(mErrorResId, DEFAULT_LAYOUT_PARAMS, errorCode);
    }

    /**
     * Same contract as setNoNetworkBg, applied to the error view.
     */
    public void setErrorBg(int colorId) {
        if (mErrorView != null) {
            View view = mErrorView.findViewById(R.id.comm_data_content);
            view.setBackgroundColor(colorId);
        }
    }

    /**
     * Several screens share mErrorView with different layouts. If the cached view came from
     * another layout, clear removes it and release sets mErrorView to null, so the line below
     * inflates the requested layout. For example, calling showError() after showNoVideoError()
     * replaces the no-video view with the standard error view.
     */
    public void showError(int layoutId, ViewGroup.LayoutParams params, String errorCode) {
        if (mErrorView != null && mErrorLayoutId != layoutId) {
            clear(mErrorView);
        }
        mErrorLayoutId = layoutId;
        View view = mErrorView == null ?
                inflateView(layoutId) : mErrorView;
        showError(view, params, errorCode);
    }

    private void showError(View view, ViewGroup.LayoutParams params, String errorCode) {
        checkNull(view, "error view is null.");
        checkNull(params, "Layout params is null.");

        changeViewStatus(STATUS_ERROR);

        if (mErrorView == null) {
            mErrorView = view;
            View retryView = mErrorView.findViewById(R.id.retryBtn);
            if (mOnViewClickListener != null && retryView != null) {
                retryView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.OnRetryClick();
                        }
                    }
                });
            }
            addView(mErrorView, 0, params);
        }
        // The text is set on every call, not only when the view is created, so a reused error view
        // always shows the latest code.
        TextView errorTv = mErrorView.findViewById(R.id.comm_data_error_tv);
        if (errorTv != null) {
            if (!TextUtils.isEmpty(errorCode)) {
                // Market errors carry their own message after the "fromMarket" marker
                if (errorCode.contains("fromMarket")) {
                    // The text is set only when the marker appears once and is followed by text;
                    // then ss[0] is empty and ss[1] is the message. With nothing after the marker,
                    // or a second marker, the length is not 2 and the previous text stays.
                    String[] ss = errorCode.split("fromMarket");
                    if (ss.length == 2)
                        errorTv.setText(ss[1]);
                } else {
                    errorTv.setText(String.format("%s (%s)",
                            getResources().getString(R.string.common_data_error_txt), errorCode));
                }
            } else {
                errorTv.setText(getResources().getString(R.string.common_data_error_txt));
            }

        }
        showView(mErrorView);
    }

    private View inflateView(int layoutId) {
        // No parent is passed, so the layout's own root layout params are dropped; the params
        // given to addView decide the size.
        return mInflater.inflate(layoutId, null);
    }

    /**
     * The listener fires only on a real change and receives the old and new status; repeated calls
     * with the same status do nothing.
     */
    private void changeViewStatus(int newViewStatus) {
        if (mViewStatus == newViewStatus)
            return;

        if (mViewStatusListener != null) {
            mViewStatusListener.onChange(mViewStatus, newViewStatus);
        }
        mViewStatus = newViewStatus;
    }

    /**
     * Iterates after clearAll, so only content children remain. Those never hidden by showView
     * have no entry and keep their current visibility.
     */
    private void showContentView() {
        clearAll();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (mContentViewVisibility.containsKey(child)) {
                child.setVisibility(mContentViewVisibility.get(child));
            }
        }
    }

    private void clearAll() {
        // Each field is checked for null in clear, so states never shown are skipped.
        clear(mLoadingView, mEmptyView, mNoNetworkView, mPageNotView, mErrorView, mDataNotView, mScaningView, mScaningFailureView);
        mCurrentView = null;
    }

    /**
     * Removes each non-null view from the layout and clears the field that cached it, so the next
     * show call for that state inflates a new view. Any exception is printed and stops the loop
     * for the remaining views.
     */
    private void clear(View... views) {
        if (views == null) {
            return;
        }
        try {
            for (View view : views) {
                if (view != null) {
                    removeView(view);
                    release(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares by identity against each cached status view and sets the first matching field to
     * null; a view matching none of them leaves all fields unchanged.
     */
    private void release(View view) {
        if (view == null) {
            return;
        }
        if (view == mEmptyView) {
            mEmptyView = null;
        } else if (view == mPageNotView) {
            mPageNotView = null;
        } else if (view == mNoNetworkView) {
            mNoNetworkView = null;
        } else if (view == mLoadingView) {
            mLoadingView = null;
        } else if (view == mErrorView) {
            mErrorView = null;
        } else if (view == mDataNotView) {
            mDataNotView = null;
        } else if (view == mScaningView) {
            mScaningView = null;
        } else if (view == mScaningFailureView) {
            mScaningFailureView = null;
        }
    }

    /**
     * A child counts as content when it is none of the cached status views. Fields that are null
     * never match an attached child, so this holds even before a state has been shown.
     */
    private boolean checkIsContentView(View view) {
        return view != mEmptyView
                && view != mNoNetworkView
                && view != mPageNotView
                && view != mLoadingView
                && view != mErrorView
                && view != mDataNotView
                && view != mScaningView
                && view != mScaningFailureView;
    }

    /**
     * Throws NullPointerException with the given message when object is null.
     */
    private void checkNull(Object object, String errorMessage) {
        Objects.requireNonNull(object, errorMessage);
    }
}
