package com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.pager;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity.HonourRankResult;

/**
 * The honour rank page: loading, the result (null when it failed) and retry.
 */
public interface IHonourRankView {
    View getRootView();

    void setOnRetryClickListener(View.OnClickListener listener);

    void showLoading();

    void updateResult(HonourRankResult rankResult);
}
