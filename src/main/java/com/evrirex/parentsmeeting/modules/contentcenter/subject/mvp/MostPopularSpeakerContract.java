package com.evrirex.parentsmeeting.modules.contentcenter.subject.mvp;

import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.mostpopu.MostPopularSpeakerEntity;

import java.util.Map;

/**
 * Contract of the most popular speaker list page: the presenter loads the speaker pages and keeps
 * the page's statistics parameters; the view shows loading, errors and the list.
 */
public interface MostPopularSpeakerContract {

    interface IView {
    }

    interface IPopularView extends IView {
        void showLoading();

        void hideLoading();

        void finishRefreshLoad();

        void showNetError(String msg);

        void OnDataSucc(MostPopularSpeakerEntity entity, boolean isRefresh);
    }

    interface IPopularPresenter {
        void onAttachView(IView view);

        void onDetachView();

        IView getView();

        Map<String, Object> getPvParam();

        void getList(Map search, int page, int pageSize, boolean isShowLoadingPage, boolean isRefresh);
    }
}
