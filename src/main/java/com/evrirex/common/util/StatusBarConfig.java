package com.evrirex.common.util;

/**
 * 页面状态栏的设置，页面在 onStatusBarConfig 里修改，由基类 Activity 在 setContentView 后应用一次
 */
public class StatusBarConfig {
    /** 是否设置状态栏 */
    private boolean enableStatusBar;
    /** 全屏，不显示状态栏 */
    private boolean fullScreen;
    /** 全屏稳定：内容延伸到状态栏下 */
    private boolean fullScreenStable;
    /** 状态栏字体、图标为黑色 */
    private boolean statusBarLight;
    /** 状态栏颜色的资源 id */
    private int statusBarColor = android.R.color.white;
    /** 是否已经应用过 */
    private boolean init;

    public boolean isEnableStatusBar() {
        return enableStatusBar;
    }

    public void setEnableStatusBar(boolean enableStatusBar) {
        this.enableStatusBar = enableStatusBar;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreenStable() {
        return fullScreenStable;
    }

    public void setFullScreenStable(boolean fullScreenStable) {
        this.fullScreenStable = fullScreenStable;
    }

    public boolean isStatusBarLight() {
        return statusBarLight;
    }

    public void setStatusBarLight(boolean statusBarLight) {
        this.statusBarLight = statusBarLight;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }
}
