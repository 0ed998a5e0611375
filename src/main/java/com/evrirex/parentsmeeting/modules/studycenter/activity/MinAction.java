package com.evrirex.parentsmeeting.modules.studycenter.activity;

/**
 * What the study center's main screen shows for the present user (signed in or tourist).
 */
public interface MinAction {
    /**
     * 初始页面控件
     */
    void initView();

    /**
     * 初始化数据源
     */
    void initData();
}
