/*
 * Shows a centred loading, empty or error state, either as a DataLoadDialog or as a DataLoadView
 * laid over a root container, and keeps a SimpleConfig describing texts, margins and offsets. When
 * the config is not inset, the show and hide methods only open or dismiss the dialog; otherwise
 * addToRootIfNeed lazily creates the view and inserts it into rootView. If rootView is not a
 * RelativeLayout, it is replaced in its parent by a tagged RelativeLayout wrapper, and rootView
 * then points at that wrapper. The enableCanLoading flag gates every public state change except
 * hideOverlay and the config accessors.
 */
package com.evrirex.ui.dataload;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.ui.component.R;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.impl.RefreshContentWrapper;

import java.lang.reflect.Field;

/**
 * 居中型加载
 */
public class MidLoading implements ILoading, ILoadingConfig<ILoadingConfig.SimpleConfig> {
    /**
     * Tag that marks a RelativeLayout created here as the wrapper, so a later attach reuses it
     * instead of wrapping twice.
     */
    private static final String LOADING_TAG = "MidLoading";
    private DataLoadDialog dataLoadDialog;
    private static final String TAG = "MidLoading";
    private DataLoadView dataLoadView;
    private ViewGroup rootView;
    private Context context;
    /**
     * When false, the show, hide and toast calls return early and showLoading also strips any
     * attached loading views.
     */
    private boolean enableCanLoading = true;
    private SimpleConfig loadingSimpleConfig;

    public MidLoading() {
        init();
    }

    public MidLoading(Context context) {
        this.context = context;
        init();
    }

    /**
     * Default config: auto layout enabled, error layout type 1 and a default loading tip.
     */
    private void init() {
        loadingSimpleConfig = new SimpleConfig();
        loadingSimpleConfig.setEnableAutoConfigLoading(true);
        loadingSimpleConfig.setErrorLayoutType(1);
        loadingSimpleConfig.setLoadingTip("请稍候...");
        // The 50dp top margin is only set when a context was given to the constructor; the no-arg
        // constructor and a later setContext leave the margin at the config's own default.
        if (null != context) {
            loadingSimpleConfig.setMarginTopPx(XesDensityUtils.dp2px(50.0F));
        }
    }

