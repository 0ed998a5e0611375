package com.evrirex.parentsmeeting.modules.contentcenter.ranking;

import java.util.List;

/**
 * What the ranking presenter tells its page.
 */
public interface RankingListContentView {
    void showLoading();

    void hideLoading();

    void setTitle(String title);

    void setHeadImage(String url);

    /** isBottom is 1 on the last page. */
    void onLoadDataSucceed(List<RankingContentEntity.ContentItemBean> result, int isBottom);

    void onLoadDataFailure(String message);
}
