package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 学习中心 Presenter 基类：只以弱引用持有页面（Activity 或 Fragment），避免内存泄漏
 */
public abstract class BasePresenter<V> {
    protected Reference<V> mViewRef;
    /** Logs under the presenter's class name. */
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * 将当前页面与 Presenter 关联
     */
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * 解除 Presenter 与页面的引用关系
     */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * 页面仍关联且未被回收
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * 关联的页面，未关联或已回收时为 null
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
