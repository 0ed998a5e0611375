/*
 * Holds the settings and current state of one loading operation. These cover the container that
 * receives the loading and error views (or the activity a blocking loader belongs to), the tip
 * texts, and background and touch options. A status code moves between values through
 * beginLoading, webDataSuccess, webDataError and dataIsEmpty. Most setters return this so calls
 * can chain. Tip getters fall back to default strings from the application context when no text is
 * set. LoadConfig carries optional button sizes and an error drawable.
 */
package com.evrirex.ui.dataload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.ui.component.R;

import java.util.Random;

public class DataLoadEntity {
    /**
     * Returned by getLoadingType, which decides by viewGroupResourceID alone: a value of 0 means
     * the lock type.
     */
    public static final int VIEWGROUP_LOADING_TYPE = 1;
    public static final int LOCK_LOADING_TYPE = 2;

    /**
     * Values for currentLoadingStatus. DATA_PROGRESS has no transition method here and is set only
     * through setCurrentLoadingStatus.
     */
    public static final int BEGIN_DATA_LOADING = 1;
    public static final int DATA_SUCCESS_CLOSED = 2;
    public static final int DATA_WEB_ERROR = 3;
    public static final int DATA_IS_EMPTY = 4;
    public static final int DATA_PROGRESS = 5;

    /**
     * These hold resolved text, not resource ids; the int setters look the string up at once.
     */
    private String loadingTipResource;
    private String webErrorTipResource;
    private String dataIsEmptyTipResource;
    private String progressTipResource;
    /**
     * Empty means no lock activity. isLockLoading checks only this field, independently of
     * getLoadingType.
     */
    private String lockActivitySimpleName = "";

    //viewGroup加载布局ID
    private int viewGroupResourceID;
    private int viewRelativeResourceID;
    private int relativeIndex;

    //viewGroup错误布局样式
    private int errorLayoutType;
    /**
     * Random id between 10000 and 99998, assigned to every entity at construction.
     */
    private int viewGroupLoadingID;
    private int viewErrorLayoutResourceID;

    private boolean isViewGroupAutoHide;
    //当前加载状态
    private int currentLoadingStatus;

    private boolean isShowLoadingBackground = true;
    private boolean isShowWindowBackground = true;
    private boolean isShowLoadingTip = false;

    public boolean isShowLoading = true;

    private boolean isUnbindLoading;
    private Runnable runableRefresh;
    /**
     * A color resource id, not an ARGB value; 0 means unset.
     */
    private int overrideBackgroundColor;
    private int emptyBgResId;
    /**
     * Separate from webErrorTipResource. setWebErrorTip(String) writes here, while
     * setWebErrorTip(int) and webDataError(String) write webErrorTipResource.
     */
    private String webErrorTip;
    private boolean enableShowToast;
    private boolean isInterceptTouchEvent;
    private boolean enableAutoConfigLoading;
    private int marginTopPx,marginBottomPx;
    private LoadConfig loadConfig;
    public boolean isLockLoading() {
        return !TextUtils.isEmpty(lockActivitySimpleName);
    }

    public boolean isUnbindLoading() {
        return isUnbindLoading;
    }

    public DataLoadEntity setUnbindLoading(boolean mUnbindLoading) {
        isUnbindLoading = mUnbindLoading;
        return this;
    }

    public DataLoadEntity(int vGroupResource) {
        // nextInt(89999) gives 0 to 89998; adding 10000 gives 10000 to 99998.
        viewGroupLoadingID = new Random().nextInt(89999) + 10000;
        this.viewGroupResourceID = vGroupResource;
    }

    public DataLoadEntity(int vGroupResource, int errorLayoutType) {
        viewGroupLoadingID = new Random().nextInt(89999) + 10000;
        this.viewGroupResourceID = vGroupResource;
        this.errorLayoutType = errorLayoutType;
    }

    public DataLoadEntity(Context activityContext) {
        // Only the class's simple name is kept, so two activity classes with the same simple name
        // in different packages are indistinguishable.
        this.lockActivitySimpleName = activityContext.getClass().getSimpleName();
        viewGroupLoadingID = new Random().nextInt(89999) + 10000;
    }

    public boolean isInterceptTouchEvent() {
        return isInterceptTouchEvent;
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        isInterceptTouchEvent = interceptTouchEvent;
    }

    public boolean isEnableShowToast() {
        return enableShowToast;
    }

