/*
 * Presenter contract: attachView gives it a view, detachView releases it.
 */
package com.garrora.publish.common.base;

public interface IPresenter<T extends IView> {
    void attachView(T view);

    void detachView();
}
