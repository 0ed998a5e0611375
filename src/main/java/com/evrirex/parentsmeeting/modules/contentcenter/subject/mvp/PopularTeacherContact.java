package com.evrirex.parentsmeeting.modules.contentcenter.subject.mvp;

import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.PopularTeacherEntity;

import java.util.Map;

/**
 * Contract of the popular teacher list page: the presenter loads the teacher pages and keeps the
 * page's statistics parameters; the view shows loading, errors and the list.
 */
public interface PopularTeacherContact {

    interface IView {
    }

    interface IPopularView extends IView {
        void showLoading();

        void hideLoading();

        void finishRefreshLoad();

        void showNetError(String msg);

        void showList(PopularTeacherEntity entity, boolean isRefresh);
    }

    interface IPopularPresenter {
        void onAttachView(IView view);

        void onDetachView();

        IView getView();

        Map<String, String> getPvParam();

        void requestList(Map search, int page, int pageSize, boolean isShowLoadingPage, boolean isRefresh);
    }
}
