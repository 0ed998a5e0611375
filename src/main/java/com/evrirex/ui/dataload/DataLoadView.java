/*
 * A full-size overlay that switches between a loading state and an error or empty-data state, with
 * one child layout at a time. Callers set texts, images, colours and click listeners through the
 * setters before showing a state, because the show methods read those fields only while building
 * the child views. showLoadingView and showLoadingPrinterView inflate the loading layout and start
 * its animation. showErrorView removes any loading child, inflates the error layout and fills it
 * according to layoutType and dataType. The hide methods remove their own child and set the view
 * GONE; detaching from the window also hides loading unless isSupportedViewPager2 is set.
 */
package com.evrirex.ui.dataload;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.ui.component.R;

/**
 * 网络请求的转圈等待、出错、数据不存在显示
 */
public class DataLoadView extends RelativeLayout {

    /**
     * 出错页面显示的内容 1：网络请求和数据加载错误; 2: 数据为空；3：其他
     */
    private int dataType = 1;


    /**
     * 加载等待时候显示的内容
     */
    private String loadingTextTips;

    /**
     * 加载等待的时候是否显示背景,默认显示
     */
    private boolean isShowLoadingBackground = true;

    /**
     * 加载时候显示背景资源,默认资源为 R.drawable.ic_common_loading_bg
     */
    private int loadingBackgroundRes = R.drawable.ic_common_loading_bg;

    /**
     * 出错页面显示对象 {@link #showErrorView} {@link
     * #showErrorView(int, int)}
     */
    private View vErrorLayout;
    /**
     * 设置请求错误的时候显示内容
     */
    private String webErrorTipResource;
    /**
     * 设置数据为空的时候显示内容
     */
    private String dataIsEmptyTipResource;

    /**
     * Text for the centre button on the network-error page; when empty, getBtnRefreshTips falls
     * back to the R.string.btn_refresh_tips resource.
     */
    private String btnRefreshTips;

    /**
     * Text for the right-hand button on the error page; that button is shown only when this text
     * is non-empty and rightListener is set.
     */
    private String btnRefreshRightTips;

    /**
     * 设置DataLoadView背景色
     */
    private int backGroundColor;

    /**
     * 设置 布局类型：1 显示图片、文字以及刷新按钮， 2 显示文字以及刷新按钮， 3 显示文字， 4 显示图片和文字
     **/
    private int layoutType = 1;

    /**
     * 是否支持ViewPager2，支持时脱离窗口不隐藏加载动画
     */
    private boolean isSupportedViewPager2;

    /**
     * Top margin in px for the error content; showErrorView applies it only when it is greater
     * than 0.
     */
    public int getOffsetTop() {
        return offsetTop;
    }

    public void setOffsetTop(int offsetTop) {
        this.offsetTop = offsetTop;
    }

    /**
     * 整体布局偏移 单位px
     */
    private int offsetTop;

    /**
     * 加载时显示的图片
     */
    private int loadingAnimDrawableId;

    public int getLoadingAnimDrawableId() {
        return loadingAnimDrawableId;
    }

    public void setLoadingAnimDrawableId(int loadingAnimDrawableId) {
        this.loadingAnimDrawableId = loadingAnimDrawableId;
    }

    public int getEmptyBackgroundColor() {
        return emptyBackgroundColor;
    }

    public void setEmptyBackgroundColor(int emptyBackgroundColor) {
        this.emptyBackgroundColor = emptyBackgroundColor;
    }

    /**
     * 错页背景颜色
     */

    private int errorBackgroundColor;

    public int getErrorBackgroundColor() {
        return errorBackgroundColor;
    }

    public void setErrorBackgroundColor(int errorBackgroundColor) {
        this.errorBackgroundColor = errorBackgroundColor;
    }

    /**
     * Colour resource id for the empty-data page (dataType 2); it is used only when it is greater
     * than 0 and transparentError is false.
     */
    private int emptyBackgroundColor;

    /**
     * When true, the error and empty pages use R.color.transparent as background, overriding every
     * other colour setting.
     */
    private boolean transparentError;

    public void setTransparentError(boolean transparentError) {
        this.transparentError = transparentError;
    }

