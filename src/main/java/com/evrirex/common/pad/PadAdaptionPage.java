package com.evrirex.common.pad;

/**
 * 支持 Pad 适配的页面
 */
public interface PadAdaptionPage {
    /**
     * 页面是否接入 Pad 适配（居中窗口）
     */
    boolean isSupportPadPageAdapter();

    /**
     * Pad 上当前是否全屏（如视频全屏）
     */
    boolean isPadFullScreen();

    void setPadFullScreen(boolean isPadFullScreen);

    /**
     * Pad 上始终全屏，不做窗口适配
     */
    boolean isPadAlwaysFullScreen();

    /**
     * 设置 Pad 适配时窗口外的背景色
     */
    void setDefaultPadWindowBackgroud();

    /**
     * Pad 模式下按方向规则设置横竖屏
     */
    void setPadOrientationIfNeed();

    /**
     * 内容区域宽度（Pad 适配时为居中窗口宽度）
     */
    int getContentAreaWidth();
}