    public void setEnableShowToast(boolean enableShowToast) {
        this.enableShowToast = enableShowToast;
    }

    public String getWebErrorTip() {
        return webErrorTip;
    }

    public void setWebErrorTip(String webErrorTip) {
        this.webErrorTip = webErrorTip;
    }

    public boolean isEnableAutoConfigLoading() {
        return enableAutoConfigLoading;
    }

    public void setEnableAutoConfigLoading(boolean enableAutoConfigLoading) {
        this.enableAutoConfigLoading = enableAutoConfigLoading;
    }

    public int getMarginTopPx() {
        return marginTopPx;
    }

    public void setMarginTopPx(int marginTopPx) {
        this.marginTopPx = marginTopPx;
    }

    public int getMarginBottomPx() {
        return marginBottomPx;
    }

    public void setMarginBottomPx(int marginBottomPx) {
        this.marginBottomPx = marginBottomPx;
    }

    public DataLoadEntity setLoadingTip(int loadingTipResource) {
        // Resolves immediately through ContextManager's context, so an unknown resource id throws
        // Resources.NotFoundException here rather than at display time.
        this.loadingTipResource = ContextManager.getContext().getResources().getString(loadingTipResource);
        return this;
    }

    public DataLoadEntity setWebErrorTip(int webErrorTipResource) {
        this.webErrorTipResource = ContextManager.getContext().getResources().getString(webErrorTipResource);
        return this;
    }

    public DataLoadEntity setDataIsEmptyTip(int dataIsEmptyTipResource) {
        this.dataIsEmptyTipResource = ContextManager.getContext().getResources().getString(dataIsEmptyTipResource);
        return this;
    }

    public DataLoadEntity setProgressTip(String progressTipResource){
        this.progressTipResource = progressTipResource;
        return this;
    }

    public String getLoadingTipResource() {
        // TextUtils.isEmpty treats null and "" alike, so either one yields the default loading
        // text.
        return TextUtils.isEmpty(loadingTipResource) ? ContextManager.getContext().getResources().getString(R.string.loading_tip_default) : loadingTipResource;
    }

    public String getWebErrorTipResource() {
        return TextUtils.isEmpty(webErrorTipResource) ? ContextManager.getContext().getResources().getString(R.string.web_error_tip_default) : webErrorTipResource;
    }

    public String getDataIsEmptyTipResource() {
        return TextUtils.isEmpty(dataIsEmptyTipResource) ? ContextManager.getContext().getResources().getString(R.string.data_is_empty_tip_default) : dataIsEmptyTipResource;
    }

    public String getProgressTipResource(){
        // Has no default: returns null until setProgressTip is called.
        return progressTipResource;
    }

    public int getLoadingType() {
        // An entity built from an activity context keeps resource id 0 and so reports
        // LOCK_LOADING_TYPE. Setting a resource id later switches it to VIEWGROUP_LOADING_TYPE,
        // even when a lock activity name is set.
        return getViewGroupResourceID() == 0 ? LOCK_LOADING_TYPE : VIEWGROUP_LOADING_TYPE;
    }

    public int getViewGroupResourceID() {
        return viewGroupResourceID;
    }

    public void setViewGroupResourceID(int viewGroupResourceID) {
        this.viewGroupResourceID = viewGroupResourceID;
    }

    public int getCurrentLoadingStatus() {
        return currentLoadingStatus;
    }

    public void setCurrentLoadingStatus(int currentLoadingStatus) {
        this.currentLoadingStatus = currentLoadingStatus;
    }

    public boolean isShowLoadingBackground() {
        return isShowLoadingBackground;
    }

    public DataLoadEntity setShowLoadingBackground(boolean showLoadingBackground) {
        isShowLoadingBackground = showLoadingBackground;
        return this;
    }

    public boolean isShowLoadingTip() {
        return isShowLoadingTip;
    }

    public DataLoadEntity setShowLoadingTip(boolean showLoadingTip) {
        isShowLoadingTip = showLoadingTip;
        return this;
    }

    public boolean isShowWindowBackground() {
        return isShowWindowBackground;
    }

    public DataLoadEntity setShowWindowBackground(boolean showWindowBackground) {
        isShowWindowBackground = showWindowBackground;
        return this;
    }

    public int getEmptyBgResId() {
        return emptyBgResId;
    }

    public DataLoadEntity setEmptyBgResId(int emptyBgResId) {
        this.emptyBgResId = emptyBgResId;
        return this;
    }

