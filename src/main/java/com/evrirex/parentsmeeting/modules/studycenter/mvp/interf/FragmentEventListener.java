/*
 * Tells a page to close its filter popup or reload its data.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

/**
 * Description: 切换页面通知监听
 */
public interface FragmentEventListener {
    void dismissFilterPop();

    void refershNetData();
}
