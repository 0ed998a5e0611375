/*
 * Base presenter that holds its view only through a WeakReference. getView throws
 * NullPointerException before attachView, and returns null after detachView or collection.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

public abstract class OratorPresenter<V> {

    private Reference<V> vReference;

    /**
     * 绑定
     */
    public void attachView(V view) {
        vReference = new WeakReference<>(view);
    }

    /**
     * 解除对V层的引用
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