    public DataLoadEntity beginLoading() {
        currentLoadingStatus = BEGIN_DATA_LOADING;
        return this;
    }

    public DataLoadEntity webDataSuccess() {
        currentLoadingStatus = DATA_SUCCESS_CLOSED;
        return this;
    }

    public DataLoadEntity webDataError() {
        currentLoadingStatus = DATA_WEB_ERROR;
        return this;
    }

    public DataLoadEntity webDataError(String businessErrorTip) {
        // Stores the business text where getWebErrorTipResource reads it; a null or empty value
        // falls back to the default web error text.
        webErrorTipResource = businessErrorTip;
        return webDataError();
    }

    public DataLoadEntity dataIsEmpty() {
        currentLoadingStatus = DATA_IS_EMPTY;
        return this;
    }

    public int getViewGroupLoadingID() {
        return viewGroupLoadingID;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public DataLoadEntity setShowLoading(boolean mShowLoading) {
        isShowLoading = mShowLoading;
        return this;
    }

    public int getViewRelativeResourceID() {
        return viewRelativeResourceID;
    }

    public void setViewRelativeResourceID(int viewRelativeResourceID) {
        this.viewRelativeResourceID = viewRelativeResourceID;
    }

    public int getRelativeIndex() {
        return relativeIndex;
    }

    public void setRelativeIndex(int relativeIndex) {
        this.relativeIndex = relativeIndex;
    }

    public int getErrorLayoutType() {
        return errorLayoutType;
    }

    public void setErrorLayoutType(int errorLayoutType) {
        this.errorLayoutType = errorLayoutType;
    }

    public int getViewErrorLayoutResourceID() {
        return viewErrorLayoutResourceID;
    }

    public void setViewErrorLayoutResourceID(int viewErrorLayoutResourceID) {
        this.viewErrorLayoutResourceID = viewErrorLayoutResourceID;
    }

    public Runnable getRunableRefresh() {
        return runableRefresh;
    }

    public DataLoadEntity setRunableRefresh(Runnable runableRefresh) {
        this.runableRefresh = runableRefresh;
        return this;
    }

    public boolean isViewGroupAutoHide() {
        return isViewGroupAutoHide;
    }

    public DataLoadEntity setViewGroupAutoHide(boolean viewGroupAutoHide) {
        isViewGroupAutoHide = viewGroupAutoHide;
        return this;
    }

    public int getOverrideBackgroundColor() {
        return overrideBackgroundColor;
    }

    public DataLoadEntity setOverrideBackgroundColor(int overrideBackgroundColor) {
        this.overrideBackgroundColor = overrideBackgroundColor;
        return this;
    }

    public DataLoadEntity setOverrideBackgroundColor() {
        // Stores the resource id of white, not the color value itself.
        this.overrideBackgroundColor = R.color.white;
        return this;
    }

    public String getLockActivitySimpleName() {
        return lockActivitySimpleName;
    }

    public void setLockActivitySimpleName(String lockActivitySimpleName) {
        this.lockActivitySimpleName = lockActivitySimpleName;
    }

    public LoadConfig getLoadConfig() {
        return loadConfig;
    }

    public DataLoadEntity setLoadConfig(LoadConfig loadConfig) {
        this.loadConfig = loadConfig;
        return this;
    }

    /**
     * Options for the error view. DataErrorManager applies button width, height and top margin
     * only when they are greater than 0, and uses errorDrawable only for network errors when an
     * image view exists.
     */
    public static class LoadConfig{

        private Drawable errorDrawable;
        /**
         * Sizes are written straight into LayoutParams, so they are in pixels; 0 keeps the
         * layout's own value.
         */
        private int btnWidth;
        private int btnHeight;
        private int btnMarginTop;

        public Drawable getErrorDrawable() {
            return errorDrawable;
        }

        public LoadConfig setErrorDrawable(Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public int getBtnWidth() {
            return btnWidth;
        }

        public LoadConfig setBtnWidth(int btnWidth) {
            this.btnWidth = btnWidth;
            return this;
        }

        public int getBtnHeight() {
            return btnHeight;
        }

        public LoadConfig setBtnHeight(int btnHeight) {
            this.btnHeight = btnHeight;
            return this;
        }

        public int getBtnMarginTop() {
            return btnMarginTop;
        }

        public LoadConfig setBtnMarginTop(int btnMarginTop) {
            this.btnMarginTop = btnMarginTop;
            return this;
        }
    }
}
