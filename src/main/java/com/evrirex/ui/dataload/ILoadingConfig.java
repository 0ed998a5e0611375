package com.evrirex.ui.dataload;

/**
 * 页面是否使用统一的加载状态，以及它的配置
 */
public interface ILoadingConfig<T extends ILoadingConfig.SimpleConfig> {

    /** 网络请求是否自动显示加载状态 */
    boolean openLoading();

    T getLoadingConfig();

    void setLoadingConfig(T config);

    /**
     * 加载状态配置：文案、图片、背景、边距、嵌入或弹窗方式。任何设置都会标记为待应用，
     * 应用后由 setDisConfig 清除标记
     */
    class SimpleConfig {
        /** 页面没有自己的配置时使用的空配置 */
        public static final SimpleConfig EMPTY_SIMPLE_CONFIG = new SimpleConfig();

        private boolean enableAutoConfigLoading;
        private boolean inset;
        private boolean showLoadingBackground = true;
        private boolean showToastIfError;
        private int marginTopPx;
        private int marginBottomPx;
        private int offsetTop;
        private String loadingTip;
        private int loadingTipResId;
        private int loadingAnimDrawableId;
        private int loadingBackgroundColor;
        private String emptyTip;
        private int emptyTipResId;
        private int emptyBackgroundColor;
        private int emptyBackgroundImageResId;
        private String emptyBtnTip;
        private Runnable emptyRunnable;
        private String errorTip;
        private int errorTipResId;
        private int errorBackgroundColor;
        private int errorBackgroundImageResId;
        private int errorLayoutType;
        private String errorBtnTip;
        private int errorBtnTipResId;
        private String errorRightBtnTip;
        private Runnable errorRightRunnable;
        private boolean config;

        /** 是否有尚未应用的设置 */
        public boolean isConfig() {
            return config;
        }

        /** 设置已应用 */
        public void setDisConfig() {
            config = false;
        }

        /** 所有设置恢复默认值，并标记为待应用 */
        public void reset() {
            enableAutoConfigLoading = false;
            inset = false;
            showLoadingBackground = true;
            showToastIfError = false;
            marginTopPx = 0;
            marginBottomPx = 0;
            offsetTop = 0;
            loadingTip = null;
            loadingTipResId = 0;
            loadingAnimDrawableId = 0;
            loadingBackgroundColor = 0;
            emptyTip = null;
            emptyTipResId = 0;
            emptyBackgroundColor = 0;
            emptyBackgroundImageResId = 0;
            emptyBtnTip = null;
            emptyRunnable = null;
            errorTip = null;
            errorTipResId = 0;
            errorBackgroundColor = 0;
            errorBackgroundImageResId = 0;
            errorLayoutType = 0;
            errorBtnTip = null;
            errorBtnTipResId = 0;
            errorRightBtnTip = null;
            errorRightRunnable = null;
            config = true;
        }

        public boolean isEnableAutoConfigLoading() {
            return enableAutoConfigLoading;
        }

        public void setEnableAutoConfigLoading(boolean enableAutoConfigLoading) {
            this.enableAutoConfigLoading = enableAutoConfigLoading;
            config = true;
        }

        public boolean isInset() {
            return inset;
        }

        public void setInset(boolean inset) {
            this.inset = inset;
            config = true;
        }

        public boolean isShowLoadingBackground() {
            return showLoadingBackground;
        }

        public void setShowLoadingBackground(boolean showLoadingBackground) {
            this.showLoadingBackground = showLoadingBackground;
            config = true;
        }

        public boolean isShowToastIfError() {
            return showToastIfError;
        }

        public void setShowToastIfError(boolean showToastIfError) {
            this.showToastIfError = showToastIfError;
            config = true;
        }

        public int getMarginTopPx() {
            return marginTopPx;
        }

        public void setMarginTopPx(int marginTopPx) {
            this.marginTopPx = marginTopPx;
            config = true;
        }

        public int getMarginBottomPx() {
            return marginBottomPx;
        }

        public void setMarginBottomPx(int marginBottomPx) {
            this.marginBottomPx = marginBottomPx;
            config = true;
        }

        public int getOffsetTop() {
            return offsetTop;
        }

        public void setOffsetTop(int offsetTop) {
            this.offsetTop = offsetTop;
            config = true;
        }

