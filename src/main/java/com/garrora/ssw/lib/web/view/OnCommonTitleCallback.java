/*
 * Callbacks fired by WebCommonTitleView when its back, close or right views are tapped.
 */
package com.garrora.ssw.lib.web.view;

public interface OnCommonTitleCallback {
    void onBackPage();

    void onClosePage();

    void onRightViewClick();
}
