/*
 * Declares the browser's callback set: page size, login reload, images, audio status, title bar,
 * scroll bar, module launch and screenshots, where close and startModule are the only methods
 * returning a boolean to the caller.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

/**
 * 统一的js回调接口
 */

public interface XesProviderListener {
    void webSize(final String com_id);

    void xesLoginReload(final String com_id);


    void showImages(String images);

    void webAudioStatus(final int com_id);


    boolean close();
    void setTitleVisible(final int can_status);
    void setTitleColor(final String color);
    void setTitleName(final String name);
    void setTitleMenu(final int type);
    void setTitleBar(final String color , final String title, final String menuType, final String eventId);
    void getTitleBarInfo(final String com_id);
    void hideScrollBar(boolean isScrollBar);

    boolean startModule(final String moduleName, final String ModuleId, String data,int title, int orinet);

    void onScreenShot(final String com_id);
}
