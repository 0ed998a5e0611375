package com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank.entity.RankListPostEntity;

/**
 * Requests of the honour rank.
 */
public class RankHttpManager {
    private final LiveHttpAction mHttpAction;

    public RankHttpManager(LiveHttpAction httpAction) {
        this.mHttpAction = httpAction;
    }

    /** Gets the class rank (url from the rank module's "getClassRank"). */
    public void getRankList(String url, RankListPostEntity postEntity, HttpCallBack callBack) {
        mHttpAction.sendJsonPost(url, postEntity, callBack);
    }
}
