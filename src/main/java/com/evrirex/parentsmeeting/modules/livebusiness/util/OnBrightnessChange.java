package com.evrirex.parentsmeeting.modules.livebusiness.util;

/**
 * 系统屏幕亮度变化时收到新的亮度值。
 */
public interface OnBrightnessChange {

    void onBrightnessChange(int screenBrightness);
}