    public OnClickLoadListener getErrorRefreshListener() {
        return errorRefreshListener;
    }

    public void setErrorRefreshListener(OnClickLoadListener errorRefreshListener) {
        this.errorRefreshListener = errorRefreshListener;
    }

    /**
     * 设置刷新监听器
     */
    private OnClickLoadListener errorRefreshListener;

    /**
     * 设置右侧刷新监听器
     */
    private OnClickLoadListener rightListener;

    public OnClickLoadListener getRightListener() {
        return rightListener;
    }

    public void setRightListener(OnClickLoadListener rightListener) {
        this.rightListener = rightListener;
    }

    public int getErrorBackgroundImageResId() {
        return errorBackgroundImageResId;
    }

    public void setErrorBackgroundImageResId(int errorBackgroundImageResId) {
        this.errorBackgroundImageResId = errorBackgroundImageResId;
    }

    /**
     * 错误图片
     */
    private int errorBackgroundImageResId;

    public String getBtnRefreshRightTips() {
        return btnRefreshRightTips;
    }

    public void setBtnRefreshRightTips(String btnRefreshRightTips) {
        this.btnRefreshRightTips = btnRefreshRightTips;
    }

    public String getBtnEmptyTips() {
        return btnEmptyTips;
    }

    public void setBtnEmptyTips(String btnEmptyTips) {
        this.btnEmptyTips = btnEmptyTips;
    }

    private String btnEmptyTips;

    public OnClickLoadListener getEmptyListener() {
        return emptyListener;
    }

    public void setEmptyListener(OnClickLoadListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public int getEmptyBackgroundImageResId() {
        return emptyBackgroundImageResId;
    }

    /**
     * 空页
     */
    private OnClickLoadListener emptyListener;

    public void setEmptyBackgroundImageResId(int emptyBackgroundImageResId) {
        this.emptyBackgroundImageResId = emptyBackgroundImageResId;
    }

    /**
     * 空图片
     */
    private int emptyBackgroundImageResId;

    /**
     * Child currently holding the loading layout, or null when no loading state is shown;
     * hideLoadingView depends on it to know whether there is anything to stop.
     */
    private View loadingView;

    /**
     * Kept for inflating layouts and reading resources in the show methods and getters.
     */
    private Context context;

    public DataLoadView(Context context) {
        this(context, null);
    }

    public DataLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Being clickable lets the overlay consume touches, so views underneath do not react while
        // a state is shown.
        setClickable(true); //将view变得可点击，以拦截触摸事件
        setFocusable(true);
        // Starts hidden; only the show methods make it visible.
        setVisibility(GONE);
    }

    public int getLayoutType() {
        return layoutType;
    }