        public String getLoadingTip() {
            return loadingTip;
        }

        public void setLoadingTip(String loadingTip) {
            this.loadingTip = loadingTip;
            config = true;
        }

        public int getLoadingTipResId() {
            return loadingTipResId;
        }

        public void setLoadingTipResId(int loadingTipResId) {
            this.loadingTipResId = loadingTipResId;
            config = true;
        }

        public int getLoadingAnimDrawableId() {
            return loadingAnimDrawableId;
        }

        public void setLoadingAnimDrawableId(int loadingAnimDrawableId) {
            this.loadingAnimDrawableId = loadingAnimDrawableId;
            config = true;
        }

        public int getLoadingBackgroundColor() {
            return loadingBackgroundColor;
        }

        public void setLoadingBackgroundColor(int loadingBackgroundColor) {
            this.loadingBackgroundColor = loadingBackgroundColor;
            config = true;
        }

        public String getEmptyTip() {
            return emptyTip;
        }

        public void setEmptyTip(String emptyTip) {
            this.emptyTip = emptyTip;
            config = true;
        }

        public int getEmptyTipResId() {
            return emptyTipResId;
        }

        public void setEmptyTipResId(int emptyTipResId) {
            this.emptyTipResId = emptyTipResId;
            config = true;
        }

        public int getEmptyBackgroundColor() {
            return emptyBackgroundColor;
        }

        public void setEmptyBackgroundColor(int emptyBackgroundColor) {
            this.emptyBackgroundColor = emptyBackgroundColor;
            config = true;
        }

        public int getEmptyBackgroundImageResId() {
            return emptyBackgroundImageResId;
        }

        public void setEmptyBackgroundImageResId(int emptyBackgroundImageResId) {
            this.emptyBackgroundImageResId = emptyBackgroundImageResId;
            config = true;
        }

        public String getEmptyBtnTip() {
            return emptyBtnTip;
        }

        public void setEmptyBtnTip(String emptyBtnTip) {
            this.emptyBtnTip = emptyBtnTip;
            config = true;
        }

        public Runnable getEmptyRunnable() {
            return emptyRunnable;
        }

        public void setEmptyRunnable(Runnable emptyRunnable) {
            this.emptyRunnable = emptyRunnable;
            config = true;
        }

        public String getErrorTip() {
            return errorTip;
        }

        public void setErrorTip(String errorTip) {
            this.errorTip = errorTip;
            config = true;
        }

        public int getErrorTipResId() {
            return errorTipResId;
        }

        public void setErrorTipResId(int errorTipResId) {
            this.errorTipResId = errorTipResId;
            config = true;
        }

        public int getErrorBackgroundColor() {
            return errorBackgroundColor;
        }

        public void setErrorBackgroundColor(int errorBackgroundColor) {
            this.errorBackgroundColor = errorBackgroundColor;
            config = true;
        }

        public int getErrorBackgroundImageResId() {
            return errorBackgroundImageResId;
        }

        public void setErrorBackgroundImageResId(int errorBackgroundImageResId) {
            this.errorBackgroundImageResId = errorBackgroundImageResId;
            config = true;
        }

        public int getErrorLayoutType() {
            return errorLayoutType;
        }

        public void setErrorLayoutType(int errorLayoutType) {
            this.errorLayoutType = errorLayoutType;
            config = true;
        }

        public String getErrorBtnTip() {
            return errorBtnTip;
        }

        public void setErrorBtnTip(String errorBtnTip) {
            this.errorBtnTip = errorBtnTip;
            config = true;
        }

        public int getErrorBtnTipResId() {
            return errorBtnTipResId;
        }

        public void setErrorBtnTipResId(int errorBtnTipResId) {
            this.errorBtnTipResId = errorBtnTipResId;
            config = true;
        }

        public String getErrorRightBtnTip() {
            return errorRightBtnTip;
        }

        public void setErrorRightBtnTip(String errorRightBtnTip) {
            this.errorRightBtnTip = errorRightBtnTip;
            config = true;
        }

        public Runnable getErrorRightRunnable() {
            return errorRightRunnable;
        }

        public void setErrorRightRunnable(Runnable errorRightRunnable) {
            this.errorRightRunnable = errorRightRunnable;
            config = true;
        }
    }
}
