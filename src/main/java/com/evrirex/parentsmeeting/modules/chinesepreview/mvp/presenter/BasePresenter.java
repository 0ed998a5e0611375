/*
 * Keeps the view behind a weak reference so subclasses reach it only through getView(). getView()
 * throws if attachView() was never called, and it returns null once detachView() has cleared the
 * referent or the view has been collected.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

public abstract class BasePresenter<V> {
    protected Reference<V> vReference;

    /**
     * 将当前页面Activity或Fragment的指针与Presenter关联起来
     * 使用弱引用方式引用，防止内存泄漏
     * @param view Activity或Fragment
     */
    public void attachView(V view) {
        vReference = new WeakReference<>(view);
    }

    /**
     * 解除Presenter与Activity、Fragment的引用关系
     */
    public void detachView() {
        if (vReference == null) {
            return;
        }
        vReference.clear();
    }

    protected V getView() {
        return Objects.requireNonNull(vReference, "Must invoke attachView() before invoking getView()").get();
    }
}
