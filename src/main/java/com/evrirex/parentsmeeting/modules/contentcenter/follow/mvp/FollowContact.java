package com.evrirex.parentsmeeting.modules.contentcenter.follow.mvp;

import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutEntity;

/**
 * Contract of the follow page's tab list (FollowRecommendationFragment and
 * FollowRecommendationPresenter).
 */
public interface FollowContact {

    interface FollowView {
        void showLoading();

        void hideLoading();

        void onLoadDataSucceed(TabLayoutEntity tabLayoutEntity);

        void onLoadDataFailure(String tipMessage);

        void onDataIsEmpty();
    }

    interface FollowPresenter {
        void refreshData(boolean immediate);

        void attachView(FollowView view);

        void detachView();

        void onDestroy();

        FollowView getView();

        String getGradeId();

        String getProvinceId();
    }
}