    /**
     * 设置居中的跟容器
     *
     * @param rootView
     */
    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
        this.context = rootView.getContext();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * 将dataloadview 插入到 rootView 对应的位置开始
     */
    private void addToRootIfNeed() {
        if (rootView != null) {
            if (dataLoadView == null) {
                dataLoadView = new DataLoadView(context);
            }
            // An attached view is left as it is; its margins and texts are only set here on the
            // first insertion after it was detached.
            if (dataLoadView.getParent() == null) {
                int mCurrentTopVacate = 0;
                int mCurrentBottomVacate = 0;
                //如果需要预留
                if (loadingSimpleConfig != null && loadingSimpleConfig.isEnableAutoConfigLoading()) {
                    mCurrentTopVacate = loadingSimpleConfig.getMarginTopPx();
                    mCurrentBottomVacate = loadingSimpleConfig.getMarginBottomPx();
                }
                //判断是否是relativelayout，不是的话把他包一层
                if (rootView instanceof RelativeLayout) {
                    // Clears a DataLoadView left by an earlier attach before adding this one, so
                    // the container holds a single overlay.
                    removeDataLoadView(rootView);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.bottomMargin = mCurrentBottomVacate;
                    layoutParams.topMargin = mCurrentTopVacate;
                    rootView.addView(dataLoadView, layoutParams);
                } else {
                    // The wrapper is built around rootView inside its parent, which is read here
                    // by casting rootView.getParent().
                    ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                    String parentTag = "";
                    if (viewGroup.getTag() instanceof String) {
                        parentTag = (String) viewGroup.getTag();
                    }
                    int childIndex = 0;
                    //再判断父容器是不是relativeLayout
                    if (!(viewGroup instanceof RelativeLayout) || !LOADING_TAG.equals(parentTag)) {
                        //确定子类所在的位置
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            if (viewGroup.getChildAt(i) == rootView) {
                                childIndex = i;
                                break;
                            }
                        }
                        //记录之前的 layoutParams
                        ViewGroup.LayoutParams childLayout = rootView.getLayoutParams();
                        RelativeLayout relativeLayout = new RelativeLayout(context);
                        relativeLayout.setTag(LOADING_TAG);
                        viewGroup.removeView(rootView);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        relativeLayout.addView(rootView, layoutParams);
                        relativeLayout.setLayoutParams(childLayout);
                        viewGroup.addView(relativeLayout, childIndex);
                        // SmartRefreshLayout keeps its own reference to the content view; without
                        // this reflection it would still point at the detached rootView rather
                        // than the wrapper. Any reflection failure is only printed, and the
                        // wrapper stays in place.
                        if (viewGroup instanceof SmartRefreshLayout) {
                            try {
                                Field field = SmartRefreshLayout.class.getDeclaredField("mRefreshContent");
                                field.setAccessible(true);
                                RefreshContentWrapper mRefreshContent = (RefreshContentWrapper) field
                                        .get(viewGroup);
                                field = RefreshContentWrapper.class.getDeclaredField("mContentView");
                                field.setAccessible(true);
                                field.set(mRefreshContent, relativeLayout);
                                viewGroup.requestLayout();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // From here on rootView is the wrapper, so later calls reach the first
                        // branch and add the overlay straight into it.
                        rootView = relativeLayout;
                    }
                    //在已经存在容器的情况下，需要遍历删除之前的loading
                    else {
                        // Reusing the existing wrapper means stale loading views must be removed
                        // first.
                        removeDataLoadView(viewGroup);
                        rootView = viewGroup;
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, mCurrentTopVacate, 0, mCurrentBottomVacate);
                    dataLoadView.setLayoutParams(layoutParams);
                    rootView.addView(dataLoadView);
                }
                if (loadingSimpleConfig != null) {
                    // The loading tip is replaced with the default string resource on each
                    // insertion, so a tip set earlier in the config does not survive attaching.
                    String xestringId = dataLoadView.getContext().getString(R.string.loading_tip_default);
                    loadingSimpleConfig.setLoadingTip(xestringId);
                    dataLoadView.setDataIsEmptyTipResource(loadingSimpleConfig.getEmptyTip());
                    dataLoadView.setEmptyBackgroundImageResId(loadingSimpleConfig.getEmptyBackgroundImageResId());
                    dataLoadView.setLoadingTextTips(loadingSimpleConfig.getLoadingTip());
                    dataLoadView.setBackGroundColor(loadingSimpleConfig.getLoadingBackgroundColor());
                    dataLoadView.setWebErrorTipResource(loadingSimpleConfig.getErrorTip());
                    dataLoadView.setLayoutType(loadingSimpleConfig.getErrorLayoutType());
                    dataLoadView.setShowLoadingBackground(loadingSimpleConfig.isShowLoadingBackground());
                }
                // The overlay is inserted hidden; the show methods on the view make it visible.
                dataLoadView.setVisibility(View.GONE);
            }
        } else {
            // Without a root, the first child of the Activity's content frame is used, but only in
            // auto-config mode and with an Activity context.
            if (loadingSimpleConfig != null && loadingSimpleConfig.isEnableAutoConfigLoading() && context instanceof Activity) {
                Activity activity = (Activity) context;
                View paddingRootView = activity.findViewById(android.R.id.content);
                rootView = (ViewGroup) paddingRootView;
                rootView = (ViewGroup) rootView.getChildAt(0);
                // When no offset is set, it is derived so the loading content sits near one third
                // of the screen height. Example: screen 1920, status bar 60, top margin 150 gives
                // 640 - 60 - 150 = 430; a zero or negative result leaves the offset at 0.
                if (loadingSimpleConfig != null && loadingSimpleConfig.getOffsetTop() == 0) {
                    int mRootScreenHeight = XesScreenUtils.getScreenHeight();
                    int mCurrentRightTopVacate = mRootScreenHeight / 3;
                    int statusBarHeight = XesBarUtils.getStatusBarHeight(activity);
                    int mCurrentTopVacate = loadingSimpleConfig.getMarginTopPx();
                    if (mCurrentRightTopVacate > 0 &&
                            mCurrentRightTopVacate > statusBarHeight &&
                            mCurrentRightTopVacate > mCurrentTopVacate) {
                        int i = mCurrentRightTopVacate - statusBarHeight - mCurrentTopVacate;
                        if (i > 0) {
                            loadingSimpleConfig.setOffsetTop(i);
                        }
                    }
                }
                // rootView is now set, so this nested call takes the attach branch.
                addToRootIfNeed();
            }
        }
        setConfig();
    }

    /**
     * Checks the last child first, the usual place of an appended overlay; if it is not a
     * DataLoadView, it scans from the end and removes every DataLoadView found. Scanning backwards
     * keeps the indices still to visit valid as children are removed.
     */
    private void removeDataLoadView(ViewGroup viewGroup) {
        int lastIndex = viewGroup.getChildCount() - 1;
        //移除之前添加的加载布局
        if (lastIndex >= 0) {
            View removeChildAt = viewGroup.getChildAt(lastIndex);
            if (removeChildAt instanceof DataLoadView) {
                viewGroup.removeView(removeChildAt);
            } else {
                for (int i = lastIndex; i >= 0; i--) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof DataLoadView) {
                        viewGroup.removeView(childAt);
                    }
                }
            }

        }
    }

    private void removeRootViewDataLoadView() {
        // The loading views live either in rootView itself or in a tagged wrapper parent; nothing
        // is removed when rootView is unset or has no parent.
        ViewGroup relativeLayout = (rootView instanceof RelativeLayout) ? rootView
                : null;
        if (relativeLayout == null && rootView != null && rootView.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            String parentTag = "";
            if (viewGroup.getTag() instanceof String) {
                parentTag = (String) viewGroup.getTag();
            }
            if (viewGroup instanceof RelativeLayout && LOADING_TAG.equals(parentTag)) {
                relativeLayout = viewGroup;
            }
        }
        if (relativeLayout != null) {
            for (int i = relativeLayout.getChildCount() - 1; i >= 0; i--) {
                View childAt = relativeLayout.getChildAt(i);
                if (childAt instanceof DataLoadView) {
                    relativeLayout.removeView(childAt);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        if (!canLoading()) {
            removeRootViewDataLoadView();
            return;
        }
        addToRootIfNeed();
        if (loadingSimpleConfig != null && !loadingSimpleConfig.isInset()) {
            if (dataLoadDialog == null) {
                dataLoadDialog = new DataLoadDialog(context, getString(loadingSimpleConfig.getLoadingTip(), loadingSimpleConfig.getLoadingTipResId()));
                dataLoadDialog.setShowWindowBackground(loadingSimpleConfig.isShowLoadingBackground());
                dataLoadDialog.setCancelable(false);
            }
            dataLoadDialog.show();
        } else {
            if (dataLoadView != null) {
                dataLoadView.showLoadingView();
            }
        }
    }

    @Override
    public void hideLoading() {
        // With loading disabled nothing is hidden, so a view or dialog shown before disabling
        // stays up until hideOverlay.
        if (!canLoading()) {
            return;
        }
        if (loadingSimpleConfig != null && !loadingSimpleConfig.isInset()) {
            if (dataLoadDialog != null) {
                dataLoadDialog.dismiss();
            }
        } else {
            if (dataLoadView != null) {
                dataLoadView.hideLoadingView();
            }
        }
    }

    @Override
    public void showEmpty() {
        if (!canLoading()) {
            return;
        }
        if (loadingSimpleConfig != null && !loadingSimpleConfig.isInset()) {
            if (dataLoadDialog != null) {
                dataLoadDialog.dismiss();
            }
        } else {
            addToRootIfNeed();
            if (dataLoadView != null) {
                dataLoadView.setDataType(2);
                dataLoadView.showErrorView();
            }
        }
    }

    @Override
    public void showError() {
        if (!canLoading()) {
            return;
        }
        //非嵌入模式时只关闭dialog
        if (loadingSimpleConfig != null && !loadingSimpleConfig.isInset()) {
            if (dataLoadDialog != null) {
                dataLoadDialog.dismiss();
            }
        } else {
            addToRootIfNeed();
            if (dataLoadView != null) {
                if (loadingSimpleConfig != null) {
                    // The error tip is reapplied on each call, so a message stored by
                    // showError(String, int) appears even when the view already exists.
                    dataLoadView.setWebErrorTipResource(loadingSimpleConfig.getErrorTip());
                }
                dataLoadView.setDataType(1);
                dataLoadView.showErrorView();
            }
        }
    }

    @Override
    public void hideOverlay() {
        if (rootView != null) {
            if (dataLoadView != null) {
                dataLoadView.removeAllViews();
                dataLoadView.setVisibility(View.GONE);
            }
        }
        if (dataLoadDialog != null) {
            dataLoadDialog.dismiss();
        }
    }

    @Override
    public void showError(String err, int code) {
        if (loadingSimpleConfig != null && loadingSimpleConfig.isShowToastIfError()) {
            hideOverlay();
            showToast(err);
            return;
        }
        if (loadingSimpleConfig != null) {
            loadingSimpleConfig.setErrorTip(err);
        }
        showError();
    }

    @Override
    public void showToast(String message) {
        if (!canLoading()) {
            return;
        }
        // An empty or null message falls back to a generic text, so a toast is always shown while
        // loading is enabled.
        if (TextUtils.isEmpty(message)) {
            XesToastUtils.showToast("出了点意外");
        } else {
            XesToastUtils.showToast(message);
        }
    }


    @Override
    public void setCanLoading(boolean b) {
        enableCanLoading = b;
        resetConfig();
    }

    /**
     * Runs only when the config is marked as changed and the view exists; setDisConfig is called
     * before the view is updated. Texts go through getString, so a literal text wins over its
     * resource id.
     */
    private void setConfig() {
        if (loadingSimpleConfig != null && loadingSimpleConfig.isConfig() && dataLoadView != null) {
            loadingSimpleConfig.setDisConfig();
            dataLoadView.setDataIsEmptyTipResource(getString(loadingSimpleConfig.getEmptyTip(), loadingSimpleConfig.getEmptyTipResId()));
            dataLoadView.setEmptyBackgroundColor(loadingSimpleConfig.getEmptyBackgroundColor());
            dataLoadView.setEmptyBackgroundImageResId(loadingSimpleConfig.getEmptyBackgroundImageResId());
            dataLoadView.setBtnEmptyTips(loadingSimpleConfig.getEmptyBtnTip());
            final Runnable r = loadingSimpleConfig.getEmptyRunnable();
            if (r != null) {
                // The listener wraps the Runnable that is current at this point; a listener set on
                // an earlier pass is only replaced when a new non-null Runnable is present.
                dataLoadView.setEmptyListener(new DataLoadView.OnClickLoadListener() {
                    @Override
                    public void onClick(View v) {
                        r.run();
                    }
                });
            }

            dataLoadView.setShowLoadingBackground(loadingSimpleConfig.isShowLoadingBackground());
            dataLoadView.setLoadingTextTips(getString(loadingSimpleConfig.getLoadingTip(), loadingSimpleConfig.getLoadingTipResId()));
            dataLoadView.setLoadingAnimDrawableId(loadingSimpleConfig.getLoadingAnimDrawableId());

            dataLoadView.setBtnRefreshTips(getString(loadingSimpleConfig.getErrorBtnTip(), loadingSimpleConfig.getErrorBtnTipResId()));
            dataLoadView.setLayoutType(loadingSimpleConfig.getErrorLayoutType());
            dataLoadView.setWebErrorTipResource(getString(loadingSimpleConfig.getErrorTip(), loadingSimpleConfig.getErrorTipResId()));
            dataLoadView.setBtnRefreshRightTips(loadingSimpleConfig.getErrorRightBtnTip());
            dataLoadView.setErrorBackgroundColor(loadingSimpleConfig.getErrorBackgroundColor());
            dataLoadView.setErrorBackgroundImageResId(loadingSimpleConfig.getErrorBackgroundImageResId());
            final Runnable rightRunnable = loadingSimpleConfig.getErrorRightRunnable();
            if (rightRunnable != null) {
                dataLoadView.setRightListener(new DataLoadView.OnClickLoadListener() {
                    @Override
                    public void onClick(View v) {
                        rightRunnable.run();
                    }
                });
            }
            dataLoadView.setOffsetTop(loadingSimpleConfig.getOffsetTop());
        }
    }

    /**
     * reset() would clear the tip and offset, so both are read first and written back afterwards.
     */
    private void resetConfig() {
        if (loadingSimpleConfig != null) {
            String xesString = loadingSimpleConfig.getLoadingTip();
            int offset = 0;
            if (loadingSimpleConfig.isEnableAutoConfigLoading()) {
                offset = loadingSimpleConfig.getOffsetTop();
            }
            loadingSimpleConfig.reset();
            loadingSimpleConfig.setOffsetTop(offset);
            loadingSimpleConfig.setLoadingTip(xesString);
        }
    }

    @Override
    public boolean canLoading() {
        return enableCanLoading;
    }

    @Override
    public ILoadingConfig.SimpleConfig getLoadingConfig() {
        return loadingSimpleConfig;
    }

    @Override
    public void setLoadingConfig(ILoadingConfig.SimpleConfig loadingConfig) {
        this.loadingSimpleConfig = loadingConfig;
    }

    @Override
    public void retry(final Runnable runnable) {
        if (!canLoading()) {
            return;
        }
        if (dataLoadView != null) {
            dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View v) {
                    MidLoading.this.showLoading();
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
        }
    }

    @Override
    public boolean openLoading() {
        return false;
    }

    /**
     * Resolves a text, preferring a non-empty literal over a resource. For example, ("", 0)
     * returns null, and (null, id) with a context and a positive id returns that resource's text.
     */
    public String getString(String string, int resid) {
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        if (resid > 0 && context != null) {
            return context.getString(resid);
        }
        return null;
    }
}