    public DataLoadView setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        return this;
    }

    public int getDataType() {
        return dataType;
    }

    public DataLoadView setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public String getWebErrorTipResource() {
        // An empty or null custom text falls back to the default error string resource.
        return TextUtils.isEmpty(webErrorTipResource) ? context.getResources().getString(R.string.web_error_tip_default) : webErrorTipResource;
    }

    public DataLoadView setWebErrorTipResource(String webErrorTipResource) {
        this.webErrorTipResource = webErrorTipResource;
        return this;
    }

    public String getDataIsEmptyTipResource() {
        return TextUtils.isEmpty(dataIsEmptyTipResource) ? context.getResources().getString(R.string.data_is_empty_tip_default) : dataIsEmptyTipResource;
    }

    public DataLoadView setDataIsEmptyTipResource(String dataIsEmptyTipResource) {
        this.dataIsEmptyTipResource = dataIsEmptyTipResource;
        return this;
    }

    public String getBtnRefreshTips() {
        return TextUtils.isEmpty(btnRefreshTips) ? context.getResources().getString(R.string.btn_refresh_tips) : btnRefreshTips;
    }

    public DataLoadView setBtnRefreshTips(String btnRefreshTips) {
        this.btnRefreshTips = btnRefreshTips;
        return this;
    }

    public int getBackGroundColor() {
        // The value is a colour resource id, not a colour, because showErrorView passes it to
        // getResources().getColor; 0 means unset and maps to R.color.white.
        return backGroundColor == 0 ? R.color.white : backGroundColor;
    }

    public DataLoadView setBackGroundColor(int backGroundColor) {
        this.backGroundColor = backGroundColor;
        return this;
    }

    /**
     * This getter and setOnClickListener below use the same errorRefreshListener field as
     * getErrorRefreshListener and setErrorRefreshListener.
     */
    public OnClickLoadListener getOnClickListener() {
        return errorRefreshListener;
    }

    public DataLoadView setOnClickListener(OnClickLoadListener listener) {
        this.errorRefreshListener = listener;
        return this;
    }

    public String getLoadingTextTips() {
        return TextUtils.isEmpty(loadingTextTips) ? context.getResources().getString(R.string.loading_tip_default) : loadingTextTips;
    }

    public DataLoadView setLoadingTextTips(String loadingTextTips) {
        this.loadingTextTips = loadingTextTips;
        return this;
    }

    public boolean isShowLoadingBackground() {
        return isShowLoadingBackground;
    }

    public DataLoadView setShowLoadingBackground(boolean showLoadingBackground) {
        isShowLoadingBackground = showLoadingBackground;
        return this;
    }

    public DataLoadView setLoadingBackgroundRes(int backgroundRes) {
        this.loadingBackgroundRes = backgroundRes;
        return this;
    }

    public boolean isSupportedViewPager2() {
        return isSupportedViewPager2;
    }

    public void setSupportedViewPager2(boolean supportedViewPager2) {
        isSupportedViewPager2 = supportedViewPager2;
    }

    boolean isNew = false;

    /**
     * 显示加载动画
     */
    public void showLoadingView() {
        // The overlay is made visible first, then any previous loading or error child is cleared
        // so only the new layout remains.
        setVisibility(VISIBLE);
        removeAllViews();
        loadingView = LayoutInflater.from(context).inflate(R.layout.widget_loading, this, false);
        View mainLl = loadingView.findViewById(R.id.ll_common_loading_main);
        if (mainLl != null) {
            // The background is turned off by setting resource 0, which removes any drawable the
            // layout defines for this container.
            if (isShowLoadingBackground()) {
                mainLl.setBackgroundResource(loadingBackgroundRes);
            } else {
                mainLl.setBackgroundResource(0);
            }
        }
        TextView tvTip = loadingView.findViewById(R.id.tv_data_loading_tip);
        // Reads the raw field instead of getLoadingTextTips, so with no custom text the tip is
        // hidden rather than filled with the default loading string.
        tvTip.setVisibility(TextUtils.isEmpty(loadingTextTips) ? GONE : VISIBLE);
        tvTip.setText(loadingTextTips);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingView, params);
        // The animation is started after addView, once the loading layout has been added to this
        // view.
        XesCommonLoadingView xesCommonLoadingView = ((XesCommonLoadingView) loadingView.findViewById(R.id.xes_comm_load_view));
        xesCommonLoadingView.startLoadingView();
    }

    public void showLoadingPrinterView() {
        isNew = true;
        setVisibility(VISIBLE);
        removeAllViews();
        // Same layout as showLoadingView, but the regular loading container is hidden and the
        // Lottie animation view is shown instead.
        loadingView = LayoutInflater.from(context).inflate(R.layout.widget_loading, this, false);
        View mainLl = loadingView.findViewById(R.id.ll_common_loading_main);
        mainLl.setVisibility(GONE);
        TextView tvTip = loadingView.findViewById(R.id.tv_data_loading_tip);
        tvTip.setVisibility(TextUtils.isEmpty(loadingTextTips) ? GONE : VISIBLE);
        tvTip.setText(loadingTextTips);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingView, params);
        LottieAnimationView lottieAnimationView =
                (LottieAnimationView) loadingView.findViewById(R.id.lottie_loading_print);
        lottieAnimationView.setVisibility(VISIBLE);
        if (lottieAnimationView != null) {
            if (!lottieAnimationView.isAnimating()) {
                lottieAnimationView.playAnimation();
            }
        }
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoadingView() {
        // Does nothing when no loading child exists, so it is harmless to call repeatedly or
        // before any show method.
        if (loadingView != null) {
            XesCommonLoadingView xesCommonLoadingView = ((XesCommonLoadingView) loadingView.findViewById(R.id.xes_comm_load_view));
            if (xesCommonLoadingView != null) {
                xesCommonLoadingView.stopLoadingView();
            }
            LottieAnimationView lottieAnimationView =
                    (LottieAnimationView) loadingView.findViewById(R.id.lottie_loading_print);
            if (lottieAnimationView != null) {
                // Both animation types are stopped because the same layout serves showLoadingView
                // and showLoadingPrinterView; the Lottie progress is reset to 0 so a later play
                // starts from the first frame.
                if (lottieAnimationView.isAnimating()) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setProgress(0f);
                }
            }
            // Clearing the reference after removal marks that no loading state is shown, which
            // makes the next hideLoadingView a no-op.
            removeView(loadingView);
            loadingView = null;
            setVisibility(GONE);
        }
    }

    /**
     * Uses the layoutType and dataType fields, which callers can set beforehand through
     * setLayoutType and setDataType.
     */
    public void showErrorView() {
        showErrorView(layoutType, dataType);
    }

    public void hideErrorView() {
        // Like hideLoadingView, it only acts when an error child exists.
        if (vErrorLayout != null) {
            removeView(vErrorLayout);
            vErrorLayout = null;
            setVisibility(GONE);
        }
    }

    /**
     * Builds the normal error view and then resizes its image to 160 by 126 dp by changing the
     * layout params in place.
     */
    public void showSmallIconErrorView(int layoutType, int dataType) {
        showErrorView(layoutType, dataType);
        if (vErrorLayout != null) {
            ImageView iv_error_center_refresh = vErrorLayout.findViewById(R.id.iv_error_center_refresh);
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) iv_error_center_refresh.getLayoutParams();
            l.height = dp2px(126);
            l.width = dp2px(160);
        }
    }

    /**
     * Despite the parameter name, the input is in dp; adding 0.5 rounds to the nearest pixel, for
     * example 126 dp at density 2.0 gives 252.5, truncated to 252.
     */
    private int dp2px(int px) {
        return (int) (px * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 数据异常处理，隐藏loading页面
     */
    public void showErrorView(int layoutType, int dataType) {
        // A loading child is removed first; hideLoadingView sets the view GONE, so VISIBLE is
        // restored right after.
        hideLoadingView();
        setVisibility(VISIBLE);
        removeAllViews();
        // Inflated with no parent, so the layout params are supplied by the addView call at the
        // end.
        vErrorLayout = View.inflate(context, R.layout.layout_error_refresh_img_tip_button, null);

        RelativeLayout rlCommTipRefresh = vErrorLayout.findViewById(R.id.rl_error_center_main);
        ImageView ivCenterRefresh = vErrorLayout.findViewById(R.id.iv_error_center_refresh);
        TextView tvCenterRefreshTip = vErrorLayout.findViewById(R.id.tv_error_center_refresh_tip);
        Button btnCenterRefresh = vErrorLayout.findViewById(R.id.btn_error_refresh);
        RelativeLayout rl_error_center_main_content = vErrorLayout.findViewById(R.id.rl_error_center_main_content);
        Button btnRefreshRight = vErrorLayout.findViewById(R.id.btn_error_refresh_right);
        // Colour choice, all as resource ids: transparentError wins; otherwise
        // errorBackgroundColor applies for dataType 1 and emptyBackgroundColor for dataType 2 when
        // above 0; otherwise getBackGroundColor, which is white if unset.
        int colorId = getBackGroundColor();
        if (transparentError) {
            colorId = R.color.transparent;
        } else {
            if (dataType == 1 && errorBackgroundColor > 0) {
                colorId = errorBackgroundColor;
            } else if (dataType == 2 && emptyBackgroundColor > 0) {
                colorId = emptyBackgroundColor;
            }
        }
        rlCommTipRefresh.setBackgroundColor(context.getResources().getColor(colorId));
        // All three parts start hidden, so a layoutType outside 1 to 4 shows none of them.
        ivCenterRefresh.setVisibility(GONE);
        tvCenterRefreshTip.setVisibility(GONE);
        btnCenterRefresh.setVisibility(GONE);
        switch (layoutType) {
            case 1:
                //显示图片、文字以及刷新按钮
                ivCenterRefresh.setVisibility(VISIBLE);
                tvCenterRefreshTip.setVisibility(VISIBLE);
                btnCenterRefresh.setVisibility(VISIBLE);
                break;
            case 2:
                //显示文字以及刷新按钮
                tvCenterRefreshTip.setVisibility(VISIBLE);
                btnCenterRefresh.setVisibility(VISIBLE);
                break;
            case 3:
                //显示文字
                tvCenterRefreshTip.setVisibility(VISIBLE);
                break;
            case 4:
                //显示图片和文字
                ivCenterRefresh.setVisibility(VISIBLE);
                tvCenterRefreshTip.setVisibility(VISIBLE);
                break;
        }
        // dataType 1 is the network or load error page; dataType 2 is the empty-data page; any
        // other value leaves image, tip text and button text as the layout defines them and sets
        // no click listener.
        if (dataType == 1) {
            //设置错误页面图片
            if (errorBackgroundImageResId > 0) {
                ivCenterRefresh.setBackgroundResource(errorBackgroundImageResId);
            } else {
                ivCenterRefresh.setBackgroundResource(R.drawable.bg_web_request_error);
            }

            // The right button appears only when both a listener and its text are set; the centre
            // button is then restyled as an outlined button with red text.
            if (rightListener != null && !TextUtils.isEmpty(btnRefreshRightTips)) {
                btnRefreshRight.setText(btnRefreshRightTips);
                btnRefreshRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightListener.onClick(v);
                    }
                });
                btnRefreshRight.setVisibility(VISIBLE);
                btnCenterRefresh.setBackgroundResource(R.drawable.shape_solid_ffffff_corners_20dp_stroke_1dp_eb002a);
                btnCenterRefresh.setTextColor(ContextCompat.getColor(context, R.color.COLOR_E02727));
            }

            btnCenterRefresh.setText(getBtnRefreshTips());
            tvCenterRefreshTip.setText(getWebErrorTipResource());
            btnCenterRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The error page is removed before the listener runs, so a listener that calls
                    // showLoadingView starts from an empty overlay.
                    hideErrorView();
                    if (errorRefreshListener != null) {
                        errorRefreshListener.onClick(v);
                    }
                }
            });
        } else if (dataType == 2) {
            if (emptyBackgroundImageResId > 0) {
                ivCenterRefresh.setBackgroundResource(emptyBackgroundImageResId);
            } else {
                ivCenterRefresh.setBackgroundResource(R.drawable.bg_web_request_empty);
            }
            // For empty data, the button's visibility depends only on emptyListener and
            // btnEmptyTips, overriding what layoutType chose; for example layoutType 3 still shows
            // the button when both are set.
            if (emptyListener != null && !TextUtils.isEmpty(btnEmptyTips)) {
                btnCenterRefresh.setText(btnEmptyTips);
                btnCenterRefresh.setVisibility(VISIBLE);
                btnCenterRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (emptyListener != null) {
                            emptyListener.onClick(v);
                        }
                    }
                });
            } else {
                btnCenterRefresh.setVisibility(GONE);
            }
            tvCenterRefreshTip.setText(getDataIsEmptyTipResource());
        }

        // A positive offset replaces the vertical centring of the content with horizontal centring
        // plus a top margin of offsetTop px.
        if (offsetTop > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_error_center_main_content.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = offsetTop;
            rl_error_center_main_content.setLayoutParams(params);
        }

        // The error layout fills the whole overlay, matching how the loading layout is added.
        RelativeLayout.LayoutParams p =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(vErrorLayout, p);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // ViewPager2 can detach and reattach page views, so with isSupportedViewPager2 set the
        // loading state survives detaching instead of being removed.
        if (!isSupportedViewPager2) {
            hideLoadingView();
        }
    }

    /**
     * Click callback used by the refresh, right-hand and empty-page buttons; it receives the
     * clicked button.
     */
    public interface OnClickLoadListener {
        void onClick(View v);
    }

}
