package com.garrora.publish.common.base;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.BaseScope;

/**
 * Presenter 基类：请求经 RxLife.as(this) 绑定到 owner 的生命周期；
 * mView 只在 attachView 与 detachView 之间有值。
 */
public class BasePresenter<V extends IView> extends BaseScope implements IPresenter<V> {
    protected final String TAG = getClass().getSimpleName();
    protected V mView;

    public BasePresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
