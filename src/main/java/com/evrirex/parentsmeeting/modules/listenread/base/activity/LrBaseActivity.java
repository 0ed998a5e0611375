package com.evrirex.parentsmeeting.modules.listenread.base.activity;

import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;

/**
 * 听说读页面的基类：先读页面参数，再设布局、初始化视图，最后加载页面数据
 */
public abstract class LrBaseActivity extends XesBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParamsByBase();
        setContentView(getActivityLayoutId());
        initViewByBase();
        initDataByBase();
    }

    /**
     * 读取 Intent 里的页面参数
     */
    protected void initParamsByBase() {
    }

    /**
     * 页面的布局
     */
    protected abstract int getActivityLayoutId();

    /**
     * 布局设好之后初始化视图
     */
    protected void initViewByBase() {
    }

    /**
     * 视图初始化之后加载页面数据
     */
    protected void initDataByBase() {
    }
}
