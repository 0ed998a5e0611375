package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller;

/**
 * 手势层改了系统设置（亮度）后回调，让页面把新值告诉 H5。
 */
public interface OnSystemControlListener {
    void onSetBrightness();
}
