package com.evrirex.parentsmeeting.modules.homeworkpapertest.base;

import android.os.Bundle;

import com.evrirex.common.base.XesBaseActivity;

/**
 * 作业页面的基类：创建时先交回保存的状态（initBundle），再设置布局（getContentView），
 * 然后依次调用 initView、initData、initListener
 */
public abstract class BridgeActivity extends XesBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(savedInstanceState);
        setContentView(getContentView());
        initView();
        initData();
        initListener();
    }

    /**
     * 页面重建时交回 onSaveInstanceState 保存的数据；首次创建时为 null
     */
    public void initBundle(Bundle bundle) {
    }

    /**
     * @return 页面布局 id
     */
    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
