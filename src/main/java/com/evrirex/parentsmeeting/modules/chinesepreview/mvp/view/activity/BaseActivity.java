package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.BasePresenter;

/**
 * 语文预习页面的 MVP 基类：创建时设置布局（getLayoutResource 给出布局 id 或 View），
 * 创建 Presenter 并把页面交给它，然后依次调用 initView、initData；销毁时解除 Presenter 与页面的关联
 */
public abstract class BaseActivity<P extends BasePresenter> extends XesBaseActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(getLayoutResource());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        initData(savedInstanceState);
    }

    protected abstract void initView();

    protected void initData(Bundle savedInstanceState) {
    }

    private void setContentLayout(Object contentLayout) {
        if (contentLayout instanceof View) {
            super.setContentView((View) contentLayout);
        } else if (contentLayout instanceof Integer) {
            super.setContentView((Integer) contentLayout);
        }
    }

    /**
     * @return 布局 id（Integer）或布局 View
     */
    public abstract Object getLayoutResource();

    public abstract P createPresenter();

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
