/*
 * Pairs the View and Presenter interfaces of a paged template list: after attachView, fetchList
 * sends one page request and the answer comes back through onLoadDataSucceed, onDataEmpty or
 * onLoadDataFailure. Each of these echoes categorySecondId and isLoadMore, so the view can tell
 * which tab and which page mode the answer belongs to.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.mvp;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;
import java.util.Map;

public class RecommendationListContact {

    public interface View{

        void showLoading();

        void hideLoading();

        void onLoadDataFailure(String message, int categorySecondId, boolean isLoadMore);

        void onLoadDataSucceed(List<TemplateEntity> mList, int categorySecondId, boolean isLoadMore, boolean isBottom, boolean isLocal, Map<String, Object> extraMap);

        void onDataEmpty(String message, boolean isNeedLogin, int categorySecondId, boolean isLoadMore);

        void endTimeBury();
    }

    public interface Presenter{

        void attachView(View view);

        void fetchList(int categoryFirstId, int categorySecondId, int page, int isRand, boolean isLoadMore, boolean showLoading, String exposeQueue, String spaceClassId);

        View getView();

        String getTraceId();

        void detachView();

        void onDestroy();

    }
}
