package com.evrirex.parentsmeeting.modules.contentcenter.contentflow;

import com.evrirex.parentsmeeting.modules.contentcenter.template.contentflow.ContentCardEntity;

import java.util.List;
import java.util.Map;

/**
 * The view side of the content flow: ContentFlowPresenter shows and hides loading and hands over
 * the cards of one sub tab, an empty result or a failure.
 */
public interface ContentFlowView {

    void showLoading();

    void hideLoading();

    void onLoadDataSucceed(List<ContentCardEntity> contentCardEntities, int cardType, int subTabId, boolean loadMore,
                           boolean loadMoreEnd, Map<String, Object> parentData);

    void onLoadDataFailure(String desc, int subTabId, boolean loadMore);

    void onDataEmpty(String desc, boolean needLogin, int subTabId, boolean loadMore);
}
