package com.evrirex.parentsmeeting.modules.contentcenter.search.page;

/**
 * A paired view and presenter; each side is handed its counterpart through a setter.
 */
public interface BaseContract {

    interface BasePresenter<T extends BaseView> {
        void setView(T mView);

        void destory();
    }

    interface BaseView<T extends BasePresenter> {
        void setPresenter(T mPresenter);

        void destory();
    }
}
