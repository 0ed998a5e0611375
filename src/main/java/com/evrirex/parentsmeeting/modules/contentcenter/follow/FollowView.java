package com.evrirex.parentsmeeting.modules.contentcenter.follow;

import com.evrirex.parentsmeeting.modules.contentcenter.follow.model.FollowModelBean;

import java.util.ArrayList;

/**
 * View of the followed-creator and creator lists driven by FollowPresenter.
 */
public interface FollowView {
    void showLoading();

    void hideLoading();

    /**
     * @param dataCount total number of creators on the server
     * @param isBottom  1 when no further page exists
     * @param page      the page that was requested
     */
    void onLoadDataSucceed(ArrayList<FollowModelBean.ListBean> list, int dataCount, int isBottom, int page);

    void onLoadDataFailure(String msg);
}
